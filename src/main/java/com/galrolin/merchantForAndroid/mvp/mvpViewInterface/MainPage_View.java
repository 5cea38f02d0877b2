/*
 * Receives the branch Shop list for the main page, or a text to show in a dialog.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Shop;

import java.util.List;

public interface MainPage_View {
    void showAlertDialog_SingleModel(String showText);

    void setBranchShops(List<Shop> list_shop);
}
