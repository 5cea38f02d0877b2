package com.galrolin.merchantForAndroid.wechat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.galrolin.merchantForAndroid.R;

/**
 * A borderless dialog showing the given view; a tap outside closes it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view) {
        super(context, R.style.IOSAlertDialogStyle);
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }
}
