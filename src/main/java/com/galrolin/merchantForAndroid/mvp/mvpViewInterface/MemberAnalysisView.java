/*
 * Receives overall member statistics to display, plus loading toggles and a dialog text.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.StatisticsMemberOverall;

public interface MemberAnalysisView {
    void showAlertDialog_SingleModel(String showText);

    void showLoading();

    void hideLoading();

    void setMemberAnalysisData(StatisticsMemberOverall data);
}
