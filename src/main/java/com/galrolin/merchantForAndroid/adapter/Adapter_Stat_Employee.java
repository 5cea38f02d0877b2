/*
 * Supplies a fixed-header table widget with cells from a two-dimensional array whose row 0 holds
 * the column titles and whose column 0 holds the row headers. The counts therefore report one less
 * than the array sizes, and getView adds one to each index, so the widget's index -1 is the
 * header. The array comes straight from the constructor or setInformation(T[][]), or is built from
 * lists of record maps by setInformation(List...) or setInformationNotMerge, both of which end by
 * calling setInformation(T[][]). A null array becomes a one-cell placeholder, and every cell
 * shares one pixel size and one view type.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.adapters.BaseTableAdapter;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Adapter_Stat_Employee<T> extends BaseTableAdapter {

    private final Context context;
    /**
     * Replaced whole by each setInformation call; the column count is taken from the length of row
     * 0.
     */
    private T[][] table;
    private final int width;
    private final int height;

    /**
     * Cell size in density-independent pixels, converted once to pixels in the constructor; at
     * density 2.0 this gives 220 by 110 pixels.
     */
    private static final int WIDTH_DIP = 110;
    private static final int HEIGHT_DIP = 55;

    public Adapter_Stat_Employee(Context context) {
        // Starts on the placeholder grid until data is supplied.
        this(context, (T[][]) null);
    }

    public Adapter_Stat_Employee(Context context, T[][] table) {
        this.context = context;
        final Resources resources = context.getResources();
        width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WIDTH_DIP, resources.getDisplayMetrics()));
        height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DIP, resources.getDisplayMetrics()));
        setInformation(table);
    }

    public void setInformation(T[][] table) {
        if (table != null) {
            this.table = table;
        } else {
            // A 1x1 grid makes both counts 0, so the widget shows only the corner cell, which
            // getView centers on white.
            this.table = (T[][]) new String[][]{{"暂无数据"}};
        }
    }

    //返回行数 如果有一列是表头，那么得减1
    @Override
    public int getRowCount() {
        // Example: a 4x3 array with its title row and header column yields 3 data rows and 2 data
        // columns.
        return table != null ? table.length - 1 : 0;
    }

    //返回列数 如果有一行是表头，那么得减1
    @Override
    public int getColumnCount() {
        return table != null ? table[0].length - 1 : 0;
    }


    //数据的加载显示
    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stat_content, parent, false);
        } else {
            view = convertView;
        }

        // The +1 shift makes header index -1 read row or column 0 of the array; toString is called
        // on the cell, so it must be non-null.
        Object item = table[row + 1][column + 1];
        TextView textView = ((TextView) view.findViewById(R.id.textview_stat));
        textView.setText(item.toString());
        // Header-row cells are shaded whitesmoke, except the lone placeholder cell, which is
        // centered on white; all body rows are white.
        if (row == -1) {
            if (table.length == 1 && table[0].length == 1) {
                textView.setGravity(Gravity.CENTER);
                view.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.whitesmoke));
            }
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    public int getHeight(int row) {
        return height;
    }

    @Override
    public int getWidth(int column) {
        return width;
    }

    /**
     * With a single view type, any recycled convertView can be reused for any cell, header or
     * body.
     */
    @Override
    public int getItemViewType(int row, int column) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Groups records by s_time: each distinct time, in order of first appearance, becomes one row
     * with the formatted time in column 0 and the value of keys[i] in column i+1. Every record's
     * s_time must be a Double, and rowTitles needs at least keys.size()+1 entries.
     */
    public void  setInformation(List<String> rowTitles, List<Map<String, Object>> listAfterLogic, List<String> keys, List<String> wantMergeKeys) {
        List<Long> s_times = new ArrayList<>();
        Iterator<Map<String, Object>> it = listAfterLogic.iterator();
        while (it.hasNext()){
            double s_t = (Double) it.next().get(new String("s_time"));
            // Truncating to long and keeping each value once puts records from the same second
            // into one row.
            if(!s_times.contains((long)s_t)) {
                s_times.add((long)s_t);
            }
        }

        List<Map<String,String>> mapList = new ArrayList<>();

        for (Long s_t:s_times) {
            Map<String,String> tempM = new HashMap<String,String>();
            tempM.put(rowTitles.get(0), DateUtils.parseTimeinSecToString(s_t,5));
            // Rescans every record for each time, so work grows with times multiplied by records;
            // when several records share a time, the later one overwrites the earlier under the
            // same title.
            it = listAfterLogic.iterator();
            while (it.hasNext()){
                Map<String, Object> tempM_1 = it.next();
                double q = (Double) tempM_1.get(new String("s_time"));
                long s_t1 = (long)q;
                if(s_t-s_t1==0){
                    // 相等，就说明匹配上了
                    for(int i=0;i<keys.size();i++){
                        String key = keys.get(i);
                        if(tempM_1.containsKey(key)){
                            // Merge keys must hold Double values; they are divided by 100 before
                            // formatting, so 1250.0 reaches formatToString as 12.5. Absent keys
                            // show 0.00 for merge keys and 0 for the others.
                            if(wantMergeKeys!=null&&wantMergeKeys.contains(key)){//格式化并合并显示
                                tempM.put(rowTitles.get(i + 1), CommonMethod.formatToString(CommonMethod.div((double) tempM_1.get(key), 100)));
                            }else{
                                tempM.put(rowTitles.get(i + 1), "" + tempM_1.get(key));
                            }
                        }else{
                            if(wantMergeKeys!=null&&wantMergeKeys.contains(key)){//格式化并合并显示
                                tempM.put(rowTitles.get(i + 1), "0.00");
                            }else{
                                tempM.put(rowTitles.get(i + 1), "0");
                            }
                        }
                    }
                }
            }
            mapList.add(tempM);
        }
        String[][] test = genStr(rowTitles, s_times, mapList);
        setInformation((T[][])test);
    }
    /**
     * Row 0 copies rowTitles; row i takes map i-1 and looks up each cell by its column title, so a
     * title absent from the map leaves that cell null.
     */
    private String[][] genStr(List<String> rowTitles, List<Long> times, List<Map<String,String>> map){
        String[][] test = new String[times.size() + 1][rowTitles.size()];
        for (int i = 0; i < test.length; i++) {
            for (int j = 0; j < rowTitles.size(); j++) {
                if (i == 0) {
                    test[0][j] =rowTitles.get(j) ;
                } else {
                    Map<String,String> curMap = map.get(i-1);
                    if(curMap.containsKey(rowTitles.get(j))){
                        test[i][j] = curMap.get(rowTitles.get(j));
                    }
                }
            }
        }
        return test;
    }

    /**
     * Fills columns like setInformation(List...) but makes one row per record in list order, with
     * no grouping by time. offsetIndex counts the leading titles not fed by keys, and keys[i] goes
     * to column i+offsetIndex: titles [Time, Count, Amount] with keys [count, amount] give offset
     * 1.
     */
    public void setInformationNotMerge(List<String> rowTitles, List<Map<String, Object>> listAfterLogic, List<String> keys, List<String> wantMergeKeys) {
        Iterator<Map<String, Object>> it;
        int offsetIndex = rowTitles.size()-keys.size();
        List<Map<String,String>> mapList = new ArrayList<>();
        it = listAfterLogic.iterator();
        while (it.hasNext()){
            Map<String, Object> tempM_1 = it.next();
            Map<String,String> tempM = new HashMap<String,String>();
            if(offsetIndex > 0 ) {
                long strToTime = 0;
                // A failed cast or unboxing is caught and leaves strToTime at 0, so the raw value
                // goes through the else branch.
                try {
                    double q = (Double) tempM_1.get(new String("s_time"));
                    strToTime = (long)q;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Values above 24 are treated as epoch seconds and formatted; smaller ones are
                // shown as they are, so a Double 9.0 prints as 9.0.
                if (strToTime > 24) {
                    tempM.put(rowTitles.get(0), DateUtils.parseTimeinSecToString(strToTime, 5));
                } else {
                    tempM.put(rowTitles.get(0), tempM_1.get("s_time").toString());
                }
            }
            for(int i = 0; i < keys.size(); i++){
                String key = keys.get(i);
                if(tempM_1.containsKey(key)){
                    if(wantMergeKeys!=null&&wantMergeKeys.contains(key)){//格式化并合并显示
                        tempM.put(rowTitles.get(i + offsetIndex), CommonMethod.formatToString(CommonMethod.div((double) tempM_1.get(key), 100)));
                    }else{
                        tempM.put(rowTitles.get(i + offsetIndex), "" + tempM_1.get(key));
                    }
                }else{
                    if(wantMergeKeys!=null&&wantMergeKeys.contains(key)){//格式化并合并显示
                        tempM.put(rowTitles.get(i + offsetIndex), "0.00");
                    }else{
                        tempM.put(rowTitles.get(i + offsetIndex), "0");
                    }
                }
            }
            mapList.add(tempM);
        }
        // One header row plus one row per record, laid out the same way as genStr.
        String[][] test = new String[listAfterLogic.size() + 1][rowTitles.size()];

        for (int i = 0; i < test.length; i++) {
            for (int j = 0; j < rowTitles.size(); j++) {
                if (i == 0) {
                    test[0][j] =rowTitles.get(j) ;
                } else {
                    Map<String,String> curMap = mapList.get(i-1);
                    if(curMap.containsKey(rowTitles.get(j))){
                        test[i][j] = curMap.get(rowTitles.get(j));
                    }
                }
            }
        }
        setInformation((T[][])test);
    }
}
