package com.galrolin.merchantForAndroid.functionInteface;

/**
 * FileName: OnLoadListener
 * Profile: 加载监听接口
 */
public interface OnLoadListener {
    /**
     * Single callback with no arguments; it carries no page or result.
     */
    void onLoading();
}
