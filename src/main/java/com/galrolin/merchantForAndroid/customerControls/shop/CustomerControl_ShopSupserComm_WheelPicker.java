/*
 * Builds a dialog anchored to the bottom of the screen with two linked check boxes, and reports
 * their combination to a ConfirmListener as a level of 0, 1 or 2 with a display string. The
 * Builder inflates the layout and creates the dialog in its constructor. Chained setters collect
 * the listener and the starting level, and create() wires the views. The setters therefore have to
 * be called before create(). Checking the second box forces the first one on, and unchecking the
 * first clears the second, so a level of 2 always comes from both boxes being set.
 */
package com.galrolin.merchantForAndroid.customerControls.shop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.galrolin.merchantForAndroid.R;

/**
 *
 * 超商管理滑轮
 *
 */
public class CustomerControl_ShopSupserComm_WheelPicker extends Dialog {

    public CustomerControl_ShopSupserComm_WheelPicker(@NonNull Context context) {
        super(context);
    }

    public CustomerControl_ShopSupserComm_WheelPicker(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private ConfirmListener confirmListener;
        private CustomerControl_ShopSupserComm_WheelPicker dialog;
        private LayoutInflater inflater;
        private View layout;

        /**
         * Level 0, 1 or 2. create() uses it to preset the boxes, and the positive button
         * overwrites it with the confirmed level.
         */
        private int super_cards = 0;//权限
        private String super_cards_string;

        public Builder(Context context) {
            this.context = context;
            // instantiate the dialog with the custom Theme
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent; create() attaches it to the dialog through
            // addContentView.
            layout = inflater.inflate(R.layout.ccontrol_shopsupercomm_wheel, null);
            dialog = new CustomerControl_ShopSupserComm_WheelPicker(context, R.style.IOSAlertDialogStyle);
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setSuperCards(int super_cards){
            this.super_cards = super_cards;
            return this;
        }

        /**
         * create() attaches the single layout inflated in the constructor, so it is called once
         * per Builder.
         */
        public CustomerControl_ShopSupserComm_WheelPicker create() {
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Cancel dismisses without calling the listener, so super_cards keeps its previous
            // value.
            layout.findViewById(R.id.button_datapicker_negitive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            final CheckBox cb_use = (CheckBox) layout.findViewById(R.id.cb_use);
            final CheckBox cb_sale = (CheckBox) layout.findViewById(R.id.cb_sale);
            // Any other value, for example 5 or -1, falls through to the else branch and leaves
            // both boxes unchecked.
            if(super_cards==1){
                cb_use.setChecked(true);
                cb_sale.setChecked(false);
            }else if(super_cards==2){
                cb_use.setChecked(true);
                cb_sale.setChecked(true);
            }else{
                cb_use.setChecked(false);
                cb_sale.setChecked(false);
            }

            // The change listeners are registered after the preset setChecked calls, so presetting
            // does not trigger the linking rules between the boxes.
            cb_use.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The second box cannot stay checked without the first.
                    if(!isChecked){
                        cb_sale.setChecked(isChecked);
                    }
                }
            });

            cb_sale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking the second box also turns on the first.
                    if(isChecked){
                        cb_use.setChecked(isChecked);
                    }
                }
            });


            // set the positive button of the dialog
            if (confirmListener != null) {
                // Without a confirm listener the positive button has no click handler and does
                // nothing.
                layout.findViewById(R.id.button_datapicker_positive).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The level is recomputed from the boxes. Both checked gives 2 and both
                        // strings joined with "、". Only the first gives 1 and its string alone.
                        // Otherwise the result is 0 with an empty string.
                        if(cb_use.isChecked()){
                            if(cb_sale.isChecked()){
                                super_cards = 2;
                                super_cards_string = context.getResources().getString(R.string.super_cards_use) + "、" +context.getResources().getString(R.string.super_cards_sale) ;
                            }else{
                                super_cards = 1;
                                super_cards_string = context.getResources().getString(R.string.super_cards_use);
                            }
                        }else{
                            super_cards = 0;
                            super_cards_string = "";
                        }
                        confirmListener.onConfirmListener(super_cards,super_cards_string);
                    }
                });
            }


            // The content is stretched to the display's full width, and the bottom gravity below
            // pins it to the foot of the screen.
            layout.findViewById(R.id.lv_content).setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Touching outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }


    }

    /**
     * Receives the confirmed level and matching text, for example 1 with only the first resource
     * string.
     */
    public interface ConfirmListener {
        public void onConfirmListener(int cards,String cards_string);
    }
}
