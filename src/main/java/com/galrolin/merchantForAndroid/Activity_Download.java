/*
 * Shows a download page with two actions: its button opens a fixed web address in whatever app
 * handles ACTION_VIEW, and the action bar back button closes the page. ViewUtils.inject binds the
 * views and the button handler in onCreate.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

/**
 * 下载页面Activity
 * 
 */
public class Activity_Download extends Activity_Base {
	private ActionBar actionBar;
	
	@ViewInject(R.id.down_img)
	private ImageView down_img;
	@ViewInject(R.id.down_button)
	private Button down_button;

	@ViewInject(R.id.down_text)
	private TextView text;

	private GlobalInfo globalInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		ViewUtils.inject(this);
		// Registration with the application object and the action bar setup share one try block. A
		// failure in either is printed, the rest of that setup is skipped, and the page stays
		// open.
		try {
			globalInfo = (GlobalInfo) getApplicationContext();
			globalInfo.addActivityToAllActivitys(this);
			setActionBar();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置ActionBar
	 */
	private void setActionBar() {
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView titleView = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		titleView.setText(R.string.download);
		// 初始化并设置ActionBar返回按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// isFastDoubleClick filters out a second tap that arrives too soon, so a
						// quick double tap closes the page only once.
						if (!CommonMethod.isFastDoubleClick()) {
							finish();
						}
					}
				});

	}

	@OnClick(R.id.down_button)
	private void onButtonClick(View view) {
		String url = "http://download.example/down/v2";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
}
