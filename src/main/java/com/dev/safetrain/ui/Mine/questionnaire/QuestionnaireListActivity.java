/*
 * Shows a paged, searchable list of either questionnaires or votes for the logged-in user, and
 * sends each tap to a fill-in screen or a result screen. InitUI picks the list kind from the
 * launch intent and sets the header. setListener wires search, clear, pull-to-refresh and
 * load-more to getQuestionnaireList, and onResume reloads the first page each time the screen is
 * shown. All fetches share the inherited mPageNum: the refresh paths reset it to 1, load-more
 * raises it, and a failed load-more lowers it again. Responses are handled on the main thread, and
 * the adapter is cleared first only when isRefresh is true.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.HeavyFontTextView;
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Mine.adapter.QuestionnaireListAdapter;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷列表
 */
public class QuestionnaireListActivity extends BaseActivity {

    /*********************************************配置UI参数****************************************************/
    @BindView(R.id.back)
    LinearLayout mBackView;/**返回按钮**/

    @BindView(R.id.search_icon)
    ImageView mSearchIcon;/**搜索图标按钮**/

    @BindView(R.id.delete_icon)
    ImageView mDeleteIcon;/**删除关键词按钮**/

    @BindView(R.id.et_search)
    RegularFontEditText mEtSearchView;/**搜索输入框**/

    @BindView(R.id.search_button)
    RegularFontTextView mSearchButton;/**搜索按钮**/

    @BindView(R.id.questionnaire_xRefreshView)
    XRefreshView mXRefreshView;/**可以下拉刷新的RefreshView**/

    @BindView(R.id.questionnaire_recyclerView)
    RecyclerView mRecyclerView;/**RecyclerView**/

    @BindView(R.id.title)
    HeavyFontTextView mTitleView;/**标题**/

    @BindView(R.id.title_tip)
    RegularFontTextView mTitleTipView;/**介绍**/

    @BindView(R.id.title_icon)
    ImageView mTitleIconView;/**标题图标**/

    private QuestionnaireListAdapter mQuestionnaireListAdapter;/**适配器**/

    /**
     * Sent unchanged as the "type" request field. Only "1", in any letter case, picks the
     * questionnaire header; every other value, null included, picks the vote header.
     */
    private String type;/**1 问卷，2投票**/

    /**
     * Passed to recycleViewShow on each failure. It is false for the first failure after a success
     * or after start, and true for every failure after that.
     */
    private boolean mIsFirstError = false;

    /********************************************初始化*********************************************************/
    @Override
    public int setLayout() {//R.layout.activity_questionnaire
        return R.layout.activity_questionnaire;
    }

    @Override
    public void InitUI() {
        if (getIntent() != null){
            // The extra is read first and then replaced when the activity is opened with a data
            // URI, so a link wins over the extra. A URI without a "type" parameter yields null,
            // which shows the vote header.
            type = getIntent().getStringExtra("type");
            Uri data = getIntent().getData();
            if (data != null){
                data.toString();
                type = data.getQueryParameter("type");
            }
            if ("1".equalsIgnoreCase(type)){
                mTitleView.setText("问卷调查");
                mTitleTipView.setText("填写问卷，让我们更好的了解你");
                mTitleIconView.setBackground(getResources().getDrawable(R.mipmap.questionnaire_title));
            }else {
                mTitleView.setText("活动投票");
                mTitleTipView.setText("为活动投出你的宝贵一票");
                mTitleIconView.setBackground(getResources().getDrawable(R.mipmap.vote_title));
            }
        }
        mQuestionnaireListAdapter = new QuestionnaireListAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mQuestionnaireListAdapter, true, true, true,0);
    }

    @Override
    public void BindView() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.color_fde2c2), -1);
        StatusUtil.setSystemStatus(this, true,true);
    }

    @Override
    public void setListener() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && count >= s.length() && after == 0) {

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear and search buttons and hides the search icon;
                // empty text does the reverse. The buttons therefore follow the text whether it is
                // typed, pasted or set in code.
                if (s.length() > 0) {
                    mDeleteIcon.setVisibility(View.VISIBLE);
                    mSearchButton.setVisibility(View.VISIBLE);
                    mSearchIcon.setVisibility(View.GONE);
                } else {
                    mDeleteIcon.setVisibility(View.GONE);
                    mSearchButton.setVisibility(View.GONE);
                    mSearchIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        mEtSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearchView.setCursorVisible(true);
            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(QuestionnaireListActivity.this, mEtSearchView);
                // A new search always starts again at page 1 with isRefresh true, so the old
                // results are cleared before the new page is shown.
                mPageNum = 1;
                getQuestionnaireList(mPageNum, mEtSearchView.getText().toString(), true);
            }
        });

        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteIcon.setVisibility(View.GONE);
                mSearchButton.setVisibility(View.GONE);
                mSearchIcon.setVisibility(View.VISIBLE);
                // Setting empty text also fires afterTextChanged. The reload then sends an empty
                // title, starting again from page 1.
                mEtSearchView.setText("");
                mPageNum = 1;
                getQuestionnaireList(mPageNum, "", true);
            }
        });

        mQuestionnaireListAdapter.setOnItemClickListen(new QuestionnaireListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, QuestionnaireBean bean) {
                // Items already submitted (submitState 1) and items in state 8 both open the
                // result screen. State 6 only shows a not-started tip, and any other state opens
                // the fill-in screen. Each screen receives the id as a string, plus the title and
                // question count. Example: submitState 0 with state 6 shows the tip and opens
                // nothing.
                if (bean.getSubmitState() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + bean.getId());
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("count", bean.getQuestionCount());
                    jumpActivity(QuestionnaireDetailResultActivity.class, bundle, false);
                }else{
                    if (bean.getState() == 8){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + bean.getId());
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("count", bean.getQuestionCount());
                        jumpActivity(QuestionnaireDetailResultActivity.class, bundle, false);
                    }else if (bean.getState() == 6){
                        showTip("未开始，请稍等...");
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + bean.getId());
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("count", bean.getQuestionCount());
                        jumpActivity(QuestionnaireDetailActivity.class, bundle, false);
                    }
                }
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh keeps the current search text but starts again at page 1.
                mPageNum = 1;
                getQuestionnaireList(mPageNum, mEtSearchView.getText().toString(), true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number rises at once. The fetch runs one second later for the page
                // chosen here, and is dropped if the page number has changed since. It reads the
                // search text as it is then, not as it was when load-more fired.
                mPageNum++;
                final int page = mPageNum;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPageNum != page) {
                            return;
                        }
                        getQuestionnaireList(page, mEtSearchView.getText().toString(), false);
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
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so the list is fetched afresh
        // after a detail screen closes. Any pages already added by load-more are dropped, because
        // isRefresh is true.
        mPageNum = 1;
        getQuestionnaireList(mPageNum, mEtSearchView.getText().toString(), true);
    }

    /**
     * 获取问卷列表数据
     */
    public void getQuestionnaireList(int pageNum, String title, boolean isRefresh) {
        // The request body carries the page number, a fixed page size of 20, the user's unitSn and
        // userSn, the title filter and the list type; the stored token is passed separately. The
        // call runs on the io scheduler and its callbacks run on the main thread.
        Map<String, String> map = new HashMap<String, String>();
        map.put("current", String.valueOf(pageNum));
        map.put("size", String.valueOf(20));
        map.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        map.put("title", title);
        map.put("type", type);//类型 1问卷 2投票
        HttpLayer.getInstance().getMineApi().getQuestionnaireList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<QuestionnaireBean>>() {

                    @Override
                    public void onSucccess(int total, List<QuestionnaireBean> data, String message) {
                        // Each callback returns early when isCreate() is false, so no view is
                        // touched once the activity is no longer in its created state.
                        if (!isCreate()) {
                            return;
                        }
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // Only a refresh turns load-more back on and empties the adapter before
                        // the new page is set; a load-more passes its page to setData without
                        // clearing.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mQuestionnaireListAdapter.clear();
                        }
                        mQuestionnaireListAdapter.setData(data);
                        // When the adapter's count equals the server's total, load-more is marked
                        // complete; otherwise the footer just stops loading. Example: a total of
                        // 12 with page size 20 means a refresh gives 12 items, and 12 == 12 marks
                        // loading complete at once.
                        if (mQuestionnaireListAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                        mIsFirstError = false;
                    }

                    @Override
                    public void onFailed(int httpCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        showTip(message);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // A failed load-more undoes its page step, but only if no refresh or later
                        // load-more has changed mPageNum since. Example: page 2 fails while
                        // mPageNum is still 2, so it drops back to 1 and the next load-more asks
                        // for page 2 again.
                        if (!isRefresh && mPageNum == pageNum) {
                            mPageNum--;
                        }
                        recycleViewShow(mXRefreshView, mIsFirstError);
                        mIsFirstError = true;

                    }

                    @Override
                    public void onNextError(int httpCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        // Unlike onFailed, this path shows no tip and hands the activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(QuestionnaireListActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {

    }
}
