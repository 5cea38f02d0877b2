package com.galrolin.merchantForAndroid.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a Retrofit Result call. onNext gets only code-0 replies (RetrofitClient turns other
 * codes into an ApiException), so subclasses read getData() directly; onError gets the
 * ApiException or the transport error, and subclasses pass it on to ApiErrorHelper.
 */
public abstract class HttpObserver<T> implements Observer<Result<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("HttpObserver", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
