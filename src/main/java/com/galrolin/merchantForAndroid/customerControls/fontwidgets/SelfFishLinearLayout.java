/*
 * A LinearLayout that can be switched to take all touch events from its children and that restyles
 * descendants by tag. Both restyling methods walk the whole view tree recursively. Nested
 * ViewGroups are only descended into and never restyled themselves, so only leaf views are
 * matched.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

public class SelfFishLinearLayout extends LinearLayout {

	private boolean intercept;
	private Context context;

	public SelfFishLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setIntercept(boolean intercept) {
		this.intercept = intercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When true, every gesture is intercepted: children receive none, and this layout's own
		// onTouchEvent handles them.
		return intercept;
	}

	public boolean isIntercept() {
		return intercept;
	}

	public void setChildrensBackgroundWithTag(String tag, int backGroud) {
		setChildrensBackground(this,tag,backGroud);
	}

	private void setChildrensBackground(ViewGroup layout, String tag, int backGroud) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View childAt = layout.getChildAt(i);
			if(childAt instanceof ViewGroup)
			{
				setChildrensBackground((ViewGroup) childAt, tag,backGroud);
			}
			else if (tag.equals(childAt.getTag())) {
				// A resource id of 0 means plain white rather than a drawable.
				if (backGroud == 0)
					childAt.setBackgroundColor(getResources().getColor(R.color.white));
				else
					childAt.setBackgroundResource(backGroud);
			}
		}
	}

	/**
	 * righColor is a color resource id resolved through the Context. editTextFocusable locks or
	 * unlocks every EditText leaf in the tree.
	 */
	public void setChildrensTextRightColorWithTag(String tag, int righColor,boolean editTextFocusable) {
			setChildrensTextRightColor(this, tag, righColor,editTextFocusable);
	}

	private void setChildrensTextRightColor(ViewGroup layout, String tag, int righColor,boolean editTextFocusable) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View childAt = layout.getChildAt(i);
			if(childAt instanceof ViewGroup)
			{
				setChildrensTextRightColor((ViewGroup) childAt, tag,righColor,editTextFocusable);
			}
			else
			{
				// Text color changes only for matching tags. The focus rule below applies to every
				// EditText leaf whatever its tag.
				if (tag.equals(childAt.getTag()) && childAt instanceof TextView ) {
					((TextView)childAt).setTextColor(context.getResources().getColor(righColor));
				}
				if (childAt instanceof EditText) {
					// Disabling clears any current focus first. Enabling also sets touch-mode
					// focusability so the field can be tapped into again.
					if (!editTextFocusable) {
						childAt.clearFocus();
						childAt.setFocusable(false);
					}
						else {
							childAt.setFocusable(true);
							childAt.setFocusableInTouchMode(true);
						}
				}
			}
		}
	}

}
