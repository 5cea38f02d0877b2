/*
 * Callback for a batch unit update: success hands back a list of Unit objects, and failure a
 * ResponseError rather than text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 *批量修改商品单位的接口
 */
public interface Interface_CommodityMultiUnitUpdate {
    public void onCommodityMultiUnitUpdateSuccess(List<Unit> mList);

    public void onCommodityMultiUnitUpdateFailde(ResponseError error);
}
