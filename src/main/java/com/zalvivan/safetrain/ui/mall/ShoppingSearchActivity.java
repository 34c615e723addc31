/*
 * Runs a product search screen with a saved search history. InitUI reads the "is_all" flag, loads
 * the saved history list and connects the adapter to the refresh view. BindView styles the history
 * tags, focuses the query box and shows the tags when there is history. A search starts from the
 * keyboard search action, the search icon or a history tag. Each of these sets mPageNum to 1, sets
 * mIsRefresh and asks the presenter for one page, using the all-goods or the exchangeable list as
 * mIsAllCommodity selects. Load-more raises mPageNum and searches again without a refresh.
 * onAllGoodThingSuccess clears old items only when mIsRefresh is set, and onFail steps the page
 * number back after a failed load-more.
 */
package com.zalvivan.safetrain.ui.mall;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.mall.adapter.AllProductsListAdapter;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.presenter.ConvertiblePresenter;
import com.zalvivan.safetrain.ui.mall.view.ConvertibleView;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSearchActivity  extends BaseActivity implements ConvertibleView {

    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.TagContainerLayout)
    TagContainerLayout TagContainerLayout;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.delete_image)
    ImageButton clearImage;

    private ConvertiblePresenter mPresenter;
    private AllProductsListAdapter mAllProductsListAdapter;

    /**
     * Set from the "is_all" intent extra, which is false when absent; it makes getCommodity call
     * getAllGoodAppList instead of getCanExchangeList, and it is also passed to the adapter.
     */
    private boolean mIsAllCommodity;
    /**
     * Passed to recycleViewShow on each failure and then set to true, so it is false for the first
     * failure after start or after a success, and true for later failures until
     * onAllGoodThingSuccess resets it.
     */
    private boolean mIsFistError =false;
    /**
     * When true, the next successful result clears the adapter and resets the load-complete state
     * before adding items; load-more sets it to false so the items already shown are kept.
     */
    private boolean mIsRefresh = true;

    /**
     * In-memory copy of the history saved under "search_list"; it is not null after InitUI, and
     * saveHistory and the clear button write it back whole through saveSearchHistory.
     */
    private List<String> mSearChHistoryList;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mIsAllCommodity = getIntent().getBooleanExtra("is_all",false);
        }
        mPresenter = new ConvertiblePresenter(this,this);

        mSearChHistoryList = SafeTrainApplication.getInstance().
                getBaseSaving().getSearchHistory("search_list");
        // Falls back to a new ArrayList when DataUtils.isEmpty reports the saved list empty, so
        // later add and clear calls always have a list to work on.
        if (DataUtils.isEmpty(mSearChHistoryList)) {
            mSearChHistoryList = new ArrayList<>();
        }

        mAllProductsListAdapter = new AllProductsListAdapter(this,mIsAllCommodity);

        initRecyclerView(XRefreshView,mRecycleView,
                mAllProductsListAdapter,true,true,true,0);
        ((SimpleItemAnimator)mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        setLineLayout();
    }

    @Override
    public void BindView() {
        initTagView();
        // Requests focus on the query box and brings up the keyboard as soon as the screen opens.
        showSoftInputFromWindow(this,nameEt);
        viewLine.setVisibility(View.GONE);
        // Uses the history list loaded in InitUI; the tags are shown only when that list has
        // entries.
        if (!DataUtils.isEmpty(mSearChHistoryList)) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            TagContainerLayout.setTags(mSearChHistoryList);
        }
    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),0xffffffff);
        StatusUtil.setSystemStatus(this, true,true);
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the query also empties the result list and shows the history again;
                // mIsRefresh is set so the next result clears the adapter before adding items.
                nameEt.setText("");
                mIsRefresh = true;
                searchHistoryLayout.setVisibility(View.VISIBLE);
                mAllProductsListAdapter.clear();
                mAllProductsListAdapter.notifyDataSetChanged();
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon starts a fresh first-page search but, unlike the keyboard
                // action, does not add the query to history.
                mPageNum = 1;
                search(true);
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(ShoppingSearchActivity.this,nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    // History is saved before the search so the tag list already holds the query;
                    // saveHistory skips an empty query, but the search still runs.
                    saveHistory();
                    search(true);
                    return true;
                }
                return false;
            }
        });

        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears history in three places (the tag views, the saved list and
                // mSearChHistoryList), then hides the history section.
                mIsRefresh = true;
                TagContainerLayout.removeAllTags();
                SafeTrainApplication.getInstance().
                        getBaseSaving().saveSearchHistory("search_list", new ArrayList<>());
                mSearChHistoryList.clear();
                searchHistoryLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the current query to history even if it is already there, saves the whole list and
     * redraws the tags; it does nothing for empty text.
     */
    private void saveHistory() {
        if (DataUtils.isEmpty(nameEt.getText().toString())) {
            return;
        }
        searchHistoryLayout.setVisibility(View.VISIBLE);
        mSearChHistoryList.add(nameEt.getText().toString());
        SafeTrainApplication.getInstance().
                getBaseSaving().saveSearchHistory("search_list", mSearChHistoryList);
        if (TagContainerLayout!=null) {
            TagContainerLayout.setTags(mSearChHistoryList);
        }
    }

    /**
     * Hides the history, records whether this request replaces or extends the list, and fetches
     * using the current mPageNum, which the caller sets beforehand.
     */
    private void search(boolean isrefresh)  {
        searchHistoryLayout.setVisibility(View.GONE);
        mIsRefresh = isrefresh;
        getCommodity(nameEt.getText().toString());
    }

    private void getCommodity(String  search)  {
        // Sends the page number and search text, together with isCreate(), to one of two presenter
        // calls.
        if (mIsAllCommodity) {
            mPresenter.getAllGoodAppList(isCreate(),mPageNum,search);
        }else {
            mPresenter.getCanExchangeList(isCreate(),mPageNum,search);
        }
    }

    private void setLineLayout() {
        //关闭下拉刷新
        XRefreshView.setPullRefreshEnable(false);
        // Only load-more is active, so onRefresh stays empty.
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number goes up before the request, and onFail steps it back if the
                // request fails. For example, after page 2 a load-more asks for page 3, and a
                // failure returns mPageNum to 2 so the next load-more asks for page 3 again.
                mPageNum++;
                //上拉加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 300 ms later on the Handler's thread, as a non-refresh search so
                        // the new page keeps the existing items.
                        search(false);
                    }
                }, 300L);
            }
        });
        mAllProductsListAdapter.setOnItemClickListen(new AllProductsListAdapter.OnItemClickListen() {
            @Override

            public void toDetail(int position, GoodThingBean item) {
                // Taps that isFastClick flags are dropped, so a burst of taps opens one detail
                // screen.
                if (isFastClick()) {
                    return;
                }
                productDetails(item.getId());
            }
        });
    }

    /**
     * Opens ProductDetailsActivity with the product id under the "id" key, then clears focus from
     * the query box.
     */
    private void productDetails(String id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("id", id);
        jumpActivity(ProductDetailsActivity.class,mBundle,false);
        nameEt.clearFocus();
    }

    /**
     * 自动显示键盘
     * @param edittext 输入框
     */
    public static void showSoftInputFromWindow(Activity activity, EditText edittext) {
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the window show the keyboard when it gains focus,
        // which brings the keyboard up on open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Styles the history tags and sets their actions: a tap reruns that query from page 1, and a
     * long press removes the tag.
     */
    private void initTagView() {
        TagContainerLayout.setBorderWidth(0f);
        TagContainerLayout.setBorderRadius(0f);
        TagContainerLayout.setBorderColor(getResources().getColor(R.color.white));
        TagContainerLayout.setBackgroundColor(getResources().getColor(R.color.white));
        TagContainerLayout.setTheme(-1);
        TagContainerLayout.setTagBorderRadius(40f);
        TagContainerLayout.setTagBorderColor(getResources().getColor(R.color.white));
        TagContainerLayout.setTagBorderWidth(0);
        TagContainerLayout.setTagTextSize(28f);
        TagContainerLayout.setTagMaxLength(10);
        TagContainerLayout.setTagTextColor(Color.parseColor("#ff656565"));
        TagContainerLayout.setTagBackgroundColor(Color.parseColor("#fff8f8f8"));
        TagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tag taps call getCommodity directly, so the query is not added to history a
                // second time.
                nameEt.setText(text);
                mPageNum = 1;
                mIsRefresh = true;
                getCommodity(text);
                searchHistoryLayout.setVisibility(View.GONE);
                hideSoftKeyboard(ShoppingSearchActivity.this,nameEt);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                // Removes the tag only from the container; mSearChHistoryList and the saved list
                // keep the entry.
                TagContainerLayout.removeTag(position);
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    /**
     * Handles a returned page. On a refresh, old items are cleared first; then the page is added,
     * and load-more is marked complete once the adapter holds total items. For example, with a
     * total of 25, holding 25 items ends loading, while holding 20 only stops the current load.
     */
    @Override
    public void onAllGoodThingSuccess(List<GoodThingBean> allList, int total) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        XRefreshView.stopRefresh();//关闭下拉刷新
        if (mIsRefresh) {
            XRefreshView.setLoadComplete(false);//恢复上拉加载状态
            mAllProductsListAdapter.clear();
        }
        mAllProductsListAdapter.setData(allList);
        if (mAllProductsListAdapter.getDataSize() == total) {
            XRefreshView.setLoadComplete(true);
        }else {
            XRefreshView.stopLoadMore();
        }
        mIsFistError = false;
    }

    /**
     * Stops both indicators; for a failed load-more past page 1 it steps mPageNum back, while a
     * failed refresh leaves the page number unchanged.
     */
    @Override
    public void onFail(int code, String msg) {
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
        if (!mIsRefresh && mPageNum > 1) {
            mPageNum--;
        }
        recycleViewShow(XRefreshView,mIsFistError);
        mIsFistError = true;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shopping_mall_search;
    }

}
