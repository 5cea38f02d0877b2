package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

/**
 * Modal loading dialog: a spinner with a short message on a dark rounded box. show(...) builds and
 * shows it at once; create(...) builds it for later show_p()/dismiss_p() calls.
 */
public class CustomerControl_ProgressBar extends Dialog {

	private TextView textView_message;

	public CustomerControl_ProgressBar(Context context) {
		this(context, false);
	}

	protected CustomerControl_ProgressBar(Context context, boolean white) {
		super(context, R.style.IOSAlertDialogStyle);
		float dp = context.getResources().getDisplayMetrics().density;
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		int pad = (int) (20 * dp);
		box.setPadding(pad, pad, pad, pad);
		box.setMinimumWidth((int) (120 * dp));
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(8 * dp);
		bg.setColor(white ? Color.WHITE : 0xCC000000);
		box.setBackground(bg);
		box.addView(new ProgressBar(context), new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
		textView_message = new TextView(context);
		textView_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView_message.setTextColor(white ? 0xFF333333 : Color.WHITE);
		textView_message.setPadding(0, (int) (10 * dp), 0, 0);
		box.addView(textView_message);
		setContentView(box);
		getWindow().setGravity(Gravity.CENTER);
	}

	public void setMessage(CharSequence message) {
		textView_message.setText(message);
		textView_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	/** Builds the dialog without showing it. */
	public static CustomerControl_ProgressBar create(Context context, CharSequence message, boolean cancelable,
			OnCancelListener cancelListener) {
		CustomerControl_ProgressBar dialog = new CustomerControl_ProgressBar(context);
		dialog.init(message, cancelable, cancelListener);
		return dialog;
	}

	public static CustomerControl_ProgressBar show(Context context, CharSequence message, boolean cancelable,
			OnCancelListener cancelListener) {
		CustomerControl_ProgressBar dialog = create(context, message, cancelable, cancelListener);
		dialog.show();
		return dialog;
	}

	protected void init(CharSequence message, boolean cancelable, OnCancelListener cancelListener) {
		setMessage(message);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(cancelListener);
	}

	/** Shows the dialog unless it is already showing, so a reused instance is never shown twice. */
	public void show_p() {
		if (!isShowing())
			show();
	}

	/** Hides the dialog if it is showing; the instance stays usable for the next show_p(). */
	public void dismiss_p() {
		if (isShowing())
			dismiss();
	}
}
