/*
 * Shows an image fitted to the view, with a crop frame drawn over it. crop holds the frame and
 * imageBounds holds the image's on-screen rectangle, both in view coordinates; moves and resizes
 * keep the frame inside imageBounds. resetCrop rebuilds both rectangles whenever the image, the
 * size or the ratio settings change. getCroppedImage maps the frame back through the inverted
 * image matrix to pixels of the bitmap.
 */
package com.galrolin.merchantForAndroid.customerControls.imagecroper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows an image (fitted to the view) with a crop frame on top. The frame is moved by dragging
 * inside it and resized by dragging a corner; with a fixed aspect ratio it keeps the ratio set
 * by setAspectRatio. getCroppedImage returns the part of the bitmap inside the frame.
 */
public class CropImageView extends ImageView {

	private static final int MASK_COLOR = 0xAA000000;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint maskPaint = new Paint();
	private final RectF crop = new RectF();
	private final RectF imageBounds = new RectF();
	private int aspectX = 1, aspectY = 1;
	private boolean fixedAspectRatio;
	/**
	 * The corner grab distance is 24 dp and the smallest frame side is 40 dp.
	 */
	private final float touchRadius, minSize;
	/** -1 none, 0-3 corners (left-top, right-top, right-bottom, left-bottom), 4 move. */
	private int handle = -1;
	private float lastX, lastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		touchRadius = 24 * dp;
		minSize = 40 * dp;
		setScaleType(ScaleType.FIT_CENTER);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * dp);
		borderPaint.setColor(0xFFFFFFFF);
		guidePaint.setStyle(Paint.Style.STROKE);
		guidePaint.setStrokeWidth(dp);
		guidePaint.setColor(0x88FFFFFF);
		maskPaint.setColor(MASK_COLOR);
	}

	public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
		// A non-positive ratio is ignored; a new ratio is applied at once only while the ratio is
		// fixed.
		if (aspectRatioX <= 0 || aspectRatioY <= 0)
			return;
		aspectX = aspectRatioX;
		aspectY = aspectRatioY;
		if (fixedAspectRatio)
			resetCrop();
	}

	/** Turning the fixed ratio on (again) resets the frame to the largest centred frame of that ratio. */
	public void setFixedAspectRatio(boolean fixedAspectRatio) {
		this.fixedAspectRatio = fixedAspectRatio;
		resetCrop();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		resetCrop();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The reset is posted so it runs after layout, when the image matrix reflects the new
		// size.
		post(new Runnable() {
			@Override
			public void run() {
				resetCrop();
			}
		});
	}

	/**
	 * Maps the drawable's intrinsic rectangle through the image matrix and then offsets it by the
	 * padding, because the matrix works within the padded content area.
	 */
	private boolean updateImageBounds() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || getHeight() == 0)
			return false;
		imageBounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getImageMatrix().mapRect(imageBounds);
		imageBounds.offset(getPaddingLeft(), getPaddingTop());
		return imageBounds.width() > 0 && imageBounds.height() > 0;
	}

	private void resetCrop() {
		// Before the view has a width, the reset is retried once after a post; if the width is
		// still 0, nothing is done.
		if (getWidth() == 0) {
			post(new Runnable() {
				@Override
				public void run() {
					if (getWidth() > 0)
						resetCrop();
				}
			});
			return;
		}
		if (!updateImageBounds()) {
			crop.setEmpty();
			invalidate();
			return;
		}
		float w = imageBounds.width(), h = imageBounds.height();
		// A fixed ratio gives the largest centred frame of that ratio: an 800 by 600 image at 1:1
		// gives a 600 by 600 frame. A free frame covers 80 percent of each side.
		if (fixedAspectRatio) {
			float ratio = aspectX / (float) aspectY;
			if (w / h > ratio)
				w = h * ratio;
			else
				h = w / ratio;
		} else {
			w *= 0.8f;
			h *= 0.8f;
		}
		crop.set(imageBounds.centerX() - w / 2, imageBounds.centerY() - h / 2, imageBounds.centerX() + w / 2,
				imageBounds.centerY() + h / 2);
		invalidate();
	}

	public Bitmap getCroppedImage() {
		Drawable d = getDrawable();
		if (!(d instanceof BitmapDrawable) || crop.isEmpty())
			return null;
		Bitmap source = ((BitmapDrawable) d).getBitmap();
		Matrix inverse = new Matrix();
		// The inverse matrix turns view coordinates into drawable coordinates.
		getImageMatrix().invert(inverse);
		RectF r = new RectF(crop);
		r.offset(-getPaddingLeft(), -getPaddingTop());
		inverse.mapRect(r);
		// The intrinsic size of a BitmapDrawable can differ from its bitmap's pixel size, so the
		// rectangle is scaled; if the bitmap is twice the intrinsic size, a left edge of 50
		// becomes x 100.
		float sx = source.getWidth() / (float) d.getIntrinsicWidth(), sy = source.getHeight() / (float) d.getIntrinsicHeight();
		// Rounding can push the rectangle past the bitmap, so the origin is held at 0 or more and
		// the size is trimmed to the edge.
		int x = Math.max(0, Math.round(r.left * sx)), y = Math.max(0, Math.round(r.top * sy));
		int w = Math.min(source.getWidth() - x, Math.round(r.width() * sx));
		int h = Math.min(source.getHeight() - y, Math.round(r.height() * sy));
		if (w <= 0 || h <= 0)
			return null;
		return Bitmap.createBitmap(source, x, y, w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (crop.isEmpty())
			return;
		// Four rectangles shade everything outside the frame and leave the frame clear.
		canvas.drawRect(0, 0, getWidth(), crop.top, maskPaint);
		canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(0, crop.top, crop.left, crop.bottom, maskPaint);
		canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, maskPaint);
		// The guides split the frame into thirds.
		float tw = crop.width() / 3, th = crop.height() / 3;
		for (int i = 1; i < 3; i++) {
			canvas.drawLine(crop.left + tw * i, crop.top, crop.left + tw * i, crop.bottom, guidePaint);
			canvas.drawLine(crop.left, crop.top + th * i, crop.right, crop.top + th * i, guidePaint);
		}
		canvas.drawRect(crop, borderPaint);
	}

	private int findHandle(float x, float y) {
		// Corners are tested before the interior, so a touch near a corner resizes instead of
		// moving; on a small frame the first corner that matches wins.
		float[][] corners = { { crop.left, crop.top }, { crop.right, crop.top }, { crop.right, crop.bottom },
				{ crop.left, crop.bottom } };
		for (int i = 0; i < 4; i++)
			if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius)
				return i;
		return crop.contains(x, y) ? 4 : -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (crop.isEmpty() || !isEnabled())
			return false;
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handle = findHandle(x, y);
			lastX = x;
			lastY = y;
			// While a handle is held, the parent is kept from intercepting the drag, for example
			// to scroll.
			if (handle >= 0 && getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			// A touch outside the frame is not consumed, so it reaches other views.
			return handle >= 0;
		case MotionEvent.ACTION_MOVE:
			if (handle == 4)
				moveBy(x - lastX, y - lastY);
			else if (handle >= 0)
				dragCorner(handle, x, y);
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handle = -1;
			return true;
		default:
			return true;
		}
	}

	private void moveBy(float dx, float dy) {
		// The offset is clamped so the frame never leaves the image.
		dx = Math.max(imageBounds.left - crop.left, Math.min(dx, imageBounds.right - crop.right));
		dy = Math.max(imageBounds.top - crop.top, Math.min(dy, imageBounds.bottom - crop.bottom));
		crop.offset(dx, dy);
	}

	/** Moves one corner while the opposite corner stays put. */
	private void dragCorner(int corner, float x, float y) {
		// The anchor is the corner opposite the dragged one, and the sign shows which way the
		// frame grows from it.
		float ax = corner == 0 || corner == 3 ? crop.right : crop.left;
		float ay = corner == 0 || corner == 1 ? crop.bottom : crop.top;
		float signX = corner == 0 || corner == 3 ? -1 : 1, signY = corner == 0 || corner == 1 ? -1 : 1;
		float maxW = signX < 0 ? ax - imageBounds.left : imageBounds.right - ax;
		float maxH = signY < 0 ? ay - imageBounds.top : imageBounds.bottom - ay;
		// Each side lies between minSize and the room up to the image edge; if the room is smaller
		// than minSize, minSize wins.
		float w = Math.max(minSize, Math.min(Math.abs(x - ax), maxW));
		float h = Math.max(minSize, Math.min(Math.abs(y - ay), maxH));
		if (fixedAspectRatio) {
			float ratio = aspectX / (float) aspectY;
			// The side that is too long for the ratio is shortened; at 1:1, 200 by 150 becomes 150
			// by 150. The two checks below shrink both sides again if either one passes the image
			// edge.
			if (w / h > ratio)
				w = h * ratio;
			else
				h = w / ratio;
			if (w > maxW) {
				w = maxW;
				h = w / ratio;
			}
			if (h > maxH) {
				h = maxH;
				w = h * ratio;
			}
		}
		float nx = ax + signX * w, ny = ay + signY * h;
		crop.set(Math.min(ax, nx), Math.min(ay, ny), Math.max(ax, nx), Math.max(ay, ny));
	}
}
