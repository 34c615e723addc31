package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.dualdefense.common.model.HiddenTypeModel;
import com.zalvivan.safetrain.dualdefense.common.model.PersonModel;
import com.zalvivan.safetrain.dualdefense.common.model.UserModel;
import com.zalvivan.safetrain.dualdefense.common.model.UserSingelModel;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenDetailModel;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenExamineDetailModel;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenExamineModel;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.model.RectificationCountModel;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.model.RectificationTaskModel;
import com.zalvivan.safetrain.dualdefense.hidden.review.model.HiddenReviewLastModel;
import com.zalvivan.safetrain.dualdefense.hidden.review.model.HiddenReviewModel;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.HiddenSuperviseModel;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationImplementListBean;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationSuperviseBean;
import com.zalvivan.safetrain.dualdefense.three.model.ThreeViolationsModel;
import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the 隐患 workflow (report, examine, rectify, review, supervise), 三违, and
 * frequently used users. The token goes into Authorization unchanged.
 */
public interface DualDefenseApi {
    /**
     * 双重预防---隐患接口
     */

    //查询当前用户所在分类
    String DEPARTMENT_USER_INFO = "basics/departments/departmentbyuser";

    //添加隐患
    String ADD_HIDDEN = "learn/doubleHiddenTrouble/add";

    //获得隐患类型分类（父）
    String HIDDEN_TYPE_LIST = "learn/doubleHiddenType/list";

    //获得隐患类型分类（子）
    String HIDDEN_STANDARD_LIST = "learn/doubleHiddenStandard/list";

    /**
     * 流程
     */
    //隐患审核
    String HIDDEN_EXAMINE = "learn/doubleHiddenTroubleTask/examine";

    //获得隐患详情
    String HIDDEN_DETAILS = "learn/doubleHiddenTrouble/detail";

    //获得隐患审核详情
    String HIDDEN_EXAMINE_DETAILS = "learn/doubleHiddenTroubleTask/detail";

    //获取隐患审核列表（手机）
    String HIDDEN_EXAMINE_LIST = "learn/doubleHiddenTroubleTask/list";

    //获取隐患统计数量
    String HIDDEN_ALL_COUNT = "learn/doubleHiddenTroubleTask/top";

    /**
     * 整改
     */
    //获取整改统计数量
    String HIDDEN_RECTIFICATION_COUNT = "learn/doubleHiddenTroubleRectificationRecord/top";
    //隐患列表
    String HIDDEN_RECTIFICATION_LIST = "learn/doubleHiddenTroubleRectificationRecord/page";
    //获取隐患整改复查最新一条的信息
    String HIDDEN_RECTIFICATION_REPORT_LAST = "learn/doubleHiddenTroubleRectificationRecord/last";
    //隐患整改
    String HIDDEN_RECTIFICATION_REPORT = "learn/doubleHiddenTroubleRectificationRecord/rectification";


    /**
     * 复查
     */
    //复查列表
    String HIDDEN_REVIEW_LIST = "learn/doubleHiddenTroubleReviewRecord/page";

    //复查上报
    String HIDDEN_REVIEW_REPORT = "learn/doubleHiddenTroubleReviewRecord/review";

    /**
     * 监督
     */
    //监督列表
    String HIDDEN_SUPERVISE_LIST = "learn/doubleHiddenTroubleSuperviseRecord/page";

    //查询隐患治理监督意见列表
    String HIDDEN_SUPERVISE_OPINION_LIST = "learn/doubleHiddenTroubleSuperviseRecord/list";

    //隐患监督上报
    String HIDDEN_SUPERVISE_REPORT = "learn/doubleHiddenTroubleSuperviseRecord/supervise";

    //查询隐患整改落实列表
    String HIDDEN_IMPLEMENT_OPINION_LIST = "learn/doubleHiddenTroubleRectificationRecord/implement";


    /**
     * 三违
     */
    //获得各部门人员
    String UNIT_LIST_THREE = "basics/departments/presentdepartment";

    //三违上报
    String THREE_VIOLATIONS_REPORT = "learn/doubleThreeViolation/add";

    //三违列表
    String THREE_VIOLATIONS_EXAMINE_LIST = "learn/doubleThreeViolation/list";

    //三违查看详情
    String THREE_VIOLATIONS_DETAILS = "learn/doubleThreeViolation/detail";

    //三违审核
    String THREE_VIOLATIONS_EXAMINE = "learn/doubleThreeViolation/examine";

    //获得常用人员(双重预防)
    String API_GET_COMMONLY_USER = "basics/users/getMyFrequentlyUserNew";
    //添加常用人员(双重预防)
    String API_ADD_COMMONLY_USER = "basics/users/addMyFrequentlyUser";

    //删除常用人员(双重预防)
    String API_DELETE_COMMONLY_USER = "basics/users/delMyFrequentlyUser";

    //获得用户(双重预防)
    String API_GET_USER = "basics/users/getUserInfoSameUnitNew";

    /**
     * 获得当前用户所在部门或班组
     *
     * @param token 当前用户token
     * @return 返回用户所在部门班组的名字以及部门班组的sn码
     */
    @GET(DEPARTMENT_USER_INFO)
    Flowable<BaseHttpResult<List<UserModel>>> getDepartmentUserList(@Header("Authorization") String token,
                                                                    @Query("departmentSn") String sn);

    /**
     * 添加隐患
     *
     * @param token
     * @param body
     * @return add成功返回ID
     */
    @POST(ADD_HIDDEN)
    Flowable<BaseHttpResult<String>> addHidden(@Header("Authorization") String token,
                                               @Body RequestBody body);

    /**
     * 获得隐患类别分类（父）
     *
     * @param token
     * @param body  请求
     * @return 隐患分类（父）
     */
    @POST(HIDDEN_TYPE_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenTypeModel>>> getHiddenTypeList(@Header("Authorization") String token,
                                                                               @Body RequestBody body);

    /**
     * 获得隐患类别分类（子）
     *
     * @param token 用户token
     * @param body  请求
     * @return 隐患分类（子）
     */
    @POST(HIDDEN_STANDARD_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenTypeModel>>> getHiddenStandList(@Header("Authorization") String token,
                                                                               @Body RequestBody body);

    /**
     * 隐患审核
     *
     * @param token 当前用户token
     * @param body  请求
     * @return 成功为真
     */
    @POST(HIDDEN_EXAMINE)
    Flowable<BaseHttpResult<String>> hiddenExamine(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取隐患信息
     *
     * @param token 当前令牌
     * @param sn    隐患sn
     * @return 隐患详情
     */
    @GET(HIDDEN_DETAILS)
    Flowable<BaseHttpResult<HiddenDetailModel>> getHiddenDetails(@Header("Authorization") String token,
                                                                 @Query("sn") String sn);

    /**
     * 获取隐患审核信息
     *
     * @param token 当前令牌
     * @param sn    隐患sn
     * @return 隐患审核详情
     */
    @GET(HIDDEN_EXAMINE_DETAILS)
    Flowable<BaseHttpResult<HiddenExamineDetailModel>> getHiddenExamineDetails(@Header("Authorization") String token,
                                                                               @Query("sn") String sn);

    /**
     * 复查列表
     *
     * @param token 当前令牌
     * @param body  分页请求
     * @return 复查列表
     */
    @POST(HIDDEN_REVIEW_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenReviewModel>>> getHiddenReviewList(@Header("Authorization") String token,
                                                                                  @Body RequestBody body);

    /**
     * 获取隐患审核列表
     *
     * @param token 当前令牌
     * @param body  分页请求
     * @return 隐患审核列表
     */
    @POST(HIDDEN_EXAMINE_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenExamineModel>>> getHiddenExamineList(@Header("Authorization") String token,
                                                                                    @Body RequestBody body);

    /**
     * 获取隐患复查信息
     *
     * @param token 当前令牌
     * @param sn    隐患sn
     * @return 最新一条整改复查信息
     */
    @GET(HIDDEN_RECTIFICATION_REPORT_LAST)
    Flowable<BaseHttpResult<HiddenReviewLastModel>> getHiddenReviewLast(@Header("Authorization") String token,
                                                                        @Query("sn") String sn);

    /**
     * 复查上报
     *
     * @param token 当前用户token
     * @param body  请求
     * @return 成功为真
     */
    @POST(HIDDEN_REVIEW_REPORT)
    Flowable<BaseHttpResult<String>> hiddenReviewReport(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取隐患统计信息
     *
     * @param token 当前令牌
     * @return 隐患统计数量
     */
    @GET(HIDDEN_ALL_COUNT)
    Flowable<BaseHttpResult<RectificationCountModel>> getHiddenCount(@Header("Authorization") String token);

    /**
     * 监督列表
     *
     * @param token
     * @param body
     * @return 监督列表
     */
    @POST(HIDDEN_SUPERVISE_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenSuperviseModel>>> getHiddenSuperviseList(@Header("Authorization")
                                                                                                String token,
                                                                                        @Body RequestBody body);

    /**
     * 监督上报
     *
     * @param token 当前用户token
     * @param body  请求
     * @return 成功为真
     */
    @POST(HIDDEN_SUPERVISE_REPORT)
    Flowable<BaseHttpResult<String>> hiddenSuperViseReport(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取整改统计数量
     *
     * @param token 当前令牌
     * @return 整改统计数量
     */
    @GET(HIDDEN_RECTIFICATION_COUNT)
    Flowable<BaseHttpResult<RectificationCountModel>> getHiddenRectificationCount(@Header("Authorization") String token);

    /**
     * Unlike its neighbours, this has no Javadoc. It returns every implementation record for one
     * 隐患 sn in a single unpaged List. The path sits under the rectification record even though it
     * is grouped with the supervise constants.
     */
    @GET(HIDDEN_IMPLEMENT_OPINION_LIST)
    Flowable<BaseHttpResult<List<RectificationImplementListBean>>> getImplementRecordList(@Header("Authorization") String token, @Query("sn") String sn);

    /**
     * 查询监督意见
     *
     * @param token 当前令牌
     * @param sn    隐患sn
     * @return 监督意见列表
     */
    @GET(HIDDEN_SUPERVISE_OPINION_LIST)
    Flowable<BaseHttpResult<List<RectificationSuperviseBean>>> getSuperviseRecordList(@Header("Authorization") String token, @Query("sn") String sn);

    /**
     * 整改列表
     *
     * @param token 当前令牌
     * @param body  分页请求
     * @return 整改列表
     */
    @POST(HIDDEN_RECTIFICATION_LIST)
    Flowable<BaseHttpResult<BaseListResp<RectificationTaskModel>>> getHiddenRectificationList(@Header("Authorization")
                                                                                                      String token,
                                                                                              @Body RequestBody body);

    /**
     * 隐患整改上报
     *
     * @param token 当前用户token
     * @param body  请求
     * @return 成功为真
     */
    @POST(HIDDEN_RECTIFICATION_REPORT)
    Flowable<BaseHttpResult<String>> hiddenRectificationReport(@Header("Authorization") String token,
                                                               @Body RequestBody body);


    /**
     * 三违
     *
     * @param token 当前令牌
     * @return 返回全部人员
     */
    @GET(UNIT_LIST_THREE)
    Flowable<BaseHttpResult<List<PersonModel>>> getThreeDepartmentList(@Header("Authorization") String token, @Query("unitSn") String unitSn);

    /**
     * 三违上报
     *
     * @param token 当前用户token
     * @param body  请求
     * @return 成功为真
     */
    @POST(THREE_VIOLATIONS_REPORT)
    Flowable<BaseHttpResult<String>> reportThreeViolations(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 三违--列表
     *
     * @param token 用户token
     * @param body  请求
     * @return 三违--列表
     */
    @POST(THREE_VIOLATIONS_EXAMINE_LIST)
    Flowable<BaseHttpResult<BaseListResp<ThreeViolationsModel>>> getThreeViolationsExamineList(@Header("Authorization") String token,
                                                                                                @Body RequestBody body);

    /**
     * 获取三违信息
     *
     * @param token 当前令牌
     * @param sn    三违id
     * @return 三违详情
     */
    @GET(THREE_VIOLATIONS_DETAILS)
    Flowable<BaseHttpResult<ThreeViolationsModel>> getThreeViolationsDetails(@Header("Authorization") String token,
                                                                             @Query("id") String sn);

    /**
     * 三违审核
     *
     * @param token 当前用户token
     * @param body  请求
     * @return 成功为真
     */
    @POST(THREE_VIOLATIONS_EXAMINE)
    Flowable<BaseHttpResult<String>> examineThreeViolations(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获得常用人员
     *
     * @param token 当前用户Token
     * @param body  方法请求
     * @return 常用人员
     */
    @POST(API_GET_COMMONLY_USER)
    Flowable<BaseHttpResult<BaseListResp<UserSingelModel>>> getCommonlyUserSingle(@Header("Authorization") String token,
                                                                                  @Body RequestBody body);

    /**
     * 添加常用人员
     *
     * @param token 当前用户Token
     * @param body  方法请求
     * @return ID
     */
    @POST(API_ADD_COMMONLY_USER)
    Flowable<BaseHttpResult<String>> addCommonlyUserSingle(@Header("Authorization") String token,
                                                           @Body RequestBody body);

    /**
     * 删除常用人员
     *
     * @param token 当前用户Token
     * @param body  方法请求
     * @return 成功为true
     */
    @POST(API_DELETE_COMMONLY_USER)
    Flowable<BaseHttpResult<String>> deleteCommonlyUserSingle(@Header("Authorization") String token,
                                                              @Body RequestBody body);

    /**
     * 获得部门人员
     *
     * @param token 当前用户Token
     * @param body  方法请求
     * @return 部门人员
     */
    @POST(API_GET_USER)
    Flowable<BaseHttpResult<BaseListResp<UserSingelModel>>> getAllUserSingle(@Header("Authorization") String token,
                                                                             @Body RequestBody body);

}
