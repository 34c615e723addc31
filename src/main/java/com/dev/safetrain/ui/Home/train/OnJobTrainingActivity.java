/*
 * Shows a paged list of on-the-job training records with pull-to-refresh, load-more, a date-range
 * filter and a search entry. onResume, pull-to-refresh and each date-picker outcome reset mPageNum
 * to 1, set isRefresh and call getList. Load-more advances the page and fetches after a one-second
 * delay. getList posts the page, a page size of 20 and the date range, and isRefresh decides
 * whether the adapter replaces or appends the rows. Tapping an item either starts the training on
 * the server first or opens the detail screen directly, and the certificate button fetches a
 * certificate and shows it in a dialog.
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
import com.dev.safetrain.ui.Home.train.detail.OnJobTrainingSearchActivity;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnJobTrainingActivity extends BaseActivity {
    @BindView(R.id.train_RecyclerView)
    RecyclerView mTrainRecyclerView;
    private PreJobTrainListAdapter mPreJobTrainListAdapter;

    @BindView(R.id.mTimeButton)
    LinearLayout mTimeButton;

    @BindView(R.id.train_XRefreshView)
    XRefreshView mTrainXRefreshView;

    @BindView(R.id.search_layout)
    LinearLayout mSearchButton;


    /**
     * False until a list request fails and reset by each success; recycleViewShow receives it to
     * tell a first failure on an empty list from a repeated one.
     */
    private boolean mIsFistError = false;

    /**
     * Start of the date filter. It is null until the picker sets it, becomes "" when the picker is
     * dismissed, and is sent as it stands.
     */
    private String mStarTime;

    private String mEndTime;


    /**
     * True means the next successful page replaces the list; false means it is appended and a
     * failure rolls mPageNum back.
     */
    private boolean isRefresh = true;


    @Override
    public int setLayout() {
        return R.layout.activity_on_job_training;
    }

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, 0);
        mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);

        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mPreJobTrainListAdapter, true, true, true, 0);
    }

    @Override
    public void BindView() {
    }

    @Override
    public void SystemStatus() {
        // The colour with alpha 00 makes the status bar fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the foreground, including its first
        // display and each return from a detail screen.
        mPageNum = 1;
        isRefresh = true;

        getList();
    }

    @Override
    public void setListener() {

        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean bean) {

                if (isFastClick()) {
                    return;
                }

                // A downState of 0 first calls the start-training endpoint and opens the detail
                // only on success. Any other value opens the detail at once and passes the bean's
                // downState as the "state" string.
                if (bean.getDownState() == 0) {

                    setStartTrain(bean.getId());
                } else {
                    EventBusUtils.post(new PreJobTrainObjectEvent(bean.getId()));

                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "3");
                    bundle.putString("state", bean.getDownState() + "");
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {

                // Uses the user serial number of the logged-in user held by the application's
                // saved state.
                getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });

        mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                isRefresh = true;
                // Re-enables load-more, which onSucccess turns off once every row has been loaded.
                mTrainXRefreshView.setLoadComplete(false);
                getList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page advances before the request is made; onFailed undoes this when
                // isRefresh is false.
                mPageNum++;
                isRefresh = false;
                // The fetch runs one second after the load-more gesture.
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

            @Override
            public void onRefresh(boolean isPullDownRefresh) {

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
                jumpActivity(OnJobTrainingSearchActivity.class,false);
            }
        });
    }

    private void showDateDialog() {

        // The picker opens with the current range and today's date.
        DoubleDatePicker.showDoubleDatePickerDialog(this, mStarTime, mEndTime, TimeUtils.getCurrentDateFormat(), false, new DoubleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String start, String end) {
                mStarTime = start;
                mEndTime = end;
                isRefresh = true;
                mTrainXRefreshView.setLoadComplete(false);
                mPageNum = 1;
                getList();
            }

            @Override
            public void onSelectDismiss() {
                // Dismissing clears the filter: both bounds become "" and the list reloads from
                // page 1.
                mStarTime = "";
                mEndTime = "";
                isRefresh = true;
                mTrainXRefreshView.setLoadComplete(false);
                mPageNum = 1;
                getList();

            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }


    private void setStartTrain(String trainId) {
        // On success, posts the event and opens the detail with state "0", matching the downState
        // 0 that led here. onNextError shows the message and then calls LoginTask.ExitLogin.
        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {

                EventBusUtils.post(new PreJobTrainObjectEvent(trainId));

                Bundle bundle = new Bundle();
                bundle.putString("trainType", "3");
                bundle.putString("state", "0");
                jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showTip(msg);
            }

            @Override
            public void onNextError(int errorCode, String msg) {
                showTip(msg);
                LoginTask.ExitLogin(OnJobTrainingActivity.this);
            }
        }));
    }

    private void getList() {
        Map<String, Object> jsonMap = new HashMap<>();
        // The page number goes in as an integer but the size as the string "20".
        jsonMap.put("current", mPageNum);
        jsonMap.put("size", 20 + "");
        jsonMap.put("startTime", mStarTime);
        jsonMap.put("endTime", mEndTime);


        HttpLayer.getInstance().getTrainApi().postOnTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(jsonMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
            @Override
            public void onSucccess(int total, List<PreJobTrainBean> data, String msg) {
                // Ignores the response when isCreate() reports false, so the views are not
                // touched.
                if (!isCreate()) {
                    return;
                }

                mIsFistError = false;
                mTrainXRefreshView.enableEmptyView(false);
                mTrainXRefreshView.stopRefresh();
                mPreJobTrainListAdapter.setData(data, isRefresh);

                // total counts rows across all pages. For example, with total 45 the pages hold
                // 20, 20 and 5 rows; after the third, 45 equals 45 and load-more is switched off.
                if (mPreJobTrainListAdapter.getDataSize() == total) {
                    mTrainXRefreshView.setLoadComplete(true);
                } else {
                    mTrainXRefreshView.stopLoadMore();
                }


            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (!isCreate()) {
                    return;
                }
                showTip(msg);
                mTrainXRefreshView.stopRefresh();
                // Only a failed load-more rolls back the page; a refresh stays on page 1.
                if (!isRefresh) {
                    mPageNum--;
                    mTrainXRefreshView.stopLoadMore();
                }

                // recycleViewShow is called only when nothing is displayed; rows already loaded
                // stay visible after a failure.
                if (mPreJobTrainListAdapter.getAdapterItemCount() <= 0) {
                    recycleViewShow(mTrainXRefreshView, mIsFistError);
                }
                // Set after the call, so the first failure on an empty list passes false.
                mIsFistError = true;

            }

            @Override
            public void onNextError(int errorCode, String msg) {
                if (!isCreate()) {
                    return;
                }
                showTip(msg);
                LoginTask.ExitLogin(OnJobTrainingActivity.this);
            }
        }));
    }


    /**
     * Requests the certificate for one training and one user serial number, then shows it in the
     * dialog on success.
     */
    private void getCertificate(String id, String userSn) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("userSn", userSn);
        jsonMap.put("trainId", id);

        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(),jsonMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
            @Override
            public void onSucccess(CertificateBookBean data, String msg) {
                if (!isCreate()) {
                    return;
                }

                CustomDialog(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showTip(msg);
            }

            @Override
            public void onNextError(int errorCode, String msg) {
                showTip(msg);
                LoginTask.ExitLogin(OnJobTrainingActivity.this);
            }
        }));
    }

    /**
     * Builds the certificate dialog: the signature image through Glide, a photo list, the holder's
     * name and a sentence with the period, training name and class hours. The sentence shows the
     * passing wording only when getQualified() equals "1", ignoring case.
     */
    private void CustomDialog(CertificateBookBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);
        ImageView certificate_photo_name = inflate.findViewById(R.id.certificate_photo_name);
        ImageView certificate_cancel = inflate.findViewById(R.id.certificate_cancel);
        RegularFontTextView certificate_photo_title = inflate.findViewById(R.id.certificate_photo_title);
        BoldFontTextView certificate_name = inflate.findViewById(R.id.certificate_name);
        RecyclerView mCertificatePhotoRecyclerView = inflate.findViewById(R.id.certificate_photo_RecyclerView);

        CertificationUserAdapter certificationUserAdapter = new CertificationUserAdapter(this);
        initRecyclerView(null, mCertificatePhotoRecyclerView, certificationUserAdapter, false, false, false, 5);
        certificationUserAdapter.setData(data.getPhotoList());
        certificate_photo_title.setText("在 " + data.getStartTime() + " 至 " + data.getEndTime() + " 期间，参与《" + data.getTrainName() + "》培训，" +
                "共" + data.getTrainClassHours() + "学时，培训" + (data.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。");
        certificate_name.setText(data.getUserName());

        Glide.with(this)
                .load(data.getSignUrl())
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(certificate_photo_name);
        builder.setView(inflate);
        AlertDialog finalDialog = builder.show();

        // Clears the dialog window's default background, so only the inflated layout is drawn.
        finalDialog.getWindow().getDecorView().setBackground(null);


        // The close icon dismisses the shown dialog; finalDialog is the instance that
        // builder.show() returned.
        certificate_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });


    }
}
