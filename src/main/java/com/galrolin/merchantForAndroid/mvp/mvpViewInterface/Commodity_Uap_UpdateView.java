/*
 * Two callbacks: one sets up the view, the other handles delUap.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

public interface Commodity_Uap_UpdateView {
    void initView();

    void delUap();
}
