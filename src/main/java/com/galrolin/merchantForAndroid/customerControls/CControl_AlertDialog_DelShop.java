/*
 * Builds a non-cancelable confirmation dialog with a title, a message and either two buttons or
 * one, and no icon. Builder inflates the delshop layout and creates the dialog up front. The
 * setters store texts and listeners and switch which button row is visible. create() writes these
 * into the views, attaches click handlers and sets the panel to 80% of the display width.
 * showIOSDialog shows the dialog while the isShowed flag is clear.
 */
package com.galrolin.merchantForAndroid.customerControls;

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

public class CControl_AlertDialog_DelShop extends Dialog {

	public CControl_AlertDialog_DelShop(Context context, int themeResId) {

		super(context, themeResId);
	}

	public CControl_AlertDialog_DelShop(Context context) {

		super(context);
	}

	public static class Builder {

		private Context context;
		private LayoutInflater inflater;
		private CControl_AlertDialog_DelShop dialog;
		private View layout;
		/**
		 * Set by showIOSDialog and cleared only in the click handlers that create() installs.
		 */
		private boolean isShowed = false;// 判断dialog是否已经在弹出，避免叠加在一起
		private boolean singleModeWithListener = false;// 判断dialog是否是一个按钮带监听的

		// 基本需要自定义的控件
		private String title;// 标题
		private String message;// 信件内容
		private String positiveButtonText;// 确认按钮
		private String negativeButtonText;// 取消按钮
		private String singleButtonText;// 只有一个按钮的状态下文字

		private DialogInterface.OnClickListener singleButtonClickListener;// 只有一个按钮的监听
		private DialogInterface.OnClickListener positiveButtonClickListener;// 确认的监听
		private DialogInterface.OnClickListener negativeButtonClickListener;// 取消的监听

		/*
		 * 这里进行需要的数据的初始化
		 */
		public Builder(Context context) {

			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CControl_AlertDialog_DelShop(context, R.style.IOSAlertDialogStyle);

			layout = inflater.inflate(R.layout.ccontrol_alertdialog_delshop,
					null);

		}

		/* 这里是属性的set方法--------- */
		public Builder setTitle(String title) {

			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {

			this.message = message;
			return this;
		}

		/**
		 * Shows the two-button row and hides the single button; a later setSingleMode call
		 * reverses this, and create() hides the row anyway whenever a single text exists.
		 */
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {

			layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;

			return this;
		}

		/**
		 * 设置取消按钮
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
		 * Leaves singleModeWithListener false, so the single button only dismisses the dialog.
		 */
		public Builder setSingleMode(String singleButtonText) {
			layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
			layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);
			this.singleButtonText = singleButtonText;
			return this;
		}

		/**
		 * Sets singleModeWithListener, so the single button calls this listener with
		 * BUTTON_NEGATIVE instead of dismissing.
		 */
		public Builder setSingleModeWhitListener(String singleButtonText,
				DialogInterface.OnClickListener listener) {
			layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
			layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);
			this.singleModeWithListener = true;

			this.singleButtonText = singleButtonText;
			this.singleButtonClickListener = listener;

			return this;
		}

		public CControl_AlertDialog_DelShop create() {

			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// The text is set whenever positive text exists, but a click handler is attached only
			// when a listener was given; that listener receives the dialog and decides whether to
			// dismiss it.
			if (positiveButtonText != null) {
				((Button) (layout.findViewById(R.id.button_iosdialog_positive)))
						.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					layout.findViewById(R.id.button_iosdialog_positive)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);

									// Cleared after the listener returns, so showIOSDialog can
									// show the dialog again.
									isShowed = false;
								}
							});
				}

			}

			// Same rule as the positive button: the text is set when present, and a handler is
			// attached only with a listener, which receives BUTTON_NEGATIVE.
			if (negativeButtonText != null) {
				((Button) (layout.findViewById(R.id.button_iosdialog_negitive)))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					layout.findViewById(R.id.button_iosdialog_negitive)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);

									isShowed = false;
								}
							});
				}

			}

			// Any non-null single text forces the single-button layout whatever the setter order;
			// e.g. setSingleMode then setNegativeButton still ends with only the single button
			// visible.
			if (singleButtonText != null) {
				layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
				layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);

				((Button) (layout.findViewById(R.id.button_iosdialog_single)))
						.setText(singleButtonText);

				layout.findViewById(R.id.button_iosdialog_single)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (singleModeWithListener) {
									singleButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								} else {
									dialog.dismiss();
								}

								isShowed = false;
							}
						});
			}

			// Only the text changes here; the title view's visibility stays as the layout defines
			// it.
			if (title != null) {
				((TextView) layout.findViewById(R.id.textview_iosdialog_title))
						.setText(title);
			}

			if (message != null) {
				((TextView) layout.findViewById(R.id.textview_iosdialog_message))
						.setText(message);
			}

			// Replaces the content with the same layout; with cancel disabled, the back key and
			// outside touches do nothing, leaving the buttons to close the dialog.
			dialog.setContentView(layout);
			dialog.setCancelable(false);
			// The width is 80% of the display width, truncated to int (720 pixels gives 576), and
			// the height wraps the content.
			layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth()*0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
			return dialog;
		}

		/**
		 * 用来检测这个dialog如果已经弹出了就不再show,避免叠加在一起
		 */
		public void showIOSDialog() {

			// A second call while the flag is set does nothing, which keeps two copies from
			// stacking.
			if (!isShowed) {
				dialog.show();
				isShowed = true;
			}
		}
	}

}
