/*
 * Builds a bottom-anchored dialog for picking a date and, optionally, a time. The Builder inflates
 * the layout and creates the dialog in its constructor, and options such as the time picker switch
 * and the date bounds are recorded by setters and applied only when create() runs. create() also
 * looks up the pickers, so getDatePicker() and getTimePicker() return null before it. The cancel
 * button always dismisses, while the confirm button only calls the registered listener, which can
 * read the chosen values through the picker getters.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galrolin.merchantForAndroid.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class CustomerControl_DatePicker extends Dialog {

    public CustomerControl_DatePicker(Context context) {
        super(context);
    }

    public CustomerControl_DatePicker(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Recolors the selection divider of each spinner in the date picker by setting NumberPicker's
     * private mSelectionDivider field through reflection. It expects the picker's first child to
     * be a LinearLayout whose first child holds only NumberPicker views; the errors caught below
     * are printed, and that spinner is skipped.
     */
    private static void setDatePickerDividerColor(DatePicker datePicker, Context context) {
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(context.getResources().getColor(R.color.green_login)));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning fields once the divider field has been handled, whether or
                    // not setting it succeeded.
                    break;
                }
            }
        }
    }

    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private boolean showTimePicker = false;

        private DialogInterface.OnClickListener positiveButtonClickListener;
        private CustomerControl_DatePicker dialog;
        private DatePicker datePicker;
        private TimePicker timePicker;
        /**
         * Bounds are in seconds since the epoch and are multiplied by 1000 in create(); -1 means
         * no bound is applied.
         */
        private long minDate = -1;
        private long maxDate = -1;

        private View layout;

        public Builder(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomerControl_DatePicker(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.customercontrol_datapicker, null);
        }

        public void setMinTimeDate(long date){
            this.minDate = date;
        }

        public void setMaxTimeDate(long date){
            this.maxDate = date;
        }

        /**
         * Null until create() has run, because the picker is looked up there.
         */
        public DatePicker getDatePicker() {
            return datePicker;
        }

        public TimePicker getTimePicker() {
            return timePicker;
        }

        public void setShowTimePicker(boolean showTimePicker) {
            this.showTimePicker = showTimePicker;
        }

        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomerControl_DatePicker create() {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            if (positiveButtonClickListener != null) {
                layout.findViewById(R.id.button_datapicker_positive)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The listener receives the dialog and BUTTON_POSITIVE; this click
                                // does not dismiss the dialog itself.
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }

            layout.findViewById(R.id.button_datapicker_negitive)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

            //初始化时间
            Calendar calendar = Calendar.getInstance();
            ((TextView) layout.findViewById(R.id.textview_datapicker_title)).setText(
                    calendar.get(Calendar.YEAR) + "年 "
                            + (calendar.get(Calendar.MONTH) + 1) + "月 "
                            + calendar.get(Calendar.DAY_OF_MONTH) + "日");

            datePicker = (DatePicker) layout.findViewById(R.id.datepicker_datapicker_picker);
            timePicker = (TimePicker) layout.findViewById(R.id.timepicker_timepicker_picker);
            // Uses a 24-hour clock; when not requested, the time picker is hidden with GONE so it
            // takes no space.
            timePicker.setIs24HourView(true);

            if (showTimePicker) {
                timePicker.setVisibility(View.VISIBLE);
            } else {
                timePicker.setVisibility(View.GONE);
            }
            setDatePickerDividerColor(datePicker, context);
            // The default minimum is applied first so that a caller's minDate, set next, replaces
            // it.
            datePicker.setMinDate(-2177481600000l); //1901年1月1日

            if (minDate!=-1){
                // Example: a minDate of 1,000,000 seconds becomes 1,000,000,000 milliseconds.
                datePicker.setMinDate(minDate*1000);
            }

            if (maxDate!=-1){
                datePicker.setMaxDate(maxDate*1000);
            }

            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); // 阻止子控件获取焦点，避免弹出输入法键盘
            // The content spans the full display width, and the window is then anchored to the
            // bottom of the screen.
            layout.findViewById(R.id.linearlayout_datapicker_all).setLayoutParams(
                    new FrameLayout.LayoutParams(display.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置

            return dialog;
        }
    }
}
