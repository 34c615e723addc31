/*
 * Shows the user's answered questions as a paged list with pull-to-refresh, load-more and a search
 * box whose text is sent as the name filter. Every fetch goes through getMeAnswerList, which reads
 * the shared page counter mPageNum and the search text. Refresh, search submit and the search icon
 * reset the counter to 1 and clear the list on success. Load-more advances the counter and fetches
 * after a one-second delay posted on mLoadMoreHandler. On success, setValue decides whether more
 * pages remain by comparing the adapter size with the server total.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.adapter.MeAnswerAdapter;
import com.zalvivan.safetrain.ui.mutual.model.MeAnswerBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用：我回答的问题列表
 */
public class MeAnswerActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.search_btn)
    ImageButton searchBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Placeholder screen built in the four-argument initRecyclerView and hidden again by a post
     * 500 ms later.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.image1)
    ImageView image;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    //问题列表数据适配器
    private MeAnswerAdapter meAnswerAdapter;
    /**
     * Records whether the previous request failed. It is passed to recycleViewShow before being
     * updated, so the first failure in a row passes false and later ones pass true; any success
     * resets it.
     */
    private boolean mIsFistError = false;

    /**
     * Queues the delayed load-more fetches, so refresh, search and onDestroy can cancel one that
     * has not run yet.
     */
    private final Handler mLoadMoreHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops any pending load-more post so getMeAnswerList is not called after the activity is
        // gone.
        mLoadMoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_me_answer;
    }

    @Override
    public void InitUI() {
        meAnswerAdapter = new MeAnswerAdapter(this);
        // After this setup, change animations are turned off on the default item animator; that
        // cast requires the animator to stay a SimpleItemAnimator.
        initRecyclerView(xRefreshView, recyclerView, meAnswerAdapter, true, true, true, 0);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void BindView() {
        // Triggers onRefresh, which loads page 1. The request is asynchronous, so the skeleton set
        // up next shows while it is in flight.
        xRefreshView.startRefresh();
        // Eight placeholder rows of the skeleton layout, removed after 500 ms whether or not data
        // has arrived.
        initRecyclerView(recyclerView, R.layout.recycleview_articel_video_skeleton,
                meAnswerAdapter, 8);
    }

    @Override
    public void SystemStatus() {
        // Status bar colour with alpha 00, fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeAnswerActivity.this.finish();
            }
        });
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Cancelling a queued load-more first keeps a delayed fetch of a later page from
                // landing after the list has been reset to page 1.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                getMeAnswerList(true);
            }

            @Override
            public void onLoadMore(boolean b) {
                // The page is advanced before the request, and onFailed rolls it back. For
                // example, a failed load of page 3 sets mPageNum back to 2, so the next load-more
                // asks for page 3 again.
                mPageNum++;
                mLoadMoreHandler.postDelayed(new Runnable() {
                    public void run() {
                        getMeAnswerList(false);
                    }
                }, 1 * 1000);
            }

            @Override
            public void onRelease(float v) {

            }

            @Override
            public void onHeaderMove(double v, int i) {

            }

            @Override
            public void onRefresh(boolean b) {

            }
        });

        meAnswerAdapter.setOnItemClickListen(new MeAnswerAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, MeAnswerBean bean) {
                // Navigation happens only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // The detail screen gets both the answer's id and the question's id, plus the
                    // title, the score as text and the end time; isAnswerMe is passed false here.
                    bundle.putString("id", bean.getQaAnswer().getId());
                    bundle.putString("questionId", bean.getId());
                    bundle.putString("title", bean.getName());
                    bundle.putString("score", String.valueOf(bean.getScore()));
                    bundle.putString("endTime", bean.getEndTime());
                    bundle.putBoolean("isLoginUser", true);
                    bundle.putBoolean("isAnswerMe", false);
                    jumpActivity(AnswerDetailsActivity.class, bundle, false);
                }
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the search icon for the input row, then focuses the field and shows the
                // keyboard.
                searchBtn.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(MeAnswerActivity.this, search);
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-runs the search from page 1 with the current text, the same steps as a pull
                // refresh.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                getMeAnswerList(true);
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    hideSoftKeyboard(MeAnswerActivity.this, search);
                    mLoadMoreHandler.removeCallbacksAndMessages(null);
                    mPageNum = 1;
                    getMeAnswerList(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Makes the field focusable and focused first, then asks the input method to show the keyboard
     * for it with no flags.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 作用：问题列表
     */
    private void getMeAnswerList(boolean isRefresh) {
        // Request body: size is the string "20", current is the integer page from mPageNum, and
        // name is the raw search text, which is empty when nothing was typed.
        Map<String, Object> map = new HashMap<>();
        map.put("size", String.valueOf(20));
        map.put("current", mPageNum);
        map.put("name", search.getText().toString());
        // The call runs on the IO scheduler and its callbacks on the main thread, so the view
        // updates in the callbacks happen on the UI thread.
        HttpLayer.getInstance().getLiveApi()
                .getMeAnswerList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MeAnswerBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<MeAnswerBean> data, String tip) {
                        stopRefresh();
                        // On a refresh, old rows are cleared and load-more is re-enabled before
                        // the new page is added; a load-more keeps the existing rows.
                        if (isRefresh) {
                            xRefreshView.setLoadComplete(false);
                            meAnswerAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(totalCount, data);
                    }

                    @Override
                    public void onFailed(int code, String tip) {
                        showTip(tip);
                        stopRefresh();
                        recycleViewShow(xRefreshView, mIsFistError);
                        mIsFistError = true;
                        // Only a failed load-more above page 1 undoes the increment from
                        // onLoadMore; a failed refresh leaves mPageNum at 1.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                    }

                    @Override
                    public void onNextError(int code, String tip) {
                        showTip(tip);
                        // On this error path the tip is shown and LoginTask.ExitLogin is called,
                        // without stopping the refresh indicator.
                        LoginTask.ExitLogin(MeAnswerActivity.this);
                    }
                }));
    }

    private void setValue(int totalCount, List<MeAnswerBean> data) {
        xRefreshView.enableEmptyView(false);
        xRefreshView.setVisibility(View.VISIBLE);
        meAnswerAdapter.setData(data);
        // Marks the end of the list when the adapter holds exactly totalCount rows. With pages of
        // 20 and totalCount 45, reaching 45 rows turns load-more off; otherwise the footer only
        // stops loading.
        if (meAnswerAdapter.getDataSize() == totalCount) {
            xRefreshView.setLoadComplete(true);
        } else {
            xRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        // Skipped when the view is already unbound, and also while load-more is in its stopped
        // state.
        if (xRefreshView != null && !xRefreshView.isStopLoadMore()) {
            xRefreshView.stopRefresh();
        }
    }

    public void initRecyclerView(RecyclerView recyclerView, int layout, RecyclerView.Adapter adapter, int count) {
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(false)
                .angle(30)
                .frozen(false)
                .duration(1000)
                .color(R.color.shimmer_color)
                .load(layout)
                .count(count)
                .show();
        // Hides the placeholders on a fixed 500 ms timer rather than when the first response
        // arrives.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);
    }

    @Override
    public void toBack() {

    }
}
