/*
 * Callback pair for the statements list: success receives List<Record_Statements>, failure a
 * ResponseError; the detail callback reuses both the entity and the error type.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

//对账记录接口
public interface Interface_GetRecord_StatementsList {
    void on_GetRecord_StatementsListSuccess(List<Record_Statements> list);
    void on_GetRecord_StatementsListFailde(ResponseError error);
}
