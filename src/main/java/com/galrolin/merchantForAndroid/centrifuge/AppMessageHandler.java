/*
 * Bridges a Centrifuge subscription to the app: each published message and each read notification
 * is logged, then handed to a MessageHandlerPresenter built from the given context.
 */
package com.galrolin.merchantForAndroid.centrifuge;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import centrifuge.Message;
import centrifuge.MessageHandler;
import centrifuge.ReadHandler;
import centrifuge.Sub;

public class AppMessageHandler implements MessageHandler,ReadHandler,TextToSpeech.OnInitListener {

    MessageHandlerPresenter presenter;

    public AppMessageHandler(Context context){
        presenter = new MessageHandlerPresenter(context);
    }

    @Override
    public void onMessage(Sub sub, Message e) {
        Log.e("--------message-------",e.getUID()+","+e.toString());

        // The presenter is created once per handler, so every message delivered to this handler
        // reaches the same presenter instance.
        presenter.manageMessage(e);
    }

    @Override
    public void onRead(Sub sub, String s) {
        Log.e("--Read--",sub.channel()+"-"+s);
        presenter.setRead(s);
    }

    @Override
    public void onInit(int status) {

    }
}
