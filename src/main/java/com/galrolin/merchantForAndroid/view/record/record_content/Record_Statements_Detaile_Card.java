/*
 * A compound LinearLayout that shows the card detail of one statement record, built either from a
 * Recharge or from a Refund. The constructors inflate the layout and look up its views. One of the
 * two setData overloads then fills the name, count and price rows and the list of given items. For
 * a recharge it also adds text rows describing the package's balance, discount, counted items and
 * validity period. Taps on the name spans or on list rows go through toCardDetaile, which opens
 * either the package screen or the card detail screen.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Add_NewPackage;
import com.galrolin.merchantForAndroid.Activity_Card_Detaile;
import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordStatement_Recharge_Coupon;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Balance;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.GiveItem;
import com.galrolin.merchantForAndroid.entity.Package_Function;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Refund_Item;
import com.galrolin.merchantForAndroid.entity.Times;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Record_Statements_Detaile_Card extends LinearLayout{
	private Context context;
	private LinearLayout lv_card_main,lv_card_content;
	private TextView  textview_recharge_package_name,textview_recharge_package_price,textview_recharge_packages_num,
							  textview_total_num,textview_total_price;
	private ListView listview_coupons;
	/**
	 * Set by each setData call and read by the list click listeners at tap time, so a tap resolves
	 * against whichever list the last call left here.
	 */
	List<GiveItem> giveList=null;
	public Record_Statements_Detaile_Card(Context context) {
		super(context);
		initilize(context);
	}

	public Record_Statements_Detaile_Card(Context context,
			@Nullable	AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public Record_Statements_Detaile_Card(Context context,
			@Nullable	AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}	
	 /**
	  * Every constructor calls this, so the child views exist before any setData call. The lookups
	  * only work after the layout has been inflated into this view.
	  */
	 private void initilize(Context context) {
	           this.context = context;
	           LayoutInflater.from(context).inflate(R.layout.record_statements_detaile_card, this);
	           lv_card_main=(LinearLayout) findViewById(R.id.lv_card_main);
	           textview_recharge_package_name=(TextView)findViewById(R.id.textview_recharge_package_name);
	           textview_recharge_package_price=(TextView)findViewById(R.id.textview_recharge_package_price);
	           textview_recharge_packages_num=(TextView)findViewById(R.id.textview_recharge_packages_num);
	           lv_card_content=(LinearLayout) findViewById(R.id.lv_card_content);
	           listview_coupons=(ListView)findViewById(R.id.listview_coupons);
	           textview_total_num=(TextView)findViewById(R.id.textview_total_num);
	           textview_total_price=(TextView)findViewById(R.id.textview_total_price);
	           
	 }
	 public void setData(Recharge recharge){
		 String name_str="";
		 String package_name;
		 // Type 1 shows only the order name. Other types prefix the card name. For example, card
		 // "Gold" and order "Top" give "Gold+Top", with package_name "+Top".
		 if(recharge.getRecharge_type()==1){
			 package_name=recharge.getOrder_name();
			 name_str=package_name;
		 }else{
			 String card_name=recharge.getCard().getPackage_name();
			 package_name="+"+recharge.getOrder_name();
			 name_str=card_name+package_name;
		 }
		 SpannableString spanableInfo = new SpannableString(name_str);
		 // The package span covers the package_name part, found with indexOf. For type 1 that part
		 // is the whole text.
		 spanableInfo.setSpan(new Clickable(package_nameListener,recharge.getPackageid(),recharge.getMemberid()), name_str.indexOf(package_name), name_str.indexOf(package_name)+ package_name.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		 // indexOf(name_str) on itself is 0, so this card span covers the entire text and overlaps
		 // the package span.
		 if(recharge.getRecharge_type()!=1)
			 spanableInfo.setSpan(new Clickable(card_nameListener,recharge.getCard().getCardid(),recharge.getMemberid()), name_str.indexOf(name_str), name_str.indexOf(name_str)+name_str.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		 textview_recharge_package_name.setText(spanableInfo);
		 // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
		 textview_recharge_package_name.setMovementMethod(LinkMovementMethod.getInstance());
		 textview_recharge_packages_num.setText("×"+CommonMethod.formatToString(recharge.getNum()));
		 textview_recharge_package_price.setText(CommonMethod.formatToString(recharge.getTotal()));
		 
		 // Rows are appended to lv_card_content, not replaced, so each call adds another set of
		 // rows.
		 setPckageContent(recharge);
		 // Only the first item's gives are shown.
		 if(recharge.getItems()!=null&&recharge.getItems().size()>0)
			 giveList=recharge.getItems().get(0).getGives();
		
		  // cou_num is the sum of all gift quantities of the first item.
		  if(giveList!=null&&giveList.size()>0){
			   long cou_num=0;
		   int cou_size=recharge.getItems().get(0).getGives().size();
		   for (int i = 0; i < cou_size; i++) {
			   
			   cou_num=cou_num+recharge.getItems().get(0).getGives().get(i).getNum();
			}
			  
			  
		  Adapter_ListView_RecordStatement_Recharge_Coupon adapter=new	Adapter_ListView_RecordStatement_Recharge_Coupon(this.context, giveList,recharge.getNum());
		  listview_coupons.setAdapter(adapter);
		  listview_coupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					GiveItem item= giveList.get(position);
				     toCardDetaile(true,item.getPackageid(),recharge.getMemberid());
				}
		   });
		  int pnum=recharge.getNum();
		  // Each purchased unit carries every gift, so the total is pnum plus pnum times cou_num.
		  // For example, 2 purchased with gifts of 1 and 3 give 2 + 2*4 = 10, shown as "×10".
		  textview_total_num.setText("×"+CommonMethod.formatToString(pnum+pnum*cou_num));
		  			   
		  
		}else{
			int num=recharge.getNum();
			String num_str=CommonMethod.formatToString(num);
			textview_total_num.setText("×"+num_str);
		}
		  
		  
		  
		
		 // The recharge total is formatted as is, while the refund path divides its totals by 100.
		 textview_total_price.setText(CommonMethod.formatToString(recharge.getTotal()));
		 
		 
		 
	 }
	 private void setPckageContent(Recharge recharge){
	    	Package_Function package_fun =recharge.getPackage_function();
	    	// When the vcs function has the same feature, its figures are written first and joined
	    	// to this package's figures with "+".
	    	Package_Function vc_package_fun =recharge.getVcs_package_function();
	    	
	    		if(package_fun!=null){
	    			if(package_fun.is_balance()){
	    				StringBuilder s_card_b = new StringBuilder();
	    				s_card_b.append("储值");
	    				if(vc_package_fun!=null&&vc_package_fun.is_balance()){
	    					
	    					Balance vc_balance=vc_package_fun.getBalance();
	    					// Amounts are stored in hundredths, so 5000 is formatted from 50.0.
	    					s_card_b.append(CommonMethod.formatToString(vc_balance.getAmount()/100.0));
	    					// The in-card discount is shown only when it is strictly between 0 and
	    					// 10.
	    					if(vc_balance.getDiscount()>0&&vc_balance.getDiscount()<10){
	    						s_card_b.append("/卡内"+vc_balance.getDiscount()+"折");
	    					}
	    					s_card_b.append("+");
	    				}
	    			 
	    				Balance balance=package_fun.getBalance();
	    				
	    				s_card_b.append(CommonMethod.formatToString(balance.getAmount()/100.0));
	    				if(balance.getDiscount()>0&&balance.getDiscount()<10){
	    					s_card_b.append("/卡内"+balance.getDiscount()+"折");
	    				}
	    				
	    				
	    				
	    				SimpleView simpleView=new SimpleView(context);
	    				simpleView.setData(s_card_b.toString());
	    				lv_card_content.addView(simpleView);
	    				
	    			}
	    			// The out-of-card discount row appears only for a value above 0.
	    			if(package_fun.is_discount()&&package_fun.getDiscount().getDiscount()>0){
	    				
	    				SimpleView simpleView=new SimpleView(context);
	    				simpleView.setData("卡外"+package_fun.getDiscount().getDiscount()+"折");
	    				lv_card_content.addView(simpleView);
	    			}
	    			if(package_fun.is_counts()){
	    				// Each Counts entry gets its own row. The view is added first and its text
	    				// is set once the span is built.
	    				for ( Counts counts : package_fun.getCounts()) {
	    					StringBuffer stringBuffer=new StringBuffer();		
	    					SimpleView simpleView=new SimpleView(context);
	    					lv_card_content.addView(simpleView);
	    					String commodity_name=counts.getProduct().getCommodity_name();
	    					stringBuffer.append(commodity_name);
	    					String spec="";
	    					// The specifications are joined with ","; spec stays empty when the
	    					// result is empty, which makes the styled range at 241 empty.
	    					if(!CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ","))){
	    						spec="("+CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",")+")";
	    						stringBuffer.append(spec);
	    					}
	    					stringBuffer.append("x");
	    					if(vc_package_fun!=null&&vc_package_fun.is_counts()){
		    					for (Counts vc_counts : vc_package_fun.getCounts()) {
		    						// The vcs count is matched to this entry by commodity id, and
		    						// every match appends its amount.
		    						if(counts.getCommodityid().equals(vc_counts.getCommodityid())){
		    							if(vc_counts.isIs_num()){
		    								long num=0;
		    								// num is scaled by 10000 / conversion, so a conversion
		    								// of 30000 divides num by 3 and one of 5000 doubles it;
		    								// the result is then divided by 100, with decimals kept
		    								// only for a non-zero unit type.
		    								if(counts.getCommodity_unit().getMin_unit_conversion()!=0)
		    									num=counts.getNum()*10000L/counts.getCommodity_unit().getMin_unit_conversion();
		    								else
		    									num=counts.getNum();
		    								// A non-zero unit type keeps the decimals from div.
		    								// Type 0 truncates the quotient to an int.
		    								if(vc_counts.getCommodity_unit().getType()!=0)
		    									stringBuffer.append(CommonMethod.div(num, 100));
		    								else
		    									stringBuffer.append((int)CommonMethod.div(num, 100));
		    							}else{
		    								stringBuffer.append("不限");
		    							}
		    							
		    						}
								}
		    				}
	    					
	    					// Type 0 puts the unit name and "+" between the vcs amount and this
	    					// package's amount. Type 1 appends the unit once, at the end (238).
	    					if(recharge.getRecharge_type()==0){
	    						stringBuffer.append(counts.getCommodity_unit().getName());
	    						stringBuffer.append("+");
	    					}
	    						
									
    						// The count shows "不限" when the entry is not numeric or when its raw
    						// num is 0.
    						if(counts.isIs_num()){
    							if(counts.getNum()!=0){
    								long num=0;
    								if(counts.getCommodity_unit().getMin_unit_conversion()!=0)
    									num=counts.getNum()*10000L/counts.getCommodity_unit().getMin_unit_conversion();
    								else
    									num=counts.getNum();
    								// With conversion 10000 and num 25000, num stays 25000, and
    								// type 0 prints (int)25000/100 = 250.
    								if(counts.getCommodity_unit().getType()!=0)
    									stringBuffer.append(CommonMethod.div(num, 100));
    								else
    									stringBuffer.append((int)num/100);
    							}else{
    								stringBuffer.append("不限");
    							}
    							
    						}else{
    							stringBuffer.append("不限");
    						}
    						if(recharge.getRecharge_type()==1)
    							stringBuffer.append(counts.getCommodity_unit().getName());
    						Spannable WordtoSpan = new SpannableString(stringBuffer.toString());      
    						// The spec part (in parentheses) is drawn at 12dp in text_color. For
    						// "Tea(L)" the range is 3 to 6.
    						WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), commodity_name.length() ,  (commodity_name+spec).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);      
    						WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color)), commodity_name.length() , (commodity_name+spec).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							simpleView.setData(WordtoSpan);
	    				}
	    			}
	    			if(package_fun.is_times()){
	    				
	    				Times times=package_fun.getTimes();
	    				StringBuilder s_card_t = new StringBuilder();
	    				// Start type 1 means validity begins at first use. Otherwise the start is
	    				// given in seconds and formatted with pattern code 6.
	    				if(times.getStart_type()==1)
	    					s_card_t.append("首次使用生效");
	    				else
	    					s_card_t.append(DateUtils.parseTimeinSecToString(times.getStart(), 6)+"生效");
	    				
	    				// End type 0 never expires. End type 3 with a first-use start shows a day
	    				// count from getDayCounts. Every other case shows the formatted end date.
	    				if(times.getEnd_type()==0)
	    					s_card_t.append("~永久不失效");
    					else if(times.getEnd_type()==3){
    						
    						if(times.getStart_type()==1){
    							s_card_t.append("~生效"+DateUtils.getDayCounts(times.getEnd())+"天后失效");
    						}else{
    							s_card_t.append("~"+DateUtils.parseTimeinSecToString(times.getEnd(), 6)+"失效");
    						}
					       
    					}else
    						s_card_t.append("~"+DateUtils.parseTimeinSecToString(times.getEnd(), 6)+"失效");
	    				SimpleView simpleView =new SimpleView(context);
	    				
	    				simpleView.setData(s_card_t.toString());
	    				lv_card_content.addView(simpleView);
	    			}
	    			// The content block is made visible only when the recharge has a package
	    			// function.
	    			lv_card_content.setVisibility(View.VISIBLE);
	    		} 
				
		
	    	
	    }
	 /**
	  * Refunds hide the main name/price row and show only the refunded items in the list.
	  */
	 public void setData(Refund refund){
		   lv_card_main.setVisibility(View.GONE);
		   
		    // Each Refund_Item becomes a GiveItem so the same adapter can render it. Its price is
		    // stored as a preformatted string divided by 100.
		    giveList=new ArrayList<GiveItem>();
	    	for ( Refund_Item refund_i : refund.getItem_list()) {
	    		GiveItem giveItem=new GiveItem();
	    		giveItem.setNum(refund_i.getNum());
	    		giveItem.setPackage_name(refund_i.getPackage_name());
	    		giveItem.setZdy_price(CommonMethod.formatToString(refund_i.getTotal_price()/100.0));
	    		giveItem.setPackageid(refund_i.getPackageid());
	    		giveList.add(giveItem);
	    	}

		  // The purchase count passed to the adapter is fixed at 1, unlike the recharge path,
		  // which passes recharge.getNum().
		  Adapter_ListView_RecordStatement_Recharge_Coupon adapter=new	Adapter_ListView_RecordStatement_Recharge_Coupon(this.context, giveList,1);
		  listview_coupons.setAdapter(adapter);
			listview_coupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					GiveItem item= giveList.get(position);
					toCardDetaile(true,item.getPackageid(),refund.getMemberid());
				}
		   });
		   
		   // Both refund totals are stored in hundredths, so an item_num of 300 shows as
		   // formatToString(3.0).
		   textview_total_num.setText("×"+CommonMethod.formatToString(refund.getItem_num()/100.0));
		   textview_total_price.setText(CommonMethod.formatToString(refund.getTotal()/100.0));
	 }
	 /**
	  * Opens the read-only package screen for the clicked package id.
	  */
	 private ToDetaileListener package_nameListener=new  ToDetaileListener() {
		 public void onClick(View v,String packageid,String memberid) {
			 toCardDetaile(true,packageid,memberid);
		}
	}; 
	
	 /**
	  * Opens the card detail screen; its second argument carries the card id.
	  */
	 private ToDetaileListener card_nameListener=new  ToDetaileListener() {
		 public void onClick(View v,String packageid,String memberid) {
			 toCardDetaile(false,packageid,memberid);
		}
	}; 
	 
	 /**
	  * Callback that lets a span pass its stored ids to a target screen.
	  */
	 interface ToDetaileListener{  
	        
	    void onClick(View v,String packageid,String memberid);  
	}
	/**
	 * The package branch sends packageid with noEdit true. The card branch sends the id as
	 * "cardid" along with the member id.
	 */
	private void toCardDetaile(boolean isPackage,String packageid,String memberid) {
		if(isPackage){
			Intent intent=new Intent(context,Activity_Add_NewPackage.class);
			intent.putExtra("packageid", packageid);
			intent.putExtra("noEdit", true);
			context.startActivity(intent);
		}else{
			Intent intent=new Intent();
			intent.setClass(context, Activity_Card_Detaile.class);
			intent.putExtra("cardid", packageid);
			intent.putExtra("memberid", memberid);
			
			// The cast requires context to be an Activity_Record_Statements_Detaile; any other
			// host throws ClassCastException here.
			intent.putExtra("className", ((Activity_Record_Statements_Detaile)context).getClass().getSimpleName());
			context.startActivity(intent);
		}
		
	}
	/**
	 * The span keeps the ids it was created with and forwards them to its listener on tap.
	 */
	class Clickable extends ClickableSpan{  
        ToDetaileListener mListener;  
        String packageid;
        String memberid ;
       public Clickable(ToDetaileListener l,String packageid,String memberid) {  
            mListener = l;  
            this.packageid=packageid;
            this.memberid=memberid;
        }  
       public void onClick(View v) {  
            mListener.onClick(v,packageid,memberid);  
       }  
      
       
       /**
        * Removes the default link underline and draws the text in green_login.
        */
       public void updateDrawState(TextPaint ds) {  
          super.updateDrawState(ds);  
          ds.setUnderlineText(false);  
          ds.setColor(getResources().getColor(R.color.green_login));
        }  
      
} 
}
