/*
 * Builds, in code, a bottom sheet of NumberPickerView wheels over a full-screen dimming layer. A
 * single Calendar, current, holds the picked value. Each wheel shows the allowed values of one
 * Calendar field, and range works out those limits from start and end given the fields above it.
 * onValueChange writes a turned wheel back into current, clamps it to start..end and refreshes
 * every wheel, because one field can change another's limits. show adds the layer to a decor view
 * and dismiss removes it. The Builder is kept and read again on each refresh.
 */
package com.galrolin.merchantForAndroid.customerControls.timePickerView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.customerControls.lunarPicker.NumberPickerView;
import com.galrolin.merchantForAndroid.customerControls.timePickerView.utils.PickerViewAnimateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Date-time picker that slides up from the bottom of the screen over a tinted mask: one wheel per
 * field chosen with setType (year, month, day, hour, minute, second), kept within the range set by
 * setRangDate. "确定" passes the picked Date, together with the view given to show(View), to the
 * OnTimeSelectListener; "取消" or a tap on the mask closes it. Built with a Builder.
 */
public class TimePickerView implements NumberPickerView.OnValueChangeListener {

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date, View v);
	}

	/**
	 * Calendar fields in wheel order. Index i here matches the same index in type, labels and
	 * wheels.
	 */
	private static final int[] FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
			Calendar.MINUTE, Calendar.SECOND };
	/**
	 * The default range when setRangDate leaves an end null: from the start of 1900 to the last
	 * second of 2100.
	 */
	private static final int DEFAULT_START_YEAR = 1900, DEFAULT_END_YEAR = 2100;

	private final Builder builder;
	private final FrameLayout rootView;
	private final LinearLayout contentView;
	private final NumberPickerView[] wheels = new NumberPickerView[6];
	/**
	 * The picked date-time. It starts as the current time unless Builder.setDate supplied one.
	 */
	private final Calendar current = Calendar.getInstance();
	private final Calendar start, end;
	private ViewGroup decorView;
	private View clickView;
	private boolean showing;

	private TimePickerView(Builder b) {
		builder = b;
		Context context = b.context;
		// The range ends are cloned, so later changes to the caller's Calendars do not move them.
		start = b.startDate != null ? (Calendar) b.startDate.clone() : yearStart(DEFAULT_START_YEAR);
		end = b.endDate != null ? (Calendar) b.endDate.clone() : yearEnd(DEFAULT_END_YEAR);
		if (b.date != null)
			current.setTimeInMillis(b.date.getTimeInMillis());
		// An initial date outside the range is pulled to the nearer end.
		clamp();
		float dp = context.getResources().getDisplayMetrics().density;

		rootView = new FrameLayout(context);
		// -1 means "not set" and selects a translucent black mask. Any other value is used
		// directly as a colour, not as a resource id.
		rootView.setBackgroundColor(b.backgroundId == -1 ? 0x60000000 : b.backgroundId);
		rootView.setClickable(true);
		// A tap anywhere on the mask dismisses the picker.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setBackgroundColor(Color.WHITE);
		// Making the sheet clickable means taps on it stop there and do not reach the mask's
		// dismiss listener.
		contentView.setClickable(true);
		rootView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(0xFFF5F5F5);
		int pad = (int) (15 * dp);
		TextView cancel = barButton(context, "取消", b.cancelColor, pad);
		TextView submit = barButton(context, "确定", b.submitColor, pad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the clamped current time and the view that was given to show.
				if (builder.timeSelectListener != null)
					builder.timeSelectListener.onTimeSelect(current.getTime(), clickView);
				dismiss();
			}
		});
		bar.addView(cancel);
		// A zero-width spacer with weight 1 pushes cancel to the left edge and submit to the
		// right.
		bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(submit);
		contentView.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));

		LinearLayout wheelRow = new LinearLayout(context);
		wheelRow.setPadding(pad, 0, pad, 0);
		for (int i = 0; i < 6; i++) {
			// A field switched off in type gets no wheel and stays null in wheels. Its value in
			// current is left unchanged.
			if (!b.type[i])
				continue;
			NumberPickerView wheel = new NumberPickerView(context);
			wheel.setDividerColor(b.dividerColor);
			if (b.centerLabel && b.labels[i] != null)
				wheel.setHintText(b.labels[i]);
			// Every wheel except the year wraps from its last value back to its first.
			wheel.setWrapSelectorWheel(i != 0);
			wheel.setOnValueChangedListener(this);
			wheels[i] = wheel;
			// The year wheel gets weight 1.4, against 1 for each of the others.
			wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1f));
		}
		contentView.addView(wheelRow);
		refreshWheels();
	}

	private static TextView barButton(Context context, String text, int color, int pad) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(color);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setGravity(Gravity.CENTER);
		button.setPadding(pad, 0, pad, 0);
		return button;
	}

	private static Calendar yearStart(int year) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
		return c;
	}

	private static Calendar yearEnd(int year) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
		return c;
	}

	private void clamp() {
		if (current.before(start))
			current.setTimeInMillis(start.getTimeInMillis());
		if (current.after(end))
			current.setTimeInMillis(end.getTimeInMillis());
	}

	/** Lowest and highest allowed value of field i, given the fields above it. */
	private int[] range(int i) {
		// Starts from the field's actual limits for current's month and year, so the day wheel
		// ends at 28, 29, 30 or 31 as needed.
		int min = current.getActualMinimum(FIELDS[i]), max = current.getActualMaximum(FIELDS[i]);
		if (i == 0)
			return new int[] { start.get(Calendar.YEAR), end.get(Calendar.YEAR) };
		// A field is limited by start (or end) only while every field above it equals start's (or
		// end's). For example, with start 2020-03-15, March 2020 offers days from 15, but April
		// 2020 offers days from 1.
		boolean atStart = true, atEnd = true;
		for (int k = 0; k < i; k++) {
			atStart &= current.get(FIELDS[k]) == start.get(FIELDS[k]);
			atEnd &= current.get(FIELDS[k]) == end.get(FIELDS[k]);
		}
		if (atStart)
			min = Math.max(min, start.get(FIELDS[i]));
		if (atEnd)
			max = Math.min(max, end.get(FIELDS[i]));
		return new int[] { min, max };
	}

	private void refreshWheels() {
		for (int i = 0; i < 6; i++) {
			if (wheels[i] == null)
				continue;
			int[] r = range(i);
			// Calendar numbers months from 0, so the month wheel shows value + 1.
			int shownOffset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
			String label = !builder.centerLabel && builder.labels[i] != null ? builder.labels[i] : "";
			String[] values = new String[r[1] - r[0] + 1];
			for (int v = r[0]; v <= r[1]; v++) {
				int shown = v + shownOffset;
				// Values other than years that are below 10 get a leading zero. When labels go on
				// every row, the unit follows: minute 5 with label "m" shows as 05m.
				values[v - r[0]] = (i == 0 || shown >= 10 ? "" : "0") + shown + label;
			}
			// Wheel indexes count from the range's low end, so the picked index is the field value
			// minus r[0].
			wheels[i].setDisplayedValuesAndPickedIndex(values, current.get(FIELDS[i]) - r[0], true);
		}
	}

	@Override
	public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
		for (int i = 0; i < 6; i++) {
			if (wheels[i] != picker)
				continue;
			// newVal is treated as an index from the range's low end, matching how refreshWheels
			// set the pick, so adding r[0] gives back the field value.
			int value = range(i)[0] + newVal;
			if (i <= 1) {
				// Changing year or month keeps the day within the new month's length.
				int day = current.get(Calendar.DAY_OF_MONTH);
				// Setting day 1 first stops Calendar from rolling over; for example, 31 January
				// moved to February would otherwise land in March. The old day is then capped at
				// the new month's length, giving 29 February in 2024.
				current.set(Calendar.DAY_OF_MONTH, 1);
				current.set(FIELDS[i], value);
				current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
			} else {
				current.set(FIELDS[i], value);
			}
		}
		// Pulls a value outside start..end back to the nearer end. All wheels are then refreshed,
		// because one field's change can shift the limits of the fields below it.
		clamp();
		refreshWheels();
	}

	public void show() {
		show(null);
	}

	/** Shows the picker; v comes back in onTimeSelect so one listener can serve several fields. */
	public void show(View v) {
		if (showing)
			return;
		clickView = v;
		decorView = builder.decorView;
		Context context = builder.context;
		// Unwraps ContextWrapper layers until it reaches an Activity, so a wrapped context can
		// still find its activity's content view.
		while (!(context instanceof Activity) && context instanceof ContextWrapper)
			context = ((ContextWrapper) context).getBaseContext();
		if (decorView == null && context instanceof Activity)
			decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		// With no container given and none found through the context, nothing is shown.
		if (decorView == null)
			return;
		showing = true;
		decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Only the sheet animates in, while the mask appears at once. If the helper returns -1, no
		// animation runs.
		int anim = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
		if (anim != -1)
			contentView.startAnimation(AnimationUtils.loadAnimation(builder.context, anim));
	}

	public boolean isShowing() {
		return showing;
	}

	public void dismiss() {
		// Does nothing when not showing. Whenever showing is true, show has already set decorView.
		if (!showing)
			return;
		showing = false;
		decorView.removeView(rootView);
	}

	public static class Builder {
		private final Context context;
		private final OnTimeSelectListener timeSelectListener;
		private boolean[] type = { true, true, true, true, true, true };
		private String[] labels = new String[6];
		private boolean centerLabel = true;
		private int dividerColor = 0xFFDDDDDD;
		private Calendar date, startDate, endDate;
		private int backgroundId = -1;
		private ViewGroup decorView;
		private int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;

		public Builder(Context context, OnTimeSelectListener listener) {
			this.context = context;
			this.timeSelectListener = listener;
		}

		/** Which of year, month, day, hour, minute, second get a wheel. */
		public Builder setType(boolean[] type) {
			// The array is stored as given and read at indexes 0 to 5, in FIELDS order.
			this.type = type;
			return this;
		}

		public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
			// A null entry gives that wheel no unit, either centred or on each row.
			this.labels = new String[] { year, month, day, hours, mins, seconds };
			return this;
		}

		/** true: the unit is shown once beside the middle row; false: on every row. */
		public Builder isCenterLabel(boolean centerLabel) {
			this.centerLabel = centerLabel;
			return this;
		}

		public Builder setDividerColor(int dividerColor) {
			this.dividerColor = dividerColor;
			return this;
		}

		/** The date first shown; the current time when not set. */
		public Builder setDate(Calendar date) {
			this.date = date;
			return this;
		}

		/** Earliest and latest date that can be picked; null leaves that end open. */
		public Builder setRangDate(Calendar startDate, Calendar endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
			return this;
		}

		/** Colour of the mask behind the picker. */
		public Builder setBackgroundId(int backgroundId) {
			this.backgroundId = backgroundId;
			return this;
		}

		/** The view group the picker is added to; null means the activity's content view. */
		public Builder setDecorView(ViewGroup decorView) {
			this.decorView = decorView;
			return this;
		}

		public Builder setSubmitColor(int submitColor) {
			this.submitColor = submitColor;
			return this;
		}

		public Builder setCancelColor(int cancelColor) {
			this.cancelColor = cancelColor;
			return this;
		}

		public TimePickerView build() {
			return new TimePickerView(this);
		}
	}
}
