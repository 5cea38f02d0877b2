/*
 * Builds a non-cancelable dialog with a title, a message and up to two buttons, and shows it at
 * most once until one of its buttons is pressed. The Builder inflates the layout and creates the
 * dialog up front. The setters change view visibility immediately but only store texts and
 * listeners. create() copies the stored values onto the views and sizes the content box to 80% of
 * the screen width. showIOSDialog() and the button handlers share the isShowed flag, so a dialog
 * closed any other way is never shown again by the same builder.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

public class CControl_AlertDialog_PayResult extends Dialog {

	public CControl_AlertDialog_PayResult(Context context, int theme) {
		super(context, theme);
	}

	public CControl_AlertDialog_PayResult(Context context) {
		super(context);
	}
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private View layout;
		private CControl_AlertDialog_PayResult dialog;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private LayoutInflater inflater;
		/**
		 * Set by showIOSDialog and cleared only inside the two button click handlers wired in
		 * create().
		 */
		private boolean isShowed = false;

		@SuppressLint("InflateParams")
		public Builder(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The dialog and its layout exist from construction, so every setter and create() work
			// on these same instances.
			dialog = new CControl_AlertDialog_PayResult(context, R.style.IOSAlertDialogStyle);
			layout = inflater.inflate(R.layout.ccontrol_alertdialog_payresult, null);
		}
		/**
		 * Set the Dialog title from String and show the title views
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			// Visibility changes here rather than in create(), so the title view and the view with
			// id textview_iosdialog_ima appear whenever setTitle is called, even with null; the
			// text itself is applied later only if it is non-null.
			layout.findViewById(R.id.textview_iosdialog_title).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.textview_iosdialog_ima).setVisibility(View.VISIBLE);
			this.title = title;
			return this;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the positive button text and its listener
		 * 
		 * @param positiveButtonText
		 * @return
		 */
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			// Both button setters reveal the shared two-button row. A button whose text is never
			// set keeps the layout's own text and gets no listener from create().
			layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and its listener
		 * 
		 * @param negativeButtonText
		 * @return
		 */
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CControl_AlertDialog_PayResult create() {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(positiveButtonText);
				// With text but no listener, the button shows the text but has no click handler
				// from this code, and isShowed stays true.
				if (positiveButtonClickListener != null) {
					layout.findViewById(R.id.button_iosdialog_positive)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
									// The dialog is not dismissed here; the listener receives it
									// and must close it. Clearing the flag lets showIOSDialog show
									// it again afterwards.
									isShowed = false;
								}
							});
				}
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.button_iosdialog_negitive)).setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					layout.findViewById(R.id.button_iosdialog_negitive)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
									isShowed = false;
								}
							});
				}
			}
			// set the title
			if (title != null) {
				((TextView) layout.findViewById(R.id.textview_iosdialog_title)).setText(title);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.textview_iosdialog_message)).setText(message);
			}
			dialog.setContentView(layout);
			// Back presses and outside touches cannot close it, so the buttons are the only way
			// out set up here.
			dialog.setCancelable(false);
			// Example: on a 1080-pixel-wide display the content box is (int)(1080 * 0.8) = 864
			// pixels wide, and its height follows the content.
			layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(
					new FrameLayout.LayoutParams(
							(int) (display.getWidth() * 0.8),
							ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}

		public void showIOSDialog() {
			// A call while isShowed is still true does nothing.
			if(!isShowed) {
				dialog.show();
				isShowed = true;
			}
		}
	}
}
