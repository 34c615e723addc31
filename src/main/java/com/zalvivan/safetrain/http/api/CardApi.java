/*
 * Declares the HTTP calls for a person's card record and related training and certificate content,
 * for Retrofit to turn into working requests. Every method sends the caller's token in the
 * Authorization header and returns an RxJava Flowable of BaseHttpResult, and nothing is sent until
 * that Flowable is subscribed. Paged responses come wrapped in BaseListResp, while detail calls
 * return one bean. The path constants at the bottom are relative, so Retrofit resolves them
 * against its base URL, which must end in '/'. Several POST methods carry their arguments as query
 * parameters from a map rather than in a body.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.zalvivan.safetrain.ui.Home.bean.LegislationDetailBean;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardAttachmentBean;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardAwardBean;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardInfoBean;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardUserBean;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardWorkBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CardApi {


  /**
   * The only method here that posts a raw RequestBody, so the caller builds the body and its
   * content type; the paged result arrives as BaseListResp.
   */
  @POST(USER_LIST)
  Flowable<BaseHttpResult<BaseListResp<OneManOneCardUserBean>>> getUserist(@Header("Authorization") String token, @Body RequestBody body);


  /**
   * Fetches one card by user identifier; Retrofit omits a null userSn from the query instead of
   * sending it empty.
   */
  @GET(CARD_DETAIL)
  Flowable<BaseHttpResult<OneManOneCardInfoBean>> getCardDetail(@Header("Authorization") String token, @Query("userSn") String userSn);

  //工作经历
  @POST(CARD_WORK_LIST)
  Flowable<BaseHttpResult<BaseListResp<OneManOneCardWorkBean>>> getCardWork(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

  //证件信息
  @POST(CARD_FILE_LIST)
  Flowable<BaseHttpResult<BaseListResp<OneManOneCardAttachmentBean>>> getCardFile(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

  //奖惩记录
  @POST(CARD_RP_LIST)
  Flowable<BaseHttpResult<BaseListResp<OneManOneCardAwardBean>>> getCardRp(@Header("Authorization") String token, @QueryMap Map<String, Object> params);


  /**
   * A POST whose arguments all travel in the query string; page position and size are passed as
   * Strings, so the caller formats the numbers.
   */
  @POST(CERIFICATION_LIST)
  Flowable<BaseHttpResult<BaseListResp<CertificateDetailsBean>>> getCerifitionist(@Header("Authorization") String token,
                                                                                  @Query("current") String pagePosition,
                                                                                  @Query("size") String pageNumber,
                                                                                  @Query("userSn") String userSn
  );


  //工作前培训
  @POST(TRAIN_LIST)
  io.reactivex.Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postTrainList(@Header("Authorization") String token,
                                                                                            @QueryMap Map<String, Object> params);

  //   工作前培训图文详情
  @GET(TRAIN_LEARN_LIST)
  io.reactivex.Flowable<BaseHttpResult<PreJobTrainLearnBean>> getTrainLearnList(@Header("Authorization") String token,
                                                                                    @QueryMap Map<String, Object> params);

  /**
   * Fetches a single article by id; like the two calls after it, it takes no body and returns one
   * bean rather than a page.
   */
  @GET(ARTICLE_DETAIL)
  io.reactivex.Flowable<BaseHttpResult<ArticleBean>> getArticleDetail(@Header("Authorization") String token,
                                                                          @Query("id") String id);

  @GET(LEGISLATION_DETAIL)
  io.reactivex.Flowable<BaseHttpResult<LegislationDetailBean>> getLegislationDetail(@Header("Authorization") String token,
                                                                                       @Query("id") String id);

  /**
   * Returns the same CertificateDetailsBean type that getCerifitionist returns as list elements,
   * so the list element and the detail share one type.
   */
  @GET(CERTIFICATE_DETAILS)
  io.reactivex.Flowable<BaseHttpResult<CertificateDetailsBean>> getCertificateDetail(@Header("Authorization") String token,
                                                                                         @Query("id") String id
  );

  // 获取用户列表
  String USER_LIST = "learn/card/list";

  // 获取个人卡片名字电话
  String CARD_DETAIL = "learn/card/detail";
  // 获取工作经历 分页
  String CARD_WORK_LIST = "learn/cardWork/list";
  // 获取证件信息列表
  String CARD_FILE_LIST = "learn/cardFile/list";
  // 获取奖惩记录列表
  String CARD_RP_LIST = "learn/cardPrizePunish/list";
  //  证件明细
  String CERTIFICATE_DETAILS="learn/certificate/detail";
  //    证书列表
  String CERIFICATION_LIST="learn/certificate/cardList";
  //    工作前培训
  String TRAIN_LIST="learn/cardTrain/list";
  //    工作前培训详情
  String TRAIN_LEARN_LIST="learn/cardTrain/detail";
  //    工作前培训文章详情
  String ARTICLE_DETAIL="learn/cardTrain/articleDetail";
  //    法律法规详情
  String LEGISLATION_DETAIL="learn/cardTrain/legislationDetail";
}
