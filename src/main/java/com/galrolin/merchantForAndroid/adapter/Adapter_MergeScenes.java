/*
 * Shows a grid of scenes, each cell holding the scene name, the update time of its order and an
 * amount taken from that order. Cells use a view holder that is created once per inflated cell and
 * reused when the grid recycles it, and bindData refills every field on each bind. A cell's
 * background depends on whether the scene is checked and, when it is not, on whether its type is
 * temporary; checked cells hide the amount.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Scense;

import java.util.List;

public class Adapter_MergeScenes extends BaseAdapter {

    private Context context;
    private List<Scense> listScense;
    private LayoutInflater inflater;

    public List<Scense> getListScense() {
        return listScense;
    }

    /**
     * Replaces the shown scenes and refreshes the grid at once.
     */
    public void setListScense(List<Scense> listScense) {
        this.listScense = listScense;
        notifyDataSetChanged();
    }

    public Adapter_MergeScenes(Context context, List<Scense> listScense) {
        super();
        this.context = context;
        this.listScense = listScense;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listScense.size();
    }

    @Override
    public Object getItem(int position) {
        return listScense.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // A recycled cell already carries its holder as a tag; a new cell gets one built and
        // attached here.
        if (convertView != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_gridview_scenes, parent, false);

            holder.linearLayout = (LinearLayout) view.findViewById(R.id.layout_scenes_all);
            holder.time = (TextView) view.findViewById(R.id.textview_scenes_time);
            holder.status = (TextView) view.findViewById(R.id.textview_scenes_status);
            // The amount colour is set only at inflation, since binding never changes it.
            holder.status.setTextColor(context.getResources().getColor(R.color.green_login));
            holder.name = (TextView) view.findViewById(R.id.textview_scenes_name);
            view.setTag(holder);
        }

        bindData(holder, position);
        return view;
    }

    private class ViewHolder {
        LinearLayout linearLayout;
        TextView time;
        TextView status;
        TextView name;
    }

    private void bindData(ViewHolder holder, int position) {
        final Scense scense = listScense.get(position);
        Order order = scense.getOrder();
        holder.time.setText(scense.getOrder().getUpdatetime());

        // Amounts are in cents and the larger of total and minimum charge is shown: a total of
        // 1500 with a minimum charge of 2000 passes 2000 / 100.0 = 20.0 to
        // CommonMethod.formatToString. When they are equal the total is used.
        if (order.getTotal() < order.getMinimum_charge()) {
            holder.status
                    .setText(CommonMethod.formatToString(order.getMinimum_charge() / 100.0));
        } else {
            holder.status.setText(CommonMethod.formatToString(order.getTotal() / 100.0));
        }

        holder.name.setText(scense.getScene_name());

        // Both branches set visibility and background every time, so a recycled cell never keeps
        // the look of its previous scene. Checked cells look the same whatever the type; only
        // unchecked cells differ by type.
        if ("temporary".equals(scense.getScenetype())) {
            if (scense.isChecked()) {
                // 已选择
                holder.status.setVisibility(View.INVISIBLE);
                holder.linearLayout.setBackgroundResource(R.drawable.scenes_hebing_choose);
            } else {
                // 未选择
                holder.status.setVisibility(View.VISIBLE);
                holder.linearLayout.setBackgroundResource(R.drawable.scenes_linshi);
            }
        } else {
            if (scense.isChecked()) {
                // 已选择
                holder.status.setVisibility(View.INVISIBLE);
                holder.linearLayout.setBackgroundResource(R.drawable.scenes_hebing_choose);
            } else {
                // 未选择
                holder.status.setVisibility(View.VISIBLE);
                holder.linearLayout.setBackgroundResource(R.drawable.scenes_guadan);
            }
        }
    }
}
