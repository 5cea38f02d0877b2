/*
 * Shows one record's payment breakdown as three stacked sections: discounts, payment methods, and
 * a footer with points, verification, print count and memo. Each public entry point reads the
 * record's pay list and sorts every Pay into String-keyed or tag-keyed maps and lists. Those
 * buckets are then passed to a matching private builder, which adds SimpleView, CashView or
 * SimpleListView rows to the fixed containers found during inflation. setdData handles normal
 * records, setAuthData also recomputes totals and highlights flagged items in red, and
 * setdRefunData lists refund amounts. Rows are only added, never removed, so each instance is
 * meant to be filled by a single call.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Card_Detaile;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_Arrears_Other_Pays;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_Cards;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_Cards_Fav;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RefundDetaile_Cards;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Key_Value;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.RecordActivity;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Verify;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * LinearLayout that inflates its own layout and fills the discount, payment and footer containers
 * from a Record_Statements.
 */
public class Record_Statements_Detaile_PayList extends LinearLayout{

	/**
	 * Non-zero pay_type_tag values the builders look up in the tag-keyed map; a tagged Pay whose
	 * tag is none of these four is stored but never rendered.
	 */
	static final int CODE_CASH=1;
	static final int CODE_CARD=2;
	static final int CODE_ZFB=3;
	static final int CODE_WX=4;

	/**
	 * Used to inflate rows, build child views and start the card detail activity from item clicks.
	 */
	private Context context;
	/**
	 * Application object, read in setdData for the current employee's permission list.
	 */
	private GlobalInfo globalInfo;

	/** 优惠列表篮 */
	private ListView listview_cards_fav;
	/**
	 * Discount section container; the builders insert SimpleView rows into it next to the card
	 * list.
	 */
	private LinearLayout lv_record_fav;
	private TextView textview_dis_total;
	/** 优惠底栏 */
	private LinearLayout lv_record_fav_bottom;

	/**
	 * Payment section container; payment rows are inserted into it ahead of its inflated children.
	 */
	private LinearLayout lv_record_other;
	private TextView textview_pay_total;
	private TextView textview_gorss_total;
	/** 其他支付底栏 */
	private LinearLayout lv_record_other_bottom;

	/**
	 * Footer container. It is shown only when at least one of the point, verify, print or memo
	 * rows was turned on.
	 */
	private LinearLayout lv_record_bottom;
	private LinearLayout linearlayout_record_point;
	private TextView textview_record_point;
	private LinearLayout linearlayout_record_verify_type;
	private TextView textview_record_verify_type;
	private LinearLayout linearlayout_record_print_num;
	private TextView textview_record_print_num;
	private LinearLayout lv_memo;
	private TextView textview_memo;
	private LinearLayout llActivityDis;

	/**
	 * Gross-profit row, shown in setdData only for consume records when the employee holds the
	 * required permission.
	 */
	private LinearLayout lv_record_gorss;
	
	

	/**
	 * All three constructors end in initilize, so the child fields are set whatever way the view
	 * is created.
	 */
	public Record_Statements_Detaile_PayList( Context context,  @Nullable AttributeSet attrs,  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}
	

	public Record_Statements_Detaile_PayList( Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}


	public Record_Statements_Detaile_PayList( Context context) {
		super(context);
		initilize(context);
	}
	/**
	 * Inflates the layout with this view as parent, so findViewById resolves the children. The
	 * application context must be a GlobalInfo, otherwise the cast throws ClassCastException.
	 */
	private void initilize(Context context) {
		this.context=context;
		globalInfo=(GlobalInfo) context.getApplicationContext();
		LayoutInflater.from(context).inflate(R.layout.record_statements_detaile_paylist, this);
		llActivityDis=(LinearLayout) findViewById(R.id.ll_activity_dis);
		lv_record_fav=(LinearLayout) findViewById(R.id.lv_record_fav);
		listview_cards_fav=(ListView) findViewById(R.id.listview_cards_fav);
		textview_dis_total=(TextView) findViewById(R.id.textview_dis_total);
		lv_record_fav_bottom=(LinearLayout) findViewById(R.id.lv_record_fav_bottom);

		lv_record_other=(LinearLayout) findViewById(R.id.lv_record_other);
		textview_pay_total=(TextView) findViewById(R.id.textview_pay_total);
		lv_record_other_bottom=(LinearLayout) findViewById(R.id.lv_record_other_bottom);

		lv_record_bottom=(LinearLayout) findViewById(R.id.lv_record_bottom);
		linearlayout_record_point=(LinearLayout) findViewById(R.id.linearlayout_record_point);
		textview_record_point=(TextView) findViewById(R.id.textview_record_point);
		linearlayout_record_verify_type=(LinearLayout) findViewById(R.id.linearlayout_record_verify_type);
		textview_record_verify_type=(TextView) findViewById(R.id.textview_record_verify_type);
		linearlayout_record_print_num=(LinearLayout) findViewById(R.id.linearlayout_record_print_num);
		textview_record_print_num=(TextView) findViewById(R.id.textview_record_print_num);
		lv_memo=(LinearLayout) findViewById(R.id.lv_memo);
		textview_memo=(TextView) findViewById(R.id.textview_memo);

		lv_record_gorss=(LinearLayout) findViewById(R.id.lv_record_gorss);
		textview_gorss_total=(TextView) findViewById(R.id.textview_gorss_total);
	}

	/**
	 * 明细条目项
	 * @param record_statements
	 */
	public void setdData(final Record_Statements record_statements){
		//如果不是消费的话，则不显示优惠和支付的
		if(!"consume".equals(record_statements.getSource_type())){
			lv_record_fav_bottom.setVisibility(View.GONE);
			lv_record_other_bottom.setVisibility(View.GONE);
		}
		// card_fav holds card and coupon discounts, card_other holds balance-card payments and
		// pay_other holds untagged payments of other types. All three keep every Pay, including
		// repeats.
		List<Pay> card_fav = new ArrayList<Pay>();
		List<Pay> card_other = new ArrayList<Pay>();
		List<Pay> pay_other = new ArrayList<Pay>();
		
		boolean showBottom=false;
		
		// Both maps overwrite on a repeated key, so only the last Pay of each type id or tag gets
		// a row. map_fav uses String keys, while map_other mixes String keys ("change", "arrears")
		// with tag keys.
		Map map_fav =new HashMap();
		Map map_other =new HashMap();
		List<Pay> payList=record_statements.getPaylist();
		if(payList!=null && payList.size()>0){
			for(Pay pay:payList){

				if("commodity_discount".equals(pay.getPay_typeid()) ||
						"vip_discount".equals(pay.getPay_typeid()) ||
						"points".equals(pay.getPay_typeid()) ||
						"discount".equals(pay.getPay_typeid()) ||
						"moling".equals(pay.getPay_typeid())){

					map_fav.put(pay.getPay_typeid(), pay);
				}else if(("cards".equals(pay.getPay_typeid()) && ("discount".equals(pay.getType()) || "counts".equals(pay.getType()))) ||
						"coupon".equals(pay.getPay_typeid())){
					card_fav.add(pay);
				}else if("cards".equals(pay.getPay_typeid()) && "balance".equals(pay.getType())){
					// A balance-card Pay whose deduction differs from its payment is listed twice:
					// under discounts for the difference and under payments. For example,
					// deduction 100 and payment 80 puts it in both lists.
					if(pay.getDeduction()!=pay.getPayment()){
						card_fav.add(pay);
					}
					card_other.add(pay);
				}else if("change".equals(pay.getPay_typeid()) || "arrears".equals(pay.getPay_typeid())){
					if("arrears".equals(pay.getPay_typeid())){
					    //把欠账的放进去
						record_statements.setZdy_arrears_amount(pay.getPayment()-pay.getRefund_payment());
					}
					map_other.put(pay.getPay_typeid(), pay);

				}else{
					// A non-zero tag sends the Pay to the tag-keyed map, where setPay gives it its
					// own row if the tag matches a CODE_* constant. A zero tag falls into the
					// generic list.
					if(pay.getPay_type_tag()!=0){
						map_other.put(pay.getPay_type_tag(), pay);
					}else{
						pay_other.add(pay);
					}

				}
			}

			// The footer checks below run only when the pay list is non-empty. With an empty list
			// showBottom stays false, and the footer is hidden even if the record has a memo.
			if(record_statements.getPoints()!=0){
				linearlayout_record_point.setVisibility(View.VISIBLE);
				textview_record_point.setText(record_statements.getPoints()+"");
				showBottom=true;
			}

			Verify verify=record_statements.getVerify();
			// A verification whose type is "authorize" gets no footer row, and neither does one
			// with an empty type.
			if(verify!=null && !CheckEmptyUtils.isEmpty(verify.getType()) && !"authorize".equals(verify.getType())){
			
				linearlayout_record_verify_type.setVisibility(View.VISIBLE);
				textview_record_verify_type.setText(verify.getName());
				showBottom=true;
			}

			if(record_statements.getPrint_num()>0){

				linearlayout_record_print_num.setVisibility(View.VISIBLE);
				textview_record_print_num.setText(record_statements.getPrint_num()+"");
				showBottom=true;
			}

			if(!CheckEmptyUtils.isEmpty(record_statements.getMemo())){
				lv_memo.setVisibility(View.VISIBLE);
				textview_memo.setText(record_statements.getMemo());
				showBottom=true;
			}




		}
		// Footer visibility is decided once, after all four optional rows have been checked.
		if(showBottom){
			lv_record_bottom.setVisibility(View.VISIBLE);
		}else{
			lv_record_bottom.setVisibility(View.GONE);
		}
		//优惠
		if( map_fav.size()>0 || card_fav.size()>0||record_statements.getActivitys().size()>0){
			lv_record_fav.setVisibility(View.VISIBLE);
			/**
			 * 显示优惠信息
			 */
			setFav(map_fav, card_fav, record_statements.getMemberid());
			// Total discount is stored in hundredths, so 1250 is displayed through
			// formatToString(12.5).
			textview_dis_total.setText(CommonMethod.formatToString(record_statements.getTotal_discount()/100.0));


		}else{
			lv_record_fav.setVisibility(View.GONE);
		}
		//支付
		if(map_other.size()>0 ||  card_other.size()>0  || pay_other.size()>0){
			lv_record_other.setVisibility(View.VISIBLE);
			//查看是否有权限获取毛利
			if(globalInfo.getEmployee().getPermissions().contains("c57bfdd8ac")&&"consume".equals(record_statements.getSource_type())){
				lv_record_gorss.setVisibility(View.VISIBLE);

			}else{
				lv_record_gorss.setVisibility(View.GONE);
			}


			setPay(map_other, card_other, pay_other, record_statements.getMemberid());
			textview_pay_total.setText(CommonMethod.formatToString(record_statements.getTotal_payment()/100.0));
			// Profit is also stored in hundredths and divided by 100.0 for display.
			textview_gorss_total.setText(CommonMethod.formatToString(record_statements.getProfit()/100.0));
		}else{
			lv_record_gorss.setVisibility(View.GONE);
		}


	}

	/**
	 * Same bucketing as setdData, but rebuilds the record's discount and payment totals from the
	 * pay list. It also renders activity rows, and auth_type (a "-"-separated list of flagged
	 * items) drives red highlighting.
	 */
	public void setAuthData(final Record_Statements record_statements,String auth_type){
		//如果不是消费的话，则不显示优惠和支付的
		if(!"consume".equals(record_statements.getSource_type())){
			lv_record_fav_bottom.setVisibility(View.GONE);
			lv_record_other_bottom.setVisibility(View.GONE);
		}
		List<Pay> card_fav = new ArrayList<Pay>();
		List<Pay> card_other = new ArrayList<Pay>();
		List<Pay> pay_other = new ArrayList<Pay>();

		boolean showBottom=false;

		Map map_fav =new HashMap();
		Map map_other =new HashMap();
		//用于统计订单本来的信息
		double total_dis=0.0;
		double total_other=0.0;

		List<Pay> payList=record_statements.getPaylist();
		if(payList!=null && payList.size()>0){
			for(Pay pay:payList){

				if("commodity_discount".equals(pay.getPay_typeid())||
						"vip_discount".equals(pay.getPay_typeid()) ||
						"points".equals(pay.getPay_typeid()) ||
						"discount".equals(pay.getPay_typeid())||
						"moling".equals(pay.getPay_typeid())){
					map_fav.put(pay.getPay_typeid(), pay);
					// Plain discounts count their payment, while card and coupon discounts below
					// count their deduction.
					total_dis+=pay.getPayment();
				}else if(("cards".equals(pay.getPay_typeid()) && ("discount".equals(pay.getType()) || "counts".equals(pay.getType()))) ||
						"coupon".equals(pay.getPay_typeid())){
					card_fav.add(pay);
					total_dis+=pay.getDeduction();
				}else if("cards".equals(pay.getPay_typeid()) && "balance".equals(pay.getType())){
					if(pay.getDeduction()!=pay.getPayment()){
						card_fav.add(pay);
						// Only the part of a balance-card charge not actually paid counts as
						// discount. With deduction 100 and payment 80, 20 is added here and 80 to
						// total_other.
						total_dis+=(pay.getDeduction()-pay.getPayment());
					}
					card_other.add(pay);
					total_other+=pay.getPayment();
				}else if("change".equals(pay.getPay_typeid()) || "arrears".equals(pay.getPay_typeid())){
					if("arrears".equals(pay.getPay_typeid())){
						//把欠账的放进去
						record_statements.setZdy_arrears_amount(pay.getPayment()-pay.getRefund_payment());
					}
					map_other.put(pay.getPay_typeid(), pay);
					total_other+=pay.getPayment();

				}else{
					if(pay.getPay_type_tag()!=0){
						map_other.put(pay.getPay_type_tag(), pay);
						//现金按金额扣除抹零和找零计算
						if(pay.getPay_type_tag()==CODE_CASH){
							total_other=total_other+(pay.getAmount()-pay.getRest_moling()/100.0-pay.getRest());
						}else{
							total_other+=pay.getPayment();
						}

					}else{
						pay_other.add(pay);
						total_other+=pay.getPayment();
					}

				}
			}

			//将统计的数据set进record_statements
			record_statements.setTotal_discount((long)CommonMethod.getValues(total_dis, 100.0));
			record_statements.setTotal_payment((long)CommonMethod.getValues(total_other, 100.0));

			// These footer checks match setdData and also run only for a non-empty pay list.
			if(record_statements.getPoints()!=0){
				linearlayout_record_point.setVisibility(View.VISIBLE);
				textview_record_point.setText(record_statements.getPoints()+"");
				showBottom=true;
			}

			Verify verify=record_statements.getVerify();
			if(verify!=null && !CheckEmptyUtils.isEmpty(verify.getType()) && !"authorize".equals(verify.getType())){

				linearlayout_record_verify_type.setVisibility(View.VISIBLE);
				textview_record_verify_type.setText(verify.getName());
				showBottom=true;
			}

			if(record_statements.getPrint_num()>0){

				linearlayout_record_print_num.setVisibility(View.VISIBLE);
				textview_record_print_num.setText(record_statements.getPrint_num()+"");
				showBottom=true;
			}

			if(!CheckEmptyUtils.isEmpty(record_statements.getMemo())){
				lv_memo.setVisibility(View.VISIBLE);
				textview_memo.setText(record_statements.getMemo());
				showBottom=true;
			}
		}
		if(showBottom){
			lv_record_bottom.setVisibility(View.VISIBLE);
		}else{
			lv_record_bottom.setVisibility(View.GONE);
		}

		//添加折扣信息
		List<RecordActivity> activities = record_statements.getActivitys();
		// Inflates one row per activity into llActivityDis. The activity's messages are joined
		// with no separator, and the info text is hidden when the joined text is empty or the
		// messages are null.
		for (RecordActivity activity : activities) {
			View view = LayoutInflater.from(context).inflate(R.layout.layout_activity_dis_item, null);
			FontTextView tvActivityName = (FontTextView) view.findViewById(R.id.tv_activity_name);
			FontTextView tvActivityInfo = (FontTextView) view.findViewById(R.id.tv_activity_info);
			tvActivityName.setText(activity.getName());
			StringBuilder info = new StringBuilder();
			if (!CheckEmptyUtils.isNull(activity.getMessages())) {
				for (String s : activity.getMessages()) {
					info.append(s);
				}
			}
			if (info.length() == 0) {
				tvActivityInfo.setVisibility(GONE);
			} else {
				tvActivityInfo.setText(info.toString());
			}
			llActivityDis.addView(view);
		}

		//优惠
		if( map_fav.size()>0 || card_fav.size()>0||record_statements.getActivitys().size()>0){
			lv_record_fav.setVisibility(View.VISIBLE);
			/**
			 * 显示优惠信息
			 */
			setAuthFav(map_fav, card_fav,auth_type);
			textview_dis_total.setText(CommonMethod.formatToString(record_statements.getTotal_discount()/100.0));


		}else{
			lv_record_fav.setVisibility(View.GONE);
		}
		//支付
		if(map_other.size()>0 ||  card_other.size()>0  || pay_other.size()>0){
			lv_record_other.setVisibility(View.VISIBLE);
			setAuthPay(map_other, card_other, pay_other,auth_type);
			textview_pay_total.setText(CommonMethod.formatToString(record_statements.getTotal_payment()/100.0));
		}else{
			lv_record_other.setVisibility(View.GONE);
		}


	}

	/**
	 * Builds the payment rows for the authorization view. Each row goes in at index 0, so the last
	 * row added ends up on top: change, untagged pays, balance cards, then tags 4, 3, 2, arrears
	 * and cash at the bottom.
	 */
	private void setAuthPay(Map map_other,List<Pay> card_other,List<Pay> pay_other,String auth_type){
		List<String> auth_type_list = new ArrayList<String>();
		// "arrears-discount" splits into ["arrears", "discount"]. An empty auth_type leaves the
		// list empty, so nothing is highlighted.
		if(!CheckEmptyUtils.isEmpty(auth_type)){
			String[] auth_type_sp = auth_type.split("-");
			auth_type_list = Arrays.asList(auth_type_sp);
		}
		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_CASH)){
			CashView cashView=new CashView(context);
			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_CASH);
			cashView.setData(pay);
			lv_record_other.addView(cashView, 0);
		}
		
		//欠账
		if(map_other.containsKey("arrears")){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get("arrears");
			// The arrears row shows the Pay's own type label followed by its payment; it turns red
			// when "arrears" is flagged.
			simpleView.setData(pay.getPay_type()+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			if(auth_type_list.contains("arrears")){
				simpleView.setTextColor(context.getResources().getColor(R.color.red_warn));
			}
			lv_record_other.addView(simpleView, 0);
		}
		
		
		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_CARD)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_CARD);
			simpleView.setData(pay.getPay_type()+"付款"+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_other.addView(simpleView, 0);
		}
		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_ZFB)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_ZFB);
			simpleView.setData(pay.getPay_type()+"付款"+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_other.addView(simpleView, 0);
		}
		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_WX)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_WX);
			simpleView.setData(pay.getPay_type()+"付款"+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_other.addView(simpleView, 0);
		}
		if(card_other!=null && card_other.size()>0){
			Adapter_ListView_RecordDetaile_Cards adapter_ListView_RecordDetaile_Cards= new Adapter_ListView_RecordDetaile_Cards(context, card_other);
			// Card rows here are display only: setNoClick is set and no item listener is attached,
			// unlike setPay.
			adapter_ListView_RecordDetaile_Cards.setNoClick(true);
			SimpleListView simpleListView= new SimpleListView(context);
			simpleListView.setAdapter(adapter_ListView_RecordDetaile_Cards);
			lv_record_other.addView(simpleListView, 0);
		}
		if(pay_other!=null && pay_other.size()>0){
			Adapter_Auth_Arrears_Other_Pays adapter_Auth_RefundOther_Pays= new Adapter_Auth_Arrears_Other_Pays(context, pay_other);
			SimpleListView simpleListView= new SimpleListView(context);
			simpleListView.setAdapter(adapter_Auth_RefundOther_Pays);
			lv_record_other.addView(simpleListView, 0);
		}
		//零钱
		if(map_other.containsKey("change")){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get("change");
			// Shows the change used and the remainder, before_payment − payment. For example,
			// before 200 and payment 50 shows 50 used with 150 left.
			simpleView.setData(pay.getPay_type()+"使用"+"\u2000"+CommonMethod.formatToString(pay.getPayment())
					+"，余"+"\u2000"+CommonMethod.formatToString(pay.getBefore_payment()-pay.getPayment()));
			lv_record_other.addView(simpleView, 0);
		}
	}
	
	
	/**
	 * Builds the discount rows for the authorization view. Rows are inserted at index 1, so the
	 * container's first child stays above them and the last row added (commodity discount) comes
	 * just below it.
	 */
	private void  setAuthFav(Map map_fav, List<Pay> card_fav,String auth_type){
		List<String> auth_type_list = new ArrayList<String>();
		if(!CheckEmptyUtils.isEmpty(auth_type)){
			String[] auth_type_sp = auth_type.split("-");
			auth_type_list = Arrays.asList(auth_type_sp);
		}
		
		// Card and coupon discounts fill the fixed card ListView rather than a new child view, and
		// the rows cannot be clicked.
		if(card_fav!=null && card_fav.size()>0){
			Adapter_ListView_RecordDetaile_Cards_Fav adapter_ListView_RecordDetaile_Cards= new Adapter_ListView_RecordDetaile_Cards_Fav(context, card_fav);
			adapter_ListView_RecordDetaile_Cards.setNoClick(true);
			listview_cards_fav.setAdapter(adapter_ListView_RecordDetaile_Cards);
		}
		
		if(map_fav.containsKey("moling")){
			SimpleView simpleView=new SimpleView(context);
			
			Pay pay=(Pay) map_fav.get("moling");
			simpleView.setData(context.getString(R.string.surplus_money)+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_fav.addView(simpleView,1);
		}
		
		if (map_fav.containsKey("discount")) {
			SimpleView simpleView = new SimpleView(context);
			Pay pay = (Pay) map_fav.get("discount");
			simpleView.setData(context.getString(R.string.order_favor) + "\u2000" + CommonMethod.formatToString(pay.getPayment()));
			// Only "discount" and, below, "commoditydiscount" in the flagged list recolor a row.
			// Moling, points and member rows are never highlighted.
			if (auth_type_list.contains("discount")) {
				simpleView.setTextColor(context.getResources().getColor(R.color.red_warn));
			}
			lv_record_fav.addView(simpleView, 1);
		}
		if (map_fav.containsKey("points")) {
			SimpleView simpleView = new SimpleView(context);
			Pay pay = (Pay) map_fav.get("points");
			// Points row: points used, the amount they offset, and the points left (before_num −
			// num). For example, 500 used from 1200 leaves 700.
			simpleView.setData("积分使用" + "\u2000" + pay.getNum() + "抵\u2000" + CommonMethod.formatToString(pay.getDeduction()) + "，余\u2000" + (pay.getBefore_num() - pay.getNum()));
			lv_record_fav.addView(simpleView, 1);
		}
		if (map_fav.containsKey("vip_discount")) {
			SimpleView simpleView = new SimpleView(context);
			Pay pay = (Pay) map_fav.get("vip_discount");
			simpleView.setData(context.getString(R.string.member_favor) + "\u2000" + CommonMethod.formatToString(pay.getPayment()));
			lv_record_fav.addView(simpleView, 1);
		}
		if (map_fav.containsKey("commodity_discount")) {
			SimpleView simpleView = new SimpleView(context);
			Pay pay = (Pay) map_fav.get("commodity_discount");
			simpleView.setData(context.getString(R.string.comm_discount) + "\u2000" + CommonMethod.formatToString(pay.getPayment()));
			if (auth_type_list.contains("commoditydiscount")) {
				simpleView.setTextColor(context.getResources().getColor(R.color.red_warn));
			}
			lv_record_fav.addView(simpleView, 1);
		}
		
	}

	/**
	 * 显示支付信息
	 * @param map_other
	 * @param card_other
	 * @param pay_other
	 * @param memberid
	 */
	private void  setPay(Map map_other,List<Pay> card_other,List<Pay> pay_other,final String memberid){
		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_CASH)){
			CashView cashView=new CashView(context);
			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_CASH);
			cashView.setData(pay);
			lv_record_other.addView(cashView, 0);
		}
		//欠账
		if(map_other.containsKey("arrears")){
			SimpleView simpleView=new SimpleView(context);

			Pay pay=(Pay) map_other.get("arrears");
			simpleView.setData(pay.getPay_type()+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_other.addView(simpleView, 0);
		}

		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_CARD)){
			SimpleView simpleView=new SimpleView(context);

			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_CARD);
			simpleView.setData(pay.getPay_type()+"付款"+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_other.addView(simpleView, 0);
		}
		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_ZFB)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_ZFB);
			simpleView.setData(pay.getPay_type()+"付款"+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_other.addView(simpleView, 0);

		}
		if(map_other.containsKey(Record_Statements_Detaile_PayList.CODE_WX)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get(Record_Statements_Detaile_PayList.CODE_WX);
			simpleView.setData(pay.getPay_type()+"付款"+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_other.addView(simpleView, 0);

		}

		if(card_other!=null && card_other.size()>0){
			final Adapter_ListView_RecordDetaile_Cards adapter_ListView_RecordDetaile_Cards= new Adapter_ListView_RecordDetaile_Cards(context, card_other);
			SimpleListView simpleListView= new SimpleListView(context);
			simpleListView.setAdapter(adapter_ListView_RecordDetaile_Cards);
			// On a click, the adapter item at the clicked position is cast to Key_Value and its
			// key is sent as the card id. The member id and the application class's simple name
			// are sent as well, so the adapter's items must be Key_Value.
			simpleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent intent=new Intent();
					intent.setClass(context, Activity_Card_Detaile.class);
					intent.putExtra("cardid", ((Key_Value) adapter_ListView_RecordDetaile_Cards.getItem(position)).getKey());
					intent.putExtra("memberid", memberid);
					intent.putExtra("className", context.getApplicationContext().getClass().getSimpleName());
					context.startActivity(intent);
				}
			});
			lv_record_other.addView(simpleListView, 0);
		}
		if(pay_other!=null && pay_other.size()>0){
			Adapter_Auth_Arrears_Other_Pays adapter_Auth_RefundOther_Pays= new Adapter_Auth_Arrears_Other_Pays(context, pay_other);
			SimpleListView simpleListView= new SimpleListView(context);
			simpleListView.setAdapter(adapter_Auth_RefundOther_Pays);
			lv_record_other.addView(simpleListView, 0);
		}
		//零钱
		if(map_other.containsKey("change")){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_other.get("change");
			simpleView.setData(pay.getPay_type()+"使用"+"\u2000"+CommonMethod.formatToString(pay.getPayment())
					+"，余"+"\u2000"+CommonMethod.formatToString(pay.getBefore_payment()-pay.getPayment()));
			lv_record_other.addView(simpleView, 0);
		}


	}
	/**
	 * 显示优惠信息
	 * @param map_fav
	 * @param card_fav
	 * @param memberid
	 */
	private void  setFav(Map map_fav, List<Pay> card_fav,final String memberid){

		if(card_fav!=null && card_fav.size()>0){
			final Adapter_ListView_RecordDetaile_Cards_Fav adapter_ListView_RecordDetaile_Cards= new Adapter_ListView_RecordDetaile_Cards_Fav(context, card_fav);

			listview_cards_fav.setAdapter(adapter_ListView_RecordDetaile_Cards);
			// Clicking a card discount opens the card detail screen with the same extras as the
			// payment card list.
			listview_cards_fav.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent intent=new Intent();
					intent.setClass(context, Activity_Card_Detaile.class);
					intent.putExtra("cardid", ((Key_Value) adapter_ListView_RecordDetaile_Cards.getItem(position)).getKey());
					intent.putExtra("memberid", memberid);
					intent.putExtra("className", context.getApplicationContext().getClass().getSimpleName());
					context.startActivity(intent);
				}
			});
		}

		if(map_fav.containsKey("moling")){
			SimpleView simpleView=new SimpleView(context);

			Pay pay=(Pay) map_fav.get("moling");
			simpleView.setData(context.getString(R.string.surplus_money)+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_fav.addView(simpleView,0);
		}
		if(map_fav.containsKey("discount")){
			SimpleView simpleView=new SimpleView(context);

			Pay pay=(Pay) map_fav.get("discount");
			simpleView.setData(context.getString(R.string.order_favor)+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_fav.addView(simpleView,0);
		}
		if(map_fav.containsKey("points")){
			SimpleView simpleView=new SimpleView(context);

			Pay pay=(Pay) map_fav.get("points");
			simpleView.setData("积分使用"+"\u2000"+pay.getNum()+"抵\u2000"+CommonMethod.formatToString(pay.getDeduction())+"，余\u2000"+(pay.getBefore_num()-pay.getNum()));
			lv_record_fav.addView(simpleView,0);
		}
		if(map_fav.containsKey("vip_discount")){
			SimpleView simpleView=new SimpleView(context);

			Pay pay=(Pay) map_fav.get("vip_discount");
			simpleView.setData(context.getString(R.string.member_favor)+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_fav.addView(simpleView,0);
		}
		if(map_fav.containsKey("commodity_discount")){
			SimpleView simpleView=new SimpleView(context);

			Pay pay=(Pay) map_fav.get("commodity_discount");
			simpleView.setData(context.getString(R.string.comm_discount)+"\u2000"+CommonMethod.formatToString(pay.getPayment()));
			lv_record_fav.addView(simpleView,0);
		}
		
	}
	
	
	/**
	 * 退款记录
	 * @param record_statements
	 */
	public void setdRefunData( final Record_Statements record_statements){
		//退款不显示优惠
		lv_record_fav.setVisibility(View.GONE);

		// A memo turns the footer and memo row on. Without one the footer keeps its layout
		// visibility, since this method never hides it.
		if(!CheckEmptyUtils.isEmpty(record_statements.getMemo())){
			lv_record_bottom.setVisibility(View.VISIBLE);
			lv_memo.setVisibility(View.VISIBLE);
			textview_memo.setText(record_statements.getMemo());
		}
		
		lv_record_other_bottom.setVisibility(View.GONE);
		

		Map map_pay =new HashMap();
		
		List<Pay> card_pay = new ArrayList<Pay>();
		List<Pay> zdy_pay = new ArrayList<Pay>();
		


		List<Pay> payList=record_statements.getPaylist();
		if(payList!=null && payList.size()>0){
			for(Pay pay:payList){

				// Refund bucketing: points, change and arrears are keyed by type id, then any
				// non-zero tag wins. A tagged card therefore goes into the map, not card_pay;
				// untagged cards and coupons form the card list and everything else is listed one
				// row per Pay.
				if("points".equals(pay.getPay_typeid()) ||
						"change".equals(pay.getPay_typeid()) || "arrears".equals(pay.getPay_typeid())){

					map_pay.put(pay.getPay_typeid(), pay);

				}else{
					if(pay.getPay_type_tag()!=0){
						map_pay.put(pay.getPay_type_tag(), pay);
					}else if("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())){
						card_pay.add(pay);
					}else{
						zdy_pay.add(pay);
					}

				}
			}

		}

		//支付
		if(map_pay.size()>0 ||  card_pay.size()>0  || zdy_pay.size()>0){
			lv_record_other.setVisibility(View.VISIBLE);
			setRefundPay(map_pay, card_pay,zdy_pay, record_statements.getMemberid());
		}else{
			lv_record_other.setVisibility(View.GONE);
		}


	}
	
	/**
	 * Refund rows are appended with plain addView, so they appear in call order below the
	 * container's existing children: points, change, cards, custom pays, tags 4, 3, 2, arrears,
	 * then cash.
	 */
	private void  setRefundPay(Map map_pay,List<Pay> card_pay,List<Pay> zdy_pay,final String memberid){

		if(map_pay.containsKey("points")){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_pay.get("points");

			// Shows the refunded points count and the amount they offset.
			simpleView.setData("积分退"+pay.getRefund_num()+"，抵"+CommonMethod.formatToString(pay.getDeduction()));
			lv_record_other.addView(simpleView);
		}

		//零钱
		if(map_pay.containsKey("change")){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_pay.get("change");
			simpleView.setData("零钱退"+CommonMethod.formatToString(pay.getPayment())
					+(pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
			lv_record_other.addView(simpleView);
		}
		if(card_pay!=null && card_pay.size()>0){
			// Refund cards use the refund adapter but the same click-through to card detail as the
			// other card lists.
			final Adapter_ListView_RefundDetaile_Cards adapter_ListView_RecordDetaile_Cards= new Adapter_ListView_RefundDetaile_Cards(context, card_pay);
			SimpleListView simpleListView= new SimpleListView(context);
			simpleListView.setAdapter(adapter_ListView_RecordDetaile_Cards);
			simpleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent intent=new Intent();
					intent.setClass(context, Activity_Card_Detaile.class);
					intent.putExtra("cardid", ((Key_Value) adapter_ListView_RecordDetaile_Cards.getItem(position)).getKey());
					intent.putExtra("memberid", memberid);
					intent.putExtra("className", context.getApplicationContext().getClass().getSimpleName());
					context.startActivity(intent);
				}
			});
			lv_record_other.addView(simpleListView);
		}
		
		if(zdy_pay!=null && zdy_pay.size()>0){
			// Unlike the map-based rows, every untagged non-card refund gets its own row, so
			// repeats of one type all appear.
			Iterator<Pay> iterator=zdy_pay.iterator();
			while(iterator.hasNext()){
				Pay pay=iterator.next();
				SimpleView simpleView=new SimpleView(context);
				
				simpleView.setData(pay.getPay_type()
						+"退"+CommonMethod.formatToString(pay.getPayment())
						+(pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
				lv_record_other.addView(simpleView);
			}
		}

		if(map_pay.containsKey(Record_Statements_Detaile_PayList.CODE_WX)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_pay.get(Record_Statements_Detaile_PayList.CODE_WX);
			simpleView.setData(pay.getPay_type()
					+"退"+CommonMethod.formatToString(pay.getPayment())
					+(pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
			lv_record_other.addView(simpleView);
		}
		if(map_pay.containsKey(Record_Statements_Detaile_PayList.CODE_ZFB)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_pay.get(Record_Statements_Detaile_PayList.CODE_ZFB);
			simpleView.setData(pay.getPay_type()
					+"退"+CommonMethod.formatToString(pay.getPayment())
					+(pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
			lv_record_other.addView(simpleView);
		}
		if(map_pay.containsKey(Record_Statements_Detaile_PayList.CODE_CARD)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_pay.get(Record_Statements_Detaile_PayList.CODE_CARD);
			simpleView.setData(pay.getPay_type()
					+"退"+CommonMethod.formatToString(pay.getPayment())
					+(pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
			lv_record_other.addView(simpleView);
		}
		if(map_pay.containsKey("arrears")){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_pay.get("arrears");
			// The arrears refund uses a fixed label instead of the Pay's type label.
			simpleView.setData("赊账退"+CommonMethod.formatToString(pay.getPayment())
					+(pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
			lv_record_other.addView(simpleView);
		}
		if(map_pay.containsKey(Record_Statements_Detaile_PayList.CODE_CASH)){
			SimpleView simpleView=new SimpleView(context);
			Pay pay=(Pay) map_pay.get(Record_Statements_Detaile_PayList.CODE_CASH);
			simpleView.setData(pay.getPay_type()
					+"退"+CommonMethod.formatToString(pay.getPayment())
					+(pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
			lv_record_other.addView(simpleView);
		}
		


	}
	

}
