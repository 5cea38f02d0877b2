/*
 * Contract to send a quantity of one package to a target id, with nothing returned.
 */
package com.galrolin.merchantForAndroid.model;

/**
 * FileName: SendCouponModel
 * Profile: 卡券赠送model
 */
public interface SendCouponModel {
    void sendCoupon(String id, String package_id, int quantity, boolean isVir, String card_no);
}
