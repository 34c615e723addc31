/*
 * Shows a paged, pull-to-refresh list of exams of one paper type and starts, resumes, reviews or
 * retakes an exam from it. The paper type, title and special type come from the launching Intent,
 * and a data Uri can override the first two. Each list request sends the page number kept in
 * mPageNum, and its callbacks either refill or extend the adapter. Item clicks store the chosen
 * exam id and a face flag in fields, optionally pass through face verification, then fetch
 * questions, post them as a BaseExamEvent and open BaseExaminationActivity. The mIsFirst flag
 * decides whether onResume reloads page 1 after another screen closes.
 */
package com.zalvivan.safetrain.ui.examination;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.view.CustomExamHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewGreyFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.adapter.BaseExaminationListAdapter;
import com.zalvivan.safetrain.ui.examination.event.BaseExamEvent;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.examination.mock.MockTextGenerateActivity;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.BaseExaminationBean;
import com.zalvivan.safetrain.ui.face.event.FaceRefreshEvent;
import com.zalvivan.safetrain.ui.face.view.FaceExamActivity;
import com.zalvivan.safetrain.ui.human.HumanMockTextActivity;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseExaminationListActivity extends BaseActivity {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.mSearchButton)
    RelativeLayout mSearchButton;
    @BindView(R.id.mAddButton)
    ImageButton mAddButton;

    /**
     * Receives item actions through its OnItemClickListener and is cleared only when a first-page
     * load succeeds.
     */
    private BaseExaminationListAdapter mBaseAdapter;
    /**
     * Holds whether the previous list request failed; it is passed to recycleViewShow on the next
     * failure and reset by any success.
     */
    private boolean mIsFistError = false;
    /**
     * When true, onResume reloads page 1; the search click and jumpExaminationActivity set it, and
     * opening a review clears it.
     */
    private boolean mIsFirst = false;
    private String mExamPagerType;
    private String mName;
    private String mSpecialType;
    /**
     * Whether the user has face recognition switched on; it gates starExam and can later be turned
     * on by a FaceRefreshEvent.
     */
    private boolean mIsOpen = false;
    /**
     * Face flag of the exam last clicked, sent to BaseExaminationActivity as "is_face".
     */
    private boolean mIsFace = false;
    /**
     * Id of the exam last clicked, kept so onFaceVerificationEvent can fetch that exam after face
     * verification returns.
     */
    private String mExamId;
    /**
     * True for a start and false for a continue or retake; after face verification it picks isExam
     * 0 or 1.
     */
    private boolean isStarExam;
    private String mUserSn;
    private boolean mIsHuman;

    @Override
    public void InitUI() {
        setLineLayout();
        // The user's isFace value must equal exactly 1 for face recognition to count as on; any
        // other value leaves it off.
        mIsOpen = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getIsFace() == 1;
    }

    @Override
    public void BindView() {
        if (getIntent() != null) {
            mExamPagerType = getIntent().getStringExtra("examPagerType");
            mName = getIntent().getStringExtra("name");
            mSpecialType = getIntent().getStringExtra("type");
            mIsHuman = getIntent().getBooleanExtra("isHuman",false);
            Uri uri = getIntent().getData();
            if (uri != null) {
                // Query parameters from the data Uri replace the name and paper type taken from
                // the extras, but the special type and isHuman keep their extra values.
                mName = uri.getQueryParameter("name");
                mExamPagerType = uri.getQueryParameter("examPagerType");
            }
            initTitle(mName, getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));
            // Only paper type "4" shows the add button, whose handler opens a mock-test screen.
            if ("4".equalsIgnoreCase(mExamPagerType)) {
                mAddButton.setVisibility(View.VISIBLE);
            }
            // The first load runs only when an Intent is present and uses the inherited mPageNum
            // as a refresh, so the adapter is cleared on success.
            getExaminationList(mPageNum, mExamPagerType, true);
        }
        // Stored for getBaseExamHistory, which sends it with the exam id.
        mUserSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("examPagerType", mExamPagerType);
                bundle.putString("type", mSpecialType);
                jumpActivity(SearchExaminationListActivity.class, bundle, false);
                // Setting the flag makes the list reload page 1 when this screen resumes after the
                // search screen.
                mIsFirst = true;
            }
        });
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isHuman extra decides which mock-test screen opens, and only the human one
                // receives the special type.
                if (mIsHuman) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type",mSpecialType);
                    jumpActivity(HumanMockTextActivity.class,bundle,false);
                }else {
                    jumpActivity(MockTextGenerateActivity.class, false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when a search, exam start, continue or retake has set mIsFirst, so
        // returning from a review does not reload.
        if (mIsFirst) {
            mPageNum = 1;
            getExaminationList(mPageNum, mExamPagerType, true);
        }
    }


    @Override
    public void toBack() {
        toBackfiring();
    }

    private void setLineLayout() {
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayout);
        mBaseAdapter = new BaseExaminationListAdapter(this);
        mBaseAdapter.setOnItemClickListener(new BaseExaminationListAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, BaseExaminationBean mxExaminationBean) {
                // The click is dropped whenever ClickUtil.isFastClickTwo returns false.
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                mIsFace = mxExaminationBean.getIsFace() == 1;
                mExamId = mxExaminationBean.getId();
                isStarExam = true;
                // Paper type "4" skips the face check. Other types go through starExam only when
                // the exam's isFace is 1. A start passes isExam 0 to getBaseExam.
                if ("4".equalsIgnoreCase(mExamPagerType)) {
                    getBaseExam(mxExaminationBean.getId(), 0);
                } else {
                    if (mxExaminationBean.getIsFace() == 1) {
                        starExam();
                    } else {
                        getBaseExam(mxExaminationBean.getId(), 0);
                    }
                }
            }

            @Override
            public void onContinueExam(int position, BaseExaminationBean mxExaminationBean) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                mIsFace = mxExaminationBean.getIsFace() == 1;
                mExamId = mxExaminationBean.getId();
                isStarExam = false;
                // Same routing as a start, but isExam is 1 and isStarExam is false, so a
                // face-verified return also fetches with isExam 1.
                if ("4".equalsIgnoreCase(mExamPagerType)) {
                    getBaseExam(mxExaminationBean.getId(), 1);
                } else {
                    if (mxExaminationBean.getIsFace() == 1) {
                        starExam();
                    } else {
                        getBaseExam(mxExaminationBean.getId(), 1);
                    }
                }
            }

            @Override
            public void onReview(int position, BaseExaminationBean mxExaminationBean) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                mExamId = mxExaminationBean.getId();
                // A qualified value of 0 or 1 loads the answer history with isExam 2, a value of 3
                // only shows a tip, and any other value does nothing.
                if (mxExaminationBean.getExamPaperUser().getQualified() == 0
                        || mxExaminationBean.getExamPaperUser().getQualified() == 1) {
                    getBaseExamHistory(mxExaminationBean.getId(), 2);
                } else if (mxExaminationBean.getExamPaperUser().getQualified() == 3) {
                    showTip("阅卷中，请耐心等待");
                }
            }

            @Override
            public void onRetake(int position, BaseExaminationBean mxExaminationBean) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                // A retake never goes through face verification, and mIsFace is false for the exam
                // screen it opens.
                mIsFace = false;
                mExamId = mxExaminationBean.getId();
                isStarExam = false;
                showRetakeDialog(mxExaminationBean.getId(), mxExaminationBean.getCount());
            }
        });
        // Stable ids let the RecyclerView match rows by id across data changes; this must be set
        // before the adapter is attached.
        mBaseAdapter.setHasStableIds(true);
        mRecycleView.setAdapter(mBaseAdapter);

        initXRefreshView();

        // A pull resets to page 1 as a refresh. Load-more requests the next page without clearing.
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getExaminationList(mPageNum, mExamPagerType, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number advances before the delayed request. A failed load-more
                // moves mPageNum back so the same page is requested again.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getExaminationList(mPageNum, mExamPagerType, false);
                    }
                }, 1000);
            }
        });

    }

    /**
     * The remaining chances are shown as 3 minus count, so count 1 gives 2 retakes left.
     * Confirming dismisses the dialog and requests a fresh paper with isExam 0, while cancel only
     * dismisses.
     */
    public void showRetakeDialog(String id, int count) {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("还有" + (3 - count) + "次重新考试机会，重考将清除原答题记录");
        dialogFragment.setOkMessage("确定");
        dialogFragment.setCancelMessage("取消");

        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }

        dialogFragment.setPositiveClickListener(() -> {
            dialogFragment.dismiss();
            getCodeReExam(id, 0);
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
     * With face recognition on, it opens FaceExamActivity, and the outcome arrives later as a
     * FaceVerificationEvent; otherwise it only shows the dialog asking the user to turn face
     * recognition on.
     */
    private void starExam() {
        if (mIsOpen) {
            starFace();
        } else {
            showFaceDialog();
        }
    }

    private void initXRefreshView() {
        // Lets horizontal drags pass to children instead of being taken by the pull gesture.
        XRefreshView.setMoveForHorizontal(true);//滑动冲突
        CustomExamHeader header = new CustomExamHeader(this);
        XRefreshView.setCustomHeaderView(header);
        XRefreshView.setPinnedTime(800);
        XRefreshView.setHeadMoveLargestDistence(100);

        mBaseAdapter.setCustomLoadMoreView(new XRefreshViewGreyFooter(this));
    }


    /**
     * Requests one page of 20 exams filtered by paper type and special type, with
     * questionCreateType 0. isRefresh decides whether a success clears the list first and whether
     * a failure rolls the page number back.
     */
    private void getExaminationList(int current, String examPagerType, boolean isRefresh) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", current);
        map.put("size", String.valueOf(20));
        map.put("examPaperType", examPagerType);
        map.put("specialType",mSpecialType);
        map.put("questionCreateType", 0);
        HttpLayer.getInstance().getSelfTestApi().getExamPaperList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BaseExaminationBean>>() {
                    @Override
                    public void onSucccess(int total, List<BaseExaminationBean> mexaminationBeans, String msg) {
                        // Each callback returns early once isCreate() is false, so a reply that
                        // arrives after the screen is gone touches no views.
                        if (!isCreate()) return;
                        stopRefresh();
                        if (isRefresh) {
                            // A refresh re-enables load-more before clearing, since an earlier
                            // load may have marked the list complete.
                            XRefreshView.setLoadComplete(false);
                            mBaseAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total, mexaminationBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        if (!isRefresh) {
                            // Only a load-more rolls back, so page 3 failing sets mPageNum to 2
                            // and the next load-more asks for page 3 again.
                            mPageNum = current - 1;
                        }
                        showTip(msg);
                        stopRefresh();
                        // The previous error state is passed first and then set, so the first
                        // failure and later ones reach recycleViewShow with different flags.
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        // This error path shows the message and then logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(BaseExaminationListActivity.this);
                    }
                }));

    }

    /**
     * Fetches a new paper for a retake of exam id. isExam is passed into the event, and both of
     * the event's trailing flags are false.
     */
    private void getCodeReExam(String id, int isExam) {
        HttpLayer.getInstance().getSelfTestApi().getCodeReExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> mBaseExamBeans, String msg) {
                        if (!isCreate()) return;
                        // An empty or null list, or an empty id, neither posts an event nor opens
                        // the exam screen.
                        if (mBaseExamBeans != null && mBaseExamBeans.size() > 0) {
                            if (DataUtils.isEmpty(id)) return;
                            EventBusUtils.post(new BaseExamEvent(mBaseExamBeans, isExam, id,false,false));
                            jumpExaminationActivity(id);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationListActivity.this);
                    }
                }));
    }

    private void getBaseExam(String baseId, int isExam) {
        HttpLayer.getInstance().getSelfTestApi().getBaseExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                baseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> mBaseExamBeans, String msg) {
                        if (!isCreate()) return;
                        if (mBaseExamBeans != null && mBaseExamBeans.size() > 0) {
                            if (DataUtils.isEmpty(baseId)) return;
                            // The two flags are true when the paper type is the string "4" and
                            // when it parses to 6, in that order.
                            EventBusUtils.post(new BaseExamEvent(mBaseExamBeans, isExam, baseId,
                                    "4".equals(mExamPagerType), DataUtils.paseInt(mExamPagerType) == 6));
                            jumpExaminationActivity(baseId);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationListActivity.this);
                    }
                }));
    }


    /**
     * Fetches the user's past answers for review, sending mUserSn with the exam id.
     */
    private void getBaseExamHistory(String baseId, int isExam) {
        HttpLayer.getInstance().getSelfTestApi().getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                baseId, mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> mBaseExamBeans, String msg) {
                        if (!isCreate()) return;
                        if (mBaseExamBeans != null && mBaseExamBeans.size() > 0) {
                            if (DataUtils.isEmpty(baseId)) return;
                            EventBusUtils.post(new BaseExamEvent(mBaseExamBeans, isExam, baseId,
                                    "4".equals(mExamPagerType), DataUtils.paseInt(mExamPagerType) == 6));
                            // Opens the exam screen without an id bundle and clears mIsFirst, so
                            // the list keeps its page when the user returns.
                            jumpActivity(BaseExaminationActivity.class, false);
                            mIsFirst = false;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationListActivity.this);
                    }
                }));
    }


    private void jumpExaminationActivity(String id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_face", mIsFace);
        bundle.putString("examId", id);
        jumpActivity(BaseExaminationActivity.class, bundle, false);
        // Marks the list for a page-1 reload on return, since an exam attempt can change the row's
        // state.
        mIsFirst = true;
    }

    private void stopRefresh() {
        // The refresh indicator is stopped only when the view exists and isStopLoadMore() returns
        // false.
        if (XRefreshView != null && !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopRefresh();
        }
    }

    /**
     * Hides the empty view and hands the page to the adapter, which is told whether the paper type
     * parses to 6. Load-more ends once the adapter count equals total. For example, with total 45,
     * 40 items keep load-more open, and 45 marks it complete.
     */
    private void setValue(int total, List<BaseExaminationBean> mexaminationBeans) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mBaseAdapter.setExamType(DataUtils.paseInt(mExamPagerType) == 6);
        mBaseAdapter.setBaseExaminationList(mexaminationBeans);
        if (mBaseAdapter.getAdapterItemCount() == total) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }


    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_monthly_examination;
    }

    /**
     * Sticky delivery on the main thread lets an event posted while this screen was paused arrive
     * when it registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onRefreshEvent(RefreshEvent event) {
        if (!isCreate()) {
            return;
        }
        if (event == null) {
            return;
        }
        // Removing the sticky event stops it being delivered again on the next registration.
        EventBusUtils.removeEvent(event);
        // A list reload happens only when isRefresh() is false.
        if (!event.isRefresh()) {
            mPageNum = 1;
            getExaminationList(mPageNum, mExamPagerType, true);
        }
    }

    public void showFaceDialog() {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("您未开启人脸识别，开启后才能进行考试，请在【我的】页面开启！");
        // The fragment was just created, so this check runs before show and both buttons only
        // dismiss the dialog.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onFaceRefreshEvent(FaceRefreshEvent event) {
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // This can switch face recognition on but never off, and the setting is reread only in
        // InitUI.
        if (event.isRefresh()) {
            mIsOpen = true;
        }
    }

    private void starFace() {
        Bundle bundle = new Bundle();
        // The flag is always true here, even when the user clicked continue; start or continue is
        // resolved from isStarExam on return.
        bundle.putBoolean("isStarExam", true);
        jumpActivity(FaceExamActivity.class, bundle, false);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onFaceVerificationEvent(FaceVerificationEvent event) {
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // On a successful verification, it fetches the exam whose id was stored at click time,
        // with isExam 0 for a start and 1 for a continue.
        if (event.isRefresh()) {
            if (isStarExam) {
                getBaseExam(mExamId, 0);
            } else {
                getBaseExam(mExamId, 1);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back routes through the same toBackfiring call as the title's back action.
        toBackfiring();
    }
}
