/*
 * Binds a list of Commodity records into rows of the item_listview_commodity_manage layout,
 * showing name, specification, price with its unit, image and an optional stock or sell-out count.
 * getView reuses recycled row views through a ViewHolder kept as the view tag, and bindData then
 * fills the row on every call. A value set for one row stays on a recycled view unless bindData
 * sets it again. The Config taken from the GlobalInfo application object in the constructor
 * decides whether the count label appears. setList swaps the backing list and asks the list to
 * redraw.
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
public class Adapter_Listview_Commodity_Sellout extends BaseAdapter {
	/**
	 * Starts empty. The two-argument constructor and setList replace it. getCount and getItem
	 * treat null as empty, but bindData reads the list without a null check.
	 */
	private List<Commodity> liCommodities = new ArrayList<Commodity>();
	private Context context;
	private GlobalInfo globalInfo;
	private Config config;

	public Adapter_Listview_Commodity_Sellout(Context context) {
		this.context = context;
		// Assigns the imageLoader field declared at the end of the class. It is used only for the
		// row image.
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		// The cast requires the application object to be a GlobalInfo; any other application class
		// throws ClassCastException here.
		this.globalInfo = (GlobalInfo) context.getApplicationContext();
		// Read once per adapter. It supplies the isCommodity_inventory and isSell_out switches
		// that bindData checks for the count label.
		config = globalInfo.getConfig();
	}

	public Adapter_Listview_Commodity_Sellout(Context context,
											  List<Commodity> liCommodities) {
		this.context = context;
		this.liCommodities = liCommodities;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		this.globalInfo = (GlobalInfo) context.getApplicationContext();
		config = globalInfo.getConfig();
	}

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
		// Every row reports id 0, so rows have no stable ids.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates a layout only when the list offers no recycled row. Otherwise it reuses the
		// holder stored in the tag.
		if (null == convertView) {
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

	private void bindData(final int position, final ViewHolder holder) {

		Commodity commodity = liCommodities.get(position);
		holder.commodity_name.setText(commodity.getCommodity_name());
		// Multi-product commodities show a fixed string instead of a parsed specification.
		if (commodity.isMuch_product()) {
			holder.commodity_speci.setText(R.string.comm_multi_speci);
		} else {
			String specification = CommonMethod.parsJsonStringToString(
					commodity.getSpecification(), ",");
			// A null or empty result clears the label, so a recycled row does not show the
			// previous commodity's specification.
			if (specification == null || specification.equals("")) {
				holder.commodity_speci.setText("");
			} else {
				holder.commodity_speci.setText(specification);
			}

		}
		// Builds a "/name" suffix from the unit whose id equals first_unit, unless that unit's
		// name is the default_unit string. If several units match, the last one wins. Example:
		// first unit "box" gives a price text of "12.5/box".
		String unit_name = "";
		if(!CheckEmptyUtils.isEmpty(commodity.getUnits()) && commodity.getUnits().size()>0){
			for( Unit unit : commodity.getUnits()){
				if(unit.getCommodity_unitid().equals(commodity.getFirst_unit()) && !unit.getName().equals(context.getString(R.string.default_unit))){
					if(CheckEmptyUtils.isEmpty(unit.getName())){
						unit_name = "";
					}else {
						unit_name = "/"+unit.getName();
					}
				}
			}
		}
		// The price is stored in hundredths and divided by 100 before formatting, e.g. 1250
		// becomes 12.5, followed by any unit suffix.
		holder.commodity_price
				.setText(CommonUtils.formatToString(CommonMethod.div(
						commodity.getPrice(), 100D))+unit_name);

		// The level view is hidden on every row.
		holder.leveView.setVisibility(View.GONE);
		if (!CheckEmptyUtils.isEmpty(commodity.getDefault_image())) {
			holder.commodity_image.setVisibility(View.VISIBLE);
			// Requests the image through CommonMethod.downloadImg with a size argument of 200,
			// using the commodity display options from ImageLoaderUtil.
			imageLoader.displayImage(
					CommonMethod.downloadImg(commodity.getDefault_image(), 200),
					holder.commodity_image,
					ImageLoaderUtil.createDisplayCommodityAddUpImgOperatons());
		} else {
			holder.commodity_image.setVisibility(View.GONE);
		}

		if(!config.isCommodity_inventory() && !config.isSell_out()){
			holder.commodity_is_inventory.setVisibility(View.GONE);
		}else {
			holder.commodity_is_inventory.setVisibility(View.VISIBLE);
			long num_show = 0;
			// is_inventory 1 shows total_num when inventory tracking is on, and 2 shows
			// sell_out_num when sell-out is on. Any other case hides the label, but num_show stays
			// 0 and the text below is still set.
			if(config.isCommodity_inventory() && commodity.getIs_inventory()==1){
				num_show = commodity.getTotal_num();
			}else if(config.isSell_out() && commodity.getIs_inventory()==2){
				num_show = commodity.getSell_out_num();
			}else {
				holder.commodity_is_inventory.setVisibility(View.GONE);
			}

			// Defaults to 10000 when no unit has an empty parentid. Otherwise it uses the
			// conversion of the first such unit, which is treated as the base unit.
			long unitConversion =10000;
			Unit unit_s = null;
			if(commodity.getUnits()!=null){
				for(int i=0;i<commodity.getUnits().size();i++){
					if(CheckEmptyUtils.isEmpty(commodity.getUnits().get(i).getParentid())){
						unit_s = commodity.getUnits().get(i);
						unitConversion = unit_s.getDefault_unit_conversion();
						break;
					}
				}
			}

			// With no base unit, or a base unit of type 0, this uses long integer division.
			// Example: 15000*100/10000 gives "×150". Other types format a double instead. A
			// positive count gets the "×" prefix.
			if(unit_s == null || unit_s.getType()==0){
				holder.commodity_is_inventory.setText(((num_show>0)?"×":"")+""+(num_show*100/unitConversion)+"");
			}else {
				holder.commodity_is_inventory.setText(((num_show>0)?"×":"")+CommonMethod.formatToString((num_show*100D/unitConversion)));
			}

			// A positive count is shown in black, and zero or less in red_warn.
			if(num_show>0){
				holder.commodity_is_inventory.setTextColor(context.getResources().getColor(R.color.black));
			}else {

				holder.commodity_is_inventory.setTextColor(context.getResources().getColor(R.color.red_warn));
			}
		}


		// Status 0 greys out the row and overrides the count color as well. Other statuses reset
		// the background, name and price colors but leave the count color chosen above.
		if (commodity.getStatus() == 0) {
			holder.relativelayout_commodity_content
					.setBackgroundColor(context.getResources().getColor(
							R.color.whitesmoke));
			holder.commodity_name.setTextColor(context.getResources().getColor(
					R.color.text_color));
			holder.commodity_price.setTextColor(context.getResources().getColor(
					R.color.text_color));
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
	 * Looks up the row's child views once per inflated row, so rebinding a recycled row needs no
	 * further findViewById calls.
	 */
	private class ViewHolder {
		RelativeLayout relativelayout_commodity_content;
		ImageView commodity_image;
		TextView commodity_name;
		TextView commodity_speci;
		TextView commodity_is_inventory;
		TextView commodity_price;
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
			this.commodity_is_inventory= (TextView) convertView
					.findViewById(R.id.commodity_is_inventory);
			this.commodity_price = (TextView) convertView
					.findViewById(R.id.commodity_price);
			leveView = (LeveView) convertView.findViewById(R.id.levelview);
		}
	}

	/**
	 * Instance obtained from ImageLoaderUtil in both constructors.
	 */
	private ImageLoader imageLoader;
}
