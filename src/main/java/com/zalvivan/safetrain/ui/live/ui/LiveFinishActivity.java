/*
 * Shows the summary screen for a finished live lesson. InitUI reads the lesson id from the
 * launching intent, and BindView then requests that lesson's details with the stored login token,
 * so InitUI has to run first. On success setValue fills in the duration and viewer counts and
 * decides whether the replay button is shown. The close button finishes the screen, and the replay
 * button opens LiveRecordingVideoPlayActivity with the same id under the "id" key.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.ui.live.recording.LiveRecordingVideoPlayActivity;
import com.zalvivan.safetrain.ui.live.ui.common.utils.TCUtils;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 *     desc   : 直播结束跳转 Activity
 * </pre>
 */
public class LiveFinishActivity extends BaseActivity {
    @BindView(R.id.cancel_liv_btn)
    Button cancelLivBtn;
    @BindView(R.id.live_finish_tv)
    TextView liveFinishTv;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.user_top_image)
    ImageView userTopImage;
    @BindView(R.id.user_top_tv)
    TextView userTopTv;
    @BindView(R.id.user_top_text)
    TextView userTopText;
    @BindView(R.id.total_person_count_image)
    ImageView totalPersonCountImage;
    @BindView(R.id.total_person_count_tv)
    TextView totalPersonCountTv;
    @BindView(R.id.total_person_count_text)
    TextView totalPersonCountText;
    @BindView(R.id.see_live_btn)
    Button seeLiveBtn;

    /**
     * Lesson id passed in under the "id" extra; it stays null without an intent, and is reused for
     * both the details request and the replay launch.
     */
    private String mId;


    @Override
    public void toBack() {

    }

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
    }

    @Override
    public void BindView() {
        getLiveDetails();
    }

    @Override
    public void SystemStatus() {
        //更改状态栏背景颜色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), 0xFFFFFFFF);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        cancelLivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        seeLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                jumpActivity(LiveRecordingVideoPlayActivity.class, bundle, false);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_live_finish;
    }

    private void getLiveDetails() {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below can touch views directly.
        HttpLayer.getInstance().getLiveApi().getLiveDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiveDetailsBean>() {
            @Override
            public void onSucccess(LiveDetailsBean data, String msg) {
                // The response can arrive after the screen is gone, so views are only filled while
                // isCreate reports true.
                if (!isCreate()) return;
                setValue(data);
            }

            @Override
            public void onFailed(int status_code, String status_msg) {
                if (!isCreate()) return;
                showTip(status_msg);
            }

            @Override
            public void onNextError(int status_code, String status_msg) {
                showTip(status_msg);
                LoginTask.ExitLogin(LiveFinishActivity.this);
            }
        }));
    }

    private void setValue(LiveDetailsBean data) {
        if (!DataUtils.isEmpty(data.getLiveTime())) {
            // The liveTime field only gates this line; the duration shown comes from
            // getRealTimeLength formatted by TCUtils.
            liveTime.setText("授课时长：" + TCUtils.formattedTime(data.getRealTimeLength()));
        }
        // Concatenating with "" turns the count into a String, so setText gets text rather than a
        // number it could take as a resource id.
        userTopText.setText(data.getUserPeakCount() + "");
        totalPersonCountText.setText(data.getUserWatchCount() + "");
        // No playback URLs hides the button. With URLs and playback flag 1, it is shown only while
        // liveTime plus playbackDays days lies in the future. With URLs and any other flag, the
        // visibility from the layout is left as is.
        if (DataUtils.isEmpty(data.getPlaybackUrls())) {
            seeLiveBtn.setVisibility(View.GONE);
        } else if (data.getPlayback() == 1) {
            seeLiveBtn.setVisibility(View.VISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // ParsePosition(0) makes parsing start at the first character and return null instead
            // of throwing when the text does not match "yyyy-MM-dd HH:mm:ss".
            Date date = simpleDateFormat.parse(data.getLiveTime(), new ParsePosition(0));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Example: a lesson that started at 09:00 on day D with playbackDays 7 gives a
            // deadline of 09:00 on day D+7; before that moment after() is true and the button
            // stays visible.
            calendar.add(Calendar.DATE, data.getPlaybackDays());
            if (calendar.getTime().after(new Date())) {
                // 有权限
                seeLiveBtn.setVisibility(View.VISIBLE);
            } else {
                // 无权限
                seeLiveBtn.setVisibility(View.GONE);
            }
        }
    }
}
