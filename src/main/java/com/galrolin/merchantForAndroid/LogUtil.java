package com.galrolin.merchantForAndroid;

import android.util.Log;

/**
 * The app's error-level log wrapper; a null message is logged as "null".
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
