/*
 * Binds a list of Scense venue records to grid cells that show a time, a status line and a name
 * over a background chosen from the scene's order state. getView reuses a recycled cell when one
 * is given, or inflates item_gridview_scenes and attaches a ViewHolder as its tag, then bindData
 * fills the holder. bindData picks one branch per scene: the first cell, an idle scene, a
 * temporary scene with an order, or a regular scene keyed by its order status. Amounts are stored
 * in hundredths and divided by 100.0 before formatting.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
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

public class Adapter_GridView_Scense extends BaseAdapter {
	private Context context;
	/**
	 * Backing list for the grid. It may be null, in which case getCount reports zero and getView
	 * returns null.
	 */
	private List<Scense> listScense;
	public List<Scense> getListScense() {
		return listScense;
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged so the grid asks again for its count and
	 * cells.
	 */
	public void setListScense(List<Scense> listScense) {
		this.listScense = listScense;
		this.notifyDataSetChanged();
	}

	public Adapter_GridView_Scense(Context context, List<Scense> listScense) {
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
		// A null list yields a null view. This only happens when getCount has already reported
		// zero cells.
		if (listScense != null) {

			// Recycled cells carry their ViewHolder as the tag, so findViewById runs only once per
			// inflated cell.
			if (convertView == null) {
				convertView = ViewUtil.getView(context, R.layout.item_gridview_scenes);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			v = convertView;
			bindData(holder, position);
		}
		return v;
	}

	@SuppressLint("ResourceAsColor")
	private void bindData(ViewHolder holder, int position) {
		Scense scense = listScense.get(position);
		// A scene with a non-empty order id is expected to carry its Order, because the branches
		// below call it without a null check.
		Order order = scense.getOrder();
		// The first cell is a placeholder with the linshi background. Its texts are cleared
		// because a recycled cell may still show another scene's data.
		if (position == 0) {
			holder.linearLayout.setBackgroundResource(R.drawable.linshi);
			holder.time.setText("");
			holder.status.setText("");
			holder.name.setText("");
			return;
		}
		
		// No order id on the scene means the venue is idle. It gets the scenes_null label in the
		// disabled colour, plus the scene name.
		if (CheckEmptyUtils.isEmpty(scense.getOrderid())) {
			// 空闲
			holder.time.setText("");
			holder.status.setText(R.string.scenes_null);
			holder.status.setTextColor(context.getResources().getColor(R.color.control_unenable));
			holder.linearLayout.setBackgroundResource(R.drawable.kongxian);
			holder.name.setText(scense.getScene_name());
		} else {
			// Temporary scenes that have an order show the order's update time. The background
			// depends on whether other orders are merged into this one and on serve_method.
			if ("temporary".equals(scense.getScenetype())) {
				// 临时场并且有订单
				holder.status.setTextColor(context.getResources().getColor(R.color.green_login));
				holder.time.setText(scense.getOrder().getUpdatetime());
				holder.name.setText(scense.getScene_name());
				// 当前的临时场
				if (order.getMerged_id_map()!=null &&order.getMerged_id_map().keySet().size()>0) {
					// 标记为合并场
					if (order.getServe_method() == 1) {
						// A serve_method of 1 picks the lead-scene variant and replaces the green
						// status colour with yellow.
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_hebing_zhulinshi);
						holder.status.setTextColor(context.getResources().getColor(R.color.yellow_scenes_yd));
					}else {
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_hebing_linshi);
					}
					
				} else {
					if (order.getServe_method() == 1) {
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_jiaoqi_linshi);
						holder.status.setTextColor(context.getResources().getColor(R.color.yellow_scenes_yd));
					}else {
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_linshi);
					}
					
				}
				
				// The status shows the larger of the order total and the minimum charge. For
				// example, a total of 2500 with a minimum of 3000 shows 3000 / 100.0 = 30.0
				// through formatToString.
				if (order.getTotal() < order.getMinimum_charge()) {
					holder.status.setText(CommonMethod.formatToString(order.getMinimum_charge() / 100.0));
				} else {
					holder.status.setText(CommonMethod.formatToString(order.getTotal() / 100.0));
				}

			} else {
				// For non-temporary scenes, the Order's own id decides the branch, not the scene's
				// id.
				if (!CheckEmptyUtils.isEmpty(order.getOrderid())) {
					// Status 2 shows a reservation. Status 0, below, shows an open order with its
					// running amount.
					if (order.getStatus() == 2) {
						// 预订
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_yuding);
						holder.time.setText(scense.getOrder().getUpdatetime());
						holder.status.setText(R.string.scenes_reserve);
						holder.status.setTextColor(context.getResources().getColor(R.color.yellow_scenes_yd));
						holder.name.setText(scense.getScene_name());
					} else if (order.getStatus() == 0) {
						// 挂单	
						holder.time.setText(scense.getOrder().getUpdatetime());
						holder.status.setTextColor(context.getResources().getColor(R.color.green_login));
						holder.name.setText(scense.getScene_name());
						// A non-empty merged_id_map marks a merged scene. As in the temporary
						// branch, serve_method 1 picks the yellow lead-scene look.
						if (order.getMerged_id_map()!=null &&order.getMerged_id_map().keySet().size()>0) {
							// 标记为合并场
							if (order.getServe_method() == 1) {
								holder.status.setTextColor(context.getResources().getColor(R.color.yellow_scenes_yd));
								holder.linearLayout.setBackgroundResource(R.drawable.scenes_hebing_zhuchangdi);
							}else {
								holder.linearLayout.setBackgroundResource(R.drawable.scenes_hebing);
							}
							
						} else {
							if (order.getServe_method() == 1) {
								holder.status.setTextColor(context.getResources().getColor(R.color.yellow_scenes_yd));
								holder.linearLayout.setBackgroundResource(R.drawable.scenes_yuding);
							}else {
								holder.linearLayout.setBackgroundResource(R.drawable.scenes_guadan);
							}
						}
						// Uses the same minimum-charge rule as the temporary branch: the larger of
						// total and minimum_charge, in hundredths.
						if (order.getTotal() < order.getMinimum_charge()) {
							holder.status.setText(CommonMethod.formatToString(order.getMinimum_charge() / 100.0));
						} else {
							holder.status.setText(CommonMethod.formatToString(order.getTotal() / 100.0));
						}
					} else if (order.getStatus() == 1||order.getStatus() == -2 || order.getStatus() == -3) {
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_jiezhang);
						holder.time.setText(scense.getOrder().getUpdatetime());
						holder.status.setText(R.string.scenes_over);
						holder.status.setTextColor(context.getResources().getColor(R.color.green_scenes_jz));
						holder.name.setText(scense.getScene_name());
					} else if (order.getStatus() == -1) {
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_jiezhang);
						holder.time.setText(scense.getOrder().getUpdatetime());
						holder.status.setText(R.string.order_cancled);
						holder.status.setTextColor(context.getResources().getColor(R.color.green_scenes_jz));
						holder.name.setText(scense.getScene_name());
					} else if (order.getStatus() == -4) {
						holder.linearLayout.setBackgroundResource(R.drawable.scenes_jiezhang);
						holder.time.setText(scense.getOrder().getUpdatetime());
						holder.status.setText(R.string.merged);
						holder.status.setTextColor(context.getResources().getColor(R.color.green_scenes_jz));
						holder.name.setText(scense.getScene_name());
					}
				} else {
					// The scene has an order id but its Order has none. The cell shows "0:0" and
					// the cancelled label.
					holder.linearLayout.setBackgroundResource(R.drawable.scenes_jiezhang);
					holder.time.setText("0:0");
					holder.status.setText(R.string.order_cancled);
					holder.status.setTextColor(context.getResources().getColor(R.color.green_scenes_jz));
					holder.name.setText(scense.getScene_name());
				}
			}
		}
	}

	/**
	 * Caches the four child views of one cell so that rebinding a recycled cell skips the lookups.
	 */
	private class ViewHolder {
		LinearLayout linearLayout;
		TextView time;
		TextView status;
		TextView name;

		private ViewHolder(View convertView) {
			linearLayout = (LinearLayout) convertView.findViewById(R.id.layout_scenes_all);
			time = (TextView) convertView.findViewById(R.id.textview_scenes_time);
			status = (TextView) convertView.findViewById(R.id.textview_scenes_status);
			name = (TextView) convertView.findViewById(R.id.textview_scenes_name);
		}
	}
}
