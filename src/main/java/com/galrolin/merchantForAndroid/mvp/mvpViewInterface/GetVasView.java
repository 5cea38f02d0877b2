/*
 * Paired success and failure callbacks for three steps: listing Vas, creating a VasRecord and
 * confirming. Each failure carries the ApiException.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Vas;
import com.galrolin.merchantForAndroid.entity.VasRecord;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

public interface GetVasView {
    void getVasListSuccess(Vas vas);

    void getVasListFaild(ApiException e);

    void createVasSuccesss(VasRecord vasRecord);

    void createVasFaild(ApiException e);

    void confirmVasSuccess();

    void confirmVasFaild(ApiException e);

}
