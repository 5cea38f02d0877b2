/*
 * Button that applies the app's shared typeface from CommonMethod.getTypeFace when built from XML,
 * with no other behavior change.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.galrolin.merchantForAndroid.commons.CommonMethod;

/**
 * 描述 字体
 */

public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CommonMethod.getTypeFace(getContext()));
    }


}
