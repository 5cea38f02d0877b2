/*
 * On each broadcast it receives, creates a WeChat API object and registers an app id with WeChat.
 */
package com.galrolin.merchantForAndroid.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new API object is created on every broadcast and is not kept after onReceive returns.
		final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
		wxapi.registerApp("WECHAT_APP_ID");
	}
}
