/*
 * Shows the regular-training screen: a horizontal strip of training categories above a paged,
 * pull-to-refresh list of trainings, filtered by the chosen category and an optional date range.
 * Every reload, whether from resume, category tap, date pick or pull-down, resets mPageNum to 1,
 * sets isRefresh, re-enables load-more and calls getTrainList. Load-more instead increments
 * mPageNum and appends. The filter state typeId, mStarTime and mEndTime is shared by all these
 * paths and by the search button, so each request uses whatever was last chosen. Tapping a
 * training either starts it through the server first or opens its detail screen directly, and a
 * second button fetches and shows a certificate dialog.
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
import com.dev.safetrain.ui.Home.bean.RegularTrainTitleAdapter;
import com.dev.safetrain.ui.Home.bean.RegularTrainTypeBean;
import com.dev.safetrain.ui.Home.train.detail.RegularTrainingSearchActivity;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields marked with BindView are filled by RegularTrainingActivity_ViewBinding, so they are null
 * until binding has run.
 */
public class RegularTrainingActivity extends BaseActivity {


    @BindView(R.id.regular_train_title_recyclerView)
    RecyclerView mRegularTrainTitleRecyclerView;
    @BindView(R.id.regular_train_recyclerView)
    RecyclerView mRegularTrainRecyclerView;
    @BindView(R.id.regular_train_xRefreshView)
    XRefreshView mRegularTrainXRefreshView;
    private RegularTrainTitleAdapter mRegularTrainTitleAdapter;

    private PreJobTrainListAdapter mPreJobTrainListAdapter;

    /**
     * Category id sent as typeId; it stays null until a category is tapped and is kept across
     * onResume reloads.
     */
    private String typeId = null;

    /**
     * Records whether an earlier list request already failed; it is passed to recycleViewShow and
     * reset on the next success.
     */
    private boolean mIsFistError = false;

    /**
     * Date-range filter from the picker; both are null before any pick and become empty strings
     * when the picker is dismissed.
     */
    private String mEndTime;
    private String mStarTime;

    /**
     * True means the adapter's data is replaced and false means the page is appended. It is set
     * by the handlers that reload or load more.
     */
    private boolean isRefresh = true;

    @BindView(R.id.mTimeButton)
    LinearLayout mTimeButton;
    @BindView(R.id.search_layout)
    LinearLayout mSearchButton;

    @Override
    public void BindView() {


    }

    @Override
    public int setLayout() {
        return R.layout.activity_regular_training;
    }

    @Override
    public void InitUI() {


        // Empty title text, back icon and white colour for the shared title bar set up by the base
        // class.
        initTitle("", getResources().getDrawable(R.mipmap.back),0,getResources().getColor(R.color.white));


        mRegularTrainTitleAdapter = new RegularTrainTitleAdapter(this);
        // The category adapter must exist before setListener registers its click listener.
        initHorizontalRecyclerView(mRegularTrainTitleRecyclerView, mRegularTrainTitleAdapter);


        mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);
        initRecyclerView(mRegularTrainXRefreshView, mRegularTrainRecyclerView, mPreJobTrainListAdapter, true,true,true,0);



    }

    /**
     * Runs every time the screen comes back, for example from the detail or search screens.
     * Categories and list are fetched again from page 1, keeping the category and dates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getColumnList();
        mPageNum = 1;
        isRefresh = true;
        mRegularTrainXRefreshView.setLoadComplete(false);
        getTrainList();


    }

    @Override
    public void SystemStatus() {
        // Transparent status bar (alpha 00) with white as the second colour argument.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {


        mRegularTrainTitleAdapter.setOnItemClickListen(new RegularTrainTitleAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, RegularTrainTypeBean data) {
                // Marks the tapped category as current in the adapter before reloading the list
                // for its id.
                mRegularTrainTitleAdapter.setmCurrentPosition(position);
                mPageNum = 1;
                isRefresh = true;
                typeId = data.getId();
                mRegularTrainXRefreshView.setLoadComplete(false);
                // Hides any empty view left from the previous category while the new list loads.
                mRegularTrainXRefreshView.enableEmptyView(false);
                getTrainList();
            }
        });

        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean data) {
                // Ignores a repeated tap while isFastClick reports one, so the start request or
                // navigation is not run twice.
                if (isFastClick()) {
                    return;
                }

                // A downState of 0 takes the start-training route, which calls the server first
                // and then opens the detail screen with state "0"; any other value opens the
                // detail screen at once with that state.
                if (data.getDownState() == 0) {
                    setStartTrain(data.getId());
                } else {

                    // The training id travels by event, posted before the detail screen is opened;
                    // the bundle only carries the train type "2" and the state.
                    EventBusUtils.post(new PreJobTrainObjectEvent(data.getId()));

                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "2");
                    bundle.putString("state", data.getDownState() + "");

                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }

            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean data) {

                if (isFastClick()) {
                    return;
                }

                // The certificate is looked up by training id and the logged-in user's serial
                // number from the saved user info.
                getCertificate(data.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });

        mRegularTrainXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1 and replaces the list;
                // setLoadComplete(false) undoes an earlier "all loaded" state so load-more works
                // again.
                mPageNum = 1;
                isRefresh = true;
                mRegularTrainXRefreshView.setLoadComplete(false);

                getTrainList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // isRefresh must be false before the request so the success handler appends, and
                // the failure handler knows to step mPageNum back.
                isRefresh = false;
                mPageNum++;

                //延迟一秒加载
                new Handler().postDelayed(new Runnable() {

                    @Override
                    @SuppressLint("NewApi")
                    public void run() {

                        // Runs one second after the load-more gesture, using the mPageNum already
                        // incremented above.
                        getTrainList();

                    }
                }, 1000);
            }

            @Override
            public void onRefresh(boolean isSilence) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }
        });


        // Opens the date-range picker; picking or dismissing both reload the list from page 1.
        mTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type_id",typeId);
                // The search screen gets the current category id, which may be null if no category
                // was tapped.
                jumpActivity(RegularTrainingSearchActivity.class, bundle, false);
            }
        });
    }

    private void showDateDialog() {
        // The picker opens with the current range, which may be null or empty, and today's date
        // from TimeUtils.
        DoubleDatePicker.showDoubleDatePickerDialog(this, mStarTime, mEndTime, TimeUtils.getCurrentDateFormat(), false, new DoubleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String startTime, String endTime) {
                mStarTime = startTime;
                mEndTime = endTime;
                mPageNum = 1;
                isRefresh = true;
                mRegularTrainXRefreshView.setLoadComplete(false);
                getTrainList();
            }

            @Override
            public void onSelectDismiss() {
                // Dismissing clears the range to empty strings, so the reload sends empty
                // startTime and endTime rather than the old range.
                mStarTime = "";
                mEndTime = "";
                mPageNum = 1;
                isRefresh = true;
                mRegularTrainXRefreshView.setLoadComplete(false);
                getTrainList();
            }
        });
    }

    /**
     * Tells the server that training id starts, and on success opens the detail screen the same
     * way as for started trainings, but with state fixed to "0".
     */
    private void setStartTrain(final String id) {

        HttpLayer.getInstance().getTrainApi().
                postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String mes) {

                        EventBusUtils.post(new PreJobTrainObjectEvent(id));

                        Bundle bundle = new Bundle();
                        bundle.putString("trainType", "2");
                        bundle.putString("state", "0");
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        showTip(errorMessage);
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        showTip(errorMessage);
                        // onNextError shows the message and then hands off to LoginTask.ExitLogin,
                        // the same as every other request here.
                        LoginTask.ExitLogin(RegularTrainingActivity.this);
                    }
                }));
    }


    @Override
    public void toBack() {
        finish();
    }


    /**
     * Builds and shows the certificate dialog from the server data: the photo list goes to a grid
     * adapter, the signature image is loaded with Glide, and the cancel icon dismisses the dialog.
     */
    private void CustomDialog(CertificateBookBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);


        ImageView certificate_photo_name = view.findViewById(R.id.certificate_photo_name);
        ImageView certificate_cancel = view.findViewById(R.id.certificate_cancel);
        RegularFontTextView certificate_photo_title = view.findViewById(R.id.certificate_photo_title);
        BoldFontTextView certificate_name = view.findViewById(R.id.certificate_name);
        RecyclerView certificate_photo_RecyclerView = view.findViewById(R.id.certificate_photo_RecyclerView);
        CertificationUserAdapter certificationUserAdapter = new CertificationUserAdapter(this);
        initRecyclerView(null, certificate_photo_RecyclerView, certificationUserAdapter, false, false, false, 5);
        certificationUserAdapter.setData(data.getPhotoList());
        // The sentence is assembled from start and end time, training name and class hours;
        // getQualified() equal to "1", ignoring case, picks the passed wording, any other value
        // the failed wording.
        certificate_photo_title.setText("在 " + data.getStartTime() + " 至 " + data.getEndTime() + " 期间，参与《" + data.getTrainName() + "》培训，共" + data.getTrainClassHours() + "学时，培训" + (data.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。");
        certificate_name.setText(data.getUserName());
        Glide.with(this).load(data.getSignUrl()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error).into(certificate_photo_name);


        builder.setView(view);
        AlertDialog finalDialog = builder.show();
        // Clearing the decor view background leaves only the inflated layout visible instead of
        // the default dialog frame.
        finalDialog.getWindow().getDecorView().setBackground(null);

        certificate_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });


    }

    /**
     * Fetches the category list and replaces the strip's data; it runs on every onResume alongside
     * getTrainList.
     */
    private void getColumnList() {
        HttpLayer.getInstance()
                .getTrainApi()
                .postTrainTypeList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RegularTrainTypeBean>>() {
                    @Override
                    public void onSucccess(List<RegularTrainTypeBean> data, String mes) {
                        // The response can arrive after the screen is gone, so UI work is skipped
                        // when isCreate() is false; the list and certificate handlers guard the
                        // same way.
                        if (!isCreate()) {
                            return;
                        }

                        mRegularTrainTitleAdapter.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {

                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMessage);
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(errorMessage);
                        LoginTask.ExitLogin(RegularTrainingActivity.this);
                    }
                }));


    }

    /**
     * Requests one page of trainings with the current page number, a fixed page size of 20 and the
     * current category and date filters, then replaces or appends according to isRefresh.
     */
    private void getTrainList() {


        Map<String, Object> stringObjectMap = new HashMap<>();
        // current is sent as a number while size is sent as the string "20".
        stringObjectMap.put("current", mPageNum);
        stringObjectMap.put("size", String.valueOf(20));

        stringObjectMap.put("typeId", typeId);

        stringObjectMap.put("startTime", mStarTime);
        stringObjectMap.put("endTime", mEndTime);


        HttpLayer.getInstance()
                .getTrainApi()
                .postRegularTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(stringObjectMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> data, String mes) {
                        if (!isCreate()) {
                            return;
                        }

                        mIsFistError = false;
                        mRegularTrainXRefreshView.enableEmptyView(false);

                        // Reuses isRefresh from the last reload or load-more to decide between
                        // replace and append.
                        mPreJobTrainListAdapter.setData(data, isRefresh);

                        mRegularTrainXRefreshView.stopRefresh();
                        // Load-more ends once the adapter holds as many items as total: with total
                        // 45, pages 1 and 2 give 40 items and leave load-more on, page 3 brings 45
                        // and marks loading complete.
                        if (mPreJobTrainListAdapter.getDataSize() == total) {
                            mRegularTrainXRefreshView.setLoadComplete(true);
                        } else {
                            mRegularTrainXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(errorMessage);
                        // stopRefresh runs on every failure; stopLoadMore only when the failed
                        // request was a load-more.
                        mRegularTrainXRefreshView.stopRefresh();
                        if (!isRefresh) {
                            mRegularTrainXRefreshView.stopLoadMore();
                            // Steps back the page that failed so the next load-more asks for it
                            // again: a failed page 3 leaves mPageNum at 2, and the next gesture
                            // raises it to 3.
                            mPageNum--;
                        }
                        // The empty or error view is shown only when nothing is displayed;
                        // existing items stay visible after a failed load-more.
                        if (mPreJobTrainListAdapter.getAdapterItemCount() <= 0) {
                            recycleViewShow(mRegularTrainXRefreshView, mIsFistError);
                        }

                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(errorMessage);
                        LoginTask.ExitLogin(RegularTrainingActivity.this);
                    }
                }));
    }

    /**
     * Requests the certificate for a training and user and shows it in CustomDialog; the failure
     * handlers have no isCreate() guard.
     */
    private void getCertificate(String id, String userSn) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userSn", userSn);
        stringObjectMap.put("trainId", id);

        HttpLayer.getInstance()
                .getTrainApi()
                .postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean data, String mes) {
                        if (!isCreate()) {
                            return;
                        }

                        CustomDialog(data);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        showTip(errorMessage);
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        showTip(errorMessage);
                        LoginTask.ExitLogin(RegularTrainingActivity.this);
                    }
                }));
    }
}
