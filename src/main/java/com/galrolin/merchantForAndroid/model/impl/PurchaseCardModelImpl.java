/*
 * Bridges a card purchase request to WebUtil_Recharge and its result back to a PurchaseCardView.
 * purchaseCard hands all arguments unchanged to a new helper that uses this object as its
 * Interface_Recharge callback. onRechargeSuccess or onRechargeFailed then forward the record or
 * the error to the view held since construction.
 */
package com.galrolin.merchantForAndroid.model.impl;

import android.content.Context;

import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.model.PurchaseCardModel;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.PurchaseCardView;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Recharge;
import com.galrolin.merchantForAndroid.web.inter.Interface_Recharge;

import java.util.List;
import java.util.Map;

public class PurchaseCardModelImpl implements PurchaseCardModel, Interface_Recharge {
    private Context context;
    private PurchaseCardView purchaseCardView;


    public PurchaseCardModelImpl(Context context, PurchaseCardView purchaseCardView) {
        this.context = context;
        this.purchaseCardView = purchaseCardView;
    }

    @Override
    public void onRechargeSuccess(Record_Statements statements) {
        purchaseCardView.purchaseCardSuccess(statements);
    }

    @Override
    public void onRechargeFailed(ResponseError error) {
        // Unlike the card-list model, this passes on the whole ResponseError object, not only its
        // message.
        purchaseCardView.purchaseCardFailed(error);
    }

    @Override
    public void purchaseCard(String memberid, String package_id, String id, String headimg, String memo, String commission_employeeid
            , long commission_percent, long moling, String validate_psw, String pass_code, String dynamic_passcode, String validation_code,
                             List<Map<String, Object>> actual_list, String client_id, long complement_moling, String dscount, String remark, boolean isVir) {
        // Arguments are forwarded in the same order the interface declares them; with many String
        // parameters in a row, swapping two would still compile but send values under the wrong
        // names.
        WebUtil_Recharge utilRecharge = new WebUtil_Recharge(context, this);
        utilRecharge.recharge(memberid, package_id, id, headimg, memo, commission_employeeid, commission_percent, moling, validate_psw
                , pass_code, dynamic_passcode, validation_code, actual_list, client_id, complement_moling, dscount, remark, isVir);
    }
}
