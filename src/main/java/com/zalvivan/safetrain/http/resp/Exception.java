/*
 * Server error codes that RxHttpResult sends to onNextError instead of onFailed, so callers can
 * end the session.
 */
package com.zalvivan.safetrain.http.resp;

public class Exception {

	public static final int UNAUTHORIZED_PAST = 4001; //登录已失效，请重新登录
	public static final int USER_REPETITION_FILTER = 4003; //用户重复登录,被过滤
	public static final int USER_REPETITION = 4005; //用户重复登录
	public static final int FACE_FAILED_CODE = 4100; //人脸识别失败


}
