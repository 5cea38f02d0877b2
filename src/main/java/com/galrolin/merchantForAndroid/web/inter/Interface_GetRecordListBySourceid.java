/*
 * Callback pair for records fetched by source id: success gets List<Record>, failure a String
 * error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Record;

import java.util.List;

/**
 * 余额记录
 */

public interface Interface_GetRecordListBySourceid {

    void onGetRecordListBySourceidSuccess(List<Record> list);

    void onGetRecordListBySourceidFaild(String error);
}
