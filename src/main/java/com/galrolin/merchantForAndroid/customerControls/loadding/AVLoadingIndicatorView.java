/*
 * A three-dot loading indicator whose dots pulse in size. While running, a Runnable redraws the
 * view and posts itself again every 16 ms. start and stop can be called from any thread and move
 * to the main thread before they touch the view. The chain of frames stops on detach and starts
 * again on attach if the view is still running.
 */
package com.galrolin.merchantForAndroid.customerControls.loadding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: three dots that pulse in turn. start() shows it and starts the pulse, stop()
 * stops it and hides the view. Both may be called from any thread.
 */
public class AVLoadingIndicatorView extends View {

	private static final long PERIOD_MS = 900;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * It is volatile because start and stop may be called from other threads.
	 */
	private volatile boolean running;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			invalidate();
			if (running)
				postDelayed(this, 16);
		}
	};

	public AVLoadingIndicatorView(Context context) {
		this(context, null);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF2FA9E1);
	}

	public void start() {
		// Calls off the main thread are posted back to it.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			post(new Runnable() {
				@Override
				public void run() {
					start();
				}
			});
			return;
		}
		setVisibility(VISIBLE);
		// The guard keeps a second chain of frames from starting.
		if (!running) {
			running = true;
			post(frame);
		}
	}

	public void stop() {
		// The flag is cleared before the thread hop, so a frame that is already queued stops
		// posting itself again.
		running = false;
		if (Looper.myLooper() != Looper.getMainLooper()) {
			post(new Runnable() {
				@Override
				public void run() {
					stop();
				}
			});
			return;
		}
		removeCallbacks(frame);
		setVisibility(GONE);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(frame);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (running)
			post(frame);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (40 * dp), widthMeasureSpec), resolveSize((int) (14 * dp), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		// The dot centres sit at w/6, 3w/6 and 5w/6, so w/6 is the largest radius that keeps them
		// apart, also limited by half the height.
		float maxR = Math.min(h / 2, w / 6);
		float phase = (SystemClock.uptimeMillis() % PERIOD_MS) / (float) PERIOD_MS;
		for (int i = 0; i < 3; i++) {
			float t = (phase + i / 3f) % 1f;
			// Each dot is a third of a period behind the one before it, and its scale runs from
			// 0.5 to 1. At phase 0, dot 0 has t 0 and scale 0.5, while dot 1 has t 1/3 and scale
			// 0.5 + 0.5 × sin 60°, about 0.93.
			float scale = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * t));
			// When stopped, the dots are drawn at full size.
			canvas.drawCircle(getPaddingLeft() + w / 6 * (2 * i + 1), getPaddingTop() + h / 2, maxR * (running ? scale : 1f), paint);
		}
	}
}
