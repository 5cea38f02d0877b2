/*
 * Asks for the icon's intrinsic size plus padding, then draws a wash whose strength follows the
 * highlight level, then the icon centred and shrunk to fit. setIcon needs both a new measure and a
 * redraw because the icon size may change. setIconAlpha only redraws, and also updates the view's
 * selected state.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One bottom tab: an icon centred in the view. setIcon swaps the icon; setIconAlpha sets how
 * strongly the tab is highlighted (0 = normal, 1 = selected), drawn as a light wash behind the
 * icon.
 */
public class CControl_TabView extends View {

	/**
	 * White at alpha 0x33; onDraw scales only this alpha by the highlight level.
	 */
	private static final int HIGHLIGHT = 0x33FFFFFF;
	private final Paint paint = new Paint();
	private Drawable icon;
	private float iconAlpha;

	public CControl_TabView(Context context) {
		this(context, null);
	}

	public CControl_TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setIcon(Integer resId) {
		icon = resId == null ? null : getContext().getResources().getDrawable(resId);
		requestLayout();
		invalidate();
	}

	public void setIconAlpha(float alpha) {
		// Clamped to 0..1. A level of 0.5 or more counts as selected, so 0.5 is selected and 0.49
		// is not.
		iconAlpha = Math.max(0f, Math.min(1f, alpha));
		setSelected(iconAlpha >= 0.5f);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no icon the wanted size is 0, so the parent's spec alone decides.
		int w = icon == null ? 0 : icon.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight();
		int h = icon == null ? 0 : icon.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (iconAlpha > 0) {
			paint.setColor(HIGHLIGHT);
			// HIGHLIGHT >>> 24 is 0x33 = 51; at level 0.5 the wash is drawn with alpha 25.
			// setAlpha must follow setColor, or the colour's own alpha would win.
			paint.setAlpha((int) ((HIGHLIGHT >>> 24) * iconAlpha));
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
		if (icon == null)
			return;
		int availW = getWidth() - getPaddingLeft() - getPaddingRight();
		int availH = getHeight() - getPaddingTop() - getPaddingBottom();
		// A drawable reporting no intrinsic size fills the available area instead.
		int iw = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : availW;
		int ih = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : availH;
		// The scale is capped at 1, so icons only shrink: a 48x48 icon in a 24x30 area gets scale
		// 0.5 and is drawn 24x24. Math.max(..., 1) keeps the divisor above zero.
		float scale = Math.min(1f, Math.min(availW / (float) Math.max(iw, 1), availH / (float) Math.max(ih, 1)));
		iw = (int) (iw * scale);
		ih = (int) (ih * scale);
		int left = getPaddingLeft() + (availW - iw) / 2, top = getPaddingTop() + (availH - ih) / 2;
		icon.setBounds(left, top, left + iw, top + ih);
		icon.draw(canvas);
	}
}
