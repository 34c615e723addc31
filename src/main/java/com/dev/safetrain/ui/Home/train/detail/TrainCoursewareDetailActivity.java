/*
 * Fetches one courseware item by id and fills in its name, edit time, description text and an
 * attachment row whose icon follows the file extension. Tapping the row opens FileDisplayActivity
 * with the item's url. startTime is stamped by the screen listener when the screen turns on, and
 * leaving through toBack or the back key sends a read record of type "3" with the elapsed
 * milliseconds. A successful record posts a PreJobTrainObjectEvent for the training. Failures show
 * the server message, and a next-error logs the user out.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.dev.safetrain.component.ScreenListener;
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.bean.CoursewareDetailBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TrainCoursewareDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    /**
     * Despite its name, this is a RegularFontTextView that holds the item's plain description
     * text.
     */
    @BindView(R.id.webview)
    RegularFontTextView mWebView;
    @BindView(R.id.att_icon)
    ImageView mAttIcon;
    @BindView(R.id.att_name)
    RegularFontTextView mAttNameView;
    @BindView(R.id.check_file)
    LinearLayout mCheckFileView;

    /**
     * Milliseconds from System.currentTimeMillis. startTime is set on each onScreenOn, and endTime
     * is set when the record is built.
     */
    private long startTime;
    private long endTime;
    private ScreenListener mScreenListener;

    private String id;
    private String trainId;

    /**
     * Holds null until the detail response sets it. A tap on the attachment row before then passes
     * null as "file_name".
     */
    private String url;

    @Override
    public int setLayout() {
        return R.layout.activity_courseware_detail;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }

        initTitle("课件详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));

    }

    @Override
    public void BindView() {
        // Both the success and the failure callbacks call HideLoading before their isCreate check,
        // so the indicator is cleared even if the screen is already gone.
        showLoading("加载中...");

        getLegislationDetail();

        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {//在Activity才需监听
            @Override
            public void onScreenOn() {
                //开屏
                startTime = System.currentTimeMillis();

            }

            @Override
            public void onScreenOff() {
                //锁屏
                Log.d("LWW-----","屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                //解锁
            }
        });
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), -1);
        StatusUtil.setSystemStatus(this, false, true);//是否沉浸状态栏
    }

    @Override
    public void setListener() {
        mCheckFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The item's url is passed under the key "file_name", and false is the extra
                // argument jumpActivity takes.
                bundle.putString("file_name", url);
                jumpActivity(FileDisplayActivity.class, bundle, false);
            }
        });
    }

    public void getLegislationDetail() {
        HttpLayer.getInstance().getLawsRegulationsApi().getCoursewareDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CoursewareDetailBean>() {
                    @Override
                    public void onSucccess(CoursewareDetailBean bean, String msg) {
                        HideLoading();

                        if (!isCreate()) {
                            return;
                        }

                        url = bean.getUrl();

                        mNameView.setText(bean.getName());
                        mTimeView.setText("发布时间：" + bean.getEditTime());
                        mWebView.setText(bean.getDescription());

                        // The extension is compared ignoring case, so "PDF" and "Docx" also match.
                        // Any other extension leaves the icon as the layout defines it.
                        if (bean.getExtname().equalsIgnoreCase("pdf") || bean.getExtname().equalsIgnoreCase("pdfx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.pdf));
                        } else if (bean.getExtname().equalsIgnoreCase("ppt") || bean.getExtname().equalsIgnoreCase("pptx")){
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.ppt));
                        } else if (bean.getExtname().equalsIgnoreCase("doc") || bean.getExtname().equalsIgnoreCase("docx")){
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.word));
                        }
                        // The attachment row repeats the item name, not a file name.
                        mAttNameView.setText(bean.getName());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        // Unlike the failure path, a next-error shows no message and goes straight
                        // to ExitLogin.
                        LoginTask.ExitLogin (TrainCoursewareDetailActivity.this);
                    }
                }));
    }

    private void addReadRecord() {
        // endTime is stamped before the difference is taken. With startTime 1,000 and now 61,000,
        // timeLength is 60,000 ms; if onScreenOn has not fired yet, startTime is 0 and timeLength
        // equals endTime.
        endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;

        Map<String, Object> params = new HashMap<>();
        params.put("itemId", id);
        params.put("trainId", trainId);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("timeLength", totalTime);
        // Type "3" marks this record as courseware, where the article screen sends "1".
        params.put("type", "3");

        HttpLayer.getInstance().getTrainApi().postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        // The record request can finish after the screen has closed; the event is
                        // posted all the same, as it touches no view.
                        // No finish here; the back paths close the screen themselves.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin (TrainCoursewareDetailActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {
        // The record request is started first, then the screen closes; its reply arrives after
        // finish, where the failure paths return early on isCreate.
        addReadRecord();
        finish();
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs before the record is sent, so the request goes out as the
        // screen is closing.
        super.onBackPressed();

        addReadRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before BindView has created the listener.
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }
}
