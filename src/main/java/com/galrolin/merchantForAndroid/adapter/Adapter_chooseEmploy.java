/*
 * Shows employees as rows of R.layout.activity_choose_employ_item, each with name, mobile, role,
 * status label and commission. getView inflates a row only when none is recycled and keeps its
 * views in a ViewHolder stored as the row's tag; setDatas then fills the holder for the position.
 * The row whose employee id equals commission_employeeid gets a whitesmoke background, so
 * setCommission_employeeid chooses which row is highlighted.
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
import com.galrolin.merchantForAndroid.entity.Employee;

import java.util.List;

public class Adapter_chooseEmploy extends BaseAdapter {
    private List<Employee> employees;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Id of the employee to highlight; setDatas compares each employee's id to it with equals.
     */
    private String commission_employeeid;

    public void setCommission_employeeid(String commission_employeeid) {
        this.commission_employeeid = commission_employeeid;
    }

    /**
     * The list is kept by reference and is not null-checked, so getCount and setDatas need a
     * non-null list.
     */
    public Adapter_chooseEmploy(Context context, List<Employee> employees) {
        this.employees = employees;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * Swaps the list reference only; this method does not itself call notifyDataSetChanged.
     */
    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Object getItem(int position) {
        return employees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.activity_choose_employ_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.linearLayout_parent = (LinearLayout) convertView.findViewById(R.id.linearLayout_parent);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            viewHolder.tv_role = (TextView) convertView.findViewById(R.id.tv_role);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_commission = (TextView) convertView.findViewById(R.id.tv_commission);
            convertView.setTag(viewHolder);
        }
        setDatas(viewHolder, position);
        return convertView;
    }

    private void setDatas(ViewHolder viewHolder, int position) {
        Employee employee = employees.get(position);
        // Both branches set a background because a recycled row may still carry the highlight left
        // by another employee.
        if(employee.getEmployeeid().equals(commission_employeeid)) {
            viewHolder.linearLayout_parent.setBackgroundColor(context.getResources().getColor(R.color.whitesmoke));
        }else{
            viewHolder.linearLayout_parent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        viewHolder.tv_name.setText(employee.getNickname());
        viewHolder.tv_mobile.setText(employee.getMobile());
        // Status 2 shows the vacation label in red_warn and status 0 the leave label in
        // text_color; any other status hides the label and clears its text, so a recycled row
        // drops any old label.
        if (employee.getStatus() == 2) {
            viewHolder.tv_status.setText("（" + context.getResources().getString(R.string.employ_vacation) + "）");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red_warn));
            viewHolder.tv_status.setVisibility(View.VISIBLE);
        } else if (employee.getStatus() == 0) {
            viewHolder.tv_status.setText("（" + context.getResources().getString(R.string.employ_leave) + "）");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.text_color));
            viewHolder.tv_status.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_status.setVisibility(View.GONE);
            viewHolder.tv_status.setText("");
        }
        // The role must be non-null, because its name is read without a check.
        viewHolder.tv_role.setText(employee.getRole().getName());
        // The commission goes to formatToString exactly as stored, with no division by 100.
        viewHolder.tv_commission.setText(CommonMethod.formatToString(employee.getCommission()));
    }

    class ViewHolder {
        LinearLayout linearLayout_parent;
        TextView tv_name;
        TextView tv_mobile;
        TextView tv_role;
        TextView tv_status;
        TextView tv_commission;
    }
}
