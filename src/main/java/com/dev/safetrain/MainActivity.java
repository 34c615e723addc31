/*
 * Main tabbed screen. On create it logs in with the stored user name and the MD5 of the stored
 * password, saves the returned token, and uses that token to fetch user info. Tabs are built,
 * permissions requested and the notification prompt shown only when some resource in that info
 * carries the "training" permission key; otherwise the user is sent back to the login screen. Tab
 * highlighting and switching go through the three custom buttons and setTabSelect. The back key
 * exits only when pressed twice within two seconds.
 */
package com.dev.safetrain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dev.safetrain.base.BaseTabActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.base.dialog.NotificationDialog;
import com.dev.safetrain.common.DeviceInfo;
import com.dev.safetrain.common.DeviceService;
import com.dev.safetrain.component.doubledatepicker.ui.DoubleDatePicker;
import com.dev.safetrain.http.baseUrl;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.HomeActivity;
import com.dev.safetrain.ui.Integral.IntegralActivity;
import com.dev.safetrain.ui.Login.LoginActivity;
import com.dev.safetrain.ui.Login.model.Resource;
import com.dev.safetrain.ui.Login.model.UserInfo;
import com.dev.safetrain.ui.Mine.MineActivity;
import com.dev.safetrain.utils.AppUtils;
import com.dev.safetrain.utils.MD5Utils;
import com.dev.safetrain.utils.NotificationSetUtil;
import com.dev.safetrain.utils.PushUtil;
import com.dev.safetrain.utils.ShareUtils;
import com.dev.safetrain.utils.StringUtil;
import com.dev.safetrain.utils.ToolUtil;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseTabActivity implements TabHost.OnTabChangeListener {

    /**
     * Both stay null until initView runs, which happens only after the user-info check succeeds.
     */
    private TabHost tabHost;
    private TabWidget tabWidget;

    /**
     * Each button is a LinearLayout whose child 0 is an ImageView and child 1 a TextView; resetTab
     * and setTabSelect cast on that layout.
     */
    private LinearLayout tabButton1;
    private LinearLayout tabButton2;
    private LinearLayout tabButton3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        //状态栏修改为透明
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);

        // The stored password is hashed here before sending. getUserInfo later writes back the
        // stored value, not this hash.
        login(SafeTrainApplication.getInstance().getBaseSaving().getUserName(), MD5Utils.getMD5Str(SafeTrainApplication.getInstance().getBaseSaving().getPwd()));

        AppUtils.getIntent().sendRequest(this, baseUrl.getInstance().updateUrl, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 清空信息
        //清除所有的消息和角标
        XGPushManager.cancelAllNotifaction(this);
        //角标清0
        XGPushConfig.resetBadgeNum(this);
    }

    // 验证权限
    private EasyPermission easyPermission;
    /**
     * Request code handed to EasyPermission; the 2048 checked in onActivityResult is a separate
     * value.
     */
    private final static int RC_CODE_CALLPHONE = 1024;
    /**
     * All three are requested together. Only when access is granted does initDeviceInfo run.
     */
    private String[] mPermission = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * Runs only from the getUserInfo success path. Tabs must be added before the buttons can
     * switch to them, and the permission request and notification prompt follow.
     */
    private void initView() {
        tabHost = getTabHost();
        tabWidget = getTabWidget();
        tabWidget.setStripEnabled(false);//去掉粗边框
        Intent intent;
        intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        // Tab insertion order fixes the indices setTabSelect uses: 0 home, 1 integral, 2 mine.
        tabHost.addTab(tabHost.newTabSpec("app_1").setIndicator("首页")
                .setContent(intent));
        Intent intent2 = new Intent();
        intent2.setClass(this, IntegralActivity.class);
        tabHost.addTab(tabHost.newTabSpec("app_2").setIndicator("积分")
                .setContent(intent2));
        Intent intent3 = new Intent();
        intent3.setClass(this, MineActivity.class);
        tabHost.addTab(tabHost.newTabSpec("app_3").setIndicator("我的")
                .setContent(intent3));

        // Each button gets its own listener instance, and the listener picks the tab by view id.
        tabButton1 = (LinearLayout) this.findViewById(R.id.tabButton1);
        tabButton1.setOnClickListener(new MainActivity.OnTabChangeListener());

        tabButton2 = (LinearLayout) this.findViewById(R.id.tabButton2);
        tabButton2.setOnClickListener(new MainActivity.OnTabChangeListener());

        tabButton3 = (LinearLayout) this.findViewById(R.id.tabButton3);
        tabButton3.setOnClickListener(new MainActivity.OnTabChangeListener());

        Permission();

        // 是否是第一次进入
        isNotificationEnabled();
    }

    // 是否开启推送
    private void isNotificationEnabled() {
        // 获取是否是第一次安装
        if (!ShareUtils.getBoolean(MainActivity.this, "app_isFirst_notification", false))
            if (!NotificationSetUtil.isNotificationEnabled(MainActivity.this)) {
                // The dialog appears only when the "app_isFirst_notification" flag is false and
                // notifications are currently disabled.
                showNotificationDialog();
            }
    }

    // 通知设置弹窗
    private void showNotificationDialog() {
        // OK opens the notification settings page; cancel does nothing.
        DoubleDatePicker.showNotificationDialog(MainActivity.this, new NotificationDialog.DialogListener() {
            @Override
            public void onSelectOkClick() {
                NotificationSetUtil.gotoSet(MainActivity.this);
            }

            @Override
            public void onSelectCancelClick() {
            }
        });
    }

    // 重置全部Tab
    private void resetTab(View v, int resource) {
        // Restores one button to its unselected look: the given normal icon, grey text, and an
        // empty BitmapDrawable to clear the background.
        LinearLayout linearLayout = (LinearLayout) v;
        ImageView iv = (ImageView) linearLayout.getChildAt(0);
        TextView tv = (TextView) linearLayout.getChildAt(1);
        iv.setImageDrawable(getResources().getDrawable(resource));
        tv.setTextColor(getResources().getColor(R.color.color_bac1d6));
        linearLayout.setBackground(new BitmapDrawable());
    }

    // 选择当前Tab
    private void setTabSelect(View v, int index) {
        // Every button is reset first, so exactly one ends up highlighted. For example, clicking
        // tabButton2 gives index 1: its text turns dark, integral_press is shown, and tab 1
        // becomes current.
        resetTab(tabButton1, R.mipmap.home_normal);
        resetTab(tabButton2, R.mipmap.integral_normal);
        resetTab(tabButton3, R.mipmap.mine_normal);
        LinearLayout linearLayout = (LinearLayout) v;
        TextView tv = (TextView) linearLayout.getChildAt(1);
        tv.setTextColor(getResources().getColor(R.color.color_333333));
        // An index outside 0..2 keeps home_press as the icon, but is still passed to
        // setCurrentTab.
        int resId = R.mipmap.home_press;
        if (index == 0) {
            resId = R.mipmap.home_press;
        } else if (index == 1) {
            resId = R.mipmap.integral_press;
        } else if (index == 2) {
            resId = R.mipmap.mine_press;
        }
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setImageDrawable(getResources().getDrawable(resId));
        tabHost.setCurrentTab(index);
    }

    /**
     * 权限验证
     */
    private void Permission() {
        // Granted leads to initDeviceInfo. A plain dismissal adds nothing beyond the library
        // default. A permanent refusal opens the app details page with a message and returns true
        // to mark it handled.
        easyPermission = EasyPermission.build().mRequestCode(RC_CODE_CALLPHONE)
                .mContext(this).mPerms(mPermission)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        initDeviceInfo();
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        easyPermission.openAppDetails(MainActivity.this, "当前应用缺少必要权限，功能暂时无法使用");
                        return true;
                    }
                });
        easyPermission.requestPermission();
    }

    // 初始化 集合DeviceInfo数据
    private void initDeviceInfo() {
        // The collected DeviceInfo is stored on the application's shared saving object.
        DeviceService service = new DeviceService();
        DeviceInfo info = service.initDeviceInfo(this);
        SafeTrainApplication.getInstance().getBaseSaving().setDeviceInfo(info);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is intercepted and consumed. Its ACTION_UP and all
        // other keys go to the default dispatch.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return exitApplication();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Time of the pending first back press; 0 means none is pending.
     */
    private long firstBackKeyDown = 0;

    // 退出应用
    private boolean exitApplication() {
        // Trace: a press at t=1000 records 1000 and shows the tip. A press at t=2500 gives 1500 <=
        // 2000 and finishes. A press at t=4000 instead gives 3000 > 2000, so the value is cleared
        // and the recursive call treats it as a new first press at 4000.
        if (firstBackKeyDown == 0) {
            firstBackKeyDown = System.currentTimeMillis();
            //提示
            ToolUtil.showTip(this, "再按一次退出");
        } else if (System.currentTimeMillis() - firstBackKeyDown <= 2000) {
            //两秒内第二次按返回键退出
            finish();
        } else {
            firstBackKeyDown = 0;
            exitApplication();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页返回
        if (2048 == requestCode) {
            if (!easyPermission.hasPermission(this)) {
                showTip("当前应用缺少必要权限，功能暂时无法使用");
            }
        }
    }

    // 登陆
    public void login(String username, String pwd) {
        // Request body fields; "from" is fixed to "learnApp".
        Map<String, String> params = new HashMap<>();
        params.put("from", "learnApp");
        params.put("mobileNumber", username);
        params.put("pwd", pwd);

        // The network call runs on the IO scheduler and the callbacks run on the main thread. On
        // success the token is saved before being passed on to getUserInfo. onFailed shows the
        // server message and exits login, while onNextError exits without a message.
        HttpLayer.getInstance().getLoginApi()
                .login(HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String rBean, String message) {
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(rBean);
                        getUserInfo(rBean);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                        LoginTask.ExitLogin(MainActivity.this);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        LoginTask.ExitLogin(MainActivity.this);
                    }
                }));
    }

    public void getUserInfo(String token) {
        // The token from login is passed directly, not re-read from storage.
        HttpLayer.getInstance().getLoginApi()
                .getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {
                    @Override
                    public void onSucccess(UserInfo rBean, String message) {
                        // Cleared before the scan so a true left over from an earlier session
                        // cannot grant access.
                        SafeTrainApplication.getInstance().getBaseSaving().setPermiss(false);
                        // Writes back the user name and password already held, through the save
                        // methods, along with the new user info.
                        SafeTrainApplication.getInstance().getBaseSaving().savePwd(SafeTrainApplication.getInstance().getBaseSaving().getPwd());
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserName(SafeTrainApplication.getInstance().getBaseSaving().getUserName());
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(rBean);
                        // 判断权限
                        for (Resource resource : rBean.getResourceList()) {
                            if (StringUtil.stringNotNull(resource.getPermissionKey()) && resource.getPermissionKey().equalsIgnoreCase("training")) {
                                SafeTrainApplication.getInstance().getBaseSaving().setPermiss(true);
                            }
                        }

                        // With access, push is registered and the code falls through to initView.
                        // Without it, the login screen starts, this activity finishes, and the
                        // return skips initView.
                        if (SafeTrainApplication.getInstance().getBaseSaving().isPermiss()) {
                            // 注册推送
                            PushUtil.registerPush(MainActivity.this);
                        } else {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            showTip("无权限使用安全培训，请联系管理员");
                            return;
                        }

                        initView();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                        LoginTask.ExitLogin(MainActivity.this);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        LoginTask.ExitLogin(MainActivity.this);
                    }
                }));
    }

    /**
     * Empty body; tab changes are driven by setTabSelect from the button clicks.
     */
    @Override
    public void onTabChanged(String tabId) {

    }

    /**
     * Maps the three button ids to tab indices 0, 1 and 2; clicks from any other view are ignored.
     */
    class OnTabChangeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.tabButton1) {
                setTabSelect(v, 0);
            } else if (v.getId() == R.id.tabButton2) {
                setTabSelect(v, 1);
            } else if (v.getId() == R.id.tabButton3) {
                setTabSelect(v, 2);
            }
        }
    }
}
