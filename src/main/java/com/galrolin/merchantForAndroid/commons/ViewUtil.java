/*
 * Converts between dp and pixels with the display density, reads the screen size from the default
 * display's metrics, and finds the status bar height. All methods are static and keep no state;
 * the three size getters share one metrics lookup.
 */
package com.galrolin.merchantForAndroid.commons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class ViewUtil {

    /** Inflates a layout without a parent. */
    public static View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5
     * = 5.0, so 5.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding in the other direction: 15 px at density 1.5 gives 10 + 0.5 = 10.5, truncated
     * to 10.
     */
    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the window manager's default display when the context supplies one; with no window
     * manager it falls back to the resources' metrics.
     */
    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Screen size in pixels: x is the width, y the height. */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = metrics(context);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        // An id of 0 means the framework dimension was not found. An Activity then uses the top of
        // its visible frame, and any other context gets 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        if (context instanceof Activity) {
            android.graphics.Rect frame = new android.graphics.Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            return frame.top;
        }
        return 0;
    }
}
