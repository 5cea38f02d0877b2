/*
 * Callbacks for choosing commodities. It receives categories, products and activities, with
 * is_combo marking whether the activities are combos. It also receives category info with an isTh
 * flag, and a product to edit or add. Loading toggles and dialog text complete the set.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.Product;

import java.util.List;

public interface Reser_ChooseCommView {

    void showAlertDialog_SingleModel(String showText);

    void showLoading();

    void hideLoading();

    void getGetCategorys(List<Category> cl);

    void getProducts(List<Product> pl);

    void getActivitysCombos(List<MarketActivity> ml, boolean is_combo);

    void setCateInfo(Category bean, boolean isTh);

    void setEditComm(Product bean);

    void addComm(Product bean);
}
