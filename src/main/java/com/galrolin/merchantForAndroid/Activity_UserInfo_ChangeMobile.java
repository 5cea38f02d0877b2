/*
 * Verifies the user's current mobile number before it is changed, through three chained server
 * steps. First the entered password is checked. On success an SMS code is requested for the stored
 * mobile. Then the typed code is checked against the displayed number. Only after that does
 * Activity_UserInfo_ChangeMobile2 open, and this screen closes. Each WebUtil helper reports back
 * through the interface methods implemented here. The clickable flag and the progress dialog hold
 * off further input between a request and its callback. After a code is sent, a 60-second
 * CountDownTimer keeps the get-code button disabled and shows the seconds left.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckPassword;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckPassword;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;

/**
 * 验证旧手机号界面
 * @ClassName: Activity_UserInfo_ChangeMobile 
 */

public class Activity_UserInfo_ChangeMobile extends Activity_Base implements Interface_CheckPassword,Interface_GetMsgCode,Interface_CheckMsgCode {
	/**
	 * Holds this activity so it can be passed to the WebUtil helpers as their context.
	 */
	private Context context;
	@ViewInject(R.id.relativelayout_changemobile_all)
	private RelativeLayout layout_all;
	//全局数据
	private GlobalInfo globalInfo;
	//actionbar
	private ActionBar actionBar;
	//显示手机号
	@ViewInject(R.id.textview_changemobile2_oldtelnum_str)
	private TextView textView_oldTelNum;
	//输入密码控件
	@ViewInject(R.id.textview_changemobile2_password_str)
	private EditText editText_PassWord;
	//获取短信按钮
	@ViewInject(R.id.textview_changemobile2_oldtelnummsg_getmsgcode)
	private TextView textview_oldTelnum_getmsgcode;
	//输入验证码控件
	@ViewInject(R.id.edittext_changemobile2_oldtelnummsg_str)
	private EditText editText_oldTelnumMsgCode;
	//等待控件
	private CustomerControl_ProgressBar progress;
	//防止多次点击
	private boolean clickable=true;
	//验证密码操作
	private WebUtil_CheckPassword webUtil_CheckPassword;
	//获取验证码操作
	private WebUtil_GetMsgCode webUtil_GetMsgCode;
	//校验验证码操作
	private WebUtil_CheckMsgCode webUtil_CheckMsgCode;
	//计时器
	private CountDownTimer timer=new CountDownTimer(60000, 1000) {
		//倒计时
		@Override
		public void onTick(long millisUntilFinished) {
			textview_oldTelnum_getmsgcode.setTextColor(getResources().getColor(R.color.text_right_color));
			// Integer division gives whole seconds. For example, with 42300 ms left it shows 42
			// followed by the minslater string.
			textview_oldTelnum_getmsgcode.setText(millisUntilFinished/1000+getResources().getString(R.string.minslater));
		}
		//结束
		@Override
		public void onFinish() {
			textview_oldTelnum_getmsgcode.setTextColor(getResources().getColor(R.color.green_login));
			textview_oldTelnum_getmsgcode.setText(R.string.getmsgcode);
			// This is the only place the button is re-enabled; onGetMsgCodeSuccess disabled it
			// before starting the timer.
			textview_oldTelnum_getmsgcode.setEnabled(true);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_changemobile);
		ViewUtils.inject(this);
		// Any exception during setup is caught and logged, and the activity still stays on screen.
		try {
			context=this;
			globalInfo=(GlobalInfo) this.getApplicationContext();
			//将当前activity加入到全局activity容器中
			globalInfo.addActivityToAllActivitys(this);
			webUtil_CheckPassword=new WebUtil_CheckPassword(context,this);
			webUtil_GetMsgCode=new WebUtil_GetMsgCode(context,this);
			webUtil_CheckMsgCode=new WebUtil_CheckMsgCode(context,this);
			setActionBar();
			initControls();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		// The countdown keeps running while the screen is hidden, so onFinish() still re-enables
		// the button.
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick and onFinish calls, which write to this activity's
		// views.
		timer.cancel();
	}
	//设置actionBar.
	private void setActionBar(){
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			
		}
		actionBar=getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.old_tel_check);		
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.VISIBLE);
		//监听取消按钮点击事件
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the get-code button, back does not check clickable, so it closes the
				// screen even while a request is running.
				finish();
			}
		});
		//设置按钮显示隐藏
		findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.next);
		//下一步
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!CommonMethod.isFastDoubleClick()) {
					// An empty field, or the literal text "null", is rejected before any request
					// is sent.
					if (editText_oldTelnumMsgCode.getText().toString()==null||"".equals(editText_oldTelnumMsgCode.getText().toString())||"null".equals(editText_oldTelnumMsgCode.getText().toString())) {
						showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
					}else {
						//验证验证码
						clickable=false;
						// Clearing clickable here blocks the get-code button until onCheckMsgCode
						// success or failure resets it.
						showProgressbar();
						// The number sent is the text of textView_oldTelNum, which initControls
						// filled from the current user.
						webUtil_CheckMsgCode.checkMsgCode(textView_oldTelNum.getText().toString(), editText_oldTelnumMsgCode.getText().toString());
					}
				}
			}
		});
	}
	//初始化控件。
	private void initControls(){
		// The layout's own text is kept when the stored mobile is null or empty.
		if (globalInfo.getCurrentUserInfo().getMobile()!=null&&globalInfo.getCurrentUserInfo().getMobile().length()>0) {
			textView_oldTelNum.setText(globalInfo.getCurrentUserInfo().getMobile());
		}
	}
	//获取验证码按钮事件
	@OnClick(R.id.textview_changemobile2_oldtelnummsg_getmsgcode)
	private void onButton_oldTelNumGetMsgCodeClicked(View view){
		// Ignored while any step of the password, SMS or code chain is pending.
		if (clickable) {
			if (CheckEmptyUtils.isEmpty(editText_PassWord.getText().toString())) {
				showAlertDialog_SingleModel(getResources().getString(R.string.nopassword));
			}else if (editText_PassWord.getText().toString().length()<6) {
				showAlertDialog_SingleModel(getResources().getString(R.string.passwordegs));
			}else {
				clickable=false;
				showProgressbar();
				// A successful check leads to onCheckPasswordSuccess, which continues the chain by
				// requesting the SMS code.
				webUtil_CheckPassword.onCheckPassword(editText_PassWord.getText().toString(),"update_mobile");
			}
		}
	}
	//显示加载时动画
	private void showProgressbar(){
		// Each call creates a new dialog, and progress keeps only the latest one, which the
		// callbacks dismiss.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait),false, null);
	}
	//显示SingleModel Dialog
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	@Override
	public void onCheckPasswordSuccess() {
		//获取验证码
		webUtil_GetMsgCode.getMsgCode(globalInfo.getCurrentUserInfo().getMobile(), "change_mobile");
	}
	@Override
	public void onCheckPasswordFailde(String errorMessage) {
		clickable=true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
	@Override
	public void onGetMsgCodeSuccess() {
		clickable=true;
		progress.dismiss();
		//获取验证码成功，开始倒计时
		textview_oldTelnum_getmsgcode.setEnabled(false);
		timer.start();
	}
	@Override
	public void onGetMsgCodeFailed(String errorMessage) {
		clickable=true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
	@Override
	public void onCheckMsgCodeSuccess() {
		clickable=true;
		progress.dismiss();
		//下一步
		Intent it=new Intent();
		it.setClass(this, Activity_UserInfo_ChangeMobile2.class);
		this.startActivity(it);
		// Finishing removes this verification screen, so back from the next step does not return
		// here.
		finish();
	}
	@Override
	public void onCheckMsgCodeFailed(String errorMessage) {
		clickable=true;
		progress.dismiss();
		// The server's message is shown, and the typed code stays in the field for correction.
		showAlertDialog_SingleModel(errorMessage);
	}
}
