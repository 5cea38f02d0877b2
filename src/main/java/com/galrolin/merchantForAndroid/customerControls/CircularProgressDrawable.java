/*
 * Draws a 270° round-capped arc inset by half its stroke and spins it by advancing the start angle
 * 6° per tick, with ticks posted to the main looper about every 16 ms. start() posts the first
 * tick. Each tick redraws and reposts itself only while running is still set, checked under the
 * object's lock. stop() clears the flag and removes pending ticks under that same lock, so a tick
 * that runs afterwards sees the flag cleared and does not repost.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Spinning arc (a loading ring) of the given colour and stroke width; start() and stop() run and
 * halt the spin. The spin runs on the main thread, so both may be called from any thread.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

	private static final float SWEEP = 270f;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float borderWidth;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean running;
	private float angle;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// One turn takes 60 ticks, about a second at 16 ms each; the modulo keeps the angle in
			// 0..360.
			angle = (angle + 6f) % 360f;
			invalidateSelf();
			synchronized (CircularProgressDrawable.this) {
				if (running) {
					// Removing before reposting keeps at most one tick queued, even when start()
					// has just posted one.
					handler.removeCallbacks(this);
					handler.postDelayed(this, 16);
				}
			}
		}
	};

	public CircularProgressDrawable(int color, float borderWidth) {
		this.borderWidth = borderWidth;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(color);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// The extra half pixel keeps the stroke inside the bounds: a 4 px stroke in 0..100 gives
		// an oval from 2.5 to 97.5.
		float half = borderWidth / 2 + 0.5f;
		oval.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawArc(oval, angle, SWEEP, false, paint);
	}

	@Override
	public synchronized void start() {
		// Without this guard a second start() would begin a second tick chain and double the spin
		// speed.
		if (!running) {
			running = true;
			handler.post(tick);
		}
	}

	@Override
	public synchronized void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// The ring leaves most of its bounds transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
