/*
 * Lists the message records of one category, chosen by the "type" extra, in a pull-to-refresh
 * list, and routes taps to the matching exam, training or questionnaire screen. Every onResume and
 * every pull-down resets mPageNum to 1 and reloads, replacing the list. A pull-up increments
 * mPageNum and, after a one-second delay, fetches the next page to append. getMessageRecordsDetail
 * posts the page, the page size, the type and the stored user's unit and user numbers with the
 * saved token. It runs the call on an IO thread and handles the result on the main thread. The
 * type field read in BindView is shared by the request, the adapter and the end-of-list check.
 */
package com.dev.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.MessageDetailItemAdapter;
import com.dev.safetrain.ui.Home.bean.MsgDetailBean;
import com.dev.safetrain.ui.Home.train.OnJobTrainingActivity;
import com.dev.safetrain.ui.Home.train.PreJobTrainingActivity;
import com.dev.safetrain.ui.Home.train.RegularTrainingActivity;
import com.dev.safetrain.ui.Home.train.TransferJobTrainingActivity;
import com.dev.safetrain.ui.Mine.questionnaire.QuestionnaireListActivity;
import com.dev.safetrain.ui.examination.BaseExaminationListActivity;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    private MessageDetailItemAdapter mMessageDetailItemAdapter;

    @Override
    public int setLayout() {
        return R.layout.message_detail;
    }

    @Override
    public void InitUI() {
        initTitle("消息详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mMessageDetailItemAdapter = new MessageDetailItemAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mMessageDetailItemAdapter, true, true, true, 0);
    }

    /**
     * Message category code from the intent. In the success handler, the values "0" to "4" select
     * articles, exam papers, trainings, questionnaires and votes for the total check.
     */
    private String type;

    @Override
    public void BindView() {
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 on every return to the screen rebuilds the list from scratch and
        // discards any pages loaded before the activity was left.
        mPageNum = 1;
        getMessageRecordsDetail(true);
    }

    @Override
    public void setListener() {
        mMessageDetailItemAdapter.setOnItemClickListen(new MessageDetailItemAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, String type, String subType) {
                if (type.equalsIgnoreCase("0")) {
                    showTip(type);
                } else if (type.equalsIgnoreCase("1")) {
                    if (subType.equalsIgnoreCase("1")) {  //月度
                        // subType is passed straight through as examPagerType, with a matching
                        // list title.
                        jumpActivityExamination("月度考试", "1");
                    } else if (subType.equalsIgnoreCase("3")) {  //专项
                        jumpActivityExamination("专项考试", "3");
                    } else if (subType.equalsIgnoreCase("2")) {
                        jumpActivityExamination("资格考试", "2");
                    }
                } else if (type.equalsIgnoreCase("2")) {
                    // Training subTypes map to screens: "1" regular, "2" pre-job, "3" on-job, "4"
                    // transfer-job training.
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
                    // Types "3" and "4" open the same questionnaire list, told apart by its own
                    // type extra "1" or "2".
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    jumpActivity(QuestionnaireListActivity.class, bundle, false);
                } else if (type.equalsIgnoreCase("4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    jumpActivity(QuestionnaireListActivity.class, bundle, false);
                }
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getMessageRecordsDetail(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number advances before the delayed fetch; if that fetch fails, the
                // failure handler steps it back.
                mPageNum++;
                // The Handler is bound to the thread running this callback. The fetch runs one
                // second later as a load-more, so its results are appended rather than replacing
                // the list.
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

    /**
     * Exam lists receive the paper type and the screen title in a bundle.
     */
    private void jumpActivityExamination(String name, String examPagerType) {
        Bundle bundle = new Bundle();
        bundle.putString("examPagerType", examPagerType);
        bundle.putString("name", name);
        jumpActivity(BaseExaminationListActivity.class, bundle, false);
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

    private void getMessageRecordsDetail(boolean isRefresh) {
        // Unit and user numbers come from the saved login info and are sent with every page
        // request.
        String unitSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn();
        String userSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();

        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPageNum));
        // Two records are requested per page. For a total of 5, the adapter count goes 2, 4 and
        // then 5 over three loads, and only the third load ends paging.
        params.put("size", String.valueOf(2));
        params.put("type", type);
        params.put("unitSn", unitSn);
        params.put("userSn", userSn);
        HttpLayer.getInstance().getHomeApi()
                .getMessageRecordsDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MsgDetailBean>() {
                    @Override
                    public void onSucccess(MsgDetailBean obj, String msg) {
                        // The response arrives asynchronously, so nothing is touched unless
                        // isCreate() returns true.
                        if (!isCreate()) return;

                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh clears the old rows and re-enables loading more before the new
                        // page is added; a load-more keeps the existing rows.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mMessageDetailItemAdapter.clear();
                        }
                        mMessageDetailItemAdapter.setData(type, obj);

                        // Paging ends only when the adapter's count equals exactly the total of
                        // the list matching type. Otherwise the load-more footer is reset so
                        // another page can be requested.
                        if (type.equalsIgnoreCase("0")) {
                            if (mMessageDetailItemAdapter.getDataSize() == obj.getArticles().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("1")) {
                            if (mMessageDetailItemAdapter.getDataSize() == obj.getExamPapers().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("2")) {
                            if (mMessageDetailItemAdapter.getDataSize() == obj.getTrains().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("3")) {
                            if (mMessageDetailItemAdapter.getDataSize() == obj.getQnQuestionnaires().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        } else if (type.equalsIgnoreCase("4")) {
                            if (mMessageDetailItemAdapter.getDataSize() == obj.getVotes().getTotal()) {
                                mXRefreshView.setLoadComplete(true);
                            } else {
                                mXRefreshView.stopLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;

                        // A failed load-more gives back its page number. If page 3 fails, mPageNum
                        // returns to 2 and the next pull-up asks for page 3 again; a failed
                        // refresh leaves it at 1.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;

                        // Same page rollback as onFailed, but this path does not stop the refresh
                        // spinners, and it hands the activity to LoginTask.ExitLogin after showing
                        // the message.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(MessageDetailActivity.this);
                    }
                }));
    }
}
