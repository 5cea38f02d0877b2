/*
 * Callback for cancelling a trade: no data on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 *取消交易的接口
 */
public interface Interface_CancelTrade {
    public void onCancelTradeSuceess();

    public void onCancelTradeFaild(String errorText);
}
