/*
 * Lists commodities to choose from, showing each one's name, specification text, price with unit,
 * level, image, and a color scheme based on its status. getView inflates or recycles a row through
 * ViewHolder, which looks up the child views once, and bindData fills it from the commodity at
 * that position. setList swaps in a new list and redraws; the list must be non-null because
 * getCount reads its size. Prices come from the first product's price map and are masked as "**"
 * for type 1 commodities when the employee lacks a permission code.
 */
package com.galrolin.merchantForAndroid.adapter;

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
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.leve.LeveView;

import java.util.List;
import java.util.Map;

//选择商品适配器
public class Adapter_ChooseCommodity extends BaseAdapter {
	private List<Commodity> list;//数据列表
	private Context context;
	private GlobalInfo globalInfo;
	private ImageLoader imageLoader;

	public Adapter_ChooseCommodity(Context context, List<Commodity> list) {
		this.list = list;
		this.context = context;
		// The application context, cast to GlobalInfo; bindData uses it to read the current
		// employee's permissions.
		globalInfo = (GlobalInfo) context.getApplicationContext();
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
	}

    public void setList(List<Commodity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		//判断view 是否已经生成了
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_commodity_manage);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			// Reuses the holder stored as the tag when the row was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(position, holder);
		return convertView;

	}

	private void bindData(int position, ViewHolder holder) {
		Commodity commodity = list.get(position);
		holder.commodity_name.setText(commodity.getCommodity_name());
		//放置多规格信息
		if (commodity.isMuch_product()) {
			holder.commodity_speci.setText(R.string.comm_multi_speci);
		} else {
			holder.commodity_speci.setText(CommonMethod.parsJsonStringToString(commodity.getSpecification(), ","));
		}
		String first_unit = commodity.getFirst_unit();
		//寻找首单位
		Product product = null;
		if (!CheckEmptyUtils.isEmpty(commodity.getUnits()) && commodity.getUnits().size() > 0) {
			for (Unit unit : commodity.getUnits()) {
				if (unit.getUnitid().equals(first_unit) && !unit.getName().equals(context.getString(R.string.default_unit)) && !CheckEmptyUtils.isEmpty(unit.getName())) {
					String s = "/" + unit.getName();
				}
			}
		}
		// With no products the price is cleared and the specification hidden; both are reset
		// explicitly because recycled rows keep their old state.
		if (commodity.getProduct_num() == 0) {
			//如果products为0  什么都不显示
			holder.commodity_price.setText("");
			holder.commodity_speci.setVisibility(View.GONE);
			holder.commodity_is_inventory.setVisibility(View.GONE);
		} else {
			// Made visible again because a recycled row may have hidden it.
			holder.commodity_speci.setVisibility(View.VISIBLE);
			// The price is masked only for type 1 commodities when the permission code is absent;
			// type 0 prices are always shown.
			if (!globalInfo.getEmployee().getPermissions().contains("131b9f90b6") && commodity.getType() == 1) {
				//如果没有看价格的权限
				holder.commodity_price.setText("**");
			} else {
				//成本价
				long cost_price = 0;
				//零售价
				long retail_price = 0;
				// Assumes at least one product whenever product_num is nonzero; only the first
				// product's prices are shown.
				product = commodity.getProducts().get(0);
				Map<String, Long> prices = product.getPrices();
				if (prices != null) {
					// A missing key counts as 0.
					cost_price = prices.get("成本价") == null ? 0 : prices.get("成本价");
					retail_price = prices.get("零售价") == null ? 0 : prices.get("零售价");
				}
				String unitName = product.getCommodity_unit().getName();
				// The default unit adds no suffix; e.g. retail_price 1999 with unit "kg" gives the
				// formatted 19.99 plus "/kg".
				if (unitName.equals(context.getString(R.string.default_unit))) {
					unitName = "";
				} else {
					unitName = "/" + unitName;
				}
				// Type 0 shows the retail price; any other type shows the cost price.
				if (commodity.getType() == 0) {
					holder.commodity_price.setText(CommonMethod.formatToString(retail_price / 100.00) + unitName);
				} else {
					holder.commodity_price.setText(CommonMethod.formatToString(cost_price / 100.00) + unitName);
				}
			}
		}
		holder.leveView.setFua(commodity.getLevel());
		// Without a default image the view is hidden; otherwise the URL built by downloadImg with
		// 200 is loaded through the image loader.
		if(!CheckEmptyUtils.isEmpty(commodity.getDefault_image())){
			holder.commodity_image.setVisibility(View.VISIBLE);
			//这里获取的图片是默认图
			imageLoader.displayImage(CommonMethod.downloadImg(commodity.getDefault_image(),200), holder.commodity_image, ImageLoaderUtil.createDisplayCommodityAddUpImgOperatons());
		}else{
			holder.commodity_image.setVisibility(View.GONE);
		}
		// Status 0 gets a muted background and text color; any other status uses white and black.
		if (commodity.getStatus() == 0) {
			holder.relativelayout_commodity_content.setBackgroundColor(context.getResources().getColor(R.color.whitesmoke));
			holder.commodity_name.setTextColor(context.getResources().getColor(R.color.text_color));
			holder.commodity_price.setTextColor(context.getResources().getColor(R.color.text_color));
		} else {
			holder.relativelayout_commodity_content.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.commodity_name.setTextColor(context.getResources().getColor(R.color.black));
			holder.commodity_price.setTextColor(context.getResources().getColor(R.color.black));
		}
		// The inventory label ends up hidden for every row, whatever the branches above did.
		holder.commodity_is_inventory.setVisibility(View.GONE);
	}

	class ViewHolder {

		ImageView commodity_image;
		RelativeLayout relativelayout_commodity_content;
		TextView commodity_name;
		TextView commodity_speci;
		TextView commodity_is_inventory;
		TextView commodity_price;
		LeveView leveView;

		public ViewHolder(View convertView) {
			commodity_image = (ImageView) convertView.findViewById(R.id.commodity_image);
			relativelayout_commodity_content = (RelativeLayout) convertView.findViewById(R.id.relativelayout_commodity_content);
			commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
			commodity_speci = (TextView) convertView.findViewById(R.id.commodity_speci);
			commodity_is_inventory = (TextView) convertView.findViewById(R.id.commodity_is_inventory);
			commodity_price = (TextView) convertView.findViewById(R.id.commodity_price);
			leveView = (LeveView) convertView.findViewById(R.id.levelview);
		}

	}
}
