/*
 * Shows units in a grid and marks as chosen each unit whose name matches a unit in chooseList. The
 * marking is drawn with the shared setChecked of Adapter_Comm_MultiSpeciGridView. The chosen state
 * is worked out on every bind from chooseList rather than stored per position, so setChoose only
 * stores the list and repaints. setData swaps the units the same way.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Unit;

import java.util.List;

/**
 * 多单位 gridview 的适配器：商品已有的单位（setChoose，按名称）显示为选中。
 */
public class Adapter_Comm_MultiUnitGridView extends BaseAdapter {

	private Context mContext;
	private List<Unit> units;
	/**
	 * Units to show as chosen. They are compared by name only, so a different object with the same
	 * name also counts.
	 */
	private List<Unit> chooseList;

	public Adapter_Comm_MultiUnitGridView(Context context, List<Unit> units) {
		mContext = context;
		this.units = units;
	}

	public void setChoose(List<Unit> chooseList) {
		this.chooseList = chooseList;
		notifyDataSetChanged();
	}

	public void setData(List<Unit> units) {
		this.units = units;
		notifyDataSetChanged();
	}

	private boolean isChosen(Unit unit) {
		// A null chooseList, or a unit without a name, is never chosen, and null entries in the
		// list are skipped. For example, chooseList [box, bag] marks the box cell but not the
		// piece cell.
		if (chooseList == null || unit.getName() == null) return false;
		for (Unit u : chooseList) {
			if (u != null && unit.getName().equals(u.getName())) return true;
		}
		return false;
	}

	@Override
	public int getCount() {
		return units != null ? units.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return units != null ? units.get(position) : null;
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
		Unit unit = units.get(position);
		holder.textView.setText(unit.getName());
		// The check runs for every cell, so its cost grows with both list sizes.
		Adapter_Comm_MultiSpeciGridView.setChecked(mContext, holder, isChosen(unit));
		return convertView;
	}
}
