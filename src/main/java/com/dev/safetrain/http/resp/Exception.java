package com.dev.safetrain.http.resp;

/**
 * 具体异常类型
 */
public class Exception {
    /**
     * 未登录过期
     */
    public static final int UNAUTHORIZED_PAST = 4001;
    /**
     * 被过滤
     */
    public static final int USER_REPETITION_FILTER = 4003;

    /**
     * 用户重复登录
     */
    public static final int USER_REPETITION = 4005;

}
