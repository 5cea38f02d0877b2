/*
 * Fills the commodity section of a record detail screen, a LinearLayout that inflates its own
 * layout once and is then filled by one of three methods: an order, an authorized record statement
 * or a refund. For orders and statements, completionData builds a working item list with added
 * scene-fee and minimum-charge rows. fillCombosAndGetOtherItems then draws each combos activity as
 * its own inflated block and returns the remaining items for the ListView adapter. The third entry
 * of the application's escpos config picks which total and title are shown. The refund path has no
 * combos and always hides the memo, discount and status sections. Amounts and quantities are
 * mostly divided by 100 before display.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_OrderItem;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_Refund_Item;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.AutofitTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivityItem;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Refund_Item;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Some sections are only ever set to GONE here and combo blocks are only appended, so each
 * instance is meant to be filled by one set call; a second call keeps earlier hidden sections and
 * stacks combo blocks again.
 */
public class Record_Statements_Detaile_Commoditys extends LinearLayout{

	/**
	 * Kept from construction for inflating views, reading resources and reaching the GlobalInfo
	 * application that holds the config.
	 */
	private Context context;
	private LinearLayout lv_comm_info;
	private LinearLayout linearlayout_orderitems;
	private ListView listview_commiditys;
	private LinearLayout lv_order_memo;
	private TextView tv_order_memo;
	private TextView textview_total_name;
	private TextView textview_total_num;
	private TextView textview_total_price;
	private LinearLayout lv_order_dis;
	private LinearLayout linearlayout_comm_dis;
	private TextView textview_comm_dis;
	private LinearLayout linearlayout_member_favor;
	private TextView textview_member_favor_payment;
	private TextView textview_favor_total;
	private LinearLayout lv_order_status;
	private TextView tvPriceTitle;
	/**
	 * Receives one inflated block per matched combos activity; nothing here ever removes them.
	 */
	private LinearLayout llCombosContent;
	private LinearLayout llActivityDis;

	/**
	 * Every constructor ends in initilize, so the view works the same whether built in code or
	 * inflated from XML.
	 */
	public Record_Statements_Detaile_Commoditys(Context context) {
		super(context);
		initilize(context);
	}

	
	
	public Record_Statements_Detaile_Commoditys(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}



	public Record_Statements_Detaile_Commoditys(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}



	/**
	 * Inflating with this as the root attaches the layout's children directly to this view, so the
	 * findViewById lookups below resolve against them; this must run before any set method touches
	 * the fields.
	 */
	private void initilize(Context context){
		this.context = context;
		new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutInflater.from(context).inflate(R.layout.record_statements_detaile_commoditys, this);
		lv_comm_info = (LinearLayout) findViewById(R.id.lv_comm_info);
		tvPriceTitle = (TextView) findViewById(R.id.tv_price);
		linearlayout_orderitems = (LinearLayout) findViewById(R.id.linearlayout_orderitems);
		llCombosContent = (LinearLayout) findViewById(R.id.ll_combos_content);
		listview_commiditys = (ListView) findViewById(R.id.listview_commiditys);
		lv_order_memo = (LinearLayout) findViewById(R.id.lv_order_memo);
		tv_order_memo = (TextView) findViewById(R.id.tv_order_memo);
		textview_total_name = (TextView) findViewById(R.id.textview_total_name);
		textview_total_num = (TextView) findViewById(R.id.textview_total_num);
		textview_total_price = (TextView) findViewById(R.id.textview_total_price);
		lv_order_dis = (LinearLayout) findViewById(R.id.lv_order_dis);
        llActivityDis = (LinearLayout) findViewById(R.id.ll_activity_dis);
		linearlayout_comm_dis = (LinearLayout) findViewById(R.id.linearlayout_comm_dis);
		textview_comm_dis = (TextView) findViewById(R.id.textview_comm_dis);
		linearlayout_member_favor = (LinearLayout) findViewById(R.id.linearlayout_member_favor);
		textview_member_favor_payment = (TextView) findViewById(R.id.textview_member_favor_payment);
		textview_favor_total = (TextView) findViewById(R.id.textview_favor_total);
		lv_order_status = (LinearLayout) findViewById(R.id.lv_order_status);
	}
	
	
	/**
	 * Flow: build the item list, draw combos and list the rest, pick the total by price mode, then
	 * toggle the memo, info, discount and status sections.
	 */
	public void setData(Order entity){
		List<OrderItem> liOrderItems = new ArrayList<> ();
		GlobalInfo application = (GlobalInfo) context.getApplicationContext();
		Config config = application.getConfig();
		// Only index 2 is read, as the price mode; get(2) throws if the list has fewer than three
		// entries, and it is reached only when there are items.
		List<String> escposConfig = config.getEscposConfig().getSecond();
		// Runs before the size check so that a scene-fee or minimum-charge row alone still counts
		// as content.
		completionData(entity, liOrderItems);
        int size2 = liOrderItems.size();
        List<OrderActivity> activitys = entity.getActivitys();
        if(size2 > 0){
            // Besides returning the list rows, this call adds combo blocks to llCombosContent as a
            // side effect.
            ArrayList<OrderItem> liActivities = fillCombosAndGetOtherItems(liOrderItems, escposConfig, activitys);

            Adapter_ListView_RecordDetaile_OrderItem comAdapter = new Adapter_ListView_RecordDetaile_OrderItem(context, liActivities);
			listview_commiditys.setAdapter(comAdapter);
			comAdapter.setEscpos(escposConfig);
			String string = escposConfig.get(2);
			// "paidamount" shows total_payment, while "price" and "amount" both show order_total
			// and differ only in the title string; any other mode leaves title and total as
			// inflated. E.g. an order_total of 12345 is passed to formatToString as 123.45.
			if (string.equals("paidamount")) {
				tvPriceTitle.setText(context.getResources().getString(R.string.refund_escpos_pay));
				textview_total_price.setText(CommonMethod.formatToString(entity.getTotal_payment()/100.0));
											
			}else if (string.equals("price")) {
				tvPriceTitle.setText(context.getResources().getString(R.string.refund_escpos_price));
				textview_total_price.setText(CommonMethod.formatToString(entity.getOrder_total()/100.0));
			}else if (string.equals("amount")) {
				tvPriceTitle.setText(context.getResources().getString(R.string.refund_escpos_total));
				textview_total_price.setText(CommonMethod.formatToString(entity.getOrder_total()/100.0));
			}
			
			// Commodity count is scaled down by 100 through CommonMethod.div before formatting,
			// prefixed with a multiplication sign.
			textview_total_num.setText("×"+ CommonMethod.formatToString(CommonMethod.div(entity.getCommodity_num(), 100)));
		}else{
			// The item block is only hidden and never made visible again in this class.
			linearlayout_orderitems.setVisibility(View.GONE);
		}
		
		if (!CheckEmptyUtils.isEmpty(entity.getMemo())) {
			tv_order_memo.setText(entity.getMemo());
		}else{
			lv_order_memo.setVisibility(View.GONE);
		}
		
		// The whole info block disappears only when there are neither item rows nor a memo; either
		// one alone keeps it visible.
		if (liOrderItems.size() == 0 && CheckEmptyUtils.isEmpty(entity.getMemo())) {
			lv_comm_info.setVisibility(View.GONE);
		}else{
			lv_comm_info.setVisibility(View.VISIBLE);
		}
		// Discount and status rows apply only to status 0 or -1; any other status hides both
		// sections.
		if (entity.getStatus() == 0 || entity.getStatus() == -1) {
			// Hidden only when there is no plain discount and no member discount, where a member
			// discount needs both a member id and a non-zero total_vip_discount. E.g. discount 0,
			// member id set, vip discount 500: the section shows with only the member row at 5.00
			// and a total of 5.00.
			if (entity.getDiscount() == 0 && (CheckEmptyUtils.isEmpty(entity.getMemberid()) ||  entity.getTotal_vip_discount() == 0)) {
				lv_order_dis.setVisibility(View.GONE);
			}else{
				lv_order_dis.setVisibility(View.VISIBLE);
				// Sums exactly the values shown in the two rows below, so the total always matches
				// what is displayed.
				double favor_total = 0.00;
				if (entity.getDiscount()!= 0) {
					linearlayout_comm_dis.setVisibility(View.VISIBLE);
					textview_comm_dis.setText(CommonMethod.formatToString(entity.getDiscount()));
					favor_total += entity.getDiscount();
				}else{
					linearlayout_comm_dis.setVisibility(View.GONE);
				}
				if (!CheckEmptyUtils.isEmpty(entity.getMemberid()) && entity.getTotal_vip_discount() != 0) {
					linearlayout_member_favor.setVisibility(View.VISIBLE);
					textview_member_favor_payment.setText(CommonMethod.formatToString(entity.getTotal_vip_discount()/100.0));
					favor_total += entity.getTotal_vip_discount()/100.0;
				}else{
					linearlayout_member_favor.setVisibility(View.GONE);
				}
				textview_favor_total.setText(CommonMethod.formatToString(favor_total));
			}
			// Status -1 additionally reveals the status row; status 0 hides it.
			if (entity.getStatus() == -1) {
				lv_order_status.setVisibility(View.VISIBLE);
			}else{
				lv_order_status.setVisibility(View.GONE);
			}
		}else{
			lv_order_dis.setVisibility(View.GONE);
			lv_order_status.setVisibility(View.GONE);
		}
		
	}


    /**
     * Same layout rules as setData(Order), applied to the statement's consume order, but the
     * displayed total comes from the statement itself. E.g. total 10000 with total_discount 1500
     * shows 85.00 in "paidamount" mode and 100.00 in "price" or "amount" mode.
     */
    public void setAuthData(Record_Statements recordStatements){
        Order entity = recordStatements.getConsume();
        List<OrderItem> liOrderItems = new ArrayList<> ();
        GlobalInfo application = (GlobalInfo) context.getApplicationContext();
        Config config = application.getConfig();
        List<String> escposConfig = config.getEscposConfig().getSecond();
        completionData(entity, liOrderItems);
        int size2 = liOrderItems.size();
        List<OrderActivity> activitys = entity.getActivitys();
        if(size2 > 0){
            ArrayList<OrderItem> liActivities = fillCombosAndGetOtherItems(liOrderItems, escposConfig, activitys);
            Adapter_ListView_RecordDetaile_OrderItem comAdapter = new Adapter_ListView_RecordDetaile_OrderItem(context, liActivities);
            listview_commiditys.setAdapter(comAdapter);
            comAdapter.setEscpos(escposConfig);
            String string = escposConfig.get(2);
            if (string.equals("paidamount")) {
                tvPriceTitle.setText(context.getResources().getString(R.string.refund_escpos_pay));
                textview_total_price.setText(CommonMethod.formatToString((recordStatements.getTotal() - recordStatements.getTotal_discount())/100.0));

            }else if (string.equals("price")) {
                tvPriceTitle.setText(context.getResources().getString(R.string.refund_escpos_price));
                textview_total_price.setText(CommonMethod.formatToString(recordStatements.getTotal()/100.0));
            }else if (string.equals("amount")) {
                tvPriceTitle.setText(context.getResources().getString(R.string.refund_escpos_total));
                textview_total_price.setText(CommonMethod.formatToString(recordStatements.getTotal()/100.0));
            }

            textview_total_num.setText("×"+ CommonMethod.formatToString(CommonMethod.div(entity.getCommodity_num(), 100)));
        }else{
            linearlayout_orderitems.setVisibility(View.GONE);
        }

        if (!CheckEmptyUtils.isEmpty(entity.getMemo())) {
            tv_order_memo.setText(entity.getMemo());
        }else{
            lv_order_memo.setVisibility(View.GONE);
        }

        if (liOrderItems.size() == 0 && CheckEmptyUtils.isEmpty(entity.getMemo())) {
            lv_comm_info.setVisibility(View.GONE);
        }else{
            lv_comm_info.setVisibility(View.VISIBLE);
        }
        if (entity.getStatus() == 0 || entity.getStatus() == -1) {
            if (entity.getDiscount() == 0 && (CheckEmptyUtils.isEmpty(entity.getMemberid()) ||  entity.getTotal_vip_discount() == 0)) {
                lv_order_dis.setVisibility(View.GONE);
            }else{
                lv_order_dis.setVisibility(View.VISIBLE);
                double favor_total = 0.00;
                if (entity.getDiscount()!= 0) {
                    linearlayout_comm_dis.setVisibility(View.VISIBLE);
                    textview_comm_dis.setText(CommonMethod.formatToString(entity.getDiscount()));
                    favor_total += entity.getDiscount();
                }else{
                    linearlayout_comm_dis.setVisibility(View.GONE);
                }
                if (!CheckEmptyUtils.isEmpty(entity.getMemberid()) && entity.getTotal_vip_discount() != 0) {
                    linearlayout_member_favor.setVisibility(View.VISIBLE);
                    textview_member_favor_payment.setText(CommonMethod.formatToString(entity.getTotal_vip_discount()/100.0));
                    favor_total += entity.getTotal_vip_discount()/100.0;
                }else{
                    linearlayout_member_favor.setVisibility(View.GONE);
                }
                textview_favor_total.setText(CommonMethod.formatToString(favor_total));

            }
            if (entity.getStatus() == -1) {
                lv_order_status.setVisibility(View.VISIBLE);
            }else{
                lv_order_status.setVisibility(View.GONE);
            }
        }else{
            lv_order_dis.setVisibility(View.GONE);
            lv_order_status.setVisibility(View.GONE);
        }

    }

    /**
     * Null activities skip the combo step, but the display_type filter below still runs over every
     * item.
     */
    @NonNull
    private ArrayList<OrderItem> fillCombosAndGetOtherItems(List<OrderItem> liOrderItems, List<String> escposConfig, List<OrderActivity> activitys) {
        if(!CheckEmptyUtils.isNull(activitys)){
            for (OrderActivity activity : activitys) {

                // Only activities of type "combos" get their own block; other activity types are
                // ignored here.
                if("combos".equals(activity.getType())){

                    ArrayList<OrderItem> combosItems = new ArrayList<OrderItem>();
                    List<OrderActivityItem> items = activity.getItems();
                    for (OrderActivityItem activityItem : items) {
                        // Matching is by oid, with the activity's item order on the outside, so
                        // combo rows follow the activity's order. An order item matched by two
                        // activity items is added twice.
                        for (OrderItem orderItem : liOrderItems) {
                            if(activityItem.getOid().equals(orderItem.getOid())){
                                combosItems.add(orderItem);
                            }
                        }
                    }
                    // A combos activity with no matching order items draws nothing.
                    if(combosItems.size() != 0){
                        fillCombosView(combosItems, activity, escposConfig);
                    }

                }
            }
        }

        ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();

        // The filter looks only at display_type, not at whether an item was already drawn in a
        // combo block, so items with display_type 2 are left out of the list.
        for (OrderItem liOrderItem : liOrderItems) {
            if(liOrderItem.getDisplay_type() != 2){
                orderItems.add(liOrderItem);
            }
        }
        return orderItems;
    }

    /**
     * Appends into the caller's list, which each caller passes in empty.
     */
    private void completionData(Order entity, List<OrderItem> liOrderItems) {
        if(entity.getOrderitems()!= null && entity.getOrderitems().size() > 0){
            liOrderItems.addAll(entity.getOrderitems());
        }
        // The scene fee row is inserted at index 0 so it heads the list, with quantity 1 and the
        // fee as its price.
        if(entity.getScene_fee() != 0){
            // 添加场地费
            OrderItem ot = new OrderItem();
            OrderItemSnap cm = new OrderItemSnap();
            cm.setCommodity_name(getResources().getText(R.string.scene_fee).toString());
            ot.setAddnum(1);
            ot.setCommodity(cm);
            ot.setTotal_price(entity.getScene_fee());
            liOrderItems.add(0, ot);
        }
        // The gap is added as a final row only when the minimum exceeds the order total. E.g.
        // minimum_charge 5000 and total 3000 give a row priced 2000.
        if(entity.getMinimum_charge() > entity.getTotal()){
            // 添加最低消费补差
            OrderItem ot = new OrderItem();
            OrderItemSnap cm = new OrderItemSnap();
            cm.setCommodity_name(getResources().getText(R.string.minimum_charge_diff).toString());
            ot.setAddnum(1);
            ot.setCommodity(cm);
            ot.setTotal_price(entity.getMinimum_charge() - entity.getTotal());
            liOrderItems.add(ot);
        }
    }

    /**
     * Builds one block with a header and one hand-inflated row per item, mirroring the list row
     * layout, then appends it to llCombosContent.
     */
    private void fillCombosView(ArrayList<OrderItem> combosItems, OrderActivity activity, List<String> escposConfig) {
        // 套餐数据
        View view = LayoutInflater.from(context).inflate(R.layout.layout_auth_combos_content, null);
        FontTextView tvCombosName = (FontTextView) view.findViewById(R.id.tv_combos_name);
        LinearLayout llCombosParent = (LinearLayout) view.findViewById(R.id.ll_combos_parent);

        // The price is a raw double concatenation, e.g. a price of 3800 renders as 38.0 inside the
        // parentheses.
        String combosPrice = activity.getName() + "（套餐价" + activity.getPrice()/100.0 + ")";
        // The name's length is passed along with the text so the helper can treat the name part
        // separately from the suffix.
        Spannable spannableString = CommonMethod.getSpannableString(context, combosPrice, activity.getName().length());
        tvCombosName.setText(spannableString);
        for (OrderItem combosItem : combosItems) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_listview_recorddetaile_commodity, null);
            FontTextView tvCommodityName = (FontTextView) item.findViewById(R.id.textview_commodity_name);
            FontTextView tvCommodityMemo = (FontTextView) item.findViewById(R.id.textview_commodity_memo);
            AutofitTextView tvCommodityNum = (AutofitTextView) item.findViewById(R.id.textview_commodity_num);
            AutofitTextView tvCommodityPrice = (AutofitTextView) item.findViewById(R.id.textview_commodity_price);
            OrderItemSnap commodity = combosItem.getCommodity();

            StringBuilder builder = CommonMethod.getSpecUnit(CommonMethod.parsJsonStringToString(combosItem.getSpecifications(), ","), combosItem.getUnit_name());
            // Left padding of 20 indents combo rows under their header.
            tvCommodityName.setPadding(20, 0, 0, 0);
            // The spec/unit text is built from the comma-joined specifications and unit name; when
            // it is empty, the plain commodity name is shown.
            if(builder.length() != 0){
                String name_spe = commodity.getCommodity_name() + "（"+builder.toString()+"）";
                Spannable spannable = CommonMethod.getSpannableString(context, name_spe, commodity.getCommodity_name().length());
                tvCommodityName.setText(spannable, TextView.BufferType.SPANNABLE);
            }else{
                tvCommodityName.setText(commodity.getCommodity_name());
            }
            // Compared against literal names rather than resources; those rows get no quantity.
            // Type 0 uses integer division, so an addnum of 250 shows as ×2, while other types go
            // through CommonMethod.div and formatting.
            if(commodity.getCommodity_name().equals("场地使用费") || commodity.getCommodity_name().equals("最低消费补差")){
                tvCommodityNum.setText("");
            }else if(combosItem.getType() == 0){
                // 计件
                tvCommodityNum.setText("×" +combosItem.getAddnum()/100);
            }else{
                tvCommodityNum.setText("×" +CommonMethod.formatToString(CommonMethod.div(combosItem.getAddnum(),100)));
            }
            // A zero price shows the "given" string instead of an amount.
            if(combosItem.getTotal_price() == 0){
                tvCommodityPrice.setText(R.string.given);
            }else {
                // "paidamount" subtracts activity_discount and prints the raw double, e.g. 1500
                // minus 300 shows 12.0; "amount" and "price" show the formatted full price; any
                // other mode leaves the inflated text.
                String string = escposConfig.get(2);
                if (string.equals("paidamount")) {
                    tvCommodityPrice.setText(""+(combosItem.getTotal_price() - combosItem.getActivity_discount())/100.0);

                } else if (string.equals("amount") || string.equals("price")) {
                    tvCommodityPrice.setText(CommonMethod.formatToString(combosItem.getTotal_price() / 100.0));
                }
            }
            // Row memo is shown only when non-empty, otherwise the memo view is removed from
            // layout.
            if(!CheckEmptyUtils.isEmpty(combosItem.getMemo())){
                tvCommodityMemo.setVisibility(VISIBLE);
                tvCommodityMemo.setText(combosItem.getMemo());
            }else{
                tvCommodityMemo.setVisibility(GONE);
            }
            // Each row goes into the block's own parent, not this view, so rows stay grouped under
            // their header.
            llCombosParent.addView(item);
        }
        llCombosContent.addView(view);
    }


    /**
     * Refund display has no memo, discount or status sections, so they are hidden before anything
     * else.
     */
    public void setData(Refund entity){
		lv_order_memo.setVisibility(View.GONE);
		lv_order_dis.setVisibility(View.GONE);
		lv_order_status.setVisibility(View.GONE);
		List<Refund_Item> item_list = new ArrayList<> ();
		if(entity.getItem_list()!= null && entity.getItem_list().size() > 0){
			item_list.addAll(entity.getItem_list());
		}
		// Scene fee goes to index 0 first.
		if(entity.getScene_fee() != 0){
            // 添加场地费
            Refund_Item re = new Refund_Item();
            re.setCommodity_name(getResources().getText(R.string.scene_fee).toString());
            re.setTotal_price(entity.getScene_fee());
            item_list.add(0, re);
        }
		// The minimum-charge row is also inserted at index 0, so it ends up above the scene fee
		// row. Only a positive delta adds it.
		if(entity.getMinimum_charge_delta() > 0){
            // 添加最低消费补差
            Refund_Item mi = new Refund_Item();
            mi.setCommodity_name(context.getResources().getText(R.string.minimum_charge_diff).toString());
            mi.setTotal_price(entity.getMinimum_charge_delta());
            item_list.add(0, mi);
        }
		// Totals use item_num and total scaled by 100, with no price-mode switch, and the title
		// stays as inflated.
		if (item_list.size() > 0) {
			Adapter_ListView_RecordDetaile_Refund_Item comAdapter = new Adapter_ListView_RecordDetaile_Refund_Item(context, item_list);
			listview_commiditys.setAdapter(comAdapter);
			textview_total_num.setText("×"+ CommonMethod.formatToString(entity.getItem_num()/100.0));
			textview_total_price.setText(CommonMethod.formatToString(entity.getTotal()/100.0));
		}else{
			linearlayout_orderitems.setVisibility(View.GONE);
		}
		
		
	}
}
