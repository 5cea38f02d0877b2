/*
 * Card-list request contract, taking either a page, key and device id or a sorted parameter map.
 */
package com.galrolin.merchantForAndroid.model;

import java.util.TreeMap;

/**
 * FileName: CardModel
 * Profile: 卡券model
 */
public interface CardModel {

    void getPackageList(int page, String key, String device_id);  //获取卡券

    void getPackageList(TreeMap<String, Object> param);

}
