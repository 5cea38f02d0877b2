/*
 * Shows a non-cancelable dialog for picking a number, with minus and plus icons on either side of
 * an editable field. The Builder collects settings through chained setters, and create wires the
 * inflated layout. The field, the two icons and a text watcher all read and write the shared num
 * field, clamping it at zero and, when maxNum is positive, at maxNum. The positive and level
 * buttons pass the current num to a SureListener. showNumDialog shows the dialog only while the
 * isShowed flag is clear, and the button and close handlers reset that flag. create must run
 * before showNumDialog, because only create attaches the layout and the listeners.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

/**
 * Adds no behavior of its own; Builder.create does all of the setup.
 */
public class CControl_AlertDialog_Del_Num_Edit extends  Dialog {

    public CControl_AlertDialog_Del_Num_Edit(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CControl_AlertDialog_Del_Num_Edit(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        private String message;
        private String styletext;
        private String positiveButtonText;
        /**
         * Listener and text for the level button, which reuses the button_iosdialog_positive view
         * that setNegativeButton also targets.
         */
        private SureListener negative;
        private String negatonText;
        /**
         * Current value, shared by the text watcher and both icon click handlers; SureListener
         * callbacks receive this value at click time.
         */
        private double num;
        /**
         * Upper bound; zero or below means create applies no upper limit anywhere.
         */
        private double maxNum;
        private SureListener sureListener;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private CControl_AlertDialog_Del_Num_Edit dialog;
        private LayoutInflater inflater;
        private View layout;
        /**
         * Lets showNumDialog skip a second show; only the click handlers installed by create clear
         * it.
         */
        private boolean isShowed = false;
        /**
         * When true, the field accepts digits only and every displayed value is num cast to long,
         * so 3.9 shows as "3".
         */
        private boolean onlyInteger = false;
        private boolean recomm_level = false;
        /**
         * When false, create hides the close icon; otherwise the icon dismisses the dialog.
         */
        private boolean isIvClose = true;

        /**
         * Inflates the layout and builds the dialog up front, so the setters only store values and
         * create does all the view wiring.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CControl_AlertDialog_Del_Num_Edit(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.ccontrol_alertdialog_del_num_edit, null);
        }

        public Builder setNum(double num) {
            this.num = num;
            return this;
        }

        public Builder setMaxNum(double maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder setOnlyInteger(boolean onlyInteger) {
            this.onlyInteger = onlyInteger;
            return this;
        }

        public Builder setIvClose(boolean isIvClose) {
            this.isIvClose = isIvClose;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * create makes textview_iosdialog_level visible and fills it only when this text is
         * non-null.
         */
        public Builder setLeveltext(String styletext) {
            recomm_level = true;
            this.styletext = styletext;
            return this;
        }

        /**
         * The positive text and listener are applied to the button_iosdialog_negitive view; the
         * click passes the dialog and num but does not dismiss, so dismissing is left to the
         * listener.
         */
        public Builder setPositiveButton(String positiveButtonText, SureListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.sureListener = listener;
            return this;
        }

        /**
         * Targets the same button_iosdialog_positive view as setNegativeButton; create applies
         * this after the negative button, so the level text replaces the negative text, and a
         * non-null level listener replaces the negative click handler.
         */
        public Builder setLevelButton(String negatonText, SureListener sureListeners) {
            this.negatonText = negatonText;
            this.negative = sureListeners;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Wires the views in a fixed order: initial icons and text first, then the watcher, the
         * icon handlers, the buttons, the close icon and the texts, and finally the width of the
         * content.
         */
        public CControl_AlertDialog_Del_Num_Edit create() {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final EditText edittext_num = (EditText) layout.findViewById(R.id.edittext_num);
            final ImageView iv_jian = (ImageView) layout.findViewById(R.id.iv_jian);
            final ImageView iv_jia = (ImageView) layout.findViewById(R.id.iv_jia);
            // Initial icon state: the plus icon switches only when a positive maxNum is already
            // reached, and the minus icon switches whenever num starts at 0; after this, the
            // watcher keeps the icons updated.
            if(maxNum > 0 && num == maxNum){
                iv_jia.setImageResource(R.drawable.shanshou_tuijian_jiahao);
            }
            if(num == 0){
                iv_jian.setImageResource(R.drawable.shanshou_tuijian_jianhao);
            }
            // The initial text is set before the watcher is attached, so num is not re-parsed
            // here; with onlyInteger, a starting num of 2.7 displays "2" while num stays 2.7 until
            // the field changes.
            if(onlyInteger){
                edittext_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext_num.setText(""+(long)num);
            }else{
                edittext_num.setText(""+num);
            }
            edittext_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try{
                        // An empty or unparsable field throws here and is caught below, leaving
                        // num at its last value; for example, clearing the field keeps the
                        // previous number.
                        num =Double.parseDouble(s.toString());
                        // Negative input is reset to 0 and the text is rewritten; that setText
                        // fires this watcher again with "0" or "0.0", which parses cleanly and
                        // takes no clamping branch.
                        if(num < 0){
                            num = 0;
                            if(onlyInteger){
                                edittext_num.setText(""+(long)num);
                            }else{
                                edittext_num.setText(""+num);
                            }
                        }
                        // Clamping and icon refresh happen only with a positive maxNum. Example
                        // with maxNum 5: typing 8 sets num to 5, rewrites the text to "5" or
                        // "5.0", and switches the plus icon.
                        if(maxNum > 0){
                            if(num > maxNum){
                                num = maxNum;
                                if(onlyInteger){
                                    edittext_num.setText(""+(long)num);
                                }else{
                                    edittext_num.setText(""+num);
                                }
                            }
                            // An exact double comparison; it holds right after clamping because
                            // num is assigned maxNum directly.
                            if(num == maxNum){
                                iv_jia.setImageResource(R.drawable.shanshou_tuijian_jiahao);
                            }else{
                                iv_jia.setImageResource(R.drawable.guqing_jiahao);
                            }
                            if(num == 0){
                                iv_jian.setImageResource(R.drawable.shanshou_tuijian_jianhao);
                            }else{
                                iv_jian.setImageResource(R.drawable.guqing_jianhao);
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps down only while at least 1 remains, so this icon never takes num below
                    // 0, and a value of 0.5 cannot be decreased; the setText fires the watcher,
                    // which refreshes the icons when maxNum is positive.
                    if(num >= 1){
                        num--;
                        if(onlyInteger){
                            edittext_num.setText("" + (long)num);
                        }else{
                            edittext_num.setText(""+num);
                        }
                    }
                }
            });
            iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(maxNum > 0){
                        // With a positive maxNum, num steps up only if a whole unit fits: num 4.5
                        // with maxNum 5 leaves 0.5, so num stays 4.5. The text is rewritten either
                        // way.
                        if(maxNum-num >= 1){
                            num++;
                        }
                    }else{
                        num++;
                    }
                    if(onlyInteger){
                        edittext_num.setText(""+(long)num);
                    }else{
                        edittext_num.setText(""+num);
                    }
                }
            });
            // set the positive button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_negitive)).setText(positiveButtonText);
                // Without a listener, this code attaches no click handler to the button.
                if(sureListener != null){
                    ((Button) layout.findViewById(R.id.button_iosdialog_negitive)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Passes the live num; clearing isShowed lets showNumDialog show the
                            // dialog again once the listener has dismissed it.
                            sureListener.onSureListener(dialog, num);
                            isShowed = false;
                        }
                    });
                }
            }
            // set the negative button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reports BUTTON_NEGATIVE and does not dismiss; the listener
                                    // decides whether the dialog closes.
                                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    isShowed = false;
                                }
                            });
                }
            }
            // set the level button
            if (negatonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(negatonText);
                if (negative != null) {
                    layout.findViewById(R.id.button_iosdialog_positive).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negative.onSureListener(dialog, num);
                                    isShowed = false;
                                }
                            });
                }
            }
            // When enabled, the close icon is the only control here that dismisses the dialog by
            // itself.
            if(!isIvClose){
                layout.findViewById(R.id.iv_close).setVisibility(View.GONE);
            }
            else{
                layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        isShowed = false;
                    }
                });
            }
            // Left hidden when no message is set; the level text below follows the same rule.
            if (message != null) {
                layout.findViewById(R.id.textview_iosdialog_message).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textview_iosdialog_message)).setText(message);
            }
            if (styletext != null) {
                layout.findViewById(R.id.textview_iosdialog_level).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.textview_iosdialog_level)).setText(styletext);
            }

            dialog.setContentView(layout);
            // Not cancelable, so the back key cannot close the dialog; it closes through the
            // handlers above or through an outside dismiss call.
            dialog.setCancelable(false);

            RelativeLayout layout_content = (RelativeLayout) layout.findViewById(R.id.linearlayout_iosdialog_all);
            // The content width is 90% of the display width; on a 1080-pixel-wide display that is
            // 972 pixels, and the height wraps the content.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (d.getWidth() * 0.9),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_content.setLayoutParams(lp);
            return dialog;
        }

        /**
         * A second call while isShowed is true does nothing, so repeated taps cannot stack the
         * dialog; only the click handlers from create clear the flag.
         */
        public void showNumDialog(){
            if(!isShowed){
                dialog.show();
                isShowed = true;
            }
        }
    }

    /**
     * Callback for the positive and level buttons; it receives the dialog and the num held at the
     * moment of the click.
     */
    public interface SureListener {

        void onSureListener(CControl_AlertDialog_Del_Num_Edit dialog, double num);

    }

}
