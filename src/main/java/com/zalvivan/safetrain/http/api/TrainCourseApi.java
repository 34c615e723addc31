/*
 * Declares the Retrofit endpoints for training courses, course videos and practice, trainee lists
 * and online answering activities. Each method becomes an HTTP call that runs when its returned
 * Flowable is subscribed, and every one takes the Authorization header value from the caller.
 * Results come wrapped in BaseHttpResult, and paged lists are further wrapped in BaseListResp.
 * HttpLayer.getTrainCourseApi creates the proxy from its Retrofit, so these relative paths resolve
 * against that base URL.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.Home.bean.SpecialTrainPresonModel;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.course.model.TrainCourseModel;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoModel;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringModel;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringRankModel;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TrainCourseApi {
    /**
     * Path constants are relative to the base URL and must be compile-time constants because
     * annotation values require it; each sits just above the method that uses it.
     */
    String TRAIN_COURSE_LIST = "learn/courseClass/appList";
    /**
     * The caller's RequestBody is sent as the POST body unchanged; this method takes no query
     * parameters, so any filter or paging fields must be inside that JSON.
     */
    @POST(TRAIN_COURSE_LIST)
    Flowable<BaseHttpResult<BaseListResp<TrainCourseModel>>> getTrainCourseList(@Header("Authorization") String authorization, @Body RequestBody body);

    String TRAIN_COURSE_CARD_LIST = "learn/cardTrain/courseList";
    /**
     * This POST has no body, and paging and the user go in the query string: current=1, size=10
     * and userSn "u1" give learn/cardTrain/courseList?current=1&size=10&userSn=u1.
     */
    @POST(TRAIN_COURSE_CARD_LIST)
    Flowable<BaseHttpResult<BaseListResp<TrainCourseModel>>> getTrainCourseCardTrainList(@Header("Authorization") String authorization, @Query("current") int current, @Query("size") int size, @Query("userSn") String userSn);

    String TRAIN_CARD_COURSE_DETAIL = "learn/cardTrain/courseDetail";
    /**
     * Card-training detail needs both courseClassId and userSn, whereas the plain detail below
     * takes a single id; both parse into TrainCourseDetailModel.
     */
    @GET(TRAIN_CARD_COURSE_DETAIL)
    Flowable<BaseHttpResult<TrainCourseDetailModel>> getCardTrainCourseDetail(@Header("Authorization") String authorization, @Query("courseClassId") String courseClassId, @Query("userSn") String userSn);

    String TRAIN_COURSE_DETAIL = "learn/courseClass/appDetail";
    @GET(TRAIN_COURSE_DETAIL)
    Flowable<BaseHttpResult<TrainCourseDetailModel>> getTrainCourseDetail(@Header("Authorization") String authorization, @Query("id") String id);

    String TRAIN_COURSE_DOSSIER_LIST = "learn/courseClass/dossierListApp";
    @POST(TRAIN_COURSE_DOSSIER_LIST)
    Flowable<BaseHttpResult<BaseListResp<TrainCourseModel>>> getTrainCourseDossierList(@Header("Authorization") String authorization, @Body RequestBody body);

    String TRAIN_COURSE_VIDEO_DETAIL = "learn/courseClass/appVideoDetail";
    @GET(TRAIN_COURSE_VIDEO_DETAIL)
    Flowable<BaseHttpResult<TrainCourseVideoDetailModel>> getTrainCourseVideoDetail(@Header("Authorization") String authorization, @Query("chapterId") String chapterId, @Query("courseId") String courseId, @Query("videoId") String videoId, @Query("courseClassId") String courseClassId);

    String ALIYU_VIDEO_AUTH = "basics/cos/GetVideoPlayAuth";
    @GET(ALIYU_VIDEO_AUTH)
    Flowable<BaseHttpResult<TrainCourseVideoModel>> getVideoAuth(@Header("Authorization") String authorization, @Query("videoId") String videoId);

    String TRAIN_COURSE_PRACTICE_DETAIL = "learn/coursePractice/detail";
    /**
     * The id goes in the query string of a body-less POST, and the result is the
     * CoursePracticeBean nested in TrainCourseVideoDetailModel.
     */
    @POST(TRAIN_COURSE_PRACTICE_DETAIL)
    Flowable<BaseHttpResult<TrainCourseVideoDetailModel.CoursePracticeBean>> getTrainCoursePracticeDetail(@Header("Authorization") String authorization, @Query("id") String id);

    String TRAIN_COURSE_CLASS_SUBMIT = "learn/courseClassUser/submit";
    /**
     * The score is passed as text, so the caller formats it; id 7 and score "90" give a URL ending
     * in ?id=7&score=90.
     */
    @POST(TRAIN_COURSE_CLASS_SUBMIT)
    Flowable<BaseHttpResult<String>> addTrainCourseClassUser(@Header("Authorization") String authorization, @Query("id") String id, @Query("score") String score);

    String TRAIN_COURSE_ADD = "learn/courseClassUserRecord/add";
    @POST(TRAIN_COURSE_ADD)
    Flowable<BaseHttpResult<String>> addTrainCourse(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    // 获取培训人员列表
    String TRAIN_COURSE_PERSON_LIST = "learn/courseClass/userListForAPP";
    @POST(TRAIN_COURSE_PERSON_LIST)
    Flowable<BaseHttpResult<BaseListResp<SpecialTrainPresonModel>>> getTrainCoursePersonList(@Header("Authorization") String authorization, @Body RequestBody body);

    // 获取答题活动列表
    String QUESTION_ANSWERING_LIST = "learn/onlineAnswer/pageApp";
    @POST(QUESTION_ANSWERING_LIST)
    Flowable<BaseHttpResult<BaseListResp<QuestionAnsweringModel>>> getQuestionAnsweringList(@Header("Authorization") String Authorization, @Body RequestBody body);

    // 答题活动详情
    String QUESTION_ANSWERING_DETAIL = "learn/onlineAnswer/detailApp";
    @GET(QUESTION_ANSWERING_DETAIL)
    Flowable<BaseHttpResult<QuestionAnsweringModel>> getQuestionAnsweringDetail(@Header("Authorization") String Authorization, @Query("id") String id);

    // 答题活动排行榜
    String QUESTION_ANSWERING_RANK_LIST = "learn/onlineAnswer/ranking";
    @POST(QUESTION_ANSWERING_RANK_LIST)
    Flowable<BaseHttpResult<BaseListResp<QuestionAnsweringRankModel>>> getQuestionAnsweringRankList(@Header("Authorization") String Authorization, @Body RequestBody body);

    // 获取用户排名信息
    String QUESTION_ANSWERING_RANK_MY= "learn/onlineAnswerUserRecord/my";
    /**
     * The Java parameter is named id, but it is sent under the query name answerId.
     */
    @GET(QUESTION_ANSWERING_RANK_MY)
    Flowable<BaseHttpResult<QuestionAnsweringRankModel>> getQuestionAnsweringMyRank(@Header("Authorization") String Authorization, @Query("answerId") String id);

    // 获取答题列表
    String QUESTION_ANSWERING_ANSWER_LIST = "learn/onlineAnswerQuestion/list";
    /**
     * This call yields a plain List instead of a BaseListResp, so it has no paging wrapper; both
     * arguments go in the query string of a body-less POST.
     */
    @POST(QUESTION_ANSWERING_ANSWER_LIST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getQuestionAnsweringAnswerList(@Header("Authorization") String Authorization, @Query("answerId") String answerId, @Query("questionMethod") String questionMethod);
    // 添加答题
    String QUESTION_ANSWERING_ANSWER_ADD = "learn/onlineAnswerUserRecord/add";
    @POST(QUESTION_ANSWERING_ANSWER_ADD)
    Flowable<BaseHttpResult<String>> addActivityAnswer(@Header("Authorization") String Authorization, @Body RequestBody body);

    /******************************* 保利威视 ****************************/
    String POLY_VIDEO_AUTH = "basics/cos/getSdk";
    /**
     * Needs only the Authorization header and returns its payload as a String.
     */
    @GET(POLY_VIDEO_AUTH)
    Flowable<BaseHttpResult<String>> getPolyVideoAuth(@Header("Authorization") String authorization);
}
