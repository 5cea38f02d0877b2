/*
 * Shows messages through the context given at construction: plain short toasts from text or a
 * string resource, or a styled view toast whose time on screen can be set in milliseconds.
 */
package com.galrolin.merchantForAndroid.shengyunTool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast wrappers. showCustomToast takes either a Toast length constant (0 short, 1 long) or a
 * display time in milliseconds, and shows the text in a dark rounded box in the screen centre.
 */
public class ToastUtils {
    private final Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    public void showToast(int resId) {
        showToast(context.getString(resId));
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showCustomToast(int duration, String text) {
        TextView tv = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 16dp at the sides and 8dp at top and bottom: at density 2 that is 32 and 16
        // pixels.
        int pad = (int) (16 * density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, about 80 percent opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        tv.setBackground(bg);
        final Toast toast = new Toast(context);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Example: 0 or 1 is passed as-is; 2000 shows a long toast and cancels it after 2000 ms.
        // Cancelling can only cut the toast short, never make it last longer.
        boolean isLengthConstant = duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG;
        toast.setDuration(isLengthConstant ? duration : Toast.LENGTH_LONG);
        toast.show();
        if (!isLengthConstant) {
            // Posting to the main looper runs the cancel on the UI thread whichever thread called
            // this method.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, duration);
        }
    }
}
