/*
 * Lets the user pick articles in one favorites folder and delete them in bulk. BindView reads the
 * folder id and requests the list, and setValue then builds the adapter, whose item clicks recount
 * the selection and update the delete button and the select-all label. The select-all label flips
 * every bean, and the delete button splits the rows into kept beans and selected ids for a confirm
 * dialog. On confirm, the dialog shows the kept rows and then posts the ids to the server. The
 * flag mIsAllSelect is shared by these handlers and decides whether a confirmed delete ends on the
 * empty layout.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.favorites.adapter.FavoritesManageAdapter;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesArticleBean;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏夹管理
 */
public class FavoritesManageActivity extends BaseActivity {

  @BindView(R.id.back_image)
  ImageView backImage;
  @BindView(R.id.back)
  LinearLayout back;
  @BindView(R.id.title)
  BoldFontTextView title;
  @BindView(R.id.title_view)
  RelativeLayout titleView;
  @BindView(R.id.recycleView)
  RecyclerView recycleView;
  @BindView(R.id.select_cancel)
  TextView selectCancel;
  @BindView(R.id.delete_btn)
  TextView deleteBtn;
  @BindView(R.id.article_empty_layout)
  LinearLayout articleEmptyLayout;
  @BindView(R.id.bottom_layout)
  LinearLayout bottomLayout;

  /**
   * Folder id from the "id" extra; it stays null when the intent has no extras and is still put
   * into the list request.
   */
  private String mFavoritesId;
  private FavoritesManageAdapter mAdapter;
  /**
   * Written by the select-all click and by each item click, and read by allVisible and the delete
   * confirmation.
   */
  private boolean mIsAllSelect = false;//默认没有全选
  /**
   * Rebuilt on every item click with the adapter indexes whose map entry is true; its size feeds
   * the delete button's count.
   */
  private List<Integer> positionList = new ArrayList<>();//选择了item的子项
  private List<FavoritesArticleBean> mQuestionsList = new ArrayList<>();
  /**
   * Reused across delete clicks, so it is cleared each time before refilling.
   */
  private List<String> ids = new ArrayList<>();

  @Override
  public void InitUI() {
    initTitle("管理收藏夹", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),
        getResources().getColor(R.color.color_333333));

    setRecycleViewLayout();
  }

  @Override
  public void BindView() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      mFavoritesId = getIntent().getExtras().getString("id");
    }
    // Must run after mFavoritesId is read, because the request map takes the id at call time.
    getFavoritesArticleList();
  }

  private void setRecycleViewLayout() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recycleView.setLayoutManager(layoutManager);
  }

  @Override
  public void SystemStatus() {
    StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
    StatusUtil.setSystemStatus(this, true, true);
  }

  @Override
  public void setListener() {
    selectCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The button's current text picks the direction: "全选" selects every row and any other text
        // clears them, so the text and the flag must be kept in step by allVisible and
        // onItemClick.
        mIsAllSelect = selectCancel.getText().toString().equals("全选");
        List<FavoritesArticleBean> list = new ArrayList<>();
        FavoritesArticleBean bean;
        // mAdapter is only assigned in setValue, after a successful list load.
        for (int i = 0; i < mAdapter.getList().size(); i++) {
          bean = mAdapter.getList().get(i);
          bean.setSelect(mIsAllSelect);
          list.add(bean);
        }
        mAdapter.setData(list);
        allVisible();
      }
    });
    deleteBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Splits rows by isSelect: with 5 rows and rows 1 and 3 selected, ids gets 2 ids and datas
        // keeps the other 3 beans.
        ids.clear();
        List<FavoritesArticleBean> list = mAdapter.getList();
        List<FavoritesArticleBean> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
          if (!list.get(i).isSelect()) {
            datas.add(list.get(i));
          } else {
            ids.add(list.get(i).getId());
          }
        }
        // Nothing changes on screen or on the server until the dialog is confirmed.
        showExitDialog(ids, datas);
        Log.d("测试删除", "数据==" + ids.size());
      }
    });
  }

  private void showExitDialog(List<String> ids, List<FavoritesArticleBean> list) {
    final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
    dialogFragment.setCancelable(false);
    dialogFragment.setMessage("确定删除选中内容?");
    if (dialogFragment.isAdded()) {
      dialogFragment.dismiss();
      return;
    }
    dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
      @Override
      public void onClick() {
        // The adapter takes the kept rows at once, before the server answers; a failed delete only
        // shows a tip.
        dialogFragment.dismiss();
        mAdapter.setData(list);
        // mIsAllSelect is taken to mean every row was deleted, so the list and bottom bar are
        // hidden in favour of the empty layout; otherwise the delete button goes back to its grey,
        // disabled state.
        if (mIsAllSelect) {
          bottomLayout.setVisibility(View.GONE);
          recycleView.setVisibility(View.GONE);
          articleEmptyLayout.setVisibility(View.VISIBLE);
        } else {
          deleteBtn.setEnabled(false);
          deleteBtn.setTextColor(ContextCompat.getColor(FavoritesManageActivity.this, R.color.color_ffcfced3));
          deleteBtn.setText("删除");
        }
        deleteFavorites(ids);
      }
    });
    dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
      @Override
      public void onClick() {
        dialogFragment.dismiss();
      }
    });
    dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
  }

  /**
   * Uses the whole list size for the count, since select-all gives every row the same state: 8
   * rows gives "删除(8)".
   */
  private void allVisible() {
    // 全选时可删除全部，取消全选时禁用删除按钮
    deleteBtn.setEnabled(mIsAllSelect);
    deleteBtn.setTextColor(ContextCompat.getColor(this,
        mIsAllSelect ? R.color.color_ffbf3329 : R.color.color_ffcfced3));
    deleteBtn.setText(mIsAllSelect ? "删除(" + mAdapter.getList().size() + ")" : "删除");
    selectCancel.setText(mIsAllSelect ? "取消全选" : "全选");
  }

  @Override
  public void toBack() {
    finish();
  }

  /**
   * Sends the selected ids with the stored token as the request body, works on the io scheduler
   * and delivers results on the main thread.
   */
  private void deleteFavorites(List<String> favoritesIdList) {
    HttpLayer.getInstance().getFavoritesApi()
        .deleteFavoritesArticle(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
            HttpLayer.createRequestBody(favoritesIdList))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
          @Override
          public void onSucccess(String o, String message) {
            // Returns early when isCreate() is false, so no tip is shown for a screen that is no
            // longer up.
            if (!isCreate()) return;
            showTip(message);
            // Broadcasts RefreshEvent(true) on the event bus after a successful delete.
            EventBusUtils.post(new RefreshEvent(true));
          }

          @Override
          public void onFailed(int code, String message) {
            if (!isCreate()) return;
            showTip("删除失败，请重试");
          }

          @Override
          public void onNextError(int code, String message) {
            // Shows the message and then signs the user out through LoginTask.ExitLogin.
            showTip(message);
            LoginTask.ExitLogin(FavoritesManageActivity.this);
          }
        }));
  }

  private void getFavoritesArticleList() {
    Map<String, Object> map = new HashMap<>();
    // Requests page 1 with size "-1" for the folder id read in BindView.
    map.put("current", 1);
    map.put("size", String.valueOf(-1));
    map.put("favoritesId", mFavoritesId);
    HttpLayer.getInstance().getFavoritesApi()
        .getFavoritesArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
            HttpLayer.createRequestBody(map))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FavoritesArticleBean>>() {
          @Override
          public void onSucccess(int code, List<FavoritesArticleBean> o, String message) {
            if (!isCreate()) return;
            // A successful response swaps the empty layout for the list and bottom bar before the
            // adapter is built.
            recycleView.setVisibility(View.VISIBLE);
            articleEmptyLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            setValue(o);
          }

          @Override
          public void onFailed(int code, String message) {
            if (!isCreate()) return;
            // Any failure shows the empty layout and hides the bottom bar, so no selection
            // controls remain.
            recycleView.setVisibility(View.GONE);
            articleEmptyLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);

          }

          @Override
          public void onNextError(int code, String message) {
            if (!isCreate()) return;
            showTip(message);
            LoginTask.ExitLogin(FavoritesManageActivity.this);
          }
        }));
  }

  private void setValue(List<FavoritesArticleBean> data) {
    // A new adapter is created on every call, and the click listener is attached before data is
    // set.
    mAdapter = new FavoritesManageAdapter(this);
    mAdapter.setOnItemClickListener(new FavoritesManageAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Recounts the selection from the adapter's map instead of tracking single clicks: with 4
        // rows and map {0:true, 2:true}, positionList becomes [0, 2], the button reads "删除(2)" and
        // the label stays "全选".
        positionList.clear();
        mIsAllSelect = false;
        Map<Integer, Boolean> selectMap = mAdapter.getMap();
        for (int m = 0; m < (mAdapter.getList().size()); m++) {
          // Expects the adapter map to hold an entry for every index from 0 to size-1.
          if (selectMap.get(m)) {
            positionList.add(m);
          }
        }
        setEnabled(positionList.size() > 0);

        // Only a full selection switches the label to "取消全选", so the next label click clears every
        // row.
        if (positionList.size() == mAdapter.getList().size()) {
          mIsAllSelect = true;
          //设置为全选
          selectCancel.setText("取消全选");
        } else {
          mIsAllSelect = false;
          selectCancel.setText("全选");
        }
      }
    });
    mAdapter.setData(data);
    recycleView.setAdapter(mAdapter);
  }

  /**
   * When enabled, the button is shown in red with the current positionList count; otherwise it is
   * grey, plain "删除" and cannot be clicked.
   */
  private void setEnabled(boolean enabled) {
    if (enabled) {
      deleteBtn.setEnabled(true);
      deleteBtn.setTextColor(ContextCompat.getColor(this, R.color.color_ffbf3329));
      deleteBtn.setText("删除" + "(" + positionList.size() + ")");
    } else {
      deleteBtn.setEnabled(false);
      deleteBtn.setTextColor(ContextCompat.getColor(this, R.color.color_ffcfced3));
      deleteBtn.setText("删除");
    }
  }

  @Override
  public int setLayout() {
    return R.layout.activity_favorites_manage;
  }

}
