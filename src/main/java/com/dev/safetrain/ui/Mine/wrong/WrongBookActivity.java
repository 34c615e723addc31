/*
 * Shows the user's wrong-answer questions one per page in a horizontal paging RecyclerView, loaded
 * 20 at a time from the server, and lets the user delete the question on screen. BindView requests
 * page 1 and then builds the pager. The page-changed listener records mCurrentPosition and asks
 * for the next page once the last loaded item is reached while the server total says more exist. A
 * successful delete lowers mTotal and removes the item at mCurrentPosition. The scroll and layout
 * listeners scale pages beside the centred one down to 0.9 so that it stands out.
 */
package com.dev.safetrain.ui.Mine.wrong;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RecyclerViewPager.RecyclerViewPager;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Mine.adapter.WrongBookAdapter;
import com.dev.safetrain.ui.Mine.bean.WrongBookBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WrongBookActivity extends BaseActivity {

    @BindView(R.id.remove)
    BoldFontTextView mRemoveView;
    private WrongBookAdapter mWrongBookAdapter;
    @BindView(R.id.ViewPager)
    RecyclerViewPager mViewPager;
    private RegularFontTextView mCurrentPageView;
    private List<View> viewList;
    /**
     * Server-side count of wrong questions. It is set from each page response and lowered by one
     * on each successful delete, and it is compared with pager positions to decide whether more
     * pages exist.
     */
    private int mTotal=0;
    /**
     * Index of the page on screen. The page-changed listener writes it, and the delete button and
     * the delete response read it.
     */
    private int mCurrentPosition=0;

    @Override
    public void InitUI() {
        initTitle("",null,0,0);
    }

    @Override
    public void BindView() {
        viewList= new ArrayList<View>();
        mPageNum=1;

        // The request runs asynchronously and its result is delivered later on the main thread, so
        // by then initViewPager below has already created mWrongBookAdapter.
        ErrorQuestionList(mPageNum);

        initViewPager();
    }
    /**通过ViewPager显示习题内容*/
    protected void initViewPager(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mViewPager.setLayoutManager(layoutManager);
        mWrongBookAdapter=new WrongBookAdapter(this);
        mViewPager.setAdapter(mWrongBookAdapter);
        mViewPager.setHasFixedSize(true);
        mViewPager.setLongClickable(true);
        mViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = mViewPager.getChildCount();
                if (childCount > 0) {
                    int width = mViewPager.getChildAt(0).getWidth();
                    // padding is the left offset that a child as wide as the first child has when
                    // centred; for example, a 1080-wide pager with 900-wide children gives 90.
                    int padding = (mViewPager.getWidth() - width) / 2;
                    for (int i = 0; i < childCount; i++) {
                        View v = recyclerView.getChildAt(i);
                        float j = 0;
                        // Children at or left of the centred slot shrink as they move left. With
                        // padding 90 and width 900, a left of -360 gives j = 450/900 = 0.5 and a
                        // scale of 0.95, while a child one full width or more to the left stays at
                        // 0.9.
                        if(v.getLeft() <= padding){
                            if(v.getLeft() >= padding - v.getWidth()){
                                j = (padding - v.getLeft()) * 1.0f / v.getWidth();
                                j = 1-0.1f*j;

                            }else{
                                j = 0.9f;
                            }
                            v.setScaleY(j);
                            v.setScaleX(j);
                        }else{

                            // Children right of centre grow as they approach it. A left of 990
                            // (1080 - 90) gives 0.9 and a left of 540 gives j = 0.5 and 0.95; past
                            // 990, j stays 0, so the scale is 0.9.
                            if(v.getLeft() <= recyclerView.getWidth() - padding){
                                j = (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth();
                            }
                            j=0.9f+0.1f*j;
                            v.setScaleY(j);
                            v.setScaleX(j);
                        }
                    }
                }
            }
        });
        mViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                mCurrentPosition=newPosition;
                // A fetch happens only when the page shown holds the last loaded item and more
                // items exist. For example, with 40 loaded of 55, landing on position 39 requests
                // page 40/20+1 = 3.
                if (newPosition+1<mTotal){
                    if (newPosition+1==mWrongBookAdapter.getItemCount()){
                        // The page is the one holding the first item not loaded, counted from the
                        // items held: each delete moves the later items one place forward on the
                        // server.
                        ErrorQuestionList(mWrongBookAdapter.getItemCount()/20+1);
                    }
                }
                Log.d("test", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
            }
        });
        mViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Before any scroll, layout sets the current page's neighbours to 0.9. With fewer
                // than three children, the neighbour is the second child at position 0 and the
                // first child otherwise; with three or more, children 0 and 2 flank the middle
                // one.
                if(mViewPager.getChildCount() < 3){
                    if(mViewPager.getChildAt(1) != null){
                        if(mViewPager.getCurrentPosition() == 0){
                            View v1 = mViewPager.getChildAt(1);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }else{
                            View v1 = mViewPager.getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }
                }else{
                    if(mViewPager.getChildAt(0) != null){
                        View v0 = mViewPager.getChildAt(0);
                        v0.setScaleY(0.9f);
                        v0.setScaleX(0.9f);
                    }
                    if(mViewPager.getChildAt(2) != null){
                        View v2 = mViewPager.getChildAt(2);
                        v2.setScaleY(0.9f);
                        v2.setScaleX(0.9f);
                    }
                }
            }
        });
    }

    @Override
    public void SystemStatus() {
        // The status bar colour is fully transparent (alpha 00).
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mRemoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded there is nothing to delete. Otherwise the id sent is the one
                // the adapter reports for the position on screen.
                if (mWrongBookAdapter.getItemCount()>0) {
                    delete(mWrongBookAdapter.getItemId(mCurrentPosition));
                }
            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_wrong_book;
    }

    /**
     * 错题本
     *
     */
    private void ErrorQuestionList(final int current) {
        // The page size of 20 must match the 20 used in the page arithmetic of the page-changed
        // listener and of onSucccess.
        HashMap<String,Object> map=new HashMap<>();
        map.put("current",current);
        map.put("size",String.valueOf(20));

        HttpLayer.getInstance().getMineApi().getWrongBookList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<WrongBookBean>>() {
                    @Override
                    public void onSucccess(int total, List<WrongBookBean> t, String message) {
                        // Responses arriving once isCreate() reports false are dropped before they
                        // touch views or fields.
                        if (!isCreate())
                            return;
                        mTotal=total;
                        // mPageNum only moves on success, so a failed request leaves it at the
                        // last loaded page.
                        mPageNum=current;
                       // The server total is handed to the adapter with each page so it knows how
                       // many items exist beyond those loaded. Items of the page that are held
                       // already are not added again: with 19 held after a delete, page 1 is asked
                       // again and only its 20th item is added.
                       mWrongBookAdapter.addItem(t.subList(Math.max(0,mWrongBookAdapter.getItemCount()-(current-1)*20),t.size()),mTotal);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate())
                            return;
                        showTip(message);
                        // A failure with no items loaded switches the pager to the empty-list state.
                        if (mWrongBookAdapter.getItemCount() == 0) {
                            initListEmpty(mViewPager);
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        showTip(message);

                        // After the message is shown, the login session is ended through
                        // LoginTask.
                        LoginTask.ExitLogin(WrongBookActivity.this);
                    }
                }));
    }
    /**
     * 删除错题本错题
     */
    private void delete(long wrongQuestionId) {
        HttpLayer.getInstance().getMineApi().delete(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                wrongQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        showTip(message);
                        // mTotal is lowered before removeItem so that the adapter receives the
                        // count left after the delete.
                        mTotal=mTotal-1;
                        mWrongBookAdapter.removeItem(mCurrentPosition,mTotal);

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed delete leaves both the list and mTotal unchanged.
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);

                        LoginTask.ExitLogin(WrongBookActivity.this);
                    }
                }));
    }

}
