/*
 * Base activity for the app's screens: each instance registers with the shared GlobalInfo
 * application object, keeps text scaling independent of the system font size, and runs a lock
 * timer across backgrounding. onStop records the time, in seconds, when the app leaves the
 * foreground. onRestart compares that time with the current one to decide whether to open the
 * gesture-key wake-up screen. The timer and its flag live in GlobalInfo, so every activity sees
 * the same values, and the trailing getters and setters only delegate to it.
 */
package com.galrolin.merchantForAndroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.mingle.headsUp.HeadsUpManager;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;

public class Activity_Base extends Activity {

	public GlobalInfo globalInfo;
	public Context context;
	public ScreenBroadcastReceiver screenRe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		// Setting scaledDensity to density makes sp sizes scale like dp, so the system font size
		// setting does not enlarge text; onRestart reapplies it.
		dm.scaledDensity = dm.density;

		this.startScreenBroadcastReceiver();

		Log.e("mylog", "当前Activity的路径====" + this.getClass());
		globalInfo.addActivityToAllActivitys(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("-----onStop----", CommonMethod.isAppOnForeground(context) + "");
		// Acts only when the whole app has gone to background, not when switching between its own
		// activities.
		if (!CommonMethod.isAppOnForeground(context)) {
			DataConst.isActive = false;
			globalInfo.unSubscribe();

			// Starts the timer only if none is running and no photo is being taken, so the first
			// departure counts and a camera trip does not lock the app.
			if (globalInfo.getLastTimer_forWakeUp() == 0) {
				if (!globalInfo.isTakePhoto()) {
					globalInfo.setLastTimer_forWakeUp(System
							.currentTimeMillis() / 1000);
					globalInfo.setAllowStartWakeUp(true);
				}
			}
			// 返回首页时，清楚通知
			HeadsUpManager.getInstant(context).cancelAll();
		}
		hideSoftInput();
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// isActive was cleared in onStop, so this runs once per return to the foreground: it
		// re-registers the main page channel if that page exists and resets the badge count to
		// zero.
		if (!DataConst.isActive) {
			DataConst.isActive = true;

			if (Mainpage_SlidingMenu.instance != null) {
				Mainpage_SlidingMenu.instance.registChannel();
			}
			DataConst.BADGENUM = 0;
			CommonMethod.setBadgeNumNoXiaomi(context);
		}

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		dm.scaledDensity = dm.density;

		long currentTimer = System.currentTimeMillis() / 1000;
		boolean allowStartWakeUp = globalInfo.allowStartWakeUp();
		// True when a leave time is recorded.
		boolean LastTimerIsZero = globalInfo.getLastTimer_forWakeUp() != 0 ? true
				: false;
		// Example: the app left at 1000 s and came back at 1200 s, giving 200 > 180, so with the
		// flag set and the gesture key enabled the wake-up screen opens. Back at 1100 s gives 100,
		// and the timer is cleared instead.
		boolean dValueMoreThanFive = ((currentTimer - globalInfo
				.getLastTimer_forWakeUp()) > 180) ? true : false;// （本次打开app的时间
		// - 上次关闭app的时间）是否大于180s

		boolean isGestureKey_enable = globalInfo.getCurrentUser_tokenAndGestureKey()
				.isGestureKey_enable();
		Log.e("Activity_Base-onRestart", allowStartWakeUp + "--"
				+ LastTimerIsZero + "--" + dValueMoreThanFive + "--"
				+ isGestureKey_enable + "--" + "onRestart----");

		if (allowStartWakeUp && LastTimerIsZero && dValueMoreThanFive
				&& isGestureKey_enable) {
			Log.e("Activity_Base-onRestart",
					"onRestart---Activity_Gestruekey_WakeUp-----");

			Intent intent = new Intent();
			intent.setClass(this, Activity_Gestruekey_WakeUp.class);
			startActivity(intent);
		} else {
			// Clearing both values lets the next onStop start a fresh timer.
			globalInfo.setAllowStartWakeUp(false);
			globalInfo.setLastTimer_forWakeUp(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(screenRe);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// After the system restores this activity from saved state, every tracked activity is
		// closed and the app starts again at Activity_RedyAndCheck.
		globalInfo.finishAllActivitys();

		Intent intent = new Intent();
		intent.setClass(context, Activity_RedyAndCheck.class);
		startActivity(intent);
	}

	private void startScreenBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		screenRe = new ScreenBroadcastReceiver();
		registerReceiver(screenRe, filter);
	}

	public long getLastTime() {
		return globalInfo.getLastTimer_forWakeUp();
	}

	public void setLastTime(long lastTime) {
		globalInfo.setLastTimer_forWakeUp(lastTime);
	}

	public void setAllowStartWakeup(boolean ok) {
		globalInfo.setAllowStartWakeUp(ok);
	}

	public boolean getAllowStartWakeUp() {
		return globalInfo.allowStartWakeUp();
	}

	public boolean isTakePhoto() {
		return globalInfo.isTakePhoto();
	}

	public void setIsTakePhoto(boolean isTakePhoto) {
		globalInfo.setIsTakePhoto(isTakePhoto);
	}

	public boolean isGestureKey_enable() {
		return globalInfo.getCurrentUser_tokenAndGestureKey()
				.isGestureKey_enable();
	}
}
