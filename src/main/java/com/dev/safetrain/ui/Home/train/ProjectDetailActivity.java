/*
 * Shows one item's detail: name, edit time, description text and a list of attached files, loaded
 * by getVisitorDetail using the id passed in the launch extras. InitUI reads id, unitSn and type
 * from the extras, and a type of "1" reveals the title-right button. That button opens
 * TrainingFilesActivity with the same id and unitSn. Tapping a file opens FileDisplayActivity with
 * the file's URL under "file_name". The back layout's listener closes the screen, while toBack
 * does nothing.
 */
package com.dev.safetrain.ui.Home.train;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.FileAdapter;
import com.dev.safetrain.ui.Home.bean.VisitorDetailBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;
import com.dev.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProjectDetailActivity extends BaseActivity {

    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.back_layout)
    LinearLayout mBack;
    @BindView(R.id.title_right)
    BoldFontTextView mTitle;
    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.webview)
    RegularFontTextView mWebView;

    private FileAdapter attachmentAdapter;
    /**
     * These stay null when the activity is started without extras.
     */
    private String id, mUnitSn, type;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            mUnitSn = getIntent().getExtras().getString("unitSn");
            type = getIntent().getExtras().getString("type");
        }
        // The comparison is written on the literal, so a null type hides the button instead of
        // throwing.
        if ("1".equalsIgnoreCase(type)) {
            mTitle.setVisibility(View.VISIBLE);
        }
        attachmentAdapter = new FileAdapter(this);
        initRecyclerView(null, mRecyclerView, attachmentAdapter, false, false, true, 0);

    }

    @Override
    public void BindView() {
        // The loading indicator shown here is hidden by each of getVisitorDetail's three
        // callbacks.
        showLoading("加载中...");
        getVisitorDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), -1);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new FileAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, VisitorDetailBean.FileListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("file_name", bean.getUrl());
                jumpActivity(FileDisplayActivity.class, bundle, false);
            }
        });

        mTitle.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("unitSn", mUnitSn);
            jumpActivity(TrainingFilesActivity.class, bundle, false);
        });

        mBack.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * 访客详情查看
     */
    public void getVisitorDetail() {
        // The request uses the id that InitUI read from the extras.
        final String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getTrainApi()
                .getVisitorDetail(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<VisitorDetailBean>() {
                    @Override
                    public void onSucccess(VisitorDetailBean bean, String msg) {
                        HideLoading();
                        mNameView.setText(bean.getName());
                        mTimeView.setText("发布时间：" + bean.getEditTime());
                        mWebView.setText(bean.getDescription());
                        // The adapter is filled only when the file list is not empty according to
                        // DataUtils.isEmpty; otherwise it keeps whatever rows it already had.
                        if (!DataUtils.isEmpty(bean.getFileList())) {
                            attachmentAdapter.setData(bean.getFileList());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Unlike onFailed, this path shows no tip before handing the activity to
                        // LoginTask.ExitLogin.
                        HideLoading();
                        LoginTask.ExitLogin(ProjectDetailActivity.this);
                    }
                }));
    }


    @Override
    public int setLayout() {
        return R.layout.activity_visitor_detail;
    }

    @Override
    public void toBack() {

    }
}
