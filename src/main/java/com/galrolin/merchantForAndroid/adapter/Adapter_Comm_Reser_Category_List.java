/*
 * Drives a category list that highlights the row whose categoryid equals currentCateid. That row
 * shows its mark view, green text and a white background; every other row gets a hidden mark,
 * black text and a whitesmoke background. setData and setCurrentCateid each refresh the list at
 * once. setData turns null into an empty list, so the list field is never null and getCount needs
 * no check.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类别列表（左侧）：当前类别在前，其子类别在后；当前选中的类别高亮。
 */
public class Adapter_Comm_Reser_Category_List extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Starts empty so the list can bind before setData is called.
	 */
	private List<Category> liCategorys = new ArrayList<Category>();
	/**
	 * Null highlights no row.
	 */
	private String currentCateid;

	public Adapter_Comm_Reser_Category_List(Context context) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public void setData(List<Category> liCategorys) {
		this.liCategorys = liCategorys != null ? liCategorys : new ArrayList<Category>();
		notifyDataSetChanged();
	}

	public void setCurrentCateid(String currentCateid) {
		this.currentCateid = currentCateid;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return liCategorys.size();
	}

	@Override
	public Object getItem(int position) {
		return liCategorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_listview_reser_category, parent, false);
			holder = new ViewHolder();
			holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
			holder.view_category_mark = convertView.findViewById(R.id.view_category_mark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Category category = liCategorys.get(position);
		holder.tv_category_name.setText(category.getCategory_name());
		// Compared on each bind, so changing currentCateid moves the highlight on the next refresh
		// without touching the data.
		boolean current = currentCateid != null && currentCateid.equals(category.getCategoryid());
		// INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
		// the highlight moves.
		holder.view_category_mark.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
		holder.tv_category_name.setTextColor(context.getResources().getColor(current ? R.color.green_login : R.color.black));
		// The background is set on the row itself on every bind, because recycled rows carry the
		// last colour they were given.
		convertView.setBackgroundColor(context.getResources().getColor(current ? R.color.white : R.color.whitesmoke));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_category_name;
		View view_category_mark;
	}
}
