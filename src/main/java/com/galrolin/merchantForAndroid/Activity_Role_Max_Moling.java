/*
 * Edits the highest order discount for a role. The incoming "max_order_discount" long is shown
 * divided by 100. Saving hides the keyboard and returns the entered value as a long under the same
 * key with RESULT_OK. The back button finishes without a result, so the caller keeps its old
 * value.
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
 * 订单最高折扣
 */
public class Activity_Role_Max_Moling extends Activity_Base {
	private Context context;
	@ViewInject(R.id.ev_moling)
	private EditText ev_moling;
	/**
	 * Kept as a double so the division in init keeps fractions; for example 1250 becomes 12.5
	 * before formatting.
	 */
	private double max_order_discount;
	private GlobalInfo globalInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_role_max_moling);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplication();
		globalInfo.addActivityToAllActivitys(this);
		// A missing extra reads as 0, which shows as zero.
		max_order_discount = getIntent().getLongExtra("max_order_discount", 0);
		setActionBar();
		init();

	}

	/**
	 * 初始化控件和数据
	 */
	private void init() {
		ev_moling.setText(CommonMethod.formatToString(max_order_discount / 100.00));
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
		actionBarTitle.setText(R.string.role_max_moling);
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
		// An empty field saves 0.
		long max=0;
		if(!CheckEmptyUtils.isEmpty(ev_moling.getText())){
			// The text is passed with the factor "100" to CommonMethod.getValues, and the cast to
			// long drops any fraction of the result.
			max = (long) CommonMethod.getValues(ev_moling.getText().toString(), "100");
		}
		// Reusing the starting intent sends its other extras back along with the new value.
		Intent intent=getIntent();
		intent.putExtra("max_order_discount", max);
		setResult(RESULT_OK,intent);
		finish();
	}
}
