/*
 * Shows one tab of the user's order list, filtered by the type string passed to getInstance, as a
 * paged pull-to-refresh list of 20 items per page. Refresh resets to page 1 and replaces the list;
 * load-more advances the page, fetches after a short delay and appends. Each response updates the
 * adapter and the refresh view on the main thread. Tapping an order's QR button opens QrCodeDialog
 * for that order's id.
 */
package com.zalvivan.safetrain.ui.mall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.adapter.MyOrderListAdapter;
import com.zalvivan.safetrain.ui.mall.bean.MyOrderBean;
import com.zalvivan.safetrain.ui.mall.dialog.QrCodeDialog;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  描述：我的兑换
 */
public class MyOrderFragment extends BaseLawsFragment {
    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;
    private MyOrderListAdapter mAdapter;
    private String mType;
    /**
     * 1-based page index sent as current; it moves ahead before a load-more request and is rolled
     * back if that request fails.
     */
    private int mPageNum = 1;

    /**
     * The type is kept in the arguments and read back in initData, where it becomes the state
     * filter of every request.
     */
    public static MyOrderFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        MyOrderFragment fragment = new MyOrderFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }

        mXRefreshView = view.findViewById(R.id.mXRefreshViewViewpager);
        mRecyclerView = view.findViewById(R.id.rank_RecyclerView);
        mAdapter = new MyOrderListAdapter(getActivity());
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true, true, true, 0);
        initXRefreshView();
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getMyOlderList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is bumped before the request is posted, so getMyOlderList sends the
                // next page; the fetch itself runs after a 200 ms delay.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMyOlderList(false);
                    }
                }, 200);

            }
        });

        mAdapter.setOnItemClickListen(new MyOrderListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, MyOrderBean module) {

            }

            @Override
            public void qrcode(int position, MyOrderBean module) {
                // Returns early when isFastClick() reports a quick repeat tap, so the dialog is
                // not opened again.
                if (isFastClick()) {
                    return;
                }

                showQrCodeDialog(module.getId());
            }
        });
    }

    public void showQrCodeDialog(String str) {
        Log.d("二维码生成", "id==" + str);
        QrCodeDialog qrCodeDialog = new QrCodeDialog();
        qrCodeDialog.setCancelable(false);
        // setContent stores the id in the dialog's arguments, where it is read when the dialog is
        // created.
        qrCodeDialog.setContent(str);
        qrCodeDialog.setNegativeClickListener(new QrCodeDialog.NegativeClickListener() {
            @Override
            public void onClick() {
                qrCodeDialog.dismiss();
            }
        });
        qrCodeDialog.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    public void getMyOlderList(final boolean fresh) {
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("current", mPageNum);
        bodyParam.put("size", 20);
        bodyParam.put("state", mType);

        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // callbacks can touch views directly.
        HttpLayer.getInstance().getPointsMallApi()
                .getMyOlderList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(bodyParam))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MyOrderBean>>() {
                    @Override
                    public void onSucccess(int total, List<MyOrderBean> moduleList, String message) {
                        // Skips all view updates when isCreate() is false.
                        if (!isCreate()) {
                            return;
                        }

                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.setVisibility(View.VISIBLE);
                        mXRefreshView.stopRefresh();
                        // On a refresh the old rows are cleared and the end-of-list state is reset
                        // before the new page is added.
                        if (fresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(moduleList);
                        // The list is complete once the loaded count equals the server total: with
                        // a total of 45, pages of 20, 20 and 5 reach 45 on the third load, which
                        // marks load complete instead of only stopping load-more.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Undoes the bump from onLoadMore so that a retry asks for the same page;
                        // this runs before the isCreate check, so the counter stays right even
                        // when the views are gone.
                        if (!fresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        if (!isCreate()) {
                            return;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // An onNextError response hands off to LoginTask.ExitLogin with the
                        // hosting activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected void lazyLoad() {
        // Starts the first load through the refresh view's own refresh.
        mXRefreshView.startRefresh();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_rank_list;
    }

}
