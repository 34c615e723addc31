/*
 * Shows one law or regulation fetched by id: its name, year, publish time, body in a WebView, and
 * a list of attachments. InitUI reads the "id" and "trainId" extras, sets the title and builds the
 * attachment adapter. BindView shows a loading indicator and requests the detail. setListener
 * opens a tapped attachment's URL in FileDisplayActivity. The request runs on the IO scheduler and
 * its callbacks run on the main thread. Each callback hides the indicator first and returns early
 * once isCreate() is false.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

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
import com.dev.safetrain.ui.Home.adapter.AttachmentAdapter;
import com.dev.safetrain.ui.Home.bean.LegislationDetailBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OneManOneCardTrainLawsRegulationsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.year)
    RegularFontTextView mYearView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;


    private String id;
    private AttachmentAdapter attachmentAdapter;
    private String trainId;
    private long endTime;
    private long startTime;



    @Override
    public void InitUI() {
        // Without extras, id stays null and the detail request below is sent with a null id.
        if(getIntent().getExtras()!=null){
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }
        initTitle("法律法规"
                , getResources().getDrawable(R.mipmap.back_black)
                , getResources().getColor(R.color.white)
                , getResources().getColor(R.color.color_333333)
        );
        attachmentAdapter = new AttachmentAdapter(
                OneManOneCardTrainLawsRegulationsDetailActivity.this);
        initRecyclerView(null,mRecyclerView,attachmentAdapter,false,false,true,0);
    }

    @Override
    public void BindView() {
        // Marks when loading began.
        this.startTime = System.currentTimeMillis();
        // The indicator is hidden in each of the three callbacks, whichever one fires.
        showLoading("加载中...");
        getLegislationDetail();
    }




    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(OneManOneCardTrainLawsRegulationsDetailActivity.this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(OneManOneCardTrainLawsRegulationsDetailActivity.this, false, true);
    }

    @Override
    public void setListener() {
        // attachmentAdapter is assigned in InitUI, so this must run after it or the call throws a
        // NullPointerException.
        attachmentAdapter.setOnItemClickListen(new AttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationDetailBean.AttachmentListBean itemData) {
                Bundle bundle = new Bundle();
                // Only the attachment's URL is passed on, under "file_name"; the position is
                // ignored.
                bundle.putString("file_name", itemData.getUrl());
                jumpActivity(FileDisplayActivity.class, bundle, false);

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    public void getLegislationDetail() {
        // Sends the saved login token and the id. Because observeOn moves the callbacks to the
        // main thread, they can update views directly.
        HttpLayer.getInstance().getCardApi().getLegislationDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken()
        ,id
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {
                    @Override
                    public void onSucccess(LegislationDetailBean data, String message) {
                        // Hiding the indicator comes before the isCreate check, so it never stays
                        // visible when the activity is already gone.
                        HideLoading();
                        if (!isCreate())return;
                        mNameView.setText(data.getLegislationName());
                        // A year of 2020, for example, is shown as "2020年度".
                        mYearView.setText(data.getYear() + "年度");
                        mTimeView.setText("发布时间：" + data.getEditTime());
                        showWebView(mWebView,data.getContent());
                        // The adapter's list is replaced with this response's attachments.
                        attachmentAdapter.setData(data.getAttachmentList());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        if (!isCreate())return;
                        // The message from the failed response is shown to the user as a tip.
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String string) {
                        HideLoading();
                        if (!isCreate())return;
                        // Any error delivered here logs the user out, whatever its code.
                        LoginTask.ExitLogin(OneManOneCardTrainLawsRegulationsDetailActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }
}
