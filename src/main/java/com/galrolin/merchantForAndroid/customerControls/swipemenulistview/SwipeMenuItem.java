/*
 * Holds the settings for one swipe-menu button, which SwipeMenuListView reads when it builds a
 * row's buttons. The width gives the button its pixel size, and the widths of all items added
 * together set how far the row can slide open. Title, size, colour and background style the
 * button's text view. The resource-id setters resolve through the Context passed to the
 * constructor.
 */
package com.galrolin.merchantForAndroid.customerControls.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: width in pixels, background, title text, size (sp) and
 * colour.
 */
public class SwipeMenuItem {

	private final Context mContext;
	private Drawable background;
	private String title;
	private int titleSize = 15;
	/**
	 * An ARGB colour; the default is opaque white.
	 */
	private int titleColor = 0xFFFFFFFF;
	/**
	 * Width in pixels. It stays 0 until setWidth is called, and a button of width 0 takes no space
	 * and adds nothing to the row's slide distance.
	 */
	private int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/** A drawable or colour resource. */
	public void setBackground(int resId) {
		this.background = mContext.getResources().getDrawable(resId);
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setTitle(int resId) {
		setTitle(mContext.getString(resId));
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}
}
