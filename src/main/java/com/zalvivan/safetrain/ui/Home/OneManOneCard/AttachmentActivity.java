/*
 * Shows a paged list of attachment entries for the user whose userSn comes in the launching
 * intent, and opens a preview of an entry's file when it is tapped. InitUI reads userSn and builds
 * the adapter, BindView starts the first request, and setListener wires taps, pull-to-refresh and
 * load-more onto the XRefreshView. Every load goes through getFileList, which sends the current
 * page number, a page size of 20 and userSn, then on the main thread either rebuilds or extends
 * the adapter. mPageNum comes from the base activity and is the page counter shared by the
 * listeners and the callbacks.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.OneManOneCardAttachmentAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardAttachmentBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class AttachmentActivity extends BaseActivity {
     @BindView(R.id.attachment_RecyclerView)
     RecyclerView mAttachmentRecyclerView;
     @BindView(R.id.attachment_XRefreshView)
     XRefreshView mAttachmentXRefreshView;
    /**
     * Created in InitUI and dereferenced in setListener, so setListener needs InitUI to have run
     * first.
     */
    private OneManOneCardAttachmentAdapter attachmentAdapter;
    /**
     * Stays null when the intent carries no extras or no userSn key, and is then sent in the
     * request map as null.
     */
    private String userSn;
    @Override
    public int setLayout() {
        return R.layout.activity_attachment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the two @BindView fields from the content view; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null){
            userSn = getIntent().getExtras().getString("userSn");
        }
        initTitle("附件", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
        attachmentAdapter = new OneManOneCardAttachmentAdapter(this);
        initRecyclerView(mAttachmentXRefreshView, mAttachmentRecyclerView, attachmentAdapter, true,true,true,0);
    }

    @Override
    public void BindView() {
      getFileList(true);
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new OneManOneCardAttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, OneManOneCardAttachmentBean bean) {
                // Navigation goes ahead only when ClickUtil.isFastClick() returns true; taps it
                // rejects are dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The preview screen receives the entry's URL under the key file_name.
                bundle.putString("file_name",bean.getUrl());
                jumpActivity(PreviewActivity.class, bundle, false);

            }
        });
        mAttachmentXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1; passing true makes the success callback clear the adapter
                // before adding rows.
                mPageNum = 1;
                getFileList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter moves forward at once, while the request waits one second and reads
                // the new value only when it runs.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFileList(false);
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
     * refresh chooses replace or extend: true clears the adapter and re-enables load-more before
     * adding rows, false adds to what is already shown.
     */
    public void getFileList(boolean refresh){
        Map<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("userSn", userSn);
        HttpLayer.getInstance().getCardApi().getCardFile(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardAttachmentBean>>() {
                    @Override
                    public void onSucccess(int total, List<OneManOneCardAttachmentBean> data, String msg) {
                        // A reply that arrives when isCreate() reports false is ignored, so it
                        // touches no views or adapter.
                        if (!isCreate()) {
                            return;
                        }
                        mAttachmentXRefreshView.enableEmptyView(false);
                        mAttachmentXRefreshView.stopRefresh();
                        if (refresh) {
                            // Resets the end-of-list state, so load-more works again after an
                            // earlier load reached the end.
                            mAttachmentXRefreshView.setLoadComplete(false);
                            attachmentAdapter.clear();
                        }
                        attachmentAdapter.setData(data);
                        // The adapter's row count is compared with the server's total. With a
                        // total of 45 and pages of 20, the counts after pages 1 and 2 are 20 and
                        // 40, which only stops the footer; page 3 brings the count to 45 and marks
                        // the list complete.
                        if (attachmentAdapter.getDataSize() == total) {
                            mAttachmentXRefreshView.setLoadComplete(true);
                        } else {
                            mAttachmentXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        showTip(msg);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (!refresh) {
                            mPageNum--;
                        }
                        // Both indicators are stopped whether a refresh or a load-more failed.
                        mAttachmentXRefreshView.stopRefresh();
                        mAttachmentXRefreshView.stopLoadMore();
                        recycleViewShow(mAttachmentXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        // This error path does not stop the refresh indicators. It hands the
                        // activity to LoginTask.ExitLogin after hiding the loading state.
                        LoginTask.ExitLogin(AttachmentActivity.this);
                    }
                }));
    }
}
