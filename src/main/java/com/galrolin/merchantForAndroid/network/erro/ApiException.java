package com.galrolin.merchantForAndroid.network.erro;

/**
 * A reply whose code is not 0. errorMessage first holds the reply's JSON body;
 * ApiErrorHelper.handleCommonError replaces it with the user text and may keep the reply's data.
 */
public class ApiException extends RuntimeException {
    private int errorCode;
    private String errorMessage;
    private String data;

    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
