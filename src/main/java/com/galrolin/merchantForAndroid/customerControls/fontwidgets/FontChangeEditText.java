/*
 * An EditText that uses the app's typeface while it holds text and Typeface.DEFAULT while it is
 * empty; a TextWatcher applies the choice after every edit. When a listener is set, a tap
 * schedules a check 100 ms later and reports whether the shown soft keyboard reaches past this
 * field's top.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;

/**
 * EditText whose font changes with its content: the app's typeface for entered text and the
 * default font while empty, so the hint keeps the system font. Like FontEditText it reports, after
 * a tap, whether the soft keyboard covers the field.
 */
public class FontChangeEditText extends EditText {

	private OnKeybroadShowListener onKeybroadShowListener;
	private Typeface fontTypeface;

	public FontChangeEditText(Context context) {
		this(context, null);
	}

	public FontChangeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		fontTypeface = CommonMethod.getTypeFace(getContext());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The font is chosen again after every edit, so it changes when the field becomes
				// empty or non-empty.
				applyFont();
			}
		});
		applyFont();
	}

	private void applyFont() {
		// The app typeface is used only when the field has text and the typeface was loaded.
		Typeface wanted = length() > 0 && fontTypeface != null ? fontTypeface : Typeface.DEFAULT;
		// Comparing references avoids calling setTypeface on every keystroke.
		if (getTypeface() != wanted)
			setTypeface(wanted);
	}

	public void setOnKeybroadShow(OnKeybroadShowListener onKeybroadShow) {
		onKeybroadShowListener = onKeybroadShow;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && onKeybroadShowListener != null) {
			// The text size is taken at the time of the tap and passed to the listener.
			final int textSize = (int) getTextSize();
			// The delay gives the keyboard time to appear before it is measured; the listener is
			// checked again because it may have been cleared by then.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (onKeybroadShowListener != null && CommonMethod.isKeyboardShown(getRootView())) {
						int[] location = new int[2];
						getLocationInWindow(location);
						// The field counts as covered when its top y in the window plus the
						// keyboard height exceeds the screen height.
						boolean covered = location[1] + CommonMethod.getKeyboardHight(getRootView())
								> ViewUtil.getScreenHeight(getContext());
						onKeybroadShowListener.onKeybroadShowing(covered, textSize);
					}
				}
			}, 100);
		}
		return super.onTouchEvent(event);
	}
}
