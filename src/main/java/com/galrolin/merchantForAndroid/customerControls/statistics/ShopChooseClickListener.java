/*
 * Callback receiving the shop picked from the statistics bar's shop sheet.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

import com.galrolin.merchantForAndroid.entity.Shop;

public interface ShopChooseClickListener {
    void OnShopChooseClickListener(Shop shop);
}
