/*
 * Fetches one page of monthly training records for a unit and lists them vertically, where a tap
 * opens TrainDetailsActivity for the chosen record. The flow matches the exam fragment:
 * newInstance stores the page index and unit serial number as arguments, and initView restores
 * them and configures the RecyclerView. initData then calls getMonthTrainList, which uses those
 * restored fields, so the order matters. On success a new adapter replaces the list, and a session
 * error logs the user out.
 */
package com.zalvivan.safetrain.ui.group.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.group.TrainDetailsActivity;
import com.zalvivan.safetrain.ui.group.adapter.MonthTrainListAdapter;
import com.zalvivan.safetrain.ui.group.bean.MonthTrainBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月度培训的fragment
 */
public class MonthTrainFragment extends BaseFragment {

    private int mPosition;
    private RecyclerView mRecyclerView;
    private MonthTrainListAdapter mAdapter;
    // 每页的个数
    private static final int MAX_NUMBER = 6;
    private String mUnitSn;
    /**
     * Page number for the "current" query field; it defaults to 0 if the fragment was built
     * without arguments.
     */
    private int mCurrentNumber;

    /**
     * The keys written here are the ones initView reads, so renaming a key on only one side loses
     * the value.
     */
    public static MonthTrainFragment newInstance(int position, int currentNumber, String unitSn) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("currentNumber", currentNumber);
        bundle.putString("unitSn", unitSn);
        MonthTrainFragment monthTrainFragment = new MonthTrainFragment();
        monthTrainFragment.setArguments(bundle);
        return monthTrainFragment;
    }

    @Override
    public void initView(View view) {
        // R.id.recycleView must exist in fragment_month_train, since setLinearLayout uses the
        // result without a null check.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        setLinearLayout();
        // When the arguments are absent, mUnitSn remains null and the request sends it unchanged.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mCurrentNumber = getArguments().getInt("currentNumber");
            mUnitSn = getArguments().getString("unitSn");
        }

    }

    /*
     *设置recycleview垂直展示
     */
    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, an outer scrolling container receives the scroll instead of
        // this list.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Each call makes a new MonthTrainListAdapter over the given list, replacing the previous one.
     * The click listener forwards the item's id and unitSn to TrainDetailsActivity.
     */
    private void setValue(List<MonthTrainBean> list) {
        mAdapter = new MonthTrainListAdapter(getActivity(), list);
        mAdapter.setOnItemClickListen(new MonthTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, MonthTrainBean monthTrainItem) {
                Bundle bundle = new Bundle();
                bundle.putString("id", monthTrainItem.getId());
                bundle.putString("unitSn", monthTrainItem.getUnitSn());
                ActivityUtils.jumpActivity(getActivity(), TrainDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取月培训列表
     */
    public void getMonthTrainList() {
        // For example, page 2 sends current=2 as an int, size="6" as a string, and the stored
        // unitSn.
        Map<String, Object> param = new HashMap<>(16);
        param.put("current", mCurrentNumber);
        param.put("size", String.valueOf(MAX_NUMBER));
        param.put("unitSn", mUnitSn);
        // The login token is fetched at request time. The network call runs on the io scheduler
        // and the callbacks on the main thread.
        HttpLayer.getInstance().getGroupApi()
                .getMonthTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MonthTrainBean>>() {
                    @Override
                    public void onSucccess(int code, List<MonthTrainBean> list,  String msg) {
                        // Guards against a response that lands once isCreate() is false, so
                        // setValue never runs on a fragment that is no longer set up.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                    }

                    // This error path forces a logout with LoginTask.ExitLogin, after the same
                    // isCreate() guard that protects getActivity().
                    @Override
                    public void onNextError(int code,  String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // 重新登录
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public void initData() {
        // Must come after initView, because the request uses the page and unit values that
        // initView restores.
        getMonthTrainList();
    }

    @Override
    public int initLayout() {
        // Shares fragment_month_train with MonthExamFragment.
        return R.layout.fragment_month_train;
    }

}
