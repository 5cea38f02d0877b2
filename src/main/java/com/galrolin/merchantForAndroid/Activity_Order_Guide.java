/*
 * Shows the ordering guide screen, registers itself in the application's GlobalInfo cash-activity
 * list, and finishes when the close image is tapped.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 下单引导
 * 
 */
public class Activity_Order_Guide extends Activity_Base {
    private Context context;
    private GlobalInfo globalInfo;// 定义全局变量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_guide);
		ViewUtils.inject(this);// 注解
	    context = this;
	    globalInfo = (GlobalInfo) context.getApplicationContext();
	    globalInfo.addActivityToCashActivitys(this);
	}
	
	/**
	 * Bound through the xUtils injection done in onCreate.
	 */
	@OnClick(R.id.iv_close)
    private void onCloseClick(View view) {
        this.finish();
    }
}
