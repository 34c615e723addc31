/*
 * Shows a paged, pull-to-refresh list of exam papers of one paper type, filtered by creating
 * department, question-creation mode and a date range, and lets the user start, continue or review
 * a paper. BindView reads the paper type and title from intent extras or a deep-link URI and loads
 * the first page. Every filter change, pull refresh, refresh event or department result resets
 * mPageNum to 1 and reloads with refresh true, while load-more increments it and adds the next
 * page. The filters live in fields that getExaminationList reads on each call. Opening a paper
 * fetches its questions, posts them in a BaseExamEvent and starts BaseExaminationActivity, and
 * mIsFirst decides whether onResume reloads the list on return.
 */
package com.dev.safetrain.ui.examination;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.HeavyFontTextView;
import com.dev.safetrain.component.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.dev.safetrain.component.doubledatepicker.ui.DoubleDatePicker;
import com.dev.safetrain.component.view.CustomGifHeader;
import com.dev.safetrain.component.view.XRefreshViewFooter;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.examination.adapter.BaseExaminationListAdapter;
import com.dev.safetrain.ui.examination.dialog.ModeDialog;
import com.dev.safetrain.ui.examination.event.BaseExamEvent;
import com.dev.safetrain.ui.examination.event.RefreshEvent;
import com.dev.safetrain.ui.examination.model.BaseExamBean;
import com.dev.safetrain.ui.examination.model.BaseExaminationBean;
import com.dev.safetrain.ui.examination.model.DepartmentBean;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.StringUtil;
import com.dev.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:基础试题集合
 */
public class BaseExaminationListActivity extends BaseActivity {
    //TitleBar
    @BindView(R.id.mTitleName)
    HeavyFontTextView mTitleName;
    /**
     * The field shares its name with the library class, so in expressions such as
     * XRefreshView.stopRefresh() the name means this view, while where a type is expected
     * (XRefreshView.SimpleXRefreshListener) it names the nested library type.
     */
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    /**
     * Holds the rows of all loaded pages; it is cleared only when a refresh request succeeds.
     */
    private BaseExaminationListAdapter mBaseAdapter;

    //选项控件
    @BindView(R.id.mDepartmentTv)
    TextView mDepartmentTv;
    @BindView(R.id.mDepartmentBt)
    LinearLayout mDepartmentBt;
    @BindView(R.id.mModeTv)
    TextView mModeTv;
    @BindView(R.id.mModeBt)
    LinearLayout mModeBt;
    @BindView(R.id.mStarTimeTv)
    TextView mStarTimeTv;
    @BindView(R.id.mStarTimeBt)
    LinearLayout mStarTimeBt;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.mSelectLayout)
    LinearLayout mSelectLayout;

    @BindView(R.id.mSearchButton)
    LinearLayout mSearchButton;
    @BindView(R.id.mAddButton)
    LinearLayout mAddButton;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    //筛选值
    private int mQuestionCreateType = 0;
    /**
     * Both start null, are set by the date dialog and are reset to empty strings when it is
     * dismissed; they are put into every list request as they stand.
     */
    private String mStarTime;
    private String mEndTime;
    /**
     * Empty means no department filter; when it equals unitSn, getExaminationList sends an empty
     * serial instead.
     */
    private String createDepartmentSn = "";
    private String createDepartmentName = "";
    /**
     * Cached from the logged-in user in InitUI; the unit is the root of the department tree and
     * the fallback when no department is returned.
     */
    private String unitSn = "";
    private String unitName = "";

    /**
     * Passed to recycleViewShow before being set, so the first failure after a success passes
     * false and each later consecutive failure passes true.
     */
    private boolean mIsFistError = false;
    /**
     * Set true only by jumpExaminationActivity, and false by the search button and by a review;
     * onResume reloads page 1 only while it is true.
     */
    private boolean mIsFirst = false;
    private boolean mIsRefresh;
    /** 考试试卷类型 **/
    private String mExamPagerType;
    //用户Sn
    private String mUserSn;

    /**
     * Screen title, from the "name" extra or the URI's "name" query parameter.
     */
    private String mName;

    /**
     * Builds the list and its refresh behaviour, then caches the user's unit serial and name,
     * which the department filter and the department tree compare against.
     */
    @Override
    public void InitUI() {
        // The title starts empty and is filled with mName in BindView.
        initTitle("",ContextCompat.getDrawable(this,R.mipmap.back),0,0);
        setLineLayout();
        unitSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn();
        unitName = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitName();

    }

    @Override
    public int setLayout() {
        return R.layout.activity_monthly_examination;
    }

    @Override
    public void BindView() {
        // Extras are read first; when the intent carries a URI, its query parameters replace both
        // values, even with null if a parameter is absent.
        if(getIntent() != null){
            mExamPagerType = getIntent().getStringExtra("examPagerType");
            mName = getIntent().getStringExtra("name");
            Uri uri = getIntent().getData();
            if(uri!=null){
                uri.toString();
                mName = uri.getQueryParameter("name");
                mExamPagerType = uri.getQueryParameter("examPagerType");
            }
            mTitleName.setText(mName);
            // mExamPagerType must be non-null here. Type "4" shows the add button and hides
            // search, the filter row and its divider, so the user cannot change the filters and
            // the initial values are sent.
            if(mExamPagerType.equalsIgnoreCase("4")){
                mAddButton.setVisibility(View.VISIBLE);
                mSearchButton.setVisibility(View.GONE);
                // 选择条目
                mSelectLayout.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
            // First load of the list, using the inherited page counter.
            getExaminationList(mPageNum,mExamPagerType,true);
        }
        // Only getBaseExamHistory uses mUserSn, and it runs later on a tap.
        mUserSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        // Search opens its own screen with the same paper type; clearing mIsFirst keeps onResume
        // from reloading when the user comes back.
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("examPagerType",mExamPagerType);
                jumpActivity(SearchExaminationListActivity.class,bundle,false);
                mIsFirst = false;
            }
        });

        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(MockTestAddActivity.class,false);
            }
        });

        // Each filter button sets the three label colours and then opens its own picker; the
        // tapped label gets color_fb7126 and the other two get color_faeaeae.
        mDepartmentBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDepartmentListener();
            }
        });
        mModeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setModeListener();
            }
        });
        mStarTimeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //再次进入到列表页面，刷新
        if(mIsFirst){
            mPageNum = 1;
            getExaminationList(mPageNum,mExamPagerType,true);
        }
    }

    @Override
    public void toBack() {
        finish();
    }

    /** 选择部门 */
    private void setDepartmentListener(){
        // Only colours change here; the department filter is applied later in onActivityResult
        // after DepartmentActivity returns.
        mDepartmentTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_fb7126));
        mModeTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_faeaeae));
        mStarTimeTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_faeaeae));
        getDepartment();
    }
    /** 选择模式 */
    private void setModeListener(){
        mDepartmentTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_faeaeae));
        mModeTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_fb7126));
        mStarTimeTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_faeaeae));
        // The dialog opens on the current mode; a choice stores the type code and its label and
        // reloads from page 1.
        DoubleDatePicker.showModeDialog(BaseExaminationListActivity.this, mQuestionCreateType, new ModeDialog.DialogListener() {
            @Override
            public void onSelectButtonClick(int mQuestionType,String value) {
                mQuestionCreateType = mQuestionType;
                mModeTv.setText(value);
                //请求数据
                mPageNum = 1;
                getExaminationList(mPageNum,mExamPagerType,true);
            }
        });
    }
    /** 时间筛选 */
    private void showDateDialog(){
        mDepartmentTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_faeaeae));
        mModeTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_faeaeae));
        mStarTimeTv.setTextColor(ContextCompat.getColor(BaseExaminationListActivity.this,R.color.color_fb7126));
        // The picker gets the current range and today's date from TimeUtils. Picking a range
        // reloads page 1 with it; dismissing clears both dates and also reloads page 1, so closing
        // the dialog drops the date filter.
        DoubleDatePicker.showDoubleDatePickerDialog(BaseExaminationListActivity.this, mStarTime, mEndTime, TimeUtils.getCurrentDateFormat(), false,  new DoubleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String startTime, String endTime) {
                mStarTime = startTime;
                mEndTime = endTime;
                //请求数据
                mPageNum = 1;
                getExaminationList(mPageNum,mExamPagerType,true);
            }
            @Override
            public void onSelectDismiss() {
                mStarTime = "";
                mEndTime = "";
                mPageNum = 1;
                getExaminationList(mPageNum,mExamPagerType,true);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setLineLayout(){
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mBaseAdapter = new BaseExaminationListAdapter(this);
        // Start sends type 0 and continue type 1 through getBaseExam; review sends type 2 through
        // getBaseExamHistory. isFastClick drops quick repeated taps so one paper is not requested
        // twice.
        mBaseAdapter.setOnItemClickListener(new BaseExaminationListAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, BaseExaminationBean baseExaminationBean) {
                if (isFastClick()) {
                    return;
                }
                getBaseExam(baseExaminationBean.getId(),0,baseExaminationBean);
            }

            @Override
            public void onContinueExam(int position, BaseExaminationBean baseExaminationBean) {
                if (isFastClick()) {
                    return;
                }
                getBaseExam(baseExaminationBean.getId(),1,baseExaminationBean);
            }

            @Override
            public void onReview(int position, BaseExaminationBean baseExaminationBean) {
                if (isFastClick()) {
                    return;
                }
                 getBaseExamHistory(baseExaminationBean.getId(),2,baseExaminationBean);
            }
        });
        // RecyclerView only accepts this change while the adapter has no observers, so it must
        // come before setAdapter.
        mBaseAdapter.setHasStableIds(true);
        mRecycleView.setAdapter(mBaseAdapter);
        // Needs mBaseAdapter to exist, because initXRefreshView sets the load-more footer on it.
        initXRefreshView();

        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getExaminationList(mPageNum,mExamPagerType,true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is incremented before the request, and onFailed decrements it if a
                // load-more fails. Example: on page 3 a failed load-more asks for page 4, the
                // counter returns to 3, and the next pull asks for page 4 again.
                mPageNum++;
                // The delayed request runs one second later on the looper of the thread calling
                // onLoadMore, with refresh false so the rows are added, not replaced.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        getExaminationList(mPageNum,mExamPagerType,false);
                    }
                }, 1000);
            }
        });
    }

    private void initXRefreshView() {
        XRefreshView.setMoveForHorizontal(true);
        XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        XRefreshView.setPinnedTime(800);
        XRefreshView.setHeadMoveLargestDistence(100);
        mBaseAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
    }
    /**
     * 当前页数
     * 每页条数
     * 考试试卷类型
     * 开始时间
     * 结束时间
     * 可选参数
     * 创建类型
     * 创建单位：  非必填
     * **/
    private void getExaminationList(int pageNum,String examPaperType,boolean mIsRefresh) {
        Map<String,Object> map = new HashMap<>(16);
        map.put("current",pageNum);
        map.put("size",String.valueOf(20));
        map.put("examPaperType",examPaperType);
        map.put("startingDate",mStarTime);
        map.put("endingDate",mEndTime);
        map.put("questionCreateType",mQuestionCreateType);
        // A whole-unit choice is sent as no filter. Example: after onActivityResult falls back to
        // unitSn, createDepartmentSn equals unitSn and an empty serial goes out.
        if(StringUtil.stringNotNull(createDepartmentSn) && createDepartmentSn.equalsIgnoreCase(unitSn)){
            map.put("createDepartmentSn","");
        }else{
            map.put("createDepartmentSn",createDepartmentSn);
        }

        HttpLayer.getInstance().getSelfTestApi()
                .getExamPaperList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BaseExaminationBean>>() {
            @Override
            public void onSucccess(int total, List<BaseExaminationBean> respones, String msg) {
                // Every callback returns at once while isCreate() is false, so results that arrive
                // at that point touch no views.
                if (!isCreate()) {
                    return;
                }
                stopRefresh();
                // Only a refresh resets the load-complete state and clears the old rows before the
                // new page is passed to setValue.
                if (mIsRefresh){
                    XRefreshView.setLoadComplete(false);
                    mBaseAdapter.clear();
                }
                mIsFistError = false;
                setValue(total,respones);
            }
            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) {
                    return;
                }
                showTip(msg);
                stopRefresh();
                recycleViewShow(XRefreshView, mIsFistError);
                mIsFistError = true;
                // A failed refresh leaves the counter at 1; only a failed load-more steps back the
                // page it had advanced.
                if (!mIsRefresh) {
                    mPageNum--;
                }
            }
            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) {
                    return;
                }
                showTip(msg);
                // This error path shows the message and then logs the user out through LoginTask.
                LoginTask.ExitLogin(BaseExaminationListActivity.this);
            }
        }));
    }

    /**开始继续考试*/
    private void getBaseExam(String id,int type,BaseExaminationBean baseExaminationBean){
        HttpLayer.getInstance().getSelfTestApi()
                .getBaseExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> respones, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        if(respones != null && respones.size()>0){
                            // The event is posted before the exam screen is opened.
                            EventBusUtils.post(new BaseExamEvent(respones,type,id));
                            jumpExaminationActivity();
                        }
                    }
                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationListActivity.this);
                    }
                }));
    }

    /**考试历史记录*/
    private void getBaseExamHistory(String id,int type,BaseExaminationBean baseExaminationBean){
        HttpLayer.getInstance().getSelfTestApi()
                .getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id, mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> respones, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        if(respones != null && respones.size()>0){
                            EventBusUtils.post(new BaseExamEvent(respones,type,id));
                            jumpActivity(BaseExaminationActivity.class,false);
                            mIsFirst = false;
                        }
                    }
                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationListActivity.this);
                    }
                }));
    }

    /**
     * Marks that the list must reload in onResume after the exam screen closes.
     */
    private void jumpExaminationActivity(){
        jumpActivity(BaseExaminationActivity.class,false);
        mIsFirst = true;
    }

    private void stopRefresh(){
        if (XRefreshView != null) {
            // The header refresh is stopped only when isStopLoadMore() returns false.
            if (!XRefreshView.isStopLoadMore()) {
                XRefreshView.stopRefresh();
            }
        }
    }

    /**
     * Hides the empty view and passes the page to the adapter. If the adapter's item count equals
     * the server total, loading is marked complete and no more pages are asked for; otherwise only
     * the current load-more ends. Example: total 45 with pages of 20 leaves 20 and 40 rows after
     * two pages, and marks completion once the adapter holds 45.
     */
    private void setValue(int total,List<BaseExaminationBean> beans){
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mBaseAdapter.setBaseExaminationList(beans);

        if (mBaseAdapter.getAdapterItemCount() == total) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }
    /**
     * Sticky, so an event posted before registration is still delivered on the main thread.
     * Removing it keeps it from coming again, and the list reloads from page 1 only when
     * isRefresh() is false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (!isCreate()) {
            return;
        }
        if (event != null) {
            EventBusUtils.removeEvent(event);
            if(!event.isRefresh()){
                mPageNum = 1;
                getExaminationList(mPageNum,mExamPagerType,true);
            }
        }
    }

    /**获取单位所有部门*/
    private void getDepartment(){
        HttpLayer.getInstance().getLoginApi()
                .getDepartmentList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn() )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<DepartmentBean>>() {
                    @Override
                    public void onSucccess(List<DepartmentBean> respones, String msg) {
                        // An empty list opens no screen and leaves the filter unchanged.
                        if (respones.size() <= 0) {
                            return;
                        }

                        // Every department gets as children those whose parentSn equals its
                        // departmentSn, and only departments whose parent is the unit itself go
                        // into the top level. Example: with unit U, A under U and B under A, the
                        // top list is [A] and A's children are [B].
                        List<DepartmentBean> mFirstList = new ArrayList<>();
                        for (DepartmentBean departmentBean : respones) {
                            List<DepartmentBean> mSecondList = new ArrayList<>();
                            for (DepartmentBean bean : respones) {
                                if (!TextUtils.isEmpty(bean.getParentSn())) {
                                    if (bean.getParentSn().equals(departmentBean.getDepartmentSn())) {
                                        mSecondList.add(bean);
                                    }
                                }
                            }
                            departmentBean.setChildrenDepartmentBean(mSecondList);

                            if (!TextUtils.isEmpty(departmentBean.getParentSn())
                                    && departmentBean.getParentSn().equalsIgnoreCase(unitSn)) {
                                mFirstList.add(departmentBean);
                            }
                        }

                        Bundle bundle = new Bundle();
                        // The list and its DepartmentBean items must be Serializable to go into
                        // the Bundle; the unit name and serial become the picker's title and root.
                        bundle.putSerializable("list", (Serializable) mFirstList);
                        bundle.putString("title", unitName);
                        //部门列表Sn
                        bundle.putString("sn", unitSn);
                        jumpActivityForResult(DepartmentActivity.class,bundle,100,false);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationListActivity.this);
                    }
                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with extras is handled, whatever the result code. An empty serial
        // falls back to the whole unit, which getExaminationList then sends as no filter; any
        // result reloads from page 1.
        if(requestCode == 100 && data != null && data.getExtras() != null){
            createDepartmentSn = data.getExtras().getString("createDepartmentSn");
            createDepartmentName = data.getExtras().getString("createDepartmentName");
            if(StringUtil.stringNotNull(createDepartmentSn) && StringUtil.stringNotNull(createDepartmentSn)){
                mDepartmentTv.setText(createDepartmentName);
            }else{
                createDepartmentSn = unitSn;
                createDepartmentName = unitName;
                mDepartmentTv.setText(createDepartmentName);
            }

            mPageNum = 1;
            getExaminationList(mPageNum,mExamPagerType,true);
        }
    }
}
