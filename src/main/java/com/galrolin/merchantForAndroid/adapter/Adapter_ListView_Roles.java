/*
 * Shows roles, each with a name line and a description line that is hidden when empty. setRoles
 * only swaps the list reference, so the caller has to call notifyDataSetChanged before the view
 * reflects the new roles.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Role;

import java.util.List;

/**
 * 角色列表：角色名称和描述。
 */
public class Adapter_ListView_Roles extends BaseAdapter {
	private Context context;
	private List<Role> roles;

	public Adapter_ListView_Roles(Context context, List<Role> roles) {
		this.context = context;
		this.roles = roles;
	}

	/**
	 * Does not redraw by itself. Call notifyDataSetChanged afterwards, or the list can show stale
	 * rows against a new count.
	 */
	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView still index it directly, so it must be
		// non-null while rows exist.
		return roles != null ? roles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return roles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.getView(context, R.layout.item_listview_roles);
			holder = new ViewHolder();
			holder.tv_role_name = (TextView) convertView.findViewById(R.id.tv_role_name);
			holder.tv_role_description = (TextView) convertView.findViewById(R.id.tv_role_description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Role role = roles.get(position);
		holder.tv_role_name.setText(role.getName());
		holder.tv_role_description.setText(role.getDescription());
		// A null or empty description hides the line. Visibility is set on every bind because a
		// recycled row may carry another role's state.
		holder.tv_role_description.setVisibility(role.getDescription() == null || role.getDescription().length() == 0 ? View.GONE : View.VISIBLE);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_role_name;
		TextView tv_role_description;
	}
}
