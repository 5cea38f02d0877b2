package com.galrolin.merchantForAndroid.mvp;

/**组织mvp模式功能分工
 * 主持人（Presenter）和视图（View），他们之间通过接口交互。
 * @param <V> 视图类型
 */

public interface Presenter<V extends MvpView> {
    /**
     * attachView links the presenter to its view, and detachView ends that link.
     */
    void attachView(V view);

    void detachView();

}
