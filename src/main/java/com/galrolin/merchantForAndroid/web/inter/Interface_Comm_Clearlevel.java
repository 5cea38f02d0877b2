/*
 * Callback for clearing member prices: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 *会员价清零
 */
public interface Interface_Comm_Clearlevel {
    public void on_Comm_SelloutLevelSucess();

    public void on_Comm_SelloutLevelFailde(String errorText);
}
