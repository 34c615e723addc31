/*
 * Shows the user's wrong-answer book as a horizontal card pager that loads 20 cards per page and
 * lets the current card be deleted. BindView requests page 1 and then builds the pager, whose
 * page-change listener asks for the next page when the last loaded card is reached. mTotal, the
 * adapter's item count and mPageNum together decide which page to fetch and which part of a
 * response is new. A delete lowers mTotal and removes the card locally. When no cards remain, the
 * screen shows the empty view.
 */
package com.zalvivan.safetrain.ui.Mine.wrong;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RecyclerViewPager.RecyclerViewPager;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Mine.adapter.WrongBookAdapter;
import com.zalvivan.safetrain.ui.Mine.bean.WrongBookBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class WrongBookActivity extends BaseActivity {
    
    @BindView(R.id.ViewPager)
    RecyclerViewPager mViewPager;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.remove)
    ImageButton mRemoveView;
    
    private WrongBookAdapter mWrongBookAdapter;
    /**
     * Number of wrong questions the server reports. It is set from each page response and lowered
     * by one after each delete.
     */
    private int mTotal = 0;
    private int mCurrentPosition = 0;
    /**
     * Set while a page request is running so that page changes do not start a second request.
     */
    private boolean mLoading = false;
    @Override
    public int setLayout() {
        return R.layout.activity_wrong_book;
    }
    
    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        
    }
    
    /**
     * The request goes out before the adapter exists. This still works because the callback is
     * delivered on the main thread, after initViewPager has run.
     */
    @Override
    public void BindView() {
        mPageNum = 1;
        ErrorQuestionList(mPageNum);
        initViewPager();
    }
    /**
     * 初始化ViewPager
     */
    protected void initViewPager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewPager.setLayoutManager(layoutManager);
        mWrongBookAdapter = new WrongBookAdapter(this);
        mViewPager.setAdapter(mWrongBookAdapter);
        mViewPager.setHasFixedSize(true);
        mViewPager.setLongClickable(true);
        
        mViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        mViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                mCurrentPosition = newPosition;
                // Moving onto the last loaded card while the server still has more starts the next
                // page. For example, with 20 loaded and a total of 45, moving to position 19 gives
                // currentPos 20, which equals loadSize and is below 45, so page 2 is fetched.
                int currentPos = newPosition + 1;
                int loadSize = mWrongBookAdapter.getItemCount();
                if (!mLoading && currentPos < mTotal && currentPos == loadSize) {
                    // The page is the one holding the first card not loaded, counted from the cards
                    // held: each delete moves the later cards one place forward on the server.
                    mPageNum = loadSize / 20 + 1;
                    ErrorQuestionList(mPageNum);
                }
                Log.d("test", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
            }
        });
        
        // After each layout, the cards beside the current one are shrunk to 90% so that the
        // centred card stands out.
        mViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                
                // With fewer than three children, the neighbour is child 1 when the pager is on
                // the first card and child 0 otherwise. With three or more children, children 0
                // and 2 flank the centre.
                if (mViewPager.getChildCount() < 3) {
                    if (mViewPager.getChildAt(1) != null) {
                        if (mViewPager.getCurrentPosition() == 0) {
                            View v1 = mViewPager.getChildAt(1);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        } else {
                            View v1 = mViewPager.getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }
                } else {
                    if (mViewPager.getChildAt(0) != null) {
                        View v0 = mViewPager.getChildAt(0);
                        v0.setScaleY(0.9f);
                        v0.setScaleX(0.9f);
                    }
                    if (mViewPager.getChildAt(2) != null) {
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
        // The status bar is set to white here, and the second setSystemStatus flag differs from
        // the one used on the questionnaire list.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
        
    }
    
    @Override
    public void setListener() {
        mRemoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    // Delete is offered only when cards exist, and it uses the card the pager is
                    // on at the time of the click.
                    if(mWrongBookAdapter.getItemCount() > 0) {
                        mCurrentPosition = mViewPager.getCurrentPosition();
                        // 删除该题
                        delete(mWrongBookAdapter.getItemId(mCurrentPosition));
                        
                    }
                }
            }
        });
    }
    
    @Override
    public void toBack() {
        finish();
    }
    /**
     * 错题本
     */
    private void ErrorQuestionList(int current) {
        // The flag is set before subscribing, so page changes during the request cannot start
        // another one.
        mLoading = true;
        HashMap<String, Object> param = new HashMap<>();
        param.put("current", current);
        param.put("size", String.valueOf(20));
        HttpLayer.getInstance().getMineApi().getWrongQuestionBookList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<WrongBookBean>>() {
            @Override
            public void onSucccess(int total, List<WrongBookBean> data, String message) {
                // The flag is cleared before the isCreate check, so it never stays set after a
                // response.
                mLoading = false;
                if (!isCreate()) return;
                // The total is refreshed from every page response and also passed to the adapter.
                // Cards of the page that are held already are not added again: with 19 held after a
                // delete, page 1 is asked again and only its 20th card is added.
                mTotal = total;
                mWrongBookAdapter.addItem(data.subList(Math.max(0, mWrongBookAdapter.getItemCount() - (current - 1) * 20), data.size()), mTotal);
            }
            
            @Override
            public void onFailed(int errorCode, String message) {
                mLoading = false;
                if (!isCreate()) return;
                showTip(message);
                // A load failure with no cards loaded switches the layout to the empty view.
                if (mWrongBookAdapter.getItemCount() == 0) {
                    initListEmpty(mLayout);
                }
            }
            
            @Override
            public void onNextError(int errorCode, String message) {
                if (!isCreate()) return;
                showTip(message);
                LoginTask.ExitLogin(WrongBookActivity.this);
            }
        }));
        
    }
    
    /**
     * The position is captured when the request is sent, so the card that was on screen is the one
     * removed even if the pager moves before the response.
     */
    private void delete(long id){
        final int position = mCurrentPosition;
        HttpLayer.getInstance().getMineApi().delete(SafeTrainApplication.getInstance().getBaseSaving().getToken(), String.valueOf(id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                showTip(message);
                // The total is lowered locally and not re-fetched, and the adapter is given the
                // new total together with the removed position.
                mTotal -= 1;
                mWrongBookAdapter.removeItem(position, mTotal);
                // Deleting the last card switches the screen to the empty view.
                if(mTotal == 0){
                    initListEmpty(mLayout);
                }
            }
            
            @Override
            public void onFailed(int errorCode, String message) {
                showTip(message);
            }
            
            @Override
            public void onNextError(int errorCode, String message) {
                showTip(message);
                LoginTask.ExitLogin(WrongBookActivity.this);
            }
        }));
    }
}
