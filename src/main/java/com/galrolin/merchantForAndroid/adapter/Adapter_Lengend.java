/*
 * Builds legend rows for a chart, each with a colour swatch, a label and an optional value. Labels
 * come from either a List or an array, depending on the constructor, and colors and values are
 * read at the same position as the label. Values are shown raw, as a truncated integer, or
 * formatted, depending on two flags that should be set before the list draws. A null or empty
 * values array hides the value column.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

import java.util.List;

/**
 * 图例适配器
 */
public class Adapter_Lengend extends BaseAdapter {
    /**
     * Indexed by row position, so it needs at least as many entries as there are labels.
     */
    private int[] colors;
    private List<String> labelList;
    private double[] values;
    private String[] labels;
    private boolean isInt = false;
    private LayoutInflater inflater;
    private boolean noformat = false;

    /**
     * Uses a list of labels. The labels array stays null, so getCount and getItem read the list.
     */
    public Adapter_Lengend(Context mContext, int[] colors, List<String> labelList, double[] values) {
        this.labelList = labelList;
        this.colors = colors;
        this.values = values;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Uses an array of labels. labelList stays null, so the array is used everywhere.
     */
    public Adapter_Lengend(Context mContext, int[] colors, String[] labels, double[] values) {
        this.labels = labels;
        this.colors = colors;
        this.values = values;
        inflater = LayoutInflater.from(mContext);
    }

    // 是否按整数显示数量
    public void setisInt(boolean b) {
        isInt = b;
    }

    // 是否按原始信息显示
    public void setNoformat(boolean b) {
        noformat = b;
    }

    @Override
    public int getCount() {
        // The list takes priority. The array length is used only when no list was given.
        return labelList != null ? labelList.size() : labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labelList != null ? labelList.get(position) : labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Recycled rows keep their ViewHolder in the tag, so the three child views are looked up
        // once per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.lengend_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.view_lengend = view.findViewById(R.id.view_lengend);
            viewHolder.tv_label = (TextView) view.findViewById(R.id.tv_label);
            viewHolder.tv_value = (TextView) view.findViewById(R.id.tv_value);
            view.setTag(viewHolder);
        }
        viewHolder.view_lengend.setBackgroundColor(colors[position]);
        if (labelList != null)
            viewHolder.tv_label.setText(labelList.get(position));
        else
            viewHolder.tv_label.setText(labels[position]);

        if (values == null || values.length == 0) {
            viewHolder.tv_value.setVisibility(View.GONE);
        } else {
            viewHolder.tv_value.setVisibility(View.VISIBLE);
            // noformat takes priority over isInt and shows the stored double as is.
            if (noformat) {
                viewHolder.tv_value.setText(values[position] + "");
            } else if (isInt) {
                // Divides by 100 through CommonMethod.div and casts to int, which drops the
                // fraction. A result of 19.99 would show as 19.
                viewHolder.tv_value.setText((int) CommonMethod.div(values[position], 100.0) + "");
            } else {
                // The default path formats the value divided by 100 with formatToString.
                viewHolder.tv_value.setText(CommonMethod.formatToString(CommonMethod.div(values[position], 100.0)));
            }
        }
        return view;
    }

    class ViewHolder {
        public View view_lengend;
        public TextView tv_label;
        public TextView tv_value;

    }
}
