/*
 * Retrofit service for articles and integration: article lists and details, the article category
 * list, the monthly integration value, user record details, personal and department rankings,
 * read-record submission and monthly histogram data. Every call sends the Authorization header and
 * returns an RxJava Flowable of BaseHttpResult. Lists and submissions post caller-built
 * RequestBody objects, detail lookups use single @Query values, and getIntegrationUserRecord
 * passes a HashMap whose entries become query parameters.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.http.resp.BaseListResp;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.ui.Integral.article.bean.ColumnBean;
import com.dev.safetrain.ui.Integral.bean.IntegralBean;
import com.dev.safetrain.ui.Integral.bean.MonthDetailBean;
import com.dev.safetrain.ui.Integral.bean.MonthDetailListBean;
import com.dev.safetrain.ui.Integral.bean.RankPersonBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so they resolve against the base URL's path; as interface fields
 * they are compile-time constants the annotations can use.
 */
public interface IntegralApi {
    /**
     * 获取文章列表
     */
    String ARTICLE_LIST = "learn/article/appList";

    //获取文章详情
    String ARTICLE_DETAIL = "learn/article/appDetail";

    //岗前培训文章详情
    String ARTICLE_TRAIN_DETAIL = "learn/article/trainAppDetail";

    /**
     * Posted with only the header and answered with a plain List of ColumnBean, not a paged list.
     */
    String ARTICLECATEGORY_LIST="learn/articleCategory/getOneList";

    //获取文章积分
    String ARTICLE_LIST_MONTH_INTEGRATION = "learn/integrationUser/getMonthIntegration";

    //充抵积分记录详情
    String INTEGRATIONUSERRECORD_LIST="learn/integrationUserRecord/learning";
    /**
     * 获取个人排名
     */
    String PERSONAL_RANK="learn/integrationUser/rank";
    /**
     * Same RequestBody input and paged ArticleBean output as ARTICLE_LIST, from a different path.
     */
    String POST_ARTICLE_LIST="learn/article/appPostList";
    /**
     * Submission returns only a String result; the caller supplies the whole RequestBody.
     */
    String TRAINUSER_RECORD_SUBMIT="learn/integrationUserRecord/addArticleIntegration";
    /**
     *部门排名
     */
    String DEPARTMRENT_RANK="learn/integrationDepartment/rank";
    /**
     * Posted with nothing beyond the Authorization header.
     */
    String MONTHDETAIL="learn/integrationUser/monthDetail";
    /**
     * Takes one date string as a query parameter, sent unchanged, and returns a plain List of
     * MonthDetailListBean.
     */
    String MONTHDETAIL_LIST="learn/integrationUserRecord/detail";
    //获取文章列表
    @POST(ARTICLE_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean>>> getArticleList(@Header("Authorization") String authorization, @Body RequestBody body);

    //获取文章详情
    @GET(ARTICLE_DETAIL)
    Flowable<BaseHttpResult<ArticleBean>> getArticleDetail(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * 岗前培训文章详情
     */
    @GET(ARTICLE_TRAIN_DETAIL)
    Flowable<BaseHttpResult<ArticleBean>> getArticleTrainDetail(@Header("Authorization") String authorization, @Query("id") String id);

    //获取栏目列表
    @POST(ARTICLECATEGORY_LIST)
    Flowable<BaseHttpResult<List< ColumnBean>>> getColumnList(@Header("Authorization") String authorization);

    //获取文章积分
    @POST(ARTICLE_LIST_MONTH_INTEGRATION)
    Flowable<BaseHttpResult<String>> getMonthIntegration(@Header("Authorization") String authorization);
    //获取充抵积分
    @GET(INTEGRATIONUSERRECORD_LIST)
    Flowable<BaseHttpResult<IntegralBean>> getIntegrationUserRecord(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> hashMap);
    //获取个人排名
    @POST(PERSONAL_RANK)
    Flowable<BaseHttpResult<BaseListResp<RankPersonBean>>> getPersonalRank(@Header("Authorization")String authorization, @Body RequestBody body);
    /**
     * Posted with a RequestBody like getArticleList and answered in the same paged ArticleBean
     * shape.
     */
    @POST(POST_ARTICLE_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean>>>getPostArticleList(@Header("Authorization")String authorization, @Body RequestBody body);
    //提交文章积分
    @POST(TRAINUSER_RECORD_SUBMIT)
    Flowable<BaseHttpResult<String>> postIntergralReadRecord(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * Department ranking reuses RankPersonBean and the same paged wrapper as the personal ranking,
     * from its own path.
     */
    @POST(DEPARTMRENT_RANK)
    Flowable<BaseHttpResult<BaseListResp<RankPersonBean>>> getDepartmentRank(@Header("Authorization")String authorization, @Body RequestBody body);

    //每月积分数据
    @POST(MONTHDETAIL)
    Flowable<BaseHttpResult<MonthDetailBean>> getHistogramRecord(@Header("Authorization")String authorization);
    //每月积分详情
    @GET(MONTHDETAIL_LIST)
    Flowable<BaseHttpResult<List<MonthDetailListBean>>>  getHistogramRecordDetail(@Header("Authorization") String authorization, @Query("date") String date);

}
