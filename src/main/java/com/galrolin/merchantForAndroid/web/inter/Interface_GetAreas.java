/*
 * Callback for fetching area information: a list of Areas on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Areas;

import java.util.List;

/**
 * 
 *获取区域信息的接口
 */
public interface Interface_GetAreas {
    public void onGetAreasSuccess(List<Areas> mList);

    public void onGetAreasFailde(String errorText);
}
