/*
 * Builds a modal dialog for editing one number, shown with a message and a unit, with minus and
 * plus buttons in integer mode and confirm and cancel buttons. The Builder inflates the layout and
 * creates the dialog up front, and its setters only record options, so they must be called before
 * create(), which applies them, wires the listeners and returns the dialog. A single Builder
 * field, num, holds the value for all of them: the text watcher parses edits into it and clamps it
 * to zero and the optional maximum, the minus and plus buttons step it and rewrite the text, and
 * the confirm button hands it to SureListener. showNumDialog() shows the dialog once, until a
 * button click clears its guard.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class CControl_AlertDialog_Weight_Num_Edit extends Dialog {


    public CControl_AlertDialog_Weight_Num_Edit(Context context, int theme) {
        super(context, theme);
    }

    public CControl_AlertDialog_Weight_Num_Edit(Context context) {
        super(context);
    }

    /**
     * Receives the confirmed value along with the dialog, so the listener can dismiss it; the
     * confirm click itself does not dismiss it.
     */
    public interface SureListener{
        public void onSureListener(CControl_AlertDialog_Weight_Num_Edit dialog, double num);
    }

    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private String message;
        private String unit;
        private String negativeButtonText, positiveButtonText;
        private SureListener sureListener;
        /**
         * Current value shared by the text watcher, the step buttons and the confirm click, and
         * changed in place during editing.
         */
        private double num;
        /**
         * Upper bound for the value; any value of -1 or below disables the cap, because every
         * check uses maxNum > -1.
         */
        private double maxNum = -1;
        /**
         * Guard for showNumDialog(); it is set on show and cleared only by a click on a button
         * that has a listener.
         */
        private boolean isShowed = false;
        private boolean onlyInteger = false;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        private CControl_AlertDialog_Weight_Num_Edit dialog;
        private View layout;

        public Builder(Context context) {
            this.context = context;
            this.unit = "";
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CControl_AlertDialog_Weight_Num_Edit(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.ccontrol_alertdialog_weight_num_edit, null);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNum(double num) {
            this.num = num;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        /**
         * 设置最大值（-1为无限）
         * @param maxNum
         * @return
         */
        public Builder setMaxNum(double maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /**
         * 是否只允许输入整数
         * @param onlyInteger
         * @return
         */
        public Builder setOnlyInteger(boolean onlyInteger) {
            this.onlyInteger = onlyInteger;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         SureListener sureListener) {
            this.positiveButtonText = positiveButtonText;
            this.sureListener = sureListener;
            return this;
        }

        public Builder setNegativeButton(
                String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CControl_AlertDialog_Weight_Num_Edit create() {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            final FontCashEditText edittext_num = (FontCashEditText) layout.findViewById(R.id.edittext_num);
            TextView tv_unit = (TextView) layout.findViewById(R.id.tv_unit);
            ImageView iv_jian = (ImageView) layout.findViewById(R.id.iv_jian);
            ImageView iv_jia = (ImageView) layout.findViewById(R.id.iv_jia);

            //只有整数
            if (onlyInteger){
                iv_jian.setVisibility(View.VISIBLE);
                iv_jia.setVisibility(View.VISIBLE);

                edittext_num.setBackground(null);
                edittext_num.setCashInputType(true);
            }else{
                edittext_num.setCashInputType(false);
            }

            if (!CheckEmptyUtils.isEmpty(message)){
                tv_message.setText(message);
            }

            // In integer mode a starting value of 0 is replaced by 1, so the dialog never opens at
            // zero, and other values are truncated toward zero, for example 2.7 shows as 2. In
            // decimal mode 0 shows an empty field and other values use Double formatting, so 3
            // shows as 3.0.
            if (onlyInteger){
                edittext_num.setInputType(InputType.TYPE_CLASS_NUMBER);

                if (num==0){
                    num = 1;
                    edittext_num.setText("1");
                }else{
                    edittext_num.setText((long)num+"");
                }
            }else{
                if (num==0){
                    edittext_num.setText("");
                }else{
                    edittext_num.setText(num+"");
                }

            }
            tv_unit.setText(unit);

            // Each edit re-parses the whole text into num. When a value is clamped, the text is
            // rewritten, which fires this watcher again with the clamped text; that value is in
            // range, so the second pass changes nothing and the recursion ends.
            edittext_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        //输入数字
                        if (s.length()>0){
                            // Text that does not parse, such as "." alone, throws here and counts
                            // as 0, like an empty field.
                            num = Double.parseDouble(s.toString());
                        }else{
                            num = 0;
                        }

                        //判断是否小于零
                        if (num<0){
                            // A negative parse, such as from a leading minus sign, resets the
                            // value to zero.
                            num = 0;

                            if (onlyInteger){
                                edittext_num.setText(((long)num)+"");
                            }else{
                                edittext_num.setText(num+"");
                            }
                        }

                        //判断与最大值的关系
                        if (maxNum>-1){
                            // Example: with maxNum 10, typing 25 sets num to 10 and the field to
                            // 10, or to 10.0 in decimal mode.
                            if (num>maxNum){
                                num = maxNum;

                                if (onlyInteger){
                                    edittext_num.setText(((long)num)+"");
                                }else{
                                    edittext_num.setText(num+"");
                                }
                            }
                        }
                    }catch (Exception e){
                        // A parse failure leaves num at 0 without changing the text, so the
                        // visible text and num can differ until the next edit.
                        num = 0;
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //减少按钮
            iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps down by one while the value is at least 1, so 2.5 becomes 1.5; a
                    // fraction between 0 and 1 drops to 0, for example 0.4 becomes 0, and 0 itself
                    // is left unchanged.
                    if (num>=1){
                        num--;

                        if (onlyInteger){
                            edittext_num.setText(((long)num)+"");
                        }else{
                            edittext_num.setText(num+"");
                        }
                    }else{
                        if (num<1&&num>0){
                            num=0;

                            // Written as "0" in both modes, unlike the mode-specific formatting
                            // used elsewhere.
                            edittext_num.setText("0");
                        }
                    }
                }
            });
            iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a cap, the value goes up by one only if at least one unit of room
                    // remains; a smaller positive gap snaps to the cap, for example maxNum 5 and
                    // num 4.5 gives 5. At the cap num is unchanged, but the text is still
                    // rewritten below.
                    if (maxNum>-1){
                        if (maxNum-num>=1){
                            num++;
                        }else{
                            if (maxNum-num<1&&maxNum-num>0){
                                num = maxNum;
                            }
                        }
                    }else{
                        num++;
                    }

                    if (onlyInteger){
                        edittext_num.setText(((long)num)+"");
                    }else{
                        edittext_num.setText(num+"");
                    }
                }
            });

            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive))
                        .setText(positiveButtonText);
                if (sureListener != null) {
                    layout.findViewById(R.id.button_iosdialog_positive)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // An empty field is reported as 0 regardless of what num
                                    // holds.
                                    if (CheckEmptyUtils.isEmpty(edittext_num.getText().toString())) {
                                        num = 0;
                                    }
                                    sureListener.onSureListener(dialog, num);

                                    // Clearing the guard lets showNumDialog() show the dialog
                                    // again; the dialog itself stays open unless the listener
                                    // dismisses it.
                                    isShowed = false;
                                }
                            });
                }
            }

            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_negitive))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.button_iosdialog_negitive)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);

                                    isShowed = false;
                                }
                            });
                }
            }

            dialog.setContentView(layout);
            // Not cancelable, so back presses and taps outside do not close it.
            dialog.setCancelable(false);
            // The content width is 80 percent of the display width.
            layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(
                    new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        /**
         * Shows the dialog only while the guard is clear, so repeated calls before a button click
         * do nothing; create() must have run first for the content to be set.
         */
        public void showNumDialog(){
            if (!isShowed){
                this.dialog.show();
                isShowed = true;
            }
        }
    }
}
