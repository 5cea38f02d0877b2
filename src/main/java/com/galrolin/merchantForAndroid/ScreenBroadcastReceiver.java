/*
 * Logs every received action at error level. On screen-off, it stores the time in seconds on
 * GlobalInfo and allows the gesture wake-up screen, but only when no stamp exists yet, no photo is
 * being taken and the current user has gestures enabled.
 */
package com.galrolin.merchantForAndroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		
		Log.e("==onReceive==", action);
		
		GlobalInfo globalInfo = (GlobalInfo)context.getApplicationContext();
		// 锁屏时记录时间，并允许之后弹出手势解锁页面
		if (Intent.ACTION_SCREEN_OFF.equals(action) 
				&& globalInfo.getLastTimer_forWakeUp() == 0 
				&& ! globalInfo.isTakePhoto() 
				&& globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_enable()) {
			globalInfo.setLastTimer_forWakeUp(System.currentTimeMillis()/1000);
			globalInfo.setAllowStartWakeUp(true);
		}
		
	}

}
