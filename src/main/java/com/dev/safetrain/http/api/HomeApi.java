/*
 * Retrofit service for message records (list, detail and a top summary), the advertisement list,
 * notices with their detail, and the user's common modules, which can be listed, added and
 * deleted. Every call sends the Authorization header and returns an RxJava Flowable of
 * BaseHttpResult. The message list, advertisements and common modules come back as plain Lists,
 * while the notice list is paged through BaseListResp.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.http.resp.BaseListResp;
import com.dev.safetrain.ui.Home.bean.CommonModuleBean;
import com.dev.safetrain.ui.Home.bean.HomeBannerBen;
import com.dev.safetrain.ui.Home.bean.MsgDetailBean;
import com.dev.safetrain.ui.Home.bean.NoticeBean;
import com.dev.safetrain.ui.Home.bean.PushMessageStatisticsBean;
import com.dev.safetrain.ui.Home.bean.PushMsgListBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so they resolve against the base URL's path; as interface fields
 * they are compile-time constants usable in the annotations.
 */
public interface HomeApi {
    /**
     * Posted with only the Authorization header and no body.
     */
    String MESSAGE_LIST="learn/tencentMessageRecord/list";
    String LIST_APP="learn/advertisement/listApp";
    /**
     * Message detail is a POST with a RequestBody, while the notice detail uses GET with an id
     * query.
     */
    String MESSAGE_LIST_DETAIL="learn/tencentMessageRecord/detail";
    String NOTICE_LIST="learn/notice/list";
    String NOTICE_DETAIL="learn/notice/detail";
    /**
     * Add and delete both post a caller-built RequestBody and return a plain String result; the
     * list call is a GET with only the header.
     */
    String DELETE_COMMON_MODULE="learn/userCommonModule/delete";
    String GET_COMMON_MODULE="learn/userCommonModule/getList";
    String ADD_COMMON_MODULE="learn/userCommonModule/add";
    //根据账号获取消息
    @POST(MESSAGE_LIST)
    Flowable<BaseHttpResult<List<PushMsgListBean>>> getMessageList(@Header("Authorization") String Authorization);

    /**
     * 首页轮播图查询
     */

    @GET(LIST_APP)
    Flowable<BaseHttpResult<List<HomeBannerBen>>> getListApp(@Header("Authorization") String Authorization);

    /**
     * 消息详情查询
     */
    @POST(MESSAGE_LIST_DETAIL)
    Flowable<BaseHttpResult<MsgDetailBean>> getMessageRecordsDetail(@Header("Authorization") String authorization, @Body RequestBody body);


    /**
     * 通知通告列表查询
     */
    @POST(NOTICE_LIST)
    Flowable<BaseHttpResult<BaseListResp<NoticeBean>>> getNoticeList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 通知通告详情
     */
    @GET(NOTICE_DETAIL)
    Flowable<BaseHttpResult<NoticeBean>> getNoticeDetail(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * 通知通告未读消息
     */
    String TECENT_MESSAGE_APP="learn/tencentMessageRecord/top";
    /**
     * TECENT_MESSAGE_APP is declared among the methods, but as an interface field it is still a
     * static constant, so this annotation can use it.
     */
    @GET(TECENT_MESSAGE_APP)
    Flowable<BaseHttpResult<PushMessageStatisticsBean>> getTecentMessageApp(@Header("Authorization") String authorization);


    /**
     * 删除常用模块
     */
    @POST(DELETE_COMMON_MODULE)
    Flowable<BaseHttpResult<String>> deleteUserCommonModule(@Header("Authorization") String Authorization, @Body RequestBody body);


    /**
     * 查询常用模块
     */
    @GET(GET_COMMON_MODULE)
    Flowable<BaseHttpResult<List<CommonModuleBean>>> getUserCommonModule(@Header("Authorization") String Authorization);

    /**
     * 常用模块添加
     */
    @POST(ADD_COMMON_MODULE)
    Flowable<BaseHttpResult<String>> addUserCommonModule(@Header("Authorization") String Authorization, @Body RequestBody body);
}
