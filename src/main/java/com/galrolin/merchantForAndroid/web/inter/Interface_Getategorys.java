/*
 * Callback pair: success receives a List of Category, and failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Category;

import java.util.List;

public interface Interface_Getategorys {

    void onGetategorysSuccess(List<Category> list);

    void onGetategorysFialed(String message);

}
