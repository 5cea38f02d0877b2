/*
 * Callback for the level commodity request: a list of Commodity objects on success, error text on
 * failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Commodity;

import java.util.List;

public interface Interface_GetLevelCommoditys {
	public void onGetLevelCommoditysSuccess(List<Commodity> mList);
	public void onGetLevelCommoditysFailed(String errorText);
}
