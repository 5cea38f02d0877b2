/*
 * Shows the barcode text passed in the "info" intent extra, under a custom action bar whose back
 * button closes the screen. Layout is set and views are injected first. The extra is then shown,
 * and the action bar is built inside one try block.
 */
package com.galrolin.merchantForAndroid.customerControls.qrScan.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

/**
 * 显示扫描到的条形码数据
 */
public class OtherResultActivity extends Activity_Base {

	@ViewInject(R.id.textview_otherresult_info)
	private TextView textView_info;
	@ViewInject(R.id.relativelayout_otherresult_all)
	private RelativeLayout layout_all;
	private ActionBar actionBar;
	private String info;//扫描到的条形码数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customercontrol_qrscan_activity_otherresult);
		// Injection looks the annotated fields up in the layout just set, so it must follow
		// setContentView.
		ViewUtils.inject(this);

		// Any exception from reading the extra, setting text or building the action bar is caught
		// and ignored, leaving the steps after it skipped.
		try {
			info=getIntent().getStringExtra("info");
			textView_info.setText(info);
			setActionBar();
		} catch (Exception e) {
			
		}
		
	}

	
	
	
	private void setActionBar() 
	{
		actionBar = getActionBar();
		// Only the custom view is shown, so the default title and home icon are hidden.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// The custom layout must contain the title and back button ids looked up below.
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title)).setText(R.string.scanresult);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						//防止快速点击两次执行两次销毁
						if (!CommonMethod.isFastDoubleClick()) 
						{
							OtherResultActivity.this.finish();
						}

					}
				});
	}
}
