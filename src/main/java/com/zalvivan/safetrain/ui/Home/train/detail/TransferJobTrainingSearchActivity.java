/*
 * Shows a search screen for transfer-job trainings. The user types a name, and the keyboard's
 * search action or the search icon requests page 1 of matching trainings; scrolling to the bottom
 * requests the next page and appends it. Results go into a PreJobTrainListAdapter inside an
 * XRefreshView, and whether more pages remain is judged from the server's total count. Tapping an
 * item either opens the detail list directly or, for an unstarted item, first posts a
 * start-learning request. The certificate button fetches a certificate and shows it in a dialog.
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

public class TransferJobTrainingSearchActivity extends BaseActivity {

    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;

    /**
     * Holds every item loaded across pages; it is cleared only when a page-1 search succeeds.
     */
    private PreJobTrainListAdapter mBaseAdapter;
    //首次请求列表是否出现错误
    private boolean mIsFistError = false;

    @Override
    public void toBack() {
    }

    @Override
    public void InitUI() {
        // Builds the list, adapter and load-more listener once at setup, so later searches only
        // refill the data.
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the name box and asks for the keyboard, so the user can type right away.
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result from ClickUtil.isFastClick drops the tap.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                nameEt.setText("");
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Every new search restarts from page 1, and getList(true) then replaces the old
                // results in setValue.
                mPageNum = 1;
                getList(true);
            }
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideSoftKeyboard(TransferJobTrainingSearchActivity.this, nameEt);
                    //焦点取消
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getList(true);
                    return true;
                }
                return false;
            }
        });
    }

    private void setLineLayout() {
        //自定义head视图
        XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        LinearLayoutManager lineLayoutManager = new LinearLayoutManager(this);
        lineLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(lineLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mBaseAdapter = new PreJobTrainListAdapter(this);
        mBaseAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean checkBean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // A downState of 0 needs a start-learning request before the detail opens. Any
                // other state opens the detail at once and passes the state as a string, so 2
                // becomes "2".
                if (checkBean.getDownState() == 0) {//未学习
                    setStartTrain(checkBean.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "4");
                    bundle.putString("state", checkBean.getDownState() + "");
                    bundle.putString("trainId", checkBean.getId());
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean checkBean) {
                // The certificate is looked up by training id plus the logged-in user's userSn
                // from the saved user info.
                getCertificate(checkBean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);
        // Pull-to-refresh is off, so only onLoadMore drives paging, and the refresh callbacks stay
        // empty.
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advances the page before the request. getList(false) undoes this on failure, so
                // the next pull retries the same page.
                mPageNum++;
                getList(false);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }
        });
    }

    /**
     * Posts the start-learning call with the saved token. Only on success does it open the detail
     * list, passing state "0" because the item had not been started.
     */
    private void setStartTrain(String id) {
        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String beanResult, String message) {
                if (!isCreate()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("trainType", "4");
                bundle.putString("state", "0");
                bundle.putString("trainId", id);
                jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (!isCreate()) {
                    return;
                }
                showTip(message);
            }

            @Override
            public void onNextError(int errorCode, String message) {
                if (!isCreate()) {
                    return;
                }
                showTip(message);
                // After showing the message, a next-error ends the login session through
                // LoginTask.ExitLogin.
                LoginTask.ExitLogin(TransferJobTrainingSearchActivity.this);
            }
        }));
    }


    /**
     * Requests one page of transfer trainings filtered by the typed name. isRefresh true means a
     * fresh search from page 1; false means a load-more that appends.
     */
    private void getList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        // The page size is fixed at 20 and sent as a string, while current is sent as the number
        // in mPageNum.
        map.put("size", String.valueOf(20));
        map.put("name", nameEt.getText().toString());
        // Runs on the io scheduler and delivers on the main thread, where the callbacks touch
        // views. Each callback does nothing once isCreate() is false.
        HttpLayer.getInstance().getTrainApi().postTransferTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
            @Override
            public void onSucccess(int total, List<PreJobTrainBean> list, String message) {
                if (!isCreate()) {
                    return;
                }
                stopRefresh();
                // Hands the server's total to setValue, which decides whether more pages remain.
                setValue(total, list, isRefresh);
                mIsFistError = false;
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (!isCreate()) {
                    return;
                }
                // Only a load-more failure rolls the page back, because a fresh search always
                // restarts from page 1.
                if (!isRefresh) {
                    mPageNum--;
                }
                showTip(message);
                stopRefresh();
                // Receives the earlier value of mIsFistError. It is false for the first failure at
                // start or after a success, and true for any further failure in a row. The flag is
                // set just after this call and reset by onSucccess.
                recycleViewShow(XRefreshView, mIsFistError);
                mIsFistError = true;
            }

            @Override
            public void onNextError(int errorCode, String message) {
                if (!isCreate()) {
                    return;
                }
                showTip(message);
                LoginTask.ExitLogin(TransferJobTrainingSearchActivity.this);
            }
        }));
    }

    private void stopRefresh() {
        // Skips a null view, and calls stopRefresh only while isStopLoadMore() reports false.
        if (XRefreshView != null) {
            if (!XRefreshView.isStopLoadMore()) {
                XRefreshView.stopRefresh();
            }
        }
    }

    /**
     * Adds a page to the list and sets the footer from the total. With a total of 45, page 1 gives
     * 20 items; 20 is not 45, so stopLoadMore keeps loading possible. Page 3 brings the count to
     * 45, which equals the total, so setLoadComplete(true) ends paging.
     */
    private void setValue(int totalCount, List<PreJobTrainBean> list, boolean isRefresh) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        // A fresh search clears earlier pages and re-enables loading that a previous search may
        // have marked complete.
        if (isRefresh) {
            XRefreshView.setLoadComplete(false);
            mBaseAdapter.clear();
        }
        mBaseAdapter.setData(list);
        if (totalCount == mBaseAdapter.getAdapterItemCount()) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    // 获取焦点的方法
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the soft keyboard once it has focus, with the
        // field already focused to take input.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * 获取证书
     *
     * @param trainId
     * @param userSn
     */
    private void getCertificate(String trainId, String userSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("trainId", trainId);
        // On success the certificate is shown in a dialog; a failure only shows the message.
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
            @Override
            public void onSucccess(CertificateBookBean beanResult, String message) {
                if (!isCreate()) {
                    return;
                }
                CustomDialog(beanResult);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (!isCreate()) {
                    return;
                }
                showTip(message);
            }

            @Override
            public void onNextError(int errorCode, String message) {
                if (!isCreate()) {
                    return;
                }
                showTip(message);
                LoginTask.ExitLogin(TransferJobTrainingSearchActivity.this);
            }
        }));
    }

    /**
     * Builds the certificate sentence from the start and end time, training name, class hours, and
     * then pass or fail. A qualified value of "1", in any letter case, reads as passed, and
     * anything else reads as failed. Name, signature image and photos are set on the dialog before
     * it is shown.
     */
    private void CustomDialog(CertificateBookBean checkBean) {
        TrainCertificateDialog dialog = new TrainCertificateDialog();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("在 ");
        stringBuffer.append(checkBean.getStartTime());
        stringBuffer.append(" 至 ");
        stringBuffer.append(checkBean.getEndTime());
        stringBuffer.append(" 期间，参与《");
        stringBuffer.append(checkBean.getTrainName());
        stringBuffer.append("》培训，共");
        stringBuffer.append(checkBean.getTrainClassHours());
        stringBuffer.append("学时，培训");
        stringBuffer.append((checkBean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格"));
        stringBuffer.append("，特此证明。");
        dialog.setContent(stringBuffer.toString());
        dialog.setNme(checkBean.getUserName());
        dialog.setSingImageUrl(checkBean.getSignUrl());
        dialog.setPhotoList(checkBean.getPhotoList());
        dialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }

    @Override
    public int setLayout() {
        // The generated binding looks up the view ids of this layout.
        return R.layout.activity_training_search;
    }
}
