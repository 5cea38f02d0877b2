/*
 * Shows a finished order: the paid amount and change passed in by the caller, and the order's line
 * items fetched from the server by order id. onCreate reads the extras, injects the views and,
 * when an order id is present, shows a progress dialog and starts the request. OnGetOrderDetail
 * then dismisses the dialog and either adds one row per commodity or shows the failure message.
 * The isVip flag chooses member or regular prices for each row and for the total.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_GetOrderDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderDetail;

import java.util.Iterator;
import java.util.List;

public class Activity_Order_Detail extends Activity_Base {
	private String change;
	private String amount;
	private String orderid;
	@ViewInject(R.id.order_detail_linearLayout_root)
	private LinearLayout order_detail_linearLayout_root;
	@ViewInject(R.id.order_detail_id_tv_pay_amount)
	private TextView order_detail_id_tv_pay_amount;
	@ViewInject(R.id.order_detail_id_tv_zhaoling_amount)
	private TextView order_detail_id_tv_zhaoling_amount;
	@ViewInject(R.id.order_detail_id_tv_commodityCount)
	private TextView order_detail_id_tv_commodityCount;
	@ViewInject(R.id.order_detail_id_tv_commodityAmount)
	private TextView order_detail_id_tv_commodityAmount;
	@ViewInject(R.id.order_detail_linearLayout_content)
	private LinearLayout order_detail_linearLayout_content;
	@ViewInject(R.id.order_detail_linearLayout_zhaoLing)
	private LinearLayout order_detail_linearLayout_zhaoLing;

	private WebUtil_GetOrderDetail webUtil_GetOrderList;
	private UserInfo userInfo;
	private LayoutInflater inflater;
	private GlobalInfo globalInfo;
	private CustomerControl_ProgressBar progress;
	/**
	 * Chooses member prices over regular ones for rows and total.
	 */
	private boolean isVip;
	private String pay_type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		setActionBar();
		Intent intent = getIntent();
		change = intent.getStringExtra("change");
		amount = intent.getStringExtra("amount");
		orderid = intent.getStringExtra("orderid");
		isVip=intent.getBooleanExtra("isVip", false);
		pay_type = intent.getStringExtra("pay_type");
		// Must come before the injected views are used below, or those fields would still be null.
		ViewUtils.inject(this);
		globalInfo=(GlobalInfo)getApplication();
		globalInfo.addActivityToAllActivitys(this);
		userInfo=globalInfo.getCurrentUserInfo();
		
		// With no order id no request is made, progress is never created, and only the passed
		// amounts are shown.
		if(!TextUtils.isEmpty(orderid)){
			showProgressbar();
			inflater=getLayoutInflater();
			webUtil_GetOrderList=new WebUtil_GetOrderDetail(this, new OnGetOrderDetail());
			webUtil_GetOrderList.getOrderDetaile(orderid);
		}
		// The change row is shown only when pay_type equals this exact literal.
		if ("现金".equals(pay_type)) {
			order_detail_linearLayout_zhaoLing.setVisibility(View.VISIBLE);
		}else{
			order_detail_linearLayout_zhaoLing.setVisibility(View.GONE);
		}
		
		// The change and paid amount are displayed as the text passed in, with no formatting.
		order_detail_id_tv_zhaoling_amount.setText(change);
		order_detail_id_tv_pay_amount.setText(amount);
	}
	
	//显示提示信息
	private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	//显示进度条
	private void showProgressbar(){
		// Kept in a field so each callback can dismiss it.
		progress=CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View actionbarLayout = actionBar.getCustomView();
		((TextView) actionbarLayout.findViewById(R.id.textview_actinbar_title)).setText(R.string.dingdan_detaile);
		actionbarLayout.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
	}
	
	class OnGetOrderDetail implements Interface_GetOrderDetail{
		@Override
		public void onGetorderDetailSuccess(Order order) {
			progress.dismiss();
			int num=order.getCommodity_num();
			// With a count of zero the content area is hidden and no rows are built.
			if (num>0) {
				
				order_detail_linearLayout_content.setVisibility(View.VISIBLE);
				
				List<Commodity> commoditys=order.getCommodity();
				Iterator<Commodity> iterator=commoditys.iterator();
				while(iterator.hasNext()){
					Commodity commodity=iterator.next();
					
					String commodityName=commodity.getCommodity_name();
					
					// Each commodity gets its own inflated row, added to the root layout below.
					View v=inflater.inflate(R.layout.activity_orderdetail_commodity_item,null);
					TextView textView=((TextView)v.findViewById(R.id.activity_orderDetail_orderitem_id_name));
					textView.setText(commodityName);
					
					TextView commoditySpec=((TextView)v.findViewById(R.id.activity_orderDetail_orderitem_id_specification));
					
					if(!TextUtils.isEmpty(commodity.getSpecification())){
						commoditySpec.setText(commodity.getSpecification());
					}else{
						commoditySpec.setText("");
					}
					
					TextView commodityPrice=((TextView)v.findViewById(R.id.activity_orderDetail_orderitem_id_price));
					if (isVip) {
						// Prices are divided by 100.0 before formatting; e.g. 1250 becomes 12.5.
						commodityPrice.setText(CommonMethod.formatToString(commodity.getVip_price()/100.0));
					}else{
						commodityPrice.setText(CommonMethod.formatToString(commodity.getPrice()/100.0));
					}
					
					TextView commodityNumber=((TextView)v.findViewById(R.id.activity_orderDetail_orderitem_id_number));
					commodityNumber.setText(commodity.getNumber()+"");
					
					TextView commodityMemo=((TextView)v.findViewById(R.id.activity_orderDetail_orderitem_id_memo));
					// The memo line is hidden when empty, so rows without a memo take less space.
					if(TextUtils.isEmpty(commodity.getMemo())){
						commodityMemo.setVisibility(View.GONE);
					}else{
						commodityMemo.setVisibility(View.VISIBLE);
						commodityMemo.setText(commodity.getMemo());
					}
					
					order_detail_linearLayout_root.addView(v);
				}
				// Hides the divider line in the root's child at index size − 1 of the commodity
				// list.
				View line=order_detail_linearLayout_root.getChildAt(commoditys.size()-1).findViewById(R.id.activity_orderDetail_orderitem_id_line);
				line.setVisibility(View.GONE);
				if (isVip) {
					order_detail_id_tv_commodityAmount.setText(CommonMethod.formatToString(order.getVip_total()));
				}else{
					// The regular total is divided by 100.0 before formatting, like the row
					// prices.
					order_detail_id_tv_commodityAmount.setText(CommonMethod.formatToString(order.getTotal()/100.0));
				}
				order_detail_id_tv_commodityCount.setText(order.getCommodity_num()+"");
			}else{
				order_detail_linearLayout_content.setVisibility(View.GONE);
			}
		}
		@Override
		public void onGetorderDetailFaild(String message) {
			// The dialog is dismissed before the message is shown, so the two do not overlap.
			progress.dismiss();
			showAlertDialog_SingleModel(message);
		}
	}
	
}
