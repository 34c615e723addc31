/*
 * Runs JSON bodies through the converter that CustomGsonConverterFactory builds. A non-zero code
 * with another message is thrown as an ApiException carrying that code and message. A zero code,
 * or a non-zero code with the message SUCCESS, comes back as a parsed BaseHttpResult, including
 * nested page types.
 */
package com.zalvivan.safetrain.http.resp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

public class CustomGsonConverterFactoryTest {

    /**
     * Builds a response converter with no annotations and a null Retrofit instance, which these
     * conversions run without, then wraps the JSON as an application/json body.
     */
    private static Object convert(Type type, String json) throws java.lang.Exception {
        return CustomGsonConverterFactory.create().responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument String, which a plain class
     * literal would lose.
     */
    private static final Type STRING_RESULT = new TypeToken<BaseHttpResult<String>>() {
    }.getType();

    @Test
    public void nonZeroCodesBecomeApiExceptionsWithThatCode() throws java.lang.Exception {
        for (int code : new int[]{4001, 4006, 500}) {
            try {
                convert(STRING_RESULT, "{\"code\":" + code + ",\"message\":\"登录已失效\",\"data\":null}");
                // fail throws an AssertionError, which the catch below does not take, so a body
                // that converts without throwing still fails the test.
                fail("code " + code + " passed");
            } catch (ApiException e) {
                assertEquals(code, e.getmErrorCode());
                assertEquals("登录已失效", e.getMessage());
            }
        }
    }

    @Test
    public void successEnvelopesAreParsed() throws java.lang.Exception {
        BaseHttpResult<?> ok = (BaseHttpResult<?>) convert(STRING_RESULT, "{\"code\":0,\"message\":\"SUCCESS\",\"data\":\"token\"}");
        assertEquals("token", ok.getData());
        // a non-zero code with the message SUCCESS reaches RxHttpResult, which counts it as success
        BaseHttpResult<?> odd = (BaseHttpResult<?>) convert(STRING_RESULT, "{\"code\":1,\"message\":\"SUCCESS\",\"data\":\"x\"}");
        // isCode returns the raw code, here 1, left untouched by the converter.
        assertEquals(1, odd.isCode());
        BaseHttpResult<BaseListResp<Object>> page = (BaseHttpResult<BaseListResp<Object>>) convert(
                new TypeToken<BaseHttpResult<BaseListResp<Object>>>() {
                }.getType(), "{\"code\":0,\"message\":\"SUCCESS\",\"data\":{\"records\":[1,2],\"total\":2}}");
        // records is read as a list, so its two items survive the nested generic type.
        assertEquals(2, page.getData().getRecords().size());
    }
}
