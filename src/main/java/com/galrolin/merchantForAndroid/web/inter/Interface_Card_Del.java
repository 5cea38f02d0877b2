/*
 * Callback for deleting a card: empty success notice, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 *删除会员卡的接口
 */
public interface Interface_Card_Del {
    public void onCard_DelSuccess();

    public void onCard_DelFailde(String errorText);
}
