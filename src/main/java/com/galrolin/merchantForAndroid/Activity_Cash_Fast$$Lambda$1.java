/*
 * An ObservableOnSubscribe that holds an Activity_Cash_Fast and a string. On each subscription it
 * hands the string and the emitter to the activity's _lambda$getActivityData$0.
 */
package com.galrolin.merchantForAndroid;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class Activity_Cash_Fast$$Lambda$1 implements ObservableOnSubscribe {
    private final Activity_Cash_Fast activity;
    private final String value;

    private Activity_Cash_Fast$$Lambda$1(Activity_Cash_Fast currActivity_Cash_Fast, String str) {
        this.activity = currActivity_Cash_Fast;
        this.value = str;
    }

    private static ObservableOnSubscribe get$Lambda(Activity_Cash_Fast currActivity_Cash_Fast, String str) {
        return new Activity_Cash_Fast$$Lambda$1(currActivity_Cash_Fast, str);
    }

    /**
     * The constructor is private, so instances come from this factory.
     */
    public static ObservableOnSubscribe lambdaFactory$(Activity_Cash_Fast currActivity_Cash_Fast, String str) {
        return new Activity_Cash_Fast$$Lambda$1(currActivity_Cash_Fast, str);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // Runs once for every subscriber, each time with the same captured string.
        activity._lambda$getActivityData$0(this.value, observableEmitter);
    }
}
