/*
 * Callback for taking a commodity off sale: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 * 将特定的商品下架的接口
 */
public interface Interface_Comm_Sellout {
    public void on_Comm_SelloutSucess();

    public void on_Comm_SelloutFailde(String errorText);
}
