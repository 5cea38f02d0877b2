// Stand-in for AutoLayout's AutoLinearLayout, written for this project from its callers.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Lays out its children like a LinearLayout; sizes are used as given in the layout. */
public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) { super(context); }
    public AutoLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
