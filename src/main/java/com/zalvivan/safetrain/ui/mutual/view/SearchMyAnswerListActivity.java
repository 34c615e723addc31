/*
 * Search screen for the user's own answers. It posts the typed text to the my-answers endpoint and
 * lists the results twenty per page with pull-up loading. A search from the image button or the
 * keyboard's search key cancels pending loads, resets the inherited mPageNum to 1 and fetches with
 * isRefresh true, which clears the list on success. Each pull-up raises the page and fetches it
 * after one second. A failed next-page fetch puts the page number back. Loading is marked complete
 * when the adapter's size equals the server total.
 */
package com.zalvivan.safetrain.ui.mutual.view;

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
import com.zalvivan.safetrain.component.view.CustomGifHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.adapter.MeAnswerAdapter;
import com.zalvivan.safetrain.ui.mutual.model.MeAnswerBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：我的回答搜索页面
 */
public class SearchMyAnswerListActivity extends BaseActivity{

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
  XRefreshView liveXRefreshView;

  private MeAnswerAdapter meAnswerAdapter;
  /**
   * False until a fetch fails. Each failure hands the current value to recycleViewShow and then
   * sets it true; any success resets it.
   */
  private boolean mIsFistError = false;

  /**
   * Holds the one-second delayed page fetches. They are removed on every new search and in
   * onDestroy, so a queued page does not run against a reset list or a closed screen.
   */
  private final Handler mLoadMoreHandler = new Handler();

  @Override
  protected void onDestroy() {
    mLoadMoreHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public int setLayout() {
    return R.layout.activity_live_search;
  }

  @Override
  public void InitUI() {
   liveXRefreshView.setCustomHeaderView(new CustomGifHeader(this));
    setLineLayout();
  }

  @Override
  public void BindView() {
      // Focuses the box and keeps the soft keyboard shown, so the user can type immediately.
      showSoftInputFromWindow(SearchMyAnswerListActivity.this, nameEt);
  }

  @Override
  public void SystemStatus() {
    // Gives the status bar the same white as the search header.
    StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
    StatusUtil.setSystemStatus(this, true, true);
  }

  @Override
  public void toBack() {

  }

  @Override
  public void setListener() {
    cancelTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    cancelImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Empties the box only; no fetch runs until the next search.
        nameEt.setText("");
      }
    });
    searchImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancels any queued next page before restarting at page 1, so results of the old query
        // are not appended to the new list.
        mLoadMoreHandler.removeCallbacksAndMessages(null);
        mPageNum=1;
        getMeAnswerList(true);
      }
    });

    nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Hides the keyboard and drops focus before the search, so the list is not covered by
          // the keyboard.
          hideSoftKeyboard(SearchMyAnswerListActivity.this, nameEt);
          nameEt.clearFocus();
          mLoadMoreHandler.removeCallbacksAndMessages(null);
          mPageNum=1;
          getMeAnswerList(true);
          // True consumes the search key; other editor actions return false for default handling.
          return true;
        }
        return false;
      }
    });
  }




  /**
   * Builds a vertical list around MeAnswerAdapter with the custom footer. Only pull-up loading is
   * on, and each pull-up schedules the next page through mLoadMoreHandler.
   */
  private void setLineLayout(){
    liveXRefreshView.setPullLoadEnable(true);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.VERTICAL);

    mRecycleView.setLayoutManager(manager);
    mRecycleView.setNestedScrollingEnabled(false);          //禁止滑动
    mRecycleView.setFocusable(true);
    mRecycleView.setFocusableInTouchMode(true);

    meAnswerAdapter = new MeAnswerAdapter(this);
    meAnswerAdapter.setOnItemClickListen(new MeAnswerAdapter.OnItemClickListen() {
      @Override
      public void toDetail(int mPosition, MeAnswerBean mBean) {
        // isFastClick ignores quick repeat taps, so a single detail screen opens.
        if (isFastClick()){
          return;
        }
        Bundle bundle =new Bundle();
        // The id key carries the nested answer's id, while questionId carries the listed item's
        // own id.
        bundle.putString("id",mBean.getQaAnswer().getId());
        bundle.putString("questionId",mBean.getId());
        bundle.putString("title",mBean.getName());
        bundle.putString("score",String.valueOf(mBean.getScore()));
        bundle.putString("endTime",mBean.getEndTime());
        // The two flags tell AnswerDetailsActivity that the logged-in user is viewing the answer
        // and that isAnswerMe is false.
        bundle.putBoolean("isLoginUser",true);
        bundle.putBoolean("isAnswerMe",false);
        jumpActivity(AnswerDetailsActivity.class,bundle,false);
      }
    });
    mRecycleView.setAdapter(meAnswerAdapter);

    //设置footer
    meAnswerAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
    //上拉加载更多
    liveXRefreshView.setPullRefreshEnable(false);
    liveXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
      @Override
      public void onRefresh(boolean isPullDown) {

      }

      @Override
      public void onLoadMore(boolean isSilence) {
        //这是加载下一页是1000的延迟
        mPageNum++;
        // The page was raised before this delayed call. On failure onFailed lowers it again. For
        // example, going from page 2 to 3 and failing leaves 2, so the next pull retries 3.
        mLoadMoreHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            getMeAnswerList(false);
          }
        }, 1000);
      }

      @Override
      public void onRelease(float direction) {

      }

      @Override
      public void onHeaderMove(double headerMovePercent, int offsetY) {

      }

      @Override
      public void onRefresh() {

      }
    });
  }

  /**
   * Sends size 20, the current page and the box's text, with the stored login token, to the
   * my-answers call. The request runs on the io scheduler and the callbacks run on the main
   * thread. isRefresh marks a new search rather than a next page.
   */
  private void getMeAnswerList(final boolean isRefresh){
    Map<String, Object> map = new HashMap<>();
    map.put("size", String.valueOf(20));
    map.put("current", mPageNum);
    map.put("name", nameEt.getText().toString());

    HttpLayer.getInstance().getLiveApi().getMeAnswerList(SafeTrainApplication.getInstance().getBaseSaving().getToken()
            ,HttpLayer.createRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MeAnswerBean>>() {
              @Override
              public void onSucccess(int total, List<MeAnswerBean> data, String msg) {
                // A reply can arrive after the screen closes, so nothing is touched once isCreate
                // reports false.
                if (!isCreate()){
                  return;
                }
                stopRefresh();
                if (isRefresh){
                  // Reopens loading that an earlier result set may have completed, and removes the
                  // old rows before the first page of the new query.
                  liveXRefreshView.setLoadComplete(false);
                  meAnswerAdapter.clear();
                }
                mIsFistError = false;
                setValue(total,data);
              }

              @Override
              public void onFailed(int code, String msg) {
                if (!isCreate()){
                  return;
                }
                if (!isRefresh){
                  // Only a next-page fetch had advanced mPageNum, so only that case rolls back; a
                  // search had already set it to 1.
                  mPageNum--;
                }
                showTip(msg);
                stopRefresh();
                recycleViewShow(liveXRefreshView,mIsFistError);
                mIsFistError = true;
              }

              @Override
              public void onNextError(int code, String msg) {
                showTip(msg);
                // This error path shows the message, then logs the user out via LoginTask.
                LoginTask.ExitLogin(SearchMyAnswerListActivity.this);
              }
            }));
  }

  /**
   * Later pages are added without a clear, so the adapter size is checked against the total. For
   * example, with a total of 25, pages of 20 and 5 reach 25 and loading completes. At 20 the
   * footer just stops and a further pull is allowed.
   */
  private void setValue(int total,List<MeAnswerBean> data){
    liveXRefreshView.enableEmptyView(false);
    liveXRefreshView.setVisibility(View.VISIBLE);
    meAnswerAdapter.setData(data);
    if (meAnswerAdapter.getDataSize()==total){
      liveXRefreshView.setLoadComplete(true);
    }else{
      liveXRefreshView.stopLoadMore();
    }
  }

  private void stopRefresh(){
    // The null check covers a reply after unbind nulled the field. The refresh is stopped only
    // while load-more is not in its stopped state.
    if (liveXRefreshView!=null&&!liveXRefreshView.isStopLoadMore()){
      liveXRefreshView.stopRefresh();
    }
  }

  /**
   * The activity and box are passed in because the method is static. ALWAYS_VISIBLE keeps the
   * keyboard up for this window.
   */
  public static void showSoftInputFromWindow(Activity activity, EditText editText){
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

}
