/*
 * Retrofit service for login and account setup: login, user info, SMS code, password reset and
 * change, push settings, avatar upload, departments and department token switching, COS
 * credentials, push record registration and deletion, and authItem and signature photo submission.
 * Most calls send the token as the Authorization header, but login, smscode, modifyPwd and
 * deleteUnregisterPush take none. Every call returns an RxJava Flowable of BaseHttpResult.
 * Parameters go as caller-built RequestBody objects, single @Query values, or String maps whose
 * entries become query parameters.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.common.cos.Credential;
import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.ui.Login.model.UserInfo;
import com.dev.safetrain.ui.Mine.bean.FirstDepartment;
import com.dev.safetrain.ui.examination.model.DepartmentBean;
import com.dev.safetrain.ui.setting.bean.SettingBean;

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
 * Paths have no leading slash, so they resolve against the base URL's path; as interface fields
 * they are compile-time constants the annotations can use.
 */
public interface LoginApi {

    /**
     * 授权登录接口
     */
    String API_AUTH = "basics/auth";


    /**
     * Login posts a RequestBody with no Authorization header and yields a String result, while
     * getUserInfo on API_AUTH requires a token header.
     */
    String API_AUTH_LOGIN = "basics/auth/login";


    //发送验证码
    String SMS_CODE = "basics/auth/smscode";

    //忘记密码
    String MODIFY_PASSWORD = "basics/auth/forgetpassword";

    //修改密码
    String CHANGE_PWD = "basics/auth/password";



    //获取设置分类
    String API_SETTING_LIST = "learn/pushManagement/listApp";

    //更改对应分类的设置
    String API_UPDATE_SETTING = "learn/pushManagement/open";



    /**
     * Sent with GET, the token header and a unitSn query, returning a plain List of
     * DepartmentBean.
     */
    String DEPARTMENT_LIST = "basics/departments/presentdepartment";

    //获取COS临时token
    String API_GET_CREDENTIAL = "basics/cos/credential";

    //推送临时表数据
    String API_PUSH_TX = "learn/tencentMessagePull/add";

    //推送相关设置
    String API_INIT_MANAGEMENT = "learn/pushManagement/down";

    /**
     * Path ends with a slash; the DELETE call adds the map entries as query parameters and sends
     * no Authorization header, so everything past the path comes from the map.
     */
    String API_PUSH_TX_DELETE = "learn/tencentMessagePull/";
    /**
     * switchToken sends its unitSn argument under the query key departmentSn and returns a String
     * result.
     */
    String SWITCH_DEPARTMENT_APP_TOKEN = "basics/auth/permission";

    /**
     * Read with only the token header, returning a plain List of FirstDepartment.
     */
    String FIRST_DEPARTMENT_APP_LIST = "basics/auth/firstdepartmentapp";

    //提交指纹照片
    String POST_AUTHITEM_PHOTO = "learn/trainUser/authItem";



    /**
     * Avatar upload posts a caller-built RequestBody, unlike the authItem and signature
     * submissions, which send String maps as query entries on a POST.
     */
    String POST_USER_PHOTO = "basics/users/headsculpture";


    /**
     * As with POST_AUTHITEM_PHOTO, each map entry becomes a query parameter, and Retrofit rejects
     * a null key or value.
     */
    String POST_SIGN_PHOTO = "learn/trainUser/submitSign";
    /**
     * 授权登录
     */
    @POST(API_AUTH_LOGIN)
    Flowable<BaseHttpResult<String>> login(@Body RequestBody body);

    /**
     * GET on the bare auth path with the token header, returning UserInfo.
     */
    @GET(API_AUTH)
    Flowable<BaseHttpResult<UserInfo>> getUserInfo(@Header("Authorization")String token);
    /**
     * 验证码
     */
    @GET(SMS_CODE)
    Flowable<BaseHttpResult<String>> smscode(@Query("mobileNumber") String mobileNumber);

    /**
     * 忘记密码
     */
    @PUT(MODIFY_PASSWORD)
    Flowable<BaseHttpResult<String>> modifyPwd(@Body RequestBody body);

    /**
     * 修改密码
     */
    @PUT(CHANGE_PWD)
    Flowable<BaseHttpResult<String>> changePwd(@Header("Authorization") String authorization, @Body RequestBody body);

    //获取设置分类
    @POST(API_SETTING_LIST)
    Flowable<BaseHttpResult<List<SettingBean>>> getSettingList(@Header("Authorization")String token);
    //更改对应分类的设置
    @POST(API_UPDATE_SETTING)
    Flowable<BaseHttpResult<String>> updateSetting (@Header("Authorization")String token, @Body RequestBody body);

    //修改用户头像
    @POST(POST_USER_PHOTO)
    Flowable<BaseHttpResult<String>> postUserPhoto(@Header("Authorization")String token, @Body RequestBody body);
    /**
     * 获取部门列表
     */
    @GET(DEPARTMENT_LIST)
    Flowable<BaseHttpResult<List<DepartmentBean>>> getDepartmentList(@Header("Authorization")String token,@Query("unitSn")String unitSn);

    /**
     * 获取COS临时凭证
     */
    @GET(API_GET_CREDENTIAL)
    Flowable<BaseHttpResult<Credential>> getCredential(@Header("Authorization")String token);

    /**
     * 获取注册推送
     */
    @POST(API_PUSH_TX)
    Flowable<BaseHttpResult<String>> postPush(@Header("Authorization")String token,@Body RequestBody body);

    /**
     * 获取推送临时表数据
     */
    @POST(API_INIT_MANAGEMENT)
    Flowable<BaseHttpResult<String>> postPushManagement(@Header("Authorization")String token,@Body RequestBody body);
    /**
     * 删除推送ID
     */
    @DELETE(API_PUSH_TX_DELETE)
    Flowable<BaseHttpResult<String>> deleteUnregisterPush(@QueryMap Map<String ,String> bodyMap);

    @GET(FIRST_DEPARTMENT_APP_LIST)
    Flowable<BaseHttpResult<List< FirstDepartment>>> getFirstDepartment(@Header("Authorization")String token);
    /**
     * 切换部门token
     */
    @GET(SWITCH_DEPARTMENT_APP_TOKEN)
    Flowable<BaseHttpResult<String>> switchToken(@Header("Authorization")String token, @Query("departmentSn")String unitSn);

    /**
     * 指纹
     */
    @POST(POST_AUTHITEM_PHOTO)
    Flowable<BaseHttpResult<String>> postAuthItemPhoto(@Header("Authorization")String token, @QueryMap Map<String ,String> map);

    @POST(POST_SIGN_PHOTO)
    Flowable<BaseHttpResult<String>> postSignPhoto(@Header("Authorization")String token, @QueryMap Map<String ,String> map);
}
