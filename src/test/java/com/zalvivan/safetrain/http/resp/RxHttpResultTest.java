/*
 * Checks which callback RxHttpResult's subscribers call for each parsed envelope or error,
 * recording each call as a string in Calls. Envelopes are parsed with plain Gson, so codes reach
 * RxHttpResult directly and are not first thrown by the converter. A code 0 envelope with data
 * succeeds, SUCCESS is replaced by 成功 as the tip, and an empty list fails with -1. Error codes
 * 4001, 4003, 4005 and 4100 go to onNextError, 4006 to onFailed with its code, and other errors to
 * onFailed with -1.
 */
package com.zalvivan.safetrain.http.resp;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** How RxHttpResult turns envelopes and errors into the callbacks every screen relies on. */
public class RxHttpResultTest {

    /** Records the one callback that was called, as "method code message". */
    static class Calls implements RxHttpResult.HttpCallback<Object>, RxHttpResult.PageHttpCallback<List<Object>> {
        /**
         * Filled synchronously: with no scheduler, the subscriber runs during subscribe, so
         * callers can read the list right after.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSucccess(Object data, String tipMsg) {
            calls.add("ok " + data + " " + tipMsg);
        }

        @Override
        public void onSucccess(int totalCount, List<Object> data, String tipMsg) {
            calls.add("page " + totalCount + " " + data.size() + " " + tipMsg);
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            calls.add("failed " + errorCode + " " + errorMsg);
        }

        @Override
        public void onNextError(int errorCode, String errorMsg) {
            calls.add("next " + errorCode + " " + errorMsg);
        }
    }

    /**
     * Asserts exactly one callback fired before returning it.
     */
    private static String single(String json) {
        Calls calls = new Calls();
        BaseHttpResult<Object> result = new Gson().fromJson(json, new TypeToken<BaseHttpResult<Object>>() {
        }.getType());
        Flowable.just(result).subscribe(RxHttpResult.subscriberResponse(calls));
        assertEquals(1, calls.calls.size());
        return calls.calls.get(0);
    }

    /**
     * Flowable.error skips onNext and goes straight to the subscriber's error handling.
     */
    private static String singleError(Throwable t) {
        Calls calls = new Calls();
        Flowable.<BaseHttpResult<Object>>error(t).subscribe(RxHttpResult.subscriberResponse(calls));
        return calls.calls.get(0);
    }

    private static String page(String json) {
        Calls calls = new Calls();
        BaseHttpResult<BaseListResp<Object>> result = new Gson().fromJson(json,
                new TypeToken<BaseHttpResult<BaseListResp<Object>>>() {
                }.getType());
        Flowable.just(result).subscribe(RxHttpResult.subscriberResponseWithPage(calls));
        return calls.calls.get(0);
    }

    @Test
    public void envelopes() {
        // SUCCESS is replaced by 成功 as the tip, while any other message, such as 已保存, passes
        // through unchanged.
        assertEquals("ok abc 成功", single("{\"code\":0,\"message\":\"SUCCESS\",\"data\":\"abc\"}"));
        assertEquals("ok abc 已保存", single("{\"code\":0,\"message\":\"已保存\",\"data\":\"abc\"}"));
        // an empty list is no success; "SUCCESS" is not shown as an error text
        assertEquals("failed -1 ", single("{\"code\":0,\"message\":\"SUCCESS\",\"data\":[]}"));
        assertEquals("failed -1 无数据", single("{\"code\":0,\"message\":\"无数据\",\"data\":[]}"));
        // A non-zero code in the envelope fails with -1 and keeps the server's message.
        assertEquals("failed -1 参数错误", single("{\"code\":500,\"message\":\"参数错误\",\"data\":null}"));
    }

    @Test
    public void aMissingMessageStillReachesTheCallback() {
        // A missing message arrives as null in either callback; it is neither replaced nor turned
        // into an error.
        assertEquals("ok abc null", single("{\"code\":0,\"data\":\"abc\"}"));
        assertEquals("failed -1 null", single("{\"code\":0,\"data\":[]}"));
        assertEquals("page 1 1 null", page("{\"code\":0,\"data\":{\"records\":[{\"id\":1}],\"total\":1}}"));
    }

    @Test
    public void pages() {
        // The totalCount of 12 comes from total, and the data size of 1 from records, not from the
        // page size of 10.
        assertEquals("page 12 1 成功", page("{\"code\":0,\"message\":\"SUCCESS\",\"data\":"
                + "{\"records\":[{\"id\":1}],\"total\":12,\"current\":1,\"size\":10}}"));
        // a page without records tells "no data" (-2) from an error (-1)
        assertEquals("failed -2 ", page("{\"code\":0,\"message\":\"SUCCESS\",\"data\":{\"records\":[],\"total\":0}}"));
        assertEquals("failed -1 错误", page("{\"code\":4006,\"message\":\"错误\",\"data\":null}"));
    }

    @Test
    public void serverCodes() {
        // These codes keep their own value and go to onNextError.
        for (int code : new int[]{4001, 4003, 4005, 4100}) {
            assertEquals("next " + code + " m", singleError(new ApiException(code, "m")));
        }
        assertEquals("failed 4006 m", singleError(new ApiException(4006, "m")));
        // Codes outside the listed ones, such as 5000, collapse to -1.
        assertEquals("failed -1 m", singleError(new ApiException(5000, "m")));
        // A connection failure becomes -1 with a fixed network message.
        assertEquals("failed -1 无法连接到服务器，请检查手机网络是否畅通", singleError(new java.net.ConnectException()));
    }
}
