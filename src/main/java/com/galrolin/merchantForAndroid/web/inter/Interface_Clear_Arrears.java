/*
 * Callback for settling arrears: success returns a Record_Statements, and failure passes a
 * ResponseError object instead of plain error text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * @ClassName: Interface_Clear_Arrears
 * @Description: 清账
 */
public interface Interface_Clear_Arrears {
    void onClear_ArrearsSuccess(Record_Statements mRecord_Statements);

    void onClear_ArrearsFailde(ResponseError error);
}
