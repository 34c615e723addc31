/*
 * Searches laws and regulations by name and shows the results in a paged list that grows as the
 * user scrolls. Typing only toggles the search icon, clear icon and search button; a request is
 * sent by the search button, the clear icon or scrolling, and each goes through
 * getLegislationList, which asks for 20 items per page. A new search resets mPageNum to 1 and
 * replaces the list, while load-more advances mPageNum, waits a second and fetches the next page
 * with the keyword of the last search. setListener uses the adapter built in InitUI, so InitUI has
 * to run first. Tapping a result opens LawsRegulationsDetailActivity with its id and type code.
 */
package com.dev.safetrain.ui.Home.LawsRegulations;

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
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.LawsRegislationAdapter;
import com.dev.safetrain.ui.Home.bean.LegislationBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询法律法规
 */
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
    @BindView(R.id.search_xRefreshView)
    XRefreshView mSearchXRefreshView;
    @BindView(R.id.search_RecyclerView)
    RecyclerView mSearchRecyclerView;
    /**
     * False until a request fails: the first failure after a success passes false to
     * recycleViewShow, later failures pass true, and any success resets it.
     */
    private boolean mIsFistError = false;

    /**
     * Keyword of the last search that replaced the list. Load-more pages use it.
     */
    private String mKeyWord = "";

    private LawsRegislationAdapter mLawsRegislationAdapter;


    @Override
    public int setLayout() {
        return R.layout.activity_one_man_one_card_search_user;
    }

    @Override
    public void InitUI() {
        initTitle("查询法律法规", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));

        //创建RecyclerView嵌套XRefreshView
        mLawsRegislationAdapter = new LawsRegislationAdapter(this);
        initRecyclerView(mSearchXRefreshView, mSearchRecyclerView, mLawsRegislationAdapter, true, true, true, 0);
        // With pull-down refresh turned off, new searches come from the search button and the
        // clear icon.
        mSearchXRefreshView.setPullRefreshEnable(false);
    }

    @Override
    public void BindView() {
        // Focuses the search box and keeps the keyboard shown as soon as the screen opens.
        showSoftInputFromWindow(this, mEtSearch);
    }

    @Override
    public void SystemStatus() {

        // Fully transparent status bar.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), -1);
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
        //监听EditText变化
        mEtSearch.addTextChangedListener(new TextWatcher() {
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
                // Any text shows the clear icon and search button and hides the search icon; an
                // empty box reverses this.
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
        //搜索按钮点击事件
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(SearchLawsActivity.this, mEtSearch);
                // Page 1 with isRefresh true makes the success callback clear the list before
                // adding the results.
                mPageNum = 1;
                // Stored so that later load-more pages query the same text, even if the box is
                // edited after searching.
                mKeyWord = mEtSearch.getText().toString();
                getLegislationList(mPageNum,mKeyWord,true);
            }
        });
        //一键清空按钮点击事件
        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteIcon.setVisibility(View.GONE);
                mSearchButton.setVisibility(View.GONE);
                mSearchIcon.setVisibility(View.VISIBLE);

                // Setting empty text also fires afterTextChanged, which sets the same visibilities
                // as the three lines above.
                mEtSearch.setText("");
                mPageNum = 1;
                mKeyWord = mEtSearch.getText().toString();
                // The list is reloaded with an empty keyword, and mKeyWord is now empty for later
                // pages too.
                getLegislationList(mPageNum,mKeyWord,true);
            }
        });


        //设置下拉刷新-上拉加载事件
        mSearchXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as the search button, reading the current text of the box.
                mPageNum = 1;
                mKeyWord = mEtSearch.getText().toString();
                getLegislationList(mPageNum,mKeyWord,true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number advances before the delayed call. The page and the last searched
                // keyword are taken when the user scrolled.
                mPageNum++;
                final int page = mPageNum;
                final String keyWord = mKeyWord;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the delayed call if mPageNum changed during the second. Example:
                        // scrolling raises mPageNum to 2, then a search within that second sets it
                        // to 1, so page 2 of the old keyword is never requested.
                        if (page != mPageNum) return;
                        getLegislationList(page,keyWord,false);
                    }
                }, 1000);
            }
        });

        mLawsRegislationAdapter.setOnItemClickListen(new LawsRegislationAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationBean bean) {
                Bundle bundle = new Bundle();
                // The id is sent as a string, and the type code travels under "name", where the
                // detail screen uses it to choose its title.
                bundle.putString("id", bean.getId()+"");
                bundle.putString("name", bean.getTypeCode());
                jumpActivity(LawsRegulationsDetailActivity.class, bundle, false);
            }
        });

    }


    @Override
    public void toBack() {
        finish();
    }


    /**
     * 获取法规列表
     */
    public void getLegislationList(int pageNum,String keyWord, boolean isRefresh) {
        // Form values sent as the request body: the page number under current, a fixed page size
        // of 20, the stored user's unitSn, the name keyword and a fixed dataType.
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(pageNum));
        map.put("size", String.valueOf(20));
        // The chain through the stored user info requires a user to be present in the saved data.
        map.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());//企业code
        map.put("legislationName",keyWord);//名称
        map.put("dataType","2");

        HttpLayer.getInstance().getLawsRegulationsApi()
                .getLegislationList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LegislationBean>>() {
                    @Override
                    public void onSucccess(int total, List<LegislationBean> beans, String message) {
                        if (!isCreate()) return;
                        //每加载一页都会回调,total代表数据总数,message正常请求的消息
                        mSearchXRefreshView.enableEmptyView(false);
                        mSearchXRefreshView.stopRefresh();
                        // Only a new search clears the list and reopens load-more after an earlier
                        // end was reached.
                        if (isRefresh) {
                            mSearchXRefreshView.setLoadComplete(false);
                            mLawsRegislationAdapter.clear();
                        }
                        mLawsRegislationAdapter.setData(beans);
                        // Loading ends when the adapter holds as many items as the server's total.
                        // Example with total 45: holding 40 calls stopLoadMore, holding 45 marks
                        // loading complete; a size that never equals total keeps load-more open.
                        if (mLawsRegislationAdapter.getDataSize() == total) {
                            mSearchXRefreshView.setLoadComplete(true);
                        } else {
                            mSearchXRefreshView.stopLoadMore();
                        }
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (!isCreate()) return;
                        // A failed load-more rolls the counter back so the next scroll asks for
                        // the same page again, unless a newer request has already changed
                        // mPageNum. Example: page 3 fails, mPageNum becomes 2, and the next scroll
                        // raises it to 3 again.
                        if (!isRefresh && mPageNum == pageNum) {
                            mPageNum = pageNum - 1;
                        }
                        showTip(message);
                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        //检测有无数据/加载默认错误页面
                        recycleViewShow(mSearchXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int errorCode, String message) {
                        if (!isCreate()) return;
                        // This path closes loading and hands the activity to LoginTask.ExitLogin
                        // instead of showing a tip.
                        HideLoading();
                        LoginTask.ExitLogin(SearchLawsActivity.this);
                    }
                }));

    }

    /**
     * 让EditText获取焦点并且弹出软键盘
     *
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The box is made focusable in both modes before requestFocus, and the ALWAYS_VISIBLE soft
        // input mode asks the system to show the keyboard whenever this window gets focus; being
        // static, it works for any activity.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}
