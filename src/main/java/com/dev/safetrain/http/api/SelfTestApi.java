/*
 * Declares the Retrofit endpoints behind the self-test and exam screens, each returning an RxJava
 * Flowable whose payload sits inside BaseHttpResult. Every method takes the caller's Authorization
 * header value as its first argument, so nothing here stores credentials. Paths are relative, so
 * they resolve against the base URL of the Retrofit instance that builds this interface, and that
 * instance needs an RxJava2 call adapter for the Flowable return types.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.http.resp.BaseListResp;
import com.dev.safetrain.ui.examination.model.BaseExamBean;
import com.dev.safetrain.ui.examination.model.BaseExaminationBean;
import com.dev.safetrain.ui.examination.model.ExamPaper;
import com.dev.safetrain.ui.selftest.model.BasePracticeBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Path strings are kept as constants because Retrofit annotations accept only compile-time
 * constant expressions.
 */
public interface SelfTestApi {
    //获取每日一练
    String GET_DAILY_TEST = "learn/exercise/postPractice";
    //获取错题重做
    String GET_ERROR_TEST = "learn/exercise/wrongExercise";
    //删除每日一练
    String POST_DAILY_TEST_LIST = "learn/exercise/dailyTestEnd";
    //获取专业测评列表
    String GET_DAILY_TEST_LIST = "learn/exercise/dailyTest";
    //删除错题重做
    String POST_WRONG_LIST = "learn/exercise/wrongExerciseEnd";
    //删除专业测评列表
    String POST_COMPLETE_LIST = "learn/exercise/postPracticeEnd";

    //获取考试列表
    String GET_EXAMINATION_PAGE_LIST = "learn/examPaperUserQuestion/getExamPaperList";

    //进入考试
    String START_EXAM = "learn/examPaperUserQuestion/startExamPaper";

    //获取考试时间
    String EXAM_TIME = "learn/examPaperUserQuestion/remainingtime";

    //判断是否有历史考卷，即已经进入过此考试
    String START_EXAM_HISTORY = "learn/examPaperUserQuestion/reviewExamPaper";

    //提交考试答案
    String SUBMIT_ANSWER = "learn/examPaperUserQuestion/submitAnswer";

    //提交考卷
    String SUBMIT_EXAMPAPER = "learn/examPaperUserQuestion/submitExamPaper";

    //考卷详情
    String EXAMPAPER_DETAILS = "learn/examPaperUser/userQuestion";

    //提交模拟考试
    String POST_EXAMINATION_MOCK_TEST = "learn/examPaperUserQuestion/simulationExamPaper";

    /**
     * 获取每日一练
     * @param token
     * @return
     */
    @GET(GET_DAILY_TEST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getPostTestList(@Header("Authorization") String token);

    /**
     * 获取错题重做
     * @param token
     * @return
     */
    @GET(GET_ERROR_TEST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getErrorTestList(@Header("Authorization") String token);

    /**
     * 获取专业测试
     * @param token
     * @return
     */
    @GET(GET_DAILY_TEST_LIST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getDailyTestList(@Header("Authorization") String token);

    /**
     * 删除每日一练
     * @param token
     * @return
     */
    @POST(POST_DAILY_TEST_LIST)
    Flowable<BaseHttpResult<String>> postDailyTestList(@Header("Authorization") String token, @Body RequestBody requestBody);
    /**
     * 删除专业测评
     * @param token
     * @return
     */
    @POST(POST_COMPLETE_LIST)
    Flowable<BaseHttpResult<String>> postCompleteList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /**
     * 删除错题重做
     * @param token
     * @return
     */
    @POST(POST_WRONG_LIST)
    Flowable<BaseHttpResult<String>> postWrongList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /**
     * The POST annotation, not the GET_ prefix of the constant, sets the verb, so the caller must
     * supply a request body; results arrive in the same BaseListResp wrapper that TrainApi's list
     * calls use.
     */
    @POST(GET_EXAMINATION_PAGE_LIST)
    Flowable<BaseHttpResult<BaseListResp<BaseExaminationBean>>> getExamPaperList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /**
     * Both ids go in the query string, and Retrofit leaves out a query parameter whose value is
     * null rather than sending it empty.
     */
    @GET(EXAMPAPER_DETAILS)
    Flowable<BaseHttpResult<ExamPaper>> getExamPaperDetails(@Header("Authorization") String token, @Query("examPaperId") String examPaperId, @Query("userId") String userId);

    /**
     * Returns the same List<BaseExamBean> shape as getBaseExamHistory, so one consumer can handle
     * either response.
     */
    @GET(START_EXAM)
    Flowable<BaseHttpResult<List<BaseExamBean>>> getBaseExam(@Header("Authorization") String token, @Query("examPaperId") String examPaperId);

    /**
     * Differs from getBaseExam only by the extra userSn query parameter.
     */
    @GET(START_EXAM_HISTORY)
    Flowable<BaseHttpResult<List<BaseExamBean>>> getBaseExamHistory(@Header("Authorization") String token, @Query("examPaperId") String examPaperId, @Query("userSn") String userSn);

    /**
     * The data arrives as a raw String, and any parsing of it is left to the caller.
     */
    @GET(EXAM_TIME)
    Flowable<BaseHttpResult<String>> getExamTime(@Header("Authorization") String token, @Query("examPaperId") String examPaperId);


    /**
     * The answer and both ids travel in the URL query string rather than a body, so Retrofit
     * URL-encodes the answer text, and each call covers one questionId.
     */
    @POST(SUBMIT_ANSWER)
    Flowable<BaseHttpResult<String>> submitAnswer(@Header("Authorization") String token, @Query("answer") String answer, @Query("examPaperId") String examPaperId, @Query("questionId") String questionId);

    /**
     * Takes only the paper id and no body, unlike postMockTest.
     */
    @POST(SUBMIT_EXAMPAPER)
    Flowable<BaseHttpResult<String>> submitExamPaper(@Header("Authorization") String token, @Query("examPaperId") String examPaperId);


    /**
     * Retrofit passes a RequestBody through unconverted, so the content type is whatever the
     * caller gave it.
     */
    @POST(POST_EXAMINATION_MOCK_TEST)
    Flowable<BaseHttpResult<String>> postMockTest(@Header("Authorization") String token,@Body RequestBody requestBody);

}
