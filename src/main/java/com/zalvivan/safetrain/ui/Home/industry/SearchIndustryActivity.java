/*
 * Searches industry standards by name and shows the matches in a paged list. The keyboard search
 * key, the search button, the delete icon and the refresh listener all reset mPageNum to 1 and
 * call getLegislationList with isRefresh true. That call records the name in mKeyWord, posts one
 * page request and replaces the adapter's rows on success. Load-more raises mPageNum and, after a
 * delay, asks for the next page with mKeyWord, appending rows until the adapter holds totalCount
 * items. Tapping a row opens IndustryStandardDetailActivity with that row's id.
 */
package com.zalvivan.safetrain.ui.Home.industry;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zalvivan.safetrain.ui.Home.adapter.IndustryStandardAdapter;
import com.zalvivan.safetrain.ui.Home.industry.model.InsduryStandardBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 行业标准搜索
 ***/
public class SearchIndustryActivity extends BaseActivity {


    /**
     * These view fields are filled by SearchIndustryActivity_ViewBinding from the ids in their
     * annotations; they hold null before binding and after unbind.
     */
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

    /**
     * Starts false, is set true after every failed load and back to false after every successful
     * one; failures pass its earlier value to recycleViewShow.
     */
    private boolean mIsFistError = false;

    /**
     * Name of the last request that replaced the list; load-more pages use it.
     */
    private String mKeyWord = "";

    /**
     * Created in InitUI before setListener registers its item listener; it accumulates rows across
     * pages, and its size is compared with the server's totalCount to detect the last page.
     */
    private IndustryStandardAdapter mIndustryStandardAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_industry_standard_search;
    }

    @Override
    public void InitUI() {
        mIndustryStandardAdapter = new IndustryStandardAdapter(this);
        initRecyclerView(mSearchXRefreshView, mSearchRecyclerView, mIndustryStandardAdapter, true, true, true, 0);
        // Pull-down refresh is switched off while load-more stays on, so new searches start from
        // the keyboard, the search button or the delete icon.
        mSearchXRefreshView.setPullRefreshEnable(false);

    }

    @Override
    public void BindView() {
        // Focuses the search box and asks the window to keep the soft keyboard visible as soon as
        // the screen opens.
        showSoftInputFromWindow(this, mEtSearch);
    }

    @Override
    public void SystemStatus() {
        //StatusBar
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

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {  //键盘搜索键监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query; returning true consumes it, and any
                // other action returns false so the default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  // 判断是否是“SEARCH”键
                    hideSoftKeyboard(SearchIndustryActivity.this, mEtSearch);
                    mEtSearch.clearFocus();
                    mPageNum = 1;
                    getLegislationList(mPageNum, mEtSearch.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });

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
                // Non-empty text shows the delete icon and the search button and hides the
                // magnifier icon; empty text reverses all three.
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

        mSearchButton.setOnClickListener(new View.OnClickListener() {   //搜索
            @Override
            public void onClick(View v) {
                // The tap goes ahead only when ClickUtil.isFastClick() returns true; otherwise it
                // is dropped before anything changes.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                hideSoftKeyboard(SearchIndustryActivity.this, mEtSearch);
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
                // Setting empty text also fires afterTextChanged; the following request then
                // reloads page 1 with an empty name and stores "" in mKeyWord.
                mEtSearch.setText("");
                mPageNum = 1;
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
                // The page number is raised at once, but the request runs 1000 ms later on this
                // thread's Handler. It asks for the page of the scroll with the name the list was
                // loaded with, and is dropped if a new search started page 1 in the meantime.
                mPageNum += 1;
                final int page = mPageNum;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: scrolling to page 3 leaves mPageNum at 3, but a search within
                        // the second resets it to 1, so this run sees 3 != 1 and sends nothing.
                        if (page == mPageNum) {
                            getLegislationList(page, mKeyWord, false);
                        }
                    }
                }, 1000);
            }
        });

        mIndustryStandardAdapter.setOnItemClickListen(new IndustryStandardAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, InsduryStandardBean item) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen receives the row's id under the key "id".
                bundle.putString("id", item.getId());
                jumpActivity(IndustryStandardDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * @description 获取行业标准列表
     **/
    public void getLegislationList(int pageNum, String name, boolean isRefresh) {
        // Only full reloads record the name, so later load-more pages keep that filter even if the
        // text box is edited without searching again.
        if (isRefresh) {
            mKeyWord = name;
        }
        // Request body: size is the string "20" (rows per page), current is the page number as an
        // Integer, state is the string "1" and name is the search text.
        Map<String, Object> map = new HashMap<>(16);
        map.put("size", String.valueOf(20));
        map.put("current", pageNum);
        map.put("state", "1");
        map.put("name", name);

        // The token comes from the application's saved login; the call runs on the io scheduler
        // and every callback runs on the main thread, where views may be touched.
        HttpLayer.getInstance().getLawsRegulationsApi().getIndustryList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<InsduryStandardBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<InsduryStandardBean> data, String msg) {
                        // When isCreate() returns false the result is ignored and no view is
                        // touched.
                        if (!isCreate()) {
                            return;
                        }

                        mSearchXRefreshView.enableEmptyView(false);
                        mSearchXRefreshView.stopRefresh();
                        // A full reload re-enables load-more and empties the adapter before the
                        // page is added; a load-more page is appended to the existing rows.
                        if (isRefresh) {
                            mSearchXRefreshView.setLoadComplete(false);
                            mIndustryStandardAdapter.clear();
                        }
                        mIndustryStandardAdapter.setData(data);

                        // Example: with totalCount 45, rows reach 20, 40, then 45 after page 3,
                        // which marks loading complete; before that stopLoadMore lets the next
                        // scroll ask for more.
                        if (mIndustryStandardAdapter.getDataSize() == totalCount) {
                            mSearchXRefreshView.setLoadComplete(true);
                        } else {
                            mSearchXRefreshView.stopLoadMore();
                        }
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // A failed load-more rolls the page back, e.g. page 3 fails while mPageNum
                        // is 3, so it returns to 2 and the next scroll asks for 3 again; if a
                        // newer request has already changed mPageNum, it is left alone.
                        if (!isRefresh && mPageNum == pageNum) {
                            mPageNum = pageNum - 1;
                        }
                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        // Receives the flag's value from before this failure, so the first failure
                        // after a success passes false and later ones pass true.
                        recycleViewShow(mSearchXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // This callback hides the loading indicator and calls LoginTask.ExitLogin
                        // without stopping the refresh or load-more animations.
                        HideLoading();
                        LoginTask.ExitLogin(SearchIndustryActivity.this);
                    }
                }));
    }


    //显示软键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable by key and by touch before requesting focus, then sets the
        // window's soft-input mode to always visible so the keyboard shows.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
