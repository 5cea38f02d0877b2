/*
 * Shows a non-cancelable alert with a title, a message, and either two buttons or one single
 * button. The Builder setters store texts and listeners and immediately toggle which button area
 * of the inflated layout is visible. create then sets the texts, attaches the click handlers and
 * sizes the content to 80% of the display width. Every click handler clears the isShowed flag,
 * which showIOSDialog checks so that the dialog is not shown again while it is marked as showing.
 * create must run before showIOSDialog, because only create attaches the layout to the dialog.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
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
 * Adds no behavior of its own; CControl_AlertDialog_Introduce's builder also creates instances of
 * this class.
 */
public class CControl_AlertDialog_IOS extends  Dialog {

    public CControl_AlertDialog_IOS(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CControl_AlertDialog_IOS(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;

        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Text color for the negative button; the default of 0 leaves the layout's color
         * unchanged.
         */
        private int negativeButtonColor;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private CControl_AlertDialog_IOS dialog;
        private LayoutInflater inflater;
        private View layout;
        /**
         * Checked by showIOSDialog; every click handler installed by create resets it to false.
         */
        private boolean isShowed = false;

        private String singleButtonText;
        private DialogInterface.OnClickListener singleButtonClickListener;
        /**
         * Only setSingleModeWhitListener makes this true, and the builder never resets it, so a
         * later setSingleMode call still routes the click to the earlier listener.
         */
        private boolean singleModeWithListener = false;

        /**
         * The layout exists before create, which is what lets the setters toggle view visibility
         * right away.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CControl_AlertDialog_IOS(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.ccontrol_alertdialog_ios, null);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Switches to the two-button area; each setter's toggle overrides the previous one, but
         * create switches back to the single button whenever singleButtonText is set.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Same as the two-argument version, but also stores a color int that create applies to the
         * negative button text.
         */
        public Builder setNegativeButton(String negativeButtonText, @ColorInt int negativeButtonColor,
                                         DialogInterface.OnClickListener listener) {
            layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonColor = negativeButtonColor;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * In this mode the single button click only dismisses the dialog, unless
         * setSingleModeWhitListener was called earlier.
         */
        public Builder setSingleMode(String singleButtonText) {
            layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
            layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);
            this.singleButtonText = singleButtonText;
            return this;

        }

        /**
         * Set Single Mode with a ClickListener to Button
         * 点击按钮后会主动触发该点击监听
         */
        public Builder setSingleModeWhitListener(String singleButtonText, DialogInterface.OnClickListener listener) {
            layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
            layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);
            this.singleModeWithListener = true;
            this.singleButtonText = singleButtonText;
            this.singleButtonClickListener = listener;
            return this;

        }

        /**
         * Builds the dialog in a fixed order: positive button, negative button, single button,
         * title and message, then non-cancelable mode and the 80% width.
         */
        public CControl_AlertDialog_IOS create() {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the positive button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(positiveButtonText);
                // Two-button clicks with a listener do not dismiss the dialog. The listener must do
                // that. Without a listener the click only dismisses. isShowed
                // is cleared so showIOSDialog works again.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.button_iosdialog_positive).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                    isShowed = false;
                                }
                            });
                } else {
                    layout.findViewById(R.id.button_iosdialog_positive).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    isShowed = false;
                                }
                            });
                }
            }

            // set the negative button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_negitive)).setText(negativeButtonText);
                // 0 means no color was set; opaque color ints are negative
                if(negativeButtonColor != 0){
                    ((Button) layout.findViewById(R.id.button_iosdialog_negitive)).setTextColor(negativeButtonColor);
                }
                // Mirrors the positive button: a listener receives BUTTON_NEGATIVE and must
                // dismiss the dialog itself, while without a listener the click dismisses.
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.button_iosdialog_negitive).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    isShowed = false;
                                }
                            });
                } else {
                    layout.findViewById(R.id.button_iosdialog_negitive).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    isShowed = false;
                                }
                            });
                }
            }

            // set the single button
            if (singleButtonText != null) {
                // Reapplies single mode so that it wins over the two-button setters in any call
                // order; for example, setSingleMode followed by setPositiveButton still shows only
                // the single button.
                layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
                layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);

                ((Button) layout.findViewById(R.id.button_iosdialog_single)).setText(singleButtonText);
                layout.findViewById(R.id.button_iosdialog_single).setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                // The listener receives BUTTON_NEGATIVE, and the dialog stays open
                                // unless the listener dismisses it; plain single mode dismisses
                                // directly.
                                if (singleModeWithListener){
                                    singleButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                } else {
                                    dialog.dismiss();
                                }
                                isShowed = false;
                            }
                        });
            }

            // set the content message
            if (title != null) {
                ((TextView) layout.findViewById(R.id.textview_iosdialog_title)).setText(title);
            }
            // A null title or message leaves the layout's own text in place.
            if(message !=null ) {
                ((TextView) layout.findViewById(R.id.textview_iosdialog_message)).setText(message);
            }

            dialog.setContentView(layout);
            // The back key cannot cancel the dialog, so it closes only through the button handlers
            // or an outside dismiss call.
            dialog.setCancelable(false);

            View layout_content = layout.findViewById(R.id.linearlayout_iosdialog_all);
            // The content width is 80% of the display width; on a 1080-pixel-wide display that is
            // 864 pixels.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(d.getWidth() * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_content.setLayoutParams(lp);
            return dialog;
        }

        /**
         * Skips show while isShowed is true, so repeated calls before any button click show the
         * dialog only once.
         */
        public void showIOSDialog(){
            if(!isShowed){
                dialog.show();
                isShowed = true;
            }
        }
    }




}
