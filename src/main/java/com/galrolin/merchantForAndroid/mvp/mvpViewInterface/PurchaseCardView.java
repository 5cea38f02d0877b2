/*
 * Reports a card purchase: the resulting Record_Statements on success, or the ResponseError on
 * failure.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface PurchaseCardView {
    void purchaseCardSuccess(Record_Statements bean);

    void purchaseCardFailed(ResponseError responseError);
}
