/*
 * Lets the user pick several specifications in a grid, keeping one checked flag per position in
 * isCheck. initChoose rebuilds the flags whenever either list changes. With a non-empty chosen
 * list, a specification is checked when a chosen struct has the same name; otherwise,
 * specifications marked often are checked. choiceState flips one flag, getView paints each flag
 * through setChecked, and getChooselList turns the flags back into SpecificationStruct objects.
 * The ViewHolder and setChecked have package access and are used by the other grid adapters here.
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
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 多规格 gridview 的适配器（可多选）。setChoose 给出的规格（按名称）预先选中；
 * 没有给出时，常用规格预先选中。getChooselList 返回选中的规格。
 */
public class Adapter_Comm_MultiSpeciGridView extends BaseAdapter {

	private Context mContext;
	private List<Specification> specifications;
	private List<SpecificationStruct> chooseList;
	/**
	 * Starts empty, so getChooselList returns an empty list before any data. Each call to
	 * initChoose resizes it to the list's size.
	 */
	private boolean[] isCheck = new boolean[0];

	public Adapter_Comm_MultiSpeciGridView(Context context, List<Specification> specifications) {
		mContext = context;
		this.specifications = specifications;
		initChoose();
	}

	/**
	 * Example: for specifications A (often), B and C, a chooseList holding only B gives false,
	 * true, false. A null or empty chooseList gives true, false, false instead.
	 */
	private void initChoose() {
		int size = specifications != null ? specifications.size() : 0;
		isCheck = new boolean[size];
		for (int i = 0; i < size; i++) {
			Specification s = specifications.get(i);
			isCheck[i] = chooseList != null && chooseList.size() > 0 ? findChosen(s.getName()) != null : s.isOften();
		}
	}

	/**
	 * Matches by name only and returns the first struct with that name. A null name or a null list
	 * finds nothing.
	 */
	private SpecificationStruct findChosen(String name) {
		if (chooseList == null || name == null) return null;
		for (SpecificationStruct struct : chooseList) {
			if (name.equals(struct.getName())) return struct;
		}
		return null;
	}

	public void setChoose(List<SpecificationStruct> chooseList) {
		this.chooseList = chooseList;
		initChoose();
		notifyDataSetChanged();
	}

	public void setData(List<Specification> specifications) {
		this.specifications = specifications;
		initChoose();
		notifyDataSetChanged();
	}

	/**
	 * The position must be within the current flags. The flag flips and the grid repaints to show
	 * it.
	 */
	public void choiceState(int position) {
		isCheck[position] = !isCheck[position];
		notifyDataSetChanged();
	}

	/** 选中的规格；先前已选的沿用原来的规格值。 */
	public ArrayList<SpecificationStruct> getChooselList() {
		ArrayList<SpecificationStruct> result = new ArrayList<SpecificationStruct>();
		// Walks the flags in grid order, so the result follows the grid's order, not the order of
		// chooseList.
		for (int i = 0; i < isCheck.length; i++) {
			if (!isCheck[i]) continue;
			Specification s = specifications.get(i);
			SpecificationStruct struct = findChosen(s.getName());
			if (struct == null) {
				// A newly picked specification gets a fresh struct that copies its name and
				// content from the specification.
				struct = new SpecificationStruct();
				struct.setName(s.getName());
				struct.setContent(s.getContent());
			}
			result.add(struct);
		}
		return result;
	}

	@Override
	public int getCount() {
		return specifications != null ? specifications.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return specifications != null ? specifications.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_gridview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_league);
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.ll_competition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(specifications.get(position).getName());
		// The state is painted from isCheck on every bind, so recycled cells show the right state.
		setChecked(mContext, holder, isCheck[position]);
		return convertView;
	}

	/** 选中：绿框绿字；未选：普通框黑字。 */
	static void setChecked(Context context, ViewHolder holder, boolean checked) {
		holder.mRelativeLayout.setBackgroundResource(checked ? R.drawable.grid_manage_commo : R.drawable.grid_shap_one);
		holder.textView.setTextColor(context.getResources().getColor(checked ? R.color.green_login : R.color.black));
	}

	static class ViewHolder {
		TextView textView;
		RelativeLayout mRelativeLayout;
	}
}
