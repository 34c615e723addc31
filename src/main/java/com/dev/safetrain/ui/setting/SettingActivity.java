/*
 * Settings screen listing four push types, each open or closed. BindView asks the server for the
 * user's settings, and the type of each returned item marks the matching default entry as open.
 * The merged list feeds SettingAdapter. Tapping a row flips its state locally and sends one of two
 * requests, depending on the old state. When the list request or updateSetting calls onNextError,
 * the screen shows the message and logs the user out through LoginTask.
 */
package com.dev.safetrain.ui.setting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.setting.adapter.SettingAdapter;
import com.dev.safetrain.ui.setting.bean.SettingBean;
import com.dev.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    private boolean mIsOpen;
    private SettingAdapter mSettingAdapter;


    @Override
    public void InitUI() {
        setLinearLayout();
    }

    /**
     * 直线
     */
    @SuppressLint("WrongConstant")
    private void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setNestedScrollingEnabled(false);
    }

    @Override
    public void BindView() {
        getSettingList();
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Always returns the four defaults; getList only decides which of them are open. e.g. server
     * types 2 and 4 set entries 2 and 4 to 1 and leave 1 and 3 at 0, and types outside 1 to 4
     * match nothing.
     */
    private List<SettingBean> getSettingBeanList(List<SettingBean> getList) {
        List<SettingBean> defaultList = getInitList();
        if (DataUtils.isEmpty(getList)) {
            return defaultList;
        }

        for (int i = 0; i < getList.size(); i++) {
            for (int j = 0; j < defaultList.size(); j++) {
                if (getList.get(i).getType() == defaultList.get(j).getType()) {
                    defaultList.get(j).setIsOpen(1);
                }
            }
        }
        return defaultList;
    }

    /**
     * 默认数据
     */
    private List<SettingBean> getInitList() {
        // Fixed order of types 1 to 4, all closed; adapter positions follow this order.
        List<SettingBean> list = new ArrayList<>();
        SettingBean bean = new SettingBean();
        bean.setIsOpen(0);
        bean.setType(1);
        list.add(bean);

        SettingBean bean1 = new SettingBean();
        bean1.setIsOpen(0);
        bean1.setType(2);
        list.add(bean1);

        SettingBean bean3 = new SettingBean();
        bean3.setIsOpen(0);
        bean3.setType(3);
        list.add(bean3);

        SettingBean bean4 = new SettingBean();
        bean4.setIsOpen(0);
        bean4.setType(4);
        list.add(bean4);
        return list;
    }


    private void setValue(List<SettingBean> settingBeanList) {
        // The same list is captured by the click listener, which changes entries in it and hands
        // it back through setSettingList.
        List<SettingBean> list = getSettingBeanList(settingBeanList);
        mSettingAdapter = new SettingAdapter(this, list);
        recycleView.setAdapter(mSettingAdapter);
        mSettingAdapter.notifyDataSetChanged();
        mSettingAdapter.setOnItemClickListen(new SettingAdapter.OnItemClickListen() {
            @Override
            public void onClick(int position, SettingBean bean) {

                /**
                 0关闭 1开启
                 */
                switch (bean.getIsOpen()) {
                    case 0:
                        /**
                         *  设置字段为 1
                         */
                        list.get(position).setIsOpen(1);
                        // Going from 0 to 1 calls updateSetting, and going from 1 to 0 calls
                        // pushManagementAdd, each with the row's type.
                        updateSetting(bean.getType());
                        break;
                    case 1:
                        /**
                         *  设置字段为 0
                         */
                        list.get(position).setIsOpen(0);
                        pushManagementAdd(bean.getType());
                        break;
                }
                // Gives the adapter the changed list and the tapped position.
                mSettingAdapter.setSettingList(list, position);
            }
        });

    }

    /**
     * 设置后台管理 为开启
     */
    private void updateSetting(int type) {
        // The body carries the row's type and the logged-in user's serial number, and the token
        // goes with the request.
        Map<String, Object> params = new HashMap<>(16);
        params.put("type", type);
        params.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());

        HttpLayer.getInstance().getLoginApi()
                .updateSetting(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String t, String msg) {

                    }

                    @Override
                    public void onNextError(int Code, String error) {
                        // An error reported through onNextError shows the message and also logs
                        // the user out; onFailed only shows the message.
                        showTip(error);
                        LoginTask.ExitLogin(SettingActivity.this);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        showTip(errMsg);
                    }
                }));
    }


    /**
     * 获取 4种 推送类型管理
     */
    private void getSettingList() {
        // Sent with only the token; the result is merged into the defaults by setValue.
        HttpLayer.getInstance().getLoginApi()
                .getSettingList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<SettingBean>>() {
                    @Override
                    public void onSucccess(List<SettingBean> t, String msg) {
                        // An empty successful result shows the all-closed defaults, as a failed
                        // request does.
                        if (DataUtils.isEmpty(t)) {
                            setValue(null);
                            return;
                        }
                        setValue(t);
                    }

                    @Override
                    public void onNextError(int Code, String error) {
                        showTip(error);
                        LoginTask.ExitLogin(SettingActivity.this);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // A failed request still shows the four defaults, all closed, before the
                        // message.
                        setValue(null);
                        showTip(errMsg);

                    }
                }));
    }


    /**
     * 提交推送管理设置
     */
    private void pushManagementAdd(int type) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("type", type);
        params.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getLoginApi()
                .postPushManagement(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String t, String msg) {
                    }

                    @Override
                    public void onNextError(int Code, String error) {
                        // Unlike updateSetting, an error here only shows the message and does not
                        // log out.
                        showTip(error);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        showTip(errMsg);
                    }
                }));
    }


    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void SystemStatus() {
        // Sets the status bar to white.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), -1);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void toBack() {

    }
}
