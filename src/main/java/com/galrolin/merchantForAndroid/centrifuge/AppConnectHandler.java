/*
 * Centrifuge connect callback that does nothing: the constructor ignores its context and onConnect
 * has an empty body.
 */
package com.galrolin.merchantForAndroid.centrifuge;

import android.content.Context;

import centrifuge.Client;
import centrifuge.ConnectContext;
import centrifuge.ConnectHandler;

public class AppConnectHandler implements ConnectHandler {
    public AppConnectHandler(Context context){

    }
    @Override
    public void onConnect(Client client, ConnectContext e) {
    }
}
