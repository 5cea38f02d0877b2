/*
 * Lists a stocktaking bill grouped by commodity. Each row is one key of the map passed in, and the
 * row takes its name, picture and category from the first StockBillsItem in that key's list. A row
 * scales the counted quantity by the minimum-unit conversion and compares it with the snapshot's
 * stored quantity: a gain shows in tv_num with a plus sign and a loss shows in tv_price. A group
 * with several items gets one child view per specification, and its header then shows the summed
 * gains and losses. buffer and categoryList fill as rows are bound, pick which row shows the
 * category header, and are reset only by setList.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.ProductSnapshot;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.wechat.ui.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Adapter_List_StocktakingUpdata extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Key to the items that share one row; each key's list must hold at least one item, because
	 * setData reads element 0 before any size check.
	 */
	private Map<String, List<StockBillsItem>> map;
	private Context context;
	/**
	 * Holds each category id already seen as ",id,", so the commas stop id 1 from matching inside
	 * id 12.
	 */
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Commodity ids of the rows chosen to carry the category header, one per category: the first
	 * row bound for that category.
	 */
	private List<String> categoryList = new ArrayList<String>();
	private CommmClickListner clickListner;
	/**
	 * Map keys in the map's iteration order; adapter positions index this list.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Replaces the data and clears the category tracking, so headers are chosen again during the
	 * next binding pass.
	 */
	public void setList(Map<String, List<StockBillsItem>> map){
		this.map=map;
		list.clear();
		list.addAll(map.keySet());
		categoryList.clear();
		buffer.delete(0, buffer.length());
		notifyDataSetChanged();
	}
	public Adapter_List_StocktakingUpdata(Context context,Map<String, List<StockBillsItem>> map) {
		layoutInflater = LayoutInflater.from(context);
		this.context=context;
		this.map=map;
		list.addAll(map.keySet());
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
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		if (convertView != null) {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.activity_stockbillsdetail_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_category=(TextView) view.findViewById(R.id.tv_category);
			viewHolder.iv_img=(ImageView) view.findViewById(R.id.iv_img);
			viewHolder.tv_name =(TextView) view.findViewById(R.id.tv_name);
			viewHolder.tv_num =(TextView) view.findViewById(R.id.tv_num);
			viewHolder.tv_price =(TextView) view.findViewById(R.id.tv_price);
			viewHolder.iv_right=(ImageView) view.findViewById(R.id.iv_right);
			viewHolder.lv_top=(LinearLayout) view.findViewById(R.id.lv_top);
			viewHolder.lv_subData=(LinearLayout) view.findViewById(R.id.lv_subData);
			view.setTag(viewHolder);
		}
		setData(viewHolder,position);
		return view;
	}

	/**
	 * Binds one group row; for multi-item groups, the quantity fields set from the first item are
	 * overwritten by the summed totals at the end.
	 */
	private void setData(ViewHolder viewHolder, final int position) {
		final List<StockBillsItem> itemList = map.get(list.get(position));
		final StockBillsItem stockBillsItem = itemList.get(0);
		ProductSnapshot product = stockBillsItem.getCommodity();
		final String commodityid = product.getCommodityid();
		String categoryName = product.getCategory_name();
		String categoryid = product.getCategoryid();
		String commodityName = product.getCommodity_name();
		// buffer persists between calls, so the header goes to whichever row of a category is
		// bound first after setList, which need not be the topmost row.
		if (buffer.indexOf(","+categoryid+",")==-1) {//用于判断商品分类是否重复
			buffer.append(","+categoryid+",");
			categoryList.add(commodityid);
		}
		if (categoryList.contains(commodityid)) {
			viewHolder.tv_category.setText(categoryName);
			viewHolder.tv_category.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_category.setVisibility(View.GONE);
		}
		Glide.with(context).load(CommonMethod.downloadImg(stockBillsItem.getCommodity().getImage(), 300))
		.transform(new GlideRoundTransform(context, 10))
		.error(R.drawable.shangpin_moren).into(viewHolder.iv_img);
		viewHolder.tv_name.setText(commodityName);
		viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.red_warn));
		// Counted quantity in the snapshot's scale: num 300 with conversion 20000 gives
		// 300*20000/10000 = 600; against a stored 400, type 0 shows the difference 200/100 = 2 as
		// "+2" followed by the minimum unit name.
		final long stocknum = stockBillsItem.getNum()*stockBillsItem.getMin_unit_conversion()/10000;//剩余库存
		if (stockBillsItem.getNum()>=0&&stocknum!= product.getNum()) {
			String pys = (stockBillsItem.getType()==0?(stocknum-product.getNum())/100+"":CommonMethod.formatToString((stocknum-product.getNum())/100.0))+product.getMin_unitname();
			// A loss keeps the minus sign from the subtraction, so tv_price needs no prefix.
			if (stocknum>product.getNum()) {//盘盈
				viewHolder.tv_num.setText("+"+pys);//盘盈
				viewHolder.tv_price.setText("");
			} else {//盘亏
				viewHolder.tv_num.setText("");
				viewHolder.tv_price.setText(pys);
			}
		} else {
			viewHolder.tv_num.setText("");
			viewHolder.tv_price.setText("");
		}
		// Recycled rows still hold child views from their previous group, so these are removed
		// before rebuilding.
		viewHolder.lv_subData.removeAllViews();
		if (itemList != null && itemList.size() > 0) {
			if (itemList.size()==1) {
				viewHolder.iv_right.setVisibility(View.VISIBLE);
				// The handler calls clickListner without a null check, so setCommmClickListner
				// must be called before a single-item row is tapped.
				viewHolder.lv_top.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						clickListner.onCommmClickListner(stockBillsItem);
					}
				});
			} else {
				viewHolder.lv_top.setClickable(false);//多规格父布局不可点击
				long stocktakingMore=0;//盘盈
				long stocktakingLost=0;//盘亏
				viewHolder.iv_right.setVisibility(View.INVISIBLE);
				// Each item gets its own inflated child, and a tap on it reports that item;
				// differences are added to the totals, gains as positive values and losses as
				// negative ones.
				for (final StockBillsItem billsItem : itemList) {
					ProductSnapshot productSnapshot = billsItem.getCommodity();
					View view_c = layoutInflater.inflate(R.layout.item_stockbills_com, null);
					TextView speci = (TextView) view_c.findViewById(R.id.tv_specification);
					TextView num = (TextView) view_c.findViewById(R.id.tv_num);
					TextView price = (TextView) view_c.findViewById(R.id.tv_price);
					price.setTextColor(context.getResources().getColor(R.color.red_warn));
					speci.setText(CommonMethod.parsJsonStringToString(billsItem.getSpecifications(), ","));
					long itemStocknum = billsItem.getNum()*billsItem.getMin_unit_conversion()/10000;
					// A num of -1 or a negative scaled quantity leaves the child blank and out of
					// the totals.
					if (billsItem.getNum()!=-1&&itemStocknum>=0&&itemStocknum != productSnapshot.getNum()) {
						if (itemStocknum>productSnapshot.getNum()) {//盘盈
							stocktakingMore += itemStocknum-productSnapshot.getNum();
							if (billsItem.getType()==0) {//不拆零
								if (billsItem.getMin_unit_conversion()!=0) {
									// Converts the difference back to the item's own unit: a
									// difference of 600 with conversion 20000 gives
									// 600*10000/100/20000 = 3; a zero conversion falls back to
									// diff/100 because long division by zero would throw.
									num.setText("+" + (itemStocknum-productSnapshot.getNum())*10000/100/billsItem.getMin_unit_conversion() + billsItem.getUnit_name());
								}else {
									num.setText("+" + (itemStocknum-productSnapshot.getNum())/100 + billsItem.getUnit_name());
								}
							} else {//拆零
								if (billsItem.getMin_unit_conversion()!=0) {
									num.setText("+" + CommonMethod.formatToString((itemStocknum-productSnapshot.getNum())*10000/100.0/billsItem.getMin_unit_conversion()) + billsItem.getUnit_name());
								} else {
									num.setText("+" + CommonMethod.formatToString((itemStocknum-productSnapshot.getNum())/100.0) + billsItem.getUnit_name());
								}
							}
							price.setText("");
						} else {//盘亏
							stocktakingLost += itemStocknum-productSnapshot.getNum();
							if (billsItem.getType()==0) {//不拆零
								if (billsItem.getMin_unit_conversion()!=0) {
									price.setText((itemStocknum-productSnapshot.getNum())*10000/100/billsItem.getMin_unit_conversion() + billsItem.getUnit_name());
								}else {
									price.setText((itemStocknum-productSnapshot.getNum())/100 + billsItem.getUnit_name());
								}
							} else {//拆零
								if (billsItem.getMin_unit_conversion()!=0) {
									price.setText( CommonMethod.formatToString((itemStocknum-productSnapshot.getNum())*10000/100.0/billsItem.getMin_unit_conversion()) + billsItem.getUnit_name());
								} else {
									price.setText( CommonMethod.formatToString((itemStocknum-productSnapshot.getNum())/100.0) + billsItem.getUnit_name());
								}
							}
							num.setText("");
						}
					} else {
						num.setText("");
						price.setText("");
					}
					view_c.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							clickListner.onCommmClickListner(billsItem);
						}
					});
					viewHolder.lv_subData.addView(view_c);
				}
				// The totals use the first item's type and the snapshot's minimum unit name; a
				// total of zero leaves its field empty.
				if (stockBillsItem.getType()==0) {
					viewHolder.tv_num.setText(stocktakingMore>0?"+"+stocktakingMore/100+product.getMin_unitname():"");
					viewHolder.tv_price.setText(stocktakingLost==0?"":stocktakingLost/100+product.getMin_unitname());
				} else {
					viewHolder.tv_num.setText(stocktakingMore>0?"+"+CommonMethod.formatToString(stocktakingMore/100.0)+product.getMin_unitname():"");
					viewHolder.tv_price.setText(stocktakingLost==0?"":CommonMethod.formatToString(stocktakingLost/100.0)+product.getMin_unitname());
				}
			}
		}
	}
	class ViewHolder{
		TextView tv_category;
		ImageView iv_img;
		TextView tv_name;
		TextView tv_num;
		TextView tv_price;
		ImageView iv_right;
		LinearLayout lv_top;
		LinearLayout lv_subData;
	}

	public interface CommmClickListner{
		public void onCommmClickListner(StockBillsItem entity);
	}

	public void setCommmClickListner(CommmClickListner listner){
		this.clickListner = listner;
	}
}
