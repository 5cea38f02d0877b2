/*
 * A TextView that runs a 60-second countdown in one-second ticks once start() is called. Each tick
 * disables the view and shows the seconds left followed by a string resource. When the countdown
 * finishes, end() restores the get-code text, its color and clickability, and then the
 * TimeCountFinishListener is notified. cancel() only stops the timer and leaves the text as it is.
 */
package com.galrolin.merchantForAndroid.customerControls.timeControls;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

public class TimerTextView extends TextView {
	private TextView getMsgCode = this;
	private CountDownTimer timer = new CountDownTimer(60 * 1000,
			1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			init();
			getMsgCode.setTextColor(getResources().getColor(R.color.text_right_color));
			// Integer division drops the fraction, so 59500 ms left shows as 59.
			getMsgCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.minslater));
		}

		@Override
		public void onFinish() {
			end();
			// The listener is called without a null check, so it must be set before the countdown
			// finishes or stop() is called.
			timeCountFinishListener.OnTimeCountFinishListener();
		}
	};

	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		getMsgCode.setEnabled(false);
		getMsgCode.setText("");
	}

	public void end() {
		getMsgCode.setTextColor(getResources().getColor(R.color.green_login));
		getMsgCode.setText(R.string.getmsgcode);
		getMsgCode.setEnabled(true);
	}

	public void start() {
		timer.start();
	}

	public void cancel() {
		timer.cancel();
	}

	/**
	 * Calling onFinish directly makes stop() reset the view and fire the listener just like a
	 * finished countdown.
	 */
	public void stop() {
		timer.cancel();
		timer.onFinish();
	}


	private TimeCountFinishListener timeCountFinishListener;

	public void setTimeCountFinishListener(TimeCountFinishListener timeCountFinishListener) {
		this.timeCountFinishListener = timeCountFinishListener;
	}




}
