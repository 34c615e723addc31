/*
 * Lists transfer-job training records in pages of 20 and lets the user start a training, open its
 * detail list, view a certificate or go to a search screen. The list reloads from page 1 in
 * onResume and on pull-down refresh. Load-more waits one second, then increments mPageNum and adds
 * the next page. Tapping a record either calls the start-training endpoint and opens
 * PreJobTrainingDetailListActivity on success, or opens that screen directly, in both cases with
 * trainType "4". The certificate action fetches a CertificateBookBean and shows it in a
 * TrainCertificateDialog.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.train.detail.TransferJobTrainingSearchActivity;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging uses BaseActivity's mPageNum, which onResume, refresh and load-more all share.
 */
public class TransferJobTrainingActivity extends BaseActivity {
    @BindView(R.id.train_XRefreshView)
    XRefreshView mTrainXRefreshView;
    @BindView(R.id.train_RecyclerView)
    RecyclerView mTrainRecyclerView;

    @BindView(R.id.search_layout)
    RelativeLayout mSearchButton;

    /**
     * Created in InitUI; setListener attaches its item callbacks to it.
     */
    private PreJobTrainListAdapter mPreJobTrainListAdapter;

    /**
     * Nothing loads here; onResume does the first load and every later one.
     */
    @Override
    public void BindView() {

    }

    @Override
    public void InitUI() {
        initTitle("转岗培训", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),getResources().getColor(R.color.black));
        mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);
        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mPreJobTrainListAdapter, true);
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_transfer_job_training;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen comes to the front, including on return from the detail or search
        // screen, the list is reloaded from page 1 as a refresh, provided isCreate() is true.
        if (isCreate()) {
            mPageNum = 1;
            getList(true);
        }
    }

    @Override
    public void setListener() {
        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean mPreJobTrainBean) {
                // The tap continues only when ClickUtil.isFastClick() returns true; otherwise it
                // is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // With downState 0 the tap goes through setStartTrain, which opens the detail list
                // only after the start call succeeds; any other downState opens the detail list
                // directly.
                if (mPreJobTrainBean.getDownState() == 0) {
                    setStartTrain(mPreJobTrainBean.getId());
                }else {
                    // A qualified value of 3 shows a wait message and opens nothing.
                    if(mPreJobTrainBean.getQualified()==3){
                        showTip("阅卷中，请稍后");
                        return;
                    }
                    // A record with an empty id is ignored.
                    if(DataUtils.isEmpty(mPreJobTrainBean.getId())){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "4");
                    // state carries downState as a string, so 2 becomes "2".
                    bundle.putString("state", mPreJobTrainBean.getDownState()+"");
                    bundle.putString("trainId", mPreJobTrainBean.getId());
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean mPreJobTrainBean) {
                // The certificate is requested for the tapped training and for the signed-in
                // user's userSn from the saved user info.
                getCertificate(mPreJobTrainBean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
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
                // mPageNum++ runs inside the delayed task, so the counter and the request change
                // together, one second after the load-more gesture.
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


        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens TransferJobTrainingSearchActivity; when this screen resumes afterwards,
                // onResume reloads the list.
                jumpActivity(TransferJobTrainingSearchActivity.class,false);
            }
        });

    }


    @Override
    public void toBack() {
        // The toolbar back button and the system back key both end up in toBackfiring().
        toBackfiring();
    }

    @Override
    public void onBackPressed() {
        toBackfiring();
    }

    /**
     * Calls postStartLearnTrain with the token and trainId. Navigation happens only in the success
     * callback, so a failure just shows a tip; trainId is captured for that callback.
     */
    private void setStartTrain(final String trainId) {

        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                trainId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<String>
                        subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                            @Override
                            public void onSucccess(String o, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("trainType", "4");
                                // state is fixed to "0" here, which is the downState every record
                                // reaching this path had when tapped.
                                bundle.putString("state", "0");
                                bundle.putString("trainId", trainId);
                                jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(message);
                            }

                            @Override
                            public void onNextError(int code, String error) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(error);
                                // Shows the error, then hands over to LoginTask.ExitLogin with
                                // this activity.
                                LoginTask.ExitLogin(TransferJobTrainingActivity.this);
                            }

                        }));
    }


    private void getList(final boolean isRefresh) {
        // Only paging fields are sent: current as an int page number and size as the string "20".
        Map<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        HttpLayer.getInstance().getTrainApi().postTransferTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<PreJobTrainBean>
                        subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                            @Override
                            public void onSucccess(int num, List<PreJobTrainBean> data, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                mTrainXRefreshView.enableEmptyView(false);
                                mTrainXRefreshView.setVisibility(View.VISIBLE);
                                mTrainXRefreshView.stopRefresh();
                                // A refresh clears the old rows and re-enables load-more; a
                                // load-more keeps the rows already shown.
                                if (isRefresh) {
                                    mTrainXRefreshView.setLoadComplete(false);
                                    mPreJobTrainListAdapter.clear();
                                }
                                mPreJobTrainListAdapter.setData(data);
                                // Loading is marked complete when the row count equals num. For
                                // num 30, page 1 gives 20 rows and leaves load-more open; page 2
                                // brings the count to 30 and closes it.
                                if (mPreJobTrainListAdapter.getDataSize() == num) {
                                    mTrainXRefreshView.setLoadComplete(true);
                                } else {
                                    mTrainXRefreshView.stopLoadMore();
                                }
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                mTrainXRefreshView.stopRefresh();
                                mTrainXRefreshView.stopLoadMore();
                                // The page counter goes back only after a failed load-more and
                                // never below 1, so the next load-more retries the same page.
                                if (!isRefresh && mPageNum > 1) {
                                    mPageNum--;
                                }
                                // Unlike the other requests in this class, this failure shows no
                                // tip, and recycleViewShow receives only the refresh view.
                                recycleViewShow(mTrainXRefreshView);
                            }

                            @Override
                            public void onNextError(int code, String error) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(error);
                                LoginTask.ExitLogin(TransferJobTrainingActivity.this);
                            }

                        }));
    }

    /**
     * Fetches the certificate data for one training and one user, then shows it through
     * CustomDialog.
     */
    private void getCertificate(String id, String userSn) {
        Map<String, Object> requestCertificateMap = new HashMap<>();
        requestCertificateMap.put("userSn", userSn);
        requestCertificateMap.put("trainId", id);
        // The parameter map is passed as it is, not through HttpLayer.createRequestBody as in the
        // list request.
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), requestCertificateMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<CertificateBookBean>
                        subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                            @Override
                            public void onSucccess(CertificateBookBean o, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                CustomDialog(o);
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(message);
                            }

                            @Override
                            public void onNextError(int code, String error) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(error);
                                LoginTask.ExitLogin(TransferJobTrainingActivity.this);
                            }

                        }));
    }


    /**
     * Fills a TrainCertificateDialog with the built text, the user's name, the signature image URL
     * and the photo list, then shows it.
     */
    private void CustomDialog(CertificateBookBean bean) {

        TrainCertificateDialog certificateDialog = new TrainCertificateDialog();
        // Builds one certificate sentence from the start time, end time, training name, class
        // hours and result, in that order.
        StringBuilder builder = new StringBuilder();
        builder.append("在 ");
        builder.append(bean.getStartTime());
        builder.append(" 至 ");
        builder.append(bean.getEndTime());
        builder.append(" 期间，参与《");
        builder.append(bean.getTrainName());
        builder.append("》培训，共");
        builder.append(bean.getTrainClassHours());
        builder.append("学时，培训");
        // A getQualified() value of "1", in any letter case, selects the first result wording; any
        // other value, such as "0", selects the second.
        builder.append(bean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格");
        builder.append("，特此证明。");
        certificateDialog.setContent(builder.toString());
        certificateDialog.setNme(bean.getUserName());
        certificateDialog.setSingImageUrl(bean.getSignUrl());
        certificateDialog.setPhotoList(bean.getPhotoList());
        // The dialog is shown through the support fragment manager under the tag
        // "ExitConfirmDialogFragment".
        certificateDialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }


}
