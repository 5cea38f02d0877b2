/*
 * Receives JPush broadcasts and routes each one by its action string. A custom message is
 * rebroadcast to a screen only when that screen is in the foreground. An incoming notification
 * raises a shared badge counter. Opening a notification is passed to the running main page, or it
 * relaunches the app when that page is not running. A connection change sends the current
 * registration ID to the server again. Every intent is first logged with all of its extras.
 */
package com.galrolin.merchantForAndroid.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.galrolin.merchantForAndroid.Activity_RedyAndCheck;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.Mainpage_SlidingMenu;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Bangding_Jpush;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by the log lines in this receiver.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Dumps every extra before dispatch, so printBundle runs for every action, including
        // unhandled ones.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));


        // The registration ID is only logged here. Binding it to the server happens in the
        // CONNECTION branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {//注册广播
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//自定义消息广播
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {//通知广播
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");

            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // Counts each received notification in the shared DataConst.BADGENUM. After three
            // notifications, for example, the count stands at its earlier value plus three.
            DataConst.BADGENUM = DataConst.BADGENUM + 1;
            // The badge helper is called only when the device manufacturer is not the one named in
            // this check. On that manufacturer the counter still rises, but setBadgeNumNoXiaomi is
            // not called.
            if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                CommonMethod.setBadgeNumNoXiaomi(context);
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            GlobalInfo globalInfo = (GlobalInfo) context.getApplicationContext();
            // Hands the notification to the running UI only when the package is alive and both an
            // employee and a shop are set in GlobalInfo. Otherwise it falls through to a relaunch.
            if (CommonMethod.isAppAlive(context, "com.galrolin.merchantForAndroid") && globalInfo.getEmployee() != null && globalInfo.getShop() != null) {
                Log.e("---isAppAlive--", "存在");
                if (Mainpage_SlidingMenu.instance != null) {
                    Mainpage_SlidingMenu.instance.startNotiActivity(bundle);
                    // Re-registers the channel 1000 ms after the notification screen opens. The
                    // instance is read again inside the task because it may have been cleared
                    // during the delay.
                    CommonMethod.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            Mainpage_SlidingMenu main = Mainpage_SlidingMenu.instance;
                            if (main != null) {
                                main.registChannel();
                            }
                        }
                    }, 1000);
                }
            } else {
                Log.e("---isAppAlive--", "没有");
                // Starts the app's launcher activity in a new task and passes the whole
                // notification bundle under the JPush EXTRA key, for the launched screen to read.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.galrolin.merchantForAndroid");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.putExtra("cn.jpush.android.EXTRA", bundle);
                context.startActivity(launchIntent);
            }


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Rebinds on every connection change, whether the new state is connected or not, using
            // the registration ID JPush currently holds.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            String regId = JPushInterface.getRegistrationID(context);
            WebUtil_Bangding_Jpush webUtil_Bangding_Jpush = new WebUtil_Bangding_Jpush(context);
            webUtil_Bangding_Jpush.bangDingJpush(regId);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Reads the notification ID as an int and the connection flag as a boolean, since reading
        // those keys as strings would not return their values. Every other key is read as a
        // string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // Activity_RedyAndCheck 在前台时，把自定义消息转发为广播
    private void processCustomMessage(Context context, Bundle bundle) {
        // When Activity_RedyAndCheck is not in the foreground, the custom message is dropped
        // without a broadcast.
        if (Activity_RedyAndCheck.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The raw extras string is attached only when it parses as a JSON object with at least
            // one key. For example, "{}" or malformed text leaves extras off, but the message is
            // still broadcast.
            if (!CheckEmptyUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson != null && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            context.sendBroadcast(msgIntent);
        }
    }
}
