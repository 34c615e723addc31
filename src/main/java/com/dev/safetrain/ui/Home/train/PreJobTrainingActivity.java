/*
 * Shows a paged, pull-to-refresh list of pre-job training records for the signed-in user,
 * optionally filtered by a start and end date, and lets the user start or open a training or view
 * its certificate. Every load goes through getList. onResume, pull-down refresh and the date
 * dialog reset the page to 1, while load-more advances the page and fetches after one second.
 * mPageNum, isRefresh, mStarTime and mEndTime must be set before getList runs, because the request
 * reads the page and dates and the reply reads isRefresh. Tapping a record goes through
 * setStartTrain or straight to PreJobTrainingDetailListActivity; the certificate action chains
 * getCertificate into CustomDialog.
 */
package com.dev.safetrain.ui.Home.train;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.dev.safetrain.component.doubledatepicker.ui.DoubleDatePicker;
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.CertificationUserAdapter;
import com.dev.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.dev.safetrain.ui.Home.bean.CertificateBookBean;
import com.dev.safetrain.ui.Home.bean.PreJobTrainBean;
import com.dev.safetrain.ui.Home.train.detail.PreJobTrainingSearchActivity;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreJobTrainingActivity extends BaseActivity {

    @BindView(R.id.train_RecyclerView)
    RecyclerView mTrainRecyclerView;
    @BindView(R.id.train_XRefreshView)
    XRefreshView mTrainXRefreshView;
    @BindView(R.id.mTimeButton)
    LinearLayout mTimeButton;
    @BindView(R.id.search_layout)
    LinearLayout mSearchButton;

    private PreJobTrainListAdapter mPreJobTrainListAdapter;
    /**
     * Starts false, is set true after every failed getList and reset by any success; when the list
     * is empty it is passed to recycleViewShow, so the first failure in a row passes false and
     * later ones pass true.
     */
    private boolean mIsFistError = false;
    /**
     * This flag is handed to setData with every page. Every reload from page 1 sets it true and
     * only onLoadMore sets it false.
     */
    private boolean isRefresh = true;
    /**
     * Both stay null until the date dialog is used; getList sends them as startTime and endTime,
     * and dismissing the dialog sets both to empty strings.
     */
    private String mStarTime, mEndTime;


    @Override
    public void BindView() {

    }

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, 0);
        mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);
        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mPreJobTrainListAdapter, true, true, true, 0);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again from page 1 each time the screen comes back to the front, for
        // example when returning from the detail list.
        mPageNum = 1;
        isRefresh = true;
        getList();
    }

    @Override
    public void setListener() {
        //item点击开始训练或查看
        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean bean) {
                // A tap is ignored whenever isFastClick() returns true, so a double tap does not
                // send setStartTrain's request twice.
                if (isFastClick()) {
                    return;
                }
                if (bean.getDownState() == 0) {//未参加，去点击开始训练
                    setStartTrain(bean.getId());
                } else {//已经开始了直接跳转
                    // The train id is posted on the event bus before the jump; the state extra
                    // carries downState as text (a downState of 2 is sent as "2"), and trainType
                    // is always "1" from this screen.
                    EventBusUtils.post(new PreJobTrainObjectEvent(bean.getId()));
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "1");
                    bundle.putString("state", bean.getDownState() + "");
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {
                //根据trainId 查询培训证书
                getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving()
                        .getUserInfo().getUser().getUserSn());
            }
        });
        mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                isRefresh = true;
                // Calling setLoadComplete(false) turns load-more back on, because getList calls
                // setLoadComplete(true) once every record has arrived.
                mTrainXRefreshView.setLoadComplete(false);
                getList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the fetch, and onFailed decrements it again.
                // Example: pages 1 and 2 are shown, load-more asks for 3, it fails, mPageNum
                // returns to 2, and the next load-more asks for 3 again.
                isRefresh = false;
                mPageNum++;
                // A Handler created on the main thread runs getList one second after the load-more
                // gesture.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        getList();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
        mTimeButton.setOnClickListener(v -> showDateDialog());
        mSearchButton.setOnClickListener(v -> jumpActivity(PreJobTrainingSearchActivity.class, false));
    }

    private void showDateDialog() {
        DoubleDatePicker.showDoubleDatePickerDialog(this, mStarTime, mEndTime, TimeUtils.getCurrentDateFormat(),
                false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startDate, String endDate) {
                        // Choosing a range stores both dates, turns load-more back on and reloads
                        // from page 1.
                        mStarTime = startDate;
                        mEndTime = endDate;
                        mTrainXRefreshView.setLoadComplete(false);
                        mPageNum = 1;
                        isRefresh = true;
                        getList();
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing the dialog clears both dates and reloads from page 1 in the
                        // same way as a choice.
                        mStarTime = "";
                        mEndTime = "";
                        mTrainXRefreshView.setLoadComplete(false);
                        mPageNum = 1;
                        isRefresh = true;
                        getList();
                    }
                });
    }

    @Override
    public void toBack() {
        finish();
    }

    //开始上岗培训
    private void setStartTrain(final String trainId) {
        // On success the detail list is opened with state "0", the same value a record with
        // downState 0 would send. A failure only shows a tip and does not navigate.
        final String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getTrainApi()
                .postStartLearnTrain(token, trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String msg) {
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                        Bundle bundle = new Bundle();
                        bundle.putString("trainType", "1");
                        bundle.putString("state", "0");
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int errorCode, String msgString) {
                        showTip(msgString);
                        LoginTask.ExitLogin(PreJobTrainingActivity.this);
                    }
                }));
    }

    //查询培训列表学习记录
    private void getList() {
        // Pages hold 20 records: current is the page number as an int, while size is sent as the
        // string "20".
        Map<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("startTime", mStarTime);//开始时间
        map.put("endTime", mEndTime);//结束时间
        final String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getTrainApi()
                .postTrainList(token, HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<PreJobTrainBean> datas, String msg) {
                        // A reply is dropped when isCreate() returns false, so no views are
                        // touched in that case.
                        if (!isCreate()) {
                            return;
                        }
                        mIsFistError = false;
                        mTrainXRefreshView.enableEmptyView(false);
                        mTrainXRefreshView.stopRefresh();
                        // A page-1 load replaces the rows and a load-more page adds to them, so
                        // getDataSize() counts every row received so far.
                        mPreJobTrainListAdapter.setData(datas, isRefresh);
                        // Example: with totalCount 45, the sizes reach 20, 40 and then 45; only
                        // the third load equals the total and stops load-more, while earlier loads
                        // just end the load-more spinner.
                        if (mPreJobTrainListAdapter.getDataSize() == totalCount) {
                            mTrainXRefreshView.setLoadComplete(true);
                        } else {
                            mTrainXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        mTrainXRefreshView.stopRefresh();
                        // Only a failed load-more rolls the page back; a failed page-1 reload
                        // leaves mPageNum at 1.
                        if (!isRefresh) {
                            mPageNum--;
                            mTrainXRefreshView.stopLoadMore();
                        }
                        // The empty or error view is shown only when the adapter has no rows, so
                        // rows that were already loaded stay visible after a failure.
                        if (mPreJobTrainListAdapter.getAdapterItemCount() <= 0) {
                            recycleViewShow(mTrainXRefreshView, mIsFistError);
                        }
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int errorCode, String msgString) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msgString);
                        LoginTask.ExitLogin(PreJobTrainingActivity.this);
                    }
                }));

    }


    @Override
    public int setLayout() {
        return R.layout.activity_pre_job_training;
    }

    //获取证书
    private void getCertificate(String trainId, String userSn) {
        // Unlike getList, this request passes the map directly instead of wrapping it with
        // HttpLayer.createRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("trainId", trainId);
        final String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getTrainApi()
                .postCertificate(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean certificateBookBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        //加载证书
                        CustomDialog(certificateBookBean);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int errorCode, String msgString) {
                        showTip(msgString);
                        LoginTask.ExitLogin(PreJobTrainingActivity.this);
                    }
                }));
    }

    private void CustomDialog(CertificateBookBean certificateBookBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);
        ImageView mPhotoView = view.findViewById(R.id.certificate_photo_name);
        ImageView mCancel = view.findViewById(R.id.certificate_cancel);
        RegularFontTextView mTitle = view.findViewById(R.id.certificate_photo_title);
        BoldFontTextView mName = view.findViewById(R.id.certificate_name);
        RecyclerView mRecyclerView = view.findViewById(R.id.certificate_photo_RecyclerView);

        CertificationUserAdapter photoAdapter = new CertificationUserAdapter(this);
        initRecyclerView(null, mRecyclerView, photoAdapter, false, false, false, 5);
        photoAdapter.setData(certificateBookBean.getPhotoList());
        // The certificate sentence joins the start and end time, training name and class hours.
        // Only a qualified value of "1", in any case, reads 合格; any other value reads 不合格.
        mTitle.setText("在 " + certificateBookBean.getStartTime() + " 至 " + certificateBookBean.getEndTime() + " 期间，" +
                "参与《" + certificateBookBean.getTrainName() + "》培训，共" + certificateBookBean.getTrainClassHours()
                + "学时，培训" + (certificateBookBean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") +
                "，特此证明。");
        mName.setText(certificateBookBean.getUserName());
        // The image from getSignUrl() loads through Glide, showing a placeholder while it loads
        // and an error image if loading fails.
        Glide.with(this).load(certificateBookBean.getSignUrl()).placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error).into(mPhotoView);

        builder.setView(view);
        // builder.show() creates and shows the dialog in one step; its return value is kept so the
        // cancel icon can dismiss it.
        final AlertDialog dialog = builder.show();
        // Clearing the decor view's background leaves only the inflated layout's own drawing on
        // screen.
        dialog.getWindow().getDecorView().setBackground(null);
        mCancel.setOnClickListener(v -> dialog.dismiss());
    }
}
