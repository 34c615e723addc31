/*
 * Declares the Retrofit service for self-test practice, exams, question banks and the points
 * challenge. Each method becomes an HTTP call on the path constant named in its annotation,
 * resolved against the client's base URL. Every method takes the Authorization header value from
 * its caller, so the token is supplied on each call. Request data travels either in a caller-built
 * RequestBody or as query parameters, and results arrive as a Flowable of BaseHttpResult, with
 * BaseListResp wrapping paged lists. Several practice kinds pair a fetch endpoint with a
 * completion post, and the exam endpoints cover starting a paper, submitting single answers and
 * handing in the paper.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.challenge.model.ChallengeQuestionModel;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.BaseExaminationBean;
import com.zalvivan.safetrain.ui.examination.model.ExamPaperUser;
import com.zalvivan.safetrain.ui.questionbank.bean.QuestionBankLabelBean;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeProcessCountBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Fields of an interface are implicitly public static final, which lets the annotations below name
 * them, because annotation values must be compile-time constants; the paths have no leading slash,
 * so Retrofit appends them to the base URL's path instead of replacing it.
 */
public interface SelfTestApi {
    /**
     * Read by getQuestionCount, whose result body is a String, so the count does not arrive as a
     * number.
     */
    String GET_QUESTION_COUNT = "learn/question/getQuestionsCount";//获取当前题库题目数量
    /**
     * Read by getQuestionsList, a POST whose filter goes in the RequestBody and whose result is a
     * page of ChoiceQuestionBean.
     */
    String GET_QUESTIONS_LIST = "learn/question/getQuestionsByLabel";//题目类型判断
    /**
     * Read by getLabelList; Retrofit leaves a null param out of the URL instead of sending it
     * empty.
     */
    String GET_LABEL_LIST = "learn/question/getLabelList";//获取题目类型列表
    /**
     * Read by getExamPaperList; the state filter and paging go inside the caller's RequestBody,
     * not as query parameters.
     */
    String GET_EXAMINATION_PAGE_LIST = "learn/examPaperUserQuestion/getExamPaperList";//考试列表，按考试状态
    /**
     * Read by getExamAllPaperList, which returns the same BaseExaminationBean page type as the
     * state-filtered and card lists.
     */
    String GET_EXAMINATION_ALL_PAGE_LIST = "learn/examPaperUserQuestion/getAllExamPaperList";//考试中心所有考试列表
    /**
     * Read by submitAnswer, which posts one answer per call and gets back only a String.
     */
    String SUBMIT_ANSWER = "learn/examPaperUserQuestion/submitAnswer";//考试中--题目答案提交
    /**
     * Read by submitExamPaper, a POST with no body whose only input is examPaperId as a query
     * parameter.
     */
    String SUBMIT_EXAMPAPER = "learn/examPaperUserQuestion/submitExamPaper";//交卷提交
    /**
     * Read by getCardExamPaperList, with paging carried in the RequestBody like the other exam
     * lists.
     */
    String GET_CARD_EXAMINATION_PAGE_LIST = "learn/examPaperUserQuestion/getMyExamPaperList";//考试方式管理的卡片分页列表
    /**
     * Read by getQuestionsBankLabelList, the first call in the question-bank screens; it returns
     * QuestionBankLabelBean pages.
     */
    String QUESTION_BANK_LABEL_LIST = "learn/question/getLabelPage";//题库标签列表
    /**
     * Read by getQuestionsBankTest, which returns BasePracticeBean pages, the same item type the
     * practice fetches use.
     */
    String GET_QUESTIONS_BANK_TEST_LIST = "learn/question/getQuestionsByLabelPage";//题库开始考试
    /**
     * Read by getExamPaperDetails, which sends examPaperId and userId as query parameters and
     * yields one ExamPaperUser.
     */
    String EXAMPAPER_DETAILS = "learn/examPaperUser/userQuestionBrief";//考试详情页面
    /**
     * Read by getBaseExam; it, the review call and both scan calls all return a list of
     * BaseExamBean.
     */
    String START_EXAM = "learn/examPaperUserQuestion/startExamPaper";//开始考试
    /**
     * Read by getBaseExamHistory, which adds userSn beside examPaperId to pick whose answers are
     * reviewed.
     */
    String START_EXAM_HISTORY = "learn/examPaperUserQuestion/reviewExamPaper";//查看试题结果
    /**
     * Read by getExamTime, keyed by examPaperId; the remaining time comes back as a String.
     */
    String EXAM_TIME = "learn/examPaperUserQuestion/remainingtime";//考试倒计时
    /**
     * Read by getPostTestList, whose completion counterpart is POST_COMPLETE_LIST; the daily fetch
     * uses GET_DAILY_TEST_LIST instead.
     */
    String GET_DAILY_TEST = "learn/exercise/postPractice";//岗位练习
    /**
     * Read by getThreeTestList, which is sent as a POST yet carries specialType and type only as
     * query parameters.
     */
    String GET_THREE_RECORD_TEST = "learn/practiceRecord/practiceList";// 教材练习，安全三级练习
    /**
     * Read by postThreeExamList, which submits the results of the list fetched through
     * GET_THREE_RECORD_TEST.
     */
    String POST_THREE_EXAM_COMPLETE_LIST = "learn/practiceRecord/add";// 提交教材练习题
    /**
     * Read by getPracticeSchedule, which returns one BasePracticeProcessCountBean for the given
     * type.
     */
    String GET_THREE_EXAM_PROCESS = "learn/practiceRecord/schedule";// 安全三级练习，练习进程
    /**
     * Read by deletePracticeSchedule, a POST that clears progress for the given type through a
     * query parameter.
     */
    String DELETE_THREE_EXAM_PROCESS = "learn/practiceRecord/deleted";// 安全三级练习，删除练习进程
    /**
     * Read by postMockTestAutomatic; this and the three mock-test paths below all return only a
     * String.
     */
    String POST_EXAMINATION_LABEL = "learn/examPaperUserQuestion/simulationExamPaperForLabelOptional"; //考前练习 -自动出题
    /**
     * Read by postMockTestManual, whose label choice travels in the RequestBody.
     */
    String POST_EXAMINATION_LABEL_MANUAL = "learn/examPaperUserQuestion/simulationExamPaperForLabel";// 考前练习 -手动出题
    /**
     * Read by postMockTest, which takes its settings from the RequestBody.
     */
    String POST_EXAMINATION_MOCK_TEST = "learn/examPaperUserQuestion/simulationExamPaper";// 模拟考试
    /**
     * Read by postHumanMockTest, with the same shape as the other mock-test posts.
     */
    String POST_EXAMINATION_MOCK_TEST_HUMAN = "learn/examPaperUserQuestion/simulationExamPaperForLabelBySpecialNew";// 模拟考试-人工出题
    /**
     * Read by getDailyTestList; POST_DAILY_TEST_LIST reports the finished set.
     */
    String GET_DAILY_TEST_LIST = "learn/exercise/dailyTest";// 每日一练
    /**
     * Read by postDailyTestList, which posts the caller's RequestBody and returns a String.
     */
    String POST_DAILY_TEST_LIST = "learn/exercise/dailyTestEnd"; // 每日一练-完成每日一练
    /**
     * Read by getErrorTestList; POST_WRONG_LIST reports the finished review.
     */
    String GET_ERROR_TEST = "learn/exercise/wrongExercise";// 错题
    /**
     * Read by postWrongList, which closes the wrong-question practice.
     */
    String POST_WRONG_LIST = "learn/exercise/wrongExerciseEnd";// 错题-完成错题练习
    /**
     * Read by postCompleteList, the completion post for the set fetched through GET_DAILY_TEST.
     */
    String POST_COMPLETE_LIST = "learn/exercise/postPracticeEnd";// 岗位练习-完成岗位练习
    /**
     * Read by getCodeExam, a GET that takes examPaperId and returns the same BaseExamBean list as
     * getBaseExam.
     */
    String CODE_START_EXAM = "learn/examPaperUserQuestion/qrCodeStartExamPaper";// 扫码开始考试
    /**
     * Read by getCodeReExam, which has the same signature shape as getCodeExam.
     */
    String CODE_RESTART_EXAM = "learn/examPaperUserQuestion/reStartExamPaper";//  扫码再次考试
    /**
     * Read by geSpecialTestList, which filters by specialType and has no completion endpoint in
     * this interface.
     */
    String GET_SPECIAL_TEST = "learn/exercise/specialPractice"; //专项练习
    /**
     * Read by getChallengeQuestionList, a POST with no body or query that returns one
     * ChallengeQuestionModel.
     */
    String GET_CHALLENGE_QUESTION = "learn/question/challengeQuestionList";// 积分大闯关获取随机题目
    /**
     * Read by postChallengeQuestion, which posts the caller's RequestBody and returns a String.
     */
    String POST_CHALLENGE_QUESTION = "learn/integrationUserRecord/addChallenge";// 积分大闯关闯关
    /***获取题库标签题目数量*/
    @POST(SelfTestApi.QUESTION_BANK_LABEL_LIST)
    Flowable<BaseHttpResult<BaseListResp<QuestionBankLabelBean>>> getQuestionsBankLabelList(
            @Header("Authorization") String authorization, @Body RequestBody info);

    /***获取题目数量*/
    @GET(SelfTestApi.GET_QUESTION_COUNT)
    Flowable<BaseHttpResult<String>> getQuestionCount(
            @Header("Authorization") String authorization
    );



    /***获取题目类型列表*/
    @GET(SelfTestApi.GET_LABEL_LIST)
    Flowable<BaseHttpResult<List<String>>> getLabelList(
            @Header("Authorization") String authorization, @Query("param") String param
    );


    /***每日一练*/
    @GET(SelfTestApi.GET_DAILY_TEST_LIST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getDailyTestList(
            @Header("Authorization") String authorization
    );

    /***每日一练-完成每日一练*/
    @POST(SelfTestApi.POST_DAILY_TEST_LIST)
    Flowable<BaseHttpResult<String>> postDailyTestList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /***错题*/
    @GET(SelfTestApi.GET_ERROR_TEST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getErrorTestList(
            @Header("Authorization") String authorization
    );

    /***错题-完成错题练习*/
    @POST(SelfTestApi.POST_WRONG_LIST)
    Flowable<BaseHttpResult<String>> postWrongList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /***岗位练习*/
    @GET(SelfTestApi.GET_DAILY_TEST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getPostTestList(
            @Header("Authorization") String authorization
    );

    /***岗位练习-完成岗位练习*/
    @POST(SelfTestApi.POST_COMPLETE_LIST)
    Flowable<BaseHttpResult<String>> postCompleteList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /***考试-按标签获取题目列表*/
    @POST(SelfTestApi.GET_QUESTIONS_LIST)
    Flowable<BaseHttpResult<BaseListResp<ChoiceQuestionBean>>> getQuestionsList(
            @Header("Authorization") String authorization, @Body RequestBody info
    );


    /**
     * 考前练习-自动化出题
     * @param authorization
     * @param info
     * @return
     */
    @POST(SelfTestApi.POST_EXAMINATION_LABEL)
    Flowable<BaseHttpResult<String>> postMockTestAutomatic(
            @Header("Authorization") String authorization,
            @Body RequestBody info);



    /**
     * 考前练习-手动出题
     * @param authorization
     * @param info
     * @return
     */
    @POST(SelfTestApi.POST_EXAMINATION_LABEL_MANUAL)
    Flowable<BaseHttpResult<String>> postMockTestManual(
            @Header("Authorization") String authorization,
            @Body RequestBody info);

    /**
     * 模拟考试
     * @param authorization
     * @param info
     * @return
     */
    @POST(SelfTestApi.POST_EXAMINATION_MOCK_TEST)
    Flowable<BaseHttpResult<String>> postMockTest(
            @Header("Authorization") String authorization,
            @Body RequestBody info);
    /**
     * 模拟考试-人工出题
     * @param authorization
     * @param info
     * @return
     */
    @POST(SelfTestApi.POST_EXAMINATION_MOCK_TEST_HUMAN)
    Flowable<BaseHttpResult<String>> postHumanMockTest(
            @Header("Authorization") String authorization,
            @Body RequestBody info);


    /***考试列表数据（分页数据，根据sate)*/
    @POST(SelfTestApi.GET_EXAMINATION_PAGE_LIST)
    Flowable<BaseHttpResult<BaseListResp<BaseExaminationBean>>> getExamPaperList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );
    /***获取考试中心所有列表*/
    @POST(SelfTestApi.GET_EXAMINATION_ALL_PAGE_LIST)
    Flowable<BaseHttpResult<BaseListResp<BaseExaminationBean>>> getExamAllPaperList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );


    /***考试中提交答案*/
    @POST(SelfTestApi.SUBMIT_ANSWER)
    Flowable<BaseHttpResult<String>> submitAnswer(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );


    /***交卷*/
    @POST(SelfTestApi.SUBMIT_EXAMPAPER)
    Flowable<BaseHttpResult<String>> submitExamPaper(
            @Header("Authorization") String authorization,
            @Query("examPaperId") String examPaperId
    );

    /***获取卡片形式的考试分页数据*/
    @POST(SelfTestApi.GET_CARD_EXAMINATION_PAGE_LIST)
    Flowable<BaseHttpResult<BaseListResp<BaseExaminationBean>>> getCardExamPaperList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );
    /***题库标签练习*/
    @POST(SelfTestApi.GET_QUESTIONS_BANK_TEST_LIST)
    Flowable<BaseHttpResult<BaseListResp<BasePracticeBean>>> getQuestionsBankTest(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /***获取考试详情*/
    @GET(SelfTestApi.EXAMPAPER_DETAILS)
    Flowable<BaseHttpResult<ExamPaperUser>> getExamPaperDetails(
            @Header("Authorization") String authorization,
            @Query("examPaperId") String examPaperId,
            @Query("userId") String userId
    );

    /***开始考试*/
    @GET(SelfTestApi.START_EXAM)
    Flowable<BaseHttpResult<List<BaseExamBean>>> getBaseExam(
            @Header("Authorization") String authorization,
            @Query("examPaperId") String examPaperId
    );
    /***查看历史试题*/
    @GET(SelfTestApi.START_EXAM_HISTORY)
    Flowable<BaseHttpResult<List<BaseExamBean>>> getBaseExamHistory(
            @Header("Authorization") String authorization,
            @Query("examPaperId") String examPaperId,
            @Query("userSn") String userSn
    );

    /***考试倒计时*/
    @GET(SelfTestApi.EXAM_TIME)
    Flowable<BaseHttpResult<String>> getExamTime(
            @Header("Authorization") String authorization,
            @Query("examPaperId") String examPaperId
    );


    /***考试-教材练习，安全三级练习*/
    @POST(SelfTestApi.GET_THREE_RECORD_TEST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> getThreeTestList(
            @Header("Authorization") String authorization,
            @Query("specialType") String specialType,
            @Query("type") String type
    );



    /***考试-教材练习，安全三级练习-提交答案*/
    @POST(SelfTestApi.POST_THREE_EXAM_COMPLETE_LIST)
    Flowable<BaseHttpResult<String>> postThreeExamList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /***考试-安全三级练习，获取进度*/
    @GET(SelfTestApi.GET_THREE_EXAM_PROCESS)
    Flowable<BaseHttpResult<BasePracticeProcessCountBean>> getPracticeSchedule(
            @Header("Authorization") String authorization,
            @Query("type") String type
    );

    /***删除进度*/
    @POST(SelfTestApi.DELETE_THREE_EXAM_PROCESS)
    Flowable<BaseHttpResult<String>> deletePracticeSchedule(
            @Header("Authorization") String authorization,
            @Query("type") String type
    );



    /***扫码开始考试*/
    @GET(SelfTestApi.CODE_START_EXAM)
    Flowable<BaseHttpResult<List<BaseExamBean>>> getCodeExam(
            @Header("Authorization") String authorization,
            @Query("examPaperId") String examPaperId
    );

    //扫码再次考试
    @GET(SelfTestApi.CODE_RESTART_EXAM)
    Flowable<BaseHttpResult<List<BaseExamBean>>> getCodeReExam(
            @Header("Authorization") String authorization,
            @Query("examPaperId") String examPaperId
    );


    /**
     * 专项练习
     * @param authorization
     * @param specialType
     * @return
     */
    @GET(SelfTestApi.GET_SPECIAL_TEST)
    Flowable<BaseHttpResult<List<BasePracticeBean>>> geSpecialTestList(
            @Header("Authorization") String authorization,
            @Query("specialType") String specialType);

    /**
     * 积分大闯关 获取随机的题目
     * @param authorization
     * @return
     */
    @POST(SelfTestApi.GET_CHALLENGE_QUESTION)
    Flowable<BaseHttpResult<ChallengeQuestionModel>> getChallengeQuestionList(
            @Header("Authorization") String authorization
    );

    /**
     * 积分大闯关
     * @param authorization
     * @param info
     * @return
     */
    @POST(SelfTestApi.POST_CHALLENGE_QUESTION)
    Flowable<BaseHttpResult<String>> postChallengeQuestion(
            @Header("Authorization") String authorization,
            @Body RequestBody info);
}
