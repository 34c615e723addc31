/*
 * Lists the exam papers of one training in a fragment, and each row offers two actions: taking the
 * exam or viewing its results. getInstance stores the training id in the arguments. onCreateView
 * inflates the layout, and initView reads the id back, wires the RecyclerView and adapter, and
 * starts one request. That request either fills the adapter or swaps in the empty view. The
 * request's Subscription is kept in a field so that onDestroyView can cancel it.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.ActivityUtils;
import com.dev.safetrain.base.BaseFragment;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OnePhaseOneShiftTestAdapter;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;
import com.dev.safetrain.ui.examination.BaseExaminationActivity;
import com.dev.safetrain.ui.examination.event.TrainExamEvent;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Subscription;

public class TestFragment extends BaseFragment {
    private XRefreshView mFragmentXRefreshView;
    private RecyclerView mFragmentRecyclerView;
    private View mEmptyView;
    private OnePhaseOneShiftTestAdapter mOnePhaseOneShiftTestAdapter;
    /**
     * Training id read from the "trainId" argument. It stays null if the fragment was built
     * without arguments, and is then sent as is to the request and to the detail screen.
     */
    private String trainId;
    /**
     * Handle of the list request. It is set in doOnSubscribe and cleared in onDestroyView, and is
     * null when no request is tracked.
     */
    private Subscription mContentListSubscription;

    /**
     * Use this factory instead of the constructor so the id lives in the arguments Bundle and
     * survives recreation by the system. initView reads it back under the same "trainId" key.
     */
    public static TestFragment getInstance(String trainId) {
        Bundle bundle = new Bundle();
        TestFragment fragment = new TestFragment();
        bundle.putString("trainId", trainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_phase_one_shift, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late response from reaching the adapter and views after the view
        // hierarchy is torn down. Nulling the field prevents a second cancel.
        if (mContentListSubscription != null) {
            mContentListSubscription.cancel();
            mContentListSubscription = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        if (getArguments() != null) {
            trainId = getArguments().getString("trainId");
        }
        mFragmentXRefreshView = view.findViewById(R.id.fragment_XRefreshView);
        mFragmentRecyclerView = view.findViewById(R.id.fragment_RecyclerView);
        mEmptyView = view.findViewById(R.id.empty_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mOnePhaseOneShiftTestAdapter = new OnePhaseOneShiftTestAdapter(getActivity());
        mFragmentRecyclerView.setLayoutManager(manager);
        mFragmentRecyclerView.setAdapter(mOnePhaseOneShiftTestAdapter);
        mFragmentRecyclerView.setNestedScrollingEnabled(false);
        // The refresh view serves only as a container. Pull and auto gestures are all off, so only
        // initView triggers getContentList and the list loads once per view creation.
        if (mFragmentXRefreshView != null) {
            mFragmentXRefreshView.setPullLoadEnable(false);
            mFragmentXRefreshView.setPullRefreshEnable(false);
            mFragmentXRefreshView.setAutoLoadMore(false);
            mFragmentXRefreshView.setAutoRefresh(false);
        }
        getContentList();
        mOnePhaseOneShiftTestAdapter.setOnItemClickListen(new OnePhaseOneShiftTestAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean bean) {
                //考试
                if (isFastClick()) return;
                // No Intent extras are passed to the exam screen. The paper id travels only in the
                // TrainExamEvent (mode 3), which is posted right after the launch.
                ActivityUtils.jumpActivity(getActivity(), BaseExaminationActivity.class, false);
                EventBusUtils.post(new TrainExamEvent(3, bean.getId(), true));
            }

            @Override
            public void toLearnDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean bean) {
                // TestLearningDetailActivity reads all four keys with getString, under these exact
                // names.
                Intent intent = new Intent(getActivity(), TestLearningDetailActivity.class);
                intent.putExtra("itemId", bean.getId());
                intent.putExtra("trainId", trainId);
                intent.putExtra("classHours", bean.getScore());
                intent.putExtra("timeLength", bean.getTimeLength());
                startActivity(intent);
            }
        });
    }

    private void getContentList() {
        // Sends the stored token and trainId. The request runs on the io scheduler and results
        // come back on the main thread, because the callbacks touch views.
        HttpLayer.getInstance().getTrainApi().postTDossierExamList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mContentListSubscription = subscription;
                    }
                })
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftContentBean>>() {
                    @Override
                    public void onSucccess(List<OnePhaseOneShiftContentBean> list, String msg) {
                        // On success the list container is shown, the empty view is hidden, and
                        // the adapter receives the whole list in one call.
                        mFragmentXRefreshView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mFragmentXRefreshView.setVisibility(View.VISIBLE);
                        mOnePhaseOneShiftTestAdapter.setData(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the message is shown as a tip and the list is replaced by the
                        // empty view.
                        ToolUtil.showTip(getActivity(), msg);
                        mFragmentXRefreshView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // This error path shows the message and calls LoginTask.ExitLogin, leaving
                        // the list views as they are.
                        ToolUtil.showTip(getActivity(), msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
