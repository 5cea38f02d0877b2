/*
 * Shows the finished verification: the shop name, business licence number, expiry and legal
 * representative's name, read from the shop cached in GlobalInfo without any network call; the
 * action bar has only a back button.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.ShopVerify;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

/**
 * 完成界面
 */
public class Activity_Shop_Rove_Success extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;
	@ViewInject(R.id.tv_shop_rove_name)
	private TextView tv_shop_rove_name;
	@ViewInject(R.id.tv_shop_rove_number)
	private TextView tv_shop_rove_number;
	@ViewInject(R.id.tv_expiry)
	private TextView tv_expiry;
	@ViewInject(R.id.tv_shop_real_name)
	private TextView tv_shop_real_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_rove_success);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		initControl();
		setActionBar();
	}

	/**
	 * Relies on GlobalInfo already holding a shop with a non-null shop_verify.
	 */
	private void initControl() {
		Shop shop = globalInfo.getShop();
		ShopVerify verify = shop.getShop_verify();
		tv_shop_rove_name.setText(verify.getName());
		tv_shop_rove_number.setText(verify.getBusiness_license());
		// An expiry of -1 is shown as 长期; any other value is formatted by
		// DateUtils.parseTimeinSecToString with style 5.
		tv_expiry.setText(verify.getExpiry() == -1L ? "长期" : DateUtils
				.parseTimeinSecToString(verify.getExpiry(), 5));
		tv_shop_real_name.setText(verify.getReal_name());
	}

	/**
	 * Unlike the second step, the operation button is left in its layout default and only back is
	 * wired.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView v = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		v.setText(R.string.shop_rove);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

}
