/*
 * Exposes a session screen's message list, text input and pull-to-refresh layout so other code can
 * drive them directly.
 */
package com.galrolin.merchantForAndroid.wechat.ui.view;

import android.widget.EditText;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lqr.recyclerview.LQRRecyclerView;

public interface ISessionAtView {

    LQRRecyclerView getRvMsg();

    EditText getEtContent();

    BGARefreshLayout getRefreshLayout();
}
