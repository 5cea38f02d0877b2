/*
 * Lists scene groups by name and shows a check image on the group whose groupid equals groupid_de.
 * Each row is recycled through a small holder, and the mark is recomputed on every bind.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_ListView_Scenes_Group extends BaseAdapter {

    private Context context;
    private List<SceneGroup> lGroups;
    /**
     * Changing this through setGroupid_de does not refresh the list; the caller must call
     * notifyDataSetChanged to update visible rows.
     */
    private String groupid_de;//默认选中的分组所在

    public Adapter_ListView_Scenes_Group(Context context, List<SceneGroup> lGroups) {
        this.context = context;
        this.lGroups = lGroups;
    }

    public void setGroupid_de(String groupid_de) {
        this.groupid_de = groupid_de;
    }

    @Override
    public int getCount() {
        return lGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return lGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = ViewUtil.getView(context, R.layout.item_listview_scenes_group);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(position, holder);

        return convertView;
    }

    private void bindData(final int position, ViewHolder holder) {
        final SceneGroup sGroup = lGroups.get(position);
        holder.textview_group_name.setText(sGroup.getGroup_name());
        // A null or empty groupid_de marks no row. Otherwise only a group whose id is equal to it
        // shows the check image: with groupid_de "3", only the group with id "3" is marked.
        if (!CheckEmptyUtils.isEmpty(groupid_de) && sGroup.getGroupid().equals(groupid_de)) {
            holder.imageview_choosed.setVisibility(View.VISIBLE);
        } else {
            holder.imageview_choosed.setVisibility(View.GONE);
        }
    }

    private class ViewHolder {
        TextView textview_group_name;
        ImageView imageview_choosed;

        public ViewHolder(View convertView) {
            textview_group_name = (TextView) convertView.findViewById(R.id.textview_group_name);
            imageview_choosed = (ImageView) convertView.findViewById(R.id.imageview_choosed);
        }

    }
}
