/*
 * Shows a paged list of training records for the user whose serial arrives as the "userSn" intent
 * extra, and lets the user open online-training details or view a training certificate. InitUI
 * wires the adapter into the pull-to-refresh list and reads userSn. onResume and the refresh and
 * load-more listeners set mPageNum and isRefresh, then call getList, whose callback hands each
 * page to the adapter together with isRefresh. Those two fields are shared state, so every caller
 * sets them before getList runs. Tapping the certificate action fetches the certificate and shows
 * it in a dialog built by CustomDialog.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.CertificationUserAdapter;
import com.dev.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.dev.safetrain.ui.Home.bean.CertificateBookBean;
import com.dev.safetrain.ui.Home.bean.PreJobTrainBean;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @name OneManOneCardTrainingListActivity
 * @description 一人一卡培训列表
 */

public class OneManOneCardTrainingListActivity extends BaseActivity {
    @BindView(R.id.train_RecyclerView)
    RecyclerView mTrainRecyclerView;
    @BindView(R.id.train_XRefreshView)
    XRefreshView mTrainXRefreshView;
    private PreJobTrainListAdapter mPreJobTrainListAdapter;
    /**
     * True when the pending request loads page 1, false when it loads a further page; getList's
     * callbacks read it to merge rows and to decide whether to roll back mPageNum on failure.
     */
    private boolean isRefresh = true;
    /**
     * Serial of the user whose trainings are listed; it stays null if the intent has no extras,
     * and is then sent as null in both requests.
     */
    private String userSn;

    @Override
    public void BindView() {
    }

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, 0);
        mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);
        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mPreJobTrainListAdapter,
                true, true, true, 0);

        // Guard needed because an intent started without a bundle returns null extras.
        if (getIntent().getExtras() != null) {
            userSn = getIntent().getExtras().getString("userSn");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_man_one_card_training;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);//是否沉浸状态栏
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts from page 1 on every resume, so returning from the detail screen reloads the
        // list from scratch instead of keeping appended pages.
        mPageNum = 1;
        isRefresh = true;
        getList();
    }

    @Override
    public void setListener() {
        mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean bean) {
                // Only records whose online value is 1 open details; any other value counts as
                // offline and only shows a tip.
                if (bean.getOnline() == 1)//如果是线上培训
                {
                    // Posts the training id on the event bus before navigating, so subscribers get
                    // it in addition to the bundle extras.
                    EventBusUtils.post(new PreJobTrainObjectEvent(bean.getId()));
                    Bundle bundle = new Bundle();
                    bundle.putString("trainId", bean.getId() + "");
                    bundle.putString("userSn", userSn);
                    jumpActivity(OneManOneCardTrainingDetailListActivity.class, bundle, false);
                } else//线下培训
                {
                    showTip("线下培训不可查看详情");
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {
                getCertificate(bean.getId(), userSn);
            }
        });

        mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh() {
                mPageNum = 1;
                isRefresh = true;
                // Clears an earlier load-complete state; without it, load-more would stay off
                // after a refresh once the list had been fully loaded.
                mTrainXRefreshView.setLoadComplete(false);
                getList();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; getList's onFailed steps it back if
                // that request fails.
                mPageNum++;
                isRefresh = false;
                // Waits one second before requesting the next page.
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
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 调用接口：获取预培训列表
     */
    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        // current is the 1-based page from mPageNum; size is fixed at 2 rows per page and sent as
        // a string.
        map.put("current", mPageNum);
        map.put("size", String.valueOf(2));
        map.put("userSn", userSn);
        HttpLayer.getInstance().getCardApi().postTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> data, String message) {
                        // Skips all UI work when isCreate() is false.
                        if (!isCreate()) return;
                        mTrainXRefreshView.stopRefresh();
                        mPreJobTrainListAdapter.setData(data, isRefresh);
                        // Stops paging once the adapter holds as many rows as the server total,
                        // e.g. with total 5 and size 2 the list holds 2, then 4 rows
                        // (stopLoadMore), then 5 after page 3 (load complete).
                        if (mPreJobTrainListAdapter.getDataSize() == total)
                            mTrainXRefreshView.setLoadComplete(true);
                        else
                            mTrainXRefreshView.stopLoadMore();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        mTrainXRefreshView.stopRefresh();
                        // Only a failed load-more rolls back the page, so if page 3 fails mPageNum
                        // returns to 2 and the next load-more asks for page 3 again.
                        if (!isRefresh) {
                            mPageNum--;
                            mTrainXRefreshView.stopLoadMore();
                        }
                        // Calls recycleViewShow only when the list still has no rows after the
                        // failure.
                        if (mPreJobTrainListAdapter.getAdapterItemCount() <= 0)
                            recycleViewShow(mTrainXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // A next-error both shows the message and passes this activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(OneManOneCardTrainingListActivity.this);
                    }
                }));
    }

    /**
     * 调用接口：获取预培训证书
     *
     * @param sn
     */
    private void getCertificate(String trainId, String sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("userSn", sn);
        map.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // The dialog is built only after a successful response, on the main
                        // thread.
                        CustomDialog(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(OneManOneCardTrainingListActivity.this);
                    }
                }));
    }

    private void CustomDialog(CertificateBookBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);
        ImageView photo_iamgeView = view.findViewById(R.id.certificate_photo_name);
        ImageView cancel_iamgeView = view.findViewById(R.id.certificate_cancel);
        RegularFontTextView title_TextView = view.findViewById(R.id.certificate_photo_title);
        BoldFontTextView user_TextView = view.findViewById(R.id.certificate_name);
        RecyclerView recyclerView = view.findViewById(R.id.certificate_photo_RecyclerView);
        CertificationUserAdapter certificationUserAdapter = new CertificationUserAdapter(this);
        // Sets up the certificate photo list without a refresh view; the trailing 5 is passed
        // through to the shared helper.
        initRecyclerView(null, recyclerView, certificationUserAdapter, false, false, false, 5);
        certificationUserAdapter.setData(bean.getPhotoList());

        // Builds the certificate sentence from start and end time, training name and class hours;
        // a qualified value of "1", in any case, gives the pass wording, and anything else gives
        // the fail wording.
        title_TextView.setText(new StringBuilder().append("在 ").append(bean.getStartTime()).append(" 至 ").append(bean.getEndTime()).append(" 期间，参与《").append(bean.getTrainName()).append("》培训，共").append(bean.getTrainClassHours()).append("学时，培训").append(bean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格").append("，特此证明。").toString());
        user_TextView.setText(bean.getUserName());
        // Loads the signature image, with a placeholder while loading and an error image if the
        // load fails.
        Glide.with(this).load(bean.getSignUrl()).
                placeholder(R.drawable.ic_launcher_background).
                error(R.drawable.ic_xx_img_aq_load_photo_error).into(photo_iamgeView);

        /**
         * 生成弹出框
         */
        builder.setView(view);
        AlertDialog dialog;
        dialog = builder.show();
        // Removes the window's default background so only the inflated layout's own background
        // shows.
        dialog.getWindow().getDecorView().setBackground(null);
        // Effectively final copy so the anonymous click listener can capture the dialog; the
        // cancel icon is what closes it.
        AlertDialog finalDialog = dialog;
        cancel_iamgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }
}
