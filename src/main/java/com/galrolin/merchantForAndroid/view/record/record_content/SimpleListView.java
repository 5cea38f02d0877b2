package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Non-scrolling list for record detail blocks: it measures tall enough to show every row, so it
 * can sit inside the detail screen's scrolling container.
 */
public class SimpleListView extends ListView {

	public SimpleListView(Context context) {
		super(context);
	}

	public SimpleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
