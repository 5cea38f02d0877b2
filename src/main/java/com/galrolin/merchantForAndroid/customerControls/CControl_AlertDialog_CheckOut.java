/*
 * Builds a non-cancelable two-button dialog from the shared alert layout and reports a click on
 * either button to one callback. Builder inflates the view and creates the dialog in its
 * constructor. create() wires both buttons and then resets the content with params whose width is
 * 80% of the display width.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontButton;

public class CControl_AlertDialog_CheckOut extends Dialog {

    public CControl_AlertDialog_CheckOut(Context context) {
        super(context);
    }

    public CControl_AlertDialog_CheckOut(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private CControl_AlertDialog_CheckOut dialog;
        private View view;
        private OnCheckOutDialogClickListener onCheckOutDialogClickListener;

        public Builder(Context context) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.ccontrol_alertdialog_ios, null);
            dialog = new CControl_AlertDialog_CheckOut(context, R.style.IOSAlertDialogStyle);
        }

        /**
         * The field is read when a button is clicked, not in create(), so the listener may be set
         * after create(); until it is set, clicks neither notify nor dismiss.
         */
        public void setListener(OnCheckOutDialogClickListener onCheckOutDialogClickListener) {
            this.onCheckOutDialogClickListener = onCheckOutDialogClickListener;
        }

        public CControl_AlertDialog_CheckOut create() {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();


            dialog.addContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The cast requires the negative and positive button ids to resolve to FontButton
            // views, or a ClassCastException is thrown here.
            final FontButton tView = (FontButton) view.findViewById(R.id.button_iosdialog_negitive);
            tView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckOutDialogClickListener != null) {
                        // The callback receives the tapped button itself, so one listener can tell
                        // negative from positive by view; the dialog is dismissed after the
                        // callback returns.
                        onCheckOutDialogClickListener.onViewClick(tView);
                        dialog.dismiss();
                    }
                }
            });
            final FontButton tView2 = (FontButton) view.findViewById(R.id.button_iosdialog_positive);
            tView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckOutDialogClickListener != null) {
                        onCheckOutDialogClickListener.onViewClick(tView2);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCancelable(false);
            // These are the LinearLayout params attached by addContentView above; their width is
            // set to 80% of the display width (720 pixels gives 576), and they are reused for
            // setContentView.
            ViewGroup.LayoutParams params=view.getLayoutParams();
            params.width=(int)(display.getWidth()*0.8f);
            params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.setContentView(view, params);
            return dialog;
        }
    }

    /**
     * A single callback for both buttons; its argument is the button view that was tapped.
     */
    public interface OnCheckOutDialogClickListener {
        void onViewClick(View view);
    }
}
