/*
 * Searches question-answering records by the typed name and shows the results in a paged list that
 * grows through pull-to-load-more. The search icon and the keyboard's search action both reset the
 * page counter to 1 and request with isRefresh true, so a successful reply clears the adapter
 * before the first page is added. onLoadMore raises the counter and requests the next page a
 * second later with isRefresh false. setValue uses the server's total to decide whether more pages
 * remain, and a failed load-more rolls the counter back so the same page is asked for again.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zalvivan.safetrain.ui.questionanswer.adapter.QuestionAnsweringListAdapter;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringModel;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchQuestionAnsweringListActivity extends BaseActivity {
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

    private QuestionAnsweringListAdapter mAdapter;
    //分页相关
    private boolean mIsFistError = false;
    @Override
    public void InitUI() {

        nameEt.setHint("请输入活动名称");
        XRefreshView.setCustomHeaderView(new CustomExamHeader(this));
        // Sets up the list, its adapter and the load-more listener.
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Gives the search box focus and asks for the soft keyboard, so typing can start at once.
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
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
                nameEt.setText("");
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting at page 1 with isRefresh true means a successful reply clears the
                // previous search's results before the new ones are added.
                mPageNum = 1;
                getQuestionAnsweringList(true);
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideSoftKeyboard(SearchQuestionAnsweringListActivity.this,nameEt);
                    nameEt.clearFocus();

                    mPageNum = 1;
                    getQuestionAnsweringList(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_eamine_search;
    }

    @Override
    public void toBack() {

    }

    private void setLineLayout() {
        // Load-more is on but pull-to-refresh is turned off below, so onRefresh stays empty and
        // new searches come only from the search icon or the keyboard action.
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);

        mAdapter = new QuestionAnsweringListAdapter(this);
        mAdapter.setOnItemClickListen(new QuestionAnsweringListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, QuestionAnsweringModel bean) {
                // isFastClick stops quick repeated taps from opening the detail screen twice; the
                // detail screen gets the item's id under the key "id".
                if (isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                jumpActivity(QuestionAnsweringDetailActivity.class, bundle, false);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setCustomLoadMoreView(new XRefreshViewGreyFooter(this));
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter is raised before the request so getQuestionAnsweringList sends the
                // next page number, and onFailed lowers it again if that request fails. The
                // request then runs after a one-second delay posted on a new Handler.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionAnsweringList(false);
                    }
                }, 1000);
            }
        });
    }


    /**
     * Requests page mPageNum of 20 items filtered by the current search text, sending the stored
     * token and a body of current, size and name. isRefresh true marks a new search whose results
     * replace the list.
     */
    private void getQuestionAnsweringList(boolean isRefresh) {
        Map<String, Object> paraBody = new HashMap<>(16);
        paraBody.put("current", mPageNum);
        // size is sent as the string "20", while current is sent as the int page number.
        paraBody.put("size", String.valueOf(20));
        paraBody.put("name", nameEt.getText().toString());
        HttpLayer.getInstance().getTrainCourseApi().getQuestionAnsweringList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(paraBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<QuestionAnsweringModel>>() {
                    @Override
                    public void onSucccess(int dataTotal, List<QuestionAnsweringModel> data, String errMsg) {
                        // Every callback returns early when isCreate() is false, so no view is
                        // touched once that check fails.
                        if (!isCreate()) return;
                        stopRefresh();
                        if (isRefresh) {
                            // A new search resets the load-complete state and clears the adapter,
                            // so a list that reached its last page in an earlier search can load
                            // more again.
                            XRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        setValue(dataTotal, data);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        if (!isCreate()) return;
                        showTip(errMsg);
                        stopRefresh();
                        // Only a failed load-more rolls the counter back. For example, onLoadMore
                        // moves page 2 to 3, the request fails, the counter returns to 2, and the
                        // next onLoadMore asks for page 3 again. A failed new search stays at page
                        // 1.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String errMsg) {
                        if (!isCreate()) return;
                        showTip(errMsg);
                        LoginTask.ExitLogin(SearchQuestionAnsweringListActivity.this);
                    }
                }));
    }

    //停止加载
    private void stopRefresh() {
        // Both stops run only while load-more is not already stopped. The null check covers a call
        // made after unbind has cleared the view fields.
        if (XRefreshView != null && !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopLoadMore();
            XRefreshView.stopRefresh();

        }
    }

    /**
     * Shows the list, hides the empty view and adds the page, then compares the adapter's item
     * count with the server total. With dataTotal 45 and 45 items held, the list is marked
     * load-complete. With 40 items held, only the current load-more is stopped, so another page
     * can be pulled.
     */
    private void setValue(int dataTotal, List<QuestionAnsweringModel> data) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mAdapter.setData(data);
        //判断是否加载完毕
        if (mAdapter.getAdapterItemCount() == dataTotal) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }


    /**
     * EditText获取焦点并显示软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable in touch mode before requesting focus, then sets the window's
        // soft input mode to always visible so the keyboard shows with the window.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
