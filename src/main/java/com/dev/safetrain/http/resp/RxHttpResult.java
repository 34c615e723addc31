/*
 * Turns responses wrapped in BaseHttpResult into callback calls. subscriberResponse and
 * subscriberResponseWithPage each build a Reactive Streams Subscriber that requests items, checks
 * the result code, message and data, and calls onSucccess, onFailed or onNextError. Stream errors
 * are split three ways: network exceptions get fixed texts from buildErrorMsg, ApiException codes
 * 4001, 4003 and 4005 go to onNextError, and anything else becomes a plain failure. A server
 * message of exactly SUCCESS is replaced by 成功 before callers see it. Every failure reports code
 * -1 except an empty page, which reports -2.
 */
package com.dev.safetrain.http.resp;

import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.utils.DataUtils;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.Response;

public class RxHttpResult {

    /**
     * Passed to onFailed only when a page request succeeds but has no records, so callers can tell
     * an empty page apart from the -1 errors.
     */
    private final static int DEFAULT_SUCCESS_CODE = -2;
    private final static int DEFAULT_ERROR_CODE = -1;
    /**
     * Non-paged callback. Each response ends in exactly one call: success with data, an ordinary
     * failure with code -1, or one of the session codes defined in Exception.
     */
    public interface HttpCallback<T> {
        /**
         * 获取数据
         */
        void onSucccess(T result, String msg);
        /**
         * 失败（错误返回了：code!=0 或此时也可以捕获到服务器返回错误）
         */
        void onFailed(int code, String message);
        /**
         * 特定错误码：登录过期、被过滤、重复登录
         */
        void onNextError(int errCode, String errorMsg);
    }

    /**
     * Paged counterpart. On success it also carries the total parsed from BaseListResp, and
     * onFailed may receive -2 for an empty page.
     */
    public interface PageHttpCallback<T> {
        /**
         * 获取数据
         *
         * @param totalNum 总数
         * @param result   结果
         */
        void onSucccess(int totalNum, T result, String msg);

        /**
         * 失败（错误返回了：code!=0 或此时也可以捕获到服务器返回错误）
         */
        void onFailed(int code, String message);

        /**
         * 特定错误码：登录过期、被过滤、重复登录
         */
        void onNextError(int errCode, String errorMsg);

    }

    public static <T> Subscriber<BaseHttpResult<T>> subscriberResponse(final HttpCallback<T> callback) {
        return new Subscriber<BaseHttpResult<T>>() {
            @Override
            public void onSubscribe(Subscription s) {
                // A Subscriber receives nothing until it requests items; asking for this large
                // amount lets responses through without any later request calls.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(BaseHttpResult<T> response) {
                // A null item is reported as a failure with an empty message.
                if (response == null) {
                    requestFailed(callback, "");
                    return;
                }
                // Code 0 is the server's success code, yet an empty list is still reported as a
                // failure below.
                if (response.isCode() == 0) {
                    //返回集合
                    if (response.getData() instanceof List) {
                        List list = (List) response.getData();
                        // For example, {code:0, message:"SUCCESS", data:[]} gives onFailed(-1,
                        // ""), while an empty list with any other message passes that message
                        // through.
                        if (list.isEmpty()) {
                            if("SUCCESS".equals(response.getMessage())){
                                requestFailed(callback, "");
                            }else{
                                requestFailed(callback, response.getMessage());
                            }
                        } else {
                            requestSuccess(callback, response);
                        }
                    } else {
                        // Data that is not a list, null included, counts as success whenever the
                        // code is 0.
                        requestSuccess(callback, response);
                    }
                } else {
                        // A nonzero code still counts as success when the message is exactly
                        // SUCCESS; otherwise the server message becomes the failure text.
                        if(response.getMessage()!=null&&response.getMessage().equals("SUCCESS")){
                            requestSuccess(callback, response);
                        }else{
                            requestFailed(callback, response.getMessage());
                        }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Each of the four network exception types maps to -1 with a fixed message from
                // buildErrorMsg.
                if (e instanceof ConnectException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof NoRouteToHostException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof UnknownHostException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof SocketTimeoutException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // Only the three session codes reach onNextError, with the exception's own
                    // message; for example, ApiException(4001, "x") gives onNextError(4001, "x").
                    // Any other code becomes onFailed(-1, ...), so that code is not passed on.
                    if (apiException.getmErrorCode() == Exception.UNAUTHORIZED_PAST ||
                            apiException.getmErrorCode() == Exception.USER_REPETITION_FILTER ||
                            apiException.getmErrorCode() == Exception.USER_REPETITION) {
                        callback.onNextError(apiException.getmErrorCode(), buildErrorMsg(e));
                    } else {
                        callback.onFailed(-1, buildErrorMsg(e));
                    }
                } else {
                    callback.onFailed(-1, buildErrorMsg(e));
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public static <T> Subscriber<BaseHttpResult<BaseListResp<T>>> subscriberResponseWithPage(final PageHttpCallback<List<T>> callback) {
        return new Subscriber<BaseHttpResult<BaseListResp<T>>>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(BaseHttpResult<BaseListResp<T>> response) {
                // The checks run in order (null response, nonzero code, null data, empty records),
                // and each one stops early. Unlike subscriberResponse, a nonzero code fails here
                // even when the message is SUCCESS.
                if (response == null) {
                    callback.onFailed(-1, "");
                    return;
                }
                if (response.isCode() != 0) {
                    callback.onFailed(-1, response.getMessage());
                    return;
                }
                if (response.getData() == null) {
                    callback.onFailed(-1, response.getMessage());
                    return;
                }
                // No records gives onFailed(-2, ""). Otherwise success receives the parsed total,
                // the records, and the message with SUCCESS replaced by 成功.
                if (DataUtils.isEmpty(response.getData().getRecords())) {
                    callback.onFailed(DEFAULT_SUCCESS_CODE, "");
                    return;
                }
                //设置返回信息
                callback.onSucccess(DataUtils.paseInt(response.getData().getTotal())
                        , response.getData().getRecords()
                        , "SUCCESS".equals(response.getMessage())?"成功":response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Same error routing as in subscriberResponse.
                if (e instanceof ConnectException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof NoRouteToHostException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof UnknownHostException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof SocketTimeoutException) {
                    callback.onFailed(-1, buildErrorMsg(e));
                } else if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    if (apiException.getmErrorCode() == Exception.UNAUTHORIZED_PAST ||
                            apiException.getmErrorCode() == Exception.USER_REPETITION_FILTER ||
                            apiException.getmErrorCode() == Exception.USER_REPETITION) {
                        callback.onNextError(apiException.getmErrorCode(), buildErrorMsg(e));
                    } else {
                        callback.onFailed(-1, buildErrorMsg(e));
                    }
                } else {
                    callback.onFailed(-1, buildErrorMsg(e));
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Starts from getMessage() and replaces it only for the four network exception types. Any
     * other Throwable, ApiException included, keeps its own message, which can be null.
     */
    private static String buildErrorMsg(Throwable e) {
        String errorMessage = e.getMessage();
        if (e instanceof ConnectException) {
            errorMessage = "无法连接到网络，请检查手机网络是否畅通";
        } else if (e instanceof NoRouteToHostException) {
            errorMessage = "无法连接到服务器，请检查手机网络或者联系管理员";
        } else if (e instanceof UnknownHostException) {
            errorMessage = "无法连接到服务器，请检查手机网络或者联系管理员";
        } else if (e instanceof SocketTimeoutException) {
            errorMessage = "无法连接到服务器";
        }
        return errorMessage;
    }

    /**
     * Keeps only the first value of each header name and skips names with an empty value list. If
     * no name is left, nothing is stored; otherwise the map goes to the application's saved
     * request headers.
     */
    private static <T> void saveHeaders(Response<BaseHttpResult<T>> response) {
        Headers headers = response.headers();
        if (headers == null) {
            return;
        }
        Map<String, List<String>> map = headers.toMultimap();
        if (DataUtils.isEmpty(map)) {
            return;
        }
        Map<String, String> saveMap = new HashMap<>();
        for (String key : map.keySet()) {
            if (DataUtils.isEmpty(map.get(key))) {
                continue;
            }
            saveMap.put(key, map.get(key).get(0));
        }
        if (saveMap.size() <= 0) {
            return;
        }
        SafeTrainApplication.getInstance().getBaseSaving().saveRequestHeaders(saveMap);
    }

    /**
     * A null callback is ignored, and a null response becomes onFailed(-1, ""). A message of
     * exactly SUCCESS is sent as 成功; any other message, null included, passes through with the
     * data.
     */
    private static <T> void requestSuccess(HttpCallback<T> callback, BaseHttpResult<T> response) {
        if (callback == null) {
            return;
        }
        if (response == null) {
            callback.onFailed(-1, "");
            return;
        }
        if("SUCCESS".equals(response.getMessage())){
            callback.onSucccess(response.getData(), "成功");
        }else{
            callback.onSucccess(response.getData(), response.getMessage());
        }

    }

    /**
     * Every non-paged failure routed through here uses code -1 with the given message.
     */
    private static <T> void requestFailed(HttpCallback<T> callback, String message) {
        if (callback == null) {
            return;
        }
        callback.onFailed(-1, message);
    }
}
