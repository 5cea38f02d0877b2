/*
 * Shows a dialog for picking a number, with a text field and two image buttons that step the value
 * down and up, optionally capped at a maximum and limited to whole numbers. The Builder stores the
 * start value, the limit, the messages and the button handlers. create() wires a TextWatcher and
 * the two image clicks so they all read and write the shared num field, then returns the dialog
 * for showNumDialog(). Whenever the text changes, the watcher keeps num between 0 and maxNum and
 * swaps the iv_jian and iv_jia icons to mark a reached bound. The confirm handler passes the
 * current num to SureListener, and the isShowed flag blocks repeated show calls until a button is
 * pressed.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

public class CControl_AlertDialog_Num_Edit extends Dialog {

    public CControl_AlertDialog_Num_Edit(Context context, int theme) {
        super(context, theme);
    }

    public CControl_AlertDialog_Num_Edit(Context context) {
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
        private String styletext;
        private View layout;
        /**
         * Current value, shared by the watcher, both image clicks and the confirm handler. setNum
         * gives its start value.
         */
        private double num;
        /**
         * -1 means no upper limit; any value above -1, including 0, turns the cap on.
         */
        private double maxNum = -1;
        private CControl_AlertDialog_Num_Edit dialog;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private LayoutInflater inflater;

        private SureListener sureListener;
        private boolean isShowed = false;
        /**
         * When true, the field gets a number keyboard and values are written through
         * parsDoubleToLong instead of formatToString.
         */
        private boolean onlyInteger = false;
        public Builder setNum(double num) {
            this.num = num;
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

        /**
         * The dialog and layout are built once here, so create() and showNumDialog() act on the
         * same instance.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CControl_AlertDialog_Num_Edit(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.ccontrol_alertdialog_num_edit, null);
        }

        public Builder setMessage(String string) {
            this.message = string;
            return this;
        }

        public Builder setRecomm(String string) {
            this.styletext = string;
            return this;
        }

        /**
         * Unlike the negative button, the confirm handler receives the chosen number instead of a
         * which code.
         */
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

        public CControl_AlertDialog_Num_Edit create() {
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();// 取得窗口属性

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            EditText edittext_num = (EditText) layout.findViewById(R.id.edittext_num);
            final ImageView iv_jian = (ImageView) layout.findViewById(R.id.iv_jian);
            final ImageView iv_jia = (ImageView) layout.findViewById(R.id.iv_jia);
            // The watcher is registered before the first setText below, so the start value goes
            // through the same clamping and icon update as typed input.
            edittext_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The outer try catches anything thrown by re-entered setText or by
                    // formatting; it prints the error and keeps num as it stood at that point.
                    try {
                        // An empty or unparseable field counts as 0.
                        if (s.length() > 0) {
                            try {
                                num = Double.parseDouble(s.toString());
                            } catch (NumberFormatException e) {
                                num = 0;
                            }
                        } else {
                            num = 0;
                        }
                        // A negative value is reset to 0 and written back. setText re-enters this
                        // method, which parses the new text and makes no further change if it is
                        // within bounds.
                        if (num < 0) {
                            num = 0;
                            if(onlyInteger){
                                edittext_num.setText(""+ CommonMethod.parsDoubleToLong(num));
                            }
                            else{
                                edittext_num.setText(CommonMethod.formatToString(num));
                            }
                        }
                        // For example, with maxNum 5 a typed 8 becomes num 5 and the text is
                        // rewritten. With maxNum -1 this step is skipped.
                        if (maxNum > -1 && num > maxNum) {
                            num = maxNum;
                            if(onlyInteger){
                                edittext_num.setText(""+ CommonMethod.parsDoubleToLong(num));
                            }
                            else{
                                edittext_num.setText(CommonMethod.formatToString(num));
                            }
                        }
                        // The iv_jian icon changes once num is 0 or below, and the iv_jia icon
                        // once num reaches the cap. With no cap, iv_jia keeps its second drawable.
                        if (num <= 0) {
                            iv_jian.setImageResource(R.drawable.shanshou_tuijian_jianhao);
                        } else {
                            iv_jian.setImageResource(R.drawable.guqing_jianhao);
                        }
                        if (maxNum > -1 && num >= maxNum) {
                            iv_jia.setImageResource(R.drawable.shanshou_tuijian_jiahao);
                        } else {
                            iv_jia.setImageResource(R.drawable.guqing_jiahao);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // In integer mode the start value is shown through parsDoubleToLong and the soft
            // keyboard is limited to digits.
            if(onlyInteger){
                edittext_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext_num.setText(""+ CommonMethod.parsDoubleToLong(num));
            }
            else{
                edittext_num.setText(CommonMethod.formatToString(num));
            }
            iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps down by 1 while num is at least 1, and a fraction below 1 drops
                    // straight to 0: 3.5 becomes 2.5, and 0.4 becomes 0. At 0 nothing happens.
                    // Each setText runs the watcher again.
                    if (num >= 1) {
                        num--;
                        if(onlyInteger){
                            edittext_num.setText(""+ CommonMethod.parsDoubleToLong(num));
                        }
                        else{
                            edittext_num.setText(CommonMethod.formatToString(num));
                        }
                    } else if (num < 1 && num > 0) {
                        num = 0;
                        edittext_num.setText("0");
                    }

                }
            });
            iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a cap, this steps up by 1 while the room left is at least 1 and
                    // otherwise snaps to the cap. For example, with maxNum 5: 3.5 becomes 4.5,
                    // then 5, then stays at 5. Without a cap it always adds 1.
                    if (maxNum > -1) {//有限制
                        if (maxNum - num >= 1) {
                            num++;
                        } else if (maxNum - num < 1 && maxNum - num > 0) {
                            num = maxNum;
                        }
                    } else {//无限制
                        num++;
                    }

                    // The text is rewritten even when num did not change, which runs the watcher
                    // again.
                    if(onlyInteger){
                        edittext_num.setText(""+ CommonMethod.parsDoubleToLong(num));
                    }
                    else{
                        edittext_num.setText(CommonMethod.formatToString(num));
                    }
                }
            });


            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(positiveButtonText);
                if (sureListener != null) {
                    layout.findViewById(R.id.button_iosdialog_positive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends num as last clamped by the watcher or changed by a step. The
                            // dialog is not dismissed here.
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
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            isShowed = false;
                        }
                    });
                }
            }

            // The message views are made visible only when their text is set.
            if (message != null) {
                layout.findViewById(R.id.textview_iosdialog_message).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textview_iosdialog_message)).setText(message);
            }
            if (styletext != null) {
                layout.findViewById(R.id.textview_recomm_message).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textview_recomm_message)).setText(styletext);
            }
            dialog.setContentView(layout);
            // Not cancelable, so only the button handlers can respond to the user closing it.
            dialog.setCancelable(false);
            // Width is 80% of the display width, for example 864 px on a 1080 px display.
            layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Shows the dialog only while isShowed is false; create() must have run first.
         */
        public void showNumDialog() {
            if (!isShowed) {
                dialog.show();
                isShowed = true;
            }
        }

    }

    /**
     * Callback for the confirm button, receiving the dialog and the chosen number.
     */
    public interface SureListener {
        void onSureListener(CControl_AlertDialog_Num_Edit dialog, double sureNum);
    }
}
