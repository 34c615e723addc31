/*
 * Shows a paged list of exam papers for the user whose userSn arrives in the launching intent,
 * with pull-to-refresh and load-more provided by an XRefreshView around a RecyclerView. BindView
 * fetches page 1. Refresh resets the page to 1 and load-more advances it; both go through
 * getExaminationList. Its callbacks clear the adapter on refresh, hand rows to setValue, and roll
 * the page back when a load-more fails. Tapping review on a graded paper fetches its answer
 * history, posts it on the event bus and opens BaseExaminationActivity.
 */
package com.zalvivan.safetrain.ui.examination;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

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
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.BaseExaminationBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnCardExaminationListActivity extends BaseActivity {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    private BaseExaminationListAdapter mBaseAdapter;
    private String mUserSn;
    /**
     * Set after a failed list load and cleared after a successful one; recycleViewShow receives
     * its previous value, so it can tell whether the load before this one also failed.
     */
    private boolean mIsFistError = false;
    /**
     * Gates the page-1 reload in onResume and is cleared when the review screen is opened.
     */
    private boolean mIsFirst=false;

    @Override
    public int setLayout() {
        return  R.layout.activity_card_examination;
    }

    @Override
    public void InitUI() {
        initTitle("考试", getResources().getDrawable(R.mipmap.back_black),this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.black));
        setLineLayout();
    }

    @Override
    public void BindView() {
        // mUserSn must be set before any request, because both getExaminationList and
        // getBaseExamHistory send it; without an intent nothing is loaded.
        if (getIntent() != null) {
            mUserSn = getIntent().getStringExtra("userSn");
            //获取线下试卷历史
            getExaminationList(mPageNum,true);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on returning to this screen, but only while mIsFirst is true.
        if (mIsFirst){
            mPageNum=1;
            getExaminationList(mPageNum,true);
        }
    }

    @Override
    public void toBack(){
        finish();
    }

    /**
     * Builds the vertical list, its adapter and click callbacks, then the refresh header, footer
     * and listener; initXRefreshView uses mBaseAdapter, so the adapter must be created before it
     * runs.
     */
    private void setLineLayout() {
        XRefreshView.setPullLoadEnable(true);
        //设置为线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //给RecyclerView设置布局管理器
        mRecycleView.setLayoutManager(layoutManager);
        mBaseAdapter = new BaseExaminationListAdapter(this);
        mBaseAdapter.setStatus(false);
        mBaseAdapter.setOnItemClickListener(new BaseExaminationListAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, BaseExaminationBean baseExAmBean) {
                if (!ClickUtil.isFastClickTwo()){

                }
            }

            @Override
            public void onContinueExam(int position, BaseExaminationBean baseExAmBean) {
                if (!ClickUtil.isFastClickTwo()){

                }
            }

            @Override
            public void onReview(int position, BaseExaminationBean baseExAmBean) {
                // The review continues only when ClickUtil.isFastClickTwo returns true; otherwise
                // the tap is ignored.
                if (!ClickUtil.isFastClickTwo()){
                    return;
                }
                // Qualified values 0 and 1 load the paper's history with type 2, value 3 only
                // shows a grading-in-progress tip, and any other value does nothing.
                if (baseExAmBean.getExamPaperUser().getQualified()==0||baseExAmBean.getExamPaperUser().getQualified()==1){
                    getBaseExamHistory(baseExAmBean.getId(),2);
                }else if (baseExAmBean.getExamPaperUser().getQualified()==3){
                    showTip("阅卷中，请耐心等待");
                }
            }

            @Override
            public void onRetake(int position, BaseExaminationBean baseExAmBean) {
                if (!ClickUtil.isFastClickTwo()){
                    return;
                }
                showTip("该页面无法重考，请前往考试页面重新参与考试!");
            }
        });
        // Stable ids rely on the adapter's getItemId returning a unique, unchanging id for each
        // item.
        mBaseAdapter.setHasStableIds(true);
        mRecycleView.setAdapter(mBaseAdapter);
        //初始化XRefreshView
        initXRefreshView();
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //获取线下试卷历史
                mPageNum = 1;
                getExaminationList(mPageNum,true);
            }

            @Override
            public void onLoadMore(boolean isSILENCE) {
                // The page number is advanced before the delayed request runs, so a failed
                // load-more must undo it in onFailed. The request is posted to this thread's
                // looper one second later.
                mPageNum = mPageNum + 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getExaminationList(mPageNum,false);
                    }
                },1000);
            }
        });
    }

    private void initXRefreshView() {
        XRefreshView.setMoveForHorizontal(true);
        CustomExamHeader header=new CustomExamHeader(this);
        XRefreshView.setCustomHeaderView(header);
        XRefreshView.setPinnedTime(800);
        XRefreshView.setHeadMoveLargestDistence(100);
        // The load-more footer is set on the adapter rather than on the XRefreshView.
        mBaseAdapter.setCustomLoadMoreView(new XRefreshViewGreyFooter(this));
    }
    /**
     * Requests one page of 20 papers for mUserSn, with "current" as the page number and "size"
     * sent as a string, authorized by the token from app storage. The network call runs on the io
     * scheduler and the callbacks run on the main thread.
     */
    private void getExaminationList(int pageNum,boolean isRefresh) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", pageNum);
        map.put("size", String.valueOf(20));
        map.put("userSn", mUserSn);
        HttpLayer.getInstance().getSelfTestApi().getCardExamPaperList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BaseExaminationBean>>() {
                    @Override
                    public void onSucccess(int total, List<BaseExaminationBean> result, String msg) {
                        // Responses can arrive after the activity has closed, so every callback
                        // checks isCreate before touching the UI.
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        // A refresh drops the old rows and re-enables load-more before the new
                        // rows are added; a load-more keeps the existing rows.
                        if (isRefresh){
                            XRefreshView.setLoadComplete(false);
                            mBaseAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total,result);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMsg);
                        // Example: loading page 3 fails, so mPageNum goes back to 2 and the next
                        // load-more asks for page 3 again. A failed refresh leaves mPageNum at 1.
                        if (!isRefresh) {
                            mPageNum = pageNum - 1;
                        }
                        stopRefresh();
                        // recycleViewShow gets the flag from before this failure; the flag is then
                        // set so that the next failure sees it as a repeat.
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMsg);
                        // Unlike onFailed, this path calls LoginTask.ExitLogin after showing the
                        // message.
                        LoginTask.ExitLogin(OnCardExaminationListActivity.this);
                    }
                }));
    }

    /**
     * Fetches this user's history for paperId. A non-empty result is posted as a BaseExamEvent
     * carrying type and paperId before BaseExaminationActivity starts. A null or empty result does
     * nothing and shows no message.
     */
    private void getBaseExamHistory(String paperId, int type) {
        HttpLayer.getInstance().getSelfTestApi().getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(), paperId, mUserSn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        if (result != null && result.size() > 0) {
                            EventBusUtils.post(new BaseExamEvent(result, type, paperId,false,false));
                            jumpActivity(BaseExaminationActivity.class, false);
                            mIsFirst=false;
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMsg);
                        LoginTask.ExitLogin(OnCardExaminationListActivity.this);
                    }
                }));
    }
    /**
     * Ends the pull-to-refresh animation unless a load-more is running; setValue ends that case
     * with setLoadComplete or stopLoadMore.
     */
    private void stopRefresh() {
        if (XRefreshView != null){
            if (!XRefreshView.isStopLoadMore()){
                XRefreshView.stopRefresh();
            }
        }
    }
    /**
     * Hides the empty view, passes the page to the adapter, then compares the adapter's item count
     * with the server total. For example, if the adapter now holds 45 items and total is 45,
     * load-more is marked complete; at 40 items only the footer stops, and further pages can still
     * load.
     */
    private void setValue(int total,List<BaseExaminationBean> list) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mBaseAdapter.setExamType(false);
        mBaseAdapter.setBaseExaminationList(list);
        if (mBaseAdapter.getAdapterItemCount()==total){
            XRefreshView.setLoadComplete(true);
        }else {
            XRefreshView.stopLoadMore();
        }
    }

}
