/*
 * Shows a paged list of certificates for the userSn in the launching intent, and opens
 * CertificateDetailsActivity with the tapped certificate's id and the same userSn. InitUI sets the
 * title and adapter, BindView reads userSn and requests the first page, and setListener wires item
 * taps and the refresh and load-more gestures. getList sends the inherited mPageNum and a page
 * size of 20 as strings, together with userSn. Its success callback clears the adapter on a
 * refresh and otherwise adds the new rows, and its failure callback undoes a load-more's page
 * increment.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.CertificateDetailsActivity;
import com.zalvivan.safetrain.ui.Home.adapter.OneManOneCardCertificationListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CertificateListActivity extends BaseActivity {
    @BindView(R.id.certificateRefresh)
    XRefreshView mXRefreshView;
    @BindView(R.id.certificateList)
    RecyclerView mRecyclerView;
    private OneManOneCardCertificationListAdapter mOneManOneCardCertificationListAdapter;
    /**
     * Set in BindView, not InitUI, so it is null until BindView runs; the item-click listener
     * reads it at tap time.
     */
    private String userSn;
    @Override
    public void InitUI() {
        initTitle("证书列表", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        mOneManOneCardCertificationListAdapter = new OneManOneCardCertificationListAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mOneManOneCardCertificationListAdapter, true);
    }

    @Override
    public void BindView() {
        if (getIntent().getExtras() != null) {
            // Without extras, or without the key, userSn stays null and getList sends null.
            userSn = getIntent().getExtras().getString("userSn");
        }
        getList(true);
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void setListener() {
        mOneManOneCardCertificationListAdapter.setOnItemClickListen(new OneManOneCardCertificationListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, CertificateDetailsBean bean) {
                // The detail screen opens only when ClickUtil.isFastClick() returns true; other
                // taps are dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();

                // The detail screen gets the certificate id and the list's userSn, so it can load
                // the record for the same user.
                bundle.putString("id",bean.getId());
                bundle.putString("userSn",userSn);
                jumpActivity(CertificateDetailsActivity.class,bundle,false);
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1; the true flag makes the success callback clear the list and
                // re-enable load-more.
                mPageNum = 1;
                getList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advanced before the one-second delay, so getList, which reads mPageNum when it
                // runs, asks for the next page.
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
        });
    }

    /**
     * mPageNum and userSn are read when the request is built, not when a load-more was scheduled.
     */
    private void getList(boolean refresh) {
        HttpLayer.getInstance().getCardApi().getCerifitionist(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),String.valueOf(mPageNum),
                String.valueOf(20),userSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<CertificateDetailsBean>>() {
                    @Override
                    public void onSucccess(int total,List<CertificateDetailsBean> data, String msg) {
                        // Replies that arrive when isCreate() reports false are dropped, so no
                        // view or adapter is touched.
                        if (!isCreate()) {
                            return;
                        }
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        if (refresh) {
                            // Clears the end-of-list state left by an earlier load, so load-more
                            // can fire again on the fresh list.
                            mXRefreshView.setLoadComplete(false);
                            mOneManOneCardCertificationListAdapter.clear();
                        }
                        mOneManOneCardCertificationListAdapter.setData(data);
                        // Example with a total of 45: the adapter holds 20 after page 1 and 40
                        // after page 2, so only the footer stops. Page 3 brings it to 45 and marks
                        // the list complete.
                        if (mOneManOneCardCertificationListAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        if (!refresh) {
                            // Keeps the counter on the last page that loaded: with two pages
                            // shown, load-more sets it to 3, and a failure brings it back to 2, so
                            // the next load-more asks for page 3 again.
                            mPageNum--;
                        }
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Shows the message first, then passes this activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(CertificateListActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_certificate_list;
    }
}
