package com.dev.safetrain.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dev.safetrain.common.DeviceInfo;
import com.dev.safetrain.ui.Login.model.UserInfo;
import com.dev.safetrain.utils.GsonUtils;
import com.dev.safetrain.utils.LogUtils;
import com.dev.safetrain.utils.ShareUtils;

import java.util.Map;

public class BaseSaving {

    private static final String TAG = SafeTrainApplication.class.getSimpleName();
    private DeviceInfo mDeviceInfo;

    private Context mContext;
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
    public void savePwd(String name) {
        ShareUtils.putString(mContext, "pwd", name);
    }

    public String getPwd() {
        return ShareUtils.getString(mContext, "pwd");
    }

    public void saveUserInfo(UserInfo user) {
        ShareUtils.putString(mContext, "userinfo", GsonUtils.getInstance().toJson(user));
    }

    public UserInfo getUserInfo() {
        UserInfo user = GsonUtils.getInstance().fromJson(ShareUtils.getString(mContext, "userinfo"), UserInfo.class);
        return user;
    }

    public boolean isPermiss() {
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


}
