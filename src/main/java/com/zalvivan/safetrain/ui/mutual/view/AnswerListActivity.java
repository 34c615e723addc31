/*
 * Shows one question with its details, attachment thumbnails and answer list, and sends the user
 * on to write an answer, open their own answer, open any answer's details or view photos full
 * size. The question id read from the intent drives two requests: getQuestionDetails fills the
 * header through setValue, and setValue then calls getQuestionAnswerList, so the first list
 * request is made only after details arrive. The two sort buttons change mDefault and re-request
 * only the list. Title, score, end time and the ownership flag captured in setValue are copied
 * into every bundle sent to AnswerDetailsActivity. A sticky RefreshEvent restarts the whole chain
 * from the details request.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerPhotoAdapter;
import com.zalvivan.safetrain.ui.mutual.adapter.QuestionAnswerListAdapter;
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

/**
 * 问题回答列表
 */
public class AnswerListActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;//返回
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_view)
    RelativeLayout titleView;//头布局
    @BindView(R.id.title_name)
    TextView titleName;//问题名
    @BindView(R.id.user_name)
    TextView userName;//用户名
    @BindView(R.id.time_tv)
    TextView timeTv;//时间
    @BindView(R.id.content_tv)
    TextView contentTv;//内容
    @BindView(R.id.file_image_view)
    RecyclerView fileImageView;//附件图片
    @BindView(R.id.reward_tv)
    TextView rewardTv;//奖励分
    @BindView(R.id.score_img)
    ImageButton scoreImg;//积分图标
    @BindView(R.id.reward_score_tv)
    TextView rewardScoreTv;//悬赏积分
    @BindView(R.id.end_time)
    TextView endTime;//结束时间
    @BindView(R.id.write_answer_btn)
    LinearLayout writeAnswerBtn;//我要回答
    @BindView(R.id.answer_tv)
    TextView answerTv;//回答几个
    @BindView(R.id.answer_count_tv)
    TextView answerCountTv;//回答有几人
    @BindView(R.id.answer_default_tv)
    TextView answerDefaultTv;//默认排序
    @BindView(R.id.answer_new_tv)
    TextView answerNewTv;//最新时间排序
    @BindView(R.id.answer_recycler_view)
    RecyclerView answerRecyclerView;//回答列表
    @BindView(R.id.text)
    RegularFontTextView text;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;//回答为空界面
    /**
     * Question id taken from the intent extra "id"; it stays null when the intent has no extras
     * and is sent as-is in both requests and in every outgoing bundle.
     */
    private String mId;
    /**
     * Filled only in setValue when the question name is non-empty, so a tap on write-answer before
     * details load passes a null title.
     */
    private String mTitleName;
    /**
     * String form of the reward score, e.g. a score of 5 is stored as "5"; like mEndTime it is
     * only forwarded to AnswerDetailsActivity.
     */
    private String mScore;
    private String mEndTime;
    private QuestionAnswerListAdapter questionAnswerListAdapter;//回答列表adapter
    private AnswerPhotoAdapter mAnswerPhotoAdapter;//附件图片adapter
    /**
     * Sent unchanged as orderType in getQuestionAnswerList; only the two sort buttons change it.
     */
    private int mDefault = 0;//默认排序 0 或 最新时间排序 1
    /**
     * Set to true only in setValue when the logged-in user's userSn matches the question
     * creator's; nothing in this class sets it back to false.
     */
    private boolean mAnswerIsMe = false;//问题是否是我提的 true 是
    @BindView(R.id.my_answer_btn)
    LinearLayout myAnswerBtn;//我的回答入口
    @BindView(R.id.label_tv)
    TextView labelTv;//标签

    /**
     * Reads the question id before the lists are configured; getQuestionDetails sends mId, so it
     * depends on this having run first.
     */
    @Override
    public void InitUI() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mId = getIntent().getStringExtra("id");
        }
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // Four columns match the at most four thumbnails that initPhoto hands to the adapter.
        setGridLayout(fileImageView);
        setLinearLayout(answerRecyclerView);
    }


    /**
     * Only the details request starts here; the answer list follows from setValue once details
     * arrive.
     */
    @Override
    public void BindView() {
        //获取问题详情
        getQuestionDetails();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_answer_list;
    }

    @Override
    public void SystemStatus() {
        // Status bar color is fully transparent (zero alpha in the ARGB string).
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Both sort buttons swap the selected and unselected text color and background, store the
        // order in mDefault, then reload only the answer list; the question header is not fetched
        // again.
        answerDefaultTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDefault = 0;
                answerDefaultTv.setTextColor(ContextCompat.getColor(AnswerListActivity.this, R.color.color_333333));
                answerDefaultTv.setBackgroundResource(R.drawable.shape_answer_list_bg_default);
                answerNewTv.setTextColor(ContextCompat.getColor(AnswerListActivity.this, R.color.color_ffa2a2a2));
                answerNewTv.setBackground(null);
                //获取问题回答列表
                getQuestionAnswerList();
            }
        });
        answerNewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDefault = 1;
                answerNewTv.setTextColor(ContextCompat.getColor(AnswerListActivity.this, R.color.color_333333));
                answerNewTv.setBackgroundResource(R.drawable.shape_answer_list_bg_default);
                answerDefaultTv.setTextColor(ContextCompat.getColor(AnswerListActivity.this, R.color.color_ffa2a2a2));
                answerDefaultTv.setBackground(null);
                //获取问题回答列表
                getQuestionAnswerList();
            }
        });
        writeAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick() reports as too quick are dropped, so a double tap does
                // not open the answer screen twice.
                if (isFastClick()) {
                    return;
                }
                //我要回答
                Bundle bundle = new Bundle();
                bundle.putString("title", mTitleName);
                bundle.putString("id", mId);
                jumpActivity(AddAnswerActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 竖向列表
     *
     * @param recyclerView
     */
    public void setLinearLayout(RecyclerView recyclerView) {
        // Vertical list used for the answers.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, this list does not pass its scroll events up to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

    }


    /**
     * 附件图片网格布局
     *
     * @param recyclerView
     */
    private void setGridLayout(RecyclerView recyclerView) {
        // The anonymous manager returns false from canScrollVertically, so the attachment grid
        // itself never scrolls.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
    }

    /**
     * 获取问题详情
     */
    private void getQuestionDetails() {
        // The token comes from saved login state; the request runs on the IO scheduler and the
        // callbacks run on the main thread, which lets them update views directly.
        HttpLayer.getInstance().getLiveApi().getQuestionDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionDetailsBean>() {
                    @Override
                    public void onSucccess(QuestionDetailsBean bean, String msg) {
                        // Responses that arrive when isCreate() is false are ignored, so views are
                        // not touched after the screen is gone.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(bean);
                    }

                    @Override
                    public void onFailed(int ret, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int ret, String msg) {
                        // On this error path the message is shown and the user is logged out
                        // through LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(AnswerListActivity.this);
                    }
                }));
    }

    /**
     * 赋值
     */
    private void setValue(QuestionDetailsBean questionDetailsBean) {
        // A null bean leaves the header untouched and also skips loading the answer list.
        if (questionDetailsBean == null) {
            return;
        }
        //是否是我的回答
        if (questionDetailsBean.getMyIsAnswer().equals("1")) {
            writeAnswerBtn.setVisibility(View.GONE);
            myAnswerBtn.setVisibility(View.VISIBLE);
            //采纳状态为2时隐藏两个入口
            if (questionDetailsBean.getMyAnswerIsAdopt() == 2) {
                writeAnswerBtn.setVisibility(View.GONE);
                myAnswerBtn.setVisibility(View.GONE);
            }
        } else {
            writeAnswerBtn.setVisibility(View.VISIBLE);
            myAnswerBtn.setVisibility(View.GONE);
        }

        //是否是我的问题
        String userSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
        if (userSn.equals(questionDetailsBean.getCreateUserSn())) {
            writeAnswerBtn.setVisibility(View.GONE);
            myAnswerBtn.setVisibility(View.GONE);
            mAnswerIsMe = true;
        }
        //类型为2时显示标签
        if (questionDetailsBean.getType() == 2) {
            labelTv.setVisibility(View.VISIBLE);
        } else {
            labelTv.setVisibility(View.GONE);
        }
        //问题标题
        if (!DataUtils.isEmpty(questionDetailsBean.getName())) {
            titleName.setText(questionDetailsBean.getName());
            mTitleName = questionDetailsBean.getName();
        }
        //提问人
        if (!DataUtils.isEmpty(questionDetailsBean.getUserName())) {
            userName.setText(questionDetailsBean.getUserName());
        }
        //时间
        if (!DataUtils.isEmpty(questionDetailsBean.getCreateTime())) {
            timeTv.setText(questionDetailsBean.getCreateTime());
        }
        //描述
        if (!DataUtils.isEmpty(questionDetailsBean.getContent())) {
            contentTv.setText(questionDetailsBean.getContent());
        }
        //奖励分
        rewardScoreTv.setText(questionDetailsBean.getScore() + "");
        mScore = String.valueOf(questionDetailsBean.getScore());
        //问题描述
        if (!DataUtils.isEmpty(questionDetailsBean.getContent())) {
            contentTv.setText(questionDetailsBean.getContent());
        }
        //结束时间
        if (!DataUtils.isEmpty(questionDetailsBean.getEndTime())) {
            endTime.setText("结束时间：" + questionDetailsBean.getEndTime());
            mEndTime = questionDetailsBean.getEndTime();
        }
        //奖励分不大于0，结束时间隐藏
        if (questionDetailsBean.getScore() <= 0) {
            endTime.setVisibility(View.INVISIBLE);
        }

        //获取问题回答列表
        getQuestionAnswerList();
        //我的回答
        myAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", questionDetailsBean.getAnswerId());
                bundle.putString("questionId", mId);
                bundle.putString("title", mTitleName);
                bundle.putString("score", mScore);
                bundle.putString("endTime", mEndTime);
                bundle.putBoolean("isLoginUser", true);
                bundle.putBoolean("isAnswerMe", mAnswerIsMe);
                jumpActivity(AnswerDetailsActivity.class, bundle, false);
            }
        });

        //填充附件图片
        initPhoto(questionDetailsBean.getQfList());
    }

    /**
     * 填充附件图片
     *
     * @param Photos
     */
    private void initPhoto(List<QuestionDetailsBean.QfListBean> Photos) {
        // A null or empty attachment list leaves the grid without a new adapter.
        if (DataUtils.isEmpty(Photos)) {
            return;
        }
        //图片集合
        List<String> mPhotoList = new ArrayList<>();
        for (QuestionDetailsBean.QfListBean bean : Photos) {
            mPhotoList.add(bean.getUrl());
        }
        int surplus = 0;//剩余数量
        // Example: 7 attachments give surplus 3, the adapter gets the first four and displays the
        // remaining count.
        if (Photos.size() > 4) {
            //如果超出四个照片，转换集合，最多显示四个，并显示剩余数量
            surplus = Photos.size() - 4;
            Photos = getPhotoList(Photos);
        }
        // A new adapter is built on each call, replacing any earlier one on the grid.
        mAnswerPhotoAdapter = new AnswerPhotoAdapter(this);
        mAnswerPhotoAdapter.setData(Photos, surplus);
        mAnswerPhotoAdapter.setOnItemClickListen(new AnswerPhotoAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position) {
                if (isFastClick()) {
                    return;
                }
                //图片详情
                Bundle bundle = new Bundle();
                // The thumbnail position doubles as the index into the full URL list, since the
                // shown thumbnails are its first four entries.
                bundle.putInt("photo_index", position);
                // ArrayList implements Serializable, so the cast lets the list travel in the
                // bundle.
                bundle.putSerializable("photo_list", (Serializable) mPhotoList);
                bundle.putString("title", "图片");
                jumpActivity(ShowBigPhotoActivity.class, bundle, false);

            }
        });
        fileImageView.setAdapter(mAnswerPhotoAdapter);

    }

    /**
     * 截取集合
     *
     * @param mPhotos
     * @return
     */
    private List<QuestionDetailsBean.QfListBean> getPhotoList(List<QuestionDetailsBean.QfListBean> mPhotos) {
        // Copies only indices 0 to 3, keeping the first four items in their original order.
        List<QuestionDetailsBean.QfListBean> newList = new ArrayList<>();
        for (int i = 0; i < mPhotos.size(); i++) {
            if (i <= 3) {
                newList.add(mPhotos.get(i));
            }
        }
        return newList;
    }

    /**
     * 获取问题回答列表
     */
    private void getQuestionAnswerList() {
        // The body carries the question id and the current sort order as orderType, along with the
        // paging values size and current.
        Map<String, Object> map = new HashMap<>();
        map.put("size", -1);
        map.put("current", 1);
        map.put("questionId", mId);
        map.put("orderType", mDefault);

        HttpLayer.getInstance().getLiveApi().getQuestionAnswerList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<AnswerListBean>>() {
                    @Override
                    public void onSucccess(int pageCount, List<AnswerListBean> beans, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        answerRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        setAnswerList(beans);
                    }

                    @Override
                    public void onFailed(int ret, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failed load shows the empty view instead of the list and resets the
                        // visible count to "0".
                        answerRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        answerCountTv.setText("0");
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int ret, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(AnswerListActivity.this);
                    }
                }));
    }

    private void setAnswerList(List<AnswerListBean> beans) {
        // The count shown is the number of answers returned, e.g. 3 items display "3".
        answerCountTv.setText(beans.size() + "");
        // A new adapter is created on each load, so changing the sort order replaces the rows
        // rather than adding to them.
        questionAnswerListAdapter = new QuestionAnswerListAdapter(AnswerListActivity.this);
        questionAnswerListAdapter.setData(beans);
        questionAnswerListAdapter.setOnItemClickListener(new QuestionAnswerListAdapter.OnItemClickListener() {
            @Override
            public void onDetails(int pos, AnswerListBean bean) {
                String userSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
                // Compared per tapped answer: true only when that answer's author userSn equals
                // the logged-in user's.
                boolean isLoginUser = userSn.equals(bean.getUserSn());
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("questionId", mId);
                bundle.putString("title", mTitleName);
                bundle.putString("score", mScore);
                bundle.putString("endTime", mEndTime);
                bundle.putBoolean("isLoginUser", isLoginUser);
                bundle.putBoolean("isAnswerMe", mAnswerIsMe);
                jumpActivity(AnswerDetailsActivity.class, bundle, false);

            }
        });
        answerRecyclerView.setAdapter(questionAnswerListAdapter);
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
     * 刷新消息
     *
     * @param refreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (!isCreate()) {
            return;
        }
        if (refreshEvent == null) {
            return;
        }
        EventBusUtils.removeEvent(refreshEvent);
        if (refreshEvent.isRefresh()) {
            getQuestionDetails();
        }
    }
}
