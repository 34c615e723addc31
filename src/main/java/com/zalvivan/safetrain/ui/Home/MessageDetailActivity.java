/*
 * Shows one category of message records, chosen by the "type" extra, as a paged list with
 * pull-to-refresh and load-more, and routes each tapped item to the matching list screen. Every
 * onResume and every pull refresh resets mPageNum to 1 and calls getMessageRecordsDetail(true).
 * Load-more advances mPageNum and calls it with false. The request callback shares mPageNum, type
 * and the adapter with the listeners. It decides from the server total whether paging has ended,
 * and on a failed load-more it gives the page number back.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.MessageDetailItemAdapter;
import com.zalvivan.safetrain.ui.Home.bean.MsgDetailBean;
import com.zalvivan.safetrain.ui.Home.train.OnJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.RegularTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.TransferJobTrainingActivity;
import com.zalvivan.safetrain.ui.Mine.questionnaire.QuestionnaireListActivity;
import com.zalvivan.safetrain.ui.course.view.TrainCourseListActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.live.ui.LiveListActivity;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    /**
     * Category code from the "type" extra; it sets the title, is sent as the request's type, goes
     * to the adapter with each page and picks which section's total ends paging.
     */
    private String type;
    /**
     * Created in InitUI, so setListener and the request callbacks depend on InitUI having run
     * first.
     */
    private MessageDetailItemAdapter mMessageDetailItemAdapter;

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.message_detail;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }
        initTitle(getName(), getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mMessageDetailItemAdapter = new MessageDetailItemAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mMessageDetailItemAdapter, true);
    }

    /**
     * Maps the category code to a fixed title; any code other than 0, 1, 2, 3, 4, 7 or 8 leaves
     * the title empty.
     */
    private String getName(){
        String name = "";
        if (type.equalsIgnoreCase("0")) {
            name = "文章视频";
        } else if (type.equalsIgnoreCase("1")) {
            name = "考试信息";
        } else if (type.equalsIgnoreCase("2")) {
            name = "培训信息";
        } else if (type.equalsIgnoreCase("3")) {
            name = "问卷信息";
        } else if (type.equalsIgnoreCase("4")) {
            name = "投票信息";
        } else if (type.equalsIgnoreCase("7")) {
            name = "授课信息";
        } else if (type.equalsIgnoreCase("8")) {
            name = "培训课程";
        }
        return name;
    }

    /**
     * Each resume reloads from page 1 as a refresh, so returning from a screen opened by a tap
     * shows current records instead of the pages loaded earlier.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPageNum = 1;
        getMessageRecordsDetail(true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        //设置状态栏文字颜色及图标为深色
        StatusUtil.setSystemStatus(this, true, true);
    }

    /**
     * The exam list receives its title under "name" and the exam paper subtype under
     * "examPagerType"; for example, subType "3" opens it titled 专项考试 with "3".
     */
    private void jumpActivityExamination(String name, String examPagerType) {
        Bundle bundle = new Bundle();
        bundle.putString("examPagerType", examPagerType);
        bundle.putString("name", name);
        jumpActivity(BaseExaminationListActivity.class, bundle, false);
    }

    @Override
    public void setListener() {

        // Routing uses the type and subType passed with the tapped item, which shadow the
        // activity's type field. Type 1 handles subtypes 1, 2, 3 and 6, and type 2 handles 1 to 4.
        // Types 3 and 4 open the same questionnaire list with "type" 1 or 2. A subtype not listed
        // does nothing.
        mMessageDetailItemAdapter.setOnItemClickListen(new MessageDetailItemAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, String type ,String subType) {
                // The tap is handled only when isFastClick() returns true; otherwise it is
                // dropped.
                if (!ClickUtil.isFastClick())
                    return;
                if (type.equalsIgnoreCase("0")) {
                    // Category 0 opens no screen; it only shows a tip containing the type text.
                    showTip(type);
                } else if (type.equalsIgnoreCase("1")) {
                    if (subType.equalsIgnoreCase("1")){
                        jumpActivityExamination("月度考试","1");
                    } else if (subType.equalsIgnoreCase("3")){
                        jumpActivityExamination("专项考试","3");
                    } else if (subType.equalsIgnoreCase("2")){
                        jumpActivityExamination("资格考试", "2");
                    } else if (subType.equalsIgnoreCase("6")) {
                        jumpActivityExamination("知识竞赛", "6");
                    }
                } else if (type.equalsIgnoreCase("2")) {
                    if (subType.equalsIgnoreCase("2")) {
                        jumpActivity(PreJobTrainingActivity.class, false);
                    } else if (subType.equalsIgnoreCase("3")) {
                        jumpActivity(OnJobTrainingActivity.class, false);
                    } else if (subType.equalsIgnoreCase("1")) {
                        jumpActivity(RegularTrainingActivity.class, false);
                    } else if (subType.equalsIgnoreCase("4")) {
                        jumpActivity(TransferJobTrainingActivity.class, false);
                    }
                } else if (type.equalsIgnoreCase("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    jumpActivity(QuestionnaireListActivity.class, bundle, false);
                } else if (type.equalsIgnoreCase("4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    jumpActivity(QuestionnaireListActivity.class, bundle, false);
                } else if (type.equalsIgnoreCase("7")) {
                    jumpActivity(LiveListActivity.class, false);
                } else if (type.equalsIgnoreCase("8")) {
                    jumpActivity(TrainCourseListActivity.class, false);
                }
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            // Pull refresh restarts at page 1 and replaces the rows through the isRefresh path.
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getMessageRecordsDetail(true);
            }

            // The page number is advanced at once, but the request is posted 1000 ms later and
            // reads mPageNum only when it runs.
            @Override
            public void onLoadMore(boolean isSilence) {
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMessageRecordsDetail(false);
                    }
                }, 1000);

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Sends page number, a fixed page size of 5, the category and the unit and user serials from
     * the stored user info, with the saved token. The work runs on the io scheduler, and results
     * arrive on the main thread.
     */
    private void getMessageRecordsDetail(boolean isRefresh) {
        String unitSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn();
        String userSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
        Map<String, String> map = new HashMap<>();
        // Captured when the request is built, so the failure handler can tell whether mPageNum has
        // moved since then.
        final int requestedPage = mPageNum;
        map.put("current", String.valueOf(mPageNum));
        map.put("size", String.valueOf(5));
        map.put("type", type);
        map.put("unitSn", unitSn);
        map.put("userSn", userSn);
        HttpLayer.getInstance().getHomeApi()
                .getMessageRecordsDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(
                                map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MsgDetailBean>() {
                    @Override
                    public void onSucccess(MsgDetailBean data, String msg) {
                        // Each callback returns early when isCreate() is false and leaves the
                        // views untouched.
                        if (!isCreate())
                            return;
                        // A successful reply hides the empty view and ends the pull-refresh
                        // indicator, whether this was a refresh or a load-more.
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // On refresh, the load-complete flag is reset and old rows are cleared
                        // before the new page is added, so a list that had reached its end can
                        // page again.
                        if (isRefresh){
                            mXRefreshView.setLoadComplete(false);
                            mMessageDetailItemAdapter.clear();
                        }
                        mMessageDetailItemAdapter.setData(type, data);
                        // Paging ends when the adapter's row count equals the server total for
                        // this category's section. Example with total 12 and size 5: after page 1
                        // there are 5 rows and after page 2 there are 10, so stopLoadMore runs.
                        // After page 3 there are 12, so setLoadComplete(true) runs. Codes not
                        // listed here leave the footer state unchanged.
                        if (type.equalsIgnoreCase("0")) {
                            if (mMessageDetailItemAdapter.getDataSize() == data.getArticles().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("1")) {
                            if (mMessageDetailItemAdapter.getDataSize() == data.getExamPapers().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("2")) {
                            if (mMessageDetailItemAdapter.getDataSize() == data.getTrains().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("3")) {
                            if (mMessageDetailItemAdapter.getDataSize() == data.getQnQuestionnaires().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("4")) {
                            if (mMessageDetailItemAdapter.getDataSize() == data.getVotes().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("7")) {
                            if (mMessageDetailItemAdapter.getDataSize() == data.getLives().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("8")) {
                            if (mMessageDetailItemAdapter.getDataSize() == data.getCourseClasses().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // A failed load-more gives its page back, so the next load asks for it again.
                        if (!isRefresh && mPageNum == requestedPage)
                            mPageNum--;
                        // The list is shown again, then the server message is displayed as a tip.
                        recycleViewShow(mXRefreshView);
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        // Unlike onFailed, this path shows the message and then logs the user out
                        // through LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(MessageDetailActivity.this);
                    }
                }));
    }

}
