/*
 * Backs a grid of scene tiles. The first entry is styled as the temporary scene, and every later
 * entry is drawn as checked or idle by its own flag. setData swaps in the list together with the
 * current scene id and redraws. The id affects only the first tile, which takes a disabled look
 * when the id matches any scene in the list.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_GridView_Reser_Choose_Scense extends BaseAdapter {

	// 数据
	private List<Scense> listScense = new ArrayList<Scense>();
	private Context context;
	/**
	 * Current scene id; null or empty leaves the first tile in its normal style.
	 */
	private String sceneid;

	public Adapter_GridView_Reser_Choose_Scense(Context context) {
		this.context = context;
	}

	public Adapter_GridView_Reser_Choose_Scense(Context context,
			List<Scense> listScense) {
		this.context = context;
		this.listScense = listScense;
	}

	public void setData(List<Scense> listScense, String sceneid) {
		this.listScense = listScense;
		this.sceneid = sceneid;
		this.notifyDataSetChanged();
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
		// Every item reports id 0, so the grid cannot tell items apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_gridview_scenes);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindData(holder, position);

		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		Scense scense_l = listScense.get(position);
		// The time text is cleared on every bind, so a recycled tile never keeps an old value.
		holder.time.setText("");
		holder.name.setText(scense_l.getScene_name());
		if (position == 0) { // 第一张 为临时场景
			holder.linearLayout
					.setBackgroundResource(R.drawable.genghuanchangjing_linshi2);
			holder.status.setTextColor(context.getResources().getColor(
					R.color.caclulator_ok_selector_nomal));
			// 当前场景id属于列表中的场景时 显示为禁用样式
			for (Scense scense : listScense) {
				if (!CheckEmptyUtils.isEmpty(sceneid) && sceneid.equals(scense.getSceneid())) {
					holder.linearLayout
							.setBackgroundResource(R.drawable.genghuanchangjing_linshi);
					holder.status.setTextColor(context.getResources().getColor(
							R.color.control_unenable));
				}
			}
			holder.status.setText(R.string.sce_null);
		} else {
			holder.status.setText("");
			// Later tiles depend only on their own checked flag; sceneid plays no part in how they
			// look.
			if (scense_l.isChecked()) {
				holder.linearLayout.setBackgroundResource(R.drawable.changdi_open);
			} else {
				holder.linearLayout.setBackgroundResource(R.drawable.kongxian);
			}
		}
	}

	private class ViewHolder {
		LinearLayout linearLayout;
		TextView time;
		TextView status;
		TextView name;

		public ViewHolder(View convertView) {
			linearLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_scenes_all);
			time = (TextView) convertView.findViewById(R.id.textview_scenes_time);
			status = (TextView) convertView
					.findViewById(R.id.textview_scenes_status);
			name = (TextView) convertView.findViewById(R.id.textview_scenes_name);
		}
	}
}
