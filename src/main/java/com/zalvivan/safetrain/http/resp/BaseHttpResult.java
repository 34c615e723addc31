package com.zalvivan.safetrain.http.resp;

/**
 * 接口统一返回体 {"code":0,"message":"SUCCESS","data":...}。code 为 0 表示成功，
 * 其他码由 CustomGsonConverterFactory 转成 ApiException（见 RxHttpResult）。
 */
public class BaseHttpResult<T> {

    private int code;
    private String message;
    private T data;

    /**
     * Returns the numeric code despite the boolean-style name; RxHttpResult compares it with 0.
     */
    public int isCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
