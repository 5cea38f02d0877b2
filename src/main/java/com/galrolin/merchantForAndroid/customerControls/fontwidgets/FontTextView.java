/*
 * A TextView that sets the typeface from CommonMethod.getTypeFace in every constructor. Whether it
 * is built in code, from XML, or from XML with a default style, the font is applied after the
 * superclass has finished its setup.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.commons.CommonMethod;

public class FontTextView extends TextView{

	public FontTextView(Context context) {
		super(context);
		setTypeface(CommonMethod.getTypeFace(getContext()));
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(CommonMethod.getTypeFace(getContext()));
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(CommonMethod.getTypeFace(getContext()));
	}

	
	
}
