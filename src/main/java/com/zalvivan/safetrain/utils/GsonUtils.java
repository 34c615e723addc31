/*
 * Shares one lazily created Gson and offers a class-typed parse that returns null on malformed
 * JSON instead of throwing.
 */
package com.zalvivan.safetrain.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 全局共用的 Gson
 */
public class GsonUtils {

    private static Gson sGson;

    private GsonUtils() {
    }

    public static Gson getInstance() {
        // Created on first use and then reused by every caller, including DataUtils.getList.
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }

    /**
     * 文本转成该类型；不是该类型的 JSON（如网址、普通文字）时为 null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return getInstance().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
