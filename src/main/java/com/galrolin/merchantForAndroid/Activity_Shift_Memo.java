/*
 * Edits the memo of one shift. onCreate takes the shift id and the current memo from the intent
 * and fills the text field with that memo. The save button sends the id and the field's text
 * through WebUtil_Shift_Update and shows a progress bar that both update callbacks dismiss.
 * Success sends a "shiftChange" broadcast, shows a toast and closes the screen; failure keeps the
 * screen open with an error dialog, so the text can be changed and saved again.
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
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Shift_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_Update;

public class Activity_Shift_Memo extends Activity_Base implements Interface_Shift_Update {

	@ViewInject(R.id.ev_memo)
	private EditText ev_memo;

	private Context context;
	private String shift_memo;
	private String shiftid;

	private WebUtil_Shift_Update webUtil_Shift_Update;
	private boolean clickable = true;

	private CustomerControl_ProgressBar progress;
	private GlobalInfo globalInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shifts_memo);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);	

		shiftid = getIntent().getStringExtra("shiftid");
		// Null when the caller passes no memo; setText(null) then shows an empty field.
		shift_memo = getIntent().getStringExtra("shift_memo");
		
		webUtil_Shift_Update = new WebUtil_Shift_Update(context, this);

		setActionBar();
		initControl();
	}

	private void initControl() {
		ev_memo.setText(shift_memo);
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_atinbar_title = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_atinbar_title.setText(R.string.shifts_me);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) // 活动回退
			{
				finish();
			}
		});
		Button b_save = (Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		b_save.setText(R.string.save);
		b_save.setVisibility(View.VISIBLE);
		b_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toSaveMemo();

			}
		});
	}
	/**
	 * Sends the field text as it stands, an empty string included, with no check before the
	 * request.
	 */
	protected void toSaveMemo() {
		clickable = false;
		showProgressbar();
		webUtil_Shift_Update.onShiftUp(shiftid, ev_memo.getText().toString());
	}
	private void showProgressbar() {
		// Kept in a field because the update callbacks dismiss it; it is set here before the
		// request that leads to those callbacks.
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	@Override
	public void on_Shift_UpdateSuccess() {
		clickable = false;
		progress.dismiss();
		// The broadcast goes out before finish, so receivers of "shiftChange" learn of the new
		// memo.
		Intent intent = new Intent();
		intent.setAction("shiftChange");
		context.sendBroadcast(intent);
		ToastUtils toastUtils = new ToastUtils(context);
		toastUtils.showCustomToast(1, context.getString(R.string.done));
		finish();
	}

	@Override
	public void on_Shift_UpdateFailde(ResponseError errorInfo) {
		clickable = false;
		progress.dismiss();

		// The ResponseError message is shown unchanged, and the typed memo stays in the field.
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
