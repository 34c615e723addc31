/*
 * Lists certificates for the person whose userSn comes in the intent, paged 20 at a time with
 * pull-to-refresh and load-more. Tapping a row opens CertificateDetailsActivity with the
 * certificate id and the same userSn. The inherited mPageNum is the shared page cursor: getList
 * reads it at call time, refresh sets it to 1, and load-more raises it and calls getList one
 * second later. Responses update the adapter and end-of-list state only while isCreate() is true,
 * and a failed load-more moves the cursor back one page.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.OneManOneCard.train.CertificateDetailsActivity;
import com.dev.safetrain.ui.Home.adapter.OneManOneCardCertificationListAdapter;
import com.dev.safetrain.ui.Home.bean.CertificateDetailsBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 证书列表
 */
public class CertificateListActivity extends BaseActivity {
    @BindView(R.id.certificateRefresh)
    XRefreshView mXRefreshView;
    @BindView(R.id.certificateList)
    RecyclerView mRecyclerView;
    private OneManOneCardCertificationListAdapter mOneManOneCardCertificationListAdapter;
    /**
     * Set in BindView just before the first getList, so the first request already carries it; null
     * when the intent has no extras.
     */
    private String userSn;

    @Override
    public void InitUI() {
        initTitle("证书列表", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        mOneManOneCardCertificationListAdapter = new OneManOneCardCertificationListAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mOneManOneCardCertificationListAdapter, true, true, true, 0);
    }

    @Override
    public void BindView() {
        if (getIntent().getExtras()!=null){
            userSn = getIntent().getExtras().getString("userSn");
        }
        // The initial load counts as a refresh, so the adapter is cleared before the first page is
        // added.
        getList(true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mOneManOneCardCertificationListAdapter.setOnItemClickListen(new OneManOneCardCertificationListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CertificateDetailsBean bean) {
                Bundle bundle = new Bundle();
                // Details are keyed by the bean's id, and userSn is forwarded along with it.
                bundle.putString("id",bean.getId());
                bundle.putString("userSn",userSn);
                jumpActivity(CertificateDetailsActivity.class,bundle,false);
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so getList, which reads mPageNum directly, fetches the first
                // page.
                mPageNum = 1;
                getList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised immediately; the request reads mPageNum only when the delayed Runnable
                // fires a second later.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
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

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    private void getList(boolean isRefresh) {
        // Page, size and userSn go as separate arguments, with page and size converted to strings
        // and the stored login token first.
        HttpLayer.getInstance().getCardApi().getCerifitionist(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                String.valueOf(mPageNum),
                String.valueOf(20),
                userSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<CertificateDetailsBean>>() {
                    @Override
                    public void onSucccess(int count, List<CertificateDetailsBean> list, String message) {
                        // Ignores responses once isCreate() is false, so the views are left alone.
                        if (!isCreate()) {
                            return;
                        }
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh clears the old rows and re-enables load-more first, so the
                        // fetched page replaces the list.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mOneManOneCardCertificationListAdapter.clear();
                        }
                        mOneManOneCardCertificationListAdapter.setData(list);
                        // count is the total on the server, and equality with the adapter size
                        // ends load-more. E.g. count 30: page 1 leaves 20 of 30 and only stops the
                        // spinner; page 2 brings 30 and marks the list complete.
                        if (mOneManOneCardCertificationListAdapter.getDataSize() == count) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Rolling back after a failed load-more lets the next pull retry the same
                        // page. E.g. page 2 fails, mPageNum goes from 2 to 1, and the next
                        // load-more asks for 2 again.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the message, then hands off to LoginTask.ExitLogin with this
                        // activity.
                        showTip(message);
                        LoginTask.ExitLogin(CertificateListActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_certificate_list;
    }
}
