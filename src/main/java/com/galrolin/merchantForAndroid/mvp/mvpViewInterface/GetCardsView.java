/*
 * Receives either the fetched Card list or a failure message.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Card;

import java.util.List;

public interface GetCardsView {
    void fillData(List<Card> list);

    void showFailedMessage(String msg);
}
