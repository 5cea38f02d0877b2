/*
 * Callback for the Antibookkeeping request: success hands back a Record, and failure passes a
 * ResponseError object instead of plain error text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * @ClassName: Interface_Antibookkeeping 
 * @Description: 反记账
 */
public interface Interface_Antibookkeeping {
	void onAntibookkeepingSuccess(Record mRecord);
	void onAntibookkeepingFailde(ResponseError error);
}
