/*
 * Shows a laws-and-regulations home screen: a grid of five category shortcuts above a paged list
 * of recent legislation fetched from the server. InitUI builds the grid, the list adapter and the
 * scroll and refresh listeners, and BindView then loads page 1. Pull-to-refresh and load-more both
 * go through getLegislationList using the inherited mPageNum counter. Load-more advances the
 * counter before each request and rolls it back when that request fails. Taps on grid cells or
 * list rows open other screens, passing their keys in a Bundle.
 */
package com.zalvivan.safetrain.ui.laws;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsActivity;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;
import com.zalvivan.safetrain.ui.Home.industry.IndustryStandardActivity;
import com.zalvivan.safetrain.ui.Home.work.bean.ModelHomeEntrance;
import com.zalvivan.safetrain.ui.laws.adapter.BaseColumnAdapter;
import com.zalvivan.safetrain.ui.laws.adapter.LawsRegulationsHomeAdapter;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawsRegulationsHomeActivity extends BaseActivity {


    @BindView(R.id.column_recyclerView)
    RecyclerView columnRecyclerView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.AppBarLayout)
    AppBarLayout AppBarLayout;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.title_name)
    TextView titleName;


    private LawsRegulationsHomeAdapter lawsRegulationsHomeAdapter;
    /**
     * Entries for the category grid, filled by initData in the order they appear on screen.
     */
    private List<ModelHomeEntrance> homeEntrances;
    private BaseColumnAdapter baseColumnAdapter;
    private GridLayoutManager mManager;

    /**
     * Order matters: the list adapter must exist before initXRefreshView runs, because that method
     * registers a click listener on it.
     */
    @Override
    public void InitUI() {
        initTitle("法律法规", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        titleName.setText("最新法律");
        setLinearLayout();
        lawsRegulationsHomeAdapter = new LawsRegulationsHomeAdapter(this);
        initRecyclerView(mXRefreshView, mRecycleView, lawsRegulationsHomeAdapter, true, false, true, 0);
        initXRefreshView();
    }

    private void setLinearLayout() {
        // Five columns match the five entries from initData, so every category fits in a single
        // row.
        mManager = new GridLayoutManager(this, 5);
        mManager.setOrientation(GridLayoutManager.VERTICAL);
        columnRecyclerView.setLayoutManager(mManager);
        // The grid does not pass nested scrolls to its parent, so dragging it does not drive the
        // app bar.
        columnRecyclerView.setNestedScrollingEnabled(false);
        baseColumnAdapter = new BaseColumnAdapter(this);
        baseColumnAdapter.setOnItemClickListen(new BaseColumnAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, String name) {
                // The item is matched by its label, so these cases must equal the names given in
                // initData exactly. The first four open the same list screen with a different
                // "tab" key, the fifth opens the standards screen with no extras, and any other
                // label does nothing.
                switch (name) {
                    case "国家政策":
                        Bundle bundle=new Bundle();
                        bundle.putString("tab","country");
                        jumpActivity(LawsRegulationsActivity.class,bundle,false);
                        break;
                    case "地方政策":
                        Bundle bundle_1=new Bundle();
                        bundle_1.putString("tab","local");
                        jumpActivity(LawsRegulationsActivity.class,bundle_1,false);
                        break;
                    case "行业法规":
                        Bundle bundle_2=new Bundle();
                        bundle_2.putString("tab","industry");
                        jumpActivity(LawsRegulationsActivity.class,bundle_2,false);
                        break;
                    case "企业法规":
                        Bundle bundle_3=new Bundle();
                        bundle_3.putString("tab","enterprise");
                        jumpActivity(LawsRegulationsActivity.class,bundle_3,false);
                        break;
                    case "行业标准":
                        jumpActivity(IndustryStandardActivity.class,false);
                        break;
                    default:
                        break;
                }
            }
        });
        // initData runs after the adapter is created and attached, so its null check passes and
        // the entries reach the grid.
        columnRecyclerView.setAdapter(baseColumnAdapter);
        initData();
    }

    private void initData() {
        homeEntrances = new ArrayList<>();
        homeEntrances.add(new ModelHomeEntrance("国家政策", R.mipmap.ic_laws_country, 0));
        homeEntrances.add(new ModelHomeEntrance("地方政策", R.mipmap.ic_laws_place, 0));
        homeEntrances.add(new ModelHomeEntrance("行业法规", R.mipmap.ic_laws_industry, 0));
        homeEntrances.add(new ModelHomeEntrance("企业法规", R.mipmap.ic_laws_enterprise, 0));
        homeEntrances.add(new ModelHomeEntrance("行业标准", R.mipmap.ic_laws_tnat, 0));
        if (baseColumnAdapter != null) {
            baseColumnAdapter.setData(homeEntrances);
        }
    }

    /**
     * 根据百分比改变颜色透明度
     */
    public int changeAlpha(int color, float fraction) {
        // Keeps the red, green and blue channels and scales only alpha by fraction, truncating to
        // int; for example an opaque colour (alpha 255) with fraction 0.5 gives alpha 127.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void initXRefreshView() {
        AppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, so pull-to-refresh is allowed only at the very top.
                if (verticalOffset >= 0) {
                    mXRefreshView.setEnabled(true);
                } else {
                    mXRefreshView.setEnabled(false);
                }
                // The title strip fades in as the bar collapses, with fraction = |offset| / total
                // scroll range; for example offset -100 with a range of 200 gives 0.5, about half
                // the colour's alpha.
                titleName.setBackgroundColor(changeAlpha(getResources().getColor(R.color.color_f6f6f6), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1; the success callback then clears the old
                // rows.
                mPageNum = 1;
                getLegislationList(mPageNum, true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The next page is requested after 200 ms, and mPageNum is advanced before the
                // call so the failure callback can compare it with the page it asked for.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum += 1;
                        getLegislationList(mPageNum, false);
                    }
                }, 200);
            }

            @Override
            public void onRelease(float direction) {


            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {


            }
        });
        lawsRegulationsHomeAdapter.setOnItemClickListen(new LawsRegulationsHomeAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationBean legislationBean) {
                // The tap is handled only when ClickUtil.isFastClick returns true; otherwise it is
                // ignored.
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", legislationBean.getId());
                // The detail screen receives the type code under the key "name", not a display
                // title.
                bundle.putString("name", legislationBean.getTypeCode());
                jumpActivity(LawsRegulationsDetailActivity.class, bundle, false);
            }
        });
    }

    /**
     * 法律法规列表获取
     */
    public void getLegislationList(int page, boolean refresh) {
        // The body carries the page number, a page size of 10, the user's unitSn from stored user
        // info and a fixed dataType of "2"; the stored token is passed as a separate argument.
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(page));
        map.put("size", String.valueOf(10));
        map.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        map.put("dataType", "2");


        // The request runs on the IO scheduler and its callbacks run on the main thread, where
        // they touch views.
        HttpLayer.getInstance().getLawsRegulationsApi().getLegislationList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LegislationBean>>() {
                    @Override
                    public void onSucccess(int total, List<LegislationBean> legislationBeans, String retInfo) {

                        // A callback can arrive after the screen is gone, so isCreate guards every
                        // view access here and in the other callbacks.
                        if (!isCreate()) return;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.setVisibility(View.VISIBLE);
                        mXRefreshView.stopRefresh();
                        // Results past page 3 are discarded and load-more is closed, so the list
                        // never holds more than three pages of ten, that is 30 rows.
                        if (page > 3) {
                            mXRefreshView.setLoadComplete(true);
                            return;
                        }
                        // On refresh the old rows are cleared and load-more is reopened before the
                        // new page is added.
                        if (refresh) {
                            mXRefreshView.setLoadComplete(false);
                            lawsRegulationsHomeAdapter.clear();
                        }
                        lawsRegulationsHomeAdapter.setData(legislationBeans);
                        // When the adapter holds as many rows as the server's total, load-more is
                        // closed; otherwise only the footer stops, so another page can be
                        // requested. For example, a refresh returning 8 rows with total 8 closes
                        // it at once.
                        if (lawsRegulationsHomeAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String retMsg) {
                        if (!isCreate()) return;
                        // A failed load-more undoes its page increment only if mPageNum still
                        // equals the failed page, so a refresh that reset it in the meantime is
                        // kept. For example, if page 3 fails, mPageNum goes back to 2 and the next
                        // load-more asks for page 3 again.
                        if (!refresh && mPageNum == page) mPageNum -= 1;
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String retMsg) {
                        if (!isCreate()) return;
                        // This error path logs the user out through LoginTask.ExitLogin instead of
                        // updating the list.
                        LoginTask.ExitLogin(LawsRegulationsHomeActivity.this);
                    }
                }));
    }

    @Override
    public void BindView() {
        // First load once the views are bound: page 1, treated as a refresh so the list starts
        // empty.
        mPageNum = 1;
        getLegislationList(mPageNum, true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_laws_home;
    }

    @Override
    public void toBack() {
        finish();
    }

}
