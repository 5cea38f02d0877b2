/*
 * Callback pair: success takes no arguments, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_SecretQuestionAdd {

    void onSecretQuestionAddSuccess();

    void onSecretQuestionAddFailde(String message);

}
