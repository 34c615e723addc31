/*
 * Shows the user's favorites folders as a paged, pull-to-refresh list and lets them open, rename
 * or delete a folder. Every load goes through getFavoritesList, which requests pages of 20 with
 * the stored token and updates the adapter and refresh view on the main thread. The refresh,
 * load-more and event handlers share the inherited mPageNum counter with it. Renaming and creating
 * open CreateFavoritesActivity. Deleting goes from a picker dialog to a confirm dialog to a server
 * call. The sticky CreateFavoritesEvent and RefreshEvent subscriptions reload from page 1 when
 * those events arrive.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.favorites.adapter.FavoritesListAdapter;
import com.zalvivan.safetrain.ui.favorites.dialog.UpdateFavoritesDialog;
import com.zalvivan.safetrain.ui.favorites.event.CreateFavoritesEvent;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesBean;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritesListActivity extends BaseActivity{
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Holds the folders on screen; a refresh result replaces its contents after clear(), and a
     * successful delete is applied to it by position.
     */
    private FavoritesListAdapter mAdapter;

    /**
     * The adapter must exist before initXRefreshView runs, because that method registers the
     * item-click listener on mAdapter.
     */
    @Override
    public void InitUI() {
        mAdapter = new FavoritesListAdapter(this);
        initRecyclerView(mXRefreshView,mRecycleView,mAdapter,true,false,
                true,0);

        initXRefreshView();
    }

    /**
     * The first load is a refresh from page 1, so on success the adapter is cleared and the
     * load-complete flag is reset.
     */
    @Override
    public void BindView() {
        mPageNum = 1;
        getFavoritesList(true);
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                // A pull-down always restarts from page 1, and getFavoritesList(true) clears the
                // old rows once the reply arrives.
                mPageNum = 1;
                getFavoritesList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The next page is requested 200 ms later. The counter is raised before the
                // request and lowered again in onFailed, so a failed page 3 leaves mPageNum at 2
                // and the next pull asks for page 3 again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum += 1;
                        getFavoritesList(false);
                    }
                }, 200);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean refresh) {

            }

        });

        mAdapter.setOnItemClickListen(new FavoritesListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, final FavoritesBean bean) {
                //点击某个收藏夹 变成文章列表页
                Bundle bundle = new Bundle();
                // Opens the folder's article list, passing only the folder id under "id".
                bundle.putString("id", bean.getId());
                jumpActivity(FavoritesArticleListActivity.class, bundle,false);
            }

            @Override
            public void toUpdate(int position, final FavoritesBean bean) {
                // Ignores rapid repeat taps so the edit dialog is not opened twice; taps that open
                // a folder have no such guard.
                if (isFastClick()){
                    return;
                }
                //点击编辑 需要弹框弹窗选择
                showDialog(position,bean);
            }
        });
    }

    /**
     * Both dialog choices capture the tapped position and bean, so the delete path can later tell
     * the adapter which row went away.
     */
    private void showDialog(final int position,final FavoritesBean favoritesBean) {
        UpdateFavoritesDialog updateFavoritesDialog = new UpdateFavoritesDialog(FavoritesListActivity.this);
        updateFavoritesDialog.setDialogListener(new UpdateFavoritesDialog.DialogListener() {
            @Override
            public void onUpdateClick() {
                // Renaming reuses CreateFavoritesActivity and passes the current id and name under
                // "id" and "name", unlike the add button, which passes no extras.
                Bundle bundle = new Bundle();
                //弹窗那更名字跳转到新建
                //传入当前id和名字
                bundle.putString("id",favoritesBean.getId());
                bundle.putString("name",favoritesBean.getName());
                jumpActivity(CreateFavoritesActivity.class,bundle,false);
            }

            @Override
            public void onDeleteClick() {
                showExitDialog(position,favoritesBean.getId());//删除
            }
        });
        updateFavoritesDialog.show();
    }

    /**
     * Asks for confirmation before deleting. Because setCancelable(false) is set, back presses and
     * outside taps do not close the dialog; only its two buttons do.
     */
    private void showExitDialog(final int pos,final String id) {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("确定删除该收藏夹及其内容?");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                // Dismisses before sending the request, so the dialog closes whatever the outcome
                // of deleteFavorites.
                dialogFragment.dismiss();
                deleteFavorites(id,pos);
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
     * Sends the delete request with the stored token on an io thread and handles the reply on the
     * main thread; pos is the adapter position captured when the edit icon was tapped.
     */
    private void deleteFavorites(String id, final int pos) {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getFavoritesApi()
                .deleteFavorites(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // Returns without touching views when isCreate() is false.
                        if (!isCreate()) {
                            return;
                        }
                        if (null != mAdapter){
                            // Hands the captured position to the adapter instead of reloading the
                            // list from the server.
                            mAdapter.update(pos);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip("删除失败，请重试");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        // Shows the message and passes this activity to LoginTask.ExitLogin, the
                        // same handling used when a list load hits this callback.
                        LoginTask.ExitLogin(FavoritesListActivity.this);
                    }
                }));
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true,true);//修改状态栏字体颜色
    }

    @Override
    public void toBack() {

    }

    /**
     * Back closes the screen. Add opens CreateFavoritesActivity with no extras, so that screen
     * gets no id or name.
     */
    @Override
    public void setListener() {
        backBtn.setOnClickListener(view -> finish());
        addBtn.setOnClickListener(view -> jumpActivity(CreateFavoritesActivity.class,false));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_favorites;
    }

    /**
     * 获取收藏夹列表
     */
    private void getFavoritesList(final boolean isRefresh) {
        // When isRefresh is true, a success clears the adapter and resets the load-complete flag.
        // When it is false, the current rows stay and a failure undoes the page increment.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        // Page size sent along with mPageNum; the total count in the reply decides when paging
        // stops.
        int num = 20;
        HttpLayer.getInstance().getFavoritesApi()
                .getFavoritesList(token, mPageNum,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FavoritesBean>>() {
                    @Override
                    public void onSucccess(int count,List<FavoritesBean> data, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        // Every success hides the empty view and shows the list, including after
                        // an earlier failure.
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.setVisibility(View.VISIBLE);
                        mXRefreshView.stopRefresh();
                        // Resets the completed flag before clearing, so load-more works again
                        // after a previous run reached the end.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);
                        // Paging ends once the adapter holds as many rows as the server's count.
                        // With a count of 45, a size of 20 or 40 keeps load-more open, and a size
                        // of 45 marks it complete.
                        if (mAdapter.getDataSize() == count) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onNextError(int errCode, String attach) {
                        showTip(attach);
                        LoginTask.ExitLogin(FavoritesListActivity.this);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Rolls back the load-more increment before the isCreate() check, so the
                        // counter stays right even when no views are updated. The mPageNum > 1
                        // guard keeps it at least 1, and refresh calls start at 1 and need no
                        // rollback.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum -= 1;
                        }
                        if (!isCreate()){
                            return;
                        }
                        // Stops both indicators because either kind of request may have failed,
                        // then leaves the final display to recycleViewShow.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }
                }));
    }

    @Override
    public void registerEventBus() {
        // Registering is what lets the two @Subscribe handlers below receive events, including
        // sticky ones posted before registration.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCreateFavoritesEvent(CreateFavoritesEvent event) {
        // Consumes the sticky event first so a later registration does not deliver it again. It
        // then reloads from page 1 only when the event carries a non-empty name.
        EventBusUtils.removeEvent(event);
        if (null == event || DataUtils.isEmpty(event.getmName())){
            return;
        }
        mPageNum = 1;
        getFavoritesList(true);
    }

    //刷新总列表
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshEvent(RefreshEvent event) {
        // Unlike onCreateFavoritesEvent, this handler removes the sticky event only when
        // isCreate() is true and the event is non-null. An event with isRefresh false is consumed
        // without reloading.
        if (!isCreate() || null == event) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.isRefresh()){
            mPageNum = 1;
            getFavoritesList(true);
        }
    }
}
