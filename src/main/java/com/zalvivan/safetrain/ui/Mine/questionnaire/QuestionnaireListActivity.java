/*
 * Shows a paged list of questionnaires, or of votes, for the logged-in user and opens the right
 * screen for each entry. InitUI reads the list type and builds the adapter, and setListener wires
 * item clicks plus pull-to-refresh and load-more. onResume and refresh request page 1, and
 * load-more requests the next page. All three paths end in getQuestionnaireList, whose callback
 * fills the adapter and sets the refresh view's state. mPageNum is shared by these paths, so a
 * failed or outdated load-more is rolled back or dropped by comparing page numbers.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.graphics.Color;
import android.net.Uri;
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
import com.zalvivan.safetrain.ui.Mine.adapter.QuestionnaireListAdapter;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireListActivity extends BaseActivity {
    
    @BindView(R.id.questionnaire_xRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.questionnaire_recyclerView)
    RecyclerView mRecyclerView;
    
    /**
     * Becomes true after a failed load and false after a successful one, so each failure can tell
     * whether the one before it also failed.
     */
    private boolean mIsFirstError = false;
    private QuestionnaireListAdapter mQuestionnaireListAdapter;
    /**
     * Also sent to the server as the request's "type", so it selects which list comes back.
     */
    private String type; //类型（1：问卷调查）
    @Override
    public int setLayout() {
        return R.layout.activity_questionnaire;
    }
    
    @Override
    public void InitUI() {
        // A type given in the intent's data URI query replaces the "type" extra. Only "1" gives
        // the questionnaire title, and any other value, null included, gives the vote title.
        if(getIntent() != null){
            type = getIntent().getStringExtra("type");
            Uri url = getIntent().getData();
            if(url != null){
                url.toString();
                type = url.getQueryParameter("type");
            }
            initTitle("1".equalsIgnoreCase(type) ? "问卷调查" : "活动投票", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));
        }
        
        // The adapter is created here because setListener and the request callbacks use it.
        mQuestionnaireListAdapter = new QuestionnaireListAdapter(QuestionnaireListActivity.this);
        initRecyclerView(mXRefreshView, mRecyclerView, mQuestionnaireListAdapter, true);
        
    }
    
    @Override
    public void SystemStatus() {
        // The status bar colour is fully transparent (alpha 00) with white as the second colour.
        StatusUtil.setUseStatusBarColor(QuestionnaireListActivity.this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(QuestionnaireListActivity.this, true, true);
        
    }
    
    @Override
    public void setListener() {
        mQuestionnaireListAdapter.setOnItemClickListen(new QuestionnaireListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, QuestionnaireBean questionnaireBean) {
                // The click is acted on only when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) {
                    // An entry that is already submitted or has state 8 opens the result screen,
                    // and state 6 only shows a tip. Every other entry opens
                    // QuestionnaireDetailActivity. All three screens get the same id, title and
                    // count extras.
                    if (questionnaireBean.getSubmitState() == 1) { //1：已提交
                        Bundle bundle = new Bundle();
                        bundle.putString("id", questionnaireBean.getId() + "");
                        bundle.putString("title", questionnaireBean.getTitle());
                        bundle.putString("count", questionnaireBean.getQuestionCount());
                        jumpActivity(QuestionnaireDetailResultActivity.class, bundle, false);
                        
                    } else if (questionnaireBean.getState() == 8) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", questionnaireBean.getId() + "");
                        bundle.putString("title", questionnaireBean.getTitle());
                        bundle.putString("count", questionnaireBean.getQuestionCount());
                        jumpActivity(QuestionnaireDetailResultActivity.class, bundle, false);
                        
                    } else if (questionnaireBean.getState() == 6) {
                        showTip("未开始，请稍等...");
                        
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", questionnaireBean.getId() + "");
                        bundle.putString("title", questionnaireBean.getTitle());
                        bundle.putString("count", questionnaireBean.getQuestionCount());
                        jumpActivity(QuestionnaireDetailActivity.class, bundle, false);
                    }
                    
                }
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A pull-down always starts over at page 1 and replaces the list, because
                // isRefresh is true.
                mPageNum = 1;
                getQuestionnaireList(mPageNum, true);
            }
    
            @Override
            public void onRefresh(boolean isPullDown) {
        
            }
    
            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is advanced before the request, which is sent 1 s later for
                // that page, and dropped if a refresh has reset the page number meanwhile.
                mPageNum++;
                final int page = mPageNum;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPageNum != page) {
                            return;
                        }
                        //重新加载逻辑代码
                        getQuestionnaireList(page, false);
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
    public void BindView() {
        
    }
    
    @Override
    public void toBack() {
        toBackfiring();
    }
    
    @Override
    public void onBackPressed() {
        toBackfiring();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 each time the screen comes back to the front. This also
        // covers the first start, so answers submitted on a detail screen show up on return.
        mPageNum = 1;
        getQuestionnaireList(mPageNum, true);
    }
    
    /**
     * 获取问卷列表
     */
    public void getQuestionnaireList(int current, boolean isRefresh) {
        // The page size is fixed at 20. The unit and user identifiers come from the stored login
        // info, and the token is sent separately with the request.
        Map<String, String> param = new HashMap<>();
        param.put("current", String.valueOf(current));
        param.put("size", String.valueOf(20));
        param.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        param.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        param.put("type", type);
        HttpLayer.getInstance().getMineApi().getQuestionnaireList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<QuestionnaireBean>>() {
            @Override
            public void onSucccess(int total, List<QuestionnaireBean> data, String message) {
                // Responses that arrive after the activity is no longer created are ignored, so no
                // destroyed views are touched.
                if (!isCreate()) return;
                mXRefreshView.enableEmptyView(false);
                mXRefreshView.stopRefresh();
                // On refresh, the loaded flag is reset and the old items are cleared before page 1
                // is added. A load-more only appends.
                if (isRefresh) {
                    mXRefreshView.setLoadComplete(false);
                    mQuestionnaireListAdapter.clear();
                }
                mQuestionnaireListAdapter.setData(data);
                
                // Paging ends when the item count reaches the server total. With a total of 45,
                // pages 1 and 2 give 40 items and load-more stays open, and page 3 adds 5 to reach
                // 45, which marks the load complete.
                if (mQuestionnaireListAdapter.getDataSize() == total) {
                    mXRefreshView.setLoadComplete(true);
                } else {
                    mXRefreshView.stopLoadMore();
                }
                mIsFirstError = false;
                
            }
            
            @Override
            public void onFailed(int errorCode, String message) {
                if (!isCreate()) return;
                // A failed load-more gives back its page number only while mPageNum still equals
                // that page. If load-more had moved to page 3 and failed, the next load-more asks
                // for page 3 again. If a refresh has reset the counter meanwhile, it is left
                // alone.
                if (!isRefresh && mPageNum == current) {
                    mPageNum--;
                }
                HideLoading();
                showTip(message);
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
                // The helper is told whether the previous load also failed, and then the flag is
                // set for the next call.
                recycleViewShow(mXRefreshView, mIsFirstError);
                mIsFirstError = true;
            }
            
            @Override
            public void onNextError(int errorCode, String message) {
                // onNextError ends the login session instead of showing the list.
                if (!isCreate()) return;
                HideLoading();
                LoginTask.ExitLogin(QuestionnaireListActivity.this);
            }
        }));
        
    }
}
