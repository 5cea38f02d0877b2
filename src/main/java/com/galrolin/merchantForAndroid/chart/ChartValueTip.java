package com.galrolin.merchantForAndroid.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

import java.util.Map;

/**
 * 类说明 图表标记点点击显示的标语提示
 *
 */
public class ChartValueTip extends MarkerView {


    //显示对象集合的信息
    private TextView tv_tip;
    private IAxisValueFormatter xAxisValueFormatter; //值格式化成日期的函数
    private String[] prefixs;
    private boolean isInt;//显示为int类型
    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public ChartValueTip(Context context, int layoutResource) {
        // No x-axis formatter, integer mode off, and an empty prefix list.
        this(context, layoutResource, null,false,null);
    }

    /**
     *
     * @param context
     * @param layoutResource the layout resource for the MarkerView
     * @param xAxisValueFormatter  是否需要x轴数据，即标签，特殊显示，x轴数据需特殊显示时
     */
    public ChartValueTip(Context context, int layoutResource, IAxisValueFormatter xAxisValueFormatter,boolean isInt,String[] prefixs) {
        super(context, layoutResource);

        this.xAxisValueFormatter = xAxisValueFormatter;
        // The layout passed in must contain a TextView with id tv_tip.
        tv_tip = findViewById(R.id.tv_tip);
        // A null prefix list is replaced by an empty array, so prefixs is never null later.
        if(prefixs!=null) {
            this.prefixs=prefixs;
        }else{
            this.prefixs=new String[]{};
        }
        this.isInt=isInt;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // 饼图设置标签显示
        if (e instanceof PieEntry) {
            // Pie values are shown as a percentage followed by the entry's data object.
            PieEntry ce = (PieEntry) e;
            if(isInt){
                tv_tip.setText(CommonMethod.formatCommNumToString(ce.getValue())  + "% " + ce.getData());
            }else{
                tv_tip.setText(CommonMethod.formatCommNumToString(ce.getValue())  + "% " + ce.getData());
            }

        }else{
            //折线图与柱状图
            Map<String,Object> map=(Map<String, Object>) e.getData();

            if(isInt){
                StringBuffer sb=new StringBuffer();
                int n=0;
                // Prefixes pair with keys by the map's iteration order. A key with no matching
                // prefix is shown under its own name. Values are separated by line breaks, and "%"
                // follows the value whose index reaches prefixs.length.
                for (String key:map.keySet()){
                    sb.append((n<prefixs.length?prefixs[n]:key)+":"+map.get(key));
                    n++;
                    if(n<prefixs.length){
                        sb.append("\n");
                    }else{
                        sb.append("%");
                    }

                }
                tv_tip.setText(sb.toString());
            }else{
                StringBuffer sb=new StringBuffer();
                int n=0;
                for (String key:map.keySet()){
                    sb.append((n<prefixs.length?prefixs[n]:key)+":"+map.get(key));
                    n++;
                    if(n<prefixs.length){
                        sb.append("\n");
                    }else{
                        sb.append("%");
                    }

                }
                tv_tip.setText(sb.toString());
            }
        }
        //调用super方法重新测量布局
        super.refreshContent(e, highlight);
    }



    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally over the point and draws it fully above it, e.g. a
        // 200x80 view gives offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -this.getHeight());
    }
}
