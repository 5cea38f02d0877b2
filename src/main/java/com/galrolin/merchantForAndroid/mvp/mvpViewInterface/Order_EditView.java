/*
 * Callbacks for editing an order. They cover refreshed activities paired with order items, and a
 * saved or fetched Order. A failed request delivers a ResponseError. Other callbacks cover cleared
 * commodities, a scene count, the marketing activities and the ESC/POS printer config, plus two
 * navigation hooks.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.EscposConfig;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Order_EditView {
    void upActivityData(List<OrderActivity> list_og, List<OrderItem> list_oi);

    void upOrderSuccess(Order bean);

    void onOrderFailde(ResponseError error);

    void clearComm();

    void getScenseCount(int count);

    void backToScences();

    void getActivitys(List<MarketActivity> activityList);

    void getEscpos(EscposConfig bean);

    void onGetOrderByOrderidSuccess(Order bean);

    void startActivityToWhere();
}
