/*
 * Shows order activities as checkable rows and reports the current selection to a listener. Each
 * row's integer status drives its look: 1 is checked, 3 is checkable but unchecked, and any other
 * status disables the checkbox. Statuses 4 and 5 also show the message in red on up to two lines.
 * A checkbox click writes status 1 or 3 back into the shared OrderActivity, updates
 * selectedActivity and calls RefreshListener.refreshView. addData rebuilds both the rows and the
 * selection from the statuses it is given.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.OrderActivity;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Activity_List extends BaseAdapter {

    private List<OrderActivity> list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the activities whose status is 1. The same instance is filled by addData, changed by
     * clicks, passed to the listener and returned by getActivityList.
     */
    private ArrayList<OrderActivity> selectedActivity;
    private RefreshListener refreshListener;

    public Adapter_Activity_List(List<OrderActivity> list, Context context, RefreshListener refreshListener) {
        this.list = new ArrayList<>();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        selectedActivity = new ArrayList<>();
        this.refreshListener = refreshListener;
        // The adapter keeps its own list, so addData copies the caller's items into it.
        addData(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;
        ViewHolder holder = null;
        if (convertView != null) {
            item = convertView;
            holder = (ViewHolder) item.getTag();
        } else {
            item = layoutInflater.inflate(R.layout.layout_activity_item, parent, false);
            holder = new ViewHolder();
            holder.rlActivityItem = (RelativeLayout) item.findViewById(R.id.rl_activity_item);
            holder.tvNameItem = (TextView) item.findViewById(R.id.tv_name_item);
            holder.tvFunctionItem = (TextView) item.findViewById(R.id.tv_function_item);
            holder.tvDiscountItem = (TextView) item.findViewById(R.id.tv_discount_item);
            holder.cbChoose = (CheckBox) item.findViewById(R.id.cb_choose);
            item.setTag(holder);
        }
        bindData(position, holder);
        return item;
    }

    private void bindData(int position, final ViewHolder holder) {
        // Reset to white first, because a recycled row may still carry the red color set for
        // status 4 or 5.
        holder.tvFunctionItem.setTextColor(context.getResources().getColorStateList(R.color.white));
        final OrderActivity activityItem = list.get(position);
        holder.tvNameItem.setText(activityItem.getName());
        List<String> message = activityItem.getDiscount_message();
        StringBuilder string = new StringBuilder();
        // Cleared before the loop. Each message starting with "优惠" then overwrites it, so when
        // several do, the last one is shown.
        holder.tvDiscountItem.setText("");
        for (String mes : message) {
            if (mes.startsWith("优惠")) {
                holder.tvDiscountItem.setText(mes);
            } else {
                string.append(mes);
            }
        }
        // Statuses 1 and 3 only set the text. Statuses 4 and 5 allow two red lines, and every
        // other status forces one white line.
        if (activityItem.getStatus() == 1 || activityItem.getStatus() == 3) {
            holder.tvFunctionItem.setText(activityItem.getMessage());
        } else if (activityItem.getStatus() == 4 || activityItem.getStatus() == 5) {
            holder.tvFunctionItem.setSingleLine(false);
            holder.tvFunctionItem.setMaxLines(2);
            holder.tvFunctionItem.setTextColor(context.getResources().getColorStateList(R.color.red));
            holder.tvFunctionItem.setText(activityItem.getMessage());
        } else {
            holder.tvFunctionItem.setSingleLine(true);
            holder.tvFunctionItem.setMaxLines(1);
            holder.tvFunctionItem.setTextColor(context.getResources().getColorStateList(R.color.white));
            holder.tvFunctionItem.setText(activityItem.getMessage());
        }
        // The checkbox state is reset before the status branches, because a recycled view keeps
        // the previous row's enabled, checked and background state.
        holder.cbChoose.setEnabled(true);
        holder.cbChoose.setChecked(false);
        holder.cbChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
        if (activityItem.getStatus() == 1) {//该行选中
            holder.rlActivityItem.setBackground(context.getResources().getDrawable(R.drawable.shape_activity_use));
            holder.cbChoose.setChecked(true);
            holder.cbChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
        } else if (activityItem.getStatus() == 3) {//该行未选中 ，但是可以被选中
            holder.cbChoose.setChecked(false);
            holder.cbChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
            holder.rlActivityItem.setBackground(context.getResources().getDrawable(R.drawable.shape_activity_use));
        } else {//该行未选中，且不可以被选中
            holder.cbChoose.setEnabled(false);
            holder.cbChoose.setChecked(false);
            holder.rlActivityItem.setBackground(context.getResources().getDrawable(R.drawable.shape_activity_not_use));
        }
        // A new listener is set on every bind, so it captures this row's activity. CheckBox
        // toggles itself before onClick runs, so isChecked already gives the new state.
        holder.cbChoose.setOnClickListener(v -> {
            if (holder.cbChoose.isChecked()) {
                holder.cbChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
                // The status is written into the shared OrderActivity, so the next bind of this
                // row draws it as checked.
                activityItem.setStatus(1);
                selectedActivity.add(activityItem);
            } else {
                holder.cbChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
                activityItem.setStatus(3);
                // Removal uses equals, so an activity that was never added leaves the list
                // unchanged.
                selectedActivity.remove(activityItem);
            }
            // The listener receives the live selection list after every click, not a copy.
            refreshListener.refreshView(selectedActivity);
        });
    }

    class ViewHolder {
        RelativeLayout rlActivityItem;
        TextView tvNameItem;
        TextView tvFunctionItem;
        TextView tvDiscountItem;
        CheckBox cbChoose;
    }

    /**
     * A null or empty argument leaves the adapter empty. Otherwise the items are copied into the
     * adapter's list, but the OrderActivity objects themselves are shared with the caller, and
     * those with status 1 become the selection.
     */
    public void addData(List<OrderActivity> items) {
        list.clear();
        selectedActivity.clear();
        if (items != null && items.size() > 0) {
            list.addAll(items);
            for (OrderActivity orderActivity : items) {
                if (orderActivity.getStatus() == 1) {
                    selectedActivity.add(orderActivity);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so later clicks and addData calls change what the caller
     * holds.
     */
    public ArrayList<OrderActivity> getActivityList() {
        return selectedActivity;
    }

    /**
     * Called after each checkbox click with the full current selection.
     */
    public interface RefreshListener {
        void refreshView(List<OrderActivity> data);
    }

}
