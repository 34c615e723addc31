/*
 * Fetches whatever URL is passed per call and returns the raw body through a plain Retrofit Call.
 */
package com.dev.safetrain.http.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 文件下载
 */
public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
