/*
 * Callback for fetching the security question list: a list of Question objects on success, error
 * text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Question;

import java.util.List;

/**
 * 
 *获取密保问题列表的接口
 */
public interface Interface_FindSecretQuestionsList {
    public void onFindSecretQuestionsListSuccess(List<Question> mList);

    public void onFindSecretQuestionsListFailde(String errorText);
}
