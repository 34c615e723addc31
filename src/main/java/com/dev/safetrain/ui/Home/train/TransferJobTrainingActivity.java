/*
 * Shows a paged list of transfer-job training records fetched from the train API, with
 * pull-to-refresh, load-more, a date-range filter and a search entry. Every reload goes through
 * getList, which reads the inherited mPageNum, the date range and isRefresh; the refresh listener,
 * load-more, the date dialog and onResume each set those fields before calling it. Tapping a
 * record either registers the start of training and then opens the detail list, or opens it
 * directly, while the certificate action fetches a certificate and shows it in a custom dialog.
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
import com.dev.safetrain.ui.Home.train.detail.TransferJobTrainingSearchActivity;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferJobTrainingActivity extends BaseActivity {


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
     * Date range sent as startTime and endTime: null until the date dialog first reports, then the
     * chosen dates, and empty strings after the dialog is dismissed.
     */
    private String mEndTime;
    private String mStarTime;
    /**
     * False until a list load fails. It is handed to recycleViewShow when a failure leaves the
     * list empty, so the first failure passes false and later ones pass true, until a successful
     * load clears it.
     */
    private boolean mIsFistError = false;
    /**
     * Handed to the adapter with every page. Pull-to-refresh sets it true and load-more sets it
     * false; onResume and the date dialog set it true.
     */
    private boolean isRefresh = true;


    @Override
    public int setLayout() {
        return R.layout.activity_transfer_job_training;
    }

    @Override
    public void InitUI() {
        String arrowLeft = "";
        initTitle(arrowLeft, getResources().getDrawable(R.mipmap.back), 0, 0);

        mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);

        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mPreJobTrainListAdapter, true, true, true, 0);

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void BindView() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen comes to the foreground, including on return
        // from the detail or search screen; because onResume also follows creation, the first load
        // happens here too.
        mPageNum = 1;
        isRefresh = true;
        getList();
    }

    @Override
    public void setListener() {


        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, PreJobTrainBean mData) {
                // A downState of 0 first reports the start of training to the server and opens the
                // detail list only if that call succeeds. Any other state opens it at once,
                // passing the state on as a string, so 2 becomes "2".
                if (mData.getDownState() == 0) {
                    setStartTrain(mData.getId());
                } else {
                    // The record id is posted on the event bus before the detail screen starts;
                    // its Bundle carries only trainType and state.
                    EventBusUtils.post(new PreJobTrainObjectEvent(mData.getId()));
                    Bundle param = new Bundle();
                    param.putString("trainType", "4");
                    param.putString("state", mData.getDownState() + "");
                    jumpActivity(PreJobTrainingDetailListActivity.class, param, false);
                }
            }

            @Override
            public void toCheckBook(int pos, PreJobTrainBean mData) {
                // The certificate is looked up by training id plus the serial number of the
                // logged-in user, read from the application's saved user info.
                getCertificate(mData.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());

            }
        });

        mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                mPageNum = 1;
                // Clears any earlier 'all loaded' mark so that load-more works again after a
                // refresh.
                mTrainXRefreshView.setLoadComplete(false);
                isRefresh = true;
                getList();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number goes up now, but the request is sent 1000 ms later through a
                // Handler created on this thread. If that load fails, getList's failure branch
                // lowers the page number again.
                mPageNum++;
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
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
        });

        mTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(TransferJobTrainingSearchActivity.class, false);
            }
        });


    }

    private void showDateDialog() {
        // Opens the two-date picker with the current range and today's date from TimeUtils.
        DoubleDatePicker.showDoubleDatePickerDialog(this,mStarTime, mEndTime, TimeUtils.getCurrentDateFormat(),false ,new DoubleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String startTime, String endTime) {
                // Picking a range stores it and reloads from page 1 with load-more enabled again.
                mStarTime = startTime;
                mEndTime = endTime;
                mTrainXRefreshView.setLoadComplete(false);
                mPageNum = 1;
                isRefresh = true;
                getList();

            }

            @Override
            public void onSelectDismiss() {
                // Dismissing the dialog clears the range to empty strings and also reloads from
                // page 1, so closing the dialog drops the filter.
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

    /**
     * 开始培训
     */
    private void setStartTrain(final String id) {
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // callbacks can touch views directly.
        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String data) {
                        // The id is posted and the detail list opened with state "0" only after
                        // the server accepts the start.
                        EventBusUtils.post(new PreJobTrainObjectEvent(id));
                        Bundle param = new Bundle();
                        param.putString("trainType", "4");
                        param.putString("state", "0");
                        jumpActivity(PreJobTrainingDetailListActivity.class, param, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    // Unlike onFailed, this branch shows the message and then passes the activity
                    // to LoginTask.ExitLogin.
                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(TransferJobTrainingActivity.this);
                    }
                }));
    }


    /**
     * 获取列表
     */
    private void getList() {
        // Request body: current is the inherited page number and size is fixed at 20, sent as a
        // string. The dates go out as held, which means null before the date dialog has reported.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("current", mPageNum);
        dataMap.put("size", String.valueOf(20));
        dataMap.put("startTime", mStarTime);
        dataMap.put("endTime", mEndTime);
        HttpLayer.getInstance().getTrainApi().postTransferTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(dataMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> list, String message) {
                        // A result that arrives while isCreate() returns false is ignored.
                        if (!isCreate()) {
                            return;
                        }
                        mIsFistError = false;
                        mTrainXRefreshView.enableEmptyView(false);

                        mTrainXRefreshView.stopRefresh();
                        mPreJobTrainListAdapter.setData(list, isRefresh);
                        // The end of the list is found when the adapter's row count equals the
                        // server total. With a total of 45 and the adapter holding 20, then 40,
                        // then 45 rows, only the third load marks loading complete; on the other
                        // loads only the load-more state is stopped.
                        if (mPreJobTrainListAdapter.getDataSize() == total) {
                            // 已经到最后一页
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
                        // Only a failed load-more rolls the page number back, so the next
                        // load-more asks for the same page again; a failed refresh stays on page
                        // 1.
                        if (!isRefresh) {
                            mPageNum--;
                            mTrainXRefreshView.stopLoadMore();
                        }
                        // The empty-state view is shown only when nothing is listed. mIsFistError
                        // tells recycleViewShow whether an earlier load had already failed.
                        if (mPreJobTrainListAdapter.getDataSize() <= 0) {
                            recycleViewShow(mTrainXRefreshView, mIsFistError);
                        }
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(TransferJobTrainingActivity.this);
                    }
                }));
    }

    private void getCertificate(String id, String userSn) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userSn", userSn);
        dataMap.put("trainId", id);
        // Unlike getList, this passes the parameter map to postCertificate as it is, without
        // HttpLayer.createRequestBody.
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        CustomDialog(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(TransferJobTrainingActivity.this);
                    }
                }));
    }

    /**
     * Builds and shows a certificate dialog from the fetched record. The photo list fills a small
     * RecyclerView, one sentence states the period, training name, class hours and result, and the
     * signature image loads through Glide with placeholder and error drawables.
     */
    private void CustomDialog(CertificateBookBean mData) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);

        ImageView mSignUrl = view.findViewById(R.id.certificate_photo_name);
        ImageView mClose = view.findViewById(R.id.certificate_cancel);
        RegularFontTextView mContent = view.findViewById(R.id.certificate_photo_title);
        BoldFontTextView mUserName = view.findViewById(R.id.certificate_name);
        RecyclerView PhotoRecyclerView = view.findViewById(R.id.certificate_photo_RecyclerView);


        CertificationUserAdapter mCertificationUserAdapter = new CertificationUserAdapter(this);
        initRecyclerView(null, PhotoRecyclerView, mCertificationUserAdapter, false, false, false, 5);
        mCertificationUserAdapter.setData(mData.getPhotoList());

        // The result reads 合格 only when getQualified() equals "1", ignoring case; any other value
        // gives 不合格.
        String contentString = "在 " + mData.getStartTime() + " 至 " + mData.getEndTime() + " 期间，参与《" + mData.getTrainName() + "》培训，共" + mData.getTrainClassHours() + "学时，" + "培训" + (mData.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。";
        mContent.setText(contentString);
        mUserName.setText(mData.getUserName());

        //签名图片
        Glide.with(this)
                .load(mData.getSignUrl())
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(mSignUrl);

        builder.setView(view);

        AlertDialog finalDialog = builder.show();
        // Clearing the decor view's background after show() removes the dialog window's default
        // background, so only the inflated layout is drawn.
        finalDialog.getWindow().getDecorView().setBackground(null);

        // The close listener is attached after show() because it needs the AlertDialog instance
        // that show() returns.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

    }

}
