package com.galrolin.merchantForAndroid.customerControls.timePickerView.utils;

import android.view.Gravity;

import com.galrolin.merchantForAndroid.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource when location changes
     *
     * @param position_gravity Current position of Dialog
     * @param isInAnimation    Enter or Exit Animation
     * @return the animation resource id, or INVALID if none fits
     */
    public static int getAnimationResource(int position_gravity, boolean isInAnimation) {
        int animResource = INVALID;
        switch (position_gravity) {
            case Gravity.BOTTOM:
                animResource = isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
                break;
        }
        return animResource;
    }
}
