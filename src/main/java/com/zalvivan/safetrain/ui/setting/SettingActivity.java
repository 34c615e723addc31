/*
 * Shows the user's message push settings as a list of switches and sends each change to the
 * server. BindView starts getSettingList, whose result goes to setValue, which merges it into a
 * fixed list of five types via getSettingBeanList and hands that list to SettingAdapter. Tapping a
 * row flips its isOpen value in that same list: turning a row on calls updateSetting, turning it
 * off calls pushManagementAdd. Both requests send the type and the signed-in user's userSn with
 * the stored token, running on an io thread with callbacks on the main thread.
 */
package com.zalvivan.safetrain.ui.setting;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.setting.adapter.SettingAdapter;
import com.zalvivan.safetrain.ui.setting.bean.SettingBean;
import com.zalvivan.safetrain.utils.DataUtils;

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

    private SettingAdapter mSettingAdapter;

    private boolean mIsOpen;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void InitUI() {
        // Only sets up the layout manager; the data request starts in BindView.
        setLinearLayout();
    }

    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setNestedScrollingEnabled(false);
    }

    @Override
    public void BindView() {
        getSettingList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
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

    @Override
    public void toBack() {

    }

    /**
     * Only the presence of a type in the server list matters: its own isOpen is not read, types
     * outside the fixed five are ignored, and repeats just set 1 again. For server types 2 and 7
     * the result is 1:0, 2:1, 3:0, 4:0, 7:1.
     */
    private List<SettingBean> getSettingBeanList(List<SettingBean> settingList) {
        List<SettingBean> settingBeanList = getInitList();
        if (DataUtils.isEmpty(settingList)) {
            return settingBeanList;
        }
        for (int i = 0; i < settingList.size(); i++) {
            for (int j = 0; j < settingBeanList.size(); j++) {
                if (settingList.get(i).getType() == settingBeanList.get(j).getType()) {
                    settingBeanList.get(j).setIsOpen(1);
                }
            }
        }
        return settingBeanList;
    }

    /**
     * The five rows in display order, types 1, 2, 3, 4 and 7, all starting at 0 (closed).
     */
    private List<SettingBean> getInitList() {
        List<SettingBean> list = new ArrayList<>();
        SettingBean settingBean = new SettingBean();
        settingBean.setIsOpen(0);
        settingBean.setType(1);
        list.add(settingBean);

        SettingBean settingBean1 = new SettingBean();
        settingBean1.setIsOpen(0);
        settingBean1.setType(2);
        list.add(settingBean1);

        SettingBean settingBean2 = new SettingBean();
        settingBean2.setIsOpen(0);
        settingBean2.setType(3);
        list.add(settingBean2);

        SettingBean settingBean3 = new SettingBean();
        settingBean3.setIsOpen(0);
        settingBean3.setType(4);
        list.add(settingBean3);

        SettingBean settingBean4 = new SettingBean();
        settingBean4.setIsOpen(0);
        settingBean4.setType(7);
        list.add(settingBean4);
        return list;
    }


    private void setValue(List<SettingBean> settingList) {
        List<SettingBean> list = getSettingBeanList(settingList);
        // A new adapter is made on each call; the click listener below works on this same list.
        mSettingAdapter = new SettingAdapter(this, list);
        recycleView.setAdapter(mSettingAdapter);
        mSettingAdapter.notifyDataSetChanged();
        mSettingAdapter.setOnItemClickListen(new SettingAdapter.OnItemClickListen() {
            @Override
            public void onClick(int pos, SettingBean item) {
                // 0 turns the row on and calls updateSetting, 1 turns it off and calls
                // pushManagementAdd; any other value changes nothing but still refreshes the row.
                switch (item.getIsOpen()) {
                    case 0:
                        // The local row changes before the request is sent, and a failed request
                        // does not undo it.
                        list.get(pos).setIsOpen(1);
                        updateSetting(item.getType());
                        break;
                    case 1:
                        list.get(pos).setIsOpen(0);
                        pushManagementAdd(item.getType());
                        break;
                }
                // Gives the adapter the updated list and the tapped position.
                mSettingAdapter.setSettingList(list, pos);
            }
        });
    }

    /**
     * 更新消息推送接口
     */
    private void updateSetting(int type) {
        // Body fields type and userSn, turned into a request body by HttpLayer.createRequestBody.
        Map map = new HashMap<String, Object>(16);
        map.put("type", type);
        // Needs stored user info with a user; the token goes separately as the call's first
        // argument.
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        // The request runs on Schedulers.io() and the callbacks on the Android main thread, so
        // showTip can update the UI.
        HttpLayer.getInstance().getLoginApi()
                .updateSetting(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String pushSetting, String errMsg) {
                    }

                    @Override
                    public void onNextError(int code, String errMsg) {
                        // Shows the message and then signs the user out through
                        // LoginTask.ExitLogin.
                        showTip(errMsg);
                        LoginTask.ExitLogin(SettingActivity.this);
                    }

                    @Override
                    public void onFailed(int status, String errMsg) {
                        // onFailed only shows the message.
                        showTip(errMsg);
                    }
                }));
    }

    private void getSettingList() {
        // Loads which push types are open for the stored token.
        HttpLayer.getInstance().getLoginApi()
                .getSettingList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<SettingBean>>() {
                    @Override
                    public void onSucccess(List<SettingBean> list, String errMsg) {
                        // An empty list from a successful call shows every type closed,
                        // like onFailed.
                        if (DataUtils.isEmpty(list)) {
                            setValue(null);
                            return;
                        }
                        setValue(list);
                    }

                    @Override
                    public void onNextError(int code, String errMsg) {
                        // Same sign-out path as updateSetting.
                        showTip(errMsg);
                        LoginTask.ExitLogin(SettingActivity.this);
                    }

                    @Override
                    public void onFailed(int status, String errMsg) {
                        // On failure the list is still built, with all five types closed, before
                        // the message shows.
                        setValue(null);
                        showTip(errMsg);
                    }
                }));
    }


    /**
     * 管理消息推送
     */
    private void pushManagementAdd(int type) {
        // Same body as updateSetting, sent to postPushManagement instead.
        Map map = new HashMap<String, Object>(16);
        map.put("type", type);
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getLoginApi()
                .postPushManagement(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    // Errors are shown; the row keeps its new state.
                    @Override
                    public void onSucccess(String pushSetting, String errMsg) {
                    }

                    @Override
                    public void onNextError(int code, String errMsg) {
                        // Unlike updateSetting, onNextError here does not sign the user out.
                        showTip(errMsg);
                    }

                    @Override
                    public void onFailed(int status, String errMsg) {
                        showTip(errMsg);
                    }
                }));
    }
}
