/*
 * Shows the time of the last data sync and five switches for what to sync (stored-value packages,
 * payment types, commodity categories, members, shop settings), then hands the choice to
 * Activity_Synchronous_Dataing. The last-sync text comes from the "aishouyin_setting" preferences,
 * which the sync screen rewrites when a sync starts. Pressing "next" joins the checked switches
 * into one comma-separated key string, passes it as the "whichSyn" extra, and starts the sync
 * screen while closing this one. When no switch is checked, it shows an alert and stays open.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;

/**
 * 同步数据前的提示界面（可同步几类数据）
 *
 */
 public class Activity_Synchronous_Data extends Activity_Base {

    @ViewInject(R.id.textview_syn_next)
    private TextView textview_syn_commit;//同步按钮(“下一步”)

    @ViewInject(R.id.switchbutton_syn_rechargepa)
    private CustomerControl_SwitchButton switchbutton_syn_rechargepa;// 储值 

    @ViewInject(R.id.switchbutton_syn_paytypes)
    private CustomerControl_SwitchButton switchbutton_syn_paytypes;// 支付方式 

    @ViewInject(R.id.switchbutton_syn_commodity_type)
    private CustomerControl_SwitchButton switchbutton_syn_commodity_type;// 商品缓存 

    @ViewInject(R.id.switchbutton_syn_member)
    private CustomerControl_SwitchButton switchbutton_syn_member;// 会员资料 

    @ViewInject(R.id.switchbutton_syn_shop_set)
    private CustomerControl_SwitchButton switchbutton_syn_shop_set;// 店铺设置 

    @ViewInject(R.id.textview_synchronization_time)
    private TextView textview_synchronization_time;//上次同步时间
    
    /**
     * Read once in onCreate; "刚刚" is shown when no sync time has ever been saved.
     */
    private String syn_time;
    
    private Context context;
    private GlobalInfo globalInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronous_data);
        ViewUtils.inject(this);
        getActionBar().hide();
        
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);// 当前Activity加入集合
        
        SharedPreferences settings = getSharedPreferences("aishouyin_setting", MODE_PRIVATE);
        // Activity_Synchronous_Dataing writes this key with the current time each time it opens,
        // so it changes only after a sync has been started.
        syn_time = settings.getString("syn_time", "刚刚");
        textview_synchronization_time.setText(syn_time);
        
    }
    
  //后退
    @OnClick(R.id.imageview_back)
    private void onBackClick(View v) {
        finish();
    }
    

   //同步按钮(“下一步”)点击事件
    @OnClick(R.id.textview_syn_next)
    private void onNextClick(View v) {
    	// The per-shop "SyncDataUtil" flag is set before the selection is checked, so it is stored
    	// even when the alert below is shown and no sync starts.
    	SharedPreferencesUtils.putAndApply(context, "SyncDataUtil", globalInfo.getShop().getShopid(), true);
    	Intent intent = new Intent();
    	intent.setClass(context, Activity_Synchronous_Dataing.class);
    	// Each checked switch appends its key followed by a comma. With all five on, the result is
    	// "rechargepa,paytypes,category,member,shop_set,". The sync screen tests this string with
    	// contains, so order and the trailing comma do not matter.
    	StringBuffer whichSyn = new StringBuffer();
    	if (switchbutton_syn_rechargepa.isChecked()) {
			whichSyn.append("rechargepa,");
			// Each putExtra overwrites the previous value, so after the last checked switch the
			// extra holds the whole accumulated string.
			intent.putExtra("whichSyn", whichSyn.toString());
		}
    	if (switchbutton_syn_paytypes.isChecked()) {
			whichSyn.append("paytypes,");
			intent.putExtra("whichSyn", whichSyn.toString());
		}
    	if (switchbutton_syn_commodity_type.isChecked()) {
			whichSyn.append("category,");
			intent.putExtra("whichSyn", whichSyn.toString());
		}
    	if (switchbutton_syn_member.isChecked()) {
			whichSyn.append("member,");
			intent.putExtra("whichSyn", whichSyn.toString());
		}
    	if (switchbutton_syn_shop_set.isChecked()) {
			whichSyn.append("shop_set,");
			intent.putExtra("whichSyn", whichSyn.toString());
		}
    	// An empty buffer means nothing was checked; the intent is dropped and the user stays on
    	// this screen.
    	if (CommonMethod.isNull(whichSyn.toString())) {
			showAlertDialog_SingleModel("至少选择一项同步");
		}else {
			startActivity(intent);
			finish();
		}
    }
    
    //警告弹出框
	 private void showAlertDialog_SingleModel(String alert) {
			// A single-button dialog whose only button uses the app's "ok" string.
			CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
			builder.setMessage(alert).setSingleMode(getResources().getString(R.string.ok))
					.create().show();
		}
}
