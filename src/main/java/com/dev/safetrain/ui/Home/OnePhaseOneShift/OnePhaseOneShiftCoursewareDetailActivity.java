/*
 * Shows a courseware item. The id from the intent extras is sent with the saved token to the
 * courseware-detail API while a loading indicator is up. On success, the name, edit time,
 * description and an attachment row are filled in, with the attachment icon picked from the file
 * extension. The file URL from the response is kept in url, which the attachment row's click
 * handler passes to FileDisplayActivity under the key "file_name". Every callback hides the
 * loading indicator first, then returns early when isCreate() is false.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.bean.CoursewareDetailBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;
import com.dev.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课件详情
 */
public class OnePhaseOneShiftCoursewareDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.check_file)
    LinearLayout mCheckFileView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    RegularFontTextView mWebView;
    @BindView(R.id.att_icon)
    ImageView mAttIcon;
    @BindView(R.id.att_name)
    RegularFontTextView mAttNameView;

    private String id;
    private String url;
    private String trainId;
    private long startTime;
    private long endTime;

    @Override
    public int setLayout() {
        return R.layout.activity_courseware_detail;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            // trainId is read alongside id; both stay null when the intent carries no extras.
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }
        initTitle("课件详情",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        startTime = System.currentTimeMillis();
        // This indicator is dismissed by HideLoading at the start of each of the three request
        // callbacks.
        showLoading("加载中...");
        getLegislationDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), -1);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        mCheckFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // url is only assigned in onSucccess, so a tap before the response arrives depends
                // on StringUtil.stringNotNull's check of it.
                if (StringUtil.stringNotNull(url)) {
                    Bundle bundle = new Bundle();
                    // The file URL travels under the key "file_name" for FileDisplayActivity to
                    // read.
                    bundle.putString("file_name",url);
                    jumpActivity(FileDisplayActivity.class,bundle,false);
                }

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void getLegislationDetail() {
        HttpLayer.getInstance().getLawsRegulationsApi()
                .getCoursewareDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CoursewareDetailBean>() {
                    @Override
                    public void onSucccess(CoursewareDetailBean data, String msg) {
                        // HideLoading runs before the isCreate() check so the indicator is
                        // dismissed even when the rest of the callback is skipped.
                        HideLoading();
                        if (!isCreate()) return;
                        // Kept for the click handler set up in setListener.
                        url = data.getUrl();
                        mNameView.setText(data.getName());
                        mTimeView.setText("发布时间：" + data.getEditTime());
                        // mWebView is a text view, so the description is set as plain text.
                        mWebView.setText(data.getDescription());
                        // Matching ignores case: "PPTX" picks the ppt icon and "Docx" the word
                        // icon, while any other extension leaves mAttIcon's background unchanged.
                        if (data.getExtname().equalsIgnoreCase("pdf") || data.getExtname().equalsIgnoreCase("pdfx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.pdf));
                        } else if (data.getExtname().equalsIgnoreCase("ppt") || data.getExtname().equalsIgnoreCase("pptx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.ppt));
                        } else if (data.getExtname().equalsIgnoreCase("doc") || data.getExtname().equalsIgnoreCase("docx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.word));
                        }
                        // Rebuilds the file name: name "Safety" with extname "pdf" shows
                        // "Safety.pdf".
                        mAttNameView.setText(data.getName() + "." + data.getExtname());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        if (!isCreate()) return;
                        // No message is shown on this path; the activity is passed straight to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(OnePhaseOneShiftCoursewareDetailActivity.this);
                    }
                }));
    }
}
