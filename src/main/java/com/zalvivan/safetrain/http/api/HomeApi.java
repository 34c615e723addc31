/*
 * Declares the Retrofit calls behind the home screen: banner adverts, notices, the user's common
 * modules and article channels, message and task counts, the mail list and the unit permission
 * set. Every call except the logged-out banner request carries the login token in the
 * Authorization header. Each call emits one BaseHttpResult through an RxJava Flowable. Reads
 * mostly use GET with optional query parameters. Additions, deletions and some lists are POSTed
 * with a RequestBody built by the caller, or with nothing besides the token.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;
import com.zalvivan.safetrain.ui.Home.bean.HomeBannerBen;
import com.zalvivan.safetrain.ui.Home.bean.MessageRecordBean;
import com.zalvivan.safetrain.ui.Home.bean.MsgDetailBean;
import com.zalvivan.safetrain.ui.Home.bean.NoticeBean;
import com.zalvivan.safetrain.ui.Home.bean.PushMessageStatisticsBean;
import com.zalvivan.safetrain.ui.Home.bean.PushMsgListBean;
import com.zalvivan.safetrain.ui.Home.channel.bean.ArticleCategory;
import com.zalvivan.safetrain.ui.mail.bean.UserMail;
import com.zalvivan.safetrain.ui.mail.bean.WorkPermissionModel;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页相关接口
 */

public interface HomeApi {
    /**
     * LIST_APP and LIST_NO_TOKEN_APP both decode into a List of HomeBannerBen. The method bound to
     * the second takes no Authorization parameter at all, so it can be called when no token is
     * held.
     */
    String LIST_APP = "learn/advertisement/listAppUnit";
    String LIST_NO_TOKEN_APP = "learn/advertisement/listAppWhite";
    /**
     * The notice list is a POST whose RequestBody carries the caller's paging and filters, and it
     * returns a paged BaseListResp. The single notice is fetched by GET with an id query.
     */
    String NOTICE_LIST = "learn/notice/appList";
    /**
     * The permission set is requested per unit through the unitSn query parameter and decodes into
     * WorkPermissionModel.
     */
    String GET_WORK_PERMISSION = "learn/unitPermissionSet/detail";
    /**
     * Common modules are read with a token-only GET. The add and delete paths both send a
     * RequestBody, so the caller decides its content and media type.
     */
    String GET_COMMON_MODULE = "learn/userCommonModule/getList";
    String ADD_COMMON_MODULE = "learn/userCommonModule/add";
    String DELETE_COMMON_MODULE = "learn/userCommonModule/delete";
    String NOTICE_DETAIL = "learn/notice/detail";
    /**
     * The mail list is POSTed with no body argument, so the token header is its only input.
     */
    String GET_MAIL_LIST = "learn/userMail/List";
    /**
     * The tencentMessageRecord paths share one prefix. List and detail are POSTed, while top and
     * the three count paths are GETs with only the token. All three count calls decode into the
     * same MessageRecordBean.
     */
    String MESSAGE_LIST = "learn/tencentMessageRecord/list";
    String MESSAGE_LIST_DETAIL = "learn/tencentMessageRecord/detail";
    String TECENT_MESSAGE_APP = "learn/tencentMessageRecord/top";
    String TECENT_TASK_APP = "learn/tencentMessageRecord/count";
    String TRAIN_TASK_APP = "learn/tencentMessageRecord/trainCount";
    String EXAM_TASK_APP = "learn/tencentMessageRecord/examPaperCount";
    /**
     * Reading channels filters by a type query parameter, while saving the channel choice POSTs a
     * body to the add path.
     */
    String HOME_UPDATE_MENU = "learn/userArticleCategory/getList";
    String PUT_ATRICLE_VIDEO_MENU = "learn/userArticleCategory/add";

    /**
     * 消息任务统计
     */
    @GET(TECENT_TASK_APP)
    Flowable<BaseHttpResult<MessageRecordBean>> getMessageApp(@Header("Authorization") String token);

    /**
     * 考试任务统计
     */
    @GET(EXAM_TASK_APP)
    Flowable<BaseHttpResult<MessageRecordBean>> getExamCountApp(@Header("Authorization") String token);

    /**
     * 培训任务统计
     */
    @GET(TRAIN_TASK_APP)
    Flowable<BaseHttpResult<MessageRecordBean>> getTrainCount(@Header("Authorization") String token);

    /**
     * 修改首页频道
     */
    @POST(PUT_ATRICLE_VIDEO_MENU)
    Flowable<BaseHttpResult<String>> putArtivleChannel(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取首页频道
     */
    @GET(HOME_UPDATE_MENU)
    Flowable<BaseHttpResult<List<ArticleCategory>>> getUpdateMenuList(@Header("Authorization") String token,
                                                                      @Query("type") String type);

    /**
     * 获取消息详情
     */
    @POST(MESSAGE_LIST_DETAIL)
    Flowable<BaseHttpResult<MsgDetailBean>> getMessageRecordsDetail(@Header("Authorization") String token,
                                                                    @Body RequestBody body);

    /**
     * 获取腾讯消息记录列表
     */
    @POST(MESSAGE_LIST)
    Flowable<BaseHttpResult<List<PushMsgListBean>>> getMessageList(@Header("Authorization") String token);

    /**
     * 腾讯消息统计
     */
    @GET(TECENT_MESSAGE_APP)
    Flowable<BaseHttpResult<PushMessageStatisticsBean>> getTecentMessageApp(@Header("Authorization") String token);


    /**
     * 获取我的消息列表
     */
    @POST(GET_MAIL_LIST)
    Flowable<BaseHttpResult<List<UserMail>>> getmailList(@Header("Authorization") String token);


    /**
     * 获取用户常用模块
     */
    @GET(GET_COMMON_MODULE)
    Flowable<BaseHttpResult<List<CommonModuleBean>>> getUserCommonModule(@Header("Authorization") String token);


    /**
     * 增加用户常用模块
     */
    @POST(ADD_COMMON_MODULE)
    Flowable<BaseHttpResult<String>> addUserCommonModule(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 删除用户常用模块
     */
    @POST(DELETE_COMMON_MODULE)
    Flowable<BaseHttpResult<String>> deleteUserCommonModule(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 获取首页轮播图广告
     */
    @GET(value = LIST_APP)
    Flowable<BaseHttpResult<List<HomeBannerBen>>> getListApp(@Header("Authorization") String token);

    /**
     * 未登录时获取首页轮播图广告
     */
    @GET(value = LIST_NO_TOKEN_APP)
    Flowable<BaseHttpResult<List<HomeBannerBen>>> getNoTokenListApp();

    /**
     * 获取公告列表
     */

    @POST(NOTICE_LIST)
    Flowable<BaseHttpResult<BaseListResp<NoticeBean>>> getNoticeList(@Header("Authorization") String token,
                                                                     @Body RequestBody body);

    /**
     * 获取公告信息
     */
    @GET(NOTICE_DETAIL)
    Flowable<BaseHttpResult<NoticeBean>> getNoticeDetail(@Header("Authorization") String token,
                                                         @Query("id") String id);


    /**
     * 获取登录用户的权限集（用户权限汇总）
     */
    @GET(GET_WORK_PERMISSION)
    Flowable<BaseHttpResult<WorkPermissionModel>> getWorkPermission(@Header("Authorization") String token, @Query("unitSn") String unitSn);


}
