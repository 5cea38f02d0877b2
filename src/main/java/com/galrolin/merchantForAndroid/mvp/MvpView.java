/*
 * Contract through which a view receives the failure of any network request.
 */
package com.galrolin.merchantForAndroid.mvp;

public interface MvpView {
    //网络请求失败,统一处理
    void onFailure(Throwable throwable);
}
