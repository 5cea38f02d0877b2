/*
 * Gives presenter code access to a recent-messages screen's list widget.
 */
package com.galrolin.merchantForAndroid.wechat.ui.view;

import com.lqr.recyclerview.LQRRecyclerView;

public interface IRecentMessageFgView {
    LQRRecyclerView getRvRecentMessage();
}
