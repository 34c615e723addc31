/*
 * Shows a screen where the user arranges article or video categories into a "my" section and a
 * "more" section. InitUI picks the mode from the intent's "type" extra and loads that mode's saved
 * category bean. BindView then fetches the category list from the server. The result is merged
 * with the saved order, split into two lists and handed to a drag-enabled grid adapter. Tapping a
 * "my" item posts SelectTabEvent and closes the screen. Completing the edit saves the combined
 * list, posts UpdateMenuEvent and closes.
 */
package com.zalvivan.safetrain.ui.Home.channel;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.channel.adapter.ChannelUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.channel.bean.ArticleCategory;
import com.zalvivan.safetrain.ui.Home.channel.bean.CategoryLocalBean;
import com.zalvivan.safetrain.ui.Home.channel.event.SelectTabEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateMenuEvent;
import com.zalvivan.safetrain.ui.Home.channel.helper.ItemDragHelperCallback;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ChannelActivity extends BaseActivity {

    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Any type value other than "1" falls to video mode in InitUI, including the "2" held by
     * VIDEO.
     */
    private static final String ARTICLE = "1";//文章
    private static final String VIDEO = "2";//视频

    private GridLayoutManager mManager;
    private int mPosition = 0;
    /**
     * Built anew in select on each successful fetch; the span lookup reads this field, so it must
     * be assigned before the grid lays out.
     */
    private ChannelUpdateAdapter mAdapter;
    private String mType;
    /**
     * Storage key for the saved bean, "article_category" or "video_category"; InitUI reads and
     * saveCategory writes the same key, so each mode keeps its own order.
     */
    private String mCategoryKey;
    /**
     * Read once in InitUI; saveCategory stores a new bean but does not refresh this field.
     */
    private CategoryLocalBean categoryLocalBean;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mType = getIntent().getExtras().getString("type");
        }
        if (mType.equals(ARTICLE)) {
            titleName.setText("文章栏目");
            mCategoryKey = "article_category";
        } else {
            titleName.setText("视频栏目");
            mCategoryKey = "video_category";
        }
        categoryLocalBean = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal(mCategoryKey);
        // Four columns; the span lookup set in select gives category cells one column and every
        // other view type the full row.
        mManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void BindView() {
        getUpdateMenuList();
    }

    @Override
    public void toBack() {

    }

    // 以本地保存的顺序为准，去掉服务端已删除的栏目，追加服务端新增的栏目
    private List<ArticleCategory> getCategoryList(List<ArticleCategory> newList, List<ArticleCategory> oldList) {
        // Builds an id map of the server list, drops saved entries whose id is absent, and removes
        // kept ids from the map. Example: server A,B,C,D and saved A,X,C give A,C followed by B
        // and D in the map's iteration order. Collectors.toMap throws IllegalStateException if two
        // server entries share an id. The saved list is changed in place and returned.
        Map<String, ArticleCategory> newMap = newList.stream().collect(
                Collectors.toMap(ArticleCategory::getId, Function.identity()));
        Iterator<ArticleCategory> itr = oldList.iterator();
        while (itr.hasNext()) {
            ArticleCategory categoryLocal = itr.next();
            if (newMap.get(categoryLocal.getId()) == null) {
                itr.remove();
            } else {
                newMap.remove(categoryLocal.getId());
            }
        }
        if (newMap.size() > 0) {
            oldList.addAll(newMap.values());
        }
        return oldList;
    }

    private void initData(List<ArticleCategory> articleCategoryList) {
        // The saved order is applied only when the bean belongs to the current user and unit
        // (matching userSn and unitSn); otherwise the server order is used as is.
        if (categoryLocalBean != null && categoryLocalBean.getUserSn()
                .equals(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn())
                && categoryLocalBean.getUnitSn()
                .equals(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn())) {
            articleCategoryList = getCategoryList(articleCategoryList, categoryLocalBean.getCategoryList());
        }
        List<ArticleCategory> myMenu = new ArrayList<>();
        List<ArticleCategory> moreMenu = new ArrayList<>();
        // Each entry is copied with the mode type set. An isLove of "1" goes to myMenu, and
        // anything else goes to moreMenu with isLove forced to "2".
        for (int i = 0; i < articleCategoryList.size(); i++) {
            ArticleCategory articleCategory = new ArticleCategory();
            if (articleCategoryList.get(i).getIsLove().equals("1")) {
                articleCategory.setCategoryName(articleCategoryList.get(i).getCategoryName());
                articleCategory.setDescription(articleCategoryList.get(i).getDescription());
                articleCategory.setFixed(articleCategoryList.get(i).getFixed());
                articleCategory.setId(articleCategoryList.get(i).getId());
                articleCategory.setType(mType);
                articleCategory.setIsLove(articleCategoryList.get(i).getIsLove());
                myMenu.add(articleCategory);
            } else {
                articleCategory.setCategoryName(articleCategoryList.get(i).getCategoryName());
                articleCategory.setDescription(articleCategoryList.get(i).getDescription());
                articleCategory.setFixed(articleCategoryList.get(i).getFixed());
                articleCategory.setId(articleCategoryList.get(i).getId());
                articleCategory.setType(mType);
                articleCategory.setIsLove("2");
                moreMenu.add(articleCategory);
            }
        }
        select(myMenu, moreMenu);
    }

    private void getUpdateMenuList() {

        // Requests the categories for mType with the stored token, running on the io scheduler and
        // delivering callbacks on the main thread.
        HttpLayer.getInstance().getHomeApi().getUpdateMenuList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                mType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ArticleCategory>>() {
            @Override
            public void onSucccess(List<ArticleCategory> articleCategoryList, String s) {
                // Returns early when isCreate() is false, so a late response does not build the
                // grid.
                if (!isCreate()) return;
                // Every server category is marked "1", so categories new to the saved list start
                // in the "my" section; saved entries keep their stored flag after the merge.
                for (ArticleCategory categoryList : articleCategoryList) {
                    categoryList.setIsLove("1");
                }
                initData(articleCategoryList);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) return;
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);

                // After showing the message, the user is sent through LoginTask.ExitLogin.
                LoginTask.ExitLogin(ChannelActivity.this);
            }
        }));
    }

    /**
     * Wires the drag helper, adapter, span sizes and both click listeners, then sets the adapter
     * last.
     */
    public void select(List<ArticleCategory> mSelects, List<ArticleCategory> mDatas) {
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // The adapter receives the touch helper so it can start drags on its own items.
        mAdapter = new ChannelUpdateAdapter(this, mItemTouchHelper, mSelects, mDatas);
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItemViewType(position);
                // TYPE_MY and TYPE_OTHER cells take one of four columns, so four categories share
                // a row; any other type spans all four.
                return (itemViewType == ChannelUpdateAdapter.TYPE_MY || itemViewType == ChannelUpdateAdapter.TYPE_OTHER) ? 1 : 4;
            }
        });
        mAdapter.setOnMyChannelItemClickListener(new ChannelUpdateAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position, ArticleCategory dataEntry) {
                // Passes the clicked position and true when mType parses to 1 (article mode), then
                // closes without saving.
                EventBusUtils.post(new SelectTabEvent(position, DataUtils.paseInt(mType) == 1));
                finish();
            }
        });
        // 完成编辑的点击事件监听
        mAdapter.setOnCompleteItemClickListener(new ChannelUpdateAdapter.OnCompleteItemClickListener() {

            @Override
            public void onItemClick(List<ArticleCategory> mSelects, List<ArticleCategory> mDatas) {
                // Saves and then closes the screen.
                saveCategory(mSelects, mDatas, true);
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    private void saveCategory(List<ArticleCategory> mSelects, List<ArticleCategory> mDatas, boolean isFinish) {
        // The stored list is my items followed by more items; their isLove values, "1" or "2",
        // separate them again on the next load. This appends to the caller's mSelects list.
        if (!DataUtils.isEmpty(mDatas)) {
            mSelects.addAll(mDatas);
        }
        CategoryLocalBean bean = new CategoryLocalBean();
        bean.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        bean.setUnitSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        bean.setCategoryList(mSelects);
        SafeTrainApplication.getInstance().getBaseSaving().saveCategoryLocal(mCategoryKey, bean);
        // Carries true for article mode so listeners know which menu changed.
        EventBusUtils.post(new UpdateMenuEvent(DataUtils.paseInt(mType) == 1));
        if (isFinish)
            finish();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here leaves the saved order unchanged.
                finish();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_channel;
    }
}
