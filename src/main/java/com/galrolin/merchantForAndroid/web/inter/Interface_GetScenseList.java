/*
 * Success receives List<Scense> together with a separate int total; failure receives a String
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Scense;

import java.util.List;

public interface Interface_GetScenseList {

    void onGetScenseSuccess(List<Scense> scense,int total);

    void onGetScenseFailed(String error);
}
