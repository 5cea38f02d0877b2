/*
 * Draws a row of icons standing for a numeric level, with two levels per full icon and one half
 * icon for an odd remainder. Both setters store the level and drawables, then call addViews, which
 * rebuilds the children from scratch.
 */
package com.galrolin.merchantForAndroid.view.leve;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;

public class LeveView extends LinearLayout{
	private Context context;
	private int fullImage;
	private int halfImage;
	private int level;
	public LeveView(Context context) {
		this(context,null);
	}

	public LeveView(Context context,@Nullable AttributeSet attrs) {
		this(context,attrs,0);
	}

	public LeveView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		this.context = context;
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * Uses the fixed full-heart and empty-heart drawables instead of caller-supplied ones.
	 */
	public void setFua(int level)
	{

		this.level = level;
		this.fullImage = R.drawable.shanshou_icon_fullheart;
		this.halfImage = R.drawable.shanshou_icon_emptyheart;
		addViews();

	}

	public void setPar(int level,int fullImage,int halfImage)
	{
		this.level = level;
		this.fullImage = fullImage;
		this.halfImage = halfImage;
		addViews();
	}

	public void addViews()
	{

		// Clearing first lets repeated setter calls replace the icons rather than append to them.
		removeAllViews();
		if (level != 0) {
			// each full image stands for two levels, an odd remainder adds a half image
			int full = level / 2;
			// Example: level 5 gives full 2 and half 1, so three icons. A negative level such as
			// -3 gives full -1 and half -1, so nothing is drawn.
			int half = level % 2;
			for (int i = 0; i < full; i++) {
				ImageView imageview = new ImageView(context);
				imageview.setImageResource(fullImage);
				this.addView(imageview);
			}

			if (half == 1) {
				ImageView imageview = new ImageView(context);
				imageview.setImageResource(halfImage);
				this.addView(imageview);
			}
		}

	}



}
