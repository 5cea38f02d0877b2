/*
 * Binds Employee records into rows of item_listview_employee_manage, showing nickname, mobile,
 * role, a middle column and a status-dependent look. The isCommission flag, fixed at construction,
 * makes the middle column show either the commission or the whole days since the employee's
 * addtime. getView reuses recycled rows through a ViewHolder stored as the view tag. bindData sets
 * every text color and background on each status branch, so a recycled row never keeps another
 * employee's styling. setList replaces the list and triggers a redraw.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Employee;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_Listview_Employee_Manage extends BaseAdapter {
	private List<Employee> liEmployees;
	private Context context;

	/**
	 * Set only by the constructor, so one adapter instance always shows the same kind of middle
	 * column.
	 */
	private boolean  isCommission;  //控制中间显示员工提成或者拉员工时间

	public Adapter_Listview_Employee_Manage(Context context,boolean isCommission,
			List<Employee> liEmployees) {
		this.context = context;
		this.isCommission = isCommission;
		this.liEmployees = liEmployees;
	}

	public void setList(List<Employee> liEmployees) {
		this.liEmployees = liEmployees;
		notifyDataSetChanged();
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_employee_manage);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(position, holder);
		return convertView;
	}

	private void bindData(final int position, final ViewHolder holder) {
		Employee emp = liEmployees.get(position);
		holder.textview_emp_nickname.setText(emp.getNickname());
		holder.textview_emp_mobile.setText(emp.getMobile());
		// Assumes every employee has a role; a null role throws here.
		holder.textview_emp_role.setText(emp.getRole().getName());

		if(isCommission){
			holder.textview_emp_commission.setText(CommonMethod.formatToString(emp.getCommission()));
		} else {
			// addtime is treated as epoch seconds. Integer division turns the elapsed seconds into
			// whole days, e.g. 200000 seconds gives 2天.
			holder.textview_emp_commission.setText((System.currentTimeMillis() / 1000 - emp.getAddtime()) / 60 / 60 / 24 +"天");
		}

		// Status 0 is shown as on leave, with a status_over background and all texts in
		// text_color. Status 2 is shown as on vacation, on whitesmoke. Any other status gets a
		// white background and an empty status label.
		if (emp.getStatus() == 0) {
			holder.relativelayout_emppage_content
					.setBackgroundColor(context.getResources().getColor(
							R.color.status_over));
			holder.textview_emp_status.setText("（"
					+ context.getResources().getString(R.string.employ_leave)
					+ "）");
			holder.textview_emp_idstatus.setTextColor(context.getResources()
					.getColor(R.color.text_color));
			holder.textview_emp_nickname.setTextColor(context.getResources()
					.getColor(R.color.text_color));
			holder.textview_emp_status.setTextColor(context.getResources()
					.getColor(R.color.text_color));
			holder.textview_emp_role.setTextColor(context.getResources()
					.getColor(R.color.text_color));

		} else {
			// Restores the layout's original colors, undoing the grey applied when this recycled
			// view last showed an employee on leave.
			holder.textview_emp_idstatus.setTextColor(holder.idstatusDefaultColors);
			holder.textview_emp_nickname.setTextColor(context.getResources()
					.getColor(R.color.black));
			holder.textview_emp_status.setTextColor(context.getResources()
					.getColor(R.color.red_warn));
			holder.textview_emp_role.setTextColor(context.getResources()
					.getColor(R.color.red_warn));
			if (emp.getStatus() == 2) {
				holder.relativelayout_emppage_content
						.setBackgroundColor(context.getResources().getColor(
								R.color.whitesmoke));
				holder.textview_emp_status.setText("（"
						+ context.getResources().getString(
								R.string.employ_vacation)
						+ "）");
			} else {
				holder.relativelayout_emppage_content
						.setBackgroundColor(context.getResources().getColor(
								R.color.white));
				holder.textview_emp_status.setText("");
			}
		}
	}

	private class ViewHolder {
		LinearLayout relativelayout_emppage_content; // 员工所在行
		TextView textview_emp_nickname; // 员工昵称
		TextView textview_emp_status; // 该员工的状态(正常：""，休假：显示休假，离职：显示离职)
		TextView textview_emp_mobile; // 员工手机号
		TextView textview_emp_role; // 员工的角色
		TextView textview_emp_commission; // 员工的提成
		TextView textview_emp_idstatus; // 该员工在职天数
		/**
		 * Text colors of textview_emp_idstatus as inflated, used to undo the leave styling.
		 */
		ColorStateList idstatusDefaultColors;

		public ViewHolder(View convertView) {
			this.relativelayout_emppage_content = (LinearLayout) convertView
					.findViewById(R.id.relativelayout_emp_content);
			this.textview_emp_nickname = (TextView) convertView
					.findViewById(R.id.textview_emp_nickname);
			this.textview_emp_status = (TextView) convertView
					.findViewById(R.id.textview_emp_status);
			this.textview_emp_mobile = (TextView) convertView
					.findViewById(R.id.textview_emp_mobile);
			this.textview_emp_role = (TextView) convertView
					.findViewById(R.id.textview_emp_role);
			this.textview_emp_commission = (TextView) convertView
					.findViewById(R.id.textview_emp_commission);
			this.textview_emp_idstatus = (TextView) convertView
					.findViewById(R.id.textview_emp_idstatus);
			// Captured right after inflation, before any bindData call changes the color, so it
			// holds the layout's own colors.
			this.idstatusDefaultColors = this.textview_emp_idstatus.getTextColors();
		}
	}
}
