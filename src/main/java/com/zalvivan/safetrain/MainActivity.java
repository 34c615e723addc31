/*
 * Hosts the app's main screen as five tabs, each a child activity in the TabHost, with custom
 * LinearLayout buttons in place of the built-in tab strip. onCreate marks the screen as running,
 * registers for EventBus, registers push for a logged-in user, stores device info, sets up storage
 * from the saved user's region, bucket and path, and then builds the tabs. Button clicks and
 * sticky UpdateTabEvent posts both end in setTabSelect, which restyles every button and switches
 * the tab, and mPosition keeps the last chosen index. Back must be pressed twice within two
 * seconds to finish, and onDestroy undoes the running flag and the bus registration.
 */
package com.zalvivan.safetrain;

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

import com.easefun.polyvsdk.PolyvSDKClient;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.BaseTabActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.base.dialog.NotificationDialog;
import com.zalvivan.safetrain.common.DeviceInfo;
import com.zalvivan.safetrain.common.DeviceService;
import com.zalvivan.safetrain.component.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.safetrain.event.UpdateUserInfoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.ArticleVideoLearnActivity;
import com.zalvivan.safetrain.ui.Home.VideoLearnActivity;
import com.zalvivan.safetrain.ui.Home.WorkHomeActivity;
import com.zalvivan.safetrain.ui.Home.channel.event.SetCurrentTabEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateTabEvent;
import com.zalvivan.safetrain.ui.Integral.IntegralActivity;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Mine.MineActivity;
import com.zalvivan.safetrain.ui.course.model.PolyVideoAuthModel;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.AesUtils;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.NotificationSetUtil;
import com.zalvivan.safetrain.utils.PushUtil;
import com.zalvivan.safetrain.utils.ShareUtils;
import com.zalvivan.safetrain.utils.ToolUtil;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseTabActivity implements TabHost.OnTabChangeListener {

    private LinearLayout mHomeBtn;
    private LinearLayout mArticleBtn;
    private LinearLayout mVideoBtn;
    private LinearLayout mIntegralBtn;
    private LinearLayout mMineBtn;
    private TabHost tabHost;
    private TabWidget tabWidget;
    /**
     * Time in milliseconds of the first back press in the current exit attempt; 0 means no press
     * is pending.
     */
    private long firstBackKeyDown;
    /**
     * Index of the last tab chosen by a button or event, 0 to 4; the home click compares it to
     * tell a repeated home tap from a switch.
     */
    private int mPosition=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared again in onDestroy, so the application-wide flag matches this activity's
        // lifetime.
        SafeTrainApplication.getInstance().setMainActivityRunning(true);
        // Paired with unregisterEventBus in onDestroy; once registered, the sticky subscribers
        // below receive the last matching posted event.
        registerEventBus();
        setContentView(R.layout.activity_main);
        // Makes the status bar colour fully transparent and passes white as the second colour to
        // the status library.
        StatusUtil.setUseStatusBarColor(MainActivity.this, Color.parseColor("#00000000")
                , 0xffffffff);
        // Only registers push, and only when a user is logged in.
        sendRequest();
        initDeviceInfo();
        initInformation();
        // Tabs are built last; the notification check at the end of initView may open a dialog
        // over the finished screen.
        initView();
    }


    /**
     * Does nothing when logged out; onUpdateUserInfoEvent calls it again after a successful user
     * update so storage follows the new user data.
     */
    private void initInformation(){
        //初始化cos
        if (SafeTrainApplication.getInstance().getBaseSaving().IsLogin()){
            SafeTrainApplication.getInstance().getBaseInit().initCos(
                    SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getRegion()
                    ,SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getBucket()
                    ,SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getPath());
        }
    }
    /**
     * 设置点播视频授权
     */
    private void setPolyAuth(){
        PolyVideoAuthModel polyVideoAuthModel = SafeTrainApplication.getInstance().getBaseSaving().
                getPolyVideoAuthModel("poly_auth");
        if (polyVideoAuthModel != null){
            // Reads the current user's sn from saved user info, so user info must be present here.
            if (!DataUtils.isEmpty(polyVideoAuthModel.getUserSn())
                    && polyVideoAuthModel.getUserSn().equals(SafeTrainApplication.getInstance().
                    getBaseSaving().getUserInfo().getUser().getUserSn())){
                if (!DataUtils.isEmpty(polyVideoAuthModel.getList()) && polyVideoAuthModel.getList().size() >= 4){
                    initPolySdk(polyVideoAuthModel.getList());
                }else {
                    getPolyVideoAuth();
                }
            }else {
                getPolyVideoAuth();
            }
        }else {
            getPolyVideoAuth();
        }
    }

    /**
     * 获取视频点播授权信息
     */
    private void getPolyVideoAuth(){
        HttpLayer.getInstance().getTrainCourseApi().getPolyVideoAuth(SafeTrainApplication.getInstance().
                getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String str, String msg) {
                        try {
                            String encrypt = AesUtils.decrypt(str);
                            initPolySdk(DataUtils.getList(encrypt));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip("初始化视频服务失败!");
                        // An empty list makes initPolySdk return early, so after a failure nothing
                        // is configured or cached.
                        initPolySdk(new ArrayList<>());
                    }

                    @Override
                    public void onNextError(int code, String msg) {

                    }
                }));
    }

    /**
     * 初始化保利威视频SDK
     */
    private void initPolySdk(List<String> auth){
        // Fewer than four entries cannot configure the SDK, so the SDK is left unconfigured.
        if (DataUtils.isEmpty(auth) || auth.size() < 4) {
            return;
        }
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // Entries 0 to 3 are passed in order; the fourth first loses its last character, e.g.
        // "abcd" becomes "abc". An empty fourth entry would make substring throw.
        client.settingsWithUserid(auth.get(0), auth.get(1), auth.get(2), auth.get(3).substring(0, auth.get(3).length() - 1));
        client.initSetting(getApplicationContext());
        // Only lists that passed the size check reach save, so the cache never holds fewer than
        // four entries from this path.
        save(auth);
    }
    private void save(List<String> auth){
        // Builds a new model tagged with the current user's sn and stores it under "poly_auth",
        // replacing any earlier one; setPolyAuth reads the same key.
        PolyVideoAuthModel model = new PolyVideoAuthModel();
        model.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        model.setList(auth);
        SafeTrainApplication.getInstance().getBaseSaving().savePolyVideoAuthModel("poly_auth",model);
    }

    private void sendRequest(){
        if (SafeTrainApplication.getInstance().getBaseSaving().IsLogin()){
            //注册信鸽
            PushUtil.registerPush(this);
        }

    }



    @Override
    protected void onResume() {
        // Each return to this screen clears all local and push notifications and resets the app
        // icon badge count.
        super.onResume();
        //清除所有通知(包含本地通知和信鸽推送通知)
        XGPushManager.cancelAllNotifaction(this);

        //清除角标
        XGPushConfig.resetBadgeNum(this);
    }
    /**
     * The order of addTab fixes the indices setTabSelect uses: 0 home, 1 article, 2 video, 3
     * integral, 4 mine. The strip is disabled because the layout's own buttons act as the
     * indicators.
     */
    private void initView() {
        Intent intent1, intent2, intent3, intent4,intent5;
        tabHost = getTabHost();
        tabWidget = getTabWidget();
        tabWidget.setStripEnabled(false);

        intent1 = new Intent();
        intent1.setClass(this, WorkHomeActivity.class);

        tabHost.addTab(tabHost.newTabSpec("app_1")
                .setIndicator("首页")
                .setContent(intent1));

        intent2 = new Intent();
        intent2.setClass(this, ArticleVideoLearnActivity.class);
        tabHost.addTab(tabHost.newTabSpec("app_2")
                .setIndicator("文章")
                .setContent(intent2));

        intent3 = new Intent();
        intent3.setClass(this, VideoLearnActivity.class);
        tabHost.addTab(tabHost.newTabSpec("app_3")
                .setIndicator("视频")
                .setContent(intent3));

        intent4 = new Intent();
        intent4.setClass(this, IntegralActivity.class);
        tabHost.addTab(tabHost.newTabSpec("app_4")
                .setIndicator("积分")
                .setContent(intent4));

        intent5 = new Intent();
        intent5.setClass(this, MineActivity.class);
        tabHost.addTab(tabHost.newTabSpec("app_5")
                .setIndicator("我的")
                .setContent(intent5));


        // Each button gets its own listener instance, and all of them dispatch on the clicked
        // view's id.
        mArticleBtn = (LinearLayout) findViewById(R.id.article_layout);
        mArticleBtn.setOnClickListener(new OnTabChangeListener());
        mVideoBtn = (LinearLayout) findViewById(R.id.video_layout);
        mVideoBtn.setOnClickListener(new OnTabChangeListener());
        mHomeBtn = (LinearLayout) findViewById(R.id.home_layout);
        mHomeBtn.setOnClickListener(new OnTabChangeListener());
        mIntegralBtn = (LinearLayout) findViewById(R.id.integral_layout);
        mIntegralBtn.setOnClickListener(new OnTabChangeListener());
        mMineBtn = (LinearLayout) findViewById(R.id.my_layout);
        mMineBtn.setOnClickListener(new OnTabChangeListener());
        isNotificationEnabled();
    }

    /**
     * Article and video require login: a logged-out click shows the login dialog and returns
     * before the tab or mPosition changes. Home, integral and mine switch without a login check.
     */
    class OnTabChangeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.home_layout) {
                setTabSelect(v,0);
                // mPosition is checked before it is set to 0, so only a tap on home while home is
                // already current scrolls the home content back to the top.
                if (mPosition == 0){
                    backTop();
                }
                mPosition = 0;
            } else if (v.getId() == R.id.article_layout) {

                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }

                setTabSelect(v,1);
                mPosition = 1;
            } else if (v.getId() == R.id.video_layout) {

                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }

                setTabSelect(v,2);
                mPosition = 2;
            } else if (v.getId() == R.id.integral_layout) {
                setTabSelect(v,3);
                mPosition = 3;
            } else if (v.getId() == R.id.my_layout) {
                setTabSelect(v,4);
                mPosition = 4;
            }

        }
    }

    /**
     * Nothing is done here; selection state is kept by setTabSelect and mPosition.
     */
    @Override
    public void onTabChanged(String tabId) {
    }

    /**
     * A non-empty name is posted as a SetCurrentTabEvent before switching to tab 1; a null or
     * empty name only switches the tab.
     */
    public void setArticle(String name){
        if (!DataUtils.isEmpty(name)){
            EventBusUtils.post(new SetCurrentTabEvent(name));
        }
        setTabSelect(mArticleBtn,1);
        mPosition = 1;
    }
    /**
     * Switches to the video tab without the login check that a button click applies.
     */
    public void setVideo(){
        setTabSelect(mVideoBtn,2);
        mPosition = 2;
    }


    private void isNotificationEnabled(){
        // Shows the prompt only when notifications are off and the "app_isFirst_notification"
        // preference is false, which is also its default when the preference is absent.
        if (!ShareUtils.getBoolean(this,"app_isFirst_notification",false)&&
                !NotificationSetUtil.isNotificationEnabled(this)){
            showNotificationDialog();
        }
    }


    private void showNotificationDialog(){
        // OK opens the system settings through NotificationSetUtil.gotoSet; cancel does nothing.
        DoubleDatePicker.showNotificationDialog(this, new NotificationDialog.DialogListener() {
            @Override
            public void onSelectOkClick() {
                //打开设置页面，让用户开启通知
                NotificationSetUtil.gotoSet(MainActivity.this);
            }

            @Override
            public void onSelectCancelClick() {

            }
        });
    }

    /**
     * 滑动到顶部
     */
    private void backTop(){
        ((WorkHomeActivity)getCurrentActivity()).backTop();
    }

    /**
     * Expects a LinearLayout whose child 0 is an ImageView and child 1 a TextView. It sets the
     * given icon and the color_726D6D text and clears the background with an empty BitmapDrawable.
     */
    private void resetTab(View view,int resId){
        LinearLayout linearLayout = (LinearLayout) view;
        ImageView iv = (ImageView) linearLayout.getChildAt(0);
        iv.setImageDrawable(getResources().getDrawable(resId));
        TextView tv = (TextView) linearLayout.getChildAt(1);
        tv.setTextColor(getResources().getColor(R.color.color_726D6D));
        view.setBackground(new BitmapDrawable());
    }

    /**
     * 选中的tab
     */
    private void setTabSelect(View view,int postion) {
        // All five buttons are reset first so only one looks selected; the home button's resting
        // icon is ic_app_home_logo_select and its selected icon ic_app_home_logo.
        resetTab(mHomeBtn,R.mipmap.ic_app_home_logo_select);
        resetTab(mArticleBtn,R.mipmap.article_normal);
        resetTab(mVideoBtn,R.mipmap.video_normal);
        resetTab(mIntegralBtn,R.mipmap.integral_normal);
        resetTab(mMineBtn,R.mipmap.mine_normal);

        // The view and the index must refer to the same button, since the view is styled while the
        // index picks the icon and the tab.
        LinearLayout layout = (LinearLayout) view;
        TextView textView = (TextView) layout.getChildAt(1);
        textView.setTextColor(getResources().getColor(R.color.color_F78C2C));

        ImageView imageView = (ImageView) layout.getChildAt(0);
        // Example: postion 3 selects integral_press and shows tab "app_4". An index outside 0 to 4
        // keeps the home icon.
        int draweId = R.mipmap.ic_app_home_logo;
        if (postion == 0){
            draweId = R.mipmap.ic_app_home_logo;
        }else if (postion == 1){
            draweId = R.mipmap.article_press;
        }else if (postion == 2){
            draweId = R.mipmap.video_press;
        }else if (postion == 3){
            draweId = R.mipmap.integral_press;
        }else if (postion == 4){
            draweId = R.mipmap.mine_press;
        }
        imageView.setImageDrawable(getResources().getDrawable(draweId));

        // setCurrentTab switches the TabHost to the child activity added at this index.
        tabHost.setCurrentTab(postion);
    }


    private void initDeviceInfo(){
        // Device info is collected once, at creation, and stored in the shared saving object for
        // other code to read.
        DeviceInfo info = new DeviceService().initDeviceInfo(this);
        SafeTrainApplication.getInstance().getBaseSaving().setDeviceInfo(info);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down action of the back key is intercepted; its up action and every other key
        // go to default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:

                    return exitApplication();
            }

        }

        return super.dispatchKeyEvent(event);
    }

    private boolean exitApplication() {

        // A first press records the time, shows the press-again tip and consumes the key.
        if (firstBackKeyDown == 0) {
            //设置再次按back退出应用标记
            firstBackKeyDown = System.currentTimeMillis();
            ToolUtil.showTip(this, "再按一次退出");

            return true;
        } else {
            // A second press within 2000 ms finishes the activity. Example: presses at 0 and 1500
            // ms finish; presses at 0 and 3000 ms restart timing, and a third press before 5000 ms
            // finishes.
            if (System.currentTimeMillis() - firstBackKeyDown <= 2000) {
                finish();
                return true;
            }
            //出现两次back间隔过大 清空标记 重新计时
            else {
                // Clearing the mark before the recursive call makes it take the first branch, so
                // this late press starts a new window and shows the tip again.
                firstBackKeyDown = 0;
                exitApplication();
            }
        }

        // Every path returns true, so the back key never reaches the default handling that would
        // finish the activity.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SafeTrainApplication.getInstance().setMainActivityRunning(false);
        unregisterEventBus();
    }

    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onUpdateTabEvent(UpdateTabEvent info){
        EventBusUtils.removeEvent(info);
        if (info != null){
            if (info.getType() == 1){
                //跳转至文章
                setArticle(info.getName());
            }else {
                //跳转至视频
                setVideo();
            }
        }
    }


    /**
     * Each call builds a new fragment, so isAdded is false and the listeners are set and the
     * dialog shown. It cannot be cancelled by back or outside touch, so a button choice is needed.
     */
    private void showLoginDialog(){
        ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
        exitConfirmDialogFragment.setCancelable(false);
        exitConfirmDialogFragment.setMessage("请登录后使用该功能");
        exitConfirmDialogFragment.setOkMessage("登录");
        exitConfirmDialogFragment.setCancelMessage("取消");
        if (exitConfirmDialogFragment.isAdded()) {
            exitConfirmDialogFragment.dismiss();
        } else {
            exitConfirmDialogFragment.setPositiveClickListener(()->{
                exitConfirmDialogFragment.dismiss();

                // OK dismisses the dialog and then opens LoginPreviewActivity, passing false to
                // jumpActivity.
                ActivityUtils.jumpActivity(this, LoginPreviewActivity.class,false);


            });
            exitConfirmDialogFragment.setNegativeClickListener(()->{
                exitConfirmDialogFragment.dismiss();
            });
            // Uses the platform fragment manager with a fixed tag.
            exitConfirmDialogFragment.show(getFragmentManager(),"ExitConfirmDialogFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent info){
        // Removed first so the sticky copy applies once; storage is set up again only when the
        // update reports success.
        EventBusUtils.removeEvent(info);
        if (info != null && info.isSuccess()){
            //初始化cos
            initInformation();
        }
    }

}
