/*
 * Callback for fetching the cards of one member: a list of Card objects on success, a
 * ResponseError object on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 *通过用户编号获取会员卡的接口
 */
public interface Interface_GetCardsByMemberid {
    public void onGetCardsByMemberidSuccess(List<Card> mList_Card);

    public void onGetCardsByMemberidFailed(ResponseError error);
}
