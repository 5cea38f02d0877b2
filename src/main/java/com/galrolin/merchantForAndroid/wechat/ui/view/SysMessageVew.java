/*
 * Callbacks a system-message screen provides: show an alert with text, end refreshing.
 */
package com.galrolin.merchantForAndroid.wechat.ui.view;

/**
 * @description 系统消息View
 */
public interface SysMessageVew {

    void showAlertDialog_SingleModel(String text);

    void endRefreshing();
}
