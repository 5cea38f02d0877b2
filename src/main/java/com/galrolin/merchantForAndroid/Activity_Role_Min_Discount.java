/*
 * Edits the lowest item discount for a role. The incoming "min_commodity_discount" double is shown
 * without scaling, and saving returns the entered value as a double under the same key with
 * RESULT_OK. The back button finishes without a result, so the caller keeps its old value. Its
 * structure mirrors the order-discount screen, except that the value is not scaled and stays a
 * double.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

/**
 * 最低折扣
 */
public class Activity_Role_Min_Discount extends Activity_Base {
	private Context context;
	@ViewInject(R.id.ev_discount)
	private EditText ev_discount;
	/**
	 * A missing extra reads as 0 here, while the role screen's own default is 10.
	 */
	private double min_commodity_discount;
	private GlobalInfo globalInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_role_min_discount);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplication();
		globalInfo.addActivityToAllActivitys(this);
		min_commodity_discount = getIntent().getDoubleExtra("min_commodity_discount", 0);
		setActionBar();
		init();

	}

	/**
	 * 初始化控件和数据
	 */
	private void init() {
		// Unlike the order discount, the value is shown as passed in, with no division.
		ev_discount.setText(CommonMethod.formatToString(min_commodity_discount));
	}

	/**
	 * 设置actionbar的属性
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView actionBarTitle = ((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title));
		actionBarTitle.setText(R.string.role_min_discount);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		Button b_save = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		b_save.setText(R.string.save);
		b_save.setVisibility(View.VISIBLE);

		b_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toSave();
				
			}
		});
	}

	/**
	 * 保存
	 */
	protected void toSave() {
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard before the screen closes.
		inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// An empty field saves 10, the same default the role screen uses when adding.
		double discount = 10;
		if(!CheckEmptyUtils.isEmpty(ev_discount.getText())){
			// The text is passed with the factor "1" to CommonMethod.getValues, and the result is
			// kept as a double, so fractions survive.
			discount = CommonMethod.getValues(ev_discount.getText().toString(), "1");
		}
		// Reusing the starting intent sends its other extras back along with the new value.
		Intent intent=getIntent();
		intent.putExtra("min_commodity_discount", discount);
		setResult(RESULT_OK,intent);
		finish();
	}

}
