/*
 * Centrifuge disconnect callback that only writes an error-level log entry on each disconnect; the
 * context passed to the constructor is not kept.
 */
package com.galrolin.merchantForAndroid.centrifuge;

import android.content.Context;
import android.util.Log;

import centrifuge.Client;
import centrifuge.DisconnectContext;
import centrifuge.DisconnectHandler;

public class AppDisconnectHandler implements DisconnectHandler {
    public AppDisconnectHandler(Context context){

    }
    @Override
    public void onDisconnect(Client c, DisconnectContext e) {
        Log.e("---onDisconnect----","连接失败");
    }
}
