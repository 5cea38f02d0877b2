/*
 * Shows a dialog for entering an order quantity or weight, with a message, a unit label and an
 * optional row showing a previous value. The Builder stores these values. create() writes them
 * into the inflated layout and then attaches a TextWatcher that parses each edit into the shared
 * num field and clamps it to the range 0 to maxNum. Confirm passes num to SureListener and cancel
 * forwards to a DialogInterface listener. Both handlers clear the isShowed flag that
 * showNumDialog() checks before showing.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class CControl_AlertDialog_Order_Weight_Num_Edit extends Dialog {

    public CControl_AlertDialog_Order_Weight_Num_Edit(Context context, int theme) {
        super(context, theme);
    }

    public CControl_AlertDialog_Order_Weight_Num_Edit(Context context) {
        super(context);
    }

    /**
     * 使用Builder固定代码格式
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText;// 确定
        private String negativeButtonText;// 取消
        private String message;
        private String unit = "";
        private View layout;
        private double num;
        /**
         * 0, the default, means no cap; only a positive value limits input.
         */
        private double maxNum;
        private CControl_AlertDialog_Order_Weight_Num_Edit dialog;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private LayoutInflater inflater;

        private SureListener sureListener;
        private boolean isShowed = false;
        private boolean onlyInteger = false;
        private boolean hasButton = false;
        /**
         * Earlier value, shown in its own row. The row is visible only when this value is above 0.
         */
        private double old_num;
        public Builder setMessage(String string) {
            this.message = string;
            return this;
        }

        public Builder setNum(double num) {
            this.num = num;
            return this;
        }

        public Builder setOld_Num(double num) {
            this.old_num = num;
            return this;
        }

        public Builder setUnit(String string) {
            this.unit = string;
            return this;
        }

        public Builder setMaxNum(double num) {
           this.maxNum = num;
           return this;
       }


        public Builder setOnlyInteger(boolean onlyInteger) {
            this.onlyInteger  = onlyInteger;
            return this;
        }

        public Builder setHasButton(boolean hasButton) {
            this.hasButton  = hasButton;
            return this;
        }

        /**
         * The dialog and layout are made once here and reused by create() and showNumDialog().
         */
        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CControl_AlertDialog_Order_Weight_Num_Edit(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.ccontrol_alertdialog_order_weight_num_edit, null);
        }

        public Builder setPositiveButton(String string, SureListener sureListener) {
            this.positiveButtonText = string;
            this.sureListener = sureListener;
            return this;
        }

        public Builder setNegativeButton(String string, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = string;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CControl_AlertDialog_Order_Weight_Num_Edit create() {
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();// 取得窗口属性

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            LinearLayout lv_old_info = (LinearLayout) layout.findViewById(R.id.lv_old_info);
            EditText edittext_num = (EditText) layout.findViewById(R.id.edittext_num);
            TextView tv_old_num = (TextView) layout.findViewById(R.id.tv_old_num);
            TextView tv_unit = (TextView) layout.findViewById(R.id.tv_unit);
            TextView tv_old_unit = (TextView) layout.findViewById(R.id.tv_old_unit);

            // The message is written only when CheckEmptyUtils.isEmpty returns false; otherwise
            // the layout's own text stays.
            if(!CheckEmptyUtils.isEmpty(message))
            {
                tv_message.setText(message);
            }

            if(old_num>0){
                lv_old_info.setVisibility(View.VISIBLE);
            }
            else {
                lv_old_info.setVisibility(View.GONE);
            }

            // Integer mode casts to long, which drops the fraction, so 2.9 shows "2". Otherwise
            // Java's default double text is used, so 2 shows "2.0".
            if(onlyInteger){
                edittext_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext_num.setText(""+ (long)(num));
                tv_old_num.setText(""+ (long)(old_num));
            }
            else{
                edittext_num.setText(""+num);
                tv_old_num.setText(""+old_num);
            }

            // A start value of exactly 0 leaves the field empty instead of showing "0" or "0.0".
            if(num==0){
               edittext_num.setText("");
            }
            tv_unit.setText(unit);
            tv_old_unit.setText(unit);


            // The watcher is attached after the start text is set, so the start num is not clamped
            // to maxNum; only later edits are.
            edittext_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Empty text counts as 0. Unparseable text throws into the catch below,
                        // which also sets num to 0 but leaves the typed text in place.
                        if (s.length() > 0) {
                            num = Double.parseDouble(s.toString());
                        } else {
                            num = 0;
                        }
                        // Writes back 0. setText re-enters this method with text that parses to 0,
                        // so nothing more changes.
                        if (num < 0) {
                            num = 0;
                            if(onlyInteger){
                                edittext_num.setText(""+(long)num);
                            }
                            else{
                                edittext_num.setText(""+num);
                            }
                        }
                        // For example, with maxNum 10 a typed 12.5 gives num 10 and the text
                        // "10.0", or "10" in integer mode. The re-entered call sees 10 and stops.
                        if (maxNum >0 && num > maxNum) {
                            num = maxNum;
                            if(onlyInteger){
                                edittext_num.setText(""+ (long)num);
                            }
                            else{
                                edittext_num.setText(""+num);
                            }
                        }

                    } catch (Exception ex) {
                        num = 0;
                        ex.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(positiveButtonText);
                if (sureListener != null) {
                    layout.findViewById(R.id.button_iosdialog_positive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends num as last parsed by the watcher. The dialog is not dismissed
                            // here; that is left to the listener.
                            sureListener.onSureListener(dialog, num);
                            isShowed = false;
                        }
                    });
                }
            }
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_negitive)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.button_iosdialog_negitive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cancel listener receives BUTTON_NEGATIVE and, like confirm, is
                            // left to close the dialog itself.
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            isShowed = false;
                        }
                    });
                }
            }


            dialog.setContentView(layout);
            // Not cancelable, so the back key and outside touches do not close the dialog.
            dialog.setCancelable(false);
            // Width is 80% of the display width, for example 864 px on a 1080 px display.
            layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        /**
         * Shows the dialog only while isShowed is false; a button press must clear it before this
         * can show the dialog again.
         */
        public void showNumDialog() {
            if (!isShowed) {
                dialog.show();
                isShowed = true;
            }
        }

    }

    /**
     * Callback for the confirm button, receiving the dialog and the entered number.
     */
    public interface SureListener {
        void onSureListener(CControl_AlertDialog_Order_Weight_Num_Edit dialog, double sureNum);
    }
}
