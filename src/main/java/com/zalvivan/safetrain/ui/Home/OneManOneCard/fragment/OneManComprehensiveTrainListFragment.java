/*
 * Lists a user's comprehensive trainings in pages of 20 from the card API, and opens training
 * details or certificates from each row. The userSn arrives in the fragment arguments and is read
 * in initData, which also finds the views, builds the adapter and attaches the listeners; lazyLoad
 * then requests page 1. Refresh sets the inherited page counter to 1, while load-more waits a
 * second, raises the counter and fetches the next page, which is appended to the adapter. Tapping
 * a certificate button fetches that training's certificate for the same user and shows it in a
 * dialog with composed text.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneManComprehensiveTrainListFragment extends BaseLawsFragment {

    private RecyclerView mTrainRecyclerView;
    private PreJobTrainListAdapter mPreJobTrainListAdapter;
    private XRefreshView mTrainXRefreshView;
    /**
     * 用户信息
     */
    private String userSn;

    /**
     * The userSn is stored in the arguments bundle rather than a field, so it is still there when
     * initData reads it after the fragment is recreated.
     */
    public static OneManComprehensiveTrainListFragment getInstance(String userSn) {
        Bundle bundle = new Bundle();
        bundle.putString("userSn", userSn);
        OneManComprehensiveTrainListFragment homeFragment = new OneManComprehensiveTrainListFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_special_train;
    }

    @Override
    protected void initData(View Views) {
        /**
         * 获取用户信息
         */
        if (getArguments() != null) {
            // With no arguments, userSn stays null, and that null goes into the list, detail and
            // certificate requests.
            userSn = getArguments().getString("userSn");
        }
        mTrainXRefreshView = Views.findViewById(R.id.phase_shift_XRefreshView);
        mTrainRecyclerView = Views.findViewById(R.id.phase_shift_RecyclerView);
        mPreJobTrainListAdapter = new PreJobTrainListAdapter(getActivity());
        mPreJobTrainListAdapter.setStatus(false);
        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mPreJobTrainListAdapter, true);
        setListener();
    }

    public void setListener() {

        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean preJobTrainBean) {
                // A tap for which ClickUtil.isFastClick() returns false is dropped, so a quick
                // repeat does not open the detail screen twice.
                if (!ClickUtil.isFastClick()) return;
                // Only trainings whose getOnline() is 1 open the detail list, with the training id
                // and userSn as extras; any other value shows a tip instead.
                if (preJobTrainBean.getOnline() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trainId", preJobTrainBean.getId());
                    bundle.putString("userSn", userSn);
                    jumpActivity(OneManOneCardTrainingDetailListActivity.class, bundle, false);
                } else {
                    showTip("线下培训不可查看详情");
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean preJobTrainBean) {
                // The certificate is looked up for the fragment's userSn and the tapped row's
                // training id.
                getCertificate(preJobTrainBean.getId(), userSn);
            }
        });

        mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // A new Handler is made for each load-more, and the refresh path does not cancel
                // it. The counter only moves when the delayed runnable runs, so a pending fetch
                // can still run after a refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;
                        getList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Starts from page 1 as a refresh, so whatever the adapter held is cleared when the reply
        // arrives.
        mPageNum = 1;
        getList(true);
    }

    private void getList(final boolean isRefresh) {
        HashMap<String, Object> map = new HashMap<>();
        // current is the page number and size is the page length, 20, sent as a string.
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("userSn", userSn);
        HttpLayer.getInstance().getCardApi()
                .postTrainList(SafeTrainApplication.getInstance().getBaseSaving().
                        getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> data, String msg) {
                        // Returns before touching any view once isCreate() is false, so a reply
                        // that arrives after the view is gone is dropped.
                        if (!isCreate()) return;
                        mTrainXRefreshView.enableEmptyView(false);
                        // A successful reply always makes the list visible again, whatever
                        // visibility it had before.
                        mTrainXRefreshView.setVisibility(View.VISIBLE);
                        mTrainXRefreshView.stopRefresh();

                        // Only a refresh clears the rows and re-enables load-more; a load-more
                        // appends.
                        if (isRefresh) {
                            mTrainXRefreshView.setLoadComplete(false);
                            mPreJobTrainListAdapter.clear();
                        }

                        mPreJobTrainListAdapter.setData(data);
                        // With total 30, page 1 leaves 20 rows and only stops the load-more
                        // indicator, and page 2 brings the size to 30 and marks loading complete.
                        if (mPreJobTrainListAdapter.getDataSize() == total) {
                            mTrainXRefreshView.setLoadComplete(true);
                        } else {
                            mTrainXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        // Here a failure shows no tip; it steps a load-more page back, stops both
                        // indicators and hands the view to recycleViewShow.
                        if (!isRefresh) mPageNum--;
                        if (!isCreate()) return;
                        mTrainXRefreshView.stopRefresh();
                        mTrainXRefreshView.stopLoadMore();
                        recycleViewShow(mTrainXRefreshView);
                    }

                    @Override
                    public void onNextError(int errorCode, String err) {
                        // This error path shows the message and then passes the host activity to
                        // LoginTask.ExitLogin.
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 查看证书
     *
     * @param trainId
     * @param userSn
     */
    private void getCertificate(String trainId, String userSn) {
        // The certificate request carries only the user and the training id, with the token passed
        // separately.
        Map<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi()
                .postCertificate(SafeTrainApplication.getInstance().getBaseSaving().
                        getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean data, String msg) {
                        // The dialog opens only while the fragment is still attached.
                        if (!isAdded()) return;
                        CustomDialog(data);
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        // The success path checks isAdded(), but both failure paths check
                        // isCreate() before showing the tip.
                        if (!isCreate()) return;
                        showTip(errMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 查看证书
     *
     * @param certificateBookBean
     */
    private void CustomDialog(CertificateBookBean certificateBookBean) {
        TrainCertificateDialog trainCertificateDialog = new TrainCertificateDialog();
        // Builds the certificate text from the start and end times, the training name and the
        // class hours. getQualified() must be non-null: "1" in any letter case gives 合格, and any
        // other value, such as "0", gives 不合格.
        String content = "在 "+certificateBookBean.getStartTime()+" 至 "+certificateBookBean.getEndTime()+" 期间，参与《" + certificateBookBean.getTrainName() + "》培训，共" + certificateBookBean.getTrainClassHours() + "学时，培训"+((certificateBookBean.getQualified().equalsIgnoreCase("1")? "合格" : "不合格"))+"，特此证明。" ;
        trainCertificateDialog.setContent(content);
        trainCertificateDialog.setNme(certificateBookBean.getUserName());
        trainCertificateDialog.setSingImageUrl(certificateBookBean.getSignUrl());
        trainCertificateDialog.setPhotoList(certificateBookBean.getPhotoList());
        // The dialog is shown through getFragmentManager() under a fixed tag, after its content,
        // name, signature image URL and photo list are set.
        trainCertificateDialog.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }
}
