/*
 * Retrofit service for card records: a person list, one person's detail, that person's reward and
 * penalty, work, attachment, training and certificate lists, and training, legislation, article
 * and certificate detail pages. Every call sends the token as the Authorization header and returns
 * an RxJava Flowable of BaseHttpResult, with paged lists further wrapped in BaseListResp.
 * Parameters travel three ways: the person list posts a RequestBody, the per-person lists pass a
 * Map as query entries, and detail lookups send single query values such as id or userSn.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.http.resp.BaseListResp;
import com.dev.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.dev.safetrain.ui.Home.bean.LegislationDetailBean;
import com.dev.safetrain.ui.Home.bean.OneManOneCardAttachmentBean;
import com.dev.safetrain.ui.Home.bean.OneManOneCardAwardBean;
import com.dev.safetrain.ui.Home.bean.OneManOneCardInfoBean;
import com.dev.safetrain.ui.Home.bean.OneManOneCardUserBean;
import com.dev.safetrain.ui.Home.bean.OneManOneCardWorkBean;
import com.dev.safetrain.ui.Home.bean.PreJobTrainBean;
import com.dev.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL including its path;
 * interface fields are implicitly public static final, which makes them compile-time constants the
 * annotations can use.
 */
public interface CardApi {
    /**
     * Posted with a caller-built RequestBody, which Retrofit sends as is.
     */
    String USER_LIST = "learn/card/list";
    /**
     * GET with a single userSn query; Retrofit leaves a null userSn out of the URL.
     */
    String CARD_DETAIL = "learn/card/detail";
    String CARD_RP_LIST = "learn/cardPrizePunish/list";
    String CARD_FILE_LIST = "learn/cardFile/list";
    String CARD_WORK_LIST = "learn/cardWork/list";
    String TRAIN_LIST = "learn/cardTrain/list";
    String TRAIN_LEARN_LIST = "learn/cardTrain/detail";
    /**
     * Same LegislationDetailBean type as LawsRegulationsApi.getLegislationDetail, but from its own
     * path under cardTrain.
     */
    String LEGISLATION_DETAIL = "learn/cardTrain/legislationDetail";
    String ARTICLE_DETAIL = "learn/cardTrain/articleDetail";
    /**
     * POSTed with current, size and userSn as separate String query values rather than a map, so
     * any of them passed as null is left out of the URL.
     */
    String CERIFICATION_LIST = "learn/certificate/cardList";
    /**
     * GET by id, answered with one CertificateDetailsBean, the same type each item of the
     * certificate list has.
     */
    String CERTIFICATE_DETAILS = "learn/certificate/detail";

    /**
     * 人员列表
     */

    @POST(USER_LIST)
    Flowable<BaseHttpResult<BaseListResp<OneManOneCardUserBean>>> getUserist(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 一人一卡人员详情
     */
    @GET(CARD_DETAIL)
    Flowable<BaseHttpResult<OneManOneCardInfoBean>> getCardDetail(@Header("Authorization") String authorization, @Query("userSn") String userSn);

    /**
     *获取奖惩信息
     */
    @POST(CARD_RP_LIST)
    Flowable<BaseHttpResult<BaseListResp<OneManOneCardAwardBean>>> getCardRp(@Header("Authorization") String authorization, @QueryMap() Map<String,Object> params);

    /**
     *获取作业信息
     */
    @POST(CARD_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<OneManOneCardWorkBean>>> getCardWork(@Header("Authorization") String authorization, @QueryMap() Map<String,Object> params);

    /**
     *获取附件信息
     */
    @POST(CARD_FILE_LIST)
    Flowable<BaseHttpResult<BaseListResp<OneManOneCardAttachmentBean>>> getCardFile(@Header("Authorization") String authorization, @QueryMap() Map<String,Object> params);

    /**
     *获取岗前培训信息
     */
    @POST(TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postTrainList(@Header("Authorization") String authorization, @QueryMap() Map<String,Object> params);

    /**
     * 岗前学习详情
     */
    @GET(TRAIN_LEARN_LIST)
    Flowable<BaseHttpResult<PreJobTrainLearnBean>> getTrainLearnList(@Header("Authorization") String authorization, @QueryMap() Map<String,Object> params);

    /**
     * 岗前法律法规
     */
    @GET(LEGISLATION_DETAIL)
    Flowable<BaseHttpResult<LegislationDetailBean>> getLegislationDetail(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * 岗前文化信息
     */
    @GET(ARTICLE_DETAIL)
    Flowable<BaseHttpResult<ArticleBean>> getArticleDetail(@Header("Authorization") String authorization, @Query("id") String id);

    //获取证书信息
    @POST(CERIFICATION_LIST)
    Flowable<BaseHttpResult<BaseListResp<CertificateDetailsBean>>> getCerifitionist(@Header("Authorization") String authorization, @Query("current")String current,
                                                                                    @Query("size")String size,@Query("userSn")String userSn);
    /**
     * 证书信息详情
     */
    @GET(CERTIFICATE_DETAILS)
    Flowable<BaseHttpResult<CertificateDetailsBean>> getCertificateDetail(@Header("Authorization") String authorization, @Query("id")String id);
}
