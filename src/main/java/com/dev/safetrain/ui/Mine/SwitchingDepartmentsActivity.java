/*
 * Lets the user pick a first-level department and switches the session to it. BindView() loads the
 * department list into the adapter using the saved token. A tap on a row calls switchAuthToken();
 * on success it stores the returned token and passes it to getUserInfo(), which stores the new
 * user info, posts an UpdateUserInfoEvent and closes the screen. All three requests run on the io
 * scheduler and deliver their callbacks on the main thread, so the adapter and view updates inside
 * them happen on the UI thread. An onNextError in any of them calls LoginTask.ExitLogin with this
 * activity.
 */
package com.dev.safetrain.ui.Mine;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.event.UpdateUserInfoEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Login.model.UserInfo;
import com.dev.safetrain.ui.Mine.adapter.SwitchDepartmentListAdapter;
import com.dev.safetrain.ui.Mine.bean.FirstDepartment;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 切换部门页面
 */
public class SwitchingDepartmentsActivity extends BaseActivity {
    @BindView(R.id.SwitchingDepartments_RecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in InitUI() and used again by setListener(), so InitUI() has to run first or the
     * listener call meets a null adapter.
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
        // Fetches with the token saved at this moment, so the list belongs to the session that was
        // active when the screen opened.
        getFirstUnitList(SafeTrainApplication.getInstance().getBaseSaving().getToken());
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(SwitchingDepartmentsActivity.this, Color.parseColor("#ffffff"),
                Color.WHITE);
        StatusUtil.setSystemStatus(SwitchingDepartmentsActivity.this, true, true);
    }


    @Override
    public void setListener() {
        mSwitchDepartmentListAdapter.setOnItemClickListen(new SwitchDepartmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, FirstDepartment firstDepartment) {
                // Only the department's serial number is sent; the row position is not used.
                switchAuthToken(firstDepartment.getDepartmentSn());
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 切换Token
     */
    public void switchAuthToken(String departmentSn) {
        // The current token is sent along with the chosen department's serial number. The reply's
        // data string is taken as the new token.
        HttpLayer.getInstance().getLoginApi().switchToken(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                departmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        showTip(message);
                        // The new token is saved before user info is fetched, so later reads of
                        // the saved token use the switched session. getUserInfo() also receives
                        // the token directly rather than reading it back.
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(data);
                        getUserInfo(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    // Unlike onFailed, this path does more than report the message: it also calls
                    // LoginTask.ExitLogin.
                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(SwitchingDepartmentsActivity.this);
                    }
                }));
    }

    /**
     * 获取一级部门
     */
    public void getFirstUnitList(String token) {
        HttpLayer.getInstance().getLoginApi().getFirstDepartment(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<FirstDepartment>>() {
                    @Override
                    public void onSucccess(List<FirstDepartment> data, String message) {
                        // The server list is handed straight to the adapter. Whether earlier rows
                        // stay depends on that adapter's setData.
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

    /**
     * 获取用户信息
     */
    public void getUserInfo(String token) {
        HttpLayer.getInstance().getLoginApi().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {
                    @Override
                    public void onSucccess(UserInfo data, String message) {
                        // HideLoading() runs first in all three callbacks, so the loading state is
                        // cleared however the request ends.
                        HideLoading();
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(data);
                        // The event is posted with true after the user info is saved and before
                        // finish(), so listeners that read the saved info get the new department's
                        // data.
                        EventBusUtils.post(new UpdateUserInfoEvent(true));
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
                        LoginTask.ExitLogin(SwitchingDepartmentsActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_switching_departments;
    }
}
