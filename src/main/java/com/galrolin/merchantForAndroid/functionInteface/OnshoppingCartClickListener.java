/*
 * Callback contract with two hooks: one receives a string value plus two long amounts, and the
 * other receives a single Product.
 */
package com.galrolin.merchantForAndroid.functionInteface;

import com.galrolin.merchantForAndroid.entity.Product;

/**
 * FileName: OnshoppingCartClickListener
 * Profile: 购物车点击监听接口
 */
public interface OnshoppingCartClickListener {
    void onCaclulator(String val, long subTotal, long total);//计算器操作

    void onClearClik(Product entity);//清空选中的条目
}
