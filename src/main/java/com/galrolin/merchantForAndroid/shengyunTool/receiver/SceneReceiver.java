/*
 * Forwards every broadcast it receives to at most one listener, ignoring the intent's extras.
 */
package com.galrolin.merchantForAndroid.shengyunTool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "scenesChange" (tables or their orders changed) and tells the listener to reload.
 */
public class SceneReceiver extends BroadcastReceiver {

    public interface OnSceneReceiver {
        void onSceneReceiver();
    }

    private OnSceneReceiver onSceneReceiver;

    /**
     * A later call replaces the earlier listener; passing null stops forwarding.
     */
    public void setOnSceneReceiver(OnSceneReceiver onSceneReceiver) {
        this.onSceneReceiver = onSceneReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set are dropped.
        if (onSceneReceiver != null) {
            onSceneReceiver.onSceneReceiver();
        }
    }
}
