/*
 * Holds the context and main-page view passed in; it issues no requests and has no other behavior.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.MainPage_View;

public class MainPage_Presenter {

    Context context;
    MainPage_View view;

    public MainPage_Presenter(Context context, MainPage_View view){
        this.context = context;
        this.view = view;
    }
}
