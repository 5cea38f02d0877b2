package com.galrolin.merchantForAndroid.functionInteface;

/**
 * FileName: OnReduceClickListener
 * Profile: 减少操作对象
 */
public interface OnReduceClickListener {
    /**
     * Carries no item or count, so the receiver must know the target itself.
     */
    void onReduceClick();
}
