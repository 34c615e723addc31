/*
 * Unchecked exception that carries a numeric error code beside its message; RxHttpResult reads the
 * code to pick onNextError or onFailed.
 */
package com.dev.safetrain.http.resp;

public class ApiException extends RuntimeException {

    private int mErrorCode;

    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.mErrorCode = errorCode;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
