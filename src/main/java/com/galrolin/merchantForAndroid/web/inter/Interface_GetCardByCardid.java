/*
 * Callback for looking up one card by its id: a Card on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Card;

/**
 * 
 *根据卡编号检索会员卡
 */
public interface Interface_GetCardByCardid {
    public void onGetCardByCardidSuccess(Card mCard);

    public void onGetCardByCardidFailde(String errorText);
}
