/*
 * Declares the Retrofit endpoints for pre-job and formal training, entry notices, certificates and
 * dossier records, each returned as an RxJava Flowable around BaseHttpResult. Callers pass the
 * Authorization header value on every call. Request data travels in one of three ways: a
 * caller-built RequestBody, single @Query ids, or a @QueryMap whose entries all become query
 * parameters. Several list calls come wrapped in BaseListResp, while the lookups by id return a
 * bean or a List directly.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.http.resp.BaseListResp;
import com.dev.safetrain.ui.Home.bean.CertificateBookBean;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftBean;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftExamDetailBean;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftLearnDetailBean;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftPersonBean;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftUserLearnDetailBean;
import com.dev.safetrain.ui.Home.bean.PreJobTrainBean;
import com.dev.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.dev.safetrain.ui.Home.bean.ProjectTrainBean;
import com.dev.safetrain.ui.Home.bean.RegularTrainTypeBean;
import com.dev.safetrain.ui.Home.bean.TrainingFilesBean;
import com.dev.safetrain.ui.Home.bean.VisitorDetailBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TrainApi {
    //获取岗前培训登记培训列表
    String TRAIN_LEARN_LIST = "learn/trainUser/detail";

    //获取岗前培训登记培训列表
    String TRAIN_LIST = "learn/trainUser/postTrainList";

    //获取岗前培训登记培训是否开始培训
    String TRAIN_STATUS = "learn/trainUser/getTrainResult";

    //获取培训类型
    String TRAINTYPE_LIST = "learn/trainType/getList";

    //分页获取正式培训列表
    String REGULAR_TRAIN_LIST = "learn/trainUser/trainList";

    //分页获取正式培训-培训类型对应
    String REGULAR_PROJECT_TRAIN_LIST = "learn/trainVisitor/appList";

    //分页获取正式培训-培训类型-点击培训获取六级样式
    String TRAIN_ON_LIST = "learn/trainUser/inPostTrainList";

    //正式培训开始学习
    String TRAINUSER_START_TRAIN = "learn/trainUser/start";

    //正式培训-开始学习 id为培训  trainUserId为人
    String TRAINUSER_START = "learn/trainUser/goLearn";

    //正式培训-提交课程内容
    String TRAINUSER_RECORD_SUBMIT = "learn/trainUserItemRecord/add";

    //正式培训-开始考试
    String TRAINUSER_SUBMIT = "learn/trainUser/submit";

    //正式培训-结训证书
    String TRAINUSER_CERTIFICATE = "learn/trainUser/viewCertificate";

    //正式培训-转岗
    String TRAIN_TRANSFER_LIST = "learn/trainUser/turnPostTrainList";



    //获取入场须知
    String VISITOR_DETAIL = "learn/trainVisitor/detail";

    //获取人员培训档案
    String TRAINING_FILES_LIST = "learn/trainVisitorUser/list";

    /**
     * Path for postTDossierList, which posts a caller-built body and gets OnePhaseOneShiftBean
     * entries inside BaseListResp.
     */
    String DOSSIER_LIST = "learn/dossier/appList";

    /**
     * Path for postTDossierUserList. Unlike the dossier list above, it takes its filters as a
     * query map, so the parameter names are whatever keys the caller puts in the HashMap.
     */
    String DOSSIER_USER_LIST = "learn/dossier/userList";

    /**
     * Path for postTDossierItemList, a POST that still sends trainId in the query string and
     * returns a plain List with no list wrapper.
     */
    String DOSSIER_ITEM_LIST = "learn/dossier/itemList";

    /**
     * Path for postTDossierExamList. It takes trainId like the item list and returns the same
     * OnePhaseOneShiftContentBean element type, so code written for that one type can take either
     * result.
     */
    String DOSSIER_EXAMPAPER_LIST = "learn/dossier/examPaperList";

    /**
     * Path for postDossierItemLearnList, which sends a query map and returns a single
     * OnePhaseOneShiftLearnDetailBean rather than a list.
     */
    String DOSSIER_ITEM_LEARN_LIST = "learn/dossier/itemLearnSituation";

    /**
     * Path for postDossierItemExamList, which takes query-map input like the learn-situation call
     * but returns OnePhaseOneShiftExamDetailBean.
     */
    String DOSSIER_ITEM_EXAM_LIST = "learn/dossier/examPaperSituation";

    /**
     * Path for postDossierItemUserLearnList, which returns a List of
     * OnePhaseOneShiftUserLearnDetailBean built from the query map.
     */
    String DOSSIER_ITEM_USER_LEARN_LIST = "learn/dossier/userLearnDetail";

    /**
     * Path for postDossierCOntentItemUserLearnList. It has the same input and element type as the
     * path above, so on the client side the two calls differ only in the endpoint they hit.
     */
    String DOSSIER_CONTENT_ITEM_USER_LEARN_LIST = "learn/dossier/itemLearnDetail";

    /**
     * Path for getDossierLearnList, the only dossier call declared as GET. It returns
     * PreJobTrainLearnBean, the same type getTrainLearnList gets from TRAIN_LEARN_LIST, though
     * here the query comes from a map instead of a single id.
     */
    String DOSSIER_LEARN_LIST = "learn/dossier/dossierDetail";

    /*
    * 获取培训详情
    * */
    @GET(TRAIN_LEARN_LIST)
    Flowable<BaseHttpResult<PreJobTrainLearnBean>> getTrainLearnList(@Header("Authorization") String token, @Query("id") String trainUserId);

    /*
    * 获取岗前培训登记列表
    * */
    @POST(TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postTrainList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
    * 获取岗前培训登记 是否已经开始培训
    * */
    @GET(TRAIN_STATUS)
    Flowable<BaseHttpResult<String>> getTrainStatus(@Header("Authorization") String token, @Query("trainId") String trainId);

    /*
     * 获取培训类型
     * */
    @POST(TRAINTYPE_LIST)
    Flowable<BaseHttpResult<List<RegularTrainTypeBean>>> postTrainTypeList(@Header("Authorization") String token);

    /*
     * 分页查询正式培训
     * */
    @POST(REGULAR_TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postRegularTrainList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
     * 分页查询正式培训 六级培训
     * */
    @POST(TRAIN_ON_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postOnTrainList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
     * 正式培训 转岗
     * */
    @POST(TRAIN_TRANSFER_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postTransferTrainList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
     * 正式培训 点击全部培训 跳转六级
     * */
    @POST(REGULAR_PROJECT_TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<ProjectTrainBean>>> postProjectTrainList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
     * 获取入场须知
     * */
    @GET(VISITOR_DETAIL)
    Flowable<BaseHttpResult<VisitorDetailBean>> getVisitorDetail(@Header("Authorization") String token, @Query("id") String trainId);

    /*
     * 正式培训 开始学习
     * */
    @POST(TRAINUSER_START_TRAIN)
    Flowable<BaseHttpResult<String>> postStartLearnTrain(@Header("Authorization") String token, @Query("trainId") String trainId);

    /*
     * 正式培训 开始学习
     * */
    @POST(TRAINUSER_START)
    Flowable<BaseHttpResult<String>> postStartLearn(@Header("Authorization") String token, @QueryMap HashMap<String, Object> map);

    /*
     * 正式培训 提交阅读记录
     * */
    @POST(TRAINUSER_RECORD_SUBMIT)
    Flowable<BaseHttpResult<String>> postReadRecord(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
     * 正式培训 开始考试
     * */
    @POST(TRAINUSER_SUBMIT)
    Flowable<BaseHttpResult<String>> postTrainLearn(@Header("Authorization") String token,  @Query("trainId") String trainId);

    /*
     * 正式培训 结训证书
     * */
    @POST(TRAINUSER_CERTIFICATE)
    Flowable<BaseHttpResult<CertificateBookBean>> postCertificate(@Header("Authorization") String token, @QueryMap Map<String, Object> map);

    //分页获取人员培训档案
    @POST(TRAINING_FILES_LIST)
    Flowable<BaseHttpResult<BaseListResp<TrainingFilesBean>>> getTrainingFilesList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
     * 分页查询档案列表
     * */
    @POST(DOSSIER_LIST)
    Flowable<BaseHttpResult<BaseListResp<OnePhaseOneShiftBean>>> postTDossierList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /*
     * 根据trainId查询items
     * */
    @POST(DOSSIER_ITEM_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftContentBean>>> postTDossierItemList(@Header("Authorization") String token, @Query("trainId") String trainId);

    /*
     * 分页查询档案人员列表
     * */
    @POST(DOSSIER_USER_LIST)
    Flowable<BaseHttpResult<BaseListResp<OnePhaseOneShiftPersonBean>>> postTDossierUserList(@Header("Authorization") String token, @QueryMap HashMap<String,Object> params);


    /*
     * 根据trainId查询papers
     * */
    @POST(DOSSIER_EXAMPAPER_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftContentBean>>> postTDossierExamList(@Header("Authorization") String token, @Query("trainId") String trainId);

    /*
     * 根据userid itemid 查询详情
     * */
    @POST(DOSSIER_ITEM_LEARN_LIST)
    Flowable<BaseHttpResult<OnePhaseOneShiftLearnDetailBean>> postDossierItemLearnList(@Header("Authorization") String token, @QueryMap HashMap<String,Object> params);

    /*
     * 根据itemId查询最近质量考核情况
     * */
    @POST(DOSSIER_ITEM_EXAM_LIST)
    Flowable<BaseHttpResult<OnePhaseOneShiftExamDetailBean>> postDossierItemExamList(@Header("Authorization") String token, @QueryMap HashMap<String,Object> params);

    /*
     * 根据dossierId查询学习列表
     * */
    @POST(DOSSIER_ITEM_USER_LEARN_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftUserLearnDetailBean>>> postDossierItemUserLearnList(@Header("Authorization") String token, @QueryMap HashMap<String,Object> params);

    /*
     * 根据userid itemid 查询详情
     * */
    @POST(DOSSIER_CONTENT_ITEM_USER_LEARN_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftUserLearnDetailBean>>> postDossierCOntentItemUserLearnList(@Header("Authorization") String token, @QueryMap HashMap<String, Object> params);

    /*
     * 根据userid itemid 查询详情
     * */
    @GET(DOSSIER_LEARN_LIST)
    Flowable<BaseHttpResult<PreJobTrainLearnBean>> getDossierLearnList(@Header("Authorization") String token, @QueryMap HashMap<String, Object> params);

}
