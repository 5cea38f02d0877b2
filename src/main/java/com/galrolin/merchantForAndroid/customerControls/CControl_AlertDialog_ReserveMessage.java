/*
 * Builds a non-cancelable dialog with a title and an editable text field, and hands the typed text
 * to a ReserveListener when the positive button is pressed. The setters store the title, prefilled
 * text, hint, length limit and button settings. The button setters also swap the single-button
 * view for the two-button row at once. create() applies the stored values to the views and sizes
 * the dialog to 80% of the screen width. showDialog() shares the isShowed flag with the button
 * handlers, so the dialog is shown at most once until a button is clicked.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

public class CControl_AlertDialog_ReserveMessage extends Dialog {

	public CControl_AlertDialog_ReserveMessage(Context context) {
		super(context);
	}

	public CControl_AlertDialog_ReserveMessage(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Positive-button callback: code is DialogInterface.BUTTON_POSITIVE, and resultString is the
	 * field's text at the moment of the click, possibly empty.
	 */
	public static interface ReserveListener {
		public void onReserveClickListener(CControl_AlertDialog_ReserveMessage dialog, int code,String resultString);
	}
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private View layout;
		private CControl_AlertDialog_ReserveMessage dialog;
		private ReserveListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private LayoutInflater inflater;
		private boolean isShowed = false;
		private String hint;
		/**
		 * Zero means no length filter is installed; any other value is passed to an
		 * InputFilter.LengthFilter.
		 */
		private int maxLength = 0;

		@SuppressLint("InflateParams")
		public Builder(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CControl_AlertDialog_ReserveMessage(context, R.style.IOSAlertDialogStyle);
			layout = inflater.inflate(R.layout.ccontrol_alertdialog_reservemessage, null);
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
		 * Set the Dialog title from String
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * 设置Hint
		 * @param hint
		 * @return
		 */
		public Builder setHint(String hint) {
			this.hint = hint;
			return this;
		}
		/**
		 * 设置最大长度
		 * @param max
		 * @return
		 */
		public Builder setMaxLength(int max) {
			this.maxLength = max;
			return this;
		}
		/**
		 * Set the positive button text and its listener
		 * 
		 * @param positiveButtonText
		 * @return
		 */
		public Builder setPositiveButton(String positiveButtonText,
				ReserveListener listener) {
			// Either button setter shows the two-button row and hides the single button, so the
			// single button stays visible only if neither setter is called.
			layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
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
			layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CControl_AlertDialog_ReserveMessage create() {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			final EditText edittext = (EditText) layout.findViewById(R.id.textview_dialog_message);
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					layout.findViewById(R.id.button_iosdialog_positive)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

							//隐藏输入法
							imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
							// The text is read at click time, after the keyboard is hidden, so it
							// reflects what the user typed. The dialog is not dismissed here.
							positiveButtonClickListener.onReserveClickListener(dialog,
									DialogInterface.BUTTON_POSITIVE,((TextView)layout.findViewById(R.id.textview_dialog_message)).getText().toString());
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
							InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
							negativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
							// Clearing the flag lets showDialog show this dialog again later;
							// closing it any other way leaves the flag set.
							isShowed = false;
						}
					});
				}
			}
			// set the content message

			if (message != null) {
				((TextView) layout.findViewById(R.id.textview_dialog_message)).setText(message);
			}

			//set title
			if (!TextUtils.isEmpty(title)) {
				((TextView)layout.findViewById(R.id.textview_dialog_title)).setText(title);
			}

			//set hint
			if (!TextUtils.isEmpty(hint)) {
				((TextView)layout.findViewById(R.id.textview_dialog_message)).setHint(hint);
			}
			//set maxLength
			if(maxLength != 0){
				((TextView)layout.findViewById(R.id.textview_dialog_message)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
			}
			dialog.setContentView(layout);
			// Back presses and outside touches cannot close it, so only the wired buttons end the
			// dialog.
			dialog.setCancelable(false);
			// Example: a 720-pixel-wide display gives a content width of (int)(720 * 0.8) = 576
			// pixels, and the height follows the content.
			layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(
					new FrameLayout.LayoutParams(
							(int) (display.getWidth() * 0.8),
							ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}

		public void showDialog() {
			// A call while isShowed is still true does nothing.
			if(!isShowed) {
				dialog.show();
				isShowed = true;
			}
		}
	}
}
