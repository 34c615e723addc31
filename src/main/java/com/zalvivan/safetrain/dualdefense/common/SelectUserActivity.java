/*
 * Shows the users of one department as a single-choice list and reports the picked user to the
 * rest of the app. InitUI reads departmentSn and departmentName from the launching Intent.
 * BindView then sets up the list and requests that department's users with the stored token on the
 * io scheduler, handling the reply on the main thread. A non-empty reply builds a
 * SelectUserSingleAdapter, while an empty reply or a failure swaps the list for the empty view.
 * Tapping a row posts a UserSingleEvent with the user's name and serial number through
 * EventBusUtils and closes the screen.
 */
package com.zalvivan.safetrain.dualdefense.common;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.common.adapter.SelectUserSingleAdapter;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.dualdefense.common.model.UserModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 选择人员(单选)
 */
public class SelectUserActivity extends BaseActivity {

    /**
     * Filled by SelectUserActivity_ViewBinding. The list is hidden and layoutEmptyView is shown
     * when the request ends empty or fails.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    LinearLayout layoutEmptyView;

    private SelectUserSingleAdapter mAdapter;
    /**
     * Sent as the department key in getUserList, so it must be read before BindView starts the
     * request.
     */
    private String departmentSn;
    private String departmentName;

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE); //状态栏白色
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_select_user_single_list;
    }

    @Override
    public void InitUI() {
        // getStringExtra gives null for a missing key, so either field can stay null and the
        // request then goes out with a null department.
        if (getIntent() != null) {
            departmentSn = getIntent().getStringExtra("departmentSn");
            departmentName = getIntent().getStringExtra("departmentName");
        }
        initTitle("选择人员", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        initRecycleView();
        // The layout manager is set before the request so the adapter attached on success can lay
        // out at once; getUserList relies on departmentSn already being filled by InitUI.
        getUserList();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Each call starts one request whose callbacks all check isCreate() from the base class before
     * touching views. Of the three outcomes, data goes to setValue or the empty view, onFailed
     * shows the empty view, and onNextError hands the activity to LoginTask.ExitLogin instead.
     */
    private void getUserList() {
        HttpLayer.getInstance()
                .getDualDefenseApi()
                .getDepartmentUserList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), departmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserModel>>() {
                    @Override
                    public void onSucccess(List<UserModel> t, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // DataUtils.isEmpty covers the no-users reply, which shows the empty view
                        // in place of an adapter with zero rows.
                        if (DataUtils.isEmpty(t)) {
                            layoutEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            setValue(t);
                        }
                    }

                    @Override
                    public void onFailed(int state, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        layoutEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int state, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(SelectUserActivity.this);
                    }
                }));
    }

    /**
     * Builds a new adapter around the reply list on every call, so the rows are exactly that
     * reply. A tap posts the chosen user's name and serial as a UserSingleEvent before finish()
     * closes the screen.
     */
    private void setValue(List<UserModel> list) {
        mAdapter = new SelectUserSingleAdapter(this, list);
        mAdapter.setOnItemClickListener(new SelectUserSingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserModel user) {
                EventBusUtils.post(new UserSingleEvent(user.getUserName(), user.getUserSn()));
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
