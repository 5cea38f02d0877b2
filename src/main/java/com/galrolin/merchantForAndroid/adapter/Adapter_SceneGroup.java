/*
 * Lists scene groups by name, coloring the group whose id matches currentId green and the rest
 * black. A null list at construction becomes an empty list, and getView reuses rows through a
 * ViewHolder tag.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.SceneGroup;

import java.util.ArrayList;
import java.util.List;

public class Adapter_SceneGroup extends BaseAdapter {

    private Context context;
    private String currentId;
    private List<SceneGroup> datas = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public Adapter_SceneGroup(Context context, List<SceneGroup> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Must be called before any row is drawn, since getView calls equals on this value. It does
     * not redraw by itself, so a change shows only after the list is refreshed.
     */
    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.scenegroup_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_scenesGroupName);
            convertView.setTag(viewHolder);
        }
        // 当前选中的分组高亮
        if (currentId.equals(datas.get(position).getGroupid())) {
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.green_login));
        } else {
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
        }


        viewHolder.tv_name.setText(datas.get(position).getGroup_name());
        return convertView;
    }


    class ViewHolder {
        public TextView tv_name;
    }
}
