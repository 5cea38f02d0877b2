/*
 * Builds a bottom-anchored dialog with two scroll wheels, the first filled from onlockList and the
 * second from seconds, and reports the item last selected on each wheel to a callback. Builder
 * inflates the layout and creates the dialog in its constructor. setPositiveButton must be called
 * before create, because create wires the confirm button only when a callback is already set. Each
 * wheel's select listener writes into a Builder field, and a confirm click passes both fields to
 * the callback and then dismisses the dialog.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerBean;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerView;
import com.galrolin.merchantForAndroid.entity.GoIotrf;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 控件 选择职位
 */
public class CustomerControl_Rnak extends Dialog {
    /**
     * 构造体
     *
     * @param context
     */
    public CustomerControl_Rnak(Context context) {
        super(context);
    }

    /**
     * 构造体
     *
     * @param context
     * @param theme
     */
    public CustomerControl_Rnak(Context context, int theme) {
        super(context, theme);
    }


    /**
     * 自定义 dialog 控件
     */
    public static class Builder {
        /**
         * 数据 泛型集合
         */
        private List<GoIotrf> data = new ArrayList<>();
        private List<GoIotrf> seconds = new ArrayList<>();
        /**
         * 职位
         */
        private PickerView shoptype_piker1;
        /**
         * 时间
         */
        private PickerView shoptype_picker2;
        /**
         * These hold the last item reported by each wheel's select listener. Each stays null until
         * its wheel's listener fires, and the confirm callback receives them as they are.
         */
        private PickerBean pickerBeanData;
        private PickerBean pickerBeanSeconds;
        /**
         * 上下文对象
         */
        private Context context;
        /**
         * 自定义 控件
         */
        private CustomerControl_Rnak dialog;
        /**
         * 自定义 控件 布局
         */
        private View layout;
        /**
         * This field is public and can be assigned directly, but it is read only when create runs.
         */
        public OnPositiveButton onPositiveButton;
        /**
         * 布局装载器
         */
        private LayoutInflater inflater;

        /**
         * 构造体
         *
         * @param context    上下文对象
         * @param onlockList 职位的数据
         * @param seconds    时间 数据
         */
        public Builder(Context context, List<GoIotrf> onlockList, List<GoIotrf> seconds) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            /**
             * 获取控件
             */
            dialog = new CustomerControl_Rnak(context, R.style.IOSAlertDialogStyle);
            /**
             * 设置布局
             */
            layout = inflater.inflate(R.layout.customercontrol_rnak, null);
            // The lists are kept by reference, not copied, and are handed to the wheels only in
            // create, so changes made to them before create reach the wheels.
            data = onlockList;
            this.seconds = seconds;
        }

        /**
         * 返回 按钮监听事件
         * @param onPositiveButton 回调函数
         * @return
         */
        public Builder setPositiveButton(OnPositiveButton onPositiveButton) {
            this.onPositiveButton = onPositiveButton;
            return this;
        }

        /**
         * 获取控件
         * @return
         */
        public CustomerControl_Rnak create() {
            WindowManager m = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (onPositiveButton != null) {
                layout.findViewById(R.id.button_datapicker_positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm reports both current selections and closes the dialog; the
                        // cancel button below only closes it.
                        onPositiveButton.onPositionListener(pickerBeanData, pickerBeanSeconds);
                        dialog.dismiss();
                    }
                });
            }
            layout.findViewById(R.id.button_datapicker_negitive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            shoptype_piker1 = (PickerView) layout.findViewById(R.id.datepicker_datapicker_picker_rank);
            shoptype_picker2 = (PickerView) layout.findViewById(R.id.timepicker_timepicker_picker_rank);
            // Each listener overwrites only its own field, so the two wheels' selections are
            // tracked independently of each other.
            shoptype_piker1.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(PickerBean text) {
                    pickerBeanData = text;
                }

            });
            shoptype_picker2.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(PickerBean text) {
                    pickerBeanSeconds = text;
                }

            });
            shoptype_piker1.setData(data);
            shoptype_picker2.setData(seconds);
            // The root container takes the display's width from getDefaultDisplay and wraps its
            // height, so with bottom gravity the dialog sits as a full-width sheet along the
            // screen's lower edge.
            layout.findViewById(R.id.linearlayout_datapicker_all).setLayoutParams(new FrameLayout.LayoutParams(d.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // A touch outside the dialog cancels it without calling onPositiveButton.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
        /**
         * Receives the first and second wheel's last selections in that order; either argument is
         * null if that wheel never reported one.
         */
        public interface OnPositiveButton {
            public void onPositionListener(PickerBean data, PickerBean seconds);
        }

    }
}
