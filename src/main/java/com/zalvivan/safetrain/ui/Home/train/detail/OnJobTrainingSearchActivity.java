/*
 * Runs an on-job training search screen, where the typed name is sent to the training list API one
 * page of 20 at a time and the results are shown in a RecyclerView inside an XRefreshView. A
 * search tap or the keyboard's search action resets mPageNum to 1 and calls getList with clearing
 * on, while load-more raises mPageNum and calls getList without clearing. getList sends its
 * request on an io thread and handles the reply on the main thread, where setValue fills the
 * adapter and decides whether more pages remain. Item taps either start the training on the server
 * first or open the detail list straight away, and the certificate action fetches data that
 * CustomDialog shows. mPageNum and mIsFistError are the state shared by these callbacks.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.view.CustomGifHeader;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Package com.zalvivan.safetrain.ui.Home.train.detail
 * @fileName OnJobTrainingSearchActivity
 * @descripate 岗位培训搜索
 */
public class OnJobTrainingSearchActivity extends BaseActivity {
    @BindView(R.id.search_image)
    ImageView searchImage;//搜索icon
    @BindView(R.id.name_et)
    EditText nameEt;//搜索框
    @BindView(R.id.cancel_image)
    ImageView cancelImage;//清除搜索框
    @BindView(R.id.cancel_tv)
    TextView cancelTv;//返回
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    private PreJobTrainListAdapter mBaseAdapter;
    /**
     * False until a list request fails; its old value is passed to recycleViewShow, so that call
     * learns whether the previous request had also failed, and any success resets it.
     */
    private boolean mIsFistError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_training_search;
    }

    @Override
    public void InitUI() {
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the search field and opens the keyboard as soon as the views are bound.
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);//参数依次 是否改变状态栏字体颜色，是否改变导航栏图标颜色
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(view -> finish());
        cancelImage.setOnClickListener(view -> nameEt.setText(""));
        searchImage.setOnClickListener(view -> {
            // The search runs only when ClickUtil.isFastClick() returns true; otherwise the tap is
            // dropped.
            if (!ClickUtil.isFastClick()) {
                return;
            }
            // Page 1 with isClear true makes setValue empty the adapter and reset the
            // load-complete flag, so a new search replaces the old results instead of adding to
            // them.
            mPageNum = 1;
            getList(true);
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here; returning false for any other
                // action leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden and focus cleared before the request, so the list is
                    // not covered while results load.
                    hideSoftKeyboard(OnJobTrainingSearchActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getList(true);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Sets up the vertical list, its adapter with the item-click handlers, and the refresh view
     * with paging driven only by load-more; InitUI calls it before any search can run.
     */
    private void setLineLayout() {
        XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);// RecycleView中item focus优化
        mRecycleView.setFocusableInTouchMode(true);
        mBaseAdapter = new PreJobTrainListAdapter(this);
        mBaseAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Download state 0 means the training must first be started through setStartTrain,
                // which opens the detail list with state "0" on success; any other state is passed
                // as text to the detail list directly, with trainType "3" in both paths.
                if (bean.getDownState() == 0) {
                    setStartTrain(bean.getId());

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "3");
                    bundle.putString("state", "" + bean.getDownState());
                    bundle.putString("trainId", bean.getId());
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {
                // The certificate is requested for the current user, whose userSn comes from the
                // saved user info.
                getCertificate(bean.getId(),
                        SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);

        // With pull-down refresh off, the onRefresh callbacks below stay empty and only onLoadMore
        // fetches pages.
        XRefreshView.setPullRefreshEnable(false);//关闭下拉刷新
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {//上拉加载更多
                // The page number is raised before the request and lowered again if the request
                // fails, so the next load-more asks for the same page.
                mPageNum += 1;
                getList(false);
            }

            @Override
            public void onRelease(float v) {

            }

            @Override
            public void onHeaderMove(double v, int i) {

            }
        });
    }

    /**
     * Tells the server the user starts this training, using the saved token, and opens the detail
     * list only after the server accepts it, so a failed start shows the error and stays on this
     * screen.
     */
    private void setStartTrain(String trainId) {
        HttpLayer.getInstance().getTrainApi()
                .postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String value, String msg) {
                        // Replies that arrive after isCreate() turns false are ignored, so no
                        // dialog, tip or new screen is started from a closed activity.
                        if (!isCreate()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("trainType", "3");
                        bundle.putString("state", "0");
                        bundle.putString("trainId", trainId);
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        // This error path shows the message and then logs the user out through
                        // LoginTask.ExitLogin.
                        showTip(err);
                        LoginTask.ExitLogin(OnJobTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * Fetches one page for the current search text; isClear true means a new search that replaces
     * the list, false means a load-more page appended to it.
     */
    private void getList(boolean isClear) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        // Size is sent as the string "20" while current is sent as the integer page number.
        map.put("size", String.valueOf(20));
        // The text is read when the request is built, so an empty field sends an empty name.
        map.put("name", nameEt.getText().toString());
        HttpLayer.getInstance().getTrainApi()
                .postOnTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int totlePage, List<PreJobTrainBean> date, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        // Stop the refresh state first, then let setValue decide between
                        // load-complete and ready for more.
                        setValue(totlePage, date, isClear);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        // A new search keeps mPageNum at 1, because it was set rather than raised,
                        // so only a failed load-more is rolled back.
                        if (!isClear) {
                            mPageNum -= 1;
                        }
                        stopRefresh();
                        // The error display gets the old flag, so it can tell a first failure from
                        // a repeated one before the flag is set.
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        // A next-error reply is handled by showing the message and ending the
                        // login session.
                        LoginTask.ExitLogin(OnJobTrainingSearchActivity.this);
                    }
                }));
    }

    //刷新
    private void stopRefresh() {
        // stopRefresh is called only while the view is present and isStopLoadMore() returns false.
        if (XRefreshView != null && !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopRefresh();
        }
    }

    //刷新控件数据
    private void setValue(int totlePage, List<PreJobTrainBean> listDate, boolean isClear) {
        // Any earlier empty view is turned off and the list made visible before new data arrives.
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        if (isClear) {
            XRefreshView.setLoadComplete(false);
            mBaseAdapter.clear();
        }
        mBaseAdapter.setData(listDate);
        // The load is marked complete when the adapter's item count equals totlePage. For example,
        // with totlePage 45 the count after two pages is 40, so stopLoadMore allows another load,
        // and the third page of 5 brings it to 45 and ends paging.
        if (mBaseAdapter.getAdapterItemCount() == totlePage) {
            XRefreshView.setLoadComplete(true);//底部加载完毕
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    /**
     * 弹出键盘
     */
    public static void showSoftInputFromWindow(Activity mActivity, EditText mEditText) {
        // The field must be focusable in touch mode and hold focus for the keyboard to attach to
        // it.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains
        // focus, so the keyboard opens on entry.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Posts the user and training ids with the saved token and, if the activity is still live,
     * shows the returned certificate in a dialog.
     */
    private void getCertificate(String trainId, String userSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi()
                .postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean value, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        CustomDialog(value);
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        LoginTask.ExitLogin(OnJobTrainingSearchActivity.this);
                    }
                }));
    }


    /**
     * Builds the certificate text from the period, training name and class hours; a qualified
     * value of "1", in any letter case, reads as 合格 and anything else as 不合格.
     */
    private void CustomDialog(CertificateBookBean bean) {
        TrainCertificateDialog trainCertificateDialog = new TrainCertificateDialog();
        trainCertificateDialog.setContent("在 " + bean.getStartTime() + " 至 " + bean.getEndTime() + " 期间，参与《" + bean.getTrainName() + "》培训" +
                "，共" + bean.getTrainClassHours() + "学时，培训" +
                (bean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。");
        trainCertificateDialog.setNme(bean.getUserName());
        trainCertificateDialog.setSingImageUrl(bean.getSignUrl());
        trainCertificateDialog.setPhotoList(bean.getPhotoList());
        // The dialog is shown through the support fragment manager under the tag
        // "ExitConfirmDialogFragment".
        trainCertificateDialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }
}
