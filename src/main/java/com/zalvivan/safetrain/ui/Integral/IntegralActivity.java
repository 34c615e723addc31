/*
 * Shows the user's points screen. On every resume it fetches point data: with the session token
 * and unit/user numbers when logged in, or from a default endpoint when not. It then fills the
 * month, quarter, year and day totals and fills one RecyclerView. When the response has a
 * non-empty new rule list, the list shows tappable menu entries. Otherwise it shows record rows
 * whose titles and descriptions are built from rule key/value pairs, and those pairs also feed a
 * description list and a summed daily total that the description and detail screens later receive.
 * Click handlers check login state, then open screens, post tab-switch events, or fetch daily-test
 * or challenge questions before navigating.
 */
package com.zalvivan.safetrain.ui.Integral;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateTabEvent;
import com.zalvivan.safetrain.ui.Integral.adapter.IntegralMenuAdapter;
import com.zalvivan.safetrain.ui.Integral.adapter.IntegralRecordAdapter;
import com.zalvivan.safetrain.ui.Integral.bean.IntegralBean;
import com.zalvivan.safetrain.ui.Integral.bean.IntegrationRule;
import com.zalvivan.safetrain.ui.challenge.event.ChallengeQuestionEvent;
import com.zalvivan.safetrain.ui.challenge.model.ChallengeQuestionModel;
import com.zalvivan.safetrain.ui.challenge.view.ChallengeAnsweringQuestionsActivity;
import com.zalvivan.safetrain.ui.dailtest.DailyTestActivity;
import com.zalvivan.safetrain.ui.knowledge.KnowledgeBaseActivity;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 作用：积分页面
 */
public class IntegralActivity extends BaseActivity {

    /**
     * Tapping this view opens the rule description screen with mDescribeList; setIntegralRule
     * hides it whenever the menu list is shown and shows it for the record list.
     */
    @BindView(R.id.integral_description)
    BoldFontTextView mIntegralDescriptionView;
    @BindView(R.id.monthly_integral)
    BoldFontTextView mMonthlyIntegralView;
    @BindView(R.id.quarter_integral)
    BoldFontTextView mQuarterIntegralView;
    @BindView(R.id.annual_integral)
    BoldFontTextView mAnnualIntegralView;
    @BindView(R.id.internal_number)
    RegularFontTextView mInternalNumberView;
    @BindView(R.id.internal_recyclerView)
    RecyclerView mInternalRecyclerView;    //积分列表
    @BindView(R.id.integral_subsidiary)
    LinearLayout mIntegralSubsidiaryView;
    @BindView(R.id.check_ranking)
    LinearLayout mCheckRankingView;

    /**
     * Adapter for the old-style record rows; its items are the user's records, filtered by
     * getIntegrationUserRecordList and annotated by getList.
     */
    private IntegralRecordAdapter mIntegralRecordAdapter;
    /**
     * Rule description entries, each a map with "title" and "content" strings, in the order the
     * rules arrive; null until setDescribeList first runs, and passed as a Serializable to the
     * description screen.
     */
    private List<HashMap<String, Object>> mDescribeList;

    /**
     * These eight strings hold raw paramValue text from the matching rule keys; they start empty
     * and setDescribeList never clears them, so a key missing from a later response keeps its
     * earlier value.
     */
    private String articleNumberTop = "";//每日阅读文章条数上限
    private String videoNumberTop = "";//每日观看视频个数上限
    private String articleScoreTop = "";//每日学习文章得分上限
    private String videoScoreTop = "";//每日学习视频得分上限
    private String examNumberTop = "";//每日考试题量上限
    private String examScoreNumber = "";//每日考试做对一道题得分
    private String knowledgeNumberTop = "";//每日知识库阅读上限
    private String challengeNumberTop = "";//每日挑战答题上限

    /**
     * Daily test cap: the question count times the points per right answer, both read through
     * DataUtils.paseInt, recomputed in setDescribeList.
     */
    private int examScoreTop;
    /**
     * Sent as "total_score" to the detail screen. It is set from getDayScoreLimit() for the menu
     * layout, summed in setDescribeList for the record layout, and left unchanged when neither
     * runs.
     */
    private int mTotalScore = 0;  //积分规则总分
    private int mArticleScore = 0;  //文章的总得分
    private int mVideoScore = 0;    //视频的总得分
    private IntegralMenuAdapter mIntegralMenuAdapter;

    @Override
    public void InitUI() {
        // setListener calls methods on both adapters, so they must exist before it runs; they are
        // created once and reused across every response.
        mIntegralRecordAdapter = new IntegralRecordAdapter(this);
        mIntegralMenuAdapter = new IntegralMenuAdapter(this);

        initIntegralRecordAdapter();
    }

    /**
     * 作用：初始化积分列表
     */
    private void initIntegralRecordAdapter() {
        // Sets only layout and focus behaviour; no adapter is attached here because
        // setIntegralRule picks one of the two adapters on each response.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mInternalRecyclerView.setLayoutManager(mLinearLayoutManager);
        mInternalRecyclerView.setNestedScrollingEnabled(false);
        mInternalRecyclerView.setFocusable(true);
        mInternalRecyclerView.setFocusableInTouchMode(true);
        mInternalRecyclerView.requestFocus();
    }

    @Override
    public void SystemStatus() {
        // The first colour is fully transparent ARGB (alpha 00).
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void BindView() {

    }

    /**
     * Registers handlers for the two adapters and three header views; all of them pass through the
     * same fast-click and login gate first.
     */
    @Override
    public void setListener() {
        //activity 跳转
        mIntegralMenuAdapter.setOnItemClickListen(new IntegralMenuAdapter.OnItemClickListen() {
            @Override
            public void toDetail(String title, int type) {
                // The click goes on only when ClickUtil.isFastClick() returns true and the user is
                // logged in; otherwise either nothing happens or a login dialog is shown.
                if (!ClickUtil.isFastClick()) return;
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }

                // Menu type codes: 1 fetches daily test questions, 2 opens the knowledge base, 3
                // posts a switch to tab 1 carrying the item title, 11 fetches challenge questions;
                // any other type does nothing.
                if (type == 1) {
                    getDailyTestList();
                } else if (type == 2) {
                    jumpActivity(KnowledgeBaseActivity.class, false);
                } else if (type == 3) {
                    EventBusUtils.post(new UpdateTabEvent(1, title));
                } else if (type == 11) {
                    getChallengeQuestionList();
                }


            }
        });

        //积分记录点击跳转
        mIntegralRecordAdapter.setOnItemClickListen(new IntegralRecordAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, IntegralBean.IntegrationUserRecordsBean bean) {
                if (!ClickUtil.isFastClick()) return;
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }
                // Record type codes: 1 and 2 switch to tab 1, 3 and 4 switch to tab 2, 5 starts
                // the daily test fetch, 8 opens the knowledge base, 11 starts the challenge fetch;
                // other types are ignored.
                if (bean.getType() == 1) {
                    EventBusUtils.post(new UpdateTabEvent(1));
                } else if (bean.getType() == 2) {
                    EventBusUtils.post(new UpdateTabEvent(1));
                } else if (bean.getType() == 3) {
                    EventBusUtils.post(new UpdateTabEvent(2));
                } else if (bean.getType() == 4) {
                    EventBusUtils.post(new UpdateTabEvent(2));
                } else if (bean.getType() == 5) {
                    getDailyTestList();
                } else if (bean.getType() == 8) {
                    jumpActivity(KnowledgeBaseActivity.class, false);
                } else if (bean.getType() == 11) {
                    getChallengeQuestionList();
                }
            }
        });

        //跳转到 积分明细
        mIntegralSubsidiaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }
                Bundle bundle = new Bundle();
                // mTotalScore is whatever the most recent setIntegralRule or setDescribeList
                // computed; before any response arrives it is 0.
                bundle.putInt("total_score", mTotalScore);
                jumpActivity(IntegralDetailActivity.class, bundle, false);
            }
        });

        //跳转到排行榜页面
        mCheckRankingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }
                jumpActivity(RankActivity.class, false);
            }
        });
        //跳转到积分规则
        mIntegralDescriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }


                //对集合进行序列化
                Bundle bundle = new Bundle();
                // The cast works because the list is an ArrayList of HashMap, both Serializable;
                // if no old-style rule list has arrived yet, the value put here is null.
                bundle.putSerializable("list", (Serializable) mDescribeList);
                jumpActivity(IntegralDescriptionActivity.class, bundle, false);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the figures reload each time the screen
        // returns to the foreground; the login state picks which endpoint is called.
        if (SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
            getIntegrationUserRecord();
        } else {
            getDefaultIntegrationUserRecord();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_integral;
    }

    @Override
    public void toBack() {

    }

    //未登录时调用
    private void getDefaultIntegrationUserRecord() {
        // Same display path as getIntegrationUserRecord but with no token or user parameters; here
        // onNextError only checks isCreate() and shows nothing.
        HttpLayer.getInstance().getIntegralApi().
                getDefaultIntegrationUserRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<IntegralBean>() {
                    @Override
                    public void onSucccess(IntegralBean data, String code) {
                        // Each callback returns early when isCreate() is false, so no views are
                        // touched then.
                        if (!isCreate()) return;
                        //赋值
                        mMonthlyIntegralView.setText(data.getMonthTotalScore() + "");
                        mQuarterIntegralView.setText(data.getQuarterlyTotalScore() + "");
                        mAnnualIntegralView.setText(data.getYearTotalScore() + "");
                        mInternalNumberView.setText(data.getDateTotalScore() + "");
                        setIntegralRule(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        // A failed request only shows the message; no view is cleared, so figures
                        // from an earlier load stay on screen.
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                    }
                }));
    }

    /**
     * 接口：getIntegrationUserRecord
     * 参数：unitSn 单位编号，userSn 用户编号
     * 作用：获取当前用户的积分记录
     */
    private void getIntegrationUserRecord() {
        HashMap<String, Object> mMap = new HashMap<>();
        // Both numbers come from the stored user info; the token is passed separately as the first
        // argument of the request.
        mMap.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        mMap.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getIntegralApi().
                getIntegrationUserRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<IntegralBean>() {
                    @Override
                    public void onSucccess(IntegralBean data, String code) {
                        if (!isCreate()) return;
                        //赋值
                        mMonthlyIntegralView.setText(data.getMonthTotalScore() + "");
                        mQuarterIntegralView.setText(data.getQuarterlyTotalScore() + "");
                        mAnnualIntegralView.setText(data.getYearTotalScore() + "");
                        mInternalNumberView.setText(data.getDateTotalScore() + "");
                        setIntegralRule(data);

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin after showing
                        // the message.
                        if (!isCreate()) return;
                        showTip(message);
                        LoginTask.ExitLogin(IntegralActivity.this);
                    }
                }));
    }

    /**
     * 作用：积分规则
     */
    private void setIntegralRule(IntegralBean bean) {
        //有新规则列表时显示菜单
        if (!DataUtils.isEmpty(bean.getIntegrationRuleNewList())) {
            // New-style layout: the day score limit becomes the total sent to the detail screen,
            // the description link is hidden, and the menu adapter replaces whichever adapter was
            // attached.
            mTotalScore = bean.getDayScoreLimit();//总积分规则
            mIntegralDescriptionView.setVisibility(View.GONE);
            mInternalRecyclerView.setAdapter(mIntegralMenuAdapter);
            mIntegralMenuAdapter.setData(bean.getIntegrationRuleNewList());
        } else { //没有新规则列表时显示记录
            //显示规则
            mIntegralDescriptionView.setVisibility(View.VISIBLE);
            // Old-style layout: the record adapter is attached even when the rule list is empty;
            // in that case setData is skipped and the adapter gets no new rows.
            mInternalRecyclerView.setAdapter(mIntegralRecordAdapter);
            //如果集合不为空的话
            if (!DataUtils.isEmpty(bean.getIntegrationRuleList())) {
                //获取数据
                setDescribeList(bean.getIntegrationRuleList());
                //赋值给 记录列表
                mIntegralRecordAdapter.setData(getList(bean.getIntegrationRuleList(),
                        getIntegrationUserRecordList(bean.getIntegrationUserRecords())));
            }
        }
    }

    //去掉挑战答题的记录
    private List<IntegralBean.IntegrationUserRecordsBean> getIntegrationUserRecordList(List<IntegralBean.IntegrationUserRecordsBean> userRecordsBeanList) {
        // Removes type 11 records from the passed list in place and returns that same list. The
        // i-- after each removal re-checks the index the next element shifted into: for types [11,
        // 11, 1], i=0 removes the first, drops to -1, the loop returns to 0 and removes the
        // second, then keeps 1.
        for (int i = 0; i < userRecordsBeanList.size(); i++) {
            if (userRecordsBeanList.get(i).getType() == 11) {
                userRecordsBeanList.remove(i);
                i--;
            }
        }
        return userRecordsBeanList;
    }

    //赋值 积分描述字段（记录）
    private List<IntegralBean.IntegrationUserRecordsBean> getList(List<IntegrationRule> beans, List<IntegralBean.IntegrationUserRecordsBean> list) {
        // For each record, scans every rule and fills title and describe from the rule whose key
        // matches the record's type. If several rules share a key the last one wins, and a record
        // whose key is absent keeps whatever title and description it already had. The records are
        // changed in place.
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getType() == 1) {
                for (IntegrationRule bean : beans) {
                    //对文章阅读处理
                    if (bean.getParamKey().equals("score_per_article")) {
                        list.get(i).setTitle("文章阅读");
                        list.get(i).setDescribe(bean.getParamValue() + "分/每阅读一篇");
                    }
                }
            } else if (list.get(i).getType() == 2) {
                for (IntegrationRule bean : beans) {
                    //对文章阅读时长处理
                    if (bean.getParamKey().equals("article_time_score")) {
                        list.get(i).setTitle("文章阅读时长");
                        // Comma-paired values are seconds then points: "60,2" splits into
                        // ["60","2"] and yields "2分/阅读文章累计60秒钟". With fewer than two parts the
                        // title is still set but the description is left as it was.
                        String[] strings = bean.getParamValue().split(",");
                        if (strings != null && strings.length >= 2) {
                            list.get(i).setDescribe(strings[1] + "分/阅读文章累计" + strings[0] + "秒钟");
                        }
                    }
                }
            } else if (list.get(i).getType() == 3) {
                for (IntegrationRule bean : beans) {
                    //对视频观看处理
                    if (bean.getParamKey().equals("score_per_video")) {
                        list.get(i).setTitle("视频学习");
                        list.get(i).setDescribe(bean.getParamValue() + "分/每观看一个");
                    }
                }
            } else if (list.get(i).getType() == 4) {
                for (IntegrationRule bean : beans) {
                    //视频学习时长
                    if (bean.getParamKey().equals("video_time_score")) {
                        list.get(i).setTitle("视频学习时长");
                        // Same seconds,points pairing as the article time rule; "120,3" gives
                        // "3分/观看视频累计120秒钟".
                        String[] strings = bean.getParamValue().split(",");
                        if (strings != null && strings.length >= 2) {
                            list.get(i).setDescribe(strings[1] + "分/观看视频累计" + strings[0] + "秒钟");
                        }
                    }
                }
            } else if (list.get(i).getType() == 5) {
                for (IntegrationRule bean : beans) {
                    if (bean.getParamKey().equals("daily_test_score_per_right")) {
                        //每日一测
                        list.get(i).setTitle("每日一测");
                        list.get(i).setDescribe("每答对一道积" + bean.getParamValue() + "分");
                    }
                }
            } else if (list.get(i).getType() == 8) {
                for (IntegrationRule bean : beans) {
                    //知识库学习
                    if (bean.getParamKey().equals("knowledge_time_score")) {
                        list.get(i).setTitle("知识库学习");
                        // Same seconds,points pairing; "30,1" gives "1分/每阅读30秒钟".
                        String[] strings = bean.getParamValue().split(",");
                        if (strings != null && strings.length >= 2) {
                            list.get(i).setDescribe(strings[1] + "分/每阅读" + strings[0] + "秒钟");
                        }
                    }
                }
            }else if (list.get(i).getType() == 11) {
                for (IntegrationRule bean : beans) {
                    //挑战答题
                    if (bean.getParamKey().equals("challenge_answering_questions_right")){
                        list.get(i).setTitle("挑战答题");
                        // Here the pair is a right-answer count then points: "5,10" gives
                        // "每次答对5道及以上积10分".
                        String[] strings = bean.getParamValue().split(",");
                        if (strings != null && strings.length >= 2) {
                            list.get(i).setDescribe("每次答对" + strings[0] + "道及以上积" + strings[1] + "分");
                        }
                    }
                }
            }
        }

        return list;
    }


    //对描述集合进行赋值
    private void setDescribeList(List<IntegrationRule> list) {


        // First pass: copies the limit values out of the rule list into the string fields; keys
        // not listed here are ignored in this pass.
        for (IntegrationRule bean : list) {
            //文章阅读
            if (bean.getParamKey().equals("article_number_limit_per_day")) {
                articleNumberTop = bean.getParamValue();
            }
            if (bean.getParamKey().equals("video_number_limit_per_day")) {
                videoNumberTop = bean.getParamValue();
            }
            if (bean.getParamKey().equals("article_score_limit_per_day")) {
                articleScoreTop = bean.getParamValue();
            }
            if (bean.getParamKey().equals("video_score_limit_per_day")) {
                videoScoreTop = bean.getParamValue();
            }
            if (bean.getParamKey().equals("daily_test_count_per_day")) {
                examNumberTop = bean.getParamValue();
            }
            if (bean.getParamKey().equals("daily_test_score_per_right")) {
                examScoreNumber = bean.getParamValue();
            }
            if (bean.getParamKey().equals("knowledge_score_limit_per_day")) {
                knowledgeNumberTop = bean.getParamValue();
            }
            if (bean.getParamKey().equals("challenge_answering_questions_day")) {
                challengeNumberTop = bean.getParamValue();
            }
            // Recomputed on every iteration, so after the loop it uses the final question count
            // and per-right value whichever order those two rules arrived in.
            examScoreTop = DataUtils.paseInt(examNumberTop) * DataUtils.paseInt(examScoreNumber);
        }

        // Second pass: a fresh list is built on each call, in rule-list order, and it reads the
        // limits gathered by the first pass, so the two passes have to stay in this order.
        mDescribeList = new ArrayList<>();
        for (IntegrationRule bean : list) {
            //文章阅读
            if (bean.getParamKey().equals("score_per_article")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("title", "文章阅读");
                // The cap shown is the article count limit times the points per article, both read
                // through DataUtils.paseInt; the same product is kept in mArticleScore for the
                // total.
                hashMap.put("content", "每有效阅读一篇文章积" + bean.getParamValue() + "分，上限"
                        + DataUtils.paseInt(articleNumberTop) * DataUtils.paseInt(bean.getParamValue()) + "分，同一篇文章48小时内重复阅读不得分。");
                mDescribeList.add(hashMap);
                mArticleScore = DataUtils.paseInt(articleNumberTop) * DataUtils.paseInt(bean.getParamValue());
            }
            //文章阅读时长
            if (bean.getParamKey().equals("article_time_score")) {
                String[] strings = bean.getParamValue().split(",");
                HashMap<String, Object> hashMap = new HashMap<>();
                // A value with fewer than two comma parts still adds an empty map, so the list
                // keeps one entry for each matching rule.
                if (strings != null && strings.length >= 2) {
                    hashMap.put("title", "文章阅读时长");
                    hashMap.put("content", "每阅读一篇文章" + strings[0] + "秒积" + strings[1] + "分，上限" + articleScoreTop + "分。");
                }
                mDescribeList.add(hashMap);
            }
            //视频学习
            if (bean.getParamKey().equals("score_per_video")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("title", "视频观看");
                hashMap.put("content", "每有效观看一个视频积" + bean.getParamValue() + "分，上限"
                        + (DataUtils.paseInt(videoNumberTop) * DataUtils.paseInt(bean.getParamValue())) + "分，同一个视频48小时内重复观看不得分。");
                mDescribeList.add(hashMap);
                mVideoScore = DataUtils.paseInt(videoNumberTop) * DataUtils.paseInt(bean.getParamValue());
            }
            //视频观看时长
            if (bean.getParamKey().equals("video_time_score")) {
                // Same pairing as the article time rule; the cap printed is the raw videoScoreTop
                // string, not a parsed number.
                String[] strings = bean.getParamValue().split(",");
                HashMap<String, Object> hashMap = new HashMap<>();
                if (strings != null && strings.length >= 2) {
                    hashMap.put("title", "视频观看时长");
                    hashMap.put("content", "每观看一个视频" + strings[0] + "秒积" + strings[1] + "分，上限" + videoScoreTop + "分。");
                }
                mDescribeList.add(hashMap);
            }
            //每日一测
            if (bean.getParamKey().equals("daily_test_score_per_right")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("title", "每日一测");
                // Built from the first-pass strings and examScoreTop rather than from this rule's
                // value, though the per-right value comes from the same key.
                hashMap.put("content", "每天" + examNumberTop + "道题，每答对一题获得" + examScoreNumber + "积分，上限" + examScoreTop + "分，每日一次。");
                mDescribeList.add(hashMap);
            }

            if (bean.getParamKey().equals("knowledge_time_score")) {

                String[] strings = bean.getParamValue().split(",");
                HashMap<String, Object> hashMap = new HashMap<>();
                if (strings != null && strings.length >= 2) {
                    hashMap.put("title", "知识库学习");
                    hashMap.put("content", "每阅读知识库内容" + strings[0] + "秒得" + strings[1] + "分，上限" + knowledgeNumberTop + "分。");
                }
                mDescribeList.add(hashMap);
            }

            if (bean.getParamKey().equals("challenge_answering_questions_right")) {

                String[] strings = bean.getParamValue().split(",");
                HashMap<String, Object> hashMap = new HashMap<>();
                if (strings != null && strings.length >= 2) {
                    hashMap.put("title", "挑战答题");
                    // The daily cap is printed as the challengeNumberTop string as received, for
                    // example "50" gives "每日上限50分".
                    hashMap.put("content", "每次答对" + strings[0] + "道及以上得" + strings[1] + "分，每日上限" + challengeNumberTop + "分。");
                }
                mDescribeList.add(hashMap);
            }
        }

        // Daily total: the article and video count caps, the daily test cap, and the article time,
        // video time, knowledge and challenge limits read through DataUtils.paseInt. mArticleScore
        // and mVideoScore are set only when their rules appear, so otherwise they keep earlier
        // values.
        mTotalScore = mArticleScore + mVideoScore + examScoreTop + DataUtils.paseInt(articleScoreTop) + DataUtils.paseInt(videoScoreTop)
                + DataUtils.paseInt(knowledgeNumberTop) +  DataUtils.paseInt(challengeNumberTop);
        Log.d("积分规则", "总积分==" + mTotalScore);
    }

    /**
     * 接口：getDailyTestList
     * 参数：无
     * 作用：请求一测题目列表
     */
    private void getDailyTestList() {
        // Sends only the token; the response is a list of practice questions for the daily test.
        HttpLayer.getInstance().getSelfTestApi()
                .getDailyTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> data, String code) {
                        if (!isCreate()) return;
                        // Navigation happens only with a non-null, non-empty list; the questions
                        // are handed over in a SelfTestEvent posted before the jump, not in a
                        // bundle. An empty list does nothing and shows no message.
                        if (data != null && data.size() > 0) {
                            EventBusUtils.post(new SelfTestEvent(data, false));
                            jumpActivity(DailyTestActivity.class, false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        LoginTask.ExitLogin(IntegralActivity.this);
                    }
                }));
    }
    /**
     * 接口：getChallengeQuestionList
     * 参数：无
     * 作用：挑战答题列表
     */
    private void getChallengeQuestionList() {
        HttpLayer.getInstance().getSelfTestApi()
                .getChallengeQuestionList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ChallengeQuestionModel>() {
                    @Override
                    public void onSucccess(ChallengeQuestionModel data, String code) {
                        if (!isCreate()) return;
                        // A null model and an empty question list both show the same "暂无题目!" tip
                        // and stay on this screen.
                        if (data == null) {
                            showTip("暂无题目!");
                            return;
                        }
                        if (DataUtils.isEmpty(data.getQuestions())) {
                            showTip("暂无题目!");
                            return;
                        }
                        // The questions and getHighestCount() go through the event bus, posted
                        // before the activity is started.
                        EventBusUtils.post(new ChallengeQuestionEvent(data.getQuestions(), data.getHighestCount()));
                        jumpActivity(ChallengeAnsweringQuestionsActivity.class, false);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        // An empty failure message is replaced with the no-questions tip, so the
                        // user always sees some text.
                        if (TextUtils.isEmpty(message)) {
                            showTip("暂无题目!");
                            return;
                        } else {
                            showTip(message);
                        }

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        LoginTask.ExitLogin(IntegralActivity.this);
                    }
                }));
    }

}
