/*
 * Shows one training item's detail. It reads an id, a unitSn and a type from the launching intent,
 * requests the item with the saved token, and fills in the name, the edit time, the description
 * and an attachment list. BindView shows a loading indicator and starts the request; each callback
 * hides it again. Tapping an attachment opens PreviewActivity with the file URL. When type is "1",
 * a title button is shown that opens TrainingFilesActivity with the same id and unitSn.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.FileAdapter;
import com.zalvivan.safetrain.ui.Home.bean.VisitorDetailBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProjectDetailActivity extends BaseActivity {

    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    RegularFontTextView mWebView;
    @BindView(R.id.title_right)
    BoldFontTextView mTitle;

    @BindView(R.id.back_layout)
    LinearLayout mBack;
    @BindView(R.id.rootView)
    LinearLayout mRootView;

    /**
     * All three are set from the intent extras in InitUI. id is sent to getVisitorDetail and,
     * together with mUnitSn, forwarded to TrainingFilesActivity.
     */
    private String id;
    private String mUnitSn;
    private String type;

    private FileAdapter attachmentAdapter;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            mUnitSn = getIntent().getExtras().getString("unitSn");
            type = getIntent().getExtras().getString("type");
        }
        // Only type "1" reveals the title button; any other value leaves it as the layout defines
        // it.
        if (type.equalsIgnoreCase("1")){
            mTitle.setVisibility(View.VISIBLE);
        }

        // setListener registers a click listener on this adapter, so the adapter has to exist
        // before that runs.
        attachmentAdapter = new FileAdapter(this);
        initRecyclerView(null,mRecyclerView, attachmentAdapter, false, false, true, 0);
    }

    @Override
    public void BindView() {
        showLoading("加载中...");

        getVisitorDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new FileAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, VisitorDetailBean.FileListBean fileListBean) {
                // Proceeds only when ClickUtil.isFastClick returns true, the same guard used on
                // the title button's tap handler.
                if (!ClickUtil.isFastClick()) return;
                Bundle mBundle = new Bundle();
                // PreviewActivity receives the attachment's URL under the key file_name.
                mBundle.putString("file_name", fileListBean.getUrl());
                jumpActivity(PreviewActivity.class, mBundle, false);
            }
        });

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                Bundle mBundle = new Bundle();
                mBundle.putString("id", id);
                mBundle.putString("unitSn", mUnitSn);
                jumpActivity(TrainingFilesActivity.class, mBundle, false);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取详情
     */
    public void getVisitorDetail(){
        // The request runs on the io scheduler and its callbacks on the main thread, so the view
        // updates below touch the UI on the main thread.
        HttpLayer.getInstance().getTrainApi().getVisitorDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<VisitorDetailBean>(){
                    @Override
                    public void onSucccess(VisitorDetailBean data, String message) {
                        HideLoading();
                        mNameView.setText(data.getName());
                        // The 发布时间 label is prefixed to the edit time exactly as the server
                        // returns it, with no formatting.
                        mTimeView.setText("发布时间："+data.getEditTime());
                        mWebView.setText(data.getDescription());

                        // When DataUtils.isEmpty reports the list empty, setData is skipped and
                        // the attachment list stays as it was.
                        if (!DataUtils.isEmpty(data.getFileList())){
                            attachmentAdapter.setData(data.getFileList());
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg) {
                        HideLoading();
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // This path ends the login through LoginTask.ExitLogin instead of showing
                        // the message as onFailed does.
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
