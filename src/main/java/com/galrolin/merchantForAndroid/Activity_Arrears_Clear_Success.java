/*
 * Shows the amount just settled for an arrears settlement and offers three ways to leave: the
 * statement detail, manual printing, or closing. onCreate reads "orderid" and "total" from the
 * launching intent. It then builds the action bar and fills the amount view. The same order id is
 * handed to both the detail and the print screens.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;

/**
 * 欠账结算成功界面
 */
public class Activity_Arrears_Clear_Success extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;

	@ViewInject(R.id.activity_arrears_clear_sucess_id_tv_amount)
	private TextView activity_arrears_clear_sucess_id_tv_amount;

	private String orderid;

	private double total;// 结算金额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrears_clear_success);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		// Registers this activity with the application object, so it is tracked with the app's
		// other open screens.
		globalInfo.addActivityToAllActivitys(this);

		orderid = getIntent().getStringExtra("orderid");
		// Falls back to 0 when the caller sent no "total", so the view then shows zero formatted
		// by formatToString.
		total = getIntent().getDoubleExtra("total", 0);
		setActionBar();

		// Must run after total is read, because initControl only formats the field.
		initControl();
	}

	@OnClick(R.id.tv_yitiqutiaomu_detaile)
	private void onRecordDetaileClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Record_Statements_Detaile.class);
		// The detail screen gets "clear_arrears" as the source type, and the order id under the
		// combined key.
		intent.putExtra("source_type", "clear_arrears");
		intent.putExtra("orderid_or_recordid", orderid);
		startActivity(intent);
	}

	@OnClick(R.id.button_print)
	private void onPrintClick(View view) {
		// Ignores rapid repeat taps, so one press opens at most one print screen.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Print_Manual.class);
			intent.putExtra("record_or_order", "statement_orderid");
			intent.putExtra("record_or_order_id", orderid);
			startActivity(intent);
		}
	}

	@OnClick(R.id.button_close)
	private void onCloseClick(View view) {
		finish();
	}

	/**
	 * 初始化界面
	 */
	private void initControl() {
		activity_arrears_clear_sucess_id_tv_amount.setText(CommonMethod
				.formatToString(total));
	}

	/**
	 * 设置actionbar
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		TextView textView_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);

		textView_title.setText("结账成功");
		FontTextView fontTextView_main = (FontTextView) actionBar
				.getCustomView().findViewById(R.id.textview_actinbar_main);
		fontTextView_main.setVisibility(View.VISIBLE);
		fontTextView_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						Mainpage_SlidingMenu.class);
				// With CLEAR_TOP, an existing main page instance comes to the front and the
				// activities above it are finished; this activity also finishes itself explicitly.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				Activity_Arrears_Clear_Success.this.finish();
			}
		});
		FontButton button_back = (FontButton) actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back);
		// The back button is hidden here, so the screen is left through close, the main-page
		// button or the system back key.
		button_back.setVisibility(View.GONE);
	}
}
