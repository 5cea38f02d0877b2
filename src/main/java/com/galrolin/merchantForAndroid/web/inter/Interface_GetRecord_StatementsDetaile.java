/*
 * Callback pair for one Record_Statements detail: success receives that object, failure a
 * ResponseError, the same types the statements list callback uses.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetRecord_StatementsDetaile {
    void on_GetRecord_StatementsDetaileSuccess(Record_Statements data);

    void on_GetRecord_StatementsDetaileFailde(ResponseError error);
}
