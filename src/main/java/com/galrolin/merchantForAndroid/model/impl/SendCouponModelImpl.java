/*
 * Sends a package through a new WebUtil_Member_SendPackage on each call, with this object as the
 * Interface_Member_SendPackage callback, and relays the outcome to the SendCouponView given at
 * construction.
 */
package com.galrolin.merchantForAndroid.model.impl;

import android.content.Context;

import com.galrolin.merchantForAndroid.model.SendCouponModel;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.SendCouponView;
import com.galrolin.merchantForAndroid.web.WebUtil_Member_SendPackage;
import com.galrolin.merchantForAndroid.web.inter.Interface_Member_SendPackage;

public class SendCouponModelImpl implements SendCouponModel, Interface_Member_SendPackage {
    private Context context;
    private SendCouponView sendCouponView;


    public SendCouponModelImpl(Context context, SendCouponView sendCouponView) {
        this.context = context;
        this.sendCouponView = sendCouponView;
    }

    @Override
    public void sendCoupon(String id, String package_id, int quantity, boolean isVir, String card_no) {
        WebUtil_Member_SendPackage sendPackage = new WebUtil_Member_SendPackage(context, this);
        sendPackage.sendPackage(id, package_id, quantity, isVir, card_no);
    }

    @Override
    public void on_Member_SendPackageSuccess() {
        // Success carries no data, so the view learns only that the send completed.
        sendCouponView.onSendPackageSuccess();
    }

    @Override
    public void on_Member_SendPackageFialde(String string) {
        // The failure arrives as a plain string and is handed to the view unchanged.
        sendCouponView.onSendPackageFailed(string);
    }
}
