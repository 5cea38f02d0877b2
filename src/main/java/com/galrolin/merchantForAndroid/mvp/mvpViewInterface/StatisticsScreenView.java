/*
 * Has a single callback, which passes a Shop to the statistics screen.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Shop;

public interface StatisticsScreenView {
    void setShop(Shop bean);
}
