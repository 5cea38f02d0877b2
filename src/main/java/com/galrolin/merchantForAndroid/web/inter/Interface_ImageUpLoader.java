/*
 * Callback pair: success passes a String imageUrl, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_ImageUpLoader {

    void onUpLoadSuccess(String imageUrl);

    void onUpLoadFailed(String message);
}
