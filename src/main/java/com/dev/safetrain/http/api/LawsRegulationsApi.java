/*
 * Retrofit service for courseware detail and the legislation list and detail, each sending the
 * Authorization header and returning an RxJava Flowable of BaseHttpResult.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.http.resp.BaseListResp;
import com.dev.safetrain.ui.Home.bean.CoursewareDetailBean;
import com.dev.safetrain.ui.Home.bean.LegislationBean;
import com.dev.safetrain.ui.Home.bean.LegislationDetailBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LawsRegulationsApi {
    String COURSEWARE_DETAIL = "learn/courseware/detail";
    /**
     * The list is posted with a caller-built RequestBody and paged through BaseListResp.
     */
    String LEGISLATION_LIST = "learn/legislation/enableList";
    /**
     * Detail lookups here, like COURSEWARE_DETAIL, are GET requests with a single id query, which
     * Retrofit omits if null.
     */
    String LEGISLATION_DETAIL = "learn/legislation/selectById";

    /**
     * 课件详情查询
     */
    @GET(COURSEWARE_DETAIL)
    Flowable<BaseHttpResult<CoursewareDetailBean>> getCoursewareDetail(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * 法律法规列表查询
     */
    @POST(LEGISLATION_LIST)
    Flowable<BaseHttpResult<BaseListResp<LegislationBean>>> getLegislationList(@Header("Authorization") String authorization, @Body RequestBody body);


    /**
     * 查询法律法规详情
     */
    @GET(LEGISLATION_DETAIL)
    Flowable<BaseHttpResult<LegislationDetailBean>> getLegislationDetail(@Header("Authorization") String authorization, @Query("id") String id);
}
