/*
 * Shows a summary of cash and member statistics as six coloured circles laid out in proportion to
 * the screen width. onCreate builds the layout and a WebUtil_GetSYGK helper with this activity as
 * its callback. initControl then sizes the circles and fires the first query with null dates and
 * empty shop and cashier lists. The filter button opens Activity_Search for a result, and the
 * returned dates and selections replace the fields and trigger another query. Each query shows a
 * progress dialog that onGetSYGKSuccess or onGetSYGKFailed dismisses; the success path fills the
 * texts and wires each circle to toast its unscaled value.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.JsonClass_Get_TotalStat;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DisplayUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetSYGK;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSYGK;

import java.util.ArrayList;
import java.util.List;

public class Activity_Tongji extends Activity_Base implements Interface_GetSYGK
{
	private UserInfo currentUser;
	private GlobalInfo globalInfo;
	
	/**
	 * Shop filter sent with each query; it stays empty until Activity_Search returns a selection.
	 */
	private List<String> shop_select;
	private List<String> cashier_select;
	/**
	 * Date range for the query; both ends stay null until the search screen returns values.
	 */
	private String starttime;
	private String endtime;
	private Context context;
	
	@ViewInject(R.id.relativelayout_content)
	private RelativeLayout relativeLayout_content;
	
	@ViewInject(R.id.c_orange)
	private LinearLayout c_orange;
	
	@ViewInject(R.id.c_rose_red)//玫红
	private LinearLayout c_rose_red;
	
	@ViewInject(R.id.c_purple)//紫色
	private LinearLayout c_purple;
	
	@ViewInject(R.id.c_green)//绿色
	private LinearLayout c_green;
	
	@ViewInject(R.id.c_blue)//蓝色
	private LinearLayout c_blue;
	
	@ViewInject(R.id.c_kelly)//草绿色
	private LinearLayout c_kelly;
	
	/**
	 * One percent of the screen width in pixels, the unit for every size and margin in
	 * initControl; integer division drops the remainder, so a 1080 px screen gives 10.
	 */
	private int sc_width;
	
	//总余额
	@ViewInject(R.id.textview_total_balance)
	private TextView textview_total_balance;
	
	//总消费
	@ViewInject(R.id.textview_total_consume)
	private TextView textview_total_consume;
	
	//总会员
	@ViewInject(R.id.textview_total_member)
	private TextView textview_total_member;
	
	//消费
	@ViewInject(R.id.textview_statics_consume)
	private TextView textView_consume;
	
	//活跃会员
	@ViewInject(R.id.textview_statics_member_live)
	private TextView textView_member_live;
	
	//新增会员
	@ViewInject(R.id.textview_statics_member_new)
	private TextView textView_member_new;
	
	//奖励
	@ViewInject(R.id.textview_statics_reward)
	private TextView textView_reward;
	
	//充值
	@ViewInject(R.id.textview_statics_recharge)
	private TextView textView_recharge;
	
	//赠送
	@ViewInject(R.id.textview_statics_given)
	private TextView textView_given;
	
	/**
	 * Created in onCreate with this activity as the listener, so its results arrive in
	 * onGetSYGKSuccess or onGetSYGKFailed.
	 */
	private WebUtil_GetSYGK webUtil_GetSYGK;
	
	/**
	 * Replaced on every selectStat and dismissed by whichever callback answers, so each callback
	 * depends on a preceding showProgressbar call.
	 */
	private CustomerControl_ProgressBar progress;
	
	//是否能筛选
	private boolean clickable = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tongji);
		
		ViewUtils.inject(this);
		
		context = this;
		sc_width = DisplayUtils.getScreenWidth(context) / 100;
		
		//获得自定义的全局变量
		globalInfo = (GlobalInfo) getApplicationContext();
		currentUser = globalInfo.getCurrentUserInfo();
		
		shop_select = new ArrayList<String>();
		cashier_select = new ArrayList<String>();
		
		webUtil_GetSYGK = new WebUtil_GetSYGK(context, this);
		
		setActionBar();
		
		initControl();
	}
	
	//跳转后回传的内容
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one used by onScreenClick. Only then, and only when data came
		// back, are the filters replaced and the query rerun; the result code is not examined.
		if(requestCode == 0)
		{
			if(data != null)
			{
				Bundle bundle = data.getExtras();
				starttime = bundle.getString("starttime");
				endtime = bundle.getString("endtime");
				// The returned lists replace the current ones rather than being merged into them.
				shop_select = bundle.getStringArrayList("shop_select");
				cashier_select = bundle.getStringArrayList("cashier_select");
				
				selectStat();
			}
		}
	}
	
	
	/** 设置标题栏*/
	private void setActionBar() 
	{
		ActionBar actionBar = getActionBar();
		
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        
        TextView textView_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.cash_situation);
        
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
	}
	
	
	//筛选
	@OnClick(R.id.button_make_screen)
	private void onScreenClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(context, Activity_Search.class);
		// Started for a result so that onActivityResult receives the chosen dates, shops and
		// cashiers under request code 0.
		startActivityForResult(intent, 0);
	}
	
	/**
	 * Must run after injection and after sc_width is computed; it ends by starting the first
	 * query.
	 */
	private void initControl()
	{
		// Makes the content area 100 units tall, roughly square with the screen width; with
		// sc_width 10 it is 1000 px high.
		relativeLayout_content.getLayoutParams().height = sc_width * 100;
		
		// Each circle is a square whose side and margins are multiples of sc_width. Orange is 33
		// units, so on a 10-unit screen it is 330 px wide, placed 300 px down and 20 px from the
		// left.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sc_width * 33,sc_width * 33);
		lp.topMargin=sc_width * 30;
		lp.leftMargin=sc_width * 2;
		c_orange.setLayoutParams(lp);
		
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(sc_width * 51, sc_width * 51);
		lp1.topMargin=sc_width * 14;
		lp1.leftMargin=sc_width * 27;
		c_rose_red.setLayoutParams(lp1);
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(sc_width * 21, sc_width * 21);
		lp2.topMargin=sc_width * 3;
		lp2.rightMargin=sc_width * 11;
		// Green and blue are anchored to the right edge, so their right margins count from that
		// side.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		c_green.setLayoutParams(lp2);
		
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(sc_width * 39, sc_width * 39);
		lp3.bottomMargin=sc_width * 6;
		lp3.leftMargin=sc_width * 9;
		// Purple and kelly are anchored to the bottom, so their bottom margins count up from the
		// bottom edge of the content area.
		lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		c_purple.setLayoutParams(lp3);
		
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(sc_width * 32, sc_width * 32);
		lp4.topMargin=sc_width * 43;
		lp4.rightMargin=sc_width * 3;
		lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		c_blue.setLayoutParams(lp4);
		
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(sc_width * 29, sc_width * 29);
		lp5.bottomMargin=sc_width * 3;
		lp5.rightMargin=sc_width * 12;
		lp5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		lp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		c_kelly.setLayoutParams(lp5);
		
		//网络跳取
		selectStat();
	}
	
	/**
	 * Shows the progress dialog before sending the query so the callback has a dialog to dismiss;
	 * the current filter fields are passed as they stand.
	 */
	private void selectStat()
	{
		//加载中
		clickable = false;
		
		showProgressbar();
		webUtil_GetSYGK.onGetSYGK(starttime, endtime, shop_select, cashier_select);
	}
	
	private void alertToast(String amount)
	{
		Toast.makeText(context, amount, Toast.LENGTH_LONG).show();
	}
	
	/** 显示进度提示条 */
	private void showProgressbar() 
	{
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait),
				false, null);
	}
	
	/** 显示单选弹出框 */
	private void showAlertDialog_SingleModel(String message) 
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}


	/**
	 * Fills each text from the returned totals and sets click listeners that toast the full value.
	 * The parameter is final because every listener reads it later, when clicked. A later
	 * successful query replaces both the texts and the listeners.
	 */
	@Override
	public void onGetSYGKSuccess(final JsonClass_Get_TotalStat jsonClass_get_totalStat)
	{
		//加载完毕 影藏
		clickable = true;
		progress.dismiss();
		
		// Amounts of 10000 or more are shown divided by 10000 with the 万 suffix, so 25000 appears
		// as the formatted quotient of 25000 / 10000 followed by 万; smaller amounts are formatted
		// unchanged.
		if(jsonClass_get_totalStat.getTotal_amount() >= 10000)
		{
			textview_total_balance.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getTotal_amount() / 10000) + "万");
		}
		else
		{
			textview_total_balance.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getTotal_amount()));
		}
		 
		// Tapping the balance toasts the unscaled amount, so the exact figure stays reachable when
		// the label is shortened.
		textview_total_balance.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				alertToast(CommonUtils.formatToString(jsonClass_get_totalStat.getTotal_amount()));
			}
		});
		
		if(jsonClass_get_totalStat.getTotal_consume() >= 10000)
		{
			textview_total_consume.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getTotal_consume() / 10000) + "万");
		}
		else
		{
			textview_total_consume.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getTotal_consume()));
		}
		textview_total_consume.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				alertToast(CommonUtils.formatToString(jsonClass_get_totalStat.getTotal_consume()));
			}
		});
		
		// The member count is set as returned, with no scaling and no null check.
		textview_total_member.setText(jsonClass_get_totalStat.getTotal_vcardcount());
		textview_total_member.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				alertToast(jsonClass_get_totalStat.getTotal_vcardcount());
			}
		});
		
		//	消费情况
		if(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getConsume()))
		{
			textView_consume.setText("0");
		}
		else
		{
			// Only consumption is compared by absolute value, so -20000 is also scaled to 万;
			// reward, recharge and gift are scaled only at 10000 and above.
			if(Math.abs(jsonClass_get_totalStat.getConsume()) >= 10000)
			{
				textView_consume.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getConsume() / 10000) + "万");
			}
			else
			{
				textView_consume.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getConsume()));
			}
		}
		c_purple.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				alertToast(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getConsume())?"0":CommonUtils.formatToString(jsonClass_get_totalStat.getConsume()));
			}
		});
		
		//	活跃会员
		if(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getActive()))
		{
			textView_member_live.setText("0");
		}
		else
		{
			// Active and new member counts are shown as returned, without 万 scaling.
			textView_member_live.setText(jsonClass_get_totalStat.getActive());
		}
		// Blue toasts active members; below it, kelly toasts new members, orange the reward, rose
		// red the recharge and green the gift amount.
		c_blue.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				alertToast(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getActive())?"0":jsonClass_get_totalStat.getActive());
			}
		});
		
		//	新增会员
		if(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getRegist()))
		{
			textView_member_new.setText("0");
		}
		else
		{
			textView_member_new.setText(jsonClass_get_totalStat.getRegist());
		}
		c_kelly.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				alertToast(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getRegist())?"0":jsonClass_get_totalStat.getRegist());
			}
		});
		
		//	奖励情况
		if(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getReward()))
		{
			textView_reward.setText("0");
		}
		else
		{
			if(jsonClass_get_totalStat.getReward() >= 10000)
			{
				textView_reward.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getReward() / 10000) + "万");
			}
			else
			{
				textView_reward.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getReward()));
			}
		}
		c_orange.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				alertToast(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getReward())?"0":CommonUtils.formatToString(jsonClass_get_totalStat.getReward()));
			}
		});
		
		//	充值情况
		if(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getRecharge()))
		{
			textView_recharge.setText("0");
		}
		else
		{
			if(jsonClass_get_totalStat.getRecharge() >= 10000)
			{
				textView_recharge.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getRecharge() / 10000) + "万");
			}
			else
			{
				textView_recharge.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getRecharge()));
			}
		}
		c_rose_red.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				alertToast(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getRecharge())?"0":CommonUtils.formatToString(jsonClass_get_totalStat.getRecharge()));
			}
		});
		
		//	赠送金额
		if(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getGive()))
		{
			textView_given.setText("0");
		}
		else
		{
			if(jsonClass_get_totalStat.getGive() >= 10000)
			{
				textView_given.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getGive() / 10000) + "万");
			}
			else
			{
				textView_given.setText(CommonUtils.formatToString(jsonClass_get_totalStat.getGive()));
			}
		}
		c_green.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				alertToast(CheckEmptyUtils.isNull(jsonClass_get_totalStat.getGive())?"0":CommonUtils.formatToString(jsonClass_get_totalStat.getGive()));
			}
		});
	}

	//获取数据失败
	@Override
	public void onGetSYGKFailed(String erromessage)
	{
		//加载完毕 影藏
		clickable = true;
		// As on the success path, the loading flag is restored and the progress dialog dismissed
		// before the returned message appears in a dialog with a single OK button.
		progress.dismiss();
		
		showAlertDialog_SingleModel(erromessage);
	}
}
