/*
 * Edits one payment type passed in the launching Intent under "paytype", together with an "ifOwn"
 * flag. onCreate reads the employee's permissions and the global config, builds the update and
 * delete web helpers with this activity as their callback receiver, then sets up the action bar
 * and the form. Save and a confirmed delete each clear clickable, show a progress dialog and start
 * a request. The matching success or failure callback restores clickable and dismisses that
 * dialog; on success the screen finishes with RESULT_OK.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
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
 * 修改商户支付方式Activity
 *
 */
public class Activity_Shop_Payment_Method_Update extends Activity_Base implements Interface_PayType_Update,Interface_PayType_Del {
	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Deserialized from the Intent; its paytypeid keys both the update and the delete request.
	 */
	private PayType payType;
	@ViewInject(R.id.textview_paytype_del)
	private TextView textview_paytype_del;
	@ViewInject(R.id.edittext_paytype_name)
	private EditText edittext_paytype_name;
	@ViewInject(R.id.switchbutton_paytype_status)
	private CustomerControl_SwitchButton switchbutton_paytype_status;
	@ViewInject(R.id.relative_paytype_default_stuck)
	private RelativeLayout relative_paytype_default_stuck;
	@ViewInject(R.id.switchbutton_paytype_default_stuck)
	private CustomerControl_SwitchButton switchbutton_paytype_default_stuck;
	@ViewInject(R.id.paytype_default_ziding)
	private TextView paytype_default_ziding;
	@ViewInject(R.id.linear_paytype_stuck_hint)
	private LinearLayout linear_paytype_stuck_hint;
	@ViewInject(R.id.text_paytype_name)
	private TextView text_paytype_name;
	/**
	 * Assigned by showProgressbar and dismissed by every callback without a null check, so each
	 * callback needs showProgressbar to have run before its request.
	 */
	private CustomerControl_ProgressBar progressBar;
	private WebUtil_PayType_Update webUtil_PayType_Update;
	private WebUtil_PayType_Del webUtil_PayType_Del;
	private Config config;
	private List<String> permissions;
	/**
	 * Taken from the "ifOwn" extra, false when the extra is absent; when true the name cannot be
	 * edited and the delete link is not made visible here.
	 */
	private boolean ifOwn;
	/**
	 * True while no request is in flight; cleared just before a request starts and set back by
	 * each of the four callbacks.
	 */
	private boolean clickable=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shop_payment_method_edite);
		ViewUtils.inject(this);
		context=this;
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// Read once; permission changes made elsewhere while this screen is open are not seen.
		permissions = globalInfo.getEmployee().getPermissions();
		payType = (PayType) getIntent().getSerializableExtra("paytype");
		ifOwn=getIntent().getBooleanExtra("ifOwn", false);
		webUtil_PayType_Update=new WebUtil_PayType_Update(context, this);
		webUtil_PayType_Del=new WebUtil_PayType_Del(context, this);
		// setActionBar and initControl both read permissions, so they must run after the lines
		// above.
		setActionBar();
		initControl();
	}
	/**
	 * 删除
	 * @param view
	 */
	@OnClick(R.id.textview_paytype_del)
	private void onDelClick(View view){
		// Taps are ignored while a save or delete is pending; otherwise a confirmation dialog is
		// shown first.
		if(clickable){
			deleteSure(payType.getPaytypeid());
		}
	}
	private void initControl(){
		if(ifOwn){//如果这个支付方式是系统自带,则屏蔽名称编辑
			edittext_paytype_name.setEnabled(false);
			edittext_paytype_name.setTextColor(getResources().getColor(R.color.text_color));
		}else{
			// The delete link is shown only for a type that is not ifOwn and only when the
			// permission list contains this code.
			if(permissions.contains("dc1344930a"))
				textview_paytype_del.setVisibility(View.VISIBLE);
		}
		edittext_paytype_name.setText(payType.getName());
		// Any nonzero status counts as enabled, e.g. status 2 turns the switch on.
		switchbutton_paytype_status.setChecked(payType.getStatus()==0?false:true);
		if(switchbutton_paytype_status.isChecked()){
			relative_paytype_default_stuck.setVisibility(View.VISIBLE);
			switchbutton_paytype_default_stuck.setChecked(payType.getDefaults()?true:false);
		}else{
			relative_paytype_default_stuck.setVisibility(View.GONE);
		}
		// Attached after the initial setChecked, so setting the starting state does not run this
		// listener.
		switchbutton_paytype_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					relative_paytype_default_stuck.setVisibility(View.VISIBLE);
					// Re-enabling resets the default switch to the stored value, discarding a
					// toggle made before status was switched off.
					switchbutton_paytype_default_stuck.setChecked(payType.getDefaults()?true:false);
				}else{
					relative_paytype_default_stuck.setVisibility(View.GONE);
				}
			}
		});
		config=globalInfo.getConfig();
		// A linked type (paytypepid not empty, or null, since "".equals(null) is false) with
		// syn_paytype 0 locks the name and hides delete, even if the permission branch above
		// showed it; this check must therefore come after that branch.
		if(!"".equals(payType.getPaytypepid())&&config.getSyn_paytype()==0){//设置了支付方式对接
			linear_paytype_stuck_hint.setVisibility(View.VISIBLE);
			text_paytype_name.setTextColor(getResources().getColor(R.color.text_right_color));//名称文字变成灰色
			textview_paytype_del.setVisibility(View.GONE);//对接的支付方式是不可以删除的
			edittext_paytype_name.setTextColor(getResources().getColor(R.color.text_right_color));
			edittext_paytype_name.setEnabled(false);//禁止编辑支付方式名称文字变成灰色
		}else{
			linear_paytype_stuck_hint.setVisibility(View.GONE);
		}
		if(payType!=null){
			// For a type named Cash the label reads "默认使用Cash结账".
			paytype_default_ziding.setText("默认使用" + payType.getName() + "结账");//显示默认结账文字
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
				// Cleared before the request so further save or delete taps do nothing until a
				// callback runs.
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
		textView_actionBarTitle.setText(R.string.paytype_edite);
        //返回按钮
        View button_actionbarBack=actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        button_actionbarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
        // Without this permission code the save button is neither shown nor wired, so savePaytype
        // cannot be reached from this screen.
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
        
	}
	/**
	 * 显示进度框
	 */
	private void showProgressbar() {
		progressBar=CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	/**
	 * 显示信息提示框
	 * @param content
	 */
	private void showAlertDialog_SingleModel(String content) {
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(content).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	/**
	 * 保存支付方式详情
	 */
	protected void savePaytype() {
		if(clickable){
			String name = edittext_paytype_name.getText().toString();
			// A name of only spaces such as "  " has trimmed length 0 and is rejected; a valid
			// name is sent untrimmed.
			if(name.trim().length()==0){
				showAlertDialog_SingleModel(getString(R.string.paytype_name_null));
			}else{
				clickable = false;
				showProgressbar();
				//保存之
				TreeMap<String, Object> map = new TreeMap<String, Object>();
				map.put("name", name);
				// Both switches are sent as 1 or 0; pdefault carries the default switch's last
				// state even when its row is hidden.
				map.put("status", switchbutton_paytype_status.isChecked()?1:0);
				map.put("pdefault", switchbutton_paytype_default_stuck.isChecked()?1:0);
				// The id travels separately from the edited fields.
				webUtil_PayType_Update.updatePayType(map,payType.getPaytypeid());
			}
		}
	}
	@Override
	public void onPayType_UpdateSuccess(PayType payType) {
		clickable = true;
		// The returned PayType shadows the field; the caller learns of the change only through the
		// result code.
		progressBar.dismiss();
		ToastUtils toastUtils = new ToastUtils(this);
		toastUtils.showCustomToast(1, getString(R.string.done));
		//传递状态到上级
		Intent intent = new Intent();
		// RESULT_OK tells the calling screen the type changed.
		setResult(RESULT_OK,intent);
		finish();//返回
	}
	@Override
	public void onPayType_UpdateFailde(String errorMessage) {
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
		
	}
	@Override
	public void onPayType_DelSuccess() {
		// Same ending as a successful update: custom toast, RESULT_OK and finish.
		clickable=true;
		progressBar.dismiss();
		ToastUtils toastUtils=new ToastUtils(this);
		toastUtils.showCustomToast(1, getString(R.string.done));
		//传递状态到上级
		Intent intent=new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public void onPayType_DelFailde(String errorMessage) {
		// The type is kept and the user can try the delete again.
		clickable=true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
	
}
