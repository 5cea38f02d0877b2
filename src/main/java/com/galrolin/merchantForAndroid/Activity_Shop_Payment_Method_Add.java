/*
 * Lets the user enter a name and an on/off status for a new payment type, then submits it through
 * WebUtil_PayType_Add. The save button in the action bar calls savePaytype, which checks the name
 * and blocks further saves until onPayType_AddSuccess or onPayType_AddFailde unblocks them. On
 * success the screen returns RESULT_OK to its caller and closes; on failure it stays open and
 * shows the error.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_PayType_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Add;

/**
 * Dscrp 添加支付方式
 */
public class Activity_Shop_Payment_Method_Add extends Activity_Base implements Interface_PayType_Add {
	/**
	 * Guards against double submission: it is false from the moment a request is sent until either
	 * callback arrives.
	 */
	private boolean clickable = true;
	
	@ViewInject(R.id.edittext_paytype_name)
	private EditText edittext_paytype_name;
	@ViewInject(R.id.switchbutton_paytype_status)
	private CustomerControl_SwitchButton switchbutton_paytype_status;
	
	
	private CustomerControl_ProgressBar progressBar;
	
	private Context context;
	private GlobalInfo globalInfo;
	private WebUtil_PayType_Add webUtil_PayType_Add;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_payment_method_add);
		ViewUtils.inject(this);
		
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();	
		globalInfo.addActivityToAllActivitys(this);
		
		// This activity is the callback, so the add result arrives in onPayType_AddSuccess or
		// onPayType_AddFailde.
		webUtil_PayType_Add =  new WebUtil_PayType_Add(context, this);
		
		setActionBar();
	}
	
	
	/**
	 * 描述 设置ActionBar
	 */
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        
        // 1.header
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.paytype_add);
               
       
        // 2.事件
        // 返回
        View button_actionbar_back = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        button_actionbar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        //添加
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        ((Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePaytype();
			}
		});
	}
	
	/** 保存支付方式 */
	protected void savePaytype() {
		
		if(clickable){
			String paytypename = edittext_paytype_name.getText().toString();
			// A name made only of spaces counts as empty because the check trims, but the
			// untrimmed text is what gets sent.
			if(paytypename.trim().length() == 0){
				showAlertDialog_SingleModel(getString(R.string.paytype_name_null));
			}else{
				clickable = false;
				showProgressbar();
				// Status is sent as 1 when the switch is on and 0 when it is off.
				webUtil_PayType_Add.addPayType(paytypename , switchbutton_paytype_status.isChecked()?1:0);
			}
		}
	}
	
	/**
	 * 描述 显示进度条
	 */
	private void showProgressbar(){
		progressBar = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	
	
	/**
	 * 描述 AlertDialog_单一模式
	 * @param message 提示消息
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}


	@Override
	public void onPayType_AddSuccess(PayType payType) {
		// Re-enables saving before leaving, matching the lock set in savePaytype.
		clickable = true;
		progressBar.dismiss();
		ToastUtils toastUtils = new ToastUtils(this);
		toastUtils.showCustomToast(1, getString(R.string.done));

		// An empty but non-null intent is returned so that the payment list screen, which reloads
		// only when the result data is non-null, refreshes.
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}


	@Override
	public void onPayType_AddFailde(String errMsg) {
		// Unlocks saving so the user can correct the input and try again, with the server's
		// message shown in a dialog.
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errMsg);
	}

}
