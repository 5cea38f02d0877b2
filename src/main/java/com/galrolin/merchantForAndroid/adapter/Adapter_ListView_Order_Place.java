/*
 * Binds scene items to order-line rows that show the product name, its specifications and unit in
 * parentheses, a quantity and a price. Rows are recycled: a ViewHolder kept in the view's tag
 * means findViewById runs only when a row is first inflated. Quantity and price values are divided
 * by 100 before display.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_ListView_Order_Place extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Read directly by getCount and getView with no null check, so the constructor must get a
	 * non-null list.
	 */
	List<SceneItem> items;

	public Adapter_ListView_Order_Place(Context context, List<SceneItem> items) {
		super();
		this.items = items;
		this.layoutInflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view1 = null;
		ViewHolder holder;
		// A recycled row already carries its holder in its tag. A new row is inflated against the
		// parent for layout params but not attached, because the ListView attaches it itself.
		if(convertView !=null){
		view1 = convertView;
		holder = (ViewHolder)view1.getTag();
		}else{
		view1 = layoutInflater.inflate(R.layout.item_listview_order_place, parent, false);
		holder = new ViewHolder();
		holder.tv_commodity_name = (TextView)view1.findViewById(R.id.tv_commodity_name);
		holder.textview_commodity_specification = (TextView)view1.findViewById(R.id.textview_commodity_specification);
		holder.tv_commodity_amount = (TextView) view1.findViewById(R.id.tv_commodity_amount);
		holder.tv_commodity_price = (TextView)view1.findViewById(R.id.tv_commodity_price);
		view1.setTag(holder);
		}
		SceneItem sceneItem = items.get(position);
		Product product = sceneItem.getProduct();
		holder.tv_commodity_name.setText(product.getCommodity_name());
		String spc = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
		// An empty parsed specification shows only the unit name. For example, spec text "L" with
		// unit "box" becomes "L/box", which is shown as "(L/box)".
		String specifications = CheckEmptyUtils.isEmpty(spc)?product.getCommodity_unit().getName():spc+"/"+product.getCommodity_unit().getName();
		holder.textview_commodity_specification.setText("("+specifications+")");
		// Unit type 1 goes through CommonMethod.div with 100.0 and number formatting, so
		// fractional quantities survive. Other types divide num by 100 directly, so num 300 shows
		// "×3".
		if(sceneItem.getProduct().getCommodity_unit().getType()==1){//非计件
			holder.tv_commodity_amount.setText("×"+CommonMethod.formatCommNumToString(CommonMethod.div(sceneItem.getNum(), 100.0)));
		}else{
			holder.tv_commodity_amount.setText("×"+sceneItem.getNum()/100);
		}
		// The discount is subtracted before the cast, and the cast to double keeps cents in the
		// division. For example, total 1250 with discount 250 gives 10.0, which is then formatted.
		holder.tv_commodity_price.setText(CommonMethod.formatToString((double)(sceneItem.getTotal_price() - sceneItem.getDiscount())/100));
		return view1;
	}

	class ViewHolder{
		TextView tv_commodity_name;
		TextView textview_commodity_specification;
		TextView tv_commodity_amount;
		TextView tv_commodity_price;
	}

}
