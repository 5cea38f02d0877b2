/*
 * Fills each row of a commodity-management ListView from a list of Commodity entries, showing the
 * name, specification, level, image, stock or sold-out count and price. getView reuses rows
 * through ViewHolder and passes each one to bindData. bindData reads the GlobalInfo config and the
 * employee's permissions to choose which fields to show. Because rows are reused, bindData sets
 * visibility and colour in both branches of its checks. Later steps override earlier ones: the
 * status colours and the product-count check are applied after the stock display. setList swaps
 * the backing list and redraws the rows.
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
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.leve.LeveView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class Adapter_Listview_Commodity_Manage extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Starts empty so getCount works before any list is set; the second constructor or setList may
	 * replace it with null, which getCount and getItem treat as an empty list.
	 */
	private List<Commodity> liCommodities = new ArrayList<Commodity>();

	private GlobalInfo globalInfo;
	/**
	 * Read once at construction; every row bound later uses this same Config object for the stock
	 * and sold-out switches.
	 */
	private Config config;

	@SuppressWarnings("deprecation")
	public Adapter_Listview_Commodity_Manage(Context context) {
		this.context = context;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		// The cast requires the application object to be GlobalInfo; any other Application type
		// throws ClassCastException here.
		globalInfo = (GlobalInfo) context.getApplicationContext();
		config = globalInfo.getConfig();
	}

	@SuppressWarnings("deprecation")
	public Adapter_Listview_Commodity_Manage(Context context,
			List<Commodity> liCommodities) {
		this.context = context;
		this.liCommodities = liCommodities;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		globalInfo = (GlobalInfo) context.getApplicationContext();
		config = globalInfo.getConfig();
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so the caller must call this again, or
	 * notify, after changing it.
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
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates the layout and stores its holder as the tag; a recycled row reuses
		// the holder, so bindData must overwrite whatever the previous item left in it.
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
			holder.commodity_speci.setText(CommonMethod.parsJsonStringToString(
					commodity.getSpecification(), ","));
		}
		// mr ends as the last unit flagged default, or null if none is; that choice decides how
		// the stock count is scaled below.
		Unit mr = null;
		String first_unit = commodity.getFirst_unit();
		if (!CheckEmptyUtils.isEmpty(commodity.getUnits())
				&& commodity.getUnits().size() > 0) {
			for (Unit u : commodity.getUnits()) {
				if (u.isIs_default())
					mr = u;
				if (u.getCommodity_unitid().equals(first_unit)) {
					if (mr != null
							&& !mr.getName().equals(
									context.getResources().getString(
											R.string.default_unit))) {
						if (!CheckEmptyUtils.isEmpty(u.getName())) {
							String s ="/"+ u.getName();
						}
					}
				}
			}
		}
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
			long num_show = 0;
			// Stock mode (is_inventory 1) shows total_num and sold-out mode (2) shows
			// sell_out_num, each only when its config switch is on; otherwise the label is hidden
			// and num_show stays 0.
			if (config.isCommodity_inventory()
					&& commodity.getIs_inventory() == 1) {
				num_show = commodity.getTotal_num();
			} else if (config.isSell_out()
					&& commodity.getIs_inventory() == 2) {
				num_show = commodity.getSell_out_num();
			} else {
				holder.commodity_is_inventory.setVisibility(View.GONE);
			}
			// The count is rescaled by the default unit's conversion. Without a default unit it is
			// shown as with conversion 10000, e.g. num_show 300 gives 3.
			if (mr != null) {
				// The conversion must be non-zero, because the whole-number branch divides longs
				// and throws ArithmeticException on zero. Example: num_show 500 with conversion
				// 200 gives 100*500/200 = 250 for type 0, and 250.0 passed to formatToString
				// otherwise.
				long conversion = mr.getMin_unit_conversion();
				if (mr.getType() == 0) {
					holder.commodity_is_inventory
							.setText((num_show > 0 ? "×" : "")
									+ 100 * num_show / conversion + "");
				} else {
					holder.commodity_is_inventory
							.setText((num_show > 0 ? "×" : "")
									+ CommonMethod.formatToString(num_show
											* 100.0 / conversion) + "");
				}
			} else {
				holder.commodity_is_inventory
						.setText((num_show > 0 ? "×" : "") + num_show / 100);
			}
			// A count above zero gets a "×" prefix and black text; zero or less shows red.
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
		// Status 0 greys the row, and this also overrides the black or red stock colour set just
		// above; the else branch leaves that stock colour unchanged.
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
			holder.relativelayout_commodity_content.setBackgroundColor(context
					.getResources().getColor(R.color.white));
			holder.commodity_name.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.commodity_price.setTextColor(context.getResources().getColor(
					R.color.black));
		}
		// With no products the price is blanked and the specification and stock labels are hidden,
		// overriding the visibility chosen earlier.
		if (commodity.getProduct_num() == 0) {
			holder.commodity_price.setText("");
			holder.commodity_speci.setVisibility(View.GONE);
			holder.commodity_is_inventory.setVisibility(View.GONE);
		} else {
			holder.commodity_speci.setVisibility(View.VISIBLE);
			// The price is shown when the permission list contains that code or the type is not 1;
			// otherwise it is masked.
			if (globalInfo.getEmployee().getPermissions().contains("131b9f90b6") || commodity.getType() != 1) {
				// Only the first product is read; this assumes the list holds at least one product
				// whenever product_num is non-zero.
				Product product = commodity.getProducts().get(0);
				Map<String, Long> prices = product.getPrices();
				// A missing prices map or a missing 成本价 entry leaves chengben at 0.
				long chengben = 0;
				if (prices != null) {
					if (prices.get("成本价") == null) {
						chengben = 0;
					} else {
						chengben = prices.get("成本价");
					}
				}
				String unit_name = product.getCommodity_unit().getName();
				// The default unit gets no suffix; any other unit is appended as "/name". A null
				// unit name throws a NullPointerException here.
				if (unit_name.equals(context.getString(R.string.default_unit))) {
					unit_name = "";
				} else {
					unit_name = "/" + unit_name;
				}
				// Type 0 shows the commodity price and other types show chengben, both stored in
				// hundredths, e.g. 1250 becomes 12.5.
				if (commodity.getType() == 0) {
					holder.commodity_price.setText(CommonMethod
							.formatToString(commodity.getPrice() / 100.0)
							+ unit_name);
				} else {
					holder.commodity_price.setText(CommonMethod
							.formatToString(chengben / 100.0)
							+ unit_name);
				}
			}else{
				holder.commodity_price.setText("**");
			}
		}
	}

	/**
	 * Caches the row's child views once per inflated row so rebinding skips findViewById.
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
