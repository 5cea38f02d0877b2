/*
 * Shows the review rejection message passed in the "msg" extra, with each full-width period turned
 * into a line break so every sentence sits on its own line. The back button closes the screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @Title: Activity_Shop_Rove_Refuse.java 
 * @Description:店铺审核失败
 */
public class Activity_Shop_Rove_Refuse extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;
	
	@ViewInject(R.id.tv_msg) private TextView tv_msg;
	
	private String msg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_rove_refuse);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) this.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		setActionBar();
		initControl();
	}
	
	private void initControl() {
		msg = getIntent().getStringExtra("msg");
		// msg must not be null, or replace throws. The "msg" extra comes from verify.getMsg() in
		// step one. For example, "A。B。" becomes "A", "B" and an empty line.
		tv_msg.setText(msg.replace("。", "\n"));
	}
	
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.shop_verify);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}
}
