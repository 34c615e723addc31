/*
 * Loads the department list for the logged-in user's unit and shows it as an expandable tree. A
 * department is chosen by a tap, which posts a SelectDepartmentEvent and closes the screen. The
 * "is_department" extra changes only the title; the request and the tree are the same in both
 * modes. The adapter is built only after the response arrives, so the list stays empty until then
 * and stays empty if the request fails.
 */
package com.zalvivan.safetrain.dualdefense.common;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.common.adapter.SimpleTreeRecyclerAdapter;
import com.zalvivan.safetrain.dualdefense.common.event.SelectDepartmentEvent;
import com.zalvivan.safetrain.dualdefense.common.model.PersonModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.multilevel.treelist.Node;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择单位
 */
public class SelectUnitActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Affects only the title text; it defaults to false when the extra is absent.
     */
    private boolean mIsDepartment;
    /**
     * Holds one tree node per department. setValue appends to it, so each call adds to the nodes
     * already there.
     */
    protected List<Node> mDatas = new ArrayList<>();
    private SimpleTreeRecyclerAdapter mAdapter;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mIsDepartment = getIntent().getBooleanExtra("is_department", false);
        }
        initTitle(mIsDepartment ? "选择部门" : "选择单位", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));

        // Only the layout manager is set here; the adapter is attached in setValue once the data
        // is in.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void BindView() {
        getDepartment();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_three_violations_select_unit;
    }

    @Override
    public void toBack() {
        finish();
    }

    private void getDepartment() {
        // The unit number is sent as its own argument to the API method, and no paging parameters
        // are sent.
        HttpLayer.getInstance().getDualDefenseApi().getThreeDepartmentList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<PersonModel>>() {
                    @Override
                    public void onSucccess(List<PersonModel> data, String msg) {
                        setValue(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure only a message is shown, and no adapter is attached.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(SelectUnitActivity.this);
                    }
                }));
    }

    private void setValue(List<PersonModel> list) {
        for (PersonModel model : list) {
            // A department whose parent number is empty becomes a root by getting "-1" as its
            // parent id. The others are linked to their parent's departmentSn, and that is how the
            // tree's levels are formed.
            if (DataUtils.isEmpty(model.getParentSn())) {    //无父级departmentSn
                mDatas.add(new Node(model.getDepartmentSn(), "-1", model.getDepartmentName()));
            } else {
                mDatas.add(new Node(model.getDepartmentSn(), model.getParentSn(), model.getDepartmentName()));
            }
        }
        // A new adapter is built over the full node list and replaces any earlier one.
        mAdapter = new SimpleTreeRecyclerAdapter(recyclerview, this, mDatas, 100000, R.mipmap.tree_ex, R.mipmap.tree_ec);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildrenClickListener(new SimpleTreeRecyclerAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, Node node) {
                // Sends the node's name and its id as a string, which is the departmentSn it was
                // built from.
                EventBusUtils.post(new SelectDepartmentEvent(node.getName(), node.getId().toString()));
                finish();
            }
        });
    }
}
