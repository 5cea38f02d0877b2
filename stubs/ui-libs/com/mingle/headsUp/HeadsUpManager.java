// Stand-in for the HeadsUp library's HeadsUpManager, written for this project from its callers.
package com.mingle.headsUp;

import android.app.NotificationManager;
import android.content.Context;

/** One per process; its notifications go through the system NotificationManager. */
public class HeadsUpManager {
    private static HeadsUpManager instance;
    private final NotificationManager notificationManager;

    private HeadsUpManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized HeadsUpManager getInstant(Context context) {
        if (instance == null) instance = new HeadsUpManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    /** Removes all of this app's notifications. */
    public void cancelAll() {
        if (notificationManager != null) notificationManager.cancelAll();
    }
}
