/*
 * Success receives a single Scense found by id; failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Scense;

public interface Interface_GetSceneByid {
    void onGetSceneByidSuccess(Scense scense);

    void onGetSceneByidFailed(String error);
}
