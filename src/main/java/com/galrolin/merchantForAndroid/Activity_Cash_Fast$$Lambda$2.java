/*
 * A Consumer that casts each received value to ResponseOrderActivity and passes it to
 * Activity_Cash_Fast's _lambda$getActivityData$1.
 */
package com.galrolin.merchantForAndroid;

import com.galrolin.merchantForAndroid.entity.ResponseOrderActivity;

import io.reactivex.functions.Consumer;

final class Activity_Cash_Fast$$Lambda$2 implements Consumer {
    private final Activity_Cash_Fast activity;

    private Activity_Cash_Fast$$Lambda$2(Activity_Cash_Fast currActivity_Cash_Fast) {
        this.activity = currActivity_Cash_Fast;
    }

    private static Consumer get$Lambda(Activity_Cash_Fast currActivity_Cash_Fast) {
        return new Activity_Cash_Fast$$Lambda$2(currActivity_Cash_Fast);
    }

    public static Consumer lambdaFactory$(Activity_Cash_Fast currActivity_Cash_Fast) {
        // The constructor is private, so instances come from this factory.
        return new Activity_Cash_Fast$$Lambda$2(currActivity_Cash_Fast);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A value of any other type makes this cast throw ClassCastException.
        activity._lambda$getActivityData$1((ResponseOrderActivity) obj);
    }
}
