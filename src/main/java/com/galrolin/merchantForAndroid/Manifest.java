/*
 * Holds the name of the app's JPush message permission as a constant.
 */
package com.galrolin.merchantForAndroid;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.galrolin.merchantForAndroid.permission.JPUSH_MESSAGE";
    }
}
