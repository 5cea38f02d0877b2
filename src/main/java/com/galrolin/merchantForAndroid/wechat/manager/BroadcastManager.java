/*
 * Keeps at most one receiver per action on the application context and sends broadcasts only
 * within this app's package. register always drops the action's old receiver first, then registers
 * the new one and records it, so the map and the live registrations stay one to one. unregister
 * removes the map entry before asking the context, so an action is forgotten even when the context
 * no longer knows its receiver.
 */
package com.galrolin.merchantForAndroid.wechat.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide broadcasts by action name: one receiver per action (registering an action again replaces
 * its receiver), so a screen can drop its receiver by the action alone. Broadcasts stay in this app.
 */
public class BroadcastManager {

    private static BroadcastManager instance;
    private final Context context;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<String, BroadcastReceiver>();

    private BroadcastManager(Context context) {
        // The application context is held instead of the caller's, so a screen passed in is not
        // kept alive by the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public synchronized void register(String action, BroadcastReceiver receiver) {
        // Without this the older receiver would stay registered but could no longer be reached by
        // its action.
        unregister(action);
        IntentFilter filter = new IntentFilter(action);
        // From API 33 a receiver registered at run time must say whether it is exported; not
        // exported means only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receivers.put(action, receiver);
    }

    public synchronized void unregister(String action) {
        BroadcastReceiver receiver = receivers.remove(action);
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
        }
    }

    public void sendBroadcast(Intent intent) {
        // An intent with no package is pinned to this app's package so other apps do not receive
        // it; a package the caller set is kept.
        if (intent.getPackage() == null) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent);
    }
}
