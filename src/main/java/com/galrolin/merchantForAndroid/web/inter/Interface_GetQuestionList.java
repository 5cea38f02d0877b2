/*
 * Callback pair for a question list request: success gets List<Question>, failure a String error
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Question;

import java.util.List;

/**
 * 获取问题列表
 */

public interface Interface_GetQuestionList {
    void onGetQuestionListSuccess(List<Question> list);
    void onGetQuestionListFailde(String error);
}
