/*
 * Drives the online exam home screen: a horizontal strip of exam categories with per-category
 * counts, and below it a paged, pull-to-refresh list of the latest exam papers. Tapping a paper
 * leads to one of four flows (start, continue, review, retake), and each flow ends by fetching
 * questions, posting a BaseExamEvent and opening BaseExaminationActivity. Exams that require face
 * recognition first go through FaceExamActivity, whose outcome returns as a sticky
 * FaceVerificationEvent. Shared fields such as mExamId, mExamPagerType, mIsFace and isStarExam
 * carry the tapped paper's details across these asynchronous steps. mIsFirst and mIsOnPause
 * coordinate reloading and event handling around onResume.
 */
package com.zalvivan.safetrain.ui.laws;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.bean.MessageRecordBean;
import com.zalvivan.safetrain.ui.Home.work.bean.ModelHomeEntrance;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.examination.event.BaseExamEvent;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.BaseExaminationBean;
import com.zalvivan.safetrain.ui.face.event.FaceRefreshEvent;
import com.zalvivan.safetrain.ui.face.view.FaceExamActivity;
import com.zalvivan.safetrain.ui.laws.adapter.BaseHorizontalColumnAdapter;
import com.zalvivan.safetrain.ui.laws.adapter.ExamPracticeListAdapter;
import com.zalvivan.safetrain.ui.laws.event.CodeExamEvent;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 在线考试首页
 */
public class ExamPracticeActivity extends BaseActivity {


    @BindView(R.id.AppBarLayout)
    AppBarLayout AppBarLayout;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.column_recyclerView)
    RecyclerView columnRecyclerView;
    @BindView(R.id.article_empty_layout)
    LinearLayout articleEmptyLayout;
    /**
     * Adapter for the horizontal category strip; it is created in setLinearLayout, and initData
     * only pushes counts into it once it exists.
     */
    private BaseHorizontalColumnAdapter baseColumnAdapter;
    private ExamPracticeListAdapter mBaseAdapter;
    /**
     * Category entries shown in the strip; initData rebuilds the whole list each time counts
     * arrive.
     */
    private List<ModelHomeEntrance> homeEntrances;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * Set to true just before leaving for another screen, so that onResume reloads the counts and
     * the first page of papers on return.
     */
    private boolean mIsFirst = false;
    /**
     * Whether the user has face recognition enabled in their profile (stored flag equal to 1); it
     * gates starFace versus showFaceDialog and can be switched on later by FaceRefreshEvent.
     */
    private boolean mIsOpen = false;
    /**
     * Passed to BaseExaminationActivity as "is_face"; taken from the tapped paper, and forced to
     * false for retakes and exam-code papers.
     */
    private boolean mIsFace = false;
    /**
     * True after a category tap until the next onResume; while true, onFaceVerificationEvent
     * ignores verification results.
     */
    private boolean mIsOnPause = false;
    private String mUserSn;
    /**
     * The tapped paper's type as a string; getBaseExam and getBaseExamHistory compare its parsed
     * value with 6, which is the same code this screen sends for the 知识竞赛 category.
     */
    private String mExamPagerType;
    private String mExamId;
    /**
     * Records whether the face flow began from "start" (true) or "continue" (false), so
     * onFaceVerificationEvent can request examType 0 or 1 afterwards.
     */
    private boolean isStarExam;

    @Override
    public void InitUI() {
        initTitle("在线考试",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333));
        titleName.setText("最新考试");
        // setLinearLayout must run before initData, because initData calls setData on the column
        // adapter only when it is non-null; with the opposite order the strip would stay empty
        // until counts arrive.
        setLinearLayout();
        // Fills the strip with zero counts; getExamCount later replaces them with server values.
        initData(null);

        mBaseAdapter = new ExamPracticeListAdapter(this);
        initRecyclerView(XRefreshView, mRecycleView, mBaseAdapter, true);
        initXRecyclerView();
        // Both values are read once from the saved login info; a user with face recognition stored
        // as 1 may go straight to face verification.
        mIsOpen = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getIsFace() == 1;
        mUserSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
    }

    private void initXRecyclerView() {
        AppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded; any scroll that collapses it
                // gives a negative offset, so pull-to-refresh is enabled only while the header is
                // fully visible.
                if (verticalOffset >= 0) {
                    XRefreshView.setEnabled(true);
                } else {
                    XRefreshView.setEnabled(false);
                }
            }
        });
        mBaseAdapter.setOnItemClickListener(new ExamPracticeListAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, BaseExaminationBean baseExaminationBean) {
                // Each handler proceeds only when ClickUtil.isFastClickTwo() returns true, which
                // keeps repeated taps from firing duplicate requests.
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                mExamPagerType = String.valueOf(baseExaminationBean.getType());
                mIsFace = baseExaminationBean.getIsFace() == 1;
                mExamId = baseExaminationBean.getId();

                // Remembered so that, after face verification, onFaceVerificationEvent requests
                // the paper with examType 0 (new attempt) rather than 1.
                isStarExam = true;

                // Face-required papers go through starExam first; others fetch the questions at
                // once with examType 0.
                if (baseExaminationBean.getIsFace() == 1) {//开启了人脸
                    starExam();
                } else {
                    getBaseExam(mExamId, 0);
                }
            }

            @Override
            public void onContinueExam(int position, BaseExaminationBean baseExaminationBean) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                mExamPagerType = String.valueOf(baseExaminationBean.getType());
                mIsFace = baseExaminationBean.getIsFace() == 1;
                mExamId = baseExaminationBean.getId();

                // The continue flow mirrors onStartExam but uses examType 1, both here and after
                // face verification.
                isStarExam = false;

                if (baseExaminationBean.getIsFace() == 1) {//开启了人脸
                    starExam();
                } else {
                    getBaseExam(mExamId, 1);
                }
            }

            @Override
            public void onReview(int position, BaseExaminationBean baseExaminationBean) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                mExamPagerType = String.valueOf(baseExaminationBean.getType());
                mExamId = baseExaminationBean.getId();

                // Qualified values 0 and 1 open the answer history with examType 2; value 3 only
                // shows a "marking in progress" tip; any other value does nothing.
                if (baseExaminationBean.getExamPaperUser().getQualified() == 0 ||
                        baseExaminationBean.getExamPaperUser().getQualified() == 1) {
                    getBaseExamHistory(baseExaminationBean.getId(), 2);
                } else if (baseExaminationBean.getExamPaperUser().getQualified() == 3) {//阅卷中
                    showTip("阅卷中，请耐心等待");
                }

            }

            @Override
            public void onRetake(int position, BaseExaminationBean baseExaminationBean) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                mExamPagerType = String.valueOf(baseExaminationBean.getType());
                mExamId = baseExaminationBean.getId();
                // Retakes open the exam without face verification, so "is_face" will be false for
                // this flow.
                mIsFace = false;
                showRetakeDialog(baseExaminationBean.getCount());
            }
        });

        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and clears the list in the success
                // callback; load-more advances mPageNum and appends.
                mPageNum = 1;
                getExaminationList(mPageNum, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mPageNum++;
                getExaminationList(mPageNum, false);
            }
        });
    }

    /**
     * Confirms a retake and reports remaining attempts as 3 minus count, e.g. count 1 shows
     * "还有2次重新考试机会"; on OK it dismisses and calls getCodeReExam with examType 0.
     */
    public void showRetakeDialog(int count) {
        ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
        exitConfirmDialogFragment.setCancelable(false);
        exitConfirmDialogFragment.setMessage("还有" + (3 - count) + "次重新考试机会，重考将清除原答题记录");
        exitConfirmDialogFragment.setOkMessage("确定");
        exitConfirmDialogFragment.setCancelMessage("取消");
        // The fragment was created just above, so in practice the else branch runs: listeners are
        // attached and the dialog is shown.
        if (exitConfirmDialogFragment.isAdded()) {
            exitConfirmDialogFragment.dismiss();
        } else {
            exitConfirmDialogFragment.setPositiveClickListener(() -> {
                exitConfirmDialogFragment.dismiss();
                getCodeReExam(mExamId, 0);
            });
            exitConfirmDialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    exitConfirmDialogFragment.dismiss();
                }
            });
            exitConfirmDialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        }
    }

    /**
     * Face-required exams reach this point; with face recognition enabled the user goes to
     * verification, otherwise a dialog tells them to enable it on the 我的 page.
     */
    private void starExam() {
        if (mIsOpen) {//如果开启了人脸识别功能
            starFace();
        } else {//提示开启人脸识别功能
            showFaceDialog();
        }
    }


    /**
     * 水平显示
     */
    private void setLinearLayout() {
        LinearLayoutManager newLayoutManager = new LinearLayoutManager(ExamPracticeActivity.this);
        newLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        columnRecyclerView.setLayoutManager(newLayoutManager);
        baseColumnAdapter = new BaseHorizontalColumnAdapter(ExamPracticeActivity.this);
        baseColumnAdapter.setOnItemClickListen(new BaseHorizontalColumnAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, String name) {
                // Marks the screen as leaving before onResume runs again, so a
                // FaceVerificationEvent delivered meanwhile is ignored.
                mIsOnPause = true;
                // Maps each category label to the exam type code sent to the category list screen;
                // a label not listed here does nothing.
                switch (name) {
                    case "模拟考试":
                        jumpActivityExamination("模拟考试", "4");
                        break;
                    case "月度考试":
                        jumpActivityExamination("月度考试", "1");
                        break;
                    case "专项考试":
                        jumpActivityExamination("专项考试", "3");
                        break;
                    case "资格考试":
                        jumpActivityExamination("资格考试", "2");
                        break;
                    case "知识竞赛":
                        jumpActivityExamination("知识竞赛", "6");
                        break;
                }
            }
        });
        columnRecyclerView.setAdapter(baseColumnAdapter);
    }

    /**
     * 跳转分类考试列表
     */
    private void jumpActivityExamination(String name, String examType) {
        // Ensures the counts and latest papers are reloaded when the user returns from the
        // category list.
        mIsFirst = true;
        Bundle bundle = new Bundle();
        bundle.putString("examPagerType", examType);
        bundle.putString("name", name);
        jumpActivity(BaseExaminationListActivity.class, bundle, false);
    }

    /**
     * 初始化数据
     */
    private void initData(MessageRecordBean entity) {
        // Each count falls back to 0 when entity is null, as during initial setup; the 模拟考试 entry
        // always shows 0 because no count field is read for it.
        homeEntrances = new ArrayList<>();
        homeEntrances.add(new ModelHomeEntrance("月度考试", R.mipmap.ic_exam_month,
                entity == null ? 0 : entity.getMonthlyExamination()));
        homeEntrances.add(new ModelHomeEntrance("专项考试", R.mipmap.ic_exam_special,
                entity == null ? 0 : entity.getSpecialExamination()));
        homeEntrances.add(new ModelHomeEntrance("资格考试", R.mipmap.ic_exam_qualifications,
                entity == null ? 0 : entity.getQualificationExamination()));
        homeEntrances.add(new ModelHomeEntrance("知识竞赛", R.mipmap.ic_exam_knowledge,
                entity == null ? 0 : entity.getKnowledgeExamination()));
        homeEntrances.add(new ModelHomeEntrance("模拟考试", R.mipmap.ic_exam_mock, 0));
        if (baseColumnAdapter != null)
            baseColumnAdapter.setData(homeEntrances);
    }

    /**
     * 获取各类考试数量
     */
    private void getExamCount() {
        // Fetches the per-category counts with the saved token; results arrive on the main thread,
        // where initData rebuilds the strip.
        HttpLayer.getInstance().getHomeApi().getExamCountApp(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MessageRecordBean>() {
                    @Override
                    public void onSucccess(MessageRecordBean bean, String message) {
                        // Every callback in this class first checks isCreate() and stops if it is
                        // false, so a late network response makes no UI changes.
                        if (!isCreate()) return;
                        initData(bean);
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        // onNextError shows the message and then calls LoginTask.ExitLogin; all
                        // callbacks in this class share this pattern, except getCodeExam, which
                        // skips the tip.
                        LoginTask.ExitLogin(ExamPracticeActivity.this);
                    }
                }));
    }

    /**
     * 获取最新试卷列表
     */
    private void getExaminationList(int pageNum, boolean isRefresh) {
        // Requests one page of papers: "current" is the page number, "size" is 10 (sent as a
        // string), and "questionCreateType" is 0.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", pageNum);
        params.put("size", String.valueOf(10));
        params.put("questionCreateType", 0);
        HttpLayer.getInstance().getSelfTestApi().getExamAllPaperList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BaseExaminationBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<BaseExaminationBean> lists, String message) {
                        if (!isCreate()) return;
                        // Any successful response, including an empty page, shows the list again
                        // in place of the empty layout.
                        hideEmptyView();
                        XRefreshView.stopRefresh();
                        // On refresh the "load complete" state is reset and old items are cleared
                        // before the new page is added; on load-more the page is appended to what
                        // is already there.
                        if (isRefresh) {
                            XRefreshView.setLoadComplete(false);
                            mBaseAdapter.clear();
                        }
                        mBaseAdapter.setBaseExaminationList(lists);
                        // Paging ends once the adapter holds totalCount items; e.g. with 23
                        // papers, pages of 10, 10 and 3 give 23 after page 3, so loading is marked
                        // complete.
                        if (mBaseAdapter.getAdapterItemCount() == totalCount) {
                            XRefreshView.setLoadComplete(true);
                        } else {
                            XRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        XRefreshView.stopRefresh();
                        XRefreshView.stopLoadMore();
                        // A failure stops both refresh indicators and swaps the list for the empty
                        // layout, whether it was a refresh or a load-more.
                        showEmptyView();
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(ExamPracticeActivity.this);
                    }
                }));
    }

    private void showEmptyView() {
        XRefreshView.setVisibility(View.GONE);
        articleEmptyLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        XRefreshView.setVisibility(View.VISIBLE);
        articleEmptyLayout.setVisibility(View.GONE);
    }


    /**
     * 重新考试
     */
    private void getCodeReExam(String id, int examType) {
        // Requests a fresh attempt for a paper the user is retaking; on a non-empty result it
        // posts a BaseExamEvent with both flags false and opens the exam screen.
        HttpLayer.getInstance().getSelfTestApi().getCodeReExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> list, String message) {
                        if (!isCreate()) return;
                        // An empty or null question list gives no feedback and no navigation; an
                        // empty id also stops here after the request.
                        if (list != null && list.size() > 0) {
                            if (DataUtils.isEmpty(id)) return;
                            EventBusUtils.post(new BaseExamEvent(list, examType, id, false, false));
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(ExamPracticeActivity.this);
                    }
                }));
    }

    /**
     * 获取试卷
     */
    private void getBaseExam(String id, int examType) {
        // Loads the questions for a start (examType 0) or continue (examType 1); the last event
        // flag is true when the stored paper type parses to 6.
        HttpLayer.getInstance().getSelfTestApi().getBaseExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> list, String message) {
                        if (!isCreate()) return;
                        if (list != null && list.size() > 0) {
                            if (DataUtils.isEmpty(id)) return;
                            // The event is posted before the jump, and mExamPagerType is read at
                            // response time, so it reflects the most recently tapped paper.
                            BaseExamEvent baseExamEvent = new BaseExamEvent(list, examType, id, false, DataUtils.paseInt(mExamPagerType) == 6);
                            EventBusUtils.post(baseExamEvent);
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(ExamPracticeActivity.this);
                    }
                }));
    }

    /**
     * 获取试卷历史
     */
    private void getBaseExamHistory(String id, int examType) {
        // Loads the user's answered paper for review, identified by paper id and the stored user
        // number, and opens BaseExaminationActivity without an "is_face" extra.
        HttpLayer.getInstance().getSelfTestApi().getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id, mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> list, String message) {
                        if (!isCreate()) return;
                        if (list != null && list.size() > 0) {
                            if (DataUtils.isEmpty(id)) return;
                            BaseExamEvent baseExamEvent = new BaseExamEvent(list, examType, id, false, DataUtils.paseInt(mExamPagerType) == 6);
                            EventBusUtils.post(baseExamEvent);
                            jumpActivity(BaseExaminationActivity.class, false);
                            // Set after the jump, so the list and counts still reload on return,
                            // since onResume runs later.
                            mIsFirst = true;
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(ExamPracticeActivity.this);
                    }
                }));
    }

    /**
     * 跳转试卷
     */
    private void jumpExaminationActivity() {
        // Takes mIsFace from whichever flow last set it: the tapped paper for start/continue,
        // false for retake and exam-code papers.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_face", mIsFace);
        jumpActivity(BaseExaminationActivity.class, bundle, false);
        mIsFirst = true;
    }

    public void showFaceDialog() {
        ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
        exitConfirmDialogFragment.setCancelable(false);
        // Only informs the user; both buttons just dismiss the dialog, so no exam starts from
        // here.
        exitConfirmDialogFragment.setMessage("您未开启人脸识别，开启后才能进行考试，请在【我的】页面开启！");
        if (exitConfirmDialogFragment.isAdded()) {
            exitConfirmDialogFragment.dismiss();
        } else {
            exitConfirmDialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    exitConfirmDialogFragment.dismiss();
                }
            });
            exitConfirmDialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    exitConfirmDialogFragment.dismiss();
                }
            });
            exitConfirmDialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        }
    }

    /**
     * Sticky events are removed right after delivery so they are not handled again the next time
     * this activity registers with the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFaceRefreshEvent(FaceRefreshEvent event) {
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        // Only a positive refresh turns face recognition on for this screen; nothing here turns it
        // off.
        if (event.isRefresh()) {
            mIsOpen = true;
        }
    }

    private void starFace() {
        Bundle bundle = new Bundle();
        // Always sends isStarExam true, whether the flow began from start or continue; that
        // difference is kept in this activity's isStarExam field.
        bundle.putBoolean("isStarExam", true);
        jumpActivity(FaceExamActivity.class, bundle, false);
    }

    /**
     * Receives the face verification outcome and, when it succeeded, fetches the questions for the
     * paper remembered in mExamId.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFaceVerificationEvent(FaceVerificationEvent event) {
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        // Skipped while the user has left via a category tap; the event has already been removed,
        // so it will not come back.
        if (mIsOnPause) return;
        if (event.isRefresh()) {
            if (isStarExam) {
                getBaseExam(mExamId, 0);
            } else {
                getBaseExam(mExamId, 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume so later face verification results are handled again.
        mIsOnPause = false;
        // The first load is done by BindView; this reloads only after this screen has sent the
        // user elsewhere.
        if (mIsFirst) {
            getExamCount();
            mPageNum = 1;
            getExaminationList(mPageNum, true);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_exam_home;
    }

    @Override
    public void BindView() {
        // Initial load: first page of papers as a refresh, then the category counts.
        mPageNum = 1;
        getExaminationList(mPageNum, true);
        getExamCount();
    }

    @Override
    public void SystemStatus() {
        // Gives the status bar a white background to match the white title bar set in InitUI.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        titleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void toBack() {
        finish();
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
     * Handles an exam code entered elsewhere: the sticky event is consumed and, if it carries an
     * id, the matching paper is fetched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCodeExamEvent(CodeExamEvent event) {
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        if (!DataUtils.isEmpty(event.getId())) {
            getCodeExam(event.getId());
        }
    }

    /**
     * 获取考试码对应的试卷
     */
    private void getCodeExam(String id) {
        // Fetches the paper for the exam code and opens it without face verification, using
        // examType 0 and both event flags false.
        HttpLayer.getInstance().getSelfTestApi().getCodeExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> list, String message) {
                        if (!isCreate()) return;
                        if (list != null && list.size() > 0) {
                            if (DataUtils.isEmpty(id)) return;
                            mIsFace = false;
                            BaseExamEvent baseExamEvent = new BaseExamEvent(list, 0, id, false, false);
                            EventBusUtils.post(baseExamEvent);
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        if (!isCreate()) return;
                        ToolUtil.showTip(ExamPracticeActivity.this, err);
                        // A failed code lookup shows the error and closes this screen, unlike the
                        // other requests, which keep the screen open.
                        finish();
                    }

                    @Override
                    public void onNextError(int code, String err) {
                        if (!isCreate()) return;
                        // This handler goes straight to LoginTask.ExitLogin without showing the
                        // error text first.
                        LoginTask.ExitLogin(ExamPracticeActivity.this);
                    }
                }));
    }

}
