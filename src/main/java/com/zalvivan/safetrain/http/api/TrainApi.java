/*
 * Declares the Retrofit service for training: pre-job, on-job, transfer, regular and visitor
 * lists, learning materials, certificates, comments and the staged dossier views. Each method maps
 * to one path constant and takes the Authorization value from its caller. Requests take one of
 * three shapes: a caller-built RequestBody, single @Query values, or a @QueryMap whose entries all
 * become query parameters, even on POST. The learning endpoints cover starting a training,
 * starting a material, recording reading and submitting, keyed by trainId or by map entries.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftBean;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftExamDetailBean;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftLearnDetailBean;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftPersonBean;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftUserLearnDetailBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.zalvivan.safetrain.ui.Home.bean.ProjectTrainBean;
import com.zalvivan.safetrain.ui.Home.bean.RegularTrainTypeBean;
import com.zalvivan.safetrain.ui.Home.bean.TrainingFilesBean;
import com.zalvivan.safetrain.ui.Home.bean.UserListBean;
import com.zalvivan.safetrain.ui.Home.bean.VisitorDetailBean;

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
    /**
     * Read by postTrainList; this list and the all, on-job, transfer and regular lists all return
     * PreJobTrainBean pages.
     */
    String TRAIN_LIST = "learn/trainUser/postTrainList";//入职岗前培训列表
    /**
     * Read by getAllTrainList, which is sent as a POST with a RequestBody despite its name.
     */
    String TRAIN_ALL_LIST = "learn/trainUser/trainAllList";//所有培训列表
    /**
     * Read by postOnTrainList, with paging and filters inside the RequestBody.
     */
    String TRAIN_ON_LIST = "learn/trainUser/inPostTrainList";//在岗培训列表
    /**
     * Read by postTransferTrainList, with the same shape as postOnTrainList.
     */
    String TRAIN_TRANSFER_LIST = "learn/trainUser/turnPostTrainList";//转岗培训列表
    /**
     * Read by postRegularTrainList, with the same PreJobTrainBean page result.
     */
    String REGULAR_TRAIN_LIST = "learn/trainUser/trainList";//定期培训列表
    /**
     * Read by postProjectTrainList; it sits under the trainVisitor prefix and returns
     * ProjectTrainBean pages instead.
     */
    String REGULAR_PROJECT_TRAIN_LIST = "learn/trainVisitor/appList";//项目访客培训列表
    /**
     * Read by getTrainStatus, a GET keyed by trainId whose status comes back as a String.
     */
    String TRAIN_STATUS = "learn/trainUser/getTrainResult";//跟根培训ID获取当前培训的状态
    /**
     * Read by postTrainTypeList, a POST with no body or query that returns a list of
     * RegularTrainTypeBean.
     */
    String TRAINTYPE_LIST = "learn/trainType/getList";//定期培训-选择教育类型列表
    /**
     * Read by getTrainLearnList, keyed by id; it returns PreJobTrainLearnBean, the same type as
     * getDossierLearnList.
     */
    String TRAIN_LEARN_LIST = "learn/trainUser/detail";//培训资料列表
    /**
     * Read by postStartLearnTrain, which sends only trainId as a query parameter.
     */
    String TRAINUSER_START_TRAIN = "learn/trainUser/start";//开始培训，改变培训状态
    /**
     * Read by postCertificate, whose map entries become query parameters on the POST.
     */
    String TRAINUSER_CERTIFICATE = "learn/trainUser/viewCertificate";//培训证书列表
    /**
     * Read by postStartLearn, which sends its HashMap entries as query parameters and returns a
     * String.
     */
    String TRAINUSER_START = "learn/trainUser/goLearn";//开始学习，生成文件ID
    /**
     * Read by postTrainLearn, which submits by trainId alone.
     */
    String TRAINUSER_SUBMIT = "learn/trainUser/submit";//提交学习
    /**
     * Read by postReadRecord, which posts a reading record as the caller's RequestBody.
     */
    String TRAINUSER_RECORD_SUBMIT = "learn/trainUserItemRecord/add";//记录提交
    /**
     * Read by getVisitorDetail, a GET keyed by id that returns one VisitorDetailBean.
     */
    String VISITOR_DETAIL = "learn/trainVisitor/detail";//访客/劳务人员
    /**
     * Read by getTrainingFilesList, which returns TrainingFilesBean pages under the
     * trainVisitorUser prefix.
     */
    String TRAINING_FILES_LIST = "learn/trainVisitorUser/list";//培训资料列表
    /**
     * Read by getTrainingLearnList, which returns UserListBean pages.
     */
    String TRAINING_LEARN_LIST = "learn/trainUserItem/getListByItemDetail";//培训人员列表
    /**
     * Read by postTrainComment.
     */
    String TRAINING_COMMENT_ADD = "learn/trainComment/add";//培训留言
    /**
     * Read by postTDossierList.
     */
    String DOSSIER_LIST = "learn/dossier/appList"; //分阶段案卷列表
    /**
     * Read by getDossierLearnList, the only dossier call sent as a GET.
     */
    String DOSSIER_LEARN_LIST = "learn/dossier/dossierDetail"; //学习培训列表
    /**
     * Read by postTDossierUserList, which returns OnePhaseOneShiftPersonBean pages.
     */
    String DOSSIER_USER_LIST = "learn/dossier/userList"; //培训人员列表
    /**
     * Read by postTDossierItemList, keyed by trainId as a query parameter.
     */
    String DOSSIER_ITEM_LIST = "learn/dossier/itemList"; //学习资料目录表
    /**
     * Read by postDossierItemLearnList, which returns a single OnePhaseOneShiftLearnDetailBean
     * rather than a list.
     */
    String DOSSIER_ITEM_LEARN_LIST = "learn/dossier/itemLearnSituation"; //学习资料列表
    /**
     * Read by postDossierItemUserLearnList, which returns a list of
     * OnePhaseOneShiftUserLearnDetailBean.
     */
    String DOSSIER_ITEM_USER_LEARN_LIST = "learn/dossier/userLearnDetail"; //学习资料人员列表
    /**
     * Read by postDossierCOntentItemUserLearnList, whose list element type matches the user list
     * above.
     */
    String DOSSIER_CONTENT_ITEM_USER_LEARN_LIST = "learn/dossier/itemLearnDetail"; //学习资料人员学习记录
    /**
     * Read by postDossierItemExamList, which returns a single OnePhaseOneShiftExamDetailBean.
     */
    String DOSSIER_ITEM_EXAM_LIST = "learn/dossier/examPaperSituation"; //考试试卷列表
    /**
     * Read by postTDossierExamList, keyed by trainId and returning the same
     * OnePhaseOneShiftContentBean list type as the item list.
     */
    String DOSSIER_EXAMPAPER_LIST = "learn/dossier/examPaperList"; //分阶段案卷试卷列表

    /**
     * Posts a training comment taken whole from the caller's RequestBody; the reply is only a
     * String.
     */
    @POST(TRAINING_COMMENT_ADD)
    Flowable<BaseHttpResult<String>> postTrainComment(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );
    /**
     * The only dossier call that takes a RequestBody; the other dossier calls take a trainId or a
     * query map.
     */
    @POST(DOSSIER_LIST)
    Flowable<BaseHttpResult<BaseListResp<OnePhaseOneShiftBean>>> postTDossierList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /**获取分阶段案卷人员列表*/
    @POST(DOSSIER_USER_LIST)
    Flowable<BaseHttpResult<BaseListResp<OnePhaseOneShiftPersonBean>>> postTDossierUserList(
            @Header("Authorization") String authorization,
            @QueryMap HashMap<String, Object> info
    );

    /**获取分阶段案卷资料列表*/
    @POST(DOSSIER_ITEM_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftContentBean>>> postTDossierItemList(
            @Header("Authorization") String authorization,
            @Query("trainId") String trainId
    );

    /**获取分阶段案卷试卷列表*/
    @POST(DOSSIER_EXAMPAPER_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftContentBean>>> postTDossierExamList(
            @Header("Authorization") String authorization,
            @Query("trainId") String trainId
    );

    /***获取学习资料列表*/
    @POST(DOSSIER_ITEM_LEARN_LIST)
    Flowable<BaseHttpResult<OnePhaseOneShiftLearnDetailBean>> postDossierItemLearnList(
            @Header("Authorization") String authorization,
            @QueryMap HashMap<String, Object> info
    );

    /***获取学习资料人员列表*/
    @POST(DOSSIER_ITEM_USER_LEARN_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftUserLearnDetailBean>>> postDossierItemUserLearnList(
            @Header("Authorization") String authorization,
            @QueryMap HashMap<String, Object> info
    );

    /***获取学习资料人员学习记录*/
    @POST(DOSSIER_CONTENT_ITEM_USER_LEARN_LIST)
    Flowable<BaseHttpResult<List<OnePhaseOneShiftUserLearnDetailBean>>> postDossierCOntentItemUserLearnList(
            @Header("Authorization") String authorization,
            @QueryMap HashMap<String, Object> info
    );

    /***获取学习考试人员列表*/
    @POST(DOSSIER_ITEM_EXAM_LIST)
    Flowable<BaseHttpResult<OnePhaseOneShiftExamDetailBean>> postDossierItemExamList(
            @Header("Authorization") String authorization,
            @QueryMap HashMap<String, Object> info
    );


    /**获取分阶段案卷学习列表*/
    @GET(DOSSIER_LEARN_LIST)
    Flowable<BaseHttpResult<PreJobTrainLearnBean>> getDossierLearnList(
            @Header("Authorization") String authorization,
            @QueryMap HashMap<String, Object> info
    );






    /**入职岗前所有培训列表*/
    @POST(TRAIN_ALL_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> getAllTrainList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /**获取视频学习列表*/
    @GET(TRAIN_LEARN_LIST)
    Flowable<BaseHttpResult<PreJobTrainLearnBean>> getTrainLearnList(
            @Header("Authorization") String authorization,
            @Query("id") String id
    );

    /**入职岗前培训列表*/
    @POST(TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postTrainList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /**在岗培训列表*/
    @POST(TRAIN_ON_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postOnTrainList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /**转岗培训列表*/
    @POST(TRAIN_TRANSFER_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postTransferTrainList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /***根据培训ID获取当前培训的状态*/
    @GET(TRAIN_STATUS)
    Flowable<BaseHttpResult<String>> getTrainStatus(
            @Header("Authorization") String authorization,
            @Query("trainId") String trainId
    );

    /**定期培训列表*/
    @POST(REGULAR_TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<PreJobTrainBean>>> postRegularTrainList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );
    /**项目访客已培训列表*/
    @POST(REGULAR_PROJECT_TRAIN_LIST)
    Flowable<BaseHttpResult<BaseListResp<ProjectTrainBean>>> postProjectTrainList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /**
     * 定期培训类型获取
     * @param authorization
     * @return
     */
    @POST(TRAINTYPE_LIST)
    Flowable<BaseHttpResult<List<RegularTrainTypeBean>>> postTrainTypeList(
            @Header("Authorization") String authorization
    );

    /**
     * 开始考核学习，改变培训状态
     * @param authorization
     * @param trainId
     * @return
     */
    @POST(TRAINUSER_START_TRAIN)
    Flowable<BaseHttpResult<String>> postStartLearnTrain(
            @Header("Authorization") String authorization,
            @Query("trainId") String trainId
    );

    /**
     * 获取证书
     * @param authorization
     * @param info
     * @return
     */
    @POST(TRAINUSER_CERTIFICATE)
    Flowable<BaseHttpResult<CertificateBookBean>> postCertificate(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> info
    );





    /**开始学习*/
    @POST(TRAINUSER_START)
    Flowable<BaseHttpResult<String>> postStartLearn(
            @Header("Authorization") String authorization,
            @QueryMap HashMap<String, Object> info
    );

    /**
     * 提交学习资料
     * trainId:培训ID
     */
    @POST(TRAINUSER_SUBMIT)
    Flowable<BaseHttpResult<String>> postTrainLearn(
            @Header("Authorization") String authorization,
            @Query("trainId") String trainId
    );


    /**资料记录提交*/
    @POST(TRAINUSER_RECORD_SUBMIT)
    Flowable<BaseHttpResult<String>> postReadRecord(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /**获取访客人员信息*/
    @GET(VISITOR_DETAIL)
    Flowable<BaseHttpResult<VisitorDetailBean>> getVisitorDetail(
            @Header("Authorization") String authorization,
            @Query("id") String id
    );
    /**获取培训资料列表*/
    @POST(TRAINING_FILES_LIST)
    Flowable<BaseHttpResult<BaseListResp<TrainingFilesBean>>> getTrainingFilesList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );

    /**培训人员列表*/
    @POST(TRAINING_LEARN_LIST)
    Flowable<BaseHttpResult<BaseListResp<UserListBean>>> getTrainingLearnList(
            @Header("Authorization") String authorization,
            @Body RequestBody info
    );
}
