/*
 * Builds option lists for trade-record filters in memory, without sending any request. One method
 * returns a fixed list of trade types; the other turns a status map into unselected status
 * entries.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.galrolin.merchantForAndroid.entity.Trade_Status;
import com.galrolin.merchantForAndroid.entity.Trade_Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebUtil_CommonSendRequest {
private Context context;


public WebUtil_CommonSendRequest(Context context) {
	this.context = context;
	
}

/**
 * 流水交易类型
 * @return
 */
public List<Trade_Type> getTradeTypeList(){
	List<Trade_Type> tradeTypeList = new ArrayList<>();
	// Fixed order. The first two entries filter on recharge.recharge_type with numeric values 1
	// and 0, and the last two filter on type with string values.
	tradeTypeList.add(new Trade_Type("购卡",1,"recharge.recharge_type"));
	tradeTypeList.add(new Trade_Type("充值",0,"recharge.recharge_type"));
	tradeTypeList.add(new Trade_Type("消费","consume","type"));
	tradeTypeList.add(new Trade_Type("清赊","clear_arrears","type"));
	return tradeTypeList;
}

public List<Trade_Status> getTradeStatusList(Map<Integer, String> mapStatus){
	List<Trade_Status> tradeStatusList = new ArrayList<>();
	// Entries follow the map's own key order, and each one starts unselected (false).
	for (int key : mapStatus.keySet()) {
		tradeStatusList.add(new Trade_Status(key , mapStatus.get(key), false));
	}
	return tradeStatusList;
}


}
