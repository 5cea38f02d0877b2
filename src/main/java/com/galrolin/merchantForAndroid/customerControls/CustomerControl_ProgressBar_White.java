package com.galrolin.merchantForAndroid.customerControls;

import android.content.Context;

/**
 * The loading dialog on a white box with dark text, for light screens. It cannot be cancelled with
 * the back key unless a cancel listener is given.
 */
public class CustomerControl_ProgressBar_White extends CustomerControl_ProgressBar {

	public CustomerControl_ProgressBar_White(Context context) {
		super(context, true);
	}

	public static CustomerControl_ProgressBar_White show(Context context, CharSequence message,
			OnCancelListener cancelListener) {
		CustomerControl_ProgressBar_White dialog = new CustomerControl_ProgressBar_White(context);
		dialog.init(message, cancelListener != null, cancelListener);
		dialog.show();
		return dialog;
	}
}
