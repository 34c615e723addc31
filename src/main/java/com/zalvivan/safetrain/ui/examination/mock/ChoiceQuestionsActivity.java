/*
 * Lets the user pick exam questions from a paged server list and hands the picked set back to the
 * previous screen. A sticky ChoiceTagsEvent seeds the picked questions, their ids, a label and a
 * count, then starts the first fetch. The filter drawer, the search box and pull-to-refresh each
 * restart at page 1, while load-more fetches the next page after a one-second delay.
 * mQuestionsList and mQuestionsIds hold the selection side by side; adapter clicks and the
 * selected-questions dialog update them, and every fetched page is marked against them before
 * display. Back and confirm both post a ChoiceQuestionsEvent with the selection and close the
 * screen.
 */
package com.zalvivan.safetrain.ui.examination.mock;

import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.view.CustomGifHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.mock.adapter.ChoiceQuestionsAdapter;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;
import com.zalvivan.safetrain.ui.examination.mock.dialog.ChoiceQuestionsDialog;
import com.zalvivan.safetrain.ui.examination.mock.event.ChoiceQuestionsEvent;
import com.zalvivan.safetrain.ui.examination.mock.event.ChoiceTagsEvent;
import com.zalvivan.safetrain.ui.examination.mock.view.ScreenQuestionsDrawerView;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  功能 选择题
 */
public class ChoiceQuestionsActivity extends BaseActivity {
    /**
     * The four filter values start at "-1" and go into every request unchanged until the drawer's
     * confirm replaces them.
     */
    private String mTypeString = "-1";
    private String mNatureString = "-1";
    private String mSourceString = "-1";
    private String mDifficultyString = "-1";
    /**
     * Reset to false by each successful fetch and set to true after each failure, so
     * recycleViewShow receives whether the previous fetch had also failed.
     */
    private boolean mIsFistError = false;
    private ChoiceQuestionsAdapter mBaseAdapter;
    /**
     * Kept in step with mQuestionsList. Its size is the count shown after a click and the count
     * posted back on leaving.
     */
    private List<String> mQuestionsIds = new ArrayList<>();
    private List<ChoiceQuestionBean> mQuestionsList = new ArrayList<>();
    /**
     * Count shown in selectNumberTv. The selected-questions dialog refuses to open while it is
     * zero or less.
     */
    private int mQuestionNumber = 0;
    /**
     * Sent as the "label" request field. Only the sticky ChoiceTagsEvent assigns it, so it is null
     * until that event arrives.
     */
    private String mLabel;

    @Override
    public int setLayout() {
        return R.layout.activity_choice_questions;
    }

    @Override
    public void BindView() {
        initScreenQuestions();
        // Shows the starting count before any event or click changes it.
        selectNumberTv.setText(String.valueOf(mQuestionNumber));
    }

    @Override
    public void InitUI() {
        setLineLayout();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this,R.color.white),Color.WHITE);
        StatusUtil.setSystemStatus(this,false,true);
    }

    @Override
    public void toBack() {
    }

    @Override
    public void setListener() {
        screenTbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter drawer, animated. The drawer's confirm listener is set up in
                // initScreenQuestions.
                DrawerLayout.openDrawer(ScreenQuestionsView,true);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back sends the same event as confirm, so leaving by either route keeps the
                // current selection. The number passed is the id count.
                EventBusUtils.post(new ChoiceQuestionsEvent(mQuestionsList,
                        mQuestionsIds.size(),mQuestionsIds));
                finish();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new ChoiceQuestionsEvent(mQuestionsList,
                        mQuestionsIds.size(),mQuestionsIds));
                finish();
            }
        });

        choiceQuestionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening an empty dialog. Example: with nothing picked,
                // mQuestionNumber is 0, so only the tip shows.
                if (mQuestionNumber <= 0){
                    showTip("请先选择题目!");
                    return;
                }
                showChoiceQuestionsDialog();
            }
        });

        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit of the search text restarts at page 1 and replaces the list, so each
                // keystroke sends a request; the text itself is read inside getExamQuestionsList
                // as "content".
                mPageNum = 1;
                getExamQuestionsList(mPageNum,true);
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNum = 1;
                getExamQuestionsList(mPageNum,true);
            }
        });
    }

    /**
     * 已选题目弹窗
     */
    private void showChoiceQuestionsDialog(){
        ChoiceQuestionsDialog choiceQuestionsDialog = new ChoiceQuestionsDialog(this,mQuestionsList);
        choiceQuestionsDialog.setDialogListener(new ChoiceQuestionsDialog.DialogListener() {
            @Override
            public void onDelete(List<ChoiceQuestionBean> list, List<String> ids, boolean isClean) {
                // A full clear empties both selection lists and unmarks every visible row. The
                // rows are re-set from the adapter's own list, so no new fetch is needed for the
                // marks.
                if (isClean){
                    mQuestionsIds.clear();
                    mQuestionsList.clear();
                    mQuestionNumber = 0 ;//选择题清空
                    List<ChoiceQuestionBean> _list = mBaseAdapter.getList();
                    mBaseAdapter.setData(getQuestionsNoList(_list));
                }else{
                    // The dialog's remaining list and ids replace the selection only when ids is
                    // non-empty; with empty ids the old selection stays, but the rows are still
                    // re-marked against it.
                    if (!DataUtils.isEmpty(ids)){
                        mQuestionsIds.clear();
                        mQuestionsList.clear();
                        mQuestionsList.addAll(list);
                        mQuestionsIds.addAll(ids);
                        mQuestionNumber = list.size() ;//选择题
                    }
                    List<ChoiceQuestionBean> _list = mBaseAdapter.getList();
                    mBaseAdapter.setData(getQuestionsNoList(_list,mQuestionsIds));
                }
                // Starts a pull-to-refresh, which goes through onRefresh and fetches page 1 again
                // with the updated selection applied in setValue.
                XRefreshView.startRefresh();
                selectNumberTv.setText(String.valueOf(mQuestionNumber));
            }
        });
        choiceQuestionsDialog.show();
    }

    private void initScreenQuestions(){
        // Pushes the current filter values into the drawer so it opens showing them.
        if (ScreenQuestionsView != null){
            ScreenQuestionsView.setType(mTypeString, mNatureString, mSourceString,
                    mDifficultyString);
        }
        // On confirm, the chosen filters replace the stored ones, the drawer closes and the list
        // reloads from page 1.
        ScreenQuestionsView.setOnLabelClickListener(new ScreenQuestionsDrawerView.OnLabelClickListener() {
            @Override
            public void onConfirm(String type, String nature, String dataType, String difficulty) {
                mTypeString = type;
                mNatureString = nature;
                mSourceString = dataType;
                mDifficultyString = difficulty ;

                /* 关闭筛选抽屉 */
                DrawerLayout.closeDrawer(ScreenQuestionsView);
                mPageNum = 1;
                getExamQuestionsList(mPageNum,true);
            }
        });
    }


    /**
     * Removes every selected entry whose id equals the bean's id. Matching is by id rather than by
     * object, because the beans on screen can be different instances from those in the selection.
     */
    private void remove(ChoiceQuestionBean bean){
        for (int i = 0; i < mQuestionsList.size(); i++) {
            if (mQuestionsList.get(i).getId().equals(bean.getId())){
                mQuestionsList.remove(i);
            }
        }
    }

    /**
     * Removes matching ids from mQuestionsIds, the id-side counterpart of remove.
     */
    private void removeId(String id){
        for (int i = 0; i < mQuestionsIds.size(); i++) {
            if (mQuestionsIds.get(i).equals(id)){
                mQuestionsIds.remove(i);
            }
        }
    }

    /**
     * Sets up the vertical list, the adapter and the refresh callbacks. The adapter must exist
     * before initXRefreshView runs, because that method gives the adapter its footer view.
     */
    private void setLineLayout() {
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mBaseAdapter = new ChoiceQuestionsAdapter(this);
        mBaseAdapter.setOnItemClickListener(new ChoiceQuestionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ChoiceQuestionBean bean, boolean isSelect) {
                // A tick adds the bean and its id to the selection; an untick removes both by id.
                // The count is then recomputed from the id list.
                if (isSelect){
                    mQuestionsList.add(bean);
                    mQuestionsIds.add(bean.getId());
                }else{
                    remove(bean);
                    removeId(bean.getId());
                }
                mQuestionNumber = mQuestionsIds.size() ;//选择题
                selectNumberTv.setText(String.valueOf(mQuestionNumber));
                // Hands the adapter the current selection after every change.
                mBaseAdapter.maxNumberList(mQuestionsList);//替换可选题目数
            }
        });
        mBaseAdapter.setHasStableIds(true);
        mRecycleView.setAdapter(mBaseAdapter);
        initXRefreshView();
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getExamQuestionsList(mPageNum,true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more advances the page and remembers it. Example: on page 2 the request is
                // for page 3; if a search resets mPageNum to 1 within the second, 1 != 3 and the
                // delayed fetch is skipped.
                mPageNum ++ ;
                final int page = mPageNum;
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // A search started meanwhile reset the page: its first page is not appended again.
                        if (mPageNum == page) {
                            getExamQuestionsList(page,false);
                        }
                    }
                };
                // The Handler is created on the main thread, so the runnable runs there after 1000
                // ms.
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    private void initXRefreshView(){
        XRefreshView.setMoveForHorizontal(true);
        XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        // 设置刷新完成以后，headerview固定的时间
        XRefreshView.setPinnedTime(800);
        // 允许headerview往下滑动的最大距离。
        XRefreshView.setHeadMoveLargestDistence(100);
        mBaseAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
    }

    /**
     * Builds the request from the page number, a fixed page size of 20, the label, the four
     * filters and the search text, and sends it with the stored token. The call runs on the io
     * scheduler and the callbacks run on the main thread.
     */
    private void getExamQuestionsList (int current,boolean isRefresh){
        Map<String,Object> map = new HashMap<>(16);
        map.put("current",current);
        map.put("size",String.valueOf(20));
        map.put("label",mLabel);
        map.put("type",mTypeString);
        map.put("nature",mNatureString);
        map.put("dataType",mSourceString);
        map.put("difficulty",mDifficultyString);
        map.put("content",nameEt.getText().toString());

        HttpLayer.getInstance().getSelfTestApi()
                .getQuestionsList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ChoiceQuestionBean>>() {
                    @Override
                    public void onSucccess(int total, List<ChoiceQuestionBean> list, String msg) {
                        // Drops the result when isCreate() is false, so a late response does not
                        // touch views.
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        // A refresh empties the adapter and turns load-more back on before the new
                        // page is set; a load-more result leaves the existing rows in place.
                        if (isRefresh){
                            XRefreshView.setLoadComplete(false);
                            mBaseAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total,list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failed load-more steps the page back so the next load-more asks for
                        // the same page again. Example: page 3 fails, and mPageNum drops to 2. If
                        // the page changed in the meantime, it is left alone.
                        if (!isRefresh && mPageNum == current) {
                            mPageNum--;
                        }
                        showTip(msg);
                        stopRefresh();
                        // Receives the error flag from before this failure; the flag is set only
                        // afterwards.
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String info) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(info);
                        // This error path shows the message and then logs the user out.
                        LoginTask.ExitLogin(ChoiceQuestionsActivity.this);
                    }
                }));
    }

    /**
     * Ends the refresh animation only when the view exists and load-more is not stopped.
     */
    private void stopRefresh() {
        if (XRefreshView != null &&
                !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopRefresh();
        }
    }

    /**
     * Marks already-picked questions in the new page, then sets the data and compares the
     * adapter's item count with the server total. Example: a total of 45 with 45 rows loaded after
     * three pages marks loading complete; 40 rows only stops the current load-more, so another can
     * follow.
     */
    private void setValue(int count,List<ChoiceQuestionBean> list){
        if (!DataUtils.isEmpty(mQuestionsList)){
            list = getQuestionsList(list);
            mBaseAdapter.maxNumberList(mQuestionsList);//替换可选题目数
        }
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mBaseAdapter.setData(list);
        int size = mBaseAdapter.getAdapterItemCount();
        if (size == count){
            XRefreshView.setLoadComplete(true);
        }else{
            XRefreshView.stopLoadMore();
        }
    }

    /**
     * Sets the flag on matching beans in place and returns the same list. It never clears a flag,
     * so unpicked beans keep whatever state they arrived with.
     */
    private List<ChoiceQuestionBean> getQuestionsList(List<ChoiceQuestionBean> list){
        for (int i = 0; i <list.size() ; i++) {
            for (int j = 0; j < mQuestionsList.size(); j++) {
                if (list.get(i).getId().equals(mQuestionsList.get(j).getId())){
                    list.get(i).setSelect(true);
                }
            }
        }
        return list;
    }

    /**
     * Builds a new list of the same bean objects, each flagged by whether its id is still in ids.
     * Each bean appears once, even if its id matches more than once.
     */
    private List<ChoiceQuestionBean> getQuestionsNoList(List<ChoiceQuestionBean> _list,List<String> ids){
        List<ChoiceQuestionBean> list = new ArrayList<>();
        for (int i = 0; i < _list.size(); i++) {
            ChoiceQuestionBean bean = _list.get(i);
            // 每道题只加入一次，按是否仍在已选列表中设置选中状态
            boolean isSelect = false;
            for (int j = 0; j < ids.size(); j++) {
                if (bean.getId().equals(ids.get(j))){
                    isSelect = true;
                    break;
                }
            }
            bean.setSelect(isSelect);
            list.add(bean);
        }
        return list;
    }

    /**
     * Same objects in a new list, all unflagged, used when the whole selection is cleared.
     */
    private List<ChoiceQuestionBean> getQuestionsNoList(List<ChoiceQuestionBean> _list){
        List<ChoiceQuestionBean> list = new ArrayList<>();
        for (int i = 0; i < _list.size(); i++) {
            ChoiceQuestionBean bean = _list.get(i);
            bean.setSelect(false);
            list.add(bean);
        }
        return list;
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
     * As a sticky subscriber, it still receives an event posted before this screen registered.
     * Removing the event stops it from being delivered again. The incoming questions and ids are
     * appended to the selection, and the list is then fetched as a refresh using the current
     * mPageNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void ChoiceTagsEvent(ChoiceTagsEvent event) {
        if (isCreate() && event != null) {
            EventBusUtils.removeEvent(event);
            if (!DataUtils.isEmpty(event.getList())){
                mQuestionsList.addAll(event.getList());
            }
            if (!DataUtils.isEmpty(event.getIds())){
                mQuestionsIds.addAll(event.getIds());
            }
            mLabel = event.getLabel();
            mQuestionNumber = event.getNumber();
            getExamQuestionsList(mPageNum,true);
        }
    }

    /**
     * These view fields are assigned by ChoiceQuestionsActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.screen_tbn)
    TextView screenTbn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.searchLayout)
    RelativeLayout searchLayout;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.select_number_tv)
    TextView selectNumberTv;
    @BindView(R.id.select_tv_t)
    TextView selectTvT;
    @BindView(R.id.select_questions_img)
    ImageView selectQuestionsImg;
    @BindView(R.id.choice_questions_btn)
    RelativeLayout choiceQuestionsBtn;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ScreenQuestionsView)
    ScreenQuestionsDrawerView ScreenQuestionsView;
    @BindView(R.id.DrawerLayout)
    DrawerLayout DrawerLayout;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
}
