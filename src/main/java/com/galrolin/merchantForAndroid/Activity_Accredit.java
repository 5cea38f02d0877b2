/*
 * Lets the user submit an authorization request for a user id passed in the starting Intent,
 * choosing between two methods from a small drop-down list. The chosen list position is kept in
 * accredit_method and decides both whether the passcode input is shown and which type is sent.
 * Submitting posts the request through RequestUtils behind a progress bar. On success the activity
 * returns RESULT_OK to its caller and closes, and on failure it shows the error in a one-button
 * dialog. The clickable flag keeps a second submit from starting while a request is pending.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;

import java.util.TreeMap;

public class Activity_Accredit extends Activity_Base
{
	private GlobalInfo globalInfo;
	private Context context;
	private UserInfo currentUser;
	private RequestUtils requestUtils;
	/**
	 * Read from the "userid" Intent extra in onCreate and sent with every submit.
	 */
	private String userid;
	@ViewInject(R.id.textview_dynamic_password)
	private EditText edit_dynamic_password;
	@ViewInject(R.id.linearlayout_dynamic_password)
	private LinearLayout linearLayout_dynamic;
	@ViewInject(R.id.textview_accredit_name)
	private TextView textview_accredit_name;
	private CustomerControl_ProgressBar progress;
	/**
	 * Cleared when a request starts and set back in both callbacks, so taps on submit are ignored
	 * until the server answers.
	 */
	private boolean clickable = true;
	/**
	 * List position chosen in the method dialog: 0 for the first option (sms type), 1 for the
	 * second (dynamic_passcode type); it is 0 until the user picks.
	 */
	private int accredit_method;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_accredit);
		ViewUtils.inject(this);
		this.context = this;
		this.globalInfo = (GlobalInfo)this.context.getApplicationContext();
		this.globalInfo.addActivityToAllActivitys(this);
		this.currentUser = this.globalInfo.getCurrentUserInfo();
		this.requestUtils = new RequestUtils(this.context);
		this.userid = this.getIntent().getStringExtra("userid");
		this.setActionBar();
	}
	@OnClick(R.id.linearlayout_accredit_method)
	private void onAccreditClick(View view)
	{
		final AlertDialog aDialog = new AlertDialog.Builder(this.context).create();
		// Positions 0 and 1 of this array line up with the two branches in onItemClick and with
		// the type values in onSubmitClick.
		final String[] datas={"短信申请","动态口令"};
		View layout = LayoutInflater.from(this.context).inflate(R.layout.ccontrol_loginnamerecorddialog, null);
		ListView lv = (ListView)layout.findViewById(R.id.listview_loginnamecorddialog_recoderlist);
		lv.setAdapter(new ArrayAdapter<String>(this.context, R.layout.item_cash_method, datas));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Activity_Accredit.this.accredit_method = position;
				if(position==0)
				{
					// The first method needs no typed passcode, so its input row is hidden; the
					// second method shows it.
					Activity_Accredit.this.linearLayout_dynamic.setVisibility(View.GONE);
					Activity_Accredit.this.textview_accredit_name.setText(datas[0]);
				}
				else if(position==1)
				{
					Activity_Accredit.this.linearLayout_dynamic.setVisibility(View.VISIBLE);
					Activity_Accredit.this.textview_accredit_name.setText(datas[1]);
				}
				aDialog.dismiss();
			}
		});
		aDialog.setCanceledOnTouchOutside(true);
		aDialog.setView(layout);
		aDialog.show();
		
		// Places the list as a small undimmed popup near the top of the screen, 150 by 172 dp,
		// offset horizontally from half the passcode row's width and 110 dp down.
		Window window = aDialog.getWindow();
		window.setGravity(Gravity.TOP);
		
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0f;
		lp.width = ViewUtil.dp2px(this.context, 150);
		lp.height = ViewUtil.dp2px(this.context, 172);
		lp.x=this.linearLayout_dynamic.getWidth()/2-ViewUtil.dp2px(this.context, 55);
		lp.y=ViewUtil.dp2px(this.context, 110);
		aDialog.getWindow().setAttributes(lp);
	}
	@OnClick(R.id.button_accredit_submit)
	private void onSubmitClick(View view)
	{
		if(!this.clickable)
			return;
		this.clickable =false;
		this.showProgressbar();
		// A TreeMap holds the request parameters in key order.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// Any choice other than position 0 sends the dynamic_passcode type.
		if(this.accredit_method==0)
			map.put("type", "sms");
		else
			map.put("type", "dynamic_passcode");
		map.put("userid", this.userid);
		// The passcode text is sent with either method, as an empty string if the field was left
		// blank.
		map.put("dynamic_passcode", this.edit_dynamic_password.getText().toString());
		this.requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
	    		"https://api.merchant.example:1442",
	    		"/consume/authorize",
	    		map,0, new SYRequestCallback()
				{
    				@Override
    				public void onSuccess(BaseBack responseInfo)
    				{
    					// Both callbacks re-enable submit and close the progress bar before doing
    					// anything else.
    					Activity_Accredit.this.clickable = true;
    					Activity_Accredit.this.progress.dismiss();
    					Toast.makeText(Activity_Accredit.this.context, R.string.subsucess, Toast.LENGTH_SHORT).show();
    					Intent it =new Intent();
    					// Returns an empty result Intent with RESULT_OK so the caller can tell the
    					// request went through.
    					Activity_Accredit.this.setResult(Activity.RESULT_OK, it);
    					Activity_Accredit.this.finish();
    				}
    				@Override
    				public void onFailure(ResponseError errorInfo)
    				{
    					Activity_Accredit.this.clickable = true;
    					Activity_Accredit.this.progress.dismiss();
    					Activity_Accredit.this.showAlertDialog_SingleModel(errorInfo.errorMessage);
    				}
				});
	}
	private void setActionBar()
	{
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.accredit_apply);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
			.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Activity_Accredit.this.finish();
				}
			});
	}
	private void showProgressbar()
	{
		// Keeps the returned dialog in progress so both request callbacks can dismiss it.
		this.progress = CustomerControl_ProgressBar.show(this.context,
				this.getResources().getString(R.string.wait),
				false, 
				null);
	}
	private void showAlertDialog_SingleModel(String message)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this.context);
		builder.setMessage(message)
		.setSingleMode(this.getResources().getString(R.string.ok))
		.create().show();
	}
}
