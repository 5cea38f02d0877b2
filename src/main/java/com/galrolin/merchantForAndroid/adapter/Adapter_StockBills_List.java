/*
 * Binds a list of StockBills to list rows that show type, id, status, counterparty, quantity,
 * total price, employee and date. getView inflates a row and caches its views in a ViewHolder on
 * first use, then setData fills it and setStatus recolors it by bill status. Colors are resolved
 * once in the constructor and reused for every row. Both the constructor and setListStockBills
 * turn a null list into an empty one, and setListStockBills redraws after swapping the data.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SelfFishLinearLayout;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_StockBills_List extends BaseAdapter {

	/** 数据源 */
	private List<StockBills> listStockBills;
	/** 上下文 */
	private Context context;
	/** 布局填充器 */
	private LayoutInflater layoutInflater;

	/**
	 * Color ints resolved from resources in the constructor, so binding a row does no lookup for
	 * them.
	 */
	private int gray;
	private int white;
	private int blue;
	private int orange;
	private int textRight;
	private int red;

	@SuppressWarnings("deprecation")
	public Adapter_StockBills_List(Context context, List<StockBills> listStockBills) {
		super();
		// Null becomes an empty list, keeping size and get calls valid.
		this.listStockBills = listStockBills == null ? new ArrayList<StockBills>() : listStockBills;
		this.layoutInflater = LayoutInflater.from(context);
		this.context=context;

		blue=context.getResources().getColor(R.color.green_login);//蓝色

		orange=context.getResources().getColor(R.color.orange_record);//橙色

		white=context.getResources().getColor(R.color.white);//空白
		gray=context.getResources().getColor(R.color.recharge_listitem_nomal);//灰色

		textRight=context.getResources().getColor(R.color.text_right_color);//右边数据栏颜色

		red=context.getResources().getColor(R.color.red_warn);////红色
	}

	//设置数据
	public void setListStockBills(List<StockBills> listStockBills) {
		this.listStockBills = listStockBills == null ? new ArrayList<StockBills>() : listStockBills;
		// Callers need not notify; this redraws with the new list.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listStockBills.size();
	}

	@Override
	public Object getItem(int position) {
		return listStockBills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row already carries its ViewHolder as its tag; a new row is inflated and its
		// views looked up only once.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = layoutInflater.inflate(R.layout.stockbills_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.linearLayou_root = (LinearLayout) convertView.findViewById(R.id.linearLayou_root);
			viewHolder.linearLayout_content=(SelfFishLinearLayout)convertView.findViewById(R.id.linearLayout_content);

			viewHolder.tv_stockBillsName=(FontTextView)convertView.findViewById(R.id.tv_stockBillsName);
			viewHolder.tv_stockBillsStatus=(FontTextView)convertView.findViewById(R.id.tv_stockBillsStatus);
			viewHolder.tv_stockBillsId=(FontTextView)convertView.findViewById(R.id.tv_stockBillsId);
			viewHolder.tv_supplierName=(FontTextView)convertView.findViewById(R.id.tv_supplierName);
			viewHolder.tv_stockBillsCommodity_num=(FontTextView)convertView.findViewById(R.id.tv_stockBillsCommodity_num);
			viewHolder.tv_stockBillsCommodity_count=(FontTextView)convertView.findViewById(R.id.tv_stockBillsCommodity_count);
			viewHolder.tv_stockBillsCommodity_total=(FontTextView)convertView.findViewById(R.id.tv_stockBillsCommodity_total);
			viewHolder.tv_employeName=(FontTextView)convertView.findViewById(R.id.tv_employeName);
			viewHolder.tv_date=(FontTextView)convertView.findViewById(R.id.tv_date);

			viewHolder.tv_stockBillsCommodity_ntag=(FontTextView)convertView.findViewById(R.id.tv_stockBillsCommodity_ntag);
			viewHolder.tv_stockBillsCommodity_num_tag=(FontTextView)convertView.findViewById(R.id.tv_stockBillsCommodity_num_tag);
			viewHolder.tv_stockBillsCommodity_count_tag=(FontTextView)convertView.findViewById(R.id.tv_stockBillsCommodity_count_tag);

			// 给convertView设置标签
			convertView.setTag(viewHolder);
		}
		setData(viewHolder,position);
		return convertView;
	}

	/**
	 * 设置数据
	 * @param viewHolder
	 * @param position
	 */
	private void setData(ViewHolder viewHolder,int position){
		StockBills stockBills=listStockBills.get(position);
		viewHolder.tv_stockBillsName.setText(stockBills.getStockbill_type()+"单");
		// Bill type 0 uses the green_login color and type 1 the orange one; other values set no
		// root color.
		if(stockBills.getBill_type()==0){
			viewHolder.linearLayou_root.setBackgroundColor(blue);
		}else if(stockBills.getBill_type()==1){
			viewHolder.linearLayou_root.setBackgroundColor(orange);
		}
		viewHolder.tv_stockBillsId.setText("No"+stockBills.getStockbillid());
		setStatus(viewHolder,stockBills.getStatus());
		viewHolder.tv_supplierName.setText(stockBills.getOther_name());
		// Quantity and price are stored in hundredths: a total_num of 250 shows as ×2.5, and a
		// total_price of 1999 becomes 19.99 before formatToString.
		viewHolder.tv_stockBillsCommodity_count.setText("×"+stockBills.getTotal_num()/100.00);
		viewHolder.tv_stockBillsCommodity_total.setText(" "+CommonMethod.formatToString(stockBills.getTotal_price()/100.00));
		viewHolder.tv_employeName.setText(stockBills.getEmployee_name());
		// The date is held in seconds and formatted with DateUtils pattern 5.
		viewHolder.tv_date.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(),5));

		// The product-count labels and their tags are hidden on every row.
		viewHolder.tv_stockBillsCommodity_ntag.setVisibility(View.GONE);
		viewHolder.tv_stockBillsCommodity_num.setVisibility(View.GONE);

		viewHolder.tv_stockBillsCommodity_num_tag.setVisibility(View.GONE);
		viewHolder.tv_stockBillsCommodity_count_tag.setVisibility(View.GONE);
	}

	/**
	 * 设置状态
	 * @param viewHolder
	 * @param status  0未执行  1 执行  -1 作废
	 */
	private void setStatus(ViewHolder viewHolder,int status){
		// Status 0 and 2 show the undone and toBeSure strings in red, 1 clears the label, and -1
		// grays the content and shows the nullify string; any other value changes nothing.
		switch (status) {
			case 0:
				// The reset runs first, so the red status color is applied after the children are
				// recolored.
				resetSelfLayoutColor(viewHolder);
				viewHolder.tv_stockBillsStatus.setTextColor(red);
				viewHolder.tv_stockBillsStatus.setText("（"+context.getResources().getString(R.string.undone)+"）");
				break;
			case 1:
				resetSelfLayoutColor(viewHolder);
				viewHolder.tv_stockBillsStatus.setText("");
				break;
			case -1:
				viewHolder.linearLayout_content.setBackgroundColor(gray);
				// Children tagged TextView get the tablayout_topline color instead of black.
				viewHolder.linearLayout_content.setChildrensTextRightColorWithTag("TextView",R.color.tablayout_topline,false);
				viewHolder.tv_stockBillsStatus.setText("（"+context.getResources().getString(R.string.nullify)+"）");
				break;
			case 2:
				resetSelfLayoutColor(viewHolder);
				viewHolder.tv_stockBillsStatus.setTextColor(red);
				viewHolder.tv_stockBillsStatus.setText("（"+context.getResources().getString(R.string.toBeSure)+"）");
				break;
			default:
				break;
		}
	}

	/**
	 * Restores the normal look for bills that are not void: white content, black tagged children
	 * and textRight for id and date, undoing any gray left by an earlier void binding of this
	 * recycled row.
	 */
	private void resetSelfLayoutColor(ViewHolder viewHolder){
		viewHolder.linearLayout_content.setBackgroundColor(white);
		viewHolder.linearLayout_content.setChildrensTextRightColorWithTag("TextView",R.color.black,false);
		viewHolder.tv_stockBillsId.setTextColor(textRight);
		viewHolder.tv_date.setTextColor(textRight);
	}

	/**
	 * Caches the row's views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		LinearLayout linearLayou_root;//根布局
		SelfFishLinearLayout linearLayout_content;

		FontTextView tv_stockBillsName;//入库/出库
		FontTextView tv_stockBillsStatus;//状态.未执行呀 作废呀
		FontTextView tv_stockBillsId;//单子id
		FontTextView tv_supplierName;//供应商/仓库

		FontTextView tv_stockBillsCommodity_num;//入库/出库
		FontTextView tv_stockBillsCommodity_count;//入库/出库.数量
		FontTextView tv_stockBillsCommodity_total;//出库/入库总金额

		FontTextView tv_employeName;//操作人
		FontTextView tv_date;//日期

		FontTextView tv_stockBillsCommodity_ntag;//几种商品标识
		FontTextView tv_stockBillsCommodity_num_tag;//几种商品
		FontTextView tv_stockBillsCommodity_count_tag;//上件
	}
}
