package com.galrolin.merchantForAndroid.functionInteface;

/**
 * FileName: OnKeybroadShowListener
 * Profile: 软键盘显示监听接口
 */
//软键盤狀態監聽接口
public interface OnKeybroadShowListener {
    /**
     * Reports the soft keyboard state and its height in one call.
     */
    void onKeybroadShowing(boolean isShowing, int keyboardHeight);
}
