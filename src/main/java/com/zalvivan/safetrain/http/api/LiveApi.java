/*
 * Declares the Retrofit endpoints for live streaming and the question-and-answer area. The live
 * group fetches a user signature for a given userSn, in an app and a web variant under the basics
 * path. It also starts and ends a stream, lists streams and teachers, checks a stream password,
 * and reads or updates viewer counts and watch time. The Q&A group lists sections, questions and
 * answers, adds, edits, adopts and deletes answers, records or cancels agree/oppose views, and
 * reads the score balance. Every method sends the Authorization token and returns a cold Flowable
 * of BaseHttpResult.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.live.bean.LiveBean;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.ui.live.bean.TeacherBean;
import com.zalvivan.safetrain.ui.mutual.model.AnswerCenterListBean;
import com.zalvivan.safetrain.ui.mutual.model.AnswerListBean;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;
import com.zalvivan.safetrain.ui.mutual.model.MeAnswerBean;
import com.zalvivan.safetrain.ui.mutual.model.QuestionDetailsBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative and mix the basics and learn prefixes against one base URL. Several calls
 * differ only in path: addYesOrNo and getYesOrNo both send id and view as query parameters, and
 * the two user-signature calls both send userSn. starLive passes the stream id in the query
 * string, while stopLive takes a RequestBody. updateUserCount sends an int userCount, which
 * Retrofit writes as its decimal string. Many of the calls that change state reply with a bare
 * String rather than a bean.
 */
public interface LiveApi {
    //获取直播配置sign
    String GET_LIVE_USERSIG = "basics/cos/genUserSig";

    //获取直播sign-webuserSig
    String GET_WEB_LIVE_USERSIG = "basics/cos/genUserSigWeb";

    //开直播
    String STAR_LIVE = "learn/live/start";
    //结束直播
    String STOP_LIVE = "learn/live/end";
    //查询直播列表
    String GET_LIVE_APP_LIST = "learn/live/appList";
    //查询我的直播列表
    String GET_LIVE_MY_APP_LIST = "learn/live/myList";
    //查询直播详情
    String GET_LIVE_DETAILS = "learn/live/detail";
    //查询直播人数
    String GET_LIVE_USER_COUNT = "learn/live/getUserCount";
    //更新直播人数
    String GET_LIVE_USER_UPDATE = "learn/live/userChange";
    //添加直播实时信息
    String GET_LIVE_USER_ADD = "learn/liveUserRecord/add";
    //更新直播用户直播时间
    String UPDATE_LIVE_TIME = "learn/live/updateTimeLength";
    //获取直播老师
    String GET_LIVE_TEACHER = "basics/users/allUserByUnitSn";
    //检测直播密码
    String GET_LIVE_CHECK = "learn/live/check";

    //查询问答列表
    String GET_ANSWER_CENTER_LIST = "learn/qaQuestion/appList";
    //查询我的问题
    String GET_MY_QUESTION_LIST = "learn/qaQuestion/myList";
    //查询用户积分
    String GET_ANSWER_TOTAL_SCORE = "learn/scoreOrderForGoods/scoreBalance";
    //问题详情
    String GET_QUESTION_DETAILS = "learn/qaQuestion/detail";
    //添加新问题
    String ADD_QUESTION_ANSWER = "learn/qaQuestion/add";
    //问答sec
    String GET_ANSWER_TABLE_COUNT = "learn/qaSection/appList";
    //回答列表
    String GET_QA_ANSWER_APP_LIST = "learn/qaAnswer/appList";
    //新增回答
    String ADD_ANSWER = "learn/qaAnswer/add";
    //我的回答列表
    String  ME_ANSWER_LIST="learn/qaAnswer/myAnswerList";
    //回答删除
    String  DELETE_MY_ANSWER="learn/qaAnswer/delete";
    //回答详情
    String  GET_ANSWER_DETAILS="learn/qaAnswer/detail";
    //采纳回答
    String  ADOPT_ANSWER="learn/qaAnswer/adopt";
    //取消点赞或踩
    String  GET_YES_OR_NO="learn/qaAnswerView/cancelAgreeOrOppose";
    //增加点赞或踩
    String  ADD_YES_OR_NO="learn/qaAnswerView/agreeOrOppose";
    //编辑回答
    String  EDIT_ANSWER="learn/qaAnswer/edit";
    //我的问答表回答列表
    String  GET_MY_QUESTION_ANSWER_LIST="learn/qaAnswer/myQuestionAnswerList";


    // 获取直播配置sign
    @GET(LiveApi.GET_LIVE_USERSIG)
    Flowable<BaseHttpResult<String>> getLiveUserSig(@Header("Authorization") String token,
                                                    @Query("userSn") String userSn);

    // 获取web直播配置sign
    @GET(LiveApi.GET_WEB_LIVE_USERSIG)
    Flowable<BaseHttpResult<String>> getWebLiveUserSig(@Header("Authorization") String token,
                                                    @Query("userSn") String userSn);

    //查询问答分区列表
    @GET(LiveApi.GET_ANSWER_TABLE_COUNT)
    Flowable<BaseHttpResult<List<AnswerTableBean>>> getAnswerTableCount(@Header("Authorization") String token);

    //查询用户积分
    @GET(LiveApi.GET_ANSWER_TOTAL_SCORE)
    Flowable<BaseHttpResult<String>> getTotalScore(@Header("Authorization") String token);

    //回答完成采纳
    @POST(LiveApi.ADOPT_ANSWER)
    Flowable<BaseHttpResult<String>> adoptAnswer(@Header("Authorization") String token,
                                                         @Body RequestBody requestBody);

    //增加点赞或踩
    @GET(LiveApi.ADD_YES_OR_NO)
    Flowable<BaseHttpResult<String>> addYesOrNo(@Header("Authorization") String token,
                                                 @Query("id") String id,
                                                @Query("view") String view);

    //取消点赞或踩
    @GET(LiveApi.GET_YES_OR_NO)
    Flowable<BaseHttpResult<String>> getYesOrNo(@Header("Authorization") String token,
                                                @Query("id") String id,
                                                @Query("view") String view);


    //查询问答中心列表
    @POST(LiveApi.GET_ANSWER_CENTER_LIST)
    Flowable<BaseHttpResult<BaseListResp<AnswerCenterListBean>>> getAnswerCenterList(@Header("Authorization") String token,
                                                                                     @Body RequestBody requestBody);

    //查询我的问题
    @POST(LiveApi.GET_MY_QUESTION_LIST)
    Flowable<BaseHttpResult<BaseListResp<AnswerCenterListBean>>> getMyQuestionList(@Header("Authorization") String token,
                                                                                   @Body RequestBody requestBody);

    //查询我的问题表回答列表
    @POST(LiveApi.GET_MY_QUESTION_ANSWER_LIST)
    Flowable<BaseHttpResult<BaseListResp<AnswerListBean>>> getMyQuestionAnswerList(@Header("Authorization") String token,
                                                                                   @Body RequestBody requestBody);

    //添加新问题
    @POST(LiveApi.ADD_QUESTION_ANSWER)
    Flowable<BaseHttpResult<String>> addQuestion(@Header("Authorization") String token,
                                                 @Body RequestBody requestBody);

    //查询问答详情
    @GET(LiveApi.GET_QUESTION_DETAILS)
    Flowable<BaseHttpResult<QuestionDetailsBean>> getQuestionDetails(@Header("Authorization") String token,
                                                                     @Query("id") String id);

    //回答列表
    @POST(LiveApi.GET_QA_ANSWER_APP_LIST)
    Flowable<BaseHttpResult<BaseListResp<AnswerListBean>>> getQuestionAnswerList(@Header("Authorization") String token,
                                                                                 @Body RequestBody requestBody);

    //回答新增
    @POST(LiveApi.ADD_ANSWER)
    Flowable<BaseHttpResult<String>> addAnswer(@Header("Authorization") String token,
                                               @Body RequestBody requestBody);
    //编辑回答
    @POST(LiveApi.EDIT_ANSWER)
    Flowable<BaseHttpResult<String>> editAnswer(@Header("Authorization") String token,
                                               @Body RequestBody requestBody);


    //查询我的回答
    @POST(LiveApi.ME_ANSWER_LIST)
    Flowable<BaseHttpResult<BaseListResp<MeAnswerBean>>> getMeAnswerList(@Header("Authorization") String token,
                                                                         @Body RequestBody requestBody);
    //删除我的回答
    @POST(LiveApi.DELETE_MY_ANSWER)
    Flowable<BaseHttpResult<String>> deleteMyAnswer(@Header("Authorization") String token,
                                                    @Query("id") String id,
                                                    @Query("state") String state);

    //查询回答详情
    @GET(LiveApi.GET_ANSWER_DETAILS)
    Flowable<BaseHttpResult<AnswerListBean>> getAnswerDetails(@Header("Authorization") String token,
                                                    @Query("id") String id);


    //查询直播列表
    @POST(LiveApi.GET_LIVE_APP_LIST)
    Flowable<BaseHttpResult<BaseListResp<LiveBean>>> getLiveList(@Header("Authorization") String token,
                                                                 @Body RequestBody requestBody);
    //查询我的直播列表
    @POST(LiveApi.GET_LIVE_MY_APP_LIST)
    Flowable<BaseHttpResult<BaseListResp<LiveBean>>> getMyLiveList(@Header("Authorization") String token,
                                                                   @Body RequestBody requestBody);
    //查询直播详情
    @GET(LiveApi.GET_LIVE_DETAILS)
    Flowable<BaseHttpResult<LiveDetailsBean>> getLiveDetails(@Header("Authorization") String token,
                                                             @Query("id") String id);

    //获取直播老师
    @GET(LiveApi.GET_LIVE_TEACHER)
    Flowable<BaseHttpResult<List<TeacherBean>>> getLiveTeacher(@Header("Authorization") String token,
                                                               @Query("departmentSn") String departmentSn);

    //增加直播人数信息
    @POST(LiveApi.GET_LIVE_USER_ADD)
    Flowable<BaseHttpResult<String>> addUserRecord(@Header("Authorization") String token,
                                                   @Body RequestBody requestBody);

    //检测直播密码
    @GET(LiveApi.GET_LIVE_CHECK)
    Flowable<BaseHttpResult<String>> checkLive(@Header("Authorization") String token,
                                               @Query("id") String id);

    //查询直播人数
    @GET(LiveApi.GET_LIVE_USER_COUNT)
    Flowable<BaseHttpResult<String>> getUserCount(@Header("Authorization") String token,
                                                  @Query("id") String id);

    //更新直播人数
    @GET(LiveApi.GET_LIVE_USER_UPDATE)
    Flowable<BaseHttpResult<String>> updateUserCount(@Header("Authorization") String token,
                                                     @Query("id") String id,
                                                     @Query("userCount") int userCount);

    //更新直播时间
    @POST(LiveApi.UPDATE_LIVE_TIME)
    Flowable<BaseHttpResult<String>> updateLiveTime(@Header("Authorization") String token,
                                                    @Body RequestBody requestBody);

    //开直播
    @POST(LiveApi.STAR_LIVE)
    Flowable<BaseHttpResult<String>> starLive(@Header("Authorization") String token,
                                              @Query("id") String id);

    //结束直播状态
    @POST(LiveApi.STOP_LIVE)
    Flowable<BaseHttpResult<String>> stopLive(@Header("Authorization") String token,
                                              @Body RequestBody requestBody);

}
