/*
 * Runs the exam paper search screen: the name typed in nameEt, together with the paper type and
 * special type taken from the Intent, is sent as a paged list request each time a search is
 * started from the icon or from the keyboard's search key. Results fill mBaseAdapter, and pulling
 * up loads further pages through the inherited mPageNum counter. Search, load-more and failure
 * rollback all read and write that one counter. Each item button fetches exam content from its own
 * endpoint, posts a BaseExamEvent carrying a type code through EventBusUtils, and then opens
 * BaseExaminationActivity. Every network callback runs on the main thread and returns early once
 * isCreate() is false.
 */
package com.zalvivan.safetrain.ui.examination;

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
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.view.CustomExamHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewGreyFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.adapter.BaseExaminationListAdapter;
import com.zalvivan.safetrain.ui.examination.event.BaseExamEvent;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.BaseExaminationBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchExaminationListActivity extends BaseActivity {

    /**
     * These six views are filled by ButterKnife.bind in onCreate, and they stay null until that
     * call has run.
     */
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

    /**
     * 试卷列表适配器
     */
    private BaseExaminationListAdapter mBaseAdapter;
   //默认加载错误
    private boolean mIsFistError = false;
    /**
     * Read from the "examPagerType" extra. It is sent as examPaperType in every list request, and
     * it sets the two flags of the events built by getBaseExam and getBaseExamHistory.
     */
    private String mExamPagerType;
    /**
     * Read from the "type" extra and sent as specialType. If the extra is absent it stays null.
     */
    private String mSpecialType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, so code that touches the views must not run before
        // this line.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_eamine_search;
    }

    @Override
    public void InitUI() {

        // If there is no Intent, both types stay null and no custom header is set, but the list is
        // still laid out below.
        if (this.getIntent() != null) {
            mExamPagerType = this.getIntent().getStringExtra("examPagerType");
            mSpecialType = this.getIntent().getStringExtra("type");
            XRefreshView.setCustomHeaderView(new CustomExamHeader(this));
        }

        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the search field and forces the keyboard open as the screen appears.
        showSoftInputFromWindow(this , nameEt);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        // Paints the status bar white.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without any result.
                finish();
            }
        });

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the field. The list already shown is left as it is until the next
                // search.
                nameEt.setText("");
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to page 1 and passing isRefresh true makes the success handler clear
                // the adapter, so the new results replace the old ones instead of being added to
                // them.
                mPageNum = 1;
                getExaminationList(mPageNum,mExamPagerType , true);
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the editor's default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden and focus dropped before the request, and the request
                    // then repeats the icon's page-1 refresh.
                    hideSoftKeyboard(SearchExaminationListActivity.this , nameEt);
                    //清除焦点
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getExaminationList(mPageNum,mExamPagerType , true);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 加载布局
     */
    private void setLineLayout() {
        // Pull-up loading is turned on here, and pull-down refresh is turned off further below, so
        // only load-more gestures reach the listener.
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the RecyclerView does not pass its scroll on to enclosing
        // scrolling parents.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mBaseAdapter = new BaseExaminationListAdapter(this);
        mBaseAdapter.setOnItemClickListener(new BaseExaminationListAdapter.OnItemClickListener() {
            // A tap is ignored when ClickUtil.isFastClickTwo() returns false. Start and continue
            // both load through getBaseExam and differ only in the type code, 0 or 1, that goes
            // into the event.
            @Override
            public void onStartExam(int position, BaseExaminationBean baseAnswer) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                //获取内容
                getBaseExam(baseAnswer.getId(), 0,baseAnswer);
            }

            @Override
            public void onContinueExam(int position, BaseExaminationBean baseAnswer) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                //获取内容
                getBaseExam(baseAnswer.getId(), 1,baseAnswer);
            }

            @Override
            public void onReview(int position, BaseExaminationBean baseAnswer) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                // Review uses the history endpoint with type code 2. That endpoint also needs the
                // logged-in user's userSn.
                getBaseExamHistory(baseAnswer.getId(), 2,baseAnswer);
            }

            @Override
            public void onRetake(int position, BaseExaminationBean baseAnswer) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }

                // Retake goes through getCodeReExam with type code 0. Its event has both boolean
                // flags set to false, whatever mExamPagerType holds.
                getCodeReExam(baseAnswer.getId(), 0);
            }

        });

        mRecycleView.setAdapter(mBaseAdapter);
        // The grey footer is the load-more view that appears while the next page is requested.
        mBaseAdapter.setCustomLoadMoreView(new XRefreshViewGreyFooter(this));
        XRefreshView.setPullRefreshEnable(false);
        // Of these callbacks only onLoadMore does any work.
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced at once and captured. After 1000 ms the request is sent
                // only if mPageNum still equals the captured page. For example, if the user pulls
                // up to page 3 and then starts a new search within that second, mPageNum is back
                // at 1 and the stale page-3 request is skipped. Likewise, a second pull to page 4
                // cancels the pending page-3 request.
                mPageNum += 1;
                final int page = mPageNum;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPageNum == page) {
                            getExaminationList(page ,mExamPagerType, false);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRelease(float direction) {
            }

        });
    }

    /**
     * 获取试卷列表
     */
    private void getExaminationList(final int pageNum, String examPagerType,
                                    final boolean isRefresh) {
        Map<String, Object> map = new HashMap<>(16);
        // The body carries the page in "current", a page size of "20" sent as a string, and the
        // name as typed, which is an empty string when the field is blank. It also carries the two
        // Intent values and a fixed questionCreateType of 0.
        map.put("current", pageNum);
        map.put("size", String.valueOf(20));
        map.put("examPaperType", examPagerType);
        map.put("name", nameEt.getText().toString());
        map.put("specialType", mSpecialType);
        map.put("questionCreateType", 0);
        // The stored token goes with the request. The call runs on the io scheduler and the
        // results are delivered on the main thread.
        HttpLayer.getInstance().getSelfTestApi().getExamPaperList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(
                        new RxHttpResult.PageHttpCallback<List<BaseExaminationBean>>() {
                            @Override
                            public void onSucccess(int total, List<BaseExaminationBean> baseExaminationBeanList, String message) {
                                // Results that arrive after the activity is gone are dropped, so
                                // no view is touched.
                                if (!isCreate()) {
                                    return;
                                }

                                stopRefresh();
                                // On a refresh the load-complete state is reset and the old items
                                // are removed before this page is added.
                                if (isRefresh) {
                                    XRefreshView.setLoadComplete(false);
                                    mBaseAdapter.clear();
                                }
                                setValue(total,baseExaminationBeanList);
                                // A success clears the error flag, so the next failure is treated
                                // as a first error again.
                                mIsFistError = false;

                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(message);
                                // A failed load-more rolls the counter back, but only if no newer
                                // page request has moved it. For example, if page 3 fails,
                                // mPageNum drops to 2 and the next pull asks for page 3 again. A
                                // failed refresh leaves mPageNum at 1.
                                if (!isRefresh && mPageNum == pageNum) {
                                    mPageNum = pageNum - 1;
                                }
                                stopRefresh();
                                // recycleViewShow gets the flag's previous value before it is set.
                                // The first failure after a success therefore passes false, and
                                // each further failure in a row passes true.
                                recycleViewShow(XRefreshView,mIsFistError);
                                mIsFistError = true;

                            }

                            @Override
                            public void onNextError(int code, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(message);
                                // The session-level error shows the message and then calls
                                // LoginTask.ExitLogin for this activity.
                                LoginTask.ExitLogin(SearchExaminationListActivity.this);
                            }
                        }));

    }

    /**
     * 重答试卷接口
     */
    private void getCodeReExam(String id, final int type) {
        // Requests the paper for a retake by its id, using the stored token.
        HttpLayer.getInstance().getSelfTestApi().getCodeReExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> baseExamBeanList, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        // A null or empty list does nothing at all: no event is posted and no
                        // screen is opened.
                        if (baseExamBeanList != null && baseExamBeanList.size() > 0) {
                            // An empty id also stops here, after the list has been checked and
                            // before the event is posted.
                            if (DataUtils.isEmpty(id)){
                                return;
                            }
                            // The event is posted first and the exam screen is opened right after
                            // it, in the same order as the other two loaders.
                            EventBusUtils.post(new BaseExamEvent(baseExamBeanList, type, id,false,false));
                            //跳转到考试页面
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(SearchExaminationListActivity.this);
                    }
                }));
    }

    /**
     * 获取考试试卷内容
     *
     * @param id   试卷唯一标识
     * @param type 考试状态
     */
    private void getBaseExam(String id, final int type,BaseExaminationBean baseExaminationBean) {
        // Loads the paper for starting or continuing. The type code passed in goes into the event
        // unchanged.
        HttpLayer.getInstance().getSelfTestApi().getBaseExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> baseExamBeanList, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        if (baseExamBeanList != null && baseExamBeanList.size() > 0) {
                            // The flags come from the paper type. "4".equals is used for the
                            // first, so a null type gives false. For example, "6" gives false and
                            // true, "4" gives true and false, and any other value gives true only
                            // if paseInt returns 6.
                            BaseExamEvent baseExamEvent = new BaseExamEvent(baseExamBeanList, type, id,"4".equals(mExamPagerType),
                                    DataUtils.paseInt(mExamPagerType) == 6);
                            EventBusUtils.post(baseExamEvent);
                            //跳转到考试页面
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(SearchExaminationListActivity.this);
                    }
                }));

    }

    /**
     * 获取历史试卷内容
     *
     * @param id   试卷唯一标识
     * @param type 考试状态
     */
    private void getBaseExamHistory(String id, final int type,BaseExaminationBean baseExaminationBean) {
        // Unlike the other loaders, this request also sends the userSn read through the stored
        // user info chain.
        HttpLayer.getInstance().getSelfTestApi().getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                id,SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> baseExamBeanList, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        if (baseExamBeanList != null && baseExamBeanList.size() > 0) {
                            // The event is built exactly as in getBaseExam, so a reviewed paper
                            // carries the same two flags as a started one.
                            BaseExamEvent baseExamEvent = new BaseExamEvent(baseExamBeanList, type, id,"4".equals(mExamPagerType),
                                    DataUtils.paseInt(mExamPagerType) == 6);
                            EventBusUtils.post(baseExamEvent);
                            //跳转到考试页面
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(SearchExaminationListActivity.this);
                    }
                }));

    }

    /**
     * 跳转考试详情页面
     */
    private void jumpExaminationActivity() {
        // Opens the exam screen through the base class helper and then drops focus from the search
        // field.
        jumpActivity(BaseExaminationActivity.class,true);
        nameEt.clearFocus();
    }


    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Nothing happens if the view is unbound. Load-more and refresh are stopped together, and
        // only while load-more has not already been stopped.
        if (XRefreshView != null) {
            if (!XRefreshView.isStopLoadMore()) {
                XRefreshView.stopLoadMore();
                XRefreshView.stopRefresh();
            }
        }
    }


    /**
     * 加载试卷列表数据
     *
     * @param total                总共
     * @param baseExaminationList 当前页
     */
    private void setValue( int total, List<BaseExaminationBean> baseExaminationList) {
        // Hides the empty view and shows the list before the page is handed to the adapter.
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mBaseAdapter.setBaseExaminationList(baseExaminationList);
        // The match must be exact. For example, with a total of 45 and pages of 20, the item count
        // reaches 45 after the third page if each page is added to the items already held, and
        // loading is then marked complete. A count that does not match total, whether lower or
        // higher, leaves more loading possible.
        if (mBaseAdapter.getAdapterItemCount() == total) {
            //已经加载全部数据
            XRefreshView.setLoadComplete(true);
        } else {
            //还有数据可以加载
            XRefreshView.stopLoadMore();
        }
    }


    /**
     * @param edittext 输入框
     * @功能描述 : 弹出输入法
     */
    public static void showSoftInputFromWindow(Activity activity, EditText edittext) {
        // Makes the field focusable, requests focus, and sets the window's soft input mode so the
        // keyboard is shown.
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }



}
