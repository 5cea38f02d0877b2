// Stand-in for JPush's cn.jpush.android.api.JPushInterface, written for this project from its
// callers (GlobalInfo, MyReceiver, Activity_PrepareAndCheck_ForWebOpen). No push service and no
// network: init makes a registration id locally (a UUID kept in SharedPreferences) and, when the
// id is new, announces it to the app with the REGISTRATION broadcast that MyReceiver listens for.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
	private static final String TAG = "JPush";
	private static final String PREFS = "jpush_standin";
	private static final String KEY_REGISTRATION_ID = "registration_id";
	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		String regId = prefs.getString(KEY_REGISTRATION_ID, null);
		if (regId != null) {
			return;
		}
		regId = UUID.randomUUID().toString().replace("-", "");
		prefs.edit().putString(KEY_REGISTRATION_ID, regId).apply();
		if (debugMode) {
			Log.d(TAG, "registration id " + regId);
		}
		Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtra("cn.jpush.android.REGISTRATION_ID", regId);
		context.sendBroadcast(intent);
	}

	/** The id made by init, or "" before init has run, as JPush answers before registering. */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString(KEY_REGISTRATION_ID, "");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
