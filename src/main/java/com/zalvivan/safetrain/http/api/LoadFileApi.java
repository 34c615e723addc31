/*
 * Downloads a file from a full URL given on each call, returning a raw Retrofit Call.
 */
package com.zalvivan.safetrain.http.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {

    //下载pdf
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
