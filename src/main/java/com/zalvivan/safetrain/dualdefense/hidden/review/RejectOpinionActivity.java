/*
 * Collects a written review opinion plus uploaded photos for one hidden-trouble record and submits
 * it as either a rejection or a pass. InitUI reads the record's "sn" and the "is_reject" flag from
 * the starting intent and picks the title from the flag. The submit button ignores rapid repeat
 * taps and empty text, then hiddenReviewReport sends the record id, the opinion, a state code and
 * the photo file list. The request runs off the main thread. On success it posts
 * ReviewFinisEvent(true), shows the server message and closes the screen. On failure it shows the
 * message, and an onNextError sends the user through ExitLogin.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.hidden.review.event.ReviewFinisEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐患-复查-意见
 * */
public class RejectOpinionActivity extends UploadPhotoManager {


    @BindView(R.id.GridViewForScrollView)
    GridViewForScrollView GridViewForScrollView;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Identifier sent to the server as hiddenTroubleSn; null when the starting intent carries no
     * "sn" extra.
     */
    private String mHiddenSn;
    // 是否为驳回意见,否则为通过意见
    private boolean mIsReject;

    @Override
    public void InitUI() {
        // Both extras are read before the title is built, because the title text depends on
        // mIsReject. Without "is_reject" it defaults to false and the pass title 通过意见 is shown.
        if (getIntent() != null){
            mHiddenSn = getIntent().getStringExtra("sn");
            mIsReject = getIntent().getBooleanExtra("is_reject", false);
        }
        initTitle(mIsReject ? "驳回意见" : "通过意见",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        // The photo grid uses the adapter from UploadPhotoManager; the photos handled there later
        // feed the "files" entry of the request.
        GridViewForScrollView.setAdapter(createUploadPhotoAdapter(true));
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
    public int setLayout() {
        return R.layout.activity_reject_opinion;
    }

    @Override
    public void setListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick reports as too quick return early, which keeps one burst
                // of taps from sending duplicate reports.
                if (isFastClick()){
                    return;
                }
                // An empty opinion stops here with a tip, and no request is sent.
                if (DataUtils.isEmpty(contentEt.getText().toString())){
                    showTip("请填写复查意见!");
                    return;
                }
                hiddenReviewReport();
            }
        });
    }

    @Override
    public void success() {

    }

    private void hiddenReviewReport(){
        Map<String, Object> map = new HashMap<>();
        map.put("hiddenTroubleSn", mHiddenSn);
        map.put("opinion", contentEt.getText().toString());
        // State code: reject sends 2 and pass sends 1, e.g. is_reject=true gives state 2.
        map.put("state", mIsReject ? 2 : 1);
        map.put("files", PhotoUtils.getFilesModelList(buildUploadSuccessPhotoUrlList()));
        // The token comes from the application's saved data. The call runs on the io scheduler and
        // the callbacks run on the main thread, so they may touch views.
        HttpLayer.getInstance().getDualDefenseApi().hiddenReviewReport(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        // The activity may have closed while the request was in flight. When
                        // isCreate() is false, no tip is shown and finish is not called.
                        if (!isCreate()){
                            return;
                        }
                        // The event is posted before finish, so subscribers learn that the review
                        // was submitted.
                        EventBusUtils.post(new ReviewFinisEvent(true));
                        showTip(msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int failedcode, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int failedcode, String msg) {
                        // Unlike the other callbacks, this one skips the isCreate check and calls
                        // LoginTask.ExitLogin for every failure code.
                        LoginTask.ExitLogin(RejectOpinionActivity.this);
                    }
                }));
    }
}
