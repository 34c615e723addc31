/*
 * Shows one answer to a question and lets the reader vote on it, or the owner edit or delete it.
 * InitUI reads the answer id, title, score, end time and ownership flags from the launching intent
 * and sets up the header and photo grid. BindView then attaches the vote listeners and loads the
 * answer, relying on the mId that InitUI set. setValue fills the text, counts and photos and sets
 * the vote toggles from the server's stance. Voting, cancelling and deleting each call the live
 * API and post a RefreshEvent(true) on success, which onRefreshEvent answers by loading the
 * details again.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerDetailsPhotoAdapter;
import com.zalvivan.safetrain.ui.mutual.model.AnswerListBean;
import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Package: com.zalvivan.safetrain.ui.mutual.view
 */
public class AnswerDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.reward_score_tv)
    TextView rewardScoreTv;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.file_image_view)
    RecyclerView fileImageView;
    @BindView(R.id.top_image)
    ImageButton topImage;
    @BindView(R.id.yes_count)
    TextView yesCount;
    @BindView(R.id.bottom_image)
    ImageButton bottomImage;
    @BindView(R.id.no_count)
    TextView noCount;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.yes_layout)
    RelativeLayout yesLayout;
    @BindView(R.id.no_layout)
    RelativeLayout noLayout;
    private String mTitle;
    private String mScore;
    private String mEndTime;
    /**
     * True while no agree vote is recorded for this user, so the next tap on yesLayout adds one;
     * setValue sets it false when the server reports stance 1.
     */
    private boolean mIsFabulous = true;
    /**
     * Same toggle for oppose votes on noLayout; setValue sets it false for stance 2.
     */
    private boolean mIsStep = true;
    /**
     * Answer id from the "id" extra, sent with every request here; outgoing bundles reuse the "id"
     * key for mQuestionId instead.
     */
    private String mId;
    @BindView(R.id.add_answer_btn)
    TextView addAnswerBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.reward_tv)
    TextView rewardTv;
    @BindView(R.id.score_img)
    ImageButton scoreImg;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Set when the response's isAdopt equals 1; while true, edit and delete only show a tip.
     */
    private boolean mIsAdopt;
    @BindView(R.id.delete_btn)
    TextView deleteBtn;
    @BindView(R.id.edit_btn)
    TextView editBtn;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    /**
     * From the "isLoginUser" extra; when true the screen is the owner's view, with edit and delete
     * shown and voting hidden and refused.
     */
    private boolean mIsLoginUser;
    @BindView(R.id.my_layout)
    RelativeLayout myLayout;
    @BindView(R.id.label_tv)
    TextView labelTv;
    private String mQuestionId;
    /**
     * From the "isAnswerMe" extra; only consulted when mIsLoginUser is false, to hide the add
     * button and edit layout.
     */
    private boolean mAnswerIsMe;
    /**
     * Local vote counts, seeded from the response and stepped by each tap, so a cancel can show
     * the count again: 5 agrees, tap agree gives 6, tap again shows 5.
     */
    private int mYesCount;
    private int mNoCount;
    private int mAgreeOrOppose;

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // Without extras every field keeps its default, so the texts below are set from null
        // values.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mId = getIntent().getStringExtra("id");
            mTitle = getIntent().getStringExtra("title");
            mScore = getIntent().getStringExtra("score");
            mEndTime = getIntent().getStringExtra("endTime");
            mQuestionId = getIntent().getStringExtra("questionId");
            mIsLoginUser = getIntent().getBooleanExtra("isLoginUser", false);
            mAnswerIsMe = getIntent().getBooleanExtra("isAnswerMe", false);
        }
        titleTv.setText(mTitle);
        rewardScoreTv.setText(mScore);
        endTime.setText("结束时间：" + mEndTime);
        // The score extra must parse as an int; a reward of 0 or less hides the end time, e.g. "0"
        // hides it and "10" keeps it.
        if (Integer.parseInt(mScore) <= 0) {
            endTime.setVisibility(View.INVISIBLE);
        }
        setGridLayout(fileImageView);
        setVisibility();

    }

    /**
     * The owner's view shows editLayout and hides add and voting; any other user sees add and
     * voting, and when isAnswerMe was passed the add button and editLayout are hidden as well.
     */
    private void setVisibility() {
        if (mIsLoginUser) {
            addAnswerBtn.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            yesLayout.setVisibility(View.GONE);
            noLayout.setVisibility(View.GONE);
        } else {
            addAnswerBtn.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            yesLayout.setVisibility(View.VISIBLE);
            noLayout.setVisibility(View.VISIBLE);
            if (mAnswerIsMe) {
                addAnswerBtn.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void BindView() {
        onLickListener();
        // The listeners are attached either way; the details load only when an answer id came in.
        if (!DataUtils.isEmpty(mId)) {
            getAnswerDetails();
        }
    }

    /**
     * Four-column grid for the answer's photos, with vertical scrolling turned off on the layout
     * manager so the grid itself does not scroll.
     */
    private void setGridLayout(RecyclerView recyclerView) {
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_answer_details;
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "id" key carries the question id, not this answer's id, so the new answer is
                // tied to the question.
                Bundle bundle = new Bundle();
                bundle.putString("title", mTitle);
                bundle.putString("id", mQuestionId);
                jumpActivity(AddAnswerActivity.class, bundle, false);
            }
        });
    }

    /**
     * Agree and oppose stay exclusive on screen: adding one hides the other layout and cancelling
     * shows it again. The counter and label change at once, without waiting for the request.
     */
    private void onLickListener() {
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An owner never sends a vote; only the tip is shown.
                if (mIsLoginUser) {
                    showTip("不能赞同自己的回答！");
                    return;
                }
                if (mIsFabulous) {
                    // Argument 1 marks an agree vote and 0 an oppose vote, in both addVote and
                    // cancelVote.
                    addVote(1);
                    mYesCount++;
                    yesCount.setText("已赞同");
                    noLayout.setVisibility(View.GONE);
                    mIsFabulous = false;
                } else {
                    cancelVote(1);
                    mYesCount--;
                    yesCount.setText("赞同 " + mYesCount);
                    noLayout.setVisibility(View.VISIBLE);
                    mIsFabulous = true;
                }
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLoginUser) {
                    showTip("不能反对自己的回答！");
                    return;
                }
                if (mIsStep) {
                    addVote(0);
                    mNoCount++;
                    noCount.setText("已反对");
                    yesLayout.setVisibility(View.GONE);
                    mIsStep = false;
                } else {
                    cancelVote(0);
                    mNoCount--;
                    noCount.setText("反对 " + mNoCount);
                    yesLayout.setVisibility(View.VISIBLE);
                    mIsStep = true;
                }
            }
        });
        editBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The edit screen gets the answer id, the question id as "id", the text now shown
                // and the loaded photos, with isUpdate set to true.
                if (mIsAdopt) {
                    showTip("当前答案已被其他用户采纳，不可编辑!");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("answerId", mId);
                    bundle.putString("title", mTitle);
                    bundle.putString("id", mQuestionId);
                    bundle.putString("content", content.getText().toString());
                    // mPhotoList is always the ArrayList created at its declaration, and ArrayList
                    // is Serializable, so the cast holds.
                    bundle.putSerializable("list", (Serializable) mPhotoList);
                    bundle.putBoolean("isUpdate", true);
                    jumpActivity(AddAnswerActivity.class, bundle, false);
                }
            }
        });
        deleteBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Deletion only goes through the confirm dialog, whose positive button calls
                // deleteMyAnswer.
                if (mIsAdopt) {
                    showTip("当前答案已被其他用户采纳，不可删除!");
                } else {
                    showExitInfoDialog();
                }
            }
        });
    }

    /**
     * A new dialog is built on each call and made non-cancelable, so back and outside taps don't
     * close it; only its two buttons do.
     */
    public void showExitInfoDialog() {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("确定要删除该回答吗?");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    // The dialog is dismissed before the request starts, so it is gone whatever
                    // the result.
                    dialogFragment.dismiss();
                    deleteMyAnswer();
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
    }

    @Override
    public void toBack() {

    }

    /**
     * 获取详情
     */
    private void getAnswerDetails() {
        // The token and answer id are sent on the io scheduler and the callbacks run on the main
        // thread, where views are touched. Each callback returns early unless isCreate() holds.
        HttpLayer.getInstance().getLiveApi().getAnswerDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<AnswerListBean>() {
            @Override
            public void onSucccess(AnswerListBean data, String message) {
                if (!isCreate()) return;
                setValue(data);
            }

            @Override
            public void onFailed(int error, String errorMesssage) {
                // A screen closing after its answer was deleted reads it once more; no tip then.
                if (!isCreate() || isFinishing()) return;
                showTip(errorMesssage);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                // The message is shown first, then LoginTask.ExitLogin runs; every request in this
                // class handles onNextError this way.
                LoginTask.ExitLogin(AnswerDetailsActivity.this);
            }
        }));
    }

    /**
     * Photos from the last load that had any, kept for the edit bundle.
     */
    private List<UploadPhoto> mPhotoList = new ArrayList<>();

    private void setValue(AnswerListBean data) {
        // Hides the add button when the response says this user has answered, on top of what
        // setVisibility decided.
        if (data.getMyIsAnswer() == 1) {
            addAnswerBtn.setVisibility(View.GONE);
        }
        // Type 2 shows labelTv and any other type hides it.
        if (data.getType() == 2) {
            labelTv.setVisibility(View.VISIBLE);
        } else {
            labelTv.setVisibility(View.GONE);
        }
        mAgreeOrOppose = data.getAgreeOrOppose();
        mIsAdopt = data.getIsAdopt() == 1 ? true : false;
        if (!DataUtils.isEmpty(data.getUserName())) {
            userName.setText(data.getUserName());
        }
        if (!DataUtils.isEmpty(data.getContent())) {
            content.setText(data.getContent());
        }
        if (!DataUtils.isEmpty(data.getCreateTime())) {
            createTime.setText(data.getCreateTime());
        }
        // Seeding the counters here makes later taps step from the server's numbers.
        mYesCount = data.getAgreeCount();
        mNoCount = data.getOpposeCount();
        // 0：未表态，1：已赞同，2：已反对
        switch (mAgreeOrOppose) {
            // With 3 agrees and 1 oppose, both labels show their count after the prefix text.
            case 0:
                yesCount.setText("赞同 " + data.getAgreeCount());
                noCount.setText("反对 " + data.getOpposeCount());
                break;
            case 1:
                yesCount.setText("已赞同");
                noLayout.setVisibility(View.GONE);
                mIsFabulous = false;
                break;
            case 2:
                noCount.setText("已反对");
                yesLayout.setVisibility(View.GONE);
                mIsStep = false;
                break;
        }
        // An empty photo list leaves the grid and mPhotoList as they were. Otherwise the list is
        // replaced rather than appended, e.g. 3 photos, then a reload with 2, leaves 2.
        if (!DataUtils.isEmpty(data.getQafList())) {
            initPhoto(data.getQafList());
            if (!DataUtils.isEmpty(mPhotoList)) {
                mPhotoList.clear();
            }
            mPhotoList.addAll(data.getQafList());
        }
    }

    private AnswerDetailsPhotoAdapter mAnswerPhotoAdapter;

    /**
     * A new adapter is built on each call and set on the grid, replacing the one from an earlier
     * load.
     */
    private void initPhoto(List<UploadPhoto> data) {
        if (DataUtils.isEmpty(data)) {
            return;
        }
        mAnswerPhotoAdapter = new AnswerDetailsPhotoAdapter(this);
        mAnswerPhotoAdapter.setData(data);
        fileImageView.setAdapter(mAnswerPhotoAdapter);
    }


    /**
     * On success it posts RefreshEvent(true), which reaches onRefreshEvent and reloads the
     * details. A failure only shows the message.
     */
    private void addVote(int agreeOrOppose) {
        HttpLayer.getInstance().getLiveApi().addYesOrNo(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, String.valueOf(agreeOrOppose)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                if (!isCreate()) return;
                EventBusUtils.post(new RefreshEvent(true));
            }

            @Override
            public void onFailed(int error, String errorMesssage) {
                if (!isCreate()) return;
                showTip(errorMesssage);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(AnswerDetailsActivity.this);
            }
        }));
    }

    private void cancelVote(int agreeOrOppose) {
        // Same shape as addVote, but calls getYesOrNo with the same token, answer id and stance.
        HttpLayer.getInstance().getLiveApi().getYesOrNo(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, String.valueOf(agreeOrOppose)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                if (!isCreate()) return;
                EventBusUtils.post(new RefreshEvent(true));
            }

            @Override
            public void onFailed(int error, String errorMesssage) {
                if (!isCreate()) return;
                showTip(errorMesssage);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(AnswerDetailsActivity.this);
            }
        }));
    }


    /**
     * 删除回答
     */
    private void deleteMyAnswer() {
        // RefreshEvent(true) is posted before finish(), so screens listening for it reload.
        HttpLayer.getInstance().getLiveApi().deleteMyAnswer(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, String.valueOf(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                if (!isCreate()) return;
                EventBusUtils.post(new RefreshEvent(true));
                finish();
            }

            @Override
            public void onFailed(int error, String errorMesssage) {
                if (!isCreate()) return;
                showTip(errorMesssage);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(AnswerDetailsActivity.this);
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
     * As a sticky subscriber it also gets a RefreshEvent already stored when it registers.
     * Removing the event stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (!isCreate()) return;
        if (refreshEvent != null) {
            // 清除已缓存的粘性事件
            EventBusUtils.removeEvent(refreshEvent);
            // Only refresh == true triggers a reload; the event is removed in both cases.
            if (refreshEvent.isRefresh()) {
                getAnswerDetails();
            }
        }
    }
}
