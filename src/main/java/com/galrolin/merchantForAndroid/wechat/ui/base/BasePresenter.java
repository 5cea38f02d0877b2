package com.galrolin.merchantForAndroid.wechat.ui.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Base of the chat presenters: holds the screen as mContext and its view interface V, which is
 * attached while the screen lives (getView gives null after that).
 */
public abstract class BasePresenter<V> {

    public BaseActivity mContext;
    private Reference<V> mViewRef;

    public BasePresenter(BaseActivity context) {
        mContext = context;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }
}
