package com.galrolin.merchantForAndroid.mvp;

import com.galrolin.merchantForAndroid.data.DataManager;

/**
 * Base of the presenters that talk to the server through DataManager: holds the attached view
 * between attachView and detachView.
 */
public class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected DataManager mDataManager = DataManager.getInstance();
    private V mMvpView;

    @Override
    public void attachView(V view) {
        mMvpView = view;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
