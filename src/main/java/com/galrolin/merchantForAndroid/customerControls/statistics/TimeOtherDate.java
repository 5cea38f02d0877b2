/*
 * A date-range picker view that inflates the statistics_otherdate layout, holding a start-date
 * field, an end-date field and a search button. Tapping either field opens a
 * CustomerControl_DatePicker dialog whose confirm button writes the picked day back as
 * year-month-day text. Each field bounds the other's dialog: a chosen end date caps the start
 * picker, and a chosen start date sets the end picker's minimum. Search checks that both fields
 * are filled, then hands start-of-day and end-of-day values as strings to the
 * TimeChooseClickListener. That listener must be registered through setTimeChooseClickListener
 * before search is tapped.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;

public class TimeOtherDate extends LinearLayout{
    LayoutInflater layoutInflater;
    private Context context;
    private FontTextView tv_startT,tv_endT;
    private FontButton btn_search;

    private TimeChooseClickListener timeChooseClickListener;

    public TimeOtherDate(Context context) {
        super(context);
        layoutInflater=LayoutInflater.from(context);
        initilize(context);

    }
    public TimeOtherDate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutInflater=LayoutInflater.from(context);
        initilize(context);
    }
    public TimeOtherDate(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater=LayoutInflater.from(context);
        initilize(context);
    }


    /**
     * Every constructor creates layoutInflater before calling this, because the inflate call below
     * needs it.
     */
    private void initilize(Context context){
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below find the fields inside it.
        View view = layoutInflater.inflate(R.layout.statistics_otherdate,this);

        tv_startT = (FontTextView)view.findViewById(R.id.tv_startT);
        tv_endT = (FontTextView)view.findViewById(R.id.tv_endT);
        btn_search = (FontButton) view.findViewById(R.id.btn_search);

        click();
    }
    /**
     * All three views route to one handler, which tells them apart by view id.
     */
    private void click(){
        tv_startT.setOnClickListener(new MyClickListener());
        tv_endT.setOnClickListener(new MyClickListener());
        btn_search.setOnClickListener(new MyClickListener());
    }
    class MyClickListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_startT:
                    //选择日期
                    showStartTDialog();

                   break;
                case R.id.tv_endT:
                    showEndTDialog();

                    break;
                case R.id.btn_search:
                    // The texts are read at tap time, so dates typed in by the dialogs or by
                    // setStartTime and setEndTime are the ones used.
                    String starttime = tv_startT.getText().toString();
                    String endtime = tv_endT.getText().toString();
                    Log.e("TAG", "starttime--" +starttime+"--endtime--"+endtime);
                    // The start date is checked first, so when both are empty only the start
                    // prompt is shown. When both are set, the start gets " 00:00:00" and the end
                    // gets " 23:59:59" plus 1. The range therefore covers the whole end day,
                    // ending one unit after its last second, and both numbers are turned into
                    // strings.
                    if (CheckEmptyUtils.isEmpty(starttime)){
                        new ToastUtils(context).showToast("请选择开始时间");
                    }else if (CheckEmptyUtils.isEmpty(endtime)){
                        new ToastUtils(context).showToast("请选择结束时间");
                    }else {
                        //日期转时间戳
                        timeChooseClickListener.OnTimeChooseClickListener(
                                DateUtils.getStringtoDate(starttime+" 00:00:00")+"",
                                (DateUtils.getStringtoDate(endtime+" 23:59:59")+1)+"");
                    }

                    break;
            }
        }
    }

    //开始日期
    private void showStartTDialog() {
        // -1 means no upper limit, and the limit is only applied when an end date has been chosen.
        long maxDate=-1;
        String max=tv_endT.getText().toString();
        // The end day's last second is used as the cap, so the end day itself can still be picked
        // as the start.
        if (!CheckEmptyUtils.isEmpty(tv_endT.getText().toString()))
            maxDate=DateUtils.getStringtoDate(max+" 23:59:59");
        final CustomerControl_DatePicker.Builder builderStartDate = new CustomerControl_DatePicker.Builder(
                context);
        if(maxDate!=-1)
            builderStartDate.setMaxTimeDate(maxDate);
        builderStartDate.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker is read from the builder when confirm is pressed. getMonth is
                // zero-based, hence the +1. Month and day are not zero-padded, so the ninth month
                // becomes 9, not 09.
                DatePicker datePicker = builderStartDate.getDatePicker();
                tv_startT.setText(datePicker.getYear() + "-"
                        + (datePicker.getMonth() + 1) + "-"
                        + datePicker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        builderStartDate.create().show();
    }
    //结束日期
    private void showEndTDialog() {
        // -1 stands for no start date; otherwise the start of the start day becomes the minimum,
        // so the start day itself can be picked.
        long minDate=-1;
        final String min=tv_startT.getText().toString();
        if(!TextUtils.isEmpty(min))
            minDate=DateUtils.getStringtoDate(min+" 00:00:00");
        final CustomerControl_DatePicker.Builder builderDeadDate = new CustomerControl_DatePicker.Builder(context);
        builderDeadDate.setMinTimeDate(minDate);
        builderDeadDate.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = builderDeadDate.getDatePicker();
                tv_endT.setText(datePicker.getYear() + "-"
                        + (datePicker.getMonth() + 1) + "-"
                        + datePicker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        builderDeadDate.create().show();
    }

    /**
     * The search button calls this listener directly, so it has to be set before a search with
     * both dates filled in.
     */
    public void setTimeChooseClickListener(TimeChooseClickListener timeChooseClickListener) {
        this.timeChooseClickListener=timeChooseClickListener;
    }

    /**
     * Text set here later has a time of day appended and is parsed by DateUtils.getStringtoDate,
     * both on search and when building the other dialog's bound.
     */
    public void setStartTime(String s_time){
        tv_startT.setText(s_time);
    }
    public void setEndTime(String e_time){
        tv_endT.setText(e_time);
    }
}
