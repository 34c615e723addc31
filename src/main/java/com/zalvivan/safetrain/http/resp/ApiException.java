/*
 * Unchecked exception that carries a numeric server error code next to its message, so
 * RxHttpResult can pick a callback by code.
 */
package com.zalvivan.safetrain.http.resp;

public class ApiException extends RuntimeException {

    private int mErrorCode;

    public ApiException(int errorCode, String errMsg) {
        super(errMsg);
        this.mErrorCode = errorCode;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
