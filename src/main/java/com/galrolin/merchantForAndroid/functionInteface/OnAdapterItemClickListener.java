package com.galrolin.merchantForAndroid.functionInteface;

import com.galrolin.merchantForAndroid.entity.Member;

import java.util.List;

/**
 * FileName: OnAdapterItemClickListener
 * Profile: 适配器条目点击监听接口
 */

public interface OnAdapterItemClickListener {
    /**
     * @param data 会员数据
     * @param tag  标志
     */
    void onAdapterItemClick(List<Member> data, int tag);
}
