/*
 * Turns layout ids and dp sizes into views and pixels using the context's resources.
 */
package com.galrolin.merchantForAndroid.shengyunTool.assit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class DisplayUtils {

    public static View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10dp at density 1.5 gives 15 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
