/*
 * Drives a searchable, filterable, paged list of knowledge-base documents shown as LegislationBean
 * rows. Search text, a year range and a set of document type ids are kept in fields and sent with
 * every list request. Typing, the keyboard search action and the filter dialog each reset to page
 * 1 and reload; pull-to-refresh also reloads page 1, and load-more fetches the next page. The
 * filter button first fetches the type list from the server and only then opens ScreenMenuDialog
 * with the current filter values. Tapping a row opens LawsRegulationsDetailActivity with the
 * document id and type name.
 */
package com.zalvivan.safetrain.ui.knowledge;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;
import com.zalvivan.safetrain.ui.knowledge.adapter.KnowledgeBaseAdapter;
import com.zalvivan.safetrain.ui.knowledge.bean.KnowledgeWordTypeBean;
import com.zalvivan.safetrain.ui.knowledge.dialog.ScreenMenuDialog;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeBaseActivity extends BaseActivity {


    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Set after a failed list load and cleared on success, so recycleViewShow receives false for
     * the first failure in a row and true for every later one.
     */
    private boolean mIsFistError = false;
    private KnowledgeBaseAdapter mAdapter;

    /**
     * An empty string here and in the year fields, or an empty id list, means no filter; each is
     * sent as-is in every list request body.
     */
    private String mSearchName = "";

    private String mStartYear = "";
    private String mEndYear = "";
    /**
     * Selected document type ids. This same list instance is handed to ScreenMenuDialog, and the
     * dialog callbacks clear and refill it in place.
     */
    private List<String> mIds = new ArrayList<>();

    @Override
    public void InitUI() {
        initTitle("知识库", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mAdapter = new KnowledgeBaseAdapter(this);
        initRecyclerView(mXRefreshView, mRecycleView, mAdapter, true, false, true, 0);
        initXRefreshView();
    }

    @Override
    public void BindView() {
        // The first load is a refresh of page 1, so the adapter is cleared before the first
        // results are added.
        mPageNum = 1;
        getKnowledgeList(true);
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getKnowledgeList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits 200 ms before asking for the next page; the page counter is
                // raised only when the request is actually sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;
                        getKnowledgeList(false);
                    }
                }, 200);
            }
        });
        mAdapter.setOnItemClickListen(new KnowledgeBaseAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationBean item) {
                // Returns without opening the detail screen when ClickUtil.isFastClick() is false.
                if (!ClickUtil.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putString("name", item.getDocumentTypeName());
                jumpActivity(LawsRegulationsDetailActivity.class, bundle, false);
            }
        });
    }

    /**
     * 获取知识库列表
     */
    public void getKnowledgeList(final boolean isRefresh) {
        // Page number and page size are sent as strings, with the page size fixed at 20, while
        // documentTypeIds is sent as the list object itself.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("current", String.valueOf(mPageNum));
        bodyMap.put("size", String.valueOf(20));
        bodyMap.put("state", "1");
        bodyMap.put("legislationName", mSearchName);
        bodyMap.put("startYear", mStartYear);
        bodyMap.put("endYear", mEndYear);
        bodyMap.put("documentTypeIds", mIds);
        HttpLayer.getInstance().getLawsRegulationsApi().getKnowledgeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(bodyMap))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult
                        .subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LegislationBean>>() {
                            @Override
                            public void onSucccess(int total, List<LegislationBean> data, String message) {
                                // Each callback returns early when isCreate() is false, before any
                                // view or field is touched.
                                if (!isCreate()) {
                                    return;
                                }
                                mXRefreshView.enableEmptyView(false);
                                mXRefreshView.setVisibility(View.VISIBLE);
                                mXRefreshView.stopRefresh();
                                // A refresh clears the loaded rows and resets the load-complete
                                // state before adding the new page; a load-more keeps the rows
                                // already shown.
                                if (isRefresh) {
                                    mXRefreshView.setLoadComplete(false);
                                    mAdapter.clear();
                                }
                                mIsFistError = false;

                                mAdapter.setData(data);
                                // Paging ends once the adapter holds as many items as the server
                                // total. With a total of 45, a data size of 40 only stops the
                                // load-more indicator, while 45 marks loading complete.
                                if (mAdapter.getDataSize() == total) {
                                    mXRefreshView.setLoadComplete(true);
                                } else {
                                    mXRefreshView.stopLoadMore();
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (!isCreate()) {
                                    return;
                                }
                                mXRefreshView.stopRefresh();
                                mXRefreshView.stopLoadMore();
                                // A failed load-more undoes its page increment: if page 3 fails,
                                // mPageNum drops back to 2, so the next load-more asks for page 3
                                // again. A failed refresh leaves the counter at 1.
                                if (!isRefresh && mPageNum > 1) {
                                    mPageNum--;
                                }
                                recycleViewShow(mXRefreshView, mIsFistError);
                                mIsFistError = true;
                            }

                            @Override
                            public void onNextError(int resultCode, String msg) {
                                if (!isCreate()) {
                                    return;
                                }
                                // A response routed to onNextError ends the session through
                                // LoginTask.ExitLogin instead of showing the error.
                                LoginTask.ExitLogin(KnowledgeBaseActivity.this);
                            }
                        }));
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(KnowledgeBaseActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getKnowledgeList(true);
                    return true;
                }
                return false;
            }
        });
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including clearing the field, stores the new text and reloads
                // page 1, so one request is sent per edit.
                mSearchName = s.toString();
                mPageNum = 1;
                getKnowledgeList(true);
            }
        });
        screenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog opens only after the type list request succeeds; on failure
                // the server message is shown instead.
                getKnowledgeWordTypeList();
            }
        });
    }

    /**
     * 获取知识库分类列表
     */
    public void getKnowledgeWordTypeList() {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("current", String.valueOf(1));
        bodyMap.put("size", String.valueOf(-1));
        HttpLayer.getInstance().getLawsRegulationsApi().getKnowledgeWordTypeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(bodyMap))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult
                        .subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<KnowledgeWordTypeBean>>() {
                            @Override
                            public void onSucccess(int total, List<KnowledgeWordTypeBean> data, String message) {
                                if (!isCreate()) {
                                    return;
                                }
                                showScreenDialog(data);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(msg);
                            }

                            @Override
                            public void onNextError(int resultCode, String msg) {
                                if (!isCreate()) {
                                    return;
                                }
                                LoginTask.ExitLogin(KnowledgeBaseActivity.this);
                            }
                        }));
    }

    private void showScreenDialog(List<KnowledgeWordTypeBean> data) {
        ScreenMenuDialog dialog = new ScreenMenuDialog(this, data, mStartYear, mEndYear, mIds);
        dialog.setDialogListener(new ScreenMenuDialog.DialogListener() {
            @Override
            public void onClick(List<String> ids, String startYear, String endYear) {
                // Applying the dialog copies its values into the filter fields and reloads from
                // page 1. The id list is cleared before the new ids are added, so earlier
                // selections do not carry over.
                mStartYear = startYear;
                mEndYear = endYear;
                mIds.clear();
                mIds.addAll(ids);
                mPageNum = 1;
                getKnowledgeList(true);
            }

            @Override
            public void cancel() {
                // Cancelling the dialog empties every filter and reloads page 1, so the next
                // request is the same as an unfiltered one.
                mStartYear = "";
                mEndYear = "";
                mIds.clear();
                mPageNum = 1;
                getKnowledgeList(true);
            }
        });
        dialog.show();
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_knowledge_base;
    }

}
