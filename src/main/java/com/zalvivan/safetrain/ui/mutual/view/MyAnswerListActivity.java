/*
 * Shows one question's details and the current user's answers to it, and lets the user adopt one
 * of those answers. InitUI reads the question id from the intent, BindView fetches the details,
 * and setValue fills the header and only then requests the answer list, so mIsAdopt and the cached
 * title, score and end time are set before the answer adapter is built. Adopting goes through a
 * confirm dialog, a server call and an in-place update of the shown list. A failed adopt or a
 * sticky RefreshEvent reloads the list from the server instead.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerPhotoAdapter;
import com.zalvivan.safetrain.ui.mutual.adapter.MyAnswerListAdapter;
import com.zalvivan.safetrain.ui.mutual.model.AnswerListBean;
import com.zalvivan.safetrain.ui.mutual.model.QuestionDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerListActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.file_image_view)
    RecyclerView fileImageView;
    @BindView(R.id.reward_score_tv)
    TextView rewardScoreTv;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.answer_recycler_view)
    RecyclerView answerRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Built from the question's attached files in initPhoto; a tap on one of its items opens the
     * full-size photo viewer.
     */
    private AnswerPhotoAdapter mAnswerPhotoAdapter;
    private MyAnswerListAdapter myAnswerListAdapter;
    /**
     * Question id from the "id" intent extra, sent with the details, answer-list and adopt
     * requests; it stays null if the intent has no extras.
     */
    private String mId;
    /**
     * True once the question has an adopted answer, either from the details (isAdopt == 1) or
     * after a successful adopt; the answer adapter is given this flag.
     */
    private boolean mIsAdopt;
    /**
     * mTitleName, mScore and mEndTime are cached from the details so each answer's details screen
     * can be given them; each stays null if the details lack that value.
     */
    private String mTitleName;
    private String mScore;
    private String mEndTime;
    @Override
    public int setLayout() {
        return R.layout.activity_my_answer_list;
    }

    @Override
    public void InitUI() {
        // Both checks keep getStringExtra from running on an intent without extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mId = getIntent().getStringExtra("id");
        }
        initTitle("", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        setGridLayout(fileImageView);
        setLinearLayout(answerRecyclerView);
    }

    @Override
    public void BindView() {
        getQuestionDetails();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }
    /**
     * Vertical list with nested scrolling turned off, so the RecyclerView does not take part in
     * nested scrolling and scrolling is left to the enclosing view.
     */
    public void setLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
    }
    private void setGridLayout(RecyclerView fileImageView) {
        // Four columns; canScrollVertically returns false, so the grid never scrolls by itself and
        // vertical drags go to its parent.
        GridLayoutManager newsLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fileImageView.setLayoutManager(newsLayoutManager);
    }
    private void getQuestionDetails() {
        // The token from the app's saved login goes with the request and results arrive on the
        // main thread. onSucccess and onFailed return early when isCreate() is false, so no view
        // is updated then.
        HttpLayer.getInstance().getLiveApi()
                .getQuestionDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionDetailsBean>() {
                    @Override
                    public void onSucccess(QuestionDetailsBean data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        setValue(data);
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
                        // This error path shows the message and then hands off to
                        // LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(MyAnswerListActivity.this);
                    }
                }));
    }
    /**
     * Fills the header from the details. A null result leaves the screen as it is, and the answer
     * list is then never requested.
     */
    private void setValue(QuestionDetailsBean data) {
        if (data == null) {
            return;
        }
        // Any value other than 1 counts as not adopted.
        mIsAdopt = data.getIsAdopt() == 1;
        if (!DataUtils.isEmpty(data.getName())) {
            titleName.setText(data.getName());
            mTitleName = data.getName();
        }
        if (!DataUtils.isEmpty(data.getContent())) {
            contentTv.setText(data.getContent());
        }
        rewardScoreTv.setText(data.getScore() + "");
        // Score kept as text for the details bundle; a score of 5 gives "5".
        mScore = String.valueOf(data.getScore());
        if (!DataUtils.isEmpty(data.getContent())) {
            contentTv.setText(data.getContent());
        }
        if (!DataUtils.isEmpty(data.getEndTime())) {
            endTime.setText("结束时间：" + data.getEndTime());
            mEndTime = data.getEndTime();
        }
        // With no reward (score 0 or less) the end time is hidden; INVISIBLE keeps its space in
        // the layout.
        if (data.getScore() <= 0) {
            endTime.setVisibility(View.INVISIBLE);
        }
        List<QuestionDetailsBean.QfListBean> qfList = data.getQfList();
        initPhoto(qfList);

        // The answer list is requested only here, after mIsAdopt is known.
        getMyQuestionAnswerList();
    }
    private void initPhoto(List<QuestionDetailsBean.QfListBean> data) {
        // A null or empty list returns here and leaves the grid without an adapter.
        if (DataUtils.isEmpty(data)) {
            return;
        }
        int count = 0;
        // Holds every URL, including those past the fourth, so the viewer can page through all
        // photos while the grid shows only four.
        final List<String> mPhotoList = new ArrayList<>();
        for (QuestionDetailsBean.QfListBean qfListBean : data) {
            mPhotoList.add(qfListBean.getUrl());
        }
        // Show at most four thumbnails; count is the number of hidden photos
        List<QuestionDetailsBean.QfListBean> result = data;
        // Example: 6 files give the grid the first 4 and a count of 2; tapping index 1 opens the
        // viewer at index 1 of all 6 URLs.
        if (data.size() > 4) {
            result = getPhotoList(data);
            count = data.size() - 4;
        }
        mAnswerPhotoAdapter = new AnswerPhotoAdapter(this);
        mAnswerPhotoAdapter.setData(result, count);
        mAnswerPhotoAdapter.setOnItemClickListen(new AnswerPhotoAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int index) {
                if (MyAnswerListActivity.this.isFastClick()) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("photo_index", index);
                // The cast holds because mPhotoList is an ArrayList, which is Serializable.
                bundle1.putSerializable("photo_list", (Serializable) mPhotoList);
                bundle1.putString("title", "图片");
                jumpActivity(ShowBigPhotoActivity.class, bundle1, false);
            }
        });
        fileImageView.setAdapter(mAnswerPhotoAdapter);
    }
    /**
     * Returns the first four items in their order; the loop still runs over the rest without
     * adding them. With 7 items, indices 0 to 3 are kept.
     */
    private List<QuestionDetailsBean.QfListBean> getPhotoList(List<QuestionDetailsBean.QfListBean> data) {
        List<QuestionDetailsBean.QfListBean> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i <= 3) {
                result.add(data.get(i));
            }
        }
        return result;
    }
    /**
     * Requests page 1 of the user's answers to question mId. It runs after the details load, after
     * a failed adopt and on a RefreshEvent, and each success rebuilds the adapter through
     * setAnswerList.
     */
    private void getMyQuestionAnswerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("size", -1);
        params.put("current", 1);
        params.put("questionId", mId);
        HttpLayer.getInstance().getLiveApi()
                .getMyQuestionAnswerList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<AnswerListBean>>() {
                    @Override
                    public void onSucccess(int count, List<AnswerListBean> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Visibility follows only which callback fires: a success shows the list,
                        // even an empty one, and a failure shows the empty view.
                        answerRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        setAnswerList(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        answerRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(MyAnswerListActivity.this);
                    }
                }));
    }
    /**
     * Builds a new adapter on each load, setting the adopt flag before the data. The same data
     * list is later handed to the adopt flow and marked in place.
     */
    private void setAnswerList(final List<AnswerListBean> data) {
        // Intercepting ACTION_POINTER_DOWN keeps a second finger's touch from reaching the rows;
        // masking with ACTION_MASK drops the pointer index bits, so the case matches whichever
        // pointer went down. onTouchEvent does nothing, so an intercepted gesture is consumed
        // without effect.
        answerRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                boolean interceptTouchEvent = false;
                switch (e.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        interceptTouchEvent = true;
                    }
                }
                return interceptTouchEvent;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
         myAnswerListAdapter = new MyAnswerListAdapter(this);
         myAnswerListAdapter.setAdopt(mIsAdopt);
         myAnswerListAdapter.setData(data);
         myAnswerListAdapter.setOnItemClickListener(new MyAnswerListAdapter.OnItemClickListener() {
             @Override
             public void onDetails(int index, AnswerListBean answerListBean) {
                 // The details screen gets this answer's id plus the question's id, title, score
                 // and end time cached in setValue; any of the cached values may be null if the
                 // details lacked it.
                 Bundle bundle1 = new Bundle();
                 bundle1.putString("id", answerListBean.getId());
                 bundle1.putString("questionId", mId);
                 bundle1.putString("title", mTitleName);
                 bundle1.putString("score", mScore);
                 bundle1.putString("endTime", mEndTime);
                 bundle1.putBoolean("isLoginUser", false);
                 bundle1.putBoolean("isAnswerMe", true);
                 jumpActivity(AnswerDetailsActivity.class, bundle1, false);
             }

             @Override
             public void onAdopt(int position, AnswerListBean data1) {
                 // Passes the adapter's own list so a successful adopt can mark the chosen item
                 // inside that same list.
                 showExitDialog(position, data1, data);
             }
         });
        answerRecyclerView.setAdapter(myAnswerListAdapter);
    }
    /**
     * Shows a confirm dialog that cannot be cancelled by back or outside taps. Only the positive
     * button calls adoptAnswer, after dismissing the dialog.
     */
    private void showExitDialog(final int position, final AnswerListBean answerListBean, final List<AnswerListBean> data) {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("是否采纳该回答?");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                adoptAnswer(answerListBean.getId(), data, position);
            }
        });
        dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }
    /**
     * Sets isAdopt to 1 on the item at position only, changes the list in place and returns that
     * same list; a position out of range changes nothing. Position 2 in a list of 5 marks only the
     * third item.
     */
    private List<AnswerListBean> markAdopted(List<AnswerListBean> data, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setIsAdopt(1);
            }
        }
        return data;
    }
    /**
     * Sends the answer id and question id to adopt the answer.
     */
    private void adoptAnswer(String answerId, final List<AnswerListBean> data, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("answerId", answerId);
        params.put("questionId", mId);
        HttpLayer.getInstance().getLiveApi()
                .adoptAnswer(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data1, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // On success the screen is updated locally without a reload: the adapter
                        // is told the question is adopted and gets the list with the chosen item
                        // marked.
                        mIsAdopt = true;
                        myAnswerListAdapter.setAdopt(true);
                        myAnswerListAdapter.setData(markAdopted(data, position));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // On failure the list is fetched again so the rows match the server.
                        getMyQuestionAnswerList();
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(MyAnswerListActivity.this);
                    }
                }));
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }
    /**
     * Sticky, so a RefreshEvent posted before registration is still delivered once the activity
     * registers; removeEvent clears the sticky copy so it is handled once. It runs on the main
     * thread because it may lead to view updates.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (!isCreate()) {
            return;
        }
        if (refreshEvent == null) {
            return;
        }
        EventBusUtils.removeEvent(refreshEvent);
        if (refreshEvent.isRefresh()) {
            getMyQuestionAnswerList();
        }
    }
}
