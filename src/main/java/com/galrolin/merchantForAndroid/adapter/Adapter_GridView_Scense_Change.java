/*
 * Fills grid cells for a scene picker, using the same cell layout and recycled ViewHolder pattern
 * as the main scene grid. Checked scenes show the open-order look with an amount. Unchecked scenes
 * show either a temporary-scene placeholder in the first cell or an idle cell. The uptime and
 * total fields are shared across bindData calls. A checked scene without an order id therefore
 * shows the values left by the last checked row that had one. scenseType must be set before
 * binding, because the first-cell rule reads it.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_GridView_Scense_Change extends BaseAdapter {
	private Context context;
	/**
	 * Written by bindData and read on later calls, so values carry over from row to row.
	 */
	private String uptime;
	private long total;
	private String scenseType;
	
	public String getScenseType() {
		return scenseType;
	}

	/**
	 * Controls whether position 0 is drawn as a temporary-scene placeholder. Any value other than
	 * "temporary", including null, enables it.
	 */
	public void setScenseType(String scenseType) {
		this.scenseType = scenseType;
	}

	public List<Scense> getListScense() {
		return listScense;
	}

	/**
	 * Replaces the list and refreshes the grid.
	 */
	public void setListScense(List<Scense> listScense) {
		this.listScense = listScense;
		this.notifyDataSetChanged();
	}

	private List<Scense> listScense;

	public Adapter_GridView_Scense_Change(Context context, List<Scense> listScense) {
		this.context = context;
		this.listScense = listScense;
	}

	@Override
	public int getCount() {
		return listScense != null ? listScense.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listScense != null ? listScense.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ViewHolder holder = null;
		// Returns no view when there is no list. getCount is zero in that case.
		if (listScense == null) {
			return null;
		} else {
			if (convertView == null) {
				convertView = ViewUtil.getView(context, R.layout.item_gridview_scenes);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			bindData(holder, position);
		}
		v = convertView;
		return v;
	}

	private void bindData(ViewHolder holder, int position) {
		Scense scense_l = listScense.get(position);
		// Checked scenes are drawn with the open-order background, whatever their state.
		if (scense_l.isChecked()) {
			holder.linearLayout.setBackgroundResource(R.drawable.scenes_guadan);

			// Starts from the scene's own fee. When the scene has an order id, the fee and the
			// other charges come from the order instead.
			long scene_fee = scense_l.getScene_fee();
			Order order = scense_l.getOrder();
			if (!CheckEmptyUtils.isEmpty(scense_l.getOrderid())) {
				uptime = order.getUpdatetime();
				// Splits the order total into other charges plus the scene fee. For example, a
				// total of 5000 with a scene fee of 1000 gives total 4000 and scene_fee 1000.
				total = order.getTotal() - order.getScene_fee();
				scene_fee = order.getScene_fee();
			}
			holder.time.setText(uptime);
			// Shows the scene's minimum charge when it exceeds the charges plus the fee. In the
			// example, a minimum of 6000 beats 5000, so 60.0 is shown.
			if (scense_l.getMinimum_charge() > total + scene_fee) {
				holder.status.setText(CommonMethod.formatToString(scense_l.getMinimum_charge() / 100.0));
			}else {
				holder.status.setText(CommonMethod.formatToString((total + scene_fee) / 100.0));
			}
			holder.status.setTextColor(context.getResources().getColor(R.color.green_login));
			holder.name.setText(scense_l.getScene_name());
		} else {

			// Only the first cell is the temporary-scene entry, and only while the picker is not
			// listing for a temporary scene.
			if (position == 0 && !"temporary".equals(scenseType)) {
				// 临时场

				holder.linearLayout.setBackgroundResource(R.drawable.genghuanchangjing_linshi);
				holder.time.setText("");
				holder.status.setText(R.string.temp);
				holder.status.setTextColor(context.getResources().getColor(R.color.control_unenable));
				holder.name.setText("");
			} else {
				holder.linearLayout.setBackgroundResource(R.drawable.kongxian);
				holder.time.setText("");
				holder.status.setText(R.string.scenes_null);
				holder.status.setTextColor(context.getResources().getColor(R.color.control_unenable));
				holder.name.setText(scense_l.getScene_name());
			}
		}
	}

	/**
	 * Holds the time, status and name views plus the background layout of one cell.
	 */
	private class ViewHolder {
		LinearLayout linearLayout;
		TextView time;
		TextView status;
		TextView name;

		public ViewHolder(View convertView) {
			linearLayout = (LinearLayout) convertView.findViewById(R.id.layout_scenes_all);
			time = (TextView) convertView.findViewById(R.id.textview_scenes_time);
			status = (TextView) convertView.findViewById(R.id.textview_scenes_status);
			name = (TextView) convertView.findViewById(R.id.textview_scenes_name);
		}
	}
}
