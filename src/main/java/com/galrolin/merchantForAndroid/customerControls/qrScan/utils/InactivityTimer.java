package com.galrolin.merchantForAndroid.customerControls.qrScan.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a scan or a tap, so the camera is not left
 * running. The count is paused while the screen is paused.
 */
public class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;
	private boolean shutdown;

	public InactivityTimer(final Activity activity) {
		finisher = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public synchronized void onActivity() {
		handler.removeCallbacks(finisher);
		if (!shutdown) {
			handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
		}
	}

	public synchronized void onPause() {
		handler.removeCallbacks(finisher);
	}

	public synchronized void onResume() {
		onActivity();
	}

	public synchronized void shutdown() {
		shutdown = true;
		handler.removeCallbacks(finisher);
	}
}
