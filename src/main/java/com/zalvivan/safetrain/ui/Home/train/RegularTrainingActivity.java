/*
 * Shows a paged list of regular trainings, filtered by a row of type columns above it. Each resume
 * fetches the columns and reloads page one; tapping a column stores its id in typeId and reloads,
 * pull-down refresh resets to page one, and load-more advances the page counter before fetching.
 * Every request sends the saved token to the train API on an io thread and reports back on the
 * main thread, where callbacks skip UI work once isCreate() is false. Tapping an item starts the
 * training or opens its detail, and the certificate button fetches a certificate and shows it in a
 * dialog.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zalvivan.safetrain.ui.Home.bean.RegularTrainTitleAdapter;
import com.zalvivan.safetrain.ui.Home.bean.RegularTrainTypeBean;
import com.zalvivan.safetrain.ui.Home.train.detail.RegularTrainingSearchActivity;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegularTrainingActivity extends BaseActivity {


    @BindView(R.id.regular_train_title_recyclerView)
    RecyclerView mRegularTrainTitleRecyclerView;

    @BindView(R.id.regular_train_recyclerView)
    RecyclerView mRegularTrainRecyclerView;
    @BindView(R.id.regular_train_xRefreshView)
    XRefreshView mRegularTrainXRefreshView;

    @BindView(R.id.search_layout)
    RelativeLayout mSearchButton;
    @BindView(R.id.exam_empty_layout)
    LinearLayout mEmptyLayout;

    /**
     * Column adapter that keeps the highlighted position; its click listener drives typeId and
     * list reloads.
     */
    private RegularTrainTitleAdapter mRegularTrainTitleAdapter;
    /**
     * List adapter for the training rows; getTrainList appends each page here and reads its size
     * to decide when paging ends.
     */
    private PreJobTrainListAdapter mPreJobTrainListAdapter;

    /**
     * Id of the selected column, sent as the typeId filter and handed to the search screen; it
     * stays null until a column is tapped, so earlier requests send null.
     */
    private String typeId = null;

    /**
     * Whether the previous list request failed: onFailed passes it to recycleViewShow and then
     * sets it true, and any success resets it to false.
     */
    private boolean mIsFistError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_regular_training;
    }

    @Override
    public void InitUI() {
        initTitle("常规培训", getResources().getDrawable(R.mipmap.back_black), 0,
                getResources().getColor(R.color.black));
        mRegularTrainTitleAdapter = new RegularTrainTitleAdapter(this);
        initHorizontalRecyclerView(mRegularTrainTitleRecyclerView, mRegularTrainTitleAdapter);
        mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);
        mPreJobTrainListAdapter.setStatus(false);
        initRecyclerView(mRegularTrainXRefreshView, mRegularTrainRecyclerView, mPreJobTrainListAdapter, true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both the columns and the first page each time the screen returns to the front.
        // This also runs after coming back from the detail or search screens.
        if (isCreate()) {
            getColumnList();
            // The page counter resets before the fetch so getTrainList(true) asks for page 1 and
            // clears the old rows when the reply arrives.
            mPageNum = 1;
            getTrainList(true);
        }


    }

    @Override
    public void BindView() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        mRegularTrainTitleAdapter.setOnItemClickListen(new RegularTrainTitleAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, RegularTrainTypeBean datas) {
                // Highlights the tapped column, then reloads from page 1 under its id; old rows
                // stay until the reply clears them.
                mRegularTrainTitleAdapter.setmCurrentPosition(position);
                typeId = datas.getId();
                mPageNum = 1;
                getTrainList(true);
            }
        });
        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean data) {
                // The tap goes on only when ClickUtil.isFastClick() returns true; otherwise it is
                // ignored.
                if (!ClickUtil.isFastClick()) return;
                // A downState of 0 goes through setStartTrain, which opens the detail only after
                // the server accepts the start; any other state opens the detail directly, passing
                // the item's own downState as the state string.
                if (data.getDownState() == 0) {
                    setStartTrain(data.getId());
                } else {
                    // A qualified value of 3 shows the wait tip and stops before the id check.
                    if (data.getQualified() == 3) {
                        showTip("阅卷中，请稍后");
                        return;
                    }
                    // Items without an id are ignored rather than opened.
                    if (DataUtils.isEmpty(data.getId())) return;
                    Bundle bundle = new Bundle();
                    // The same trainType "2" is sent by setStartTrain, so both routes open the
                    // detail screen with matching arguments.
                    bundle.putString("trainType", "2");
                    bundle.putString("state", data.getDownState() + "");
                    bundle.putString("trainId", data.getId());
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }

            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean datas) {
                if (!ClickUtil.isFastClick()) return;
                // The certificate lookup needs both the training id and the logged-in user's
                // userSn, read from the saved user info.
                getCertificate(datas.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        //上啦下拉控件
        mRegularTrainXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            // Pull-down refresh reloads page one; the isPullDown variant above does nothing.
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getTrainList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Waits one second before advancing; mPageNum rises before the request, and
                // onFailed rolls it back if that page fails.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;
                        getTrainList(false);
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

        //搜索
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                // Passes the current column id, which may be null, so the search screen receives
                // the current filter.
                bundle.putString("type_id", typeId);
                jumpActivity(RegularTrainingSearchActivity.class, bundle, false);
            }
        });
    }

    /**
     * Tells the server that training id is starting; only on success does it open the detail with
     * state "0", and a failure only shows the server message.
     */
    private void setStartTrain(String id) {
        HttpLayer.getInstance().getTrainApi()
                .postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(
                        new RxHttpResult.HttpCallback<String>() {
                            @Override
                            public void onSucccess(String data, String msg) {
                                if (!isCreate()) return;
                                Bundle bundle = new Bundle();
                                bundle.putString("trainType", "2");
                                bundle.putString("state", "0");
                                bundle.putString("trainId", id);
                                jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);

                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (!isCreate()) return;
                                showTip(msg);
                            }

                            // A session-level error shows its message and logs the user out
                            // through LoginTask.
                            @Override
                            public void onNextError(int code, String msgError) {
                                showTip(msgError);
                                LoginTask.ExitLogin(RegularTrainingActivity.this);
                            }
                        }));
    }

    @Override
    public void toBack() {
        toBackfiring();
    }

    /**
     * The hardware back key and the title back button both go through toBackfiring.
     */
    @Override
    public void onBackPressed() {
        toBackfiring();
    }

    /**
     * Builds the certificate sentence from the start and end times, training name and class hours;
     * getQualified() equal to "1", ignoring case, picks the passed wording and any other value
     * picks the failed one. The dialog also gets the user name, signature URL and photo list
     * before show().
     */
    private void CustomDialog(CertificateBookBean mCertificateDetail) {
        TrainCertificateDialog mConfirmDialog = new TrainCertificateDialog();
        mConfirmDialog.setContent("在 " + mCertificateDetail.getStartTime() + " 至 " + mCertificateDetail.getEndTime()
                + " 期间，参与《" + mCertificateDetail.getTrainName() + "》培训，共" + mCertificateDetail.getTrainClassHours()
                + "学时，培训" + (mCertificateDetail.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。");
        mConfirmDialog.setNme(mCertificateDetail.getUserName());
        mConfirmDialog.setSingImageUrl(mCertificateDetail.getSignUrl());
        mConfirmDialog.setPhotoList(mCertificateDetail.getPhotoList());
        mConfirmDialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }

    /**
     * Fetches the column list and hands it whole to the title adapter; it does not change typeId
     * or the highlighted position.
     */
    private void getColumnList() {
        HttpLayer.getInstance().getTrainApi()
                .postTrainTypeList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(
                        new RxHttpResult.HttpCallback<List<RegularTrainTypeBean>>() {
                            @Override
                            public void onSucccess(List<RegularTrainTypeBean> data, String msg) {
                                if (!isCreate()) return;
                                mRegularTrainTitleAdapter.setData(data);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (!isCreate()) return;
                                showTip(msg);
                            }

                            @Override
                            public void onNextError(int code, String msgError) {
                                if (!isCreate()) return;
                                showTip(msgError);

                                LoginTask.ExitLogin(RegularTrainingActivity.this);
                            }
                        }));
    }

    //常规培训列表
    private void getTrainList(boolean first) {
        // Request body: current page number, fixed page size "20" as a string, and the column
        // filter.
        Map<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("typeId", typeId);
        HttpLayer.getInstance().getTrainApi()
                .postRegularTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(
                        new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                            @Override
                            public void onSucccess(int total, List<PreJobTrainBean> data, String msg) {
                                if (!isCreate()) return;
                                // Hides the empty view, shows the list and ends any pull-down
                                // animation before rows change.
                                mRegularTrainXRefreshView.enableEmptyView(false);
                                mRegularTrainXRefreshView.setVisibility(View.VISIBLE);
                                mRegularTrainXRefreshView.stopRefresh();
                                if (first) {
                                    // A first load re-enables load-more, which an earlier full
                                    // list may have switched off, and drops old rows so the new
                                    // page replaces them.
                                    mRegularTrainXRefreshView.setLoadComplete(false);
                                    mPreJobTrainListAdapter.clear();
                                }
                                mIsFistError = false;
                                mPreJobTrainListAdapter.setData(data);
                                // Compares the loaded count with the server total: with total 45,
                                // page 1 leaves 20 rows and page 2 leaves 40, both ending in
                                // stopLoadMore, and page 3 brings 45, so load-more is switched
                                // off. The count covers every row the adapter holds, so a first
                                // load must clear the old rows beforehand.
                                if (mPreJobTrainListAdapter.getDataSize() == total) {
                                    mRegularTrainXRefreshView.setLoadComplete(true);
                                } else {
                                    mRegularTrainXRefreshView.stopLoadMore();
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (!isCreate()) return;
                                mRegularTrainXRefreshView.stopRefresh();
                                mRegularTrainXRefreshView.stopLoadMore();
                                // Only a load-more rolls back the page; a failed first load keeps
                                // page 1. Example: if page 3 fails, mPageNum goes back to 2, so
                                // the next load-more asks for page 3 again.
                                if (!first) mPageNum--;
                                // The flag is read before it is set, so the first failure in a row
                                // passes false and later ones pass true.
                                recycleViewShow(mRegularTrainXRefreshView, mIsFistError);
                                mIsFistError = true;
                            }

                            @Override
                            public void onNextError(int code, String msgError) {
                                if (!isCreate()) return;
                                showTip(msgError);
                                LoginTask.ExitLogin(RegularTrainingActivity.this);
                            }
                        }));
    }

    private void getCertificate(String trainId, String userSn) {
        Map<String, Object> param = new HashMap<>();
        // These parameters go to the API as a plain map, while the list request wraps its map with
        // createRequestBody.
        param.put("userSn", userSn);
        param.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi()
                .postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean data, String msg) {
                        if (!isCreate()) return;
                        // Shows the certificate dialog only while the screen is still active.
                        CustomDialog(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msgError) {
                        showTip(msgError);
                        LoginTask.ExitLogin(RegularTrainingActivity.this);
                    }
                }));
    }
}
