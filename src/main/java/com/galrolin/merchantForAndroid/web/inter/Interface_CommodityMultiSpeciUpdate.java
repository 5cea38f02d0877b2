/*
 * Callback for a batch specification update: success hands back a list of Specification objects,
 * and failure a ResponseError rather than text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 *批量修改商品规格的接口
 */
public interface Interface_CommodityMultiSpeciUpdate {
    public void onCommodityMultiSpeciUpdateSuccess(List<Specification> mList);

    public void onCommodityMultiSpeciUpdateFailde(ResponseError error);
}
