/*
 * Callback pair whose success and failure methods both take no arguments, so a failure carries no
 * reason.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 * 终端绑定成功接口
 */
public interface Interface_Bangding_Jpush {

    public void onBangding_JpushSuccess();

    public void onBangding_JpushFailde();
}
