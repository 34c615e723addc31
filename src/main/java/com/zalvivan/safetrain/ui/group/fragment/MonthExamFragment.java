/*
 * Loads one page of monthly exams for a unit and shows it as a vertical list, where tapping an
 * entry opens ExamDetailsActivity for that exam. newInstance packs the page index and unit serial
 * number into the fragment arguments. initView reads them back and sets up the RecyclerView.
 * initData then sends the page request, so it must run after initView. Each response callback
 * checks isCreate() first, so a late response does not touch the views.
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
import com.zalvivan.safetrain.ui.group.ExamDetailsActivity;
import com.zalvivan.safetrain.ui.group.adapter.MonthExamListAdapter;
import com.zalvivan.safetrain.ui.group.bean.MonthTrainBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月度考试的fragment
 */
public class MonthExamFragment extends BaseFragment {

    private int mPosition;
    private RecyclerView mRecyclerView;
    private MonthExamListAdapter mAdapter;
    // 每页的个数
    private static final int MAX_NUMBER = 6;
    private String mUnitSn;
    /**
     * The Bundle keys here must match the ones read in initView, or the fields silently keep their
     * defaults.
     */
    public static MonthExamFragment newInstance(int position,int currentNumber,String unitSn) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("currentNumber", currentNumber);
        bundle.putString("unitSn", unitSn);
        MonthExamFragment monthExamFragment = new MonthExamFragment();
        monthExamFragment.setArguments(bundle);
        return monthExamFragment;
    }

    /**
     * Page index sent as "current"; it stays 0 when no arguments were set, because the field is
     * only assigned inside initView.
     */
    private int mCurrentNumber;
    @Override
    public void initView(View view) {
        // The layout from initLayout must contain R.id.recycleView, since setLinearLayout calls
        // methods on this result right away and a missing view would throw NullPointerException.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        setLinearLayout();
        // Without arguments the unit serial number stays null and is sent in the request as is.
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
        // Turns off nested scrolling so an enclosing scrolling parent handles the scroll gestures
        // instead of the list.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a fresh adapter for every successful response instead of updating an existing one, so
     * each call replaces whatever list was shown. A click passes the tapped item's id and unitSn
     * to ExamDetailsActivity.
     */
    private void setValue(List<MonthTrainBean> list) {
        mAdapter = new MonthExamListAdapter(getActivity(), list);
        mAdapter.setOnItemClickListen(new MonthExamListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, MonthTrainBean Item) {
                Bundle bundle = new Bundle();
                bundle.putString("id",  Item.getId());
                bundle.putString("unitSn",  Item.getUnitSn());
                ActivityUtils.jumpActivity(getActivity(), ExamDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取月考试列表
     */
    public void getMonthExamList() {
        // Page query: "current" goes as an int, while "size" goes as a string, so with MAX_NUMBER
        // = 6 the server receives "6".
        Map<String, Object> param = new HashMap<>(16);
        param.put("current", mCurrentNumber);
        param.put("size", String.valueOf(MAX_NUMBER));
        param.put("unitSn",mUnitSn);
        // The token is read from the app's saved login on each call. The request runs on the io
        // scheduler and its results arrive on the main thread, so setValue can touch views.
        HttpLayer.getInstance().getGroupApi()
                .getMonthExamList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MonthTrainBean>>() {
                    @Override
                    public void onSucccess(int code, List<MonthTrainBean> list,  String msg) {
                        // The response can arrive after the fragment has left the screen, so
                        // nothing is shown when isCreate() reports false.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(list);
                    }

                    @Override
                    public void onFailed(int code,  String msg) {
                        if (!isCreate()) {
                            return;
                        }
                    }

                    // Unlike onFailed, this path ends the session through LoginTask.ExitLogin. It
                    // is guarded first, because it needs getActivity().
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
        // Relies on initView having already filled mCurrentNumber and mUnitSn, because the request
        // reads both.
        getMonthExamList();
    }

    @Override
    public int initLayout() {
        // Uses the same layout as MonthTrainFragment, which is why both look up R.id.recycleView.
        return R.layout.fragment_month_train;
    }
}
