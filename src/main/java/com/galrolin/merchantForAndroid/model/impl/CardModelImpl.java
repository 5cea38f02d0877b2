/*
 * Carries card-list requests from the view to the network helper and back. Each request builds a
 * new WebUtil_GetCardsList with this object as its Interface_GetCards callback. The success or
 * failure callback then forwards to the GetCardsView given at construction.
 */
package com.galrolin.merchantForAndroid.model.impl;

import android.content.Context;

import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.model.CardModel;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.GetCardsView;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCardsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCards;

import java.util.List;
import java.util.TreeMap;

public class CardModelImpl implements CardModel, Interface_GetCards {
    private GetCardsView getPackagesView;
    private Context context;


    public CardModelImpl(GetCardsView getPackagesView, Context context) {
        this.getPackagesView = getPackagesView;
        this.context = context;
    }

    @Override
    public void getPackageList(int page, String key, String device_id) {
        // A fresh helper is built on each call and bound to this instance, so its reply lands in
        // onGetCardsSuccess or onGetCardsFailed.
        WebUtil_GetCardsList utilGetCardsList = new WebUtil_GetCardsList(context, this);
        utilGetCardsList.getCardsList(page, key, device_id);
    }

    @Override
    public void getPackageList(TreeMap<String, Object> param) {
        WebUtil_GetCardsList utilGetCardsList = new WebUtil_GetCardsList(context, this);
        utilGetCardsList.getCardsList(param);
    }

    @Override
    public void onGetCardsSuccess(List<Card> packages) {
        getPackagesView.fillData(packages);
    }

    @Override
    public void onGetCardsFailed(ResponseError error) {
        // Only the error's message text reaches the view; the other ResponseError fields are
        // dropped.
        getPackagesView.showFailedMessage(error.errorMessage);
    }
}
