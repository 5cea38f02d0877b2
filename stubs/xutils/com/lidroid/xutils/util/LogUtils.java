// Stand-in for xUtils 2's LogUtils, written for this project from its callers.
package com.lidroid.xutils.util;

import android.util.Log;

/** Logs with a tag naming the calling class and method. */
public class LogUtils {

    private LogUtils() {
    }

    public static void e(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String cls = caller.getClassName();
        String tag = cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                + "(L:" + caller.getLineNumber() + ")";
        Log.e(tag, String.valueOf(content));
    }
}
