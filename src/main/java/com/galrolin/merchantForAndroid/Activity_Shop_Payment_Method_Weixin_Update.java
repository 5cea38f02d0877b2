/*
 * Edits a WeChat payment type passed in the launching Intent under "paytype": its name is shown
 * read-only, while status, the default switch and an auth type can be changed. onCreate loads
 * config and permissions, builds the update and delete web helpers with this activity as callback
 * receiver, then sets up the action bar and the form. Save and a confirmed delete each clear
 * clickable, show a progress dialog and start a request; the matching callback restores clickable
 * and dismisses that dialog, and on success finishes with RESULT_OK. The save button's visibility
 * depends on both a permission code and the status of the type's CashConfig.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.CashConfig;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_PayType_Del;
import com.galrolin.merchantForAndroid.web.WebUtil_PayType_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Update;

import java.util.List;
import java.util.TreeMap;

/**
 * 修改微信支付方式的class
 *
 */
public class Activity_Shop_Payment_Method_Weixin_Update extends Activity_Base implements Interface_PayType_Update,Interface_PayType_Del {
	private Context context;
	private GlobalInfo globalInfo;
	private PayType payType;
	/**
	 * Assigned by showProgressbar and dismissed by every callback without a null check, so each
	 * request must be preceded by showProgressbar.
	 */
	private CustomerControl_ProgressBar progressBar;
	private WebUtil_PayType_Update webUtil_PayType_Update;
	private WebUtil_PayType_Del webUtil_PayType_Del;
	private Config config;
	private List<String> permissions;
	/**
	 * True while no request is in flight; cleared before a request and set back by each callback.
	 */
	private boolean clickable=true;
	/**微信支付开启/关闭*/
	@ViewInject(R.id.switchbutton_paytype_status)
	private CustomerControl_SwitchButton switchbutton_paytype_status;
	@ViewInject(R.id.relative_paytype_default_weixin)
	private RelativeLayout relative_paytype_default_weixin;
	@ViewInject(R.id.switchbutton_paytype_default_weixin)
	private CustomerControl_SwitchButton switchbutton_paytype_default_weixin;
	@ViewInject(R.id.textview_paytype_name)
	private TextView textview_paytype_name;
	@ViewInject(R.id.text_name)
	private TextView text_name;
	@ViewInject(R.id.relative_paytype_status)
	private RelativeLayout relative_paytype_status;
	@ViewInject(R.id.text_paytype_tishi)
	private TextView text_paytype_tishi;

	@ViewInject(R.id.linearlayout_paytype_authtype_self)
	private LinearLayout linearlayout_paytype_authtype_self;
	@ViewInject(R.id.textview_auth_type)
	private TextView textview_auth_type;
	@ViewInject(R.id.tv_paytype_authtype_self_appid)
	private TextView tv_paytype_authtype_self_appid;
	@ViewInject(R.id.tv_paytype_authtype_self_mchid)
	private TextView tv_paytype_authtype_self_mchid;
	@ViewInject(R.id.tv_paytype_authtype_self_key)
	private TextView tv_paytype_authtype_self_key;

	/**
	 * Starts null; the action sheet sets it to "" or "app", and savePaytype sends whatever it
	 * holds at that moment, null if no choice was made.
	 */
	private String auth_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shop_payment_method_weixin_edite);
		ViewUtils.inject(this);
		context=this;
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// initControl needs config, so it is read before initControl runs.
		config=globalInfo.getConfig();
		// Read once; both setActionBar and initControl depend on it.
		permissions = globalInfo.getEmployee().getPermissions();
		payType = (PayType) getIntent().getSerializableExtra("paytype");
		webUtil_PayType_Update=new WebUtil_PayType_Update(context, this);
		webUtil_PayType_Del=new WebUtil_PayType_Del(context, this);
		setActionBar();
		initControl();
	}
	/**
	 * 微信支付方式对接类型
	 * @param view
	 */
	@OnClick(R.id.linearlayout_paytype_authtype)
	private void onAuthTypeClick(View view){
	}

	/**
	 * Builds a three-option action sheet whose indices follow the order the options are added: 0
	 * none, 1 app, 2 self.
	 */
	private void showAuthTypwDialog() {
		AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		// Adding order fixes the index passed to onItemClicked, so reordering these lines changes
		// the meaning of each case.
		builder.addActionOtherOperation(R.string.paytype_auth_type_null, R.color.green_login);
		builder.addActionOtherOperation(R.string.paytype_auth_type_app, R.color.green_login);
		builder.addActionOtherOperation(R.string.paytype_auth_type_self, R.color.green_login);
		builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				switch (index) {
					case 0:
						// The none choice stores an empty string, which differs from the initial
						// null that is sent when nothing was picked.
						auth_type = "";
						textview_auth_type.setText(getResources().getString(R.string.paytype_auth_type_null));
						// Choosing none or app hides the self-auth detail block if it is showing.
						if(linearlayout_paytype_authtype_self.getVisibility()== View.VISIBLE){
							linearlayout_paytype_authtype_self.setVisibility(View.GONE);
						}
						break;
					case 1:
						auth_type = "app";
						textview_auth_type.setText(getResources().getString(R.string.paytype_auth_type_app));
						if(linearlayout_paytype_authtype_self.getVisibility()== View.VISIBLE){
							linearlayout_paytype_authtype_self.setVisibility(View.GONE);
						}
						break;
					case 2:
						// The self option only shows a message; auth_type and the label keep their
						// previous values.
						showAlertDialog_SingleModel(getString(R.string.to_computer));
						break;
					default:
						break;
				}
				// The sheet is dismissed for every index, including unexpected ones.
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 删除
	 * @param view
	 */
	@OnClick(R.id.textview_paytype_del)
	private void onDelClick(View view){
		// Ignored while a request is pending; otherwise a confirmation dialog precedes the delete.
		if(clickable){
			deleteSure(payType.getPaytypeid());
		}
	}
	private void initControl(){
		// The name is only displayed here and is never sent by savePaytype.
		textview_paytype_name.setText(payType.getName());
		// Any nonzero status counts as enabled, e.g. status 2 turns the switch on.
		switchbutton_paytype_status.setChecked(payType.getStatus()==0?false:true);
		if(switchbutton_paytype_status.isChecked()){
			relative_paytype_default_weixin.setVisibility(View.VISIBLE);
			switchbutton_paytype_default_weixin.setChecked(payType.getDefaults()?true:false);
		}else{
			relative_paytype_default_weixin.setVisibility(View.GONE);
		}
		// Attached after the initial setChecked, so setting the starting state does not trigger
		// it.
		switchbutton_paytype_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					relative_paytype_default_weixin.setVisibility(View.VISIBLE);
					// Re-enabling restores the stored default flag, discarding a toggle made
					// before status was switched off.
					switchbutton_paytype_default_weixin.setChecked(payType.getDefaults()?true:false);
				}else{
					relative_paytype_default_weixin.setVisibility(View.GONE);
				}
			}
		});
		// For a linked type (paytypepid not empty, or null) with syn_paytype 0 this only greys the
		// labels; no hint or delete handling happens here.
		if(!"".equals(payType.getPaytypepid())&&config.getSyn_paytype()==0){
			text_name.setTextColor(getResources().getColor(R.color.text_right_color));
			textview_paytype_name.setTextColor(getResources().getColor(R.color.text_right_color));
		}
	}
	protected void deleteSure(final String paytypeid) {
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getString(R.string.delete_sure));
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Cleared before the request so save and delete taps do nothing until a callback
				// runs.
				clickable = false;
				showProgressbar();
				webUtil_PayType_Del.deletePayType(paytypeid);
			}
		});
		builder.create().show();
	}
	/**
	 * 设置ActionBar属性
	 */
	private void setActionBar(){
		ActionBar actionBar=getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView_actionBarTitle=(TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView_actionBarTitle.setText(R.string.paytype_wechat);
        //返回按钮
        View button_actionbarBack=actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        button_actionbarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
        // Without this permission code the save button gets no listener, so savePaytype cannot run
        // from this screen.
        if(permissions.contains("e9d570051b")){
        	actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
			((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					savePaytype();
				}
			});
        }
        // This runs after the permission branch and decides the save button's visibility. When
        // status is not 3 the button is hidden even with the permission. When it is 3 the button
        // is shown only when the permission branch above has set its listener.
        CashConfig cashConfig = payType.getExdata();
        if(cashConfig.getStatus() == 3){
			relative_paytype_status.setVisibility(View.VISIBLE);
			text_paytype_tishi.setVisibility(View.GONE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(permissions.contains("e9d570051b")?View.VISIBLE:View.GONE);
		}else{
			relative_paytype_status.setVisibility(View.GONE);
			// With any status other than 3 the status row is hidden and the hint text shown
			// instead, so the switches cannot be reached.
			text_paytype_tishi.setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.GONE);
		}
        
	}
	/**
	 * 显示进度框
	 */
	private void showProgressbar() {
		progressBar=CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	/**
	 * 显示信息提示框
	 * @param content 内容
	 */
	private void showAlertDialog_SingleModel(String content) {
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(content).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	/**
	 * 保存支付方式详情
	 */
	protected void savePaytype() {
		// No name check is needed because the name is not part of the request.
		if(clickable){
			clickable = false;
				showProgressbar();
				//保存之
				TreeMap<String, Object> map = new TreeMap<String, Object>();
				// Status and default are sent as 1 or 0; pdefault carries the default switch's
				// last state even when its row is hidden.
				map.put("status", switchbutton_paytype_status.isChecked()?1:0);
				map.put("pdefault", switchbutton_paytype_default_weixin.isChecked()?1:0);
				// Sent as-is, so the server receives null, "" or "app" depending on the action
				// sheet choice.
				map.put("auth_type",auth_type);
				// The id travels separately from the edited fields.
				webUtil_PayType_Update.updatePayType(map, payType.getPaytypeid());
		}
	}
	@Override
	public void onPayType_UpdateSuccess(PayType payType) {
		clickable = true;
		// The returned PayType shadows the field and is not read here.
		progressBar.dismiss();
		ToastUtils toastUtils = new ToastUtils(this);
		toastUtils.showCustomToast(1, getString(R.string.done));
		//传递状态到上级
		Intent intent = new Intent();
		// RESULT_OK lets the calling screen reload its list.
		setResult(RESULT_OK,intent);
		finish();//返回
	}
	@Override
	public void onPayType_UpdateFailde(String errorMessage) {
		// Restoring clickable lets the user retry; the screen stays open with its switches
		// unchanged.
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
	@Override
	public void onPayType_DelSuccess() {
		clickable=true;
		progressBar.dismiss();
		// Unlike the update path, this uses the plain showToast with a string resource.
		new ToastUtils(context).showToast(R.string.done);
		Intent intent=new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public void onPayType_DelFailde(String errorMessage) {
		// The type is kept and the user can confirm the delete again.
		clickable=true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
	
}
