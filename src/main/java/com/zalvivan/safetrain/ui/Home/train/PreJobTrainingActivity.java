/*
 * Shows the pre-job training list in a pull-to-refresh list, loaded page by page, and lets a user
 * start a course, open its detail list or view its certificate. getList loads pages from
 * postTrainList. mPageNum is set to 1 by onResume and pull-down, advanced by load-more and rolled
 * back when a load-more fails. toDetail either registers the start through setStartTrain before
 * opening PreJobTrainingDetailListActivity with trainType "1", or opens it directly. The
 * certificate action fetches a CertificateBookBean that CustomDialog turns into a dialog, and each
 * callback is observed on the Android main thread.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.train.detail.PreJobTrainingSearchActivity;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 岗前培训
 */
public class PreJobTrainingActivity extends BaseActivity {

  /**
   * Filled in from R.id.train_RecyclerView when views are bound by id; getList reaches the list
   * only through the adapter and the refresh view.
   */
  @BindView(R.id.train_RecyclerView)
  RecyclerView mTrainRecyclerView;
  @BindView(R.id.train_XRefreshView)
  XRefreshView mTrainXRefreshView;
  @BindView(R.id.search_layout)
  RelativeLayout mSearchButton;

  /**
   * Built in InitUI; setListener attaches the item callbacks to it, so InitUI must come first.
   */
  private PreJobTrainListAdapter mPreJobTrainListAdapter;

  @Override
  public int setLayout() {
    return R.layout.activity_pre_job_training;
  }

  @Override
  public void BindView() {
  }

  @Override
  public void InitUI() {
    initTitle("岗前培训", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    mPreJobTrainListAdapter = new PreJobTrainListAdapter(this);
    // Attaches the adapter to the recycler inside the refresh container that the paging callbacks
    // later stop, reset and show.
    initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mPreJobTrainListAdapter, true);

  }

  @Override
  public void SystemStatus() {
    StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
    StatusUtil.setSystemStatus(this, true, true);//白底黑字
  }

  @Override
  protected void onResume() {//回退刷新数据
    super.onResume();
    // Every resume starts again from page 1, so the list reflects changes made on the detail or
    // search screens; nothing loads when isCreate() is false.
    if (isCreate()) {
      mPageNum = 1;
      getList(true);
    }
  }

  @Override
  public void setListener() {
    mPreJobTrainListAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
      @Override
      public void toDetail(int position, PreJobTrainBean bean) {
        // Ignores the tap unless ClickUtil.isFastClick() returns true.
        if (!ClickUtil.isFastClick()) {
          return;
        }
        // A downState of 0 first starts the course on the server, and the detail list opens only
        // after that succeeds.
        if (bean.getDownState() == 0) {
          setStartTrain(bean.getId());
        } else {//跳转详情
          // A qualified value of 3 stops here with a tip that the papers are being marked.
          if (bean.getQualified() == 3) {
            showTip("阅卷中，请稍后");
            return;
          }
          // Without an id there is nothing to pass as trainId, so the tap is dropped silently.
          if (DataUtils.isEmpty(bean.getId())) {
            return;
          }
          Bundle bundle = new Bundle();
          // This list passes trainType "1" to the shared detail screen, and state is downState as
          // text, for example 1 becomes "1".
          bundle.putString("trainType", "1");
          bundle.putString("state", bean.getDownState() + "");
          bundle.putString("trainId", bean.getId());
          jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
        }
      }

      @Override
      public void toCheckBook(int position, PreJobTrainBean bean) {
        // Uses the userSn from the saved login data at tap time together with the item id.
        getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
      }
    });

    mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
      @Override
      public void onRefresh() {
        // Pull-down resets to page 1, and getList(true) clears the adapter before the new rows are
        // added.
        mPageNum = 1;
        getList(true);
      }

      @Override
      public void onRefresh(boolean isPullDown) {

      }

      @Override
      public void onLoadMore(boolean isLoadMore) {
        // After a 1000 ms delay on a Handler the page advances (for example 1 → 2) and is appended
        // without clearing.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            mPageNum++;
            getList(false);
          }
        }, 1000);
      }

      @Override
      public void onRelease(float direction) {
      }

      @Override
      public void onHeaderMove(double headerMovePercent, int offsetY) {

      }
    });
    mSearchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On return from search, onResume reloads page 1.
        jumpActivity(PreJobTrainingSearchActivity.class, false);
      }
    });
  }

  @Override
  public void toBack() {
    // Both the title back button and the hardware back key call toBackfiring.
    toBackfiring();
  }

  @Override
  public void onBackPressed() {
    toBackfiring();
  }

  /**
   * Marks trainId as started with the stored token; on success it opens the detail list with state
   * "0" and trainType "1", and on failure it shows the server message.
   */
  private void setStartTrain(String trainId) {
    HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId).
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
            subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
              @Override
              public void onSucccess(String data, String message) {
                if (!isCreate()) {
                  return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("trainType", "1");
                bundle.putString("state", "0");
                bundle.putString("trainId", trainId);
                jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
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
                showTip(msg);
                // A next-error shows the message, then calls LoginTask.ExitLogin with this
                // activity.
                LoginTask.ExitLogin(PreJobTrainingActivity.this);
              }
            }));
  }

  /**
   * Posts current = mPageNum and size = "20" as a request body built by
   * HttpLayer.createRequestBody.
   */
  private void getList(boolean isRefresh) {
    Map<String, Object> paramer = new HashMap<>();
    paramer.put("current", mPageNum);
    paramer.put("size", String.valueOf(20));
    HttpLayer.getInstance().getTrainApi().postTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(paramer)).
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
            subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
              @Override
              public void onSucccess(int totalPages, List<PreJobTrainBean> list, String message) {
                if (!isCreate()) {
                  return;
                }
                // A success always hides the empty view and makes the list visible before the rows
                // are applied.
                mTrainXRefreshView.enableEmptyView(false);
                mTrainXRefreshView.setVisibility(View.VISIBLE);
                mTrainXRefreshView.stopRefresh();
                // Refresh resets the load-complete flag and clears the old rows, so page 1
                // replaces the list rather than being added to it.
                if (isRefresh) {
                  mTrainXRefreshView.setLoadComplete(false);
                  mPreJobTrainListAdapter.clear();
                }
                mPreJobTrainListAdapter.setData(list);
                // Loading ends when the item count equals the reported totalPages. For example, 3
                // pages of 20 give 60 rows; a reported 60 marks loading complete, while 80 only
                // stops the footer so that load-more can run again.
                if (mPreJobTrainListAdapter.getDataSize() == totalPages) {
                  mTrainXRefreshView.setLoadComplete(true);
                } else {
                  mTrainXRefreshView.stopLoadMore();
                }
              }

              @Override
              public void onFailed(int code, String msg) {
                if (!isCreate()) {
                  return;
                }
                mTrainXRefreshView.stopRefresh();
                mTrainXRefreshView.stopLoadMore();
                // A failed load-more steps mPageNum back (for example 4 → 3), so the next attempt
                // asks for page 4 again; a refresh stays at 1.
                if (!isRefresh && mPageNum > 1) {
                  mPageNum--;
                }
                recycleViewShow(mTrainXRefreshView);
              }

              @Override
              public void onNextError(int code, String msg) {
                if (!isCreate()) {
                  return;
                }
                showTip(msg);
                LoginTask.ExitLogin(PreJobTrainingActivity.this);
              }
            }));
  }

  /**
   * Hands the raw parameter map to postCertificate, unlike getList, and passes the result to
   * CustomDialog.
   */
  private void getCertificate(String trainId, String userSn) {
    //培训证书
    Map<String, Object> paramer = new HashMap<>();
    paramer.put("userSn", userSn);
    paramer.put("trainId", trainId);
    HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), paramer).
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
            subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
              @Override
              public void onSucccess(CertificateBookBean data, String message) {
                if (!isCreate()) {
                  return;
                }
                CustomDialog(data);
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
                showTip(msg);
                LoginTask.ExitLogin(PreJobTrainingActivity.this);
              }
            }));
  }


  /**
   * Fills the certificate text with the dates, course name and class hours. A qualified value of
   * "1", compared ignoring case, gives 合格 and anything else gives 不合格; for example, 6 hours and
   * "1" end "共6学时，培训合格，特此证明。". The name, signature URL and photos are then set before the dialog
   * is shown.
   */
  private void CustomDialog(CertificateBookBean bean) {
    TrainCertificateDialog builder = new TrainCertificateDialog();
    builder.setContent("在 " + bean.getStartTime() + " 至 " + bean.getEndTime() + " 期间，参与《" + bean.getTrainName() + "》培训，共" + bean.getTrainClassHours() + "学时，培训"
            + (bean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。");
    builder.setNme(bean.getUserName());
    builder.setSingImageUrl(bean.getSignUrl());
    builder.setPhotoList(bean.getPhotoList());
    builder.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
  }

}
