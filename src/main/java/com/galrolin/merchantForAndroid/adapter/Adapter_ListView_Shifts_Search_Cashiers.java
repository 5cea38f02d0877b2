/*
 * Shows employees by nickname as tappable rows for picking cashiers, coloring selected rows green
 * and the rest black. The selection is a list of employee ids: a tap adds or removes the row's id,
 * then notifyDataSetChanged makes every row recompute its color. getSelect returns that same list
 * object, so a caller sees taps as they happen.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Employee;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Shifts_Search_Cashiers extends BaseAdapter {

    private List<Employee> liEmployees = new ArrayList<Employee>();
    private Context context;
    /**
     * Ids of the selected employees; setSelect replaces this with the caller's list object, which
     * later taps then modify in place.
     */
    private List<String> cashiers_select = new ArrayList<String>();

    public Adapter_ListView_Shifts_Search_Cashiers(Context context) {
        this.context = context;
    }

    public Adapter_ListView_Shifts_Search_Cashiers(Context context, List<Employee> liEmployees) {
        this.context = context;
        this.liEmployees = liEmployees;
    }

    /**
     * Only swaps the reference; the list redraws after a later notifyDataSetChanged call.
     */
    public void setList(List<Employee> liEmployees) {
        this.liEmployees = liEmployees;
    }

    public void setSelect(List<String> cashiers_select) {
        this.cashiers_select = cashiers_select;
        notifyDataSetChanged();
    }

    public List<String> getSelect() {
        return cashiers_select;
    }

    @Override
    public int getCount() {
        return liEmployees != null ? liEmployees.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return liEmployees != null ? liEmployees.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // getCount reports 0 for a null list, so this return only guards a direct call.
        if (liEmployees == null) {
            return null;
        }
        holder = new ViewHolder();
        // A new row view is inflated on every call and convertView is ignored, so no holder is
        // stored in a tag.
        convertView = ViewUtil.getView(context, R.layout.item_listview_search);
        holder.textView_loginNameRecord = (TextView) convertView.findViewById(R.id.textview_name);

        bindData(position, holder);

        return convertView;
    }

    private void bindData(final int position, ViewHolder holder) {
        final Employee employee = liEmployees.get(position);
        holder.textView_loginNameRecord.setText(employee.getNickname());
        // Membership is tested by employee id with List.contains, which compares using equals.
        if (cashiers_select.contains(employee.getEmployeeid())) {
            holder.textView_loginNameRecord.setTextColor(context.getResources().getColor(R.color.green_login));
        } else {
            holder.textView_loginNameRecord.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.textView_loginNameRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: an id already present is removed with remove(Object), which drops its
                // first equal entry; otherwise the id is appended.
                if (cashiers_select.contains(employee.getEmployeeid())) {
                    cashiers_select.remove(employee.getEmployeeid());
                } else {
                    cashiers_select.add(employee.getEmployeeid());
                }
                notifyDataSetChanged();
            }
        });
    }

    private class ViewHolder {
        TextView textView_loginNameRecord;
    }
}
