/*
 * Success receives a Scene, a different type from Scense; failure a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Scene;

public interface Interface_GetScene_Detaile {
    void onGetScene_DetaileSuccess(Scene scense);

    void onGetScene_DetaileFailed(String error);
}
