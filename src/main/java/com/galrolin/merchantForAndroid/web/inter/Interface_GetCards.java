/*
 * Callback for fetching cards: a list of Card objects on success, and a ResponseError object
 * rather than text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Interface_GetCards {
    public void onGetCardsSuccess(List<Card> mList);

    public void onGetCardsFailed(ResponseError error);
}
