/*
 * Searches laws and regulations by name and lists them 20 per page with load-more, opening the
 * detail screen on a tap. The search and clear buttons reset the page counter to 1 and replace the
 * list. Load-more raises mPageNum and fetches after a delay, using the name saved in mKeyWord.
 * mPageNum, mKeyWord and mIsFistError are shared between the listeners and the request callbacks.
 * Nothing is loaded at start; BindView only focuses the field and shows the keyboard.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.LawsRegislationAdapter;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLawsActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.et_search)
    RegularFontEditText mEtSearch;
    @BindView(R.id.delete_icon)
    ImageView mDeleteIcon;
    @BindView(R.id.search_button)
    RegularFontTextView mSearchButton;
    @BindView(R.id.search_RecyclerView)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.search_xRefreshView)
    XRefreshView mSearchXRefreshView;

    private LawsRegislationAdapter mLawsRegislationAdapter;
    /**
     * False after a success and true after any failure; each failure passes the old value to
     * recycleViewShow.
     */
    private boolean mIsFistError = false;
    /**
     * Name of the last request that replaced the list; load-more pages use it.
     */
    private String mKeyWord = "";

    @Override
    public int setLayout() {
        return R.layout.activity_one_man_one_card_search_user;
    }

    @Override
    public void InitUI() {
        initTitle("查询法律法规",getResources().getDrawable(R.mipmap.back),0,getResources().getColor(R.color.white));

        mLawsRegislationAdapter = new LawsRegislationAdapter(this);
        initRecyclerView(mSearchXRefreshView,mSearchRecyclerView,mLawsRegislationAdapter,true,true,true,0);
        // The pull gesture is turned off; new page-1 loads come from the search and clear buttons.
        mSearchXRefreshView.setPullRefreshEnable(false);
    }

    @Override
    public void BindView() {
        //获取焦点并显示软键盘
        showSoftInputFromWindow(this, mEtSearch);

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                if (s.length() > 0) {
                    if (count >= s.length() && after == 0) {
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear and search buttons in place of the search icon;
                // empty text reverses this.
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

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtil.isFastClick()) {
                    return;
                }

                // Resets to page 1 with isRefresh true, so the field text becomes the new
                // mKeyWord; empty text searches with an empty name.
                hideSoftKeyboard(SearchLawsActivity.this, mEtSearch);
                mPageNum = 1;
                getLegislationList(mPageNum, mEtSearch.getText().toString(), true);
            }
        });

        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtil.isFastClick()) {
                    return;
                }

                mDeleteIcon.setVisibility(View.GONE);
                mSearchButton.setVisibility(View.GONE);
                mSearchIcon.setVisibility(View.VISIBLE);
                // Setting the text fires afterTextChanged, which sets the same visibilities as the
                // lines above.
                mEtSearch.setText("");
                mPageNum = 1;
                // Reloads page 1 with an empty name, replacing the list.
                getLegislationList(mPageNum, mEtSearch.getText().toString(), true);
            }
        });

        mSearchXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                mPageNum = 1;
                getLegislationList(mPageNum, mEtSearch.getText().toString(), true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // The page number is raised before the delayed request, so it counts the page
                // being fetched. The page goes with the name the list was loaded with, and it is
                // dropped if a new search or refresh started page 1 in the meantime.
                mPageNum++;
                final int page = mPageNum;

                // The Handler is created in this callback and uses the current thread's looper, so
                // the fetch runs there one second later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Example: page 2 is queued, then a search sets mPageNum to 1; 2 is not 1,
                        // so the stale page is skipped.
                        if (page == mPageNum) {
                            getLegislationList(page, mKeyWord, false);
                        }
                    }
                }, 1 * 1000);
            }
        });

        mLawsRegislationAdapter.setOnItemClickListen(new LawsRegislationAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationBean data) {

                if (!ClickUtil.isFastClick()){
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                // The detail screen shows the type code's Chinese name as its title.
                bundle.putString("name", data.getTypeCode());
                jumpActivity(LawsRegulationsDetailActivity.class, bundle, false);
            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Only refresh calls save the name, so load-more pages keep the name the list was loaded with
     * even if the field text has changed since.
     */
    public void getLegislationList(int pageNum, String name, boolean isRefresh) {
        if (isRefresh) {
            mKeyWord = name;
        }

        Map<String, String> dataMap = new HashMap<>();
        // Example: page 3 is sent as current "3" with size "20", together with the user's unit
        // number and dataType "2".
        dataMap.put("current", String.valueOf(pageNum));
        dataMap.put("size", String.valueOf(20));
        dataMap.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        dataMap.put("legislationName", name);
        dataMap.put("dataType", "2");

        HttpLayer.getInstance().getLawsRegulationsApi().getLegislationList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(dataMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LegislationBean>>() {
                    @Override
                    public void onSucccess(int total, List<LegislationBean> result, String message) {
                        if (!isCreate()){
                            return;
                        }

                        mSearchXRefreshView.enableEmptyView(false);
                        mSearchXRefreshView.stopRefresh();
                        // A refresh clears the old rows and reopens load-more before the new rows
                        // are added; load-more keeps the rows already shown.
                        if (isRefresh) {
                            mSearchXRefreshView.setLoadComplete(false);
                            mLawsRegislationAdapter.clear();
                        }

                        mLawsRegislationAdapter.setData(result);

                        // Example: with a total of 45, pages 1 and 2 hold 40 rows, so load-more
                        // stays on; page 3 reaches 45 and marks loading as complete.
                        if (mLawsRegislationAdapter.getDataSize() == total) {
                            mSearchXRefreshView.setLoadComplete(true);
                        }else {
                            mSearchXRefreshView.stopLoadMore();
                        }

                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(errorMsg);
                        // A failed load-more page is given back so that the next load-more retries
                        // it. This happens only if no newer request has changed mPageNum; for
                        // example, page 3 failing while mPageNum is 3 sets it back to 2.
                        if (!isRefresh && mPageNum == pageNum) {
                            mPageNum--;
                        }
                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        recycleViewShow(mSearchXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate()){
                            return;
                        }
                        HideLoading();
                        // This error path signs the user out through LoginTask.ExitLogin.
                        LoginTask.ExitLogin(SearchLawsActivity.this);
                    }
                }));
    }

    /**
     * 寻找获取焦点并自动弹出键盘
     *
     * @param screenEdit
     */
    public static void showSoftInputFromWindow(Activity activity, final EditText screenEdit) {
        //开启EditText焦点
        screenEdit.setFocusable(true);
        //开启EditText触摸点击事件
        screenEdit.setFocusableInTouchMode(true);
        //打开软键盘
        screenEdit.requestFocus();
        // 配置软键盘窗口显示模式
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
