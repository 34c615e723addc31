/*
 * Declares the Retrofit endpoints for learning articles, VR and video content, columns, likes,
 * comments, reading-time points, monthly point detail and rankings. Each method returns a cold
 * RxJava Flowable that sends its request only when subscribed. The reply is parsed into a
 * BaseHttpResult that wraps a single bean, a List, a BaseListResp page or a bare String. Callers
 * pass the login token on each call as the Authorization header, and the no-token methods take no
 * token argument at all. List queries take a RequestBody built by the caller, while detail, like
 * and delete calls carry an id in the query string.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.article.bean.ColumnBean;
import com.zalvivan.safetrain.ui.Integral.bean.IntegralBean;
import com.zalvivan.safetrain.ui.Integral.bean.MonthDetailBean;
import com.zalvivan.safetrain.ui.Integral.bean.MonthDetailListBean;
import com.zalvivan.safetrain.ui.Integral.bean.RankPersonBean;
import com.zalvivan.safetrain.ui.Integral.bean.VideoListBean;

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
 * Retrofit builds the implementation from these annotations. The path constants have no leading
 * slash, so they resolve relative to the base URL set on the Retrofit instance.
 */
public interface IntegralApi {
    /**
     * Interface fields are implicitly public static final, which is what lets these strings serve
     * as annotation values. getArticleList posts a RequestBody here and receives a BaseListResp
     * page of ArticleBean.
     */
    String ARTICLE_LIST = "learn/article/appList";//文章列表-公开课
    /**
     * Read by getArticleTrainDetail as a GET with only the id query parameter, unlike
     * ARTICLE_DETAIL, which also sends trainId.
     */
    String ARTICLE_TRAIN_DETAIL = "learn/article/trainAppDetail";//文章详情-培训资料
    String ARTICLE_DETAIL = "learn/article/appDetail";//文章详情
    /**
     * VR_LIST and POST_ARTICLE_LIST return the same ArticleBean page type as ARTICLE_LIST, so
     * results from all three share one item model.
     */
    String VR_LIST = "learn/article/appVRList";//vr列表
    String POST_ARTICLE_LIST = "learn/article/appPostList";//岗位标准列表
    /**
     * Used by getNoTokenPublicList, which takes no token argument and so adds no Authorization
     * header of its own.
     */
    String NO_TOKEN_PUBLIC_LIST = "learn/article/noTokenAppOpenList";//公开课-无token
    String NO_TOKEN_VR_LIST = "learn/article/noTokenAppList";//vr-无token
    /**
     * getVrDetail sends the token, while the no-token detail path below is reached through
     * getNoTokenVrDetail with the id alone.
     */
    String VR_ARTICLE_DETAIL = "learn/article/appVRDetail";//vr详情
    String VR_ARTICLE_DETAIL_NO_TOKEN = "learn/article/noTokenAppDetail";//vr详情-无token
    /**
     * Target of postIntergralReadRecord, whose reply is mapped to a plain String rather than a
     * bean.
     */
    String TRAINUSER_RECORD_SUBMIT = "learn/integrationUserRecord/addArticleIntegrationNew";//字号调整和退出页面调用接口，上传时间，完读，计算积分
    /**
     * getColumnList POSTs here with type in the query string and only the token header, so the
     * request carries an empty body.
     */
    String ARTICLECATEGORY_LIST = "learn/articleCategory/loveList";//栏目列表
    /**
     * getNewColumnList reaches this path with a caller-built RequestBody instead of a query
     * parameter. Both column calls return a plain List of ColumnBean, not a page.
     */
    String NEW_ARTICLECATEGORY_LIST = "learn/articleCategory/getFavoriteList";//栏目列表
    /**
     * Paged with VideoListBean items, a different model from the ArticleBean pages above.
     */
    String VIDEO_LIST = "learn/article/appVideoList";//视频列表
    /**
     * The add and delete pair are both POSTs that carry only the id query parameter. Which of the
     * two is called decides whether the like is recorded or removed.
     */
    String ARTICLE_VIDEO_LIKE_ADD = "learn/articleLikeRecord/add";//视频点赞添加
    String ARTICLE_VIDEO_LIKE_DELETE = "learn/articleLikeRecord/deleted";//视频点赞删除
    /**
     * getSelectedCommentList returns a page of the nested ArticleBean.CommentBean.
     * MY_COMMENT_LIST, by contrast, is read by GET and returns a plain List of the same type.
     */
    String SELECTED_COMMENT_LIST = "learn/articleCommentRecord/allPage";//评论信息内容
    String MY_COMMENT_LIST = "learn/articleCommentRecord/getPersonalCommentRecordList";//个人评论记录
    String ADD_MY_COMMENT = "learn/articleCommentRecord/add";//个人评论新增
    String RECORD_LIKE_ADD = "learn/articleCommentLikeRecord/add";//评论点赞添加
    String RECORD_LIKE_DELETE = "learn/articleCommentLikeRecord/deleted";//评论点赞删除
    /**
     * deleteMyComment binds its recordId argument to the query name id.
     */
    String DELETE_MY_COMMENT = "learn/articleCommentRecord/personalDeleted";//删除评论
    /**
     * getIntegrationUserRecord expands its HashMap into query parameters. Retrofit rejects a null
     * key or value in that map with IllegalArgumentException before anything is sent.
     */
    String INTEGRATIONUSERRECORD_LIST = "learn/integrationUserRecord/learningNew";//积分
    /**
     * getDefaultIntegrationUserRecord takes no arguments and returns the same IntegralBean as the
     * token version.
     */
    String NO_TOKEN_INTEGRATIONUSERRECORD_LIST = "learn/integrationUserRecord/noTokenLearning";//积分没token
    /**
     * getHistogramRecord POSTs here with only the token header and receives a MonthDetailBean.
     * MONTHDETAIL_LIST is a GET keyed by a date query string and yields a List of
     * MonthDetailListBean.
     */
    String MONTHDETAIL = "learn/integrationUser/monthDetail";//积分详情
    String MONTHDETAIL_LIST = "learn/integrationUserRecord/detail";//积分详情
    /**
     * Personal and department ranks are both POSTs with a RequestBody, and both yield
     * RankPersonBean pages, so one item type serves both lists.
     */
    String PERSONAL_RANK = "learn/integrationUser/rank";//个人排名前十
    String DEPARTMRENT_RANK = "learn/integrationDepartment/rank";//部门排名前十
    /**
     * getMonthIntegration returns the figure as a String inside BaseHttpResult, so it must be
     * parsed before any arithmetic.
     */
    String ARTICLE_LIST_MONTH_INTEGRATION="learn/integrationUser/getMonthIntegration";//本月积分

    //公开词文章列表
    @POST(ARTICLE_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean>>> getArticleList(@Header("Authorization") String token,
                                                                       @Body RequestBody requestBody);

    //培训考试文章详情
    @GET(ARTICLE_TRAIN_DETAIL)
    Flowable<BaseHttpResult<ArticleBean>> getArticleTrainDetail(@Header("Authorization") String token,
                                                                @Query("id") String id);

    //公开词文章详情
    @GET(ARTICLE_DETAIL)
    Flowable<BaseHttpResult<ArticleBean>> getArticleDetail(@Header("Authorization") String token,
                                                           @Query("id") String id,
                                                           @Query("trainId") String trainId);

    //vr列表
    @POST(VR_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean>>> getVrList(@Header("Authorization") String token,
                                                                  @Body RequestBody requestBody);

    //岗位标准列表
    @POST(POST_ARTICLE_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean>>> getPostArticleList(@Header("Authorization") String token,
                                                                           @Body RequestBody requestBody);

    //公开课-无token
    @POST(NO_TOKEN_PUBLIC_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean>>> getNoTokenPublicList(@Body RequestBody requestBody);

    //vr-无token
    @POST(NO_TOKEN_VR_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean>>> getNoTokenVrList(@Body RequestBody requestBody);

    //vr详情-无token
    @GET(VR_ARTICLE_DETAIL_NO_TOKEN)
    Flowable<BaseHttpResult<ArticleBean>> getNoTokenVrDetail(@Query("id") String id);

    //vr详情
    @GET(VR_ARTICLE_DETAIL)
    Flowable<BaseHttpResult<ArticleBean>> getVrDetail(@Header("Authorization") String token,
                                                      @Query("id") String id);

    //提交用户阅读记录，字号调整
    @POST(TRAINUSER_RECORD_SUBMIT)
    Flowable<BaseHttpResult<String>> postIntergralReadRecord(@Header("Authorization") String token,
                                                             @Body RequestBody requestBody);

    //查询栏目信息
    @POST(ARTICLECATEGORY_LIST)
    Flowable<BaseHttpResult<List<ColumnBean>>> getColumnList(@Header("Authorization") String token,
                                                             @Query("type") String type);

    //查询栏目信息
    @POST(NEW_ARTICLECATEGORY_LIST)
    Flowable<BaseHttpResult<List<ColumnBean>>> getNewColumnList(@Header("Authorization") String token,
                                                                @Body RequestBody requestBody);

    //查询视频列表
    @POST(VIDEO_LIST)
    Flowable<BaseHttpResult<BaseListResp<VideoListBean>>> getVideoList(@Header("Authorization") String token,
                                                                       @Body RequestBody requestBody);

    //文章视频点赞添加
    @POST(ARTICLE_VIDEO_LIKE_ADD)
    Flowable<BaseHttpResult<String>> articleVideoAdd(@Header("Authorization") String token,
                                                     @Query("id") String id);

    //文章视频点赞删除
    @POST(ARTICLE_VIDEO_LIKE_DELETE)
    Flowable<BaseHttpResult<String>> articleVideoDelete(@Header("Authorization") String token,
                                                        @Query("id") String id);

    //评论点赞添加
    @POST(RECORD_LIKE_ADD)
    Flowable<BaseHttpResult<String>> commentGiveAdd(@Header("Authorization") String token,
                                                    @Query("id") String id);

    //评论点赞删除
    @POST(RECORD_LIKE_DELETE)
    Flowable<BaseHttpResult<String>> commentGiveDelete(@Header("Authorization") String token,
                                                       @Query("id") String id);

    /**
     * 评论信息内容
     */
    @POST(SELECTED_COMMENT_LIST)
    Flowable<BaseHttpResult<BaseListResp<ArticleBean.CommentBean>>> getSelectedCommentList(@Header("Authorization") String token, @Body RequestBody requestBody);

    //个人评论记录
    @GET(MY_COMMENT_LIST)
    Flowable<BaseHttpResult<List<ArticleBean.CommentBean>>> getMyCommentList(@Header("Authorization") String token,
                                                                            @Query("id") String id);

    //个人添加评论
    @POST(ADD_MY_COMMENT)
    Flowable<BaseHttpResult<String>> addMyComment(@Header("Authorization") String token,
                                                  @Body RequestBody requestBody);

    //删除个人评论
    @POST(DELETE_MY_COMMENT)
    Flowable<BaseHttpResult<String>> deleteMyComment(@Header("Authorization") String token,
                                                     @Query("id") String recordId);

    //查询积分
    @GET(INTEGRATIONUSERRECORD_LIST)
    Flowable<BaseHttpResult<IntegralBean>> getIntegrationUserRecord(@Header("Authorization") String token,
                                                                    @QueryMap HashMap<String, Object> map);

    //查询积分-无token
    @GET(NO_TOKEN_INTEGRATIONUSERRECORD_LIST)
    Flowable<BaseHttpResult<IntegralBean>> getDefaultIntegrationUserRecord();

    //查询积分详情
    @POST(MONTHDETAIL)
    Flowable<BaseHttpResult<MonthDetailBean>> getHistogramRecord(@Header("Authorization") String token);

    //查询积分详情本月
    @POST(ARTICLE_LIST_MONTH_INTEGRATION)
    Flowable<BaseHttpResult<String>> getMonthIntegration(@Header("Authorization") String token);

    //查询积分详情列表
    @GET(MONTHDETAIL_LIST)
    Flowable<BaseHttpResult<List<MonthDetailListBean>>> getHistogramRecordDetail(@Header("Authorization") String token,
                                                                                 @Query("date") String date);

    //查询个人排名
    @POST(PERSONAL_RANK)
    Flowable<BaseHttpResult<BaseListResp<RankPersonBean>>> getPersonalRank(@Header("Authorization") String token,
                                                                           @Body RequestBody requestBody);

    //查询单位排名
    @POST(DEPARTMRENT_RANK)
    Flowable<BaseHttpResult<BaseListResp<RankPersonBean>>> getDepartmentRank(@Header("Authorization") String token,
                                                                             @Body RequestBody requestBody);


}
