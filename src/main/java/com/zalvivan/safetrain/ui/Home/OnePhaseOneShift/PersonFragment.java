/*
 * Shows the people enrolled in one training as a paged pull-to-refresh list and lets the user open
 * a person's details or view their training certificate. initData reads the trainId argument,
 * wires the views and adapter, and installs the listeners. lazyLoad then starts a refresh, and the
 * refresh and load-more callbacks drive getUserList through the inherited mPageNum page counter.
 * Row taps either open PersonDetailActivity or call getCertificate, which fetches certificate data
 * and hands it to CustomDialog to build and show a dialog.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.OnePhaseOneShiftPersonAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftPersonBean;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonFragment extends BaseLawsFragment {

    private OnePhaseOneShiftPersonAdapter mOnePhaseOneShiftPersonAdapter;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;

    private String trainId;

    /**
     * Factory that stores the training id in the arguments bundle, so initData can read it back
     * when the fragment is created or recreated.
     */
    public static PersonFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        PersonFragment fragment = new PersonFragment();
        bundle.putString("trainId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        // trainId stays null when the fragment was built without arguments, and every later
        // request then sends a null trainId.
        if (getArguments() != null) {
            trainId = getArguments().getString("trainId");
        }

        xRefreshView = view.findViewById(R.id.fragment_XRefreshView);
        recyclerView = view.findViewById(R.id.fragment_RecyclerView);
        // The adapter must exist before initRecyclerView and initValue, because both use it.
        mOnePhaseOneShiftPersonAdapter = new OnePhaseOneShiftPersonAdapter(getActivity());
        initRecyclerView(xRefreshView, recyclerView, mOnePhaseOneShiftPersonAdapter, true);
        initValue();
    }

    private void initValue() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, and its success handler clears the adapter
                // before the new rows are added.
                mPageNum = 1;
                getUserList(true);
            }

            @Override
            public void onLoadMore(boolean b) {
                // The page number is advanced before the request is made; if the request fails,
                // onFailed or onNextError decrements it again.
                mPageNum++;
                // The next page is fetched after a fixed 1000 ms delay on a Handler created on the
                // calling thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getUserList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float v) {
            }

            @Override
            public void onHeaderMove(double v, int i) {
            }

            @Override
            public void onRefresh(boolean b) {
            }
        });

        mOnePhaseOneShiftPersonAdapter.setOnItemClickListen(new OnePhaseOneShiftPersonAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int i, OnePhaseOneShiftPersonBean dataBean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Only rows whose online flag equals "1" (case-insensitive) open the detail
                // screen; any other value shows a toast saying offline training has no details.
                if (dataBean.getOnline().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
                    intent.putExtra("trainId", trainId);
                    intent.putExtra("userSn", dataBean.getUserSn());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前是线下培训不可查看详情", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void toCheckBook(int i, OnePhaseOneShiftPersonBean dataBean) {
                // Uses the fragment's trainId together with the row's user serial number to fetch
                // that person's certificate.
                getCertificate(trainId, dataBean.getUserSn());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Starts the header refresh; the listener set in initValue reacts by resetting to page 1
        // and loading the list.
        xRefreshView.startRefresh();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_one_phase_one_shift;
    }

    /**
     * Builds the certificate sentence: a start and end time, the training name inside title marks,
     * the class hours, and pass or fail wording, where a qualified value of "1" means pass. The
     * dialog also gets the user name, signature URL and photo list, and is shown under the tag
     * "ExitConfirmDialogFragment".
     */
    private void CustomDialog(CertificateBookBean certificateBookBean) {
        // Create an instance of the dialog fragment and show it
        TrainCertificateDialog dialog = new TrainCertificateDialog();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("在 ");
        stringBuilder.append(certificateBookBean.getStartTime());
        stringBuilder.append(" 至 ");
        stringBuilder.append(certificateBookBean.getEndTime());
        stringBuilder.append(" 期间，参与《");
        stringBuilder.append(certificateBookBean.getTrainName());
        stringBuilder.append("》培训，共");
        stringBuilder.append(certificateBookBean.getTrainClassHours());
        stringBuilder.append("学时，培训");
        stringBuilder.append(certificateBookBean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格");
        stringBuilder.append("，特此证明。");
        dialog.setContent(stringBuilder.toString());
        dialog.setNme(certificateBookBean.getUserName());
        dialog.setSingImageUrl(certificateBookBean.getSignUrl());
        dialog.setPhotoList(certificateBookBean.getPhotoList());
        dialog.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    //获取全部员工列表
    private void getUserList(boolean isRefresh) {
        // Request body: "current" is the page number, "size" is the string "20" rows per page, and
        // "trainId" selects the training.
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        params.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi()
                .postTDossierUserList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OnePhaseOneShiftPersonBean>>() {
                    @Override
                    public void onSucccess(int totalPage, List<OnePhaseOneShiftPersonBean> data, String msg) {
                        // isCreate is checked before any view is touched, so a response that
                        // arrives after the view is gone is ignored.
                        if (!isCreate())
                            return;
                        stopRefresh();
                        if (isRefresh) {
                            // Re-enables load-more, which may have been turned off when an earlier
                            // load reached the end, then drops the old rows so page 1 does not mix
                            // with earlier results.
                            xRefreshView.setLoadComplete(false);
                            mOnePhaseOneShiftPersonAdapter.clear();
                        }
                        setValue(totalPage, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. For example, if page 3 fails the counter goes back to
                        // 2, and the next attempt raises it to 3 again. This runs before the
                        // isCreate check so the counter stays consistent.
                        if (!isRefresh)
                            mPageNum--;
                        if (!isCreate())
                            return;
                        showTip(msg);
                        stopRefresh();
                        recycleViewShow(xRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Same page rollback as onFailed; this path also shows the message and
                        // calls LoginTask.ExitLogin.
                        if (!isRefresh)
                            mPageNum--;
                        if (!isCreate())
                            return;
                        ToolUtil.showTip(getActivity(), msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Hides the empty view and shows the list before adding the rows.
     */
    private void setValue(int totalPage, List<OnePhaseOneShiftPersonBean> data) {
        xRefreshView.enableEmptyView(false);
        xRefreshView.setVisibility(View.VISIBLE);
        mOnePhaseOneShiftPersonAdapter.setData(data);
        // Load-more is switched off once the adapter's row count equals the totalPage value from
        // the response; otherwise only the current load-more animation is stopped.
        if (mOnePhaseOneShiftPersonAdapter.getDataSize() == totalPage) {
            xRefreshView.setLoadComplete(true);
        } else {
            xRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        // Ends the header refresh only when load-more has not been stopped; it does nothing if the
        // view was never bound.
        if (xRefreshView != null && !xRefreshView.isStopLoadMore())
            xRefreshView.stopRefresh();
    }

    private void getCertificate(String trainId, String userSn) {
        Map<String, Object> param = new HashMap<>();
        param.put("userSn", userSn);
        param.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean certificateBookBean, String s) {
                        // dialog.show needs the fragment manager, so the dialog is skipped if the
                        // fragment is no longer attached.
                        if (!isAdded())
                            return;
                        CustomDialog(certificateBookBean);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        ToolUtil.showTip(getActivity(), s);

                    }

                    @Override
                    public void onNextError(int i, String s) {
                        // Besides the tip, this path logs the user out through
                        // LoginTask.ExitLogin.
                        ToolUtil.showTip(getActivity(), s);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
