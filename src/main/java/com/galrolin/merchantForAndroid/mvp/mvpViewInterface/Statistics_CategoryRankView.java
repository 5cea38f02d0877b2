/*
 * Receives category ranking statistics to display, with loading toggles and a dialog text.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Statistics_CategoryRank;

public interface Statistics_CategoryRankView {
    void showAlertDialog_SingleModel(String showText);

    void showLoading();

    void hideLoading();

    void setCategoryRankdata(Statistics_CategoryRank statistics_cr);
}
