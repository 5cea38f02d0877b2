package com.galrolin.merchantForAndroid;

/**
 * Screen-off receiver of the tabbed main screen (MyFragmentActivity). The lock-screen state lives in
 * GlobalInfo, so it records screen-off exactly like ScreenBroadcastReceiver does for Activity_Base.
 */
public class ScreenBroadcastReceiverFragment extends ScreenBroadcastReceiver {
}
