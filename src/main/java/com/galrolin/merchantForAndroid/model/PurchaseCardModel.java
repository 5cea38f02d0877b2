/*
 * Single-method contract for a card purchase request; nothing is returned, so an implementation
 * must report the outcome through a channel it holds.
 */
package com.galrolin.merchantForAndroid.model;

import java.util.List;
import java.util.Map;

/**
 * FileName: PurchaseCardModel
 * Profile: 优惠卡充值model
 */
public interface PurchaseCardModel {
    /**
     * All arguments are positional with many Strings in a row, so callers and implementations must
     * keep exactly this order.
     */
    void purchaseCard(String memberid, String package_id, String id, String headimg, String memo, String commission_employeeid,
                      long commission_percent, long moling, String validate_psw, String pass_code, String dynamic_passcode,
                      String validation_code, List<Map<String, Object>> actual_list, String client_id, long complement_moling,
                      String dscount, String remark, boolean isVir);  //优惠卡购买
}
