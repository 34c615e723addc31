/*
 * Shows a searchable, paged list of the users in the signed-in user's unit, and opens a profile
 * screen for a tapped row. Every path that loads data goes through getUserList: the first bind,
 * the keyboard search action, the search button, the clear icon, pull-to-refresh and load-more.
 * getUserList sends the page, a page size of 20, the unit's unitSn and the current search text.
 * Search, clear and refresh reset the inherited page counter mPageNum to 1 and replace the rows,
 * while load-more advances it. The callbacks end the refresh or load-more state and step the
 * counter back when a load-more fails.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.zalvivan.safetrain.ui.Home.PersonalProfileActivity;
import com.zalvivan.safetrain.ui.Home.adapter.OneManOneCardUserListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardUserBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnePersonFileActivity extends BaseActivity {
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

    private OneManOneCardUserListAdapter mOneManOneCardUserListAdapter;
    /**
     * False at start and after any success, and set true after each failure, so only the first
     * failure since a success passes false to recycleViewShow.
     */
    private boolean misFirstError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_one_man_one_card_search_user;
    }

    @Override
    public void InitUI() {
        initTitle("一人一档", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));

        mOneManOneCardUserListAdapter = new OneManOneCardUserListAdapter(this);
        initRecyclerView(mSearchXRefreshView, mSearchRecyclerView, mOneManOneCardUserListAdapter, true);
    }

    @Override
    public void BindView() {

        mPageNum = 1;
        // The first load sends whatever the search field holds at that moment, so it can go out
        // with an empty filter.
        getUserList(mPageNum, mEtSearch.getText().toString(), true);
    }

    @Override
    public void SystemStatus() {

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and the search button show only while the field has text, and the
                // magnifier only while it is empty. The clear handler sets the same three states
                // itself.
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

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideSoftKeyboard(OnePersonFileActivity.this, mEtSearch);
                    mEtSearch.clearFocus();
                    mPageNum = 1;
                    getUserList(mPageNum, mEtSearch.getText().toString(), true);

                    return true;
                }
                return false;
            }
        });


        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(OnePersonFileActivity.this, mEtSearch);
                mPageNum = 1;
                getUserList(mPageNum, mEtSearch.getText().toString(), true);
            }
        });

        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These visibility changes match what afterTextChanged does once the text becomes
                // empty. The list then reloads from page 1 with an empty search.
                mDeleteIcon.setVisibility(View.GONE);
                mSearchButton.setVisibility(View.GONE);
                mSearchIcon.setVisibility(View.VISIBLE);
                mEtSearch.setText("");
                mPageNum = 1;
                getUserList(mPageNum, mEtSearch.getText().toString(), true);


            }
        });


        mSearchXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

                // A pull-down restarts from page 1 with the current search text and asks for the
                // rows to be replaced.
                mPageNum = 1;
                getUserList(mPageNum, mEtSearch.getText().toString(), true);

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // The page is advanced now, and the Runnable asks for that page with the search
                // text when it runs 1000 ms later. A refresh or new search in that window restarts
                // from page 1, and the Runnable then asks for nothing.
                final int page = ++mPageNum;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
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
        });


        mOneManOneCardUserListAdapter.setOnItemClickListen(new OneManOneCardUserListAdapter.OnItemClickListen() {
            @Override
            public void toJump(int position, OneManOneCardUserBean oneManOneCardUserBean) {

                // The profile opens only when ClickUtil.isFastClick() returns true. It receives
                // the row's userSn under the key "userSn".
                if (ClickUtil.isFastClick()) {

                    Bundle bundle = new Bundle();
                    bundle.putString("userSn", oneManOneCardUserBean.getUserSn());
                    jumpActivity(PersonalProfileActivity.class, bundle, false);

                }

            }
        });
    }

    @Override
    public void toBack() {

        finish();
    }


    /**
     * The parameter mPageNum shadows the inherited counter of the same name. Inside this method
     * and its callbacks, the bare name is the page this call asked for, and
     * OnePersonFileActivity.this.mPageNum is the live counter. isRefresh decides whether a success
     * clears the adapter first.
     */
    private void getUserList(final int mPageNum, String search, final boolean isRefresh) {


        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        // Reads the unit from the stored user info, so this chain expects both the user info and
        // its user to be present.
        params.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        params.put("param", search);


        // The request runs on the io scheduler and its callbacks on the main thread, which lets
        // them change views directly.
        HttpLayer.getInstance().getCardApi().getUserist(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardUserBean>>() {
                    @Override
                    public void onSucccess(int total, List<OneManOneCardUserBean> result, String msg) {

                        // Each callback returns early when isCreate() is false, so no view work or
                        // logout runs in that state.
                        if (!isCreate()) {
                            return;
                        }
                        mSearchXRefreshView.enableEmptyView(false);
                        mSearchXRefreshView.stopRefresh();

                        // A refresh re-enables load-more and clears the old rows before the new
                        // page is set. A load-more skips both steps.
                        if (isRefresh) {
                            mSearchXRefreshView.setLoadComplete(false);
                            mOneManOneCardUserListAdapter.clear();
                        }

                        mOneManOneCardUserListAdapter.setData(result);
                        // Load-more is switched off once the adapter's row count equals the server
                        // total; otherwise the footer is released for another page. For example,
                        // with a total of 45 and pages of 20, a count of 40 differs from 45 and
                        // allows another load, and a count of 45 marks loading complete.
                        if (mOneManOneCardUserListAdapter.getDataSize() == total) {

                            mSearchXRefreshView.setLoadComplete(true);
                        } else {

                            mSearchXRefreshView.stopLoadMore();
                        }

                        misFirstError = false;
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);

                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        // A failed load-more undoes its page step only if the counter still names
                        // that page. If page 3 fails with the counter at 3, the counter returns to
                        // 2, so the next load-more asks for 3 again. If a refresh has reset the
                        // counter to 1 meanwhile, the counter is left alone.
                        if (!isRefresh && OnePersonFileActivity.this.mPageNum == mPageNum) {
                            OnePersonFileActivity.this.mPageNum = mPageNum - 1;
                        }
                        // misFirstError is read before it is set, so the first failure after a
                        // success gets false and every later one gets true.
                        recycleViewShow(mSearchXRefreshView, misFirstError);
                        misFirstError = true;


                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(msg);
                        // After showing the message, the user is logged out through
                        // LoginTask.ExitLogin for this activity.
                        LoginTask.ExitLogin(OnePersonFileActivity.this);
                    }
                }));

    }
}
