package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.galrolin.merchantForAndroid.customerControls.FlowLayout;

/**
 * Container for remark tags: the tag views the screen adds are laid out in wrapping rows.
 */
public class TagGroup extends FlowLayout {

	public TagGroup(Context context) {
		super(context);
	}

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
