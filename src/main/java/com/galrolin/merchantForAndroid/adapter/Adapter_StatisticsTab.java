/*
 * Shows the keys of a name-to-value map as a clickable list, marks the entry equal to currentName
 * in green and reports taps through OnSwitchoverNameClick. Positions follow the map's key
 * iteration order, fixed when the constructor copies the keys. With tag "time", tapping the last
 * entry calls onOtherClick; every other tap calls onClick with the mapped value.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Adapter_StatisticsTab extends BaseAdapter {
    /** 数据源  */
    private List<String> names = new ArrayList<String>();
    /** 上下文  */
    private Context context;
    /** 布局填充器  */
    private LayoutInflater layoutInflater;
    /** 监听 */
    private OnSwitchoverNameClick onSwitchoverNameClick;
    /** 名字对应的值  */
    private Map<String,String> map;
    /** 当前值 */
    private String currentName;

    /**
     * Chooses the click rule: only the value "time" diverts the last position to onOtherClick.
     */
    private String tag;
    public Adapter_StatisticsTab(Context context, Map<String,String> map,String tag) {
        super();
        this.map=map;
        this.tag=tag;
        // Keys are copied once, so later changes to the map add no rows, while map.get in the
        // click handler still reads the same map.
        for(String str:map.keySet()){
            names.add(str);
        }
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before the list is drawn, because getView calls equals on currentName.
     */
    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.scenegroup_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = ((TextView) convertView.findViewById(R.id.tv_scenesGroupName));
            // 给convertView设置标签
            convertView.setTag(viewHolder);
        }
        // Background, text color, text and listener are set on every bind, since a recycled row
        // may still carry another entry's state.
        viewHolder.tv_name.setBackgroundColor(context.getResources().getColor(R.color.opencard_bg));
        final String name = names.get(position);
        //根据名字确定当前点击
        if(currentName.equals(name)){
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.green_login));
        }else{
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        viewHolder.tv_name.setText(name);
        // The listener captures this row's position and name, is replaced on each bind, and does
        // nothing while no OnSwitchoverNameClick is set.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onSwitchoverNameClick != null) {
                    //时间这个 最后一个不一样，不设置时间
                    if("time".equals(tag)){
                        if(position!=names.size()-1){
                            //时间之间切换
                            onSwitchoverNameClick.onClick(name,map.get(name));
                        }else{
                            onSwitchoverNameClick.onOtherClick(name);
                        }
                    }else{
                        onSwitchoverNameClick.onClick(name,map.get(name));
                    }
                }
            }
        });
        return convertView;
    }

    public void setOnSwitchoverNameClick(OnSwitchoverNameClick onSwitchoverNameClick) {
        this.onSwitchoverNameClick = onSwitchoverNameClick;
    }

    /** 点击事件的接口抽象方法 */
    public interface OnSwitchoverNameClick {
        /**
         * number receives the map value for the tapped name.
         */
        void onClick(String name,String number);
        void onOtherClick(String name);
    }

    class ViewHolder {
        /** 名字 */
        public TextView tv_name;
    }
}
