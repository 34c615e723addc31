/*
 * Holds login and user state. Plain values go into storage through ShareUtils, while user info,
 * categories, video auth, random face data and search history are stored as JSON strings via
 * GsonUtils, under fixed or caller-given keys. Request headers and device info live only in memory
 * and are lost when the process ends. Each getter reads storage on every call; nothing is cached
 * here.
 */
package com.zalvivan.safetrain.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.reflect.TypeToken;
import com.zalvivan.safetrain.common.DeviceInfo;
import com.zalvivan.safetrain.ui.Home.channel.bean.CategoryLocalBean;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.course.model.PolyVideoAuthModel;
import com.zalvivan.safetrain.ui.examination.model.RandomBean;
import com.zalvivan.safetrain.utils.GsonUtils;
import com.zalvivan.safetrain.utils.LogUtils;
import com.zalvivan.safetrain.utils.ShareUtils;

import java.util.List;
import java.util.Map;

public class BaseSaving {

    private static final String TAG = SafeTrainApplication.class.getSimpleName();
    private DeviceInfo mDeviceInfo;

    private Context mContext;
    /**
     * In memory only; null until saveRequestHeaders is called.
     */
    private Map<String, String> mRequestHeaders;
    private String mAuthToken;

    public BaseSaving(Context context) {
        mContext = context;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }


    public void saveRequestHeaders(Map<String, String> msg) {
        mRequestHeaders = msg;
    }

    public Map<String, String> getRequestHeaders() {
        return mRequestHeaders;
    }

    //    登录名
    public void saveUserName(String name) {
        ShareUtils.putString(mContext, "username", name);
    }

    public String getUserName() {
        return ShareUtils.getString(mContext, "username");
    }

    //    密码
    public void savePwd(String pwd) {
        ShareUtils.putString(mContext, "pwd", pwd);
    }

    public String getPwd() {
        return ShareUtils.getString(mContext, "pwd");
    }

    public void saveUserInfo(UserInfo user) {
        ShareUtils.putString(mContext, "userinfo", GsonUtils.getInstance().toJson(user));
    }

    public UserInfo getUserInfo() {
        // Parsed from the stored JSON on each call; edits to the returned object are not stored
        // until it is passed back to saveUserInfo.
        UserInfo user = GsonUtils.getInstance().fromJson(ShareUtils.getString(mContext, "userinfo"), UserInfo.class);
        return user;
    }

    public boolean isPermiss() {
        // Backed by the "isTrain" key; false until set.
        return ShareUtils.getBoolean(mContext, "isTrain", false);
    }

    public void setPermiss(boolean isTrain) {
        ShareUtils.putBoolean(mContext, "isTrain", isTrain);
    }

    public void saveToken(String token) {
        ShareUtils.putString(mContext, "token", token);
    }

    public String getToken() {
        return ShareUtils.getString(mContext, "token");
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }


    //    登录状态
    public void saveLogin(boolean isLogin) {
        ShareUtils.putBoolean(mContext, "isLogin", isLogin);
    }

    /**
     * False until saveLogin has stored a value.
     */
    public boolean IsLogin() {
        return ShareUtils.getBoolean(mContext, "isLogin", false);
    }

    //    手势密码
    public void saveHandPwd(String handPwd) {
        ShareUtils.putString(mContext, "handPwd", handPwd);
    }

    public String getHandPwd() {
        return ShareUtils.getString(mContext, "handPwd");
    }

    //    文章、视频栏目
    public void saveCategoryLocal(String key, CategoryLocalBean bean) {
        // The caller's key is used directly as the storage key, so it must not equal a fixed key
        // used here such as "token" or "userinfo".
        ShareUtils.putString(mContext, key, GsonUtils.getInstance().toJson(bean));
    }

    public CategoryLocalBean getCategoryLocal(String key) {
        return GsonUtils.getInstance().fromJson(ShareUtils.getString(mContext, key), CategoryLocalBean.class);
    }

    //    点播视频授权
    public void savePolyVideoAuthModel(String key, PolyVideoAuthModel model) {
        ShareUtils.putString(mContext, key, GsonUtils.getInstance().toJson(model));
    }

    public PolyVideoAuthModel getPolyVideoAuthModel(String key) {
        return GsonUtils.getInstance().fromJson(ShareUtils.getString(mContext, key), PolyVideoAuthModel.class);
    }

    //    考试随机人脸
    public void saveRandomBean(String key, RandomBean bean) {
        ShareUtils.putString(mContext, key, GsonUtils.getInstance().toJson(bean));
    }

    public RandomBean getRandomBean(String key) {
        return GsonUtils.getInstance().fromJson(ShareUtils.getString(mContext, key), RandomBean.class);
    }

    //    搜索历史
    public void saveSearchHistory(String key, List<String> list) {
        ShareUtils.putString(mContext, key, GsonUtils.getInstance().toJson(list));
    }

    public List<String> getSearchHistory(String key) {
        // The TypeToken keeps the element type, so Gson builds a List<String> rather than a raw
        // list.
        return GsonUtils.getInstance().fromJson(ShareUtils.getString(mContext, key), new TypeToken<List<String>>() {
        }.getType());
    }
}
