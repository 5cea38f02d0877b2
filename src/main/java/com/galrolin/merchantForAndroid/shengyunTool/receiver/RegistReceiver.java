package com.galrolin.merchantForAndroid.shengyunTool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "registSuccess" (sent locally by the registration screen with the extras userName and
 * passWord) and passes the intent to the login screen's listener.
 */
public class RegistReceiver extends BroadcastReceiver {

    public interface OnRegistReceiver {
        void onRegistReceiver(Intent intent);
    }

    private OnRegistReceiver onRegistReceiver;

    public void setOnSceneReceiver(OnRegistReceiver onRegistReceiver) {
        this.onRegistReceiver = onRegistReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onRegistReceiver != null) {
            onRegistReceiver.onRegistReceiver(intent);
        }
    }
}
