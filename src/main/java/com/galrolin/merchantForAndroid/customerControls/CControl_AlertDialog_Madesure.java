/*
 * Builds and shows a fixed-layout confirmation dialog with a title, several optional amount rows,
 * a nickname, a phone row, and either two buttons or one. Callers chain the Builder setters to
 * store text and listeners, call create() to copy those fields into the inflated layout once and
 * wire the button clicks, then call showIOSDialog(). The Builder owns one dialog and one layout,
 * both made in its constructor. create() reads only the state set before it, so text set
 * afterwards is never shown. An isShowed flag, shared by showIOSDialog() and the button handlers,
 * stops repeated show calls from reopening the dialog until a button is pressed.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

/**
 * The two constructors only pass through to Dialog; all content and behaviour come from the nested
 * Builder.
 */
public class CControl_AlertDialog_Madesure extends Dialog {

    public CControl_AlertDialog_Madesure(Context context, int theme) {
        super(context, theme);
    }

    public CControl_AlertDialog_Madesure(Context context) {
        super(context);
    }

    /**
     * 使用Builder固定代码格式
     */
    public static class Builder {
        private Context context;
        private String negativeButtonText;
        private String title;
        private String positiveButtonText;
        private String jine;
        private String totaljine;
        private String cashjine;
        private String nickname;
        private String telNum;
        /**
         * Root view, inflated once in the constructor. The button setters change its visibility at
         * once, while create() fills in everything else.
         */
        private View layout;
        private String singleButtonText;
        private String total;
        /**
         * True from showIOSDialog() until the next button click. It is not reset when the dialog
         * closes any other way, so after that showIOSDialog() does nothing.
         */
        private boolean isShowed = false;
        /**
         * Chooses what the single button does: true forwards the press to
         * singleButtonClickListener, false just dismisses the dialog.
         */
        private boolean singleModeWithListener = false;
        private CControl_AlertDialog_Madesure dialog;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener singleButtonClickListener;
        private LayoutInflater inflater;

        /**
         * The dialog, with the IOSAlertDialogStyle theme, and its layout are built here, so every
         * call on this Builder works on the same instance.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CControl_AlertDialog_Madesure(context, R.style.IOSAlertDialogStyle);

            layout = inflater.inflate(R.layout.ccontrol_alertdialog_madesure, null);
        }

        public Builder setTitle(String string) {
            this.title = string;
            return this;
        }

        public Builder setJine(String string) {
            this.jine = string;
            return this;
        }

        public Builder setTotalJine(String string) {
            this.totaljine = string;
            return this;
        }

        public Builder setCashJine(String string) {
            this.cashjine = string;
            return this;
        }

        public Builder setNickname(String string) {
            this.nickname = string;
            return this;
        }

        public Builder setTelNum(String string) {
            this.telNum = string;
            return this;
        }

        public Builder setTotal(String string) {
            this.total = string;
            return this;
        }

        /**
         * Switches the layout to the two-button row immediately, unlike the text setters, which
         * only take effect in create().
         */
        public Builder setPositiveButton(String string, DialogInterface.OnClickListener listener) {
            View intent = layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn);
            intent.setVisibility(View.VISIBLE);
            View singleLayout = layout.findViewById(R.id.button_iosdialog_single);
            singleLayout.setVisibility(View.GONE);
            this.positiveButtonText = string;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Same immediate switch to the two-button row as setPositiveButton.
         */
        public Builder setNegativeButton(String string, DialogInterface.OnClickListener listener) {
            View intent = layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn);
            intent.setVisibility(View.VISIBLE);
            View singleLayout = layout.findViewById(R.id.button_iosdialog_single);
            singleLayout.setVisibility(View.GONE);
            this.negativeButtonText = string;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Shows only the single button. Because no listener is stored, pressing it in the created
         * dialog simply dismisses it.
         */
        public Builder setSingleMode(String string) {
            View intent = layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn);
            intent.setVisibility(View.GONE);
            View singleLayout = layout.findViewById(R.id.button_iosdialog_single);
            singleLayout.setVisibility(View.VISIBLE);
            this.singleButtonText = string;
            return this;
        }

        /**
         * Same layout switch as setSingleMode, but presses go to the listener, which then decides
         * whether the dialog closes.
         */
        public Builder setSingleModeWhitListener(String string, DialogInterface.OnClickListener listener) {
            View intent = layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn);
            intent.setVisibility(View.GONE);
            View singleLayout = layout.findViewById(R.id.button_iosdialog_single);
            singleLayout.setVisibility(View.VISIBLE);
            singleModeWithListener = true;
            this.singleButtonText = string;
            this.singleButtonClickListener = listener;
            return this;
        }

        /**
         * Each field is copied only when non-null, so any part left unset keeps whatever the
         * layout file gives it.
         */
        public CControl_AlertDialog_Madesure create() {
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();// 取得窗口属性

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Button handlers call the listener with the dialog and clear isShowed, but they do
            // not dismiss it; closing is up to the listener. If text is set with a null listener,
            // the button gets its text and no click handler.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.button_iosdialog_positive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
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
            // Non-null single text hides the two-button row again. Single mode therefore wins even
            // when setPositiveButton or setNegativeButton was called after setSingleMode.
            if (singleButtonText != null) {
                View intent = layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn);
                intent.setVisibility(View.GONE);
                View singleLayout = layout.findViewById(R.id.button_iosdialog_single);
                singleLayout.setVisibility(View.VISIBLE);
                ((Button) layout.findViewById(R.id.button_iosdialog_single)).setText(singleButtonText);
                layout.findViewById(R.id.button_iosdialog_single).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener receives DialogInterface.BUTTON_NEGATIVE as its which
                        // value, even though this is the only button.
                        if (singleModeWithListener)
                            singleButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        else {
                            dialog.dismiss();
                        }
                        isShowed = false;
                    }
                });
            }
            if (total != null) {
                ((TextView) layout.findViewById(R.id.tv_total_price)).setText(total);
            }
            if (title != null) {
                ((TextView) layout.findViewById(R.id.textview_iosdialog_title)).setText(title);
            }
            // The three amount rows are made visible only when their value is set; otherwise they
            // keep the visibility the layout defines.
            if (jine != null) {
                layout.findViewById(R.id.linearlayout_money).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textview_iosdialog_money)).setText(jine);
            }
            if (totaljine != null) {
                layout.findViewById(R.id.linearlayout_money_total).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textview_iosdialog_money_total)).setText(totaljine);
            }
            if (cashjine != null) {
                layout.findViewById(R.id.linearlayout_money_cash).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textview_iosdialog_money_cash)).setText(cashjine);
            }
            if (nickname != null) {
                ((TextView) layout.findViewById(R.id.textview_iosdialog_nickname)).setText(nickname);
            }
            if (telNum != null) {
                ((TextView) layout.findViewById(R.id.textview_iosdialog_message)).setText(telNum);
            }
            // TextUtils.isEmpty covers both null and "", so setTelNum("") writes "" into the field
            // above and still hides the phone row.
            if(TextUtils.isEmpty(telNum)){
                layout.findViewById(R.id.linearlayout_mobile).setVisibility(View.GONE);
            }else {
                layout.findViewById(R.id.linearlayout_mobile).setVisibility(View.VISIBLE);
            }
            dialog.setContentView(layout);
            // Not cancelable, so the back key and outside touches do not close the dialog; only
            // the button handlers can.
            dialog.setCancelable(false);
            // The box width is 80% of the default display width, for example (int)(1080 * 0.8) =
            // 864 px; the height wraps its content.
            layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Shows the dialog only while isShowed is false. Call create() first, because this method
         * does not fill the layout.
         */
        public void showIOSDialog() {
            if (!isShowed) {
                dialog.show();
                isShowed = true;
            }
        }
    }
}
