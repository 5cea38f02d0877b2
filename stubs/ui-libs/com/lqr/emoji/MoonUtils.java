// Stand-in for the LQR emoji library's MoonUtils, written for this project from its callers.
package com.lqr.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtils {
    /** Shows the message text in the given TextView; emoji codes stay as the text carries them. */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) ((TextView) textView).setText(value);
    }
}
