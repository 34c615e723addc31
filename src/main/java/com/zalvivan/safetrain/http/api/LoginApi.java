/*
 * Declares Retrofit service methods for sign-in, account, push, photo and department calls.
 * Retrofit builds the implementation from the annotations, so each method becomes one HTTP request
 * whose reply is wrapped in BaseHttpResult and delivered as an RxJava Flowable. The String
 * constants supply the relative paths used in those annotations, grouped by feature. No token is
 * added automatically: methods that need one take the Authorization header as an explicit
 * argument. The login, SMS-code, QR-scan, face-search and WeChat-login calls take no such header.
 * Login, password and binding calls all return their payload as a plain String for the caller to
 * interpret.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.common.cos.Credential;
import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.Mine.bean.FirstDepartment;
import com.zalvivan.safetrain.ui.examination.model.DepartmentBean;
import com.zalvivan.safetrain.ui.setting.bean.SettingBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @describe 登录相关API
 */
public interface LoginApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path instead
     * of replacing it; adding a slash would drop any path prefix in the base URL.
     */
    String API_GET_CREDENTIAL = "basics/cos/credential";
    String API_AUTH = "basics/auth";
    /**
     * Used by postPushManagement, which posts a caller-built body together with the Authorization
     * header.
     */
    String API_INIT_MANAGEMENT = "learn/pushManagement/down";
    String API_PUSH_TX = "learn/tencentMessagePull/add";
    /**
     * Ends with a slash because deleteUnregisterPush adds nothing to the path; all of its values
     * travel as query parameters from the map, and Retrofit rejects a null map, key or value.
     */
    String API_PUSH_TX_DELETE = "learn/tencentMessagePull/";
    /**
     * getSettingList uses POST even though it sends no body, only the Authorization header, and
     * parses the reply into a list of SettingBean.
     */
    String API_SETTING_LIST = "learn/pushManagement/listApp";
    String API_UPDATE_SETTING = "learn/pushManagement/open";

    String API_AUTH_LOGIN = "basics/auth/login";
    /**
     * smscode sends the phone number as a query parameter, so it appears in the request URL rather
     * than in a body, and no Authorization header is sent.
     */
    String SMS_CODE = "basics/auth/smscode";
    /**
     * modifyPwd sends this with PUT and only a body; CHANGE_PWD also uses PUT but additionally
     * requires the Authorization header.
     */
    String MODIFY_PASSWORD = "basics/auth/forgetpassword";
    /**
     * getHandPwd uses POST yet passes its only argument as a query parameter, leaving the request
     * body empty.
     */
    String GET_HAND_PWD = "basics/auth/getHandPassword";
    String UPDATE_HAND_PWD = "basics/auth/changeHandPassword";
    /**
     * handLogin posts only a caller-built body, with no Authorization header.
     */
    String HAND_LOGIN = "basics/auth/handLogin";
    /**
     * qrCodeLogin posts the scanned id as a query parameter, while qrCodeLoginConfirm posts a body
     * to the confirm path; they are separate requests, and any link between them is up to the
     * caller.
     */
    String POST_QRCODE_LOGIN = "basics/qrCodeLogin/scanQRCode";
    String POST_QRCODE_LOGIN_CONFIRM = "basics/qrCodeLogin/logOnQRCode";
    /* 修改密码 */
    String CHANGE_PWD = "basics/auth/password";

    /**
     * postSignPhoto and postAuthItemPhoto send their map as query parameters on a POST with no
     * body, so every map entry must have a non-null key and value.
     */
    String POST_SIGN_PHOTO = "learn/trainUser/submitSign";
    String POST_AUTHITEM_PHOTO = "learn/trainUser/authItem";
    /**
     * postUserPhoto sends a RequestBody instead of a query map, together with the Authorization
     * header.
     */
    String POST_USER_PHOTO = "basics/users/headsculpture";
    /**
     * Changing the phone number uses its own code path: smscodePhone requests the code without a
     * token, and updatePhone then posts the change with the Authorization header.
     */
    String UPDATE_PHONE = "basics/auth/editMobilePhone";
    String SMS_CODE_EDIT = "basics/auth/editMobileNumberSendSmsCode";

    /**
     * wxLogin sends the WeChat code as a query parameter without a token, while wxBinding sends
     * the same kind of code plus the Authorization header.
     */
    String WX_LOGIN = "basics/vxLogin/wxLogin";
    String WX_BINDING = "basics/vxLogin/binding";
    /**
     * This path is the unbind endpoint; secureWxBinding calls it with GET and only the
     * Authorization header.
     */
    String SECURE_WX_BINDING = "basics/vxLogin/unbind";

    String FIRST_DEPARTMENT_APP_LIST = "basics/auth/firstdepartmentapp";
    /**
     * switchToken requests this path with the target departmentSn and receives the result as a
     * String.
     */
    String SWITCH_DEPARTMENT_APP_TOKEN = "basics/auth/permission";
    /**
     * getDepartmentList narrows the result with the unitSn query parameter.
     */
    String DEPARTMENT_LIST = "basics/departments/presentdepartment";

    /**
     * 退出企业
     */
    String EXIT_ENTERPRISE = "basics/users/resign";
    /**
     * exitUnit posts only a body with no Authorization parameter, unlike exitEnterprise, which
     * sends just the header.
     */
    String EXIT_UNIT = "basics/users/resignByDepartmentEnable";

    /**
     * faceSearch carries no token, while faceSearchExam adds the Authorization header; both post a
     * caller-built body and return a String.
     */
    String FACE_SEARCH = "learn/face/search";
    String FACE_SEARCH_EXAM = "learn/face/examPaperSearch";
    /* 人脸状态 修改 */
    String FACE_STATE_UPDATE = "basics/users/changeFace";
    /**
     * Used by postHandUpdate, which is shaped like postFaceUpdate: an Authorization header plus a
     * body.
     */
    String HAND_STATE_UPDATE = "basics/users/changeHand";


    /**
     * 获取授权信息
     */
    @GET(API_AUTH)
    Flowable<BaseHttpResult<UserInfo>> getUserInfo(@Header("Authorization") String Authorization);

    /**
     * 登录
     *
     * @param body
     * @return
     */
    @POST(API_AUTH_LOGIN)
    Flowable<BaseHttpResult<String>> login(@Body RequestBody body);

    /**
     * 获取验证码
     *
     * @param mobileNumber
     * @return
     */
    @GET(SMS_CODE)
    Flowable<BaseHttpResult<String>> smscode(@Query("mobileNumber") String mobileNumber);

    /**
     * 忘记密码接口
     *
     * @param body
     * @return
     */
    @PUT(MODIFY_PASSWORD)
    Flowable<BaseHttpResult<String>> modifyPwd(@Body RequestBody body);

    /**
     * 查询是否已设置手势密码（不返回密码，手势由 handLogin 在服务端验证）
     *
     * @param mobileNumber
     * @return
     */
    @POST(GET_HAND_PWD)
    Flowable<BaseHttpResult<String>> getHandPwd(@Query("mobileNumber") String mobileNumber);

    /**
     * 更新手势密码
     *
     * @param auth
     * @param body
     * @return
     */
    @POST(UPDATE_HAND_PWD)
    Flowable<BaseHttpResult<String>> updateHandPwd(@Header("Authorization") String auth, @Body RequestBody body);

    /**
     * 手势密码登录
     *
     * @param body
     * @return
     */
    @POST(HAND_LOGIN)
    Flowable<BaseHttpResult<String>> handLogin(@Body RequestBody body);

    /**
     * 扫描二维码登录
     *
     * @param id
     * @return
     */
    @POST(POST_QRCODE_LOGIN)
    Flowable<BaseHttpResult<String>> qrCodeLogin(@Query("id") String id);

    /**
     * 扫描二维码登录确认
     *
     * @param body
     * @return
     */
    @POST(POST_QRCODE_LOGIN_CONFIRM)
    Flowable<BaseHttpResult<String>> qrCodeLoginConfirm(@Body RequestBody body);

    /**
     * 获取部门列表
     *
     * @return
     */
    @GET(DEPARTMENT_LIST)
    Flowable<BaseHttpResult<List<DepartmentBean>>> getDepartmentList(@Header("Authorization") String Authorization, @Query("unitSn") String unitSn);

    /**
     * Returns the FirstDepartment list for the token in the Authorization header; no query
     * parameters are sent.
     */
    @GET(FIRST_DEPARTMENT_APP_LIST)
    Flowable<BaseHttpResult<List<FirstDepartment>>> getFirstDepartment(@Header("Authorization") String Authorization);

    /**
     * 人脸搜索
     */
    @POST(FACE_SEARCH)
    Flowable<BaseHttpResult<String>> faceSearch(@Body RequestBody body);

    /**
     * 考试人脸搜索
     */
    @POST(FACE_SEARCH_EXAM)
    Flowable<BaseHttpResult<String>> faceSearchExam(@Header("Authorization") String Authorization, @Body RequestBody body);


    /**
     * 退出企业
     *
     * @return
     */
    @POST(EXIT_ENTERPRISE)
    Flowable<BaseHttpResult<String>> exitEnterprise(@Header("Authorization") String Authorization);

    @POST(EXIT_UNIT)
    Flowable<BaseHttpResult<String>> exitUnit(@Body RequestBody bodyData);

    /**
     * Sent as a GET, so the department serial travels in the URL query rather than in a body.
     */
    @GET(SWITCH_DEPARTMENT_APP_TOKEN)
    Flowable<BaseHttpResult<String>> switchToken(@Header("Authorization") String Authorization, @Query("departmentSn") String departmentSn);


    /**
     * 推送信息入库
     *
     * @param Authorization 鉴权
     * @param body
     * @return
     */
    @POST(API_PUSH_TX)
    Flowable<BaseHttpResult<String>> postPush(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 初始化配置
     *
     * @param Authorization 鉴权
     * @param body
     * @return
     */
    @POST(API_INIT_MANAGEMENT)
    Flowable<BaseHttpResult<String>> postPushManagement(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 注销推送
     *
     * @param bodyData
     * @return
     */
    @DELETE(API_PUSH_TX_DELETE)
    Flowable<BaseHttpResult<String>> deleteUnregisterPush(@QueryMap Map<String, String> bodyData);

    /**
     * 获取消息设置列表
     *
     * @param Authorization 鉴权
     * @return
     */
    @POST(API_SETTING_LIST)
    Flowable<BaseHttpResult<List<SettingBean>>> getSettingList(@Header("Authorization") String Authorization);


    /**
     * 推送设置
     *
     * @param Authorization 鉴权
     * @param body
     * @return
     */
    @POST(API_UPDATE_SETTING)
    Flowable<BaseHttpResult<String>> updateSetting(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 签名照
     *
     * @return
     */
    @POST(POST_SIGN_PHOTO)
    Flowable<BaseHttpResult<String>> postSignPhoto(@Header("Authorization") String Authorization, @QueryMap Map<String, String> dataMap);

    /**
     * 授权照
     *
     * @return
     */
    @POST(POST_AUTHITEM_PHOTO)
    Flowable<BaseHttpResult<String>> postAuthItemPhoto(@Header("Authorization") String Authorization, @QueryMap Map<String, String> dataMap);

    /**
     * 用户照
     *
     * @param Authorization 鉴权
     * @return
     */
    @POST(POST_USER_PHOTO)
    Flowable<BaseHttpResult<String>> postUserPhoto(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 修改手机号码
     *
     * @param Authorization 鉴权
     * @param body
     * @return
     */
    @POST(UPDATE_PHONE)
    Flowable<BaseHttpResult<String>> updatePhone(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 验证码接口
     *
     * @param mobileNumber
     * @return
     */
    @GET(SMS_CODE_EDIT)
    Flowable<BaseHttpResult<String>> smscodePhone(@Query("mobileNumber") String mobileNumber);

    /**
     * 获取腾讯cos上传授权信息
     * @param Authorization
     * @return
     */
    @GET(API_GET_CREDENTIAL)
    Flowable<BaseHttpResult<Credential>> getCredential(@Header("Authorization") String Authorization);

    /**
     * 修改密码
     */
    @PUT(CHANGE_PWD)
    Flowable<BaseHttpResult<String>> changePwd(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 用户微信授权登录
     */
    @GET(WX_LOGIN)
    Flowable<BaseHttpResult<String>> wxLogin(@Query("code") String code);


    /**
     * 用户微信绑定
     */
    @GET(WX_BINDING)
    Flowable<BaseHttpResult<String>> wxBinding(@Header("Authorization") String Authorization, @Query("code") String code);


    /**
     * 用户微信解绑
     */
    @GET(SECURE_WX_BINDING)
    Flowable<BaseHttpResult<String>> secureWxBinding(@Header("Authorization") String Authorization);

    /**
     * 人脸更新
     * @param Authorization
     * @param body
     * @return
     */
    @POST(FACE_STATE_UPDATE)
    Flowable<BaseHttpResult<String>> postFaceUpdate(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 掌纹更新
     * @param Authorization
     * @param body
     * @return
     */
    @POST(HAND_STATE_UPDATE)
    Flowable<BaseHttpResult<String>> postHandUpdate(@Header("Authorization") String Authorization, @Body RequestBody body);



}
