/*
 * Fills rows of a recommended-commodity ListView, using the same row layout as the management
 * list, from a list of Commodity entries. getView reuses rows through ViewHolder and passes each
 * one to bindData. bindData resolves the default unit and the first unit once per row, then uses
 * them for the price suffix and for scaling the stock or sold-out count. The shared Config read at
 * construction decides whether the count is shown. Unlike the management list, the price comes
 * straight from the commodity, with no product or permission check.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.view.leve.LeveView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_Listview_Commodity_Reommend_List extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Starts empty so getCount works before any list is set; a null set later is treated as an
	 * empty list by getCount and getItem.
	 */
	private List<Commodity> liCommodities = new ArrayList<Commodity>();

	private GlobalInfo globalInfo;
	private Config config;

	@SuppressWarnings("deprecation")
	public Adapter_Listview_Commodity_Reommend_List(Context context) {
		this.context = context;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		// The cast requires the application object to be GlobalInfo; Config is then fetched once
		// and reused for every row.
		globalInfo = (GlobalInfo) context.getApplicationContext();
		config = globalInfo.getConfig();
	}

	@SuppressWarnings("deprecation")
	public Adapter_Listview_Commodity_Reommend_List(Context context,
			List<Commodity> liCommodities) {
		this.context = context;
		this.liCommodities = liCommodities;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		globalInfo = (GlobalInfo) context.getApplicationContext();
		config = globalInfo.getConfig();
	}

	/**
	 * Stores the given reference and asks the ListView to redraw every visible row.
	 */
	public void setList(List<Commodity> liCommodities) {
		this.liCommodities = liCommodities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return liCommodities != null ? liCommodities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return liCommodities != null ? liCommodities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Reused rows keep their old holder, so every field bindData sets must be reset on each
		// call.
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_commodity_manage);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(position, holder);
		return convertView;
	}

	private void bindData(int position, ViewHolder holder) {
		Commodity commodity = liCommodities.get(position);
		holder.commodity_name.setText(commodity.getCommodity_name());
		if (commodity.isMuch_product()) {
			holder.commodity_speci.setText(R.string.comm_multi_speci);
		} else {
			String specification = CommonMethod.parsJsonStringToString(
					commodity.getSpecification(), ",");
			// A null or empty parsed specification shows as an empty string, which clears text
			// left by a reused row.
			if (specification == null || specification.equals("")) {
				holder.commodity_speci.setText("");
			} else {
				holder.commodity_speci.setText(specification);
			}
		}
		// 10000 is the conversion used when no unit is flagged default, and the loop replaces it
		// with the default unit's own conversion.
		long unitConversion = 10000;
		Unit unit_s = null;
		String first_unit = commodity.getFirst_unit();
		String unit = "";
		if (commodity.getUnits() != null) {
			// If several units are default, the last one wins. The suffix comes from the last unit
			// whose id matches first_unit and whose name is not the default-unit string: an empty
			// name gives "" and any other name gives "/name".
			for (int i = 0; i < commodity.getUnits().size(); i++) {
				Unit u = commodity.getUnits().get(i);
				if (u.isIs_default()) {
					unit_s = commodity.getUnits().get(i);
					unitConversion = unit_s.getMin_unit_conversion();
				}
				if (u.getCommodity_unitid() != null
						&& u.getCommodity_unitid().equals(first_unit)) {
					if (!context.getString(R.string.default_unit).equals(
							u.getName())) {
						if (CheckEmptyUtils.isEmpty(u.getName())) {
							unit = "";
						} else {
							unit = "/" + u.getName();
						}
					}
				}
			}
		} else {
			unitConversion = 10000;
		}
		// The price is stored in hundredths, e.g. 1250 with suffix "/box" shows 12.5 formatted
		// followed by "/box".
		holder.commodity_price.setText(CommonUtils.formatToString(CommonMethod
				.div(commodity.getPrice(), 100.0)) + unit);
		holder.leveView.setFua(commodity.getLevel());
		if (!CheckEmptyUtils.isEmpty(commodity.getDefault_image())) {
			holder.commodity_image.setVisibility(View.VISIBLE);
			imageLoader
					.displayImage(
							CommonMethod.downloadImg(
									commodity.getDefault_image(),200),
							holder.commodity_image, ImageLoaderUtil
									.createDisplayCommodityAddUpImgOperatons());
		} else {
			holder.commodity_image.setVisibility(View.GONE);
		}
		if (config.isCommodity_inventory() || config.isSell_out()) {
			holder.commodity_is_inventory.setVisibility(View.VISIBLE);
			// Stock mode (is_inventory 1) reads total_num and sold-out mode (2) reads
			// sell_out_num, each behind its config switch; otherwise the label is hidden and
			// num_show stays 0.
			long num_show = 0;
			if (config.isCommodity_inventory()
					&& commodity.getIs_inventory() == 1) {
				num_show = commodity.getTotal_num();
			} else if (config.isSell_out()
					&& commodity.getIs_inventory() == 2) {
				num_show = commodity.getSell_out_num();
			} else {
				holder.commodity_is_inventory.setVisibility(View.GONE);
			}
			// Without a default unit, fall back to the whole-number display
			if (unit_s == null || unit_s.getType() == 0) {
				// Long division truncates, e.g. num_show 30000 with the 10000 fallback gives
				// 100*30000/10000 = 300. A default unit with conversion 0 throws
				// ArithmeticException.
				holder.commodity_is_inventory
						.setText((num_show > 0 ? "×" : "")
								+ (100 * num_show / unitConversion) + "");
			} else {
				// A non-zero unit type keeps the fraction, e.g. num_show 150 with conversion 1000
				// passes 15.0 to formatToString.
				holder.commodity_is_inventory
						.setText((num_show > 0 ? "×" : "")
								+ CommonMethod.formatToString(num_show * 100.0
										/ unitConversion));
			}
			// A positive count gets the "×" prefix and black text; zero shows red.
			if (num_show > 0) {
				holder.commodity_is_inventory.setTextColor(context
						.getResources().getColor(R.color.black));
			} else {
				holder.commodity_is_inventory.setTextColor(context
						.getResources().getColor(R.color.red_warn));
			}
		} else {
			holder.commodity_is_inventory.setVisibility(View.GONE);
		}
		// Status 0 greys the row and also overrides the stock colour set above; other statuses
		// leave that colour as it is.
		if (commodity.getStatus() == 0) {
			holder.relativelayout_commodity_content
					.setBackgroundColor(context.getResources().getColor(
							R.color.whitesmoke));
			holder.commodity_name
					.setTextColor(context.getResources().getColor(R.color.text_color));
			holder.commodity_price
					.setTextColor(context.getResources().getColor(R.color.text_color));
			holder.commodity_is_inventory.setTextColor(context.getResources().getColor(
					R.color.text_color));
		} else {
			holder.relativelayout_commodity_content
			.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			holder.commodity_name.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.commodity_price.setTextColor(context.getResources().getColor(
					R.color.black));
		}
	}

	/**
	 * Holds the row's child views so recycled rows are rebound without searching the layout again.
	 */
	private class ViewHolder {
		ImageView commodity_image;// 商品图片
		RelativeLayout relativelayout_commodity_content;// 整体的布局

		TextView commodity_name, commodity_speci, commodity_is_inventory,
				commodity_price;
		LeveView leveView;

		public ViewHolder(View convertView) {
			this.commodity_image = (ImageView) convertView
					.findViewById(R.id.commodity_image);
			this.relativelayout_commodity_content = (RelativeLayout) convertView
					.findViewById(R.id.relativelayout_commodity_content);
			this.commodity_name = (TextView) convertView
					.findViewById(R.id.commodity_name);
			this.commodity_speci = (TextView) convertView
					.findViewById(R.id.commodity_speci);
			this.commodity_is_inventory = (TextView) convertView
					.findViewById(R.id.commodity_is_inventory);
			this.commodity_price = (TextView) convertView
					.findViewById(R.id.commodity_price);
			this.leveView = (LeveView) convertView
					.findViewById(R.id.levelview);
		}
	}
}
