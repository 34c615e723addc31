/*
 * Shows a paged list of file attachments for the person whose userSn comes in the launching
 * intent, and opens a tapped attachment in FileDisplayActivity by passing its URL. getFileList is
 * the only loader. The first call and pull-to-refresh request page 1 with isRefresh true.
 * Load-more raises the inherited mPageNum and calls it with isRefresh false one second later. Each
 * response updates the adapter and the refresh view's end-of-list state, and a failed load-more
 * steps the page counter back.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OneManOneCardAttachmentAdapter;
import com.dev.safetrain.ui.Home.bean.OneManOneCardAttachmentBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 档案附件
 */
public class AttachmentActivity extends BaseActivity {
    @BindView(R.id.attachment_RecyclerView)
    RecyclerView mAttachmentRecyclerView;
    @BindView(R.id.attachment_XRefreshView)
    XRefreshView mAttachmentXRefreshView;
    /**
     * Created in InitUI; setListener attaches its click listener, so it has to exist before
     * listeners are set.
     */
    private OneManOneCardAttachmentAdapter attachmentAdapter;
    /**
     * Stays null when the intent has no extras; it is still sent as the userSn request parameter.
     */
    private String userSn;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            userSn = getIntent().getExtras().getString("userSn");
        }
        initTitle("附件", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        attachmentAdapter = new OneManOneCardAttachmentAdapter(this);
        initRecyclerView(mAttachmentXRefreshView, mAttachmentRecyclerView, attachmentAdapter, true, true, true, 0);
    }

    @Override
    public void BindView() {
        // The first load is treated as a refresh, so the adapter is cleared and the end-of-list
        // flag reset before page data goes in.
        getFileList(true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new OneManOneCardAttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, OneManOneCardAttachmentBean bean) {
                Bundle bundle = new Bundle();
                // Only the attachment URL goes across, under the key file_name; the viewer gets no
                // other field of the bean.
                bundle.putString("file_name",bean.getUrl());
                jumpActivity(FileDisplayActivity.class,bundle,false);
            }
        });
        mAttachmentXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the call makes getFileList, which reads mPageNum directly,
                // request the first page again.
                mPageNum = 1;
                getFileList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented at once, but the request runs a second later and reads mPageNum
                // then, so it fetches whatever page the counter holds at that moment.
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

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 获取档案附件
     */
    public void getFileList(boolean isRefresh) {
        // The query is built from shared state: current is the page counter at call time, size is
        // fixed at 20 as a string, and userSn is the person from the intent; the token comes from
        // the application's stored login.
        Map<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("userSn", userSn);
        HttpLayer.getInstance().getCardApi().getCardFile(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardAttachmentBean>>() {
                    @Override
                    public void onSucccess(int count, List<OneManOneCardAttachmentBean> lists, String message) {
                        // Drops the response when isCreate() reports false, so no view is touched.
                        if (!isCreate()) {
                            return;
                        }
                        mAttachmentXRefreshView.enableEmptyView(false);
                        mAttachmentXRefreshView.stopRefresh();
                        // A refresh empties the adapter first and re-enables load-more, so the new
                        // page replaces the list rather than adding to it.
                        if (isRefresh) {
                            mAttachmentXRefreshView.setLoadComplete(false);
                            attachmentAdapter.clear();
                        }
                        attachmentAdapter.setData(lists);
                        // count is the server's total, and load-more is switched off once the
                        // adapter size equals it. E.g. count 45 with 20 per page: sizes 20 and 40
                        // keep loading, and a third page of 5 reaching 45 marks the list complete.
                        if (attachmentAdapter.getDataSize() == count) {
                            mAttachmentXRefreshView.setLoadComplete(true);
                        } else {
                            mAttachmentXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        showTip(message);
                        // A failed load-more rolls the counter back so the next pull retries the
                        // same page. E.g. page 3 fails, mPageNum returns to 2, and the next
                        // load-more asks for 3 again.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        mAttachmentXRefreshView.stopRefresh();
                        mAttachmentXRefreshView.stopLoadMore();
                        recycleViewShow(mAttachmentXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        // Unlike onFailed, this path shows no tip and hands the activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(AttachmentActivity.this);
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields here through AttachmentActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_attachment;
    }
}
