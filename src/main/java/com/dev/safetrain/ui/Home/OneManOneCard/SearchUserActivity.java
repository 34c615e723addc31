/*
 * Searches people in the signed-in user's unit and department and shows the matches in a paged
 * pull-to-refresh list. Picking a row posts that person's userSn as an event and closes the
 * screen. Every load goes through getUserList with the current text of the search field, a page
 * size of 20, and the unit and department keys from the stored login info. The search button, the
 * clear icon and pull-to-refresh restart at page 1 and replace the list. Load-more appends the
 * next page after 1000 ms. Once isCreate() reports false, all three response callbacks return
 * without touching views or counters.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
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
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.event.OneManOneCardInfoEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OneManOneCardUserListAdapter;
import com.dev.safetrain.ui.Home.bean.OneManOneCardUserBean;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.et_search)
    RegularFontEditText mEtSearch;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.delete_icon)
    ImageView mDeleteIcon;
    @BindView(R.id.search_button)
    RegularFontTextView mSearchButton;
    @BindView(R.id.search_xRefreshView)
    XRefreshView mSearchXRefreshView;
    @BindView(R.id.search_RecyclerView)
    RecyclerView mSearchRecyclerView;

    private OneManOneCardUserListAdapter mOneManOneCardUserListAdapter;
    /**
     * Records whether the previous load failed. onFailed passes it to recycleViewShow before
     * setting it, so the first failure after a success passes false and any later one passes true.
     * Each success resets it.
     */
    private boolean misFirstError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_one_man_one_card_search_user;
    }

    @Override
    public void InitUI() {

        initTitle("查询人员", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));

        mOneManOneCardUserListAdapter = new OneManOneCardUserListAdapter(this);

        // The adapter is built here, before setListener registers the item click listener on it.
        initRecyclerView(mSearchXRefreshView, mSearchRecyclerView, mOneManOneCardUserListAdapter, true, true, true, 0);
    }

    @Override
    public void BindView() {
        mPageNum = 1;
        // The first load is page 1 with whatever text the field holds at that moment.
        getUserList(mPageNum, mEtSearch.getText().toString(), true);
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
                if (s.length() > 0 && count >= s.length() && after == 0) {

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only switches the icons: text shows the clear icon and search button, and
                // an empty field shows the search icon. Nothing is fetched until the button is
                // tapped.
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
                // The keyboard is hidden before the new search, which replaces the list from page
                // 1.
                hideSoftKeyboard(SearchUserActivity.this, mEtSearch);
                mPageNum = 1;
                getUserList(mPageNum, mEtSearch.getText().toString(), true);

            }
        });

        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteIcon.setVisibility(View.GONE);
                mSearchButton.setVisibility(View.GONE);
                mSearchIcon.setVisibility(View.VISIBLE);
                // setText("") also fires afterTextChanged, which sets the same icon state again.
                // The reload then runs with an empty param.
                mEtSearch.setText("");

                mPageNum = 1;
                getUserList(mPageNum, mEtSearch.getText().toString(), true);
            }
        });

        mSearchXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getUserList(mPageNum, mEtSearch.getText().toString(), true);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is fixed now, but the field text is read only when the runnable fires,
                // so an edit within the 1000 ms goes into that page's request.
                final int page = ++mPageNum;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // A reload from page 1 since scheduling supersedes this page.
                        if (page != mPageNum) return;
                        getUserList(page, mEtSearch.getText().toString(), false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });

        mOneManOneCardUserListAdapter.setOnItemClickListen(new OneManOneCardUserListAdapter.OnItemClickListen() {
            @Override
            public void toJump(int position, OneManOneCardUserBean bean) {
                // The event carries only the userSn. The screen closes right after posting it.
                EventBusUtils.post(new OneManOneCardInfoEvent(bean.getUserSn()));
                finish();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    private void getUserList(int Page, String text, boolean isRefresh) {
        // current goes in as an int and size as a string. The unit and department keys come from
        // the stored user info on each call.
        Map mhashMap = new HashMap();
        mhashMap.put("current", Page);
        mhashMap.put("size", String.valueOf(20));
        mhashMap.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        mhashMap.put("departmentSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getDepartmentSn());
        mhashMap.put("param", text);

        HttpLayer.getInstance()
                .getCardApi()
                .getUserist(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(mhashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardUserBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<OneManOneCardUserBean> entites, String msg) {
                        if (!isCreate()) return;

                        mSearchXRefreshView.enableEmptyView(false);
                        mSearchXRefreshView.stopRefresh();
                        // On a refresh, load-more is turned back on and the old rows are cleared
                        // before the new page is added.
                        if (isRefresh) {
                            mSearchXRefreshView.setLoadComplete(false);
                            mOneManOneCardUserListAdapter.clear();
                        }
                        mOneManOneCardUserListAdapter.setData(entites);

                        // Example: totalCount 25. Page 1 leaves 20 rows, so paging stays open.
                        // Page 2 adds 5, making 25, and load-more is marked complete.
                        if (mOneManOneCardUserListAdapter.getDataSize() == totalCount) {
                            mSearchXRefreshView.setLoadComplete(true);
                        } else {
                            mSearchXRefreshView.stopLoadMore();
                        }


                        misFirstError = false;
                    }

                    @Override
                    public void onFailed(int status_code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        // Example: mPageNum 2 and page 3 fails, so the counter goes back to 2 and
                        // the next load-more asks for page 3 again. A refresh in between leaves
                        // Page != mPageNum, and the counter is left alone.
                        if (!isRefresh && Page == mPageNum) {
                            mPageNum = Page - 1;
                        }

                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        recycleViewShow(mSearchXRefreshView, misFirstError);

                        misFirstError = true;
                    }

                    @Override
                    public void onNextError(int status_code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        // Besides the tip, this path runs the logout routine with this activity.
                        // The refresh view is not stopped and the page counter is not rolled back.
                        LoginTask.ExitLogin(SearchUserActivity.this);
                    }
                }));
    }

}
