/*
 * Lets the user pick one or both of two data options with image toggles and hands the choice to
 * Activity_Shop_Init_Submit. onCreate injects the annotated views, adds the activity to the
 * application-wide list kept by GlobalInfo, builds a custom action bar and wires the toggles. The
 * two check flags are shared by the toggle listeners and next(). The action bar's next button
 * calls next(), which starts the submit screen with an int extra "type".
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;

public class Activity_Shop_Init extends Activity_Base {

	private Context context;
	private GlobalInfo globalInfo;
	@ViewInject(R.id.iv_data_base)
	private ImageView iv_data_base;
	@ViewInject(R.id.iv_data_opera)
	private ImageView iv_data_opera;
	/**
	 * Both start false. The listeners keep one rule: whenever data_base_check is true,
	 * data_opera_check is true as well.
	 */
	private boolean data_base_check, data_opera_check;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_shop_init);
		// Fills the @ViewInject fields from the layout, so it must run after setContentView and
		// before initControl uses the image views.
		ViewUtils.inject(this);
		context = this;

		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		setActionBar();

		initControl();
	}

	// Selecting base data also selects operation data; deselecting operation
	// data also deselects base data.
	private void initControl() {
		iv_data_base.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				data_base_check = !data_base_check;
				if (data_base_check) {
					iv_data_base.setImageResource(R.drawable.point_pay_press);

					// Copies true, so turning base data on always turns operation data on too.
					data_opera_check = data_base_check;
					iv_data_opera.setImageResource(R.drawable.point_pay_press);
				} else {
					iv_data_base.setImageResource(R.drawable.point_pay);
				}
			}
		});
		iv_data_opera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				data_opera_check = !data_opera_check;
				if (data_opera_check) {
					iv_data_opera.setImageResource(R.drawable.point_pay_press);
				} else {
					iv_data_opera.setImageResource(R.drawable.point_pay);

					// Copies false, so turning operation data off also clears base data and the
					// rule between the flags still holds.
					data_base_check = data_opera_check;
					iv_data_base.setImageResource(R.drawable.point_pay);
				}
			}
		});
	}

	private void setActionBar() {
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setCustomView(R.layout.layout_actionbar);
		View mCustomView = mActionBar.getCustomView();
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.textview_actinbar_title);
		mTitleTextView.setText(R.string.shop_init);

		mCustomView.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						finish();
					}
				});
		mCustomView.findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		((Button) mCustomView.findViewById(R.id.button_actionbar_operation2))
				.setText(R.string.next);
		mCustomView.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						next();
					}
				});
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * Picks the type by priority. Base selected gives 1, which by the listeners' rule also means
	 * operation is selected. Operation alone gives 0. With neither selected, a prompt is shown and
	 * the screen stays open.
	 */
	protected void next() {
		if (data_base_check || data_opera_check) {
			Intent i = new Intent();
			i.setClass(context, Activity_Shop_Init_Submit.class);
			if (data_base_check) {
				i.putExtra("type", 1);
			} else if (data_opera_check) {
				i.putExtra("type", 0);
			}
			startActivity(i);
			// Closes this screen after starting the next one, so going back from the submit screen
			// does not return here.
			finish();
		} else {
			showAlertDialog_SingleModel(getString(R.string.shop_init_cho));
		}
	}
}
