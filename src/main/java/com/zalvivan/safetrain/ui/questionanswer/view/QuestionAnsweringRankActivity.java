/*
 * Shows the ranking for one question-answering activity, picked by the "id" extra, with the
 * current user's own rank in a header row above a paged leaderboard. BindView stamps the update
 * time and starts two independent requests: getQuestionAnsweringDetail for the user's row and
 * getQuestionAnsweringRankList for page mPageNum of the board. The header request sets
 * mIsMyGrades, which decides whether tapping the header row opens MyGradesActivity.
 * Pull-to-refresh reloads page 1 and load-more advances the inherited mPageNum. List results go
 * through setValue, and stopRefresh ends the refresh state.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.questionanswer.adapter.QuestionAnsweringRankAdapter;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringRankModel;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜页面
 */
public class QuestionAnsweringRankActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.my_rank_layout)
    LinearLayout myRnkBtn;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.my_rank)
    TextView myRank;
    @BindView(R.id.my_header)
    ImageView myHeader;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_score)
    TextView myScore;
    @BindView(R.id.my_time)
    TextView myTime;
    @BindView(R.id.rank_RecyclerView)
    RecyclerView rankRecyclerView;
    @BindView(R.id.rank_XRefreshView)
    XRefreshView rankXRefreshView;

    /**
     * Activity id read from the intent. It is used for the own-rank request, sent as answerId in
     * list requests and passed on to MyGradesActivity. It stays null if the intent has no such
     * extra.
     */
    private String mId;
    /**
     * True only after the own-rank request returns non-null data. It is false by default, on null
     * data and on failure, so tapping the header row does nothing until then.
     */
    private boolean mIsMyGrades = false;
    private QuestionAnsweringRankAdapter mAdapter;


    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
        mAdapter = new QuestionAnsweringRankAdapter(this);
        initRecyclerView(rankXRefreshView, rankRecyclerView, mAdapter, true, true, true, 0);
    }


    @Override
    public void BindView() {
        // The time shown is the device's current time when the page is bound, not a value from the
        // server.
        updateTime.setText("更新时间：" + TimeUtils.getCurrentDateFormat());
        getQuestionAnsweringDetail();
        getQuestionAnsweringRankList(true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_question_answering_rank;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        myRnkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Until the own-rank request succeeds with data, the tap does nothing.
                if (!mIsMyGrades) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                jumpActivity(MyGradesActivity.class, bundle, false);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rankXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getQuestionAnsweringRankList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Here the counter goes up at once and only the request waits 200 ms, so the page
                // number has already advanced when the delayed request reads it.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionAnsweringRankList(false);
                    }
                }, 200);
            }
        });
    }

    @Override
    public void toBack() {

    }

    /**
     * Loads the user's own rank for mId with the stored token and fills the header row on the main
     * thread. Null data is treated as having no rank and leaves the header row unclickable.
     */
    private void getQuestionAnsweringDetail() {
        HttpLayer.getInstance().getTrainCourseApi().getQuestionAnsweringMyRank(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionAnsweringRankModel>() {
                    @Override
                    public void onSucccess(QuestionAnsweringRankModel data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        if (data == null) {
                            mIsMyGrades = false;
                            return;
                        }
                        mIsMyGrades = true;
                        // Rank and score are turned into text by adding an empty string.
                        myRank.setText(data.getRowNum() + "");
                        // Name and time are written only when non-empty; otherwise the text
                        // already in the layout stays.
                        if (!DataUtils.isEmpty(data.getUserName())) {
                            myName.setText(data.getUserName());
                        }
                        myScore.setText(data.getScore() + "");
                        if (!DataUtils.isEmpty(data.getShowTime())) {
                            myTime.setText(data.getShowTime());
                        }
                        // Glide loads the avatar, shows default_header while loading and crops the
                        // image to a circle.
                        Glide.with(QuestionAnsweringRankActivity.this)
                                .load(data.getHeadSculpture())
                                .placeholder(R.mipmap.default_header)
                                .transform(new CircleCrop())
                                .into(myHeader);
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mIsMyGrades = false;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int errCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(QuestionAnsweringRankActivity.this);
                    }
                }));
    }

    /**
     * Requests page mPageNum of 20 entries for answerId mId. With isRefresh true the adapter is
     * cleared first, and with false the result is appended. A failed load-more steps the counter
     * back: if page 2 fails, mPageNum returns to 1 and the next load-more asks for page 2 again.
     */
    private void getQuestionAnsweringRankList(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", String.valueOf(20));
        params.put("current", mPageNum);
        params.put("answerId", mId);

        HttpLayer.getInstance().getTrainCourseApi().getQuestionAnsweringRankList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<QuestionAnsweringRankModel>>() {
                    @Override
                    public void onSucccess(int total, List<QuestionAnsweringRankModel> dataList, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        if (isRefresh) {
                            // Reopening load-more on refresh undoes any setLoadComplete(true) left
                            // from reaching the last page earlier.
                            rankXRefreshView.setLoadComplete(false);
                            mAdapter.clear(); // 先清空数据
                        }
                        setValue(total, dataList);
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        stopRefresh();
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        recycleViewShow(rankXRefreshView);
                    }

                    @Override
                    public void onNextError(int errCode, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(QuestionAnsweringRankActivity.this);
                    }
                }));
    }

    /**
     * Shows the refresh view, appends dataList and sets the footer state by comparing the
     * adapter's size with total. Example: with total 25 and pages of 20, the adapter holds 20
     * after page 1, so stopLoadMore keeps paging open, and 25 after page 2, which marks loading
     * complete.
     */
    private void setValue(int total, List<QuestionAnsweringRankModel> dataList) {
        rankXRefreshView.enableEmptyView(false);
        rankXRefreshView.setVisibility(View.VISIBLE);
        mAdapter.setData(dataList);
        if (mAdapter.getDataSize() == total) { // 最后一页设置到底部样式
            rankXRefreshView.setLoadComplete(true);
        } else {
            rankXRefreshView.stopLoadMore();
        }
    }

    /**
     * Calls stopRefresh only when the refresh view exists and isStopLoadMore() returns false;
     * otherwise the call is skipped.
     */
    private void stopRefresh() {
        if (rankXRefreshView != null && !rankXRefreshView.isStopLoadMore()) {
            rankXRefreshView.stopRefresh();
        }
    }
}
