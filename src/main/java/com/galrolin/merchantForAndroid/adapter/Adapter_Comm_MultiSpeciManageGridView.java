/*
 * Lists specification names in item_gridview cells, with every cell drawn unselected and in black
 * text. It reuses the ViewHolder of Adapter_Comm_MultiSpeciGridView. It keeps no selection state.
 * setData swaps the list and refreshes at once, and a null list gives an empty grid.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Specification;

import java.util.List;

/**
 * 多规格管理 gridview 的适配器：每格一个名称，点击进入编辑。
 */
public class Adapter_Comm_MultiSpeciManageGridView extends BaseAdapter {

	private Context mContext;
	private List<Specification> specifications;

	public Adapter_Comm_MultiSpeciManageGridView(Context context, List<Specification> specifications) {
		mContext = context;
		this.specifications = specifications;
	}

	public void setData(List<Specification> specifications) {
		this.specifications = specifications;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return specifications != null ? specifications.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list returns null, which matches getCount returning zero.
		return specifications != null ? specifications.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Adapter_Comm_MultiSpeciGridView.ViewHolder holder;
		if (convertView == null) {
			holder = new Adapter_Comm_MultiSpeciGridView.ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_gridview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_league);
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.ll_competition);
			convertView.setTag(holder);
		} else {
			holder = (Adapter_Comm_MultiSpeciGridView.ViewHolder) convertView.getTag();
		}
		// The item is read straight from the list, so the position must lie within the current
		// list.
		Specification item = specifications.get(position);
		holder.textView.setText(item.getName());
		// Background and text colour are reset on each bind, because the cell may be a recycled
		// view.
		holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_shap_one);
		holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
		return convertView;
	}
}
