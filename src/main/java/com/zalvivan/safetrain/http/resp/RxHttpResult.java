/*
 * Turns Retrofit-style Reactive Streams responses into plain success or failure callbacks. Each
 * factory returns an anonymous Subscriber that asks for Integer.MAX_VALUE items up front. It
 * judges a wrapped result in onNext by its code, message and data, and maps thrown errors in
 * onError to user-facing text through buildErrorMsg. The single-result path filters through
 * requestSuccess and requestFailed. The paged path calls its callback directly and adds the total
 * record count.
 */
package com.zalvivan.safetrain.http.resp;

import com.zalvivan.safetrain.utils.DataUtils;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class RxHttpResult {

    /**
     * DEFAULT_SUCCESS_CODE is passed to onFailed only when a paged request succeeds but returns no
     * records, so callers can tell an empty page (-2) from a real failure (-1).
     */
    public static final int DEFAULT_SUCCESS_CODE = -2;
    public static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Subscriber for one wrapped result. A null result, or code 0 with an empty list, is reported
     * as a failure, while a non-zero code can still count as success.
     */
    public static <T> Subscriber<BaseHttpResult<T>> subscriberResponse(
            final HttpCallback<T> callback) {

        return new Subscriber<BaseHttpResult<T>>() {
            @Override
            public void onSubscribe(Subscription s) {
                //请求足够多的数据
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(BaseHttpResult<T> response) {

                if (response == null) {
                    requestFailed(callback, "");
                    return;
                }

                //0 返回正确，其他 返回错误
                if (response.isCode() == 0) {
                    // With code 0, only list data is checked for emptiness. For example, data []
                    // with message "SUCCESS" gives onFailed(-1, ""). A non-empty list or non-list
                    // data, including null, goes to requestSuccess.
                    if (response.getData() instanceof List) {
                        //判断data是否为空
                        if (((List) response.getData()).isEmpty()) {
                            if ("SUCCESS".equals(response.getMessage())) {
                                requestFailed(callback, "");
                            } else {
                                requestFailed(callback, response.getMessage());
                            }
                        } else {
                            requestSuccess(callback, response);
                        }
                    } else {
                        requestSuccess(callback, response);
                    }
                } else {
                    // A non-zero code still counts as success when the message is exactly
                    // "SUCCESS". Otherwise the raw message, possibly null, becomes the failure
                    // text.
                    if (response.getMessage() != null && response.getMessage().equals("SUCCESS")) {
                        requestSuccess(callback, response);
                    } else {
                        requestFailed(callback, response.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable t) {
                // The network exceptions all report -1. Only their text differs, and buildErrorMsg
                // picks it.
                if (t instanceof java.net.ConnectException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));

                } else if (t instanceof NoRouteToHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof java.net.UnknownHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof SocketTimeoutException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof ApiException) {
                    ApiException apiException = (ApiException) t;
                    // The four session and face-check codes keep their own code and go to
                    // onNextError. 4006 keeps its code but goes to onFailed. Every other
                    // ApiException code collapses to -1.
                    if (apiException.getmErrorCode() == Exception.UNAUTHORIZED_PAST
                            || apiException.getmErrorCode() == Exception.USER_REPETITION_FILTER
                            || apiException.getmErrorCode() == Exception.USER_REPETITION
                            || apiException.getmErrorCode() == Exception.FACE_FAILED_CODE) {
                        callback.onNextError(apiException.getmErrorCode(), buildErrorMsg(t));
                    } else if (apiException.getmErrorCode() == 4006) {
                        callback.onFailed(apiException.getmErrorCode(), buildErrorMsg(t));
                    } else {
                        callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                    }
                } else {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                }
            }

            // Every outcome is reported from onNext or onError, so completion needs no action.
            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Paged variant. Any non-zero code fails whatever the message is, and emptiness is judged on
     * data.getRecords() rather than on data itself.
     */
    public static <T> Subscriber<BaseHttpResult<BaseListResp<T>>> subscriberResponseWithPage(final PageHttpCallback<List<T>> callback) {

        return new Subscriber<BaseHttpResult<BaseListResp<T>>>() {

            @Override
            public void onSubscribe(Subscription s) {
                //请求足够多的数据
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(BaseHttpResult<BaseListResp<T>> tt) {

                if (null == tt) {
                    callback.onFailed(DEFAULT_ERROR_CODE, "");
                    return;
                }

                //0 返回正确，其他 返回错误
                if (tt.isCode() != 0) {
                    callback.onFailed(DEFAULT_ERROR_CODE, tt.getMessage());
                    return;
                }

                if (null == tt.getData()) {
                    callback.onFailed(DEFAULT_ERROR_CODE, tt.getMessage());
                    return;
                }

                // An empty records list reports DEFAULT_SUCCESS_CODE with empty text, for example
                // when a page past the last one is requested.
                if (DataUtils.isEmpty(tt.getData().getRecords())) {
                    callback.onFailed(DEFAULT_SUCCESS_CODE, "");
                    return;
                }

                // Total arrives in a form parsed by DataUtils.paseInt. The server message
                // "SUCCESS" is swapped for the Chinese "成功" before it reaches the caller.
                callback.onSucccess(DataUtils.paseInt(tt.getData().getTotal()), tt.getData().getRecords(), "SUCCESS".equals(tt.getMessage()) ? "成功" : tt.getMessage());

            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof java.net.ConnectException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));

                } else if (t instanceof NoRouteToHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof java.net.UnknownHostException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof SocketTimeoutException) {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                } else if (t instanceof ApiException) {
                    ApiException apiException = (ApiException) t;
                    // Unlike the single-result subscriber, 4006 gets no special case here and
                    // reports -1.
                    if (apiException.getmErrorCode() == Exception.UNAUTHORIZED_PAST
                            || apiException.getmErrorCode() == Exception.USER_REPETITION_FILTER
                            || apiException.getmErrorCode() == Exception.USER_REPETITION
                            || apiException.getmErrorCode() == Exception.FACE_FAILED_CODE) {
                        callback.onNextError(apiException.getmErrorCode(), buildErrorMsg(t));
                    } else {
                        callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                    }
                } else {
                    callback.onFailed(DEFAULT_ERROR_CODE, buildErrorMsg(t));
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }


    /**
     * Starts from the throwable's own message and replaces it with fixed Chinese connection text
     * only for the three network cases. Any other throwable keeps getMessage(), which may be null.
     */
    private static String buildErrorMsg(Throwable t) {
        String errorMsg = t.getMessage();
        if (t instanceof java.net.ConnectException) {
            errorMsg = "无法连接到服务器，请检查手机网络是否畅通";
        } else if (t instanceof NoRouteToHostException
                || t instanceof java.net.UnknownHostException) {
            errorMsg = "无法连接到服务器，请检查手机网络或者联系管理员";
        } else if (t instanceof SocketTimeoutException) {
            errorMsg = "无法连接到服务器";
        }
        return errorMsg;
    }

    /**
     * A null callback is silently skipped. The message "SUCCESS" is replaced by "成功", and any
     * other message is passed through as the tip.
     */
    private static <T> void requestSuccess(HttpCallback<T> callback,
                                           BaseHttpResult<T> response) {

        if (callback == null) {
            return;
        }

        if (response == null) {
            callback.onFailed(DEFAULT_ERROR_CODE, "");
            return;
        }

        if ("SUCCESS".equals(response.getMessage())) {
            callback.onSucccess(response.getData(), "成功");
        } else {
            callback.onSucccess(response.getData(), response.getMessage());
        }

    }

    /**
     * Every failure routed through here reports DEFAULT_ERROR_CODE, whatever the server code was.
     */
    private static <T> void requestFailed(HttpCallback<T> callback, String failMsg) {
        if (callback == null) {
            return;
        }
        callback.onFailed(DEFAULT_ERROR_CODE, failMsg);
    }


    /**
     * Results of the single-response subscriber. onNextError is used only for the session and
     * face-check codes.
     */
    public interface HttpCallback<T> {
        void onSucccess(T t, String tipMsg);

        void onFailed(int errorCode, String errorMsg);

        void onNextError(int errorCode, String errorMsg);
    }

    /**
     * Paged results. onSucccess also gets the server's total record count, so callers can tell
     * when every page is loaded.
     */
    public interface PageHttpCallback<T> {
        void onSucccess(int totalCount, T t, String tipMsg);

        void onFailed(int errorCode, String errorMsg);

        void onNextError(int errorCode, String errorMsg);
    }
}
