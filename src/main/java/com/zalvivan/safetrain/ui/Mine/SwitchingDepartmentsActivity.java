/*
 * Lists the user's top-level departments and switches the session to the one tapped. BindView
 * loads the list with the stored token. A tap calls switchAuthToken, which saves the new token
 * from the server and passes it to getUserInfo. getUserInfo stores the user record, posts two
 * update events and closes the page. Each request runs on the IO scheduler and delivers its
 * callback on the main thread, and an onNextError outcome in any of the three calls logs the user
 * out through LoginTask.ExitLogin.
 */
package com.zalvivan.safetrain.ui.Mine;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.event.UpdateUserInfoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.Mine.adapter.SwitchDepartmentListAdapter;
import com.zalvivan.safetrain.ui.Mine.bean.FirstDepartment;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SwitchingDepartmentsActivity extends BaseActivity {
    @BindView(R.id.SwitchingDepartments_RecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in InitUI and used by setListener and the list request, so InitUI must run before
     * either.
     */
    private SwitchDepartmentListAdapter mSwitchDepartmentListAdapter;

    @Override
    public void InitUI() {
        mSwitchDepartmentListAdapter = new SwitchDepartmentListAdapter(this);
        initRecyclerView(null, mRecyclerView, mSwitchDepartmentListAdapter, false, false, true, 0);
        initTitle("切换部门", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // Reads the stored token at each call instead of keeping a copy.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        getFirstUnitList(token);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(SwitchingDepartmentsActivity.this, Color.parseColor("#ffffff"), 0XFFFFFFFF);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mSwitchDepartmentListAdapter.setOnItemClickListen(new SwitchDepartmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, FirstDepartment data) {
                // Only the department serial number goes to the switch request; the position is
                // not used.
                switchAuthToken(data.getDepartmentSn());
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    public void switchAuthToken(String departmentSn) {
        // The current token authorizes the switch, and the server returns a replacement token.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getLoginApi().switchToken(token, departmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        showTip(message);
                        // The new token is saved before getUserInfo so later reads of the stored
                        // token already get it; the same value is also passed on directly.
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(data);
                        getUserInfo(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // On this outcome the old token stays stored and the page stays open for
                        // another choice.
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        // Unlike onFailed, this outcome ends the login session.
                        LoginTask.ExitLogin(SwitchingDepartmentsActivity.this);
                    }
                }));
    }

    public void getFirstUnitList(String token) {
        HttpLayer.getInstance().getLoginApi().getFirstDepartment(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<FirstDepartment>>() {
                    @Override
                    public void onSucccess(List<FirstDepartment> data, String message) {
                        // Replaces the adapter's data with the returned list; the success message
                        // is not shown.
                        mSwitchDepartmentListAdapter.setData(data);

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(SwitchingDepartmentsActivity.this);
                    }
                }));
    }

    public void getUserInfo(String token) {
        HttpLayer.getInstance().getLoginApi().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {
                    @Override
                    public void onSucccess(UserInfo data, String message) {
                        // HideLoading runs on every outcome of this request.
                        HideLoading();
                        // User info is stored before the events are posted, so any subscriber that
                        // reads the saved info sees the new department's record.
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(data);
                        EventBusUtils.post(new UpdateUserInfoEvent(true));
                        EventBusUtils.post(new SwitchUnitUpdateMenuEvent(true));
                        // The page closes only here, so it stays open until the new user info has
                        // been stored.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        HideLoading();
                        // On this path no tip is shown before logout, unlike the other two
                        // requests.
                        LoginTask.ExitLogin(SwitchingDepartmentsActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_switching_departments;
    }
}
