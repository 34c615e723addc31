/*
 * Declares the Retrofit calls behind the group analytics screens: summary counts, bar and line
 * chart series, paged train and exam lists with their detail records, and a department tree
 * lookup. Nearly every call is a GET scoped by a unitSn query parameter and authenticated by the
 * token in the Authorization header. Each call emits one BaseHttpResult through an RxJava
 * Flowable, wrapping a single bean, a List of chart items or a paged BaseListResp. The
 * learning-star query is the only POST, and the department lookup is keyed by departmentSn instead
 * of unitSn.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.group.bean.AnalysisCardCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisDataBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisExamCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisLeanStarBean;
import com.zalvivan.safetrain.ui.group.bean.CardNumber;
import com.zalvivan.safetrain.ui.group.bean.DepartmentThreeBean;
import com.zalvivan.safetrain.ui.group.bean.HotArticleBean;
import com.zalvivan.safetrain.ui.group.bean.IntegralBean;
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;
import com.zalvivan.safetrain.ui.group.bean.MonthExamDetailsBean;
import com.zalvivan.safetrain.ui.group.bean.MonthExamNumberBean;
import com.zalvivan.safetrain.ui.group.bean.MonthTrainBean;
import com.zalvivan.safetrain.ui.group.bean.SubjectTypeBean;
import com.zalvivan.safetrain.ui.group.bean.TrainDetailsBean;
import com.zalvivan.safetrain.ui.group.bean.TrainLineBean;
import com.zalvivan.safetrain.ui.group.bean.TrainStatistics;
import com.zalvivan.safetrain.ui.group.bean.UserLeanCountBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation from these annotations. With the RxJava adapter, a request
 * is sent only when the returned Flowable is subscribed to, and again on each new subscription.
 */
public interface GroupApi {
    /**
     * Paths under learn/clique serve the group charts, lists and detail records. Paths under
     * learn/analysis serve the analysis statistics. All of them are relative to the client's base
     * URL.
     */
    String CLIQUE_ANALYSIS = "learn/clique/analysisData";
    /**
     * This is the only path outside the learn prefix. Its call is keyed by departmentSn rather
     * than unitSn and decodes into a List of DepartmentThreeBean.
     */
    String DEPARTMENT_THREE_VIEW = "basics/departments/unittree";
    /**
     * This path and LEAN_RESOURCE_BAR both decode into LeanResourceBean. This one yields a single
     * object, while the bar chart path yields a List of them, so the two response bodies differ in
     * shape.
     */
    String ANALYSIS_RESOURCES = "learn/analysis/resources";
    /**
     * Decodes into one AnalysisCountBean per unit, not a list.
     */
    String ANALYSIS_COUNT = "learn/analysis/data";
    String HOT_ARTICLE_LIST = "learn/analysis/hotArticle";
    String ANALYSIS_LEAN_STAR = "learn/analysis/learningStar";
    String ANALYSIS_CERT_COUNT = "learn/analysis/certificate";
    /**
     * The exam, certificate and training statistics paths each return one summary bean for the
     * given unitSn rather than a series.
     */
    String ANALYSIS_EXAM_COUNT = "learn/analysis/examPaperStatistics";
    String ANALYSIS_TRAIN_STATIS = "learn/analysis/trainStatistics";
    String ANALYSIS_USER_LEAN = "learn/analysis/active";
    String CARD_NUMBER_BAR = "learn/clique/analysisCertificate";
    String SUBJECT_TYPE_BAR = "learn/clique/analysisQuestion";
    /**
     * Exam result bar chart data comes back as a List of MonthExamNumberBean, one element per bar.
     */
    String MONTH_EXAM_NUMBER = "learn/clique/analysisExamPaper";
    /**
     * The training line and the exam line both decode into List of TrainLineBean. Chart code can
     * therefore handle both series with the same item type.
     */
    String CLIQUE_MONTH_TRAIN_LINE = "learn/clique/analysisTrainFoldLine";
    String MONTH_EXAM_LINE = "learn/clique/analysisExamPaperFoldLine";
    /**
     * Both paged list paths take a QueryMap, so the caller supplies paging and filter keys as a
     * Map. Retrofit appends each entry as a query parameter using the value's toString, and throws
     * an exception on a null key or value.
     */
    String CLIQUE_MONTH_TRAIN_LIST = "learn/clique/analysisTrainList";
    /**
     * Detail lookups send both the record id and unitSn. Retrofit leaves out a Query parameter
     * whose value is null instead of sending it empty.
     */
    String TRAIN_DETAILS = "learn/clique/trainDetail";
    /**
     * The exam list decodes into BaseListResp of MonthTrainBean, the same paged item type the
     * training list uses.
     */
    String CLIQUE_MONTH_EXAM_LIST = "learn/clique/analysisExamPaperList";
    String EXAM_DETAILS = "learn/clique/examPaperDetail";
    String LEAN_RESOURCE_BAR = "learn/clique/analysisLearnResource";
    /**
     * The learning resource and integral bar charts are plain GETs with only the token and unitSn
     * as input.
     */
    String INTEGRAL_BAR = "learn/clique/analysisScore";

    /**
     * 考试详细数据
     */
    @GET(EXAM_DETAILS)
    Flowable<BaseHttpResult<MonthExamDetailsBean>> getMonthExamDetailsBean(@Header("Authorization") String token,
                                                                           @Query("id") String id,
                                                                           @Query("unitSn") String unitSn);

    /**
     * 考试列表
     */
    @GET(CLIQUE_MONTH_EXAM_LIST)
    Flowable<BaseHttpResult<BaseListResp<MonthTrainBean>>> getMonthExamList(@Header("Authorization") String token, @QueryMap Map<String, Object> params);
    /**
     * 培训列表
     */
    @GET(CLIQUE_MONTH_TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<MonthTrainBean>>> getMonthTrainList(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * 培训详细数据
     */
    @GET(TRAIN_DETAILS)
    Flowable<BaseHttpResult<TrainDetailsBean>> getTrainDetailsBean(@Header("Authorization") String token,
                                                                   @Query("id") String id,
                                                                   @Query("unitSn") String unitSn);

    /**
     * 培训目标人数及学习人数折线图
     */
    @GET(CLIQUE_MONTH_TRAIN_LINE)
    Flowable<BaseHttpResult<List<TrainLineBean>>> getMonthTrainLineList(@Header("Authorization") String token,
                                                                        @Query("unitSn") String unitSn);

    /**
     * 考试人数及考过人数折线图
     */
    @GET(MONTH_EXAM_LINE)
    Flowable<BaseHttpResult<List<TrainLineBean>>> getMonthExamLineList(@Header("Authorization") String token,
                                                                       @Query("unitSn") String unitSn);

    /**
     * 考试结果柱状图
     */
    @GET(MONTH_EXAM_NUMBER)
    Flowable<BaseHttpResult<List<MonthExamNumberBean>>> getExamNumberList(@Header("Authorization") String token,
                                                                          @Query("unitSn") String unitSn);

    /**
     * 题型分析柱状图
     */
    @GET(SUBJECT_TYPE_BAR)
    Flowable<BaseHttpResult<List<SubjectTypeBean>>> getSubjectTypeList(@Header("Authorization") String token,
                                                                       @Query("unitSn") String unitSn);

    /**
     * 证书数量柱状图
     */
    @GET(CARD_NUMBER_BAR)
    Flowable<BaseHttpResult<List<CardNumber>>> getCardNumberList(@Header("Authorization") String token,
                                                                 @Query("unitSn") String unitSn);

    /**
     * 积分排名柱状图
     */
    @GET(INTEGRAL_BAR)
    Flowable<BaseHttpResult<List<IntegralBean>>> getIntegralList(@Header("Authorization") String token,
                                                                 @Query("unitSn") String unitSn);

    /**
     * 学习资源柱状图
     */
    @GET(LEAN_RESOURCE_BAR)
    Flowable<BaseHttpResult<List<LeanResourceBean>>> getLeanResourceList(@Header("Authorization") String token,
                                                                         @Query("unitSn") String unitSn);

    /**
     * 活跃人社区分析统计列
     */
    @GET(ANALYSIS_USER_LEAN)
    Flowable<BaseHttpResult<List<UserLeanCountBean>>> getUserLeanCountList(@Header("Authorization") String token,
                                                                           @Query("unitSn") String unitSn);

    /**
     * 培训统计
     */
    @GET(ANALYSIS_TRAIN_STATIS)
    Flowable<BaseHttpResult<TrainStatistics>> getTrainStatisticsList(@Header("Authorization") String token,
                                                                     @Query("unitSn") String unitSn);

    /**
     * 考试统计
     */
    @GET(ANALYSIS_EXAM_COUNT)
    Flowable<BaseHttpResult<AnalysisExamCountBean>> getAnalysisExamCountList(@Header("Authorization") String token,
                                                                             @Query("unitSn") String unitSn);

    /**
     * 证书统计列
     */
    @GET(ANALYSIS_CERT_COUNT)
    Flowable<BaseHttpResult<AnalysisCardCountBean>> getAnalysisCardCount(@Header("Authorization") String token,
                                                                         @Query("unitSn") String unitSn);

    /**
     * 学习星级
     */
    @POST(ANALYSIS_LEAN_STAR)
    Flowable<BaseHttpResult<AnalysisLeanStarBean>> getLeanStarList(@Header("Authorization") String token,
                                                                   @Body RequestBody body);

    /**
     * 热门文章列表
     */
    @GET(HOT_ARTICLE_LIST)
    Flowable<BaseHttpResult<List<HotArticleBean>>> getHotArticleList(@Header("Authorization") String token,
                                                                     @Query("unitSn") String unitSn);

    /**
     * 数据记录详情
     */
    @GET(ANALYSIS_COUNT)
    Flowable<BaseHttpResult<AnalysisCountBean>> getAnalysisCountDetail(@Header("Authorization") String token,
                                                                       @Query("unitSn") String unitSn);

    /**
     * 学习资源类型统计列
     */
    @GET(ANALYSIS_RESOURCES)
    Flowable<BaseHttpResult<LeanResourceBean>> getAnalysisLeanResource(@Header("Authorization") String token, @Query("unitSn") String unitSn);

    /**
     * 部门三级查询
     */
    @GET(DEPARTMENT_THREE_VIEW)
    Flowable<BaseHttpResult<List<DepartmentThreeBean>>> getDepartmentList(@Header("Authorization") String token, @Query("departmentSn") String departmentSn);


    /**
     * 企业管理员获取群数据详情统计
     */
    @GET(CLIQUE_ANALYSIS)
    Flowable<BaseHttpResult<AnalysisDataBean>> getAnalysisDataBeanDetail(@Header("Authorization") String token,
                                                                         @Query("unitSn") String unitSn);


}
