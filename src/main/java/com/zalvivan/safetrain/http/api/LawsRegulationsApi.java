/*
 * Declares the Retrofit endpoints for the regulation and knowledge libraries, document types,
 * industry standards, courseware detail and knowledge reading points. List calls POST a
 * caller-built RequestBody and return a BaseListResp page, while detail calls GET by id. Every
 * method takes the Authorization token and returns a cold Flowable of BaseHttpResult.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.Home.bean.CoursewareDetailBean;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;
import com.zalvivan.safetrain.ui.Home.bean.LegislationDetailBean;
import com.zalvivan.safetrain.ui.Home.industry.model.InsduryStandardBean;
import com.zalvivan.safetrain.ui.knowledge.bean.KnowledgeWordTypeBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Methods name their paths either through the LawsRegulationsApi qualifier or directly. Both forms
 * refer to the same compile-time constants.
 */
public interface LawsRegulationsApi {
    //法律列表
    String LEGISLATION_LIST = "learn/legislation/enableList";
    /**
     * getKnowledgeList returns LegislationBean pages, the same item type as LEGISLATION_LIST, so
     * both lists share one model.
     */
    String KNOWLEDGE_LIST = "learn/legislation/appList";
    String COURSEWARE_DETAIL = "learn/courseware/detail";
    /**
     * addKnowledge posts a RequestBody here and gets back only a String payload.
     */
    String KNOWLEDGE_READ_SCORE = "learn/integrationUserRecord/addKnowledge";
    String LEGISLATION_DETAIL = "learn/legislation/selectById";
    /**
     * The industry-standard list and its detail both use InsduryStandardBean, once as page items
     * and once as the single result.
     */
    String INDUSTRY_STANDARD = "learn/tradeStandard/list";
    String INDUSTRY_STANDARD_DETAIL = "learn/tradeStandard/detail";
    /**
     * getKnowledgeWordTypeList posts here and receives a page of KnowledgeWordTypeBean.
     */
    String KNOWLEDGE_WORD_TYPE_LIST = "learn/documentType/enableList";

    //新版知识库列表
    @POST(LawsRegulationsApi.KNOWLEDGE_LIST)
    Flowable<BaseHttpResult<BaseListResp<LegislationBean>>> getKnowledgeList(@Header("Authorization") String token,
                                                                             @Body RequestBody requestBody);

    //法规文件分类列表
    @POST(LawsRegulationsApi.KNOWLEDGE_WORD_TYPE_LIST)
    Flowable<BaseHttpResult<BaseListResp<KnowledgeWordTypeBean>>> getKnowledgeWordTypeList(@Header("Authorization") String token,
                                                                                           @Body RequestBody requestBody);

    //获取法规库
    @POST(LawsRegulationsApi.LEGISLATION_LIST)
    Flowable<BaseHttpResult<BaseListResp<LegislationBean>>> getLegislationList(@Header("Authorization") String token,
                                                                               @Body RequestBody requestBody);

    //获取法规库详情
    @GET(LawsRegulationsApi.LEGISLATION_DETAIL)
    Flowable<BaseHttpResult<LegislationDetailBean>> getLegislationDetail(@Header("Authorization") String token,
                                                                         @Query("id") String id);

    //企标详情
    @GET(INDUSTRY_STANDARD_DETAIL)
    Flowable<BaseHttpResult<InsduryStandardBean>> getIndustryDetail(@Header("Authorization") String token,
                                                                    @Query("id") String id);

    //企标列表
    @POST(INDUSTRY_STANDARD)
    Flowable<BaseHttpResult<BaseListResp<InsduryStandardBean>>> getIndustryList(@Header("Authorization") String token,
                                                                                @Body RequestBody requestBody);

    //知识库课件详情
    @GET(COURSEWARE_DETAIL)
    Flowable<BaseHttpResult<CoursewareDetailBean>> getCoursewareDetail(@Header("Authorization") String token,
                                                                       @Query("id") String id);

    //知识库积分
    @POST(KNOWLEDGE_READ_SCORE)
    Flowable<BaseHttpResult<String>> addKnowledge(@Header("Authorization") String token,
                                                  @Body RequestBody requestBody);

}
