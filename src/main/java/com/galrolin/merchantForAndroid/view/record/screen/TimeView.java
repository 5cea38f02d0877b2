/*
 * Lets the user choose the time range for the transaction list filter, either a preset range or a
 * custom start and end, and reports each change to a ChangeTimeListener as the option index plus
 * the start and end times. Tapping the row opens an action sheet of options. Choosing one runs
 * setClickInc, which either copies a preset range or shows the custom fields and resets them.
 * Tapping a custom field opens a date-time picker bounded by the other field. State lives in
 * numcheck, star_time and end_time. initDate restores that state silently, while setClickInc,
 * clear and picker confirms all call the listener, so it must be set first.
 */
package com.galrolin.merchantForAndroid.view.record.screen;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.timePickerView.TimePickerView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.Calendar;
import java.util.Date;

//交易流水筛选 时间范围选择

public class TimeView extends LinearLayout {
    private Context context;
    // 交易时间
    private int numcheck = 0;
    /**
     * Option labels. The last one is the custom range, so times.length - 1 marks custom mode
     * throughout the class.
     */
    private String[] times;
    /**
     * Preset start times, one for each option except the custom one.
     */
    private long[] stimes;
    private long[] etimes;
    private TextView tv_time_name;
    private LinearLayout lv_other;
    private LinearLayout lv_content;
    private TextView tv_search_starttime, tv_search_endtime;
    /**
     * Range start in seconds, since the picker divides milliseconds by 1000 and multiplies back. 0
     * means not set.
     */
    private long star_time;
    private long end_time;
    private ChangeTimeListener changeTimeListener;

    public TimeView(Context context) {
        super(context);
        initilize(context);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    private void initilize(Context context) {
        times = new String[]{context.getString(R.string.today),
                context.getString(R.string.yestoday),
                context.getString(R.string.current_month),
                context.getString(R.string.last_month),
                context.getString(R.string.all),
                context.getString(R.string.other_time)
        };
        // The values are computed once, when the view is built. Indexes 0 to 3 are today,
        // yesterday, this month and last month, and index 4, all, uses 0. Yesterday starts one day
        // before today's start.
        stimes = new long[]{
                DateUtils.getTodayStartTime(),
                DateUtils.getTodayStartTime() - DateUtils.getDaysToSec(1),
                DateUtils.getCurrentMonthStartTime(),
                DateUtils.getLastMonthStartTime(),
                0
        };
        // These end times pair with stimes by index. Yesterday ends at today's start, last month
        // ends at this month's start, and all uses 0.
        etimes = new long[]{
                DateUtils.getTodayEndTime(),
                DateUtils.getTodayStartTime(),
                DateUtils.getCurrentMonthEndTimes(),
                DateUtils.getCurrentMonthStartTime(),
                0
        };

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.record_statements_screen_timeview, this);
        lv_content = (LinearLayout) findViewById(R.id.lv_content);
        tv_time_name = (TextView) findViewById(R.id.tv_time_name);
        lv_other = (LinearLayout) findViewById(R.id.lv_other);
        tv_search_starttime = (TextView) findViewById(R.id.tv_search_starttime);
        tv_search_endtime = (TextView) findViewById(R.id.tv_search_endtime);
        tv_search_starttime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timeClick(v);
            }
        });
        tv_search_endtime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timeClick(v);
            }
        });

        lv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    private void timeClick(View v) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = null;
        Calendar endDate = null;
        TimePickerView.Builder pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the text view passed to show, so its id tells which end of the range was
                // picked.
                TextView tv = (TextView) v;
                if (tv.getId() == R.id.tv_search_starttime) {
                    // Milliseconds are cut to whole seconds; for example, 1500 ms gives 1.
                    star_time = date.getTime() / 1000;
                    tv.setText(DateUtils.parseTimeinSecToString(star_time, 3));
                } else if (tv.getId() == R.id.tv_search_endtime) {
                    end_time = date.getTime() / 1000;
                    tv.setText(DateUtils.parseTimeinSecToString(end_time, 3));
                }
                // Both ends are reported even if only one is set, the other staying 0. numcheck is
                // passed on unchanged.
                changeTimeListener.onChangeTimeListener(numcheck, star_time, end_time);
            }
        });
        // Year, month, day, hour and minute columns are shown; seconds are hidden.
        pvTime.setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setSubmitColor(context.getResources().getColor(R.color.green_login))
                .setCancelColor(context.getResources().getColor(R.color.green_login));


        if (end_time != 0) {
            endDate = Calendar.getInstance();
            endDate.setTimeInMillis(end_time * 1000);
        } else if (star_time != 0) {
            startDate = Calendar.getInstance();
            startDate.setTimeInMillis(star_time * 1000);
        }
        // For the start field, the end time, if set, becomes the latest allowed date and there is
        // no earliest, so the start cannot be picked after the end.
        if (v.getId() == R.id.tv_search_starttime) {
            if (star_time != 0) {
                selectedDate.setTimeInMillis(star_time * 1000);
            }
            startDate = null;
            if (end_time != 0) {
                endDate = Calendar.getInstance();
                endDate.setTimeInMillis(end_time * 1000);
            } else {
                endDate = null;
            }

        } else if (v.getId() == R.id.tv_search_endtime) {
            if (end_time != 0) {
                selectedDate.setTimeInMillis(end_time * 1000);
            }
            endDate = null;
            if (star_time != 0) {
                startDate = Calendar.getInstance();
                startDate.setTimeInMillis(star_time * 1000);
            } else {
                startDate = null;
            }
        }
        pvTime.setRangDate(startDate, endDate)
                .setDate(selectedDate);

        TimePickerView pvCustomLunar = pvTime.build();
        pvCustomLunar.show(v);
    }

    private void showDialog() {

        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        if (times != null && times.length > 0) {
            for (int i = 0; i < times.length; i++) {
                // The current option is drawn in the highlight color so the active choice stands
                // out.
                if (numcheck == i) {
                    builder.addActionOtherOperation(times[i], R.color.green_login);
                } else {
                    builder.addActionOtherOperation(times[i]);
                }
            }
        }

        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                actionSheet.dismiss();
                // Index -1 is ignored and leaves the current choice and times untouched.
                if (index != -1) {
                    setClickInc(index);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Example: index 1 sets star_time to today's start minus one day and end_time to today's
     * start, then notifies the listener with (1, start, end).
     */
    private void setClickInc(int index) {
        numcheck = index;
        tv_time_name.setText(times[numcheck]);
        // Custom option: the start and end fields are shown and cleared, so the listener first
        // gets (5, 0, 0) until times are picked.
        if (index == times.length - 1) {
            lv_other.setVisibility(VISIBLE);
            star_time = 0;
            end_time = 0;
            tv_search_starttime.setText("");
            tv_search_endtime.setText("");
        } else {
            lv_other.setVisibility(GONE);
            star_time = stimes[index];
            end_time = etimes[index];
        }
        changeTimeListener.onChangeTimeListener(numcheck, star_time, end_time);
    }

    /**
     * Restores a saved choice without calling the listener. index must be within times. For
     * presets, the given times are kept as passed rather than taken from stimes and etimes.
     */
    public void initDate(int index, long startime, long endtime) {
        if (index == times.length - 1) {
            lv_other.setVisibility(VISIBLE);
            // A 0 time leaves that field's text as it was.
            if (startime != 0) {
                tv_search_starttime.setText(DateUtils.parseTimeinSecToString(startime, 3));
            }
            if (endtime != 0) {
                tv_search_endtime.setText(DateUtils.parseTimeinSecToString(endtime, 3));
            }
        } else {
            lv_other.setVisibility(GONE);
        }
        numcheck = index;
        tv_time_name.setText(times[numcheck]);
        this.star_time = startime;
        this.end_time = endtime;

    }

    /**
     * Resets to the first option, today, and through setClickInc notifies the listener, so the
     * listener must already be set.
     */
    public void clear() {
        this.star_time = 0;
        this.end_time = 0;
        tv_search_starttime.setText("");
        tv_search_endtime.setText("");
        setClickInc(0);
    }

    public interface ChangeTimeListener {
        void onChangeTimeListener(int numcheck, long star_time, long end_time);
    }

    public void setChangeTimeListener(ChangeTimeListener changeTimeListener) {
        this.changeTimeListener = changeTimeListener;
    }
}
