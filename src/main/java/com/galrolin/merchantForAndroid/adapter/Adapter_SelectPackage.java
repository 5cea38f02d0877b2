/*
 * Binds a list of RechargePackage entries to item rows for picking a card package or a coupon,
 * with the tag field choosing between the two looks and click routes. getView inflates or reuses a
 * row and hands it to setDatas. setDatas sets the selection icon, a grey, closed or normal
 * background from the end type, start type and status, and the branch-shop marker. It then fills
 * up to three text lines from functionAddToList. A click on the choose area checks the row and
 * either returns the package to the calling screen or opens the next screen, ending
 * Activity_SelectPackage.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Card_Coupon_List;
import com.galrolin.merchantForAndroid.Activity_GiveCoupon;
import com.galrolin.merchantForAndroid.Activity_Member_Detaile;
import com.galrolin.merchantForAndroid.Activity_PurchaseCards;
import com.galrolin.merchantForAndroid.Activity_SelectPackage;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:package
 */
public class Adapter_SelectPackage extends BaseAdapter{
    /**
     * Current time in seconds, taken once when the adapter is built; every expiry check in
     * setDatas compares against this value, so rows bound later still use the construction time.
     */
    private long currentTime = System.currentTimeMillis()/1000;
	private GlobalInfo globalInfo ;
	private Context context;
	private List<RechargePackage> packages;
	private LayoutInflater layoutInflater;
	private String tag ; //区分卡券和优惠券：card ,coupon
	/**
	 * Simple class name of the screen that opened the selector; the click handlers compare it with
	 * activity names to decide whether to return a result or start a new activity, so it must not
	 * be null.
	 */
	private String className ;
	/**
	 * Id of the package already chosen; a row whose package id equals it gets the "chooseall"
	 * icon.
	 */
	private String packageid ;
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 *packageid 传入的卡券 
	 */
	public Adapter_SelectPackage(Context context, List<RechargePackage> packages, String tag,String packageid,String className) {
		this.context = context ;
		// The application object must be a GlobalInfo, or this cast throws; it supplies the
		// current shop for the branch marker in setDatas.
		this.globalInfo = (GlobalInfo) this.context.getApplicationContext() ;
		this.packages = packages ;
		this.packageid = packageid ;
		this.layoutInflater = LayoutInflater.from(context) ;
		this.tag = tag ;
		this.className = className ;
	}
	@Override
	public int getCount() {
		return this.packages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = convertView ;
		ViewHolder viewHolder ;
		// A new row gets a tag-based background here, but setDatas replaces the background in
		// every branch, so this is only the starting value.
		if (contentView == null) {
			contentView = layoutInflater.inflate(R.layout.activity_packageandrecharge_card_item,parent,false) ;
			if ("card".equals(tag)) {
				contentView.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
			} else {
				contentView.setBackgroundResource(R.drawable.vipinformation_quan_bg);
			}
			viewHolder = new ViewHolder() ;
			viewHolder.item_iv_info = (ImageView) contentView.findViewById(R.id.item_iv_info) ;
			viewHolder.item_name = (SpannableTextView) contentView.findViewById(R.id.item_name) ;
			viewHolder.item_function = (SpannableTextView) contentView.findViewById(R.id.item_function) ;
			viewHolder.item_dis = (SpannableTextView) contentView.findViewById(R.id.item_dis) ;
			viewHolder.item_more = (TextView) contentView.findViewById(R.id.item_more) ;
			viewHolder.item_iv_choose = (CheckBox) contentView.findViewById(R.id.item_iv_choose) ;
			viewHolder.item_iv_main = (ImageView) contentView.findViewById(R.id.item_iv_main) ;
			viewHolder.item_rl_choose = (RelativeLayout) contentView.findViewById(R.id.item_relativelayout_choose) ;
			// The holder is stored on the view so a recycled row skips the findViewById lookups.
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		// Binding runs for both new and recycled rows, so every view state set in setDatas must be
		// set on each path to clear values left over from an earlier position.
		setDatas(contentView,viewHolder,position);
		return contentView;
	}
	private void setDatas(final View contentView , final ViewHolder viewHolder, int position) {
		final RechargePackage rechargePackage = packages.get(position);
			// The icon is chosen only by comparing with packageid. An empty packageid leaves every
			// row on the plain icon.
			if (!CheckEmptyUtils.isEmpty(packageid) && packageid.equals(rechargePackage.getPackageid())) {
				viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
			}else{
				viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
			}
			// End type 1 compares now with times_end alone. End type 3 with start type 2 adds
			// times_start first. Every other case falls back to the status check, where status 0
			// gives the "closed" grey background.
			if (rechargePackage.getTimes_end_type() == 1) { // 固定日期类型
	    		if(currentTime>rechargePackage.getTimes_end()) { //置灰
	    			if ("card".equals(tag)) {
	    				contentView.setBackgroundResource(R.drawable.goukachongzhi_card_graybg);
	    			} else {
	    				contentView.setBackgroundResource(R.drawable.vipinformation_quan_graybg);
	    			}
	    		}else {
	    			if ("card".equals(tag)) {
	    				contentView.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
	    			} else {
	    				contentView.setBackgroundResource(R.drawable.vipinformation_quan_bg);
	    			}
	    		}
	    	} else if (rechargePackage.getTimes_end_type() == 3) {
	    		if (rechargePackage.getTimes_start_type() == 2) { // 失效时间 = 开始时间 + 时长
	    			// Example: times_start 1000 and times_end 500 give an expiry of 1500, so the
	    			// row turns grey once currentTime is above 1500.
	    			if(currentTime>(rechargePackage.getTimes_end() + rechargePackage.getTimes_start())) {
	    				if ("card".equals(tag)) {
	    					contentView.setBackgroundResource(R.drawable.goukachongzhi_card_graybg);
	    				} else {
	    					contentView.setBackgroundResource(R.drawable.vipinformation_quan_graybg);
	    				}
	    			}else {
	    				if ("card".equals(tag)) {
	    					contentView.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
	    				} else {
	    					contentView.setBackgroundResource(R.drawable.vipinformation_quan_bg);
	    				}
	    			}
	    		} else {
	    			if (rechargePackage.getStatus() == 0) { // 置灰  状态：0关闭   
	    				if ("card".equals(tag)) {
	    					contentView.setBackgroundResource(R.drawable.goukachongzhi_card_graybg_closed);
	    				} else {
	    					contentView.setBackgroundResource(R.drawable.vipinformation_quan_graybg_closed);
	    				}
	    			}else {
	    				if ("card".equals(tag)) {
	    					contentView.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
	    				} else {
	    					contentView.setBackgroundResource(R.drawable.vipinformation_quan_bg);
	    				}
	    			}
	    		}
	    	} else {
	    		if (rechargePackage.getStatus() == 0) { // 置灰  状态：0关闭   
	    			if ("card".equals(tag)) {
	    				contentView.setBackgroundResource(R.drawable.goukachongzhi_card_graybg_closed);
	    			} else {
	    				contentView.setBackgroundResource(R.drawable.vipinformation_quan_graybg_closed);
	    			}
	    		}else {
	    			if ("card".equals(tag)) {
	    				contentView.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
	    			} else {
	    				contentView.setBackgroundResource(R.drawable.vipinformation_quan_bg);
	    			}
	    		}
	    	}
			viewHolder.item_iv_main.setVisibility(View.VISIBLE) ;
			// The marker is hidden when the shop has no parent id, or when the package belongs to
			// this shop. It shows only for a shop with a parent viewing a package from another
			// shop.
			if (CheckEmptyUtils.isEmpty(globalInfo.getShop().getParentid())){
				viewHolder.item_iv_main.setVisibility(View.GONE) ;
			} else {
				if (globalInfo.getShop().getShopid().equals(rechargePackage.getShopid())) {
					viewHolder.item_iv_main.setVisibility(View.GONE) ;
				} else {
					viewHolder.item_iv_main.setVisibility(View.VISIBLE) ;
				}
			}
			
			if ("card".equals(tag)) {
				viewHolder.item_iv_choose.setVisibility(View.VISIBLE) ;
				// The listener is set again on each bind so that it captures this position's
				// package rather than the one a recycled row last showed.
				viewHolder.item_rl_choose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Each click flips the check state. Only the change to checked routes
						// onward; unchecking just flips the box back.
						viewHolder.item_iv_choose.setChecked(!viewHolder.item_iv_choose.isChecked());
						if (viewHolder.item_iv_choose.isChecked()) {
							viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
							Intent intent = new Intent(context, Activity_PurchaseCards.class) ;
							intent.putExtra("card", rechargePackage) ;
							// The context must be an Activity_SelectPackage, since all three
							// routes cast it. When opened from the purchase screen, the package
							// goes back as the result. From member details, the member and
							// purchase flag are forwarded. Otherwise the purchase screen is
							// started with the opener's class name.
							if (className.equals(Activity_PurchaseCards.class.getSimpleName())) {
								((Activity_SelectPackage)context).setResult(Activity.RESULT_OK, intent);
								((Activity_SelectPackage)context).finish();
							} else if (className.equals(Activity_Member_Detaile.class.getSimpleName())) {
								Member member = ((Activity_SelectPackage)context).getMember() ;
								intent.putExtra("member", member) ;
								intent.putExtra("isPurchase", ((Activity_SelectPackage)context).isPurchase()) ;
								intent.putExtra("className", Activity_Member_Detaile.class.getSimpleName()) ;
								context.startActivity(intent);
								((Activity_SelectPackage)context).finish() ;
							} else {
								intent.putExtra("className", context.getClass().getSimpleName()) ;
								context.startActivity(intent);
								((Activity_SelectPackage)context).finish() ;
							}
						}
					}
				});
			} else if("coupon".equals(tag)) {
				// Coupon rows route to the coupon-giving screen in the same way. If className
				// matches none of the three screens, the click only changes the check state and
				// icon.
				viewHolder.item_rl_choose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						viewHolder.item_iv_choose.setChecked(!viewHolder.item_iv_choose.isChecked());
						if (viewHolder.item_iv_choose.isChecked()) {
							viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
							Intent intent = new Intent(context, Activity_GiveCoupon.class) ;
							intent.putExtra("coupon", rechargePackage) ;
							
							if (className.equals(Activity_Card_Coupon_List.class.getSimpleName())) {
								intent.putExtra("className", Activity_Card_Coupon_List.class.getSimpleName()) ;
								context.startActivity(intent);
								((Activity_SelectPackage)context).finish() ;
							} else if (className.equals(Activity_GiveCoupon.class.getSimpleName())) {
								((Activity_SelectPackage)context).setResult(Activity.RESULT_OK, intent);
								((Activity_SelectPackage)context).finish();
							} else if (className.equals(Activity_Member_Detaile.class.getSimpleName())) {
								Member member = ((Activity_SelectPackage)context).getMember() ;
								intent.putExtra("member", member) ;
								intent.putExtra("className", Activity_Member_Detaile.class.getSimpleName()) ;
								context.startActivity(intent);
								((Activity_SelectPackage)context).finish() ;
							}
						}
					}
				});
			}
			
			viewHolder.item_name.setSpanTypeFace(rechargePackage.getPackage_name());
			// Entries from functionAddToList map by order: the first fills item_function and the
			// second fills item_dis. With three or more entries, item_dis is hidden and item_more
			// is shown. Example: balance, discount and one gift give three entries, so only the
			// balance line plus "more" appear.
			ArrayList<String> list = functionAddToList(rechargePackage) ;
			if (list.size() > 0) {
				viewHolder.item_function.setVisibility(View.VISIBLE);
				viewHolder.item_function.setSpanTypeFace(list.get(0));
				if (list.size() > 1) {
					viewHolder.item_dis.setVisibility(View.VISIBLE);
					viewHolder.item_dis.setSpanTypeFace(list.get(1));
				} else {
					viewHolder.item_dis.setVisibility(View.GONE);
					viewHolder.item_dis.setSpanTypeFace("");
				}
				if (list.size() > 2) {
					viewHolder.item_dis.setVisibility(View.GONE);
					viewHolder.item_more.setVisibility(View.VISIBLE);
				} else {
					viewHolder.item_more.setVisibility(View.GONE);
				}
			} else {
				viewHolder.item_function.setSpanTypeFace("");
				viewHolder.item_function.setVisibility(View.GONE);
				
				viewHolder.item_dis.setSpanTypeFace("");
				viewHolder.item_dis.setVisibility(View.GONE);
				
				viewHolder.item_more.setVisibility(View.GONE);
			}
	}
	private ArrayList<String> functionAddToList(RechargePackage rechargePackage) {
		// Entries are added in a fixed order: balance, outside discount, up to three gift items,
		// then one validity line. That order decides which lines setDatas can show.
		ArrayList<String> list = new ArrayList<String>() ;
		// 1. 余额+折扣

		if(rechargePackage.isIs_balance()) {
			// A discount of 0 or 10 adds no discount text. Any other value is appended after the
			// amount as a rate that applies to the card balance.
			if(rechargePackage.getBalance().getDiscount() != 0 && rechargePackage.getBalance().getDiscount() != 10) {
				// Amounts are kept in hundredths. For example, 12345 is divided by 100f to 123.45
				// before formatting.
				list.add(CommonMethod.formatToString(rechargePackage.getBalance().getAmount()/100f) + "/" + rechargePackage.getBalance().getDiscount() + "折(卡内)");
			} else {
				list.add(CommonMethod.formatToString(rechargePackage.getBalance().getAmount()/100f));
			}
		}
		if(rechargePackage.isIs_discount()) {
			if(rechargePackage.getDiscount().getDiscount() != 0 && rechargePackage.getDiscount().getDiscount() != 10) {
				// The "卡外" prefix is added only when a balance line exists as well, which sets
				// this discount apart from the balance one.
				if (rechargePackage.isIs_balance()) {
					list.add("卡外" + rechargePackage.getDiscount().getDiscount() + "折");
				} else {
					list.add(rechargePackage.getDiscount().getDiscount() + "折");
				}
			}
		}
		// 2.赠送商品
		
		{
			if(rechargePackage.isIs_counts()) { 
				List<Counts> counts = rechargePackage.getCounts();
				if (counts != null && counts.size() > 0) {
					// At most the first three gift items are listed, however many the package
					// holds.
					for (int i = 0; i < ((counts.size() > 3) ? 3 : counts.size()); i++) {
						Counts count = counts.get(i);
						String specifications = CommonMethod.parsJsonStringToString(count.getProduct().getSpecifications(), ",");
						if (!count.isIs_num()) {
							// An empty specification string is appended as is; a non-empty one is
							// wrapped in parentheses after the product name.
							list.add(count.getProduct().getCommodity_name() +  (CheckEmptyUtils.isEmpty(specifications)? specifications:"(" + specifications +")") +" × 不限" + count.getCommodity_unit().getName());
						} else {
							long nums ;
							if (count.getCommodity_unit().getMin_unit_conversion() != 0) {
								// The conversion is scaled by 10000: conversion 50000 with num
								// 1500 gives 1500 * 10000 / 50000 = 300. Multiplying first keeps
								// conversions below 10000 or not a multiple of it usable.
								nums = count.getNum() * 10000L / count.getCommodity_unit().getMin_unit_conversion() ;
							} else {
								nums = count.getNum() ; 
							}
							// Type 0 uses integer division, so nums 350 shows as 3. Other types
							// pass nums and 100 to CommonMethod.div and show the double it
							// returns.
							if (count.getCommodity_unit().getType() == 0) {
								list.add(count.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications)? specifications:"(" + specifications +")") + " × " + (nums/100) + count.getCommodity_unit().getName());
							} else {
								double mnums = CommonMethod.div((double)nums,(double)100) ;
								list.add(count.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications)? specifications:"(" + specifications +")") + " × " + mnums + count.getCommodity_unit().getName());
							}
						}
					}
				}
			}
		}
		// 3.有效期
		{
			if (rechargePackage.isIs_times()) {
				StringBuffer pac_tim = new StringBuffer() ;
				// Start type 4 shows a relative day offset only for cards and only when the day
				// count is positive. Start type 2 shows the date with format 1 inside the current
				// year and format 5 outside it.
				if (rechargePackage.getTimes().getStart_type() == 4) {
					if ("card".equals(tag)) {
						if(DateUtils.getDayCounts(rechargePackage.getTimes().getStart()) > 0) {
								pac_tim.append("+" + DateUtils.getDayCounts(rechargePackage.getTimes().getStart()) + "天生效");
						}
					}
				} else if (rechargePackage.getTimes().getStart_type() == 2) {
					if (rechargePackage.getTimes().getStart() > DateUtils.getCurrYearFirst() && rechargePackage.getTimes().getStart() < DateUtils.getCurrYearLast()) {
						pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes().getStart(), 1) + "生效") ;
					} else {
						pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes().getStart(), 5) + "生效") ;
					}
				}
				if (rechargePackage.getTimes().getEnd_type() != 0) {
					// The "~" separator goes in only when the start type is 4 or 2 and the end
					// type is 3 or 1. For coupons with start type 4, the line can therefore begin
					// with "~".
					if ((rechargePackage.getTimes().getStart_type() == 4 || rechargePackage.getTimes().getStart_type() == 2) && (rechargePackage.getTimes().getEnd_type() == 3 || rechargePackage.getTimes().getEnd_type() == 1)) {
						pac_tim.append("~") ;
					}
					if (rechargePackage.getTimes().getEnd_type() ==  3) {
						if ("card".equals(tag)) {
							pac_tim.append("+" + DateUtils.getDayCounts(rechargePackage.getTimes().getEnd()) + "天失效") ;
						}
					} else if (rechargePackage.getTimes().getEnd_type() == 1) {
						if (rechargePackage.getTimes().getEnd() < DateUtils.getCurrYearLast() && rechargePackage.getTimes().getEnd() > DateUtils.getCurrYearFirst()) {
							pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes().getEnd(), 1) + "失效") ;
						} else {
							pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes().getEnd(), 5) + "失效") ;
						}
					}
				}
				
				// The validity entry is added even when the buffer stayed empty, so it still
				// counts toward the size checks in setDatas.
				list.add(pac_tim.toString()) ;
			}
		}
		return list ;
	}
	
	/**
	 * Holds the row's subviews. It is filled once in getView and read back from the row tag on
	 * reuse.
	 */
	public class ViewHolder{
		public ImageView item_iv_info ;
		private SpannableTextView item_name ;
		private SpannableTextView item_function ;
		private SpannableTextView item_dis ;
		private TextView item_more ;
		private CheckBox item_iv_choose ;
		private ImageView item_iv_main ;
		private RelativeLayout item_rl_choose ;
	}
	
	/**
	 * Returns the package typed as Card, which compiles only because RechargePackage is assignable
	 * to Card.
	 */
	public Card getItemData(int position) {
		return this.packages.get(position);
	}
}
