/*
 * Shows a grid of five hidden-danger entry tiles and opens the matching list screen when one is
 * tapped. On setup it draws the tiles with zero counts, then fetches counts in the background and
 * rebuilds the grid on the main thread when they arrive. The mIsFirst flag, set by the first tile
 * tap, makes every later onResume fetch the counts again, so returning from a child screen shows
 * fresh numbers. Tile labels double as routing keys: the text given to each entry is the value the
 * click switch matches on.
 */
package com.zalvivan.safetrain.dualdefense.hidden;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.RectificationTaskActivity;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.model.RectificationCountModel;
import com.zalvivan.safetrain.dualdefense.hidden.review.HiddenReviewListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.HiddenSuperviseListActivity;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.DynamicCheckActivity;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.work.PageMenuLayout;
import com.zalvivan.safetrain.ui.Home.work.bean.ModelHomeEntrance;
import com.zalvivan.safetrain.ui.Home.work.holder.AbstractHolder;
import com.zalvivan.safetrain.ui.Home.work.holder.PageMenuViewHolderCreator;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HiddenHomeActivity extends BaseActivity
{

    @BindView(R.id.PageMenuLayout)
    PageMenuLayout mPageMenuLayout;

    private List<ModelHomeEntrance> homeEntrances;

    /**
     * False until a tile is tapped; after that it stays true for the life of the activity, since
     * nothing resets it.
     */
    private boolean mIsFirst;


    @Override
    public void InitUI() {
        initTitle("查隐患", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes before any tile tap skip the request, leaving the fetch issued in BindView as
        // the only one.
        if (mIsFirst) getHiddenCount();

    }

    @Override
    public void BindView() {
        // A null model draws the tiles at once with zero counts, before the network reply.
        initData(null);

        getHiddenCount();

    }

    /**
     * 获取隐患统计
     */
    private void getHiddenCount() {
        // Runs the request on an IO thread and delivers results on the main thread, where views
        // may be touched.
        HttpLayer.getInstance()
                .getDualDefenseApi()
                .getHiddenCount(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(
                        new RxHttpResult.HttpCallback<RectificationCountModel>()
                        {
                            @Override
                            public void onSucccess(RectificationCountModel data,
                                                   String msg) {
                                // Each callback returns at once when isCreate() is false, so no
                                // views or tips are touched then.
                                if (!isCreate()) return;
                                // Rebuilds the whole tile list with the received counts rather
                                // than updating tiles in place.
                                initData(data);

                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (!isCreate()) return;
                                showTip(msg);

                            }

                            @Override
                            public void onNextError(int code, String msg) {
                                if (!isCreate()) return;
                                showTip(msg);
                                // This error path both shows the message and calls
                                // LoginTask.ExitLogin with this activity.
                                LoginTask.ExitLogin(HiddenHomeActivity.this);


                            }
                        }
                ));

    }

    /**
     * Builds a new list on each call, so calling it twice replaces the old tiles; the first tile
     * always has count 0, and the others take their count from countModel, or 0 when it is null.
     */
    private void initData(RectificationCountModel countModel) {
        homeEntrances = new ArrayList<>();

        homeEntrances.add(new ModelHomeEntrance("动态排查", R.mipmap.ic_hidden_one, 0));

        homeEntrances.add(new ModelHomeEntrance("隐患审核", R.mipmap.ic_hidden_two, countModel == null ? 0 : countModel.getAduitCount()));

        homeEntrances.add(new ModelHomeEntrance("隐患整改", R.mipmap.ic_hidden_three, countModel == null ? 0 : countModel.getRectificationCount()));

        homeEntrances.add(new ModelHomeEntrance("隐患复查", R.mipmap.ic_hidden_four, countModel == null ? 0 : countModel.getReviewCount()));

        homeEntrances.add(new ModelHomeEntrance("隐患督办", R.mipmap.ic_hidden_five, countModel == null ? 0 : countModel.getSuperviseCount()));

        // The anonymous holder captures each entry as data, which the click listener later uses
        // for routing.
        mPageMenuLayout.setPageDatas(homeEntrances, new PageMenuViewHolderCreator()
        {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<ModelHomeEntrance>(itemView)
                {
                    private ImageView                      mIconImage;
                    private TextView                       mNameTv;
                    private TextView       mCount;

                    @Override
                    protected void initView(View view) {
                        mIconImage = view.findViewById(R.id.icon);
                        mNameTv = view.findViewById(R.id.title);
                        mCount = view.findViewById(R.id.count);
                        // Each tile is full width and its height is the screen width divided by
                        // 4.4, truncated; a 1080-pixel-wide screen gives 1080 / 4.4 = 245.45, so
                        // 245 pixels.
                        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) (getResources().getDisplayMetrics().widthPixels / 4.4f)));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder,
                                         ModelHomeEntrance data,
                                         int position) {
                        mNameTv.setText(data.getName());
                        mIconImage.setImageResource(data.getImage());
                        mCount.setText(data.getCount() + "");
                        // Only shows the count when it is above zero; for zero the view keeps
                        // whatever visibility it already has.
                        if (data.getCount() > 0) mCount.setVisibility(View.VISIBLE);
                        holder.itemView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view) {
                                // The tap is dropped whenever ClickUtil.isFastClick() returns
                                // false.
                                if (!ClickUtil.isFastClick()) {
                                    return;
                                }
                                // Set before navigating so the next onResume, on returning here,
                                // fetches the counts again.
                                mIsFirst = true;
                                ItemClick(data.getName());
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });
    }

    /**
     * item 点击
     */
    private void ItemClick(String name) {


        // Matches the tile label exactly; a label not listed here does nothing, so renaming a tile
        // in initData needs the same change here.
        switch (name) {
            case "动态排查":
                 jumpActivity(DynamicCheckActivity.class, false);
                break;
            case "隐患审核":
                 jumpActivity(HiddenExamineListActivity.class, false);
                break;
            case "隐患整改":
                 jumpActivity(RectificationTaskActivity.class, false);

                break;
            case "隐患复查":
                 jumpActivity(HiddenReviewListActivity.class, false);

                break;
            case "隐患督办":
                jumpActivity(HiddenSuperviseListActivity.class, false);

                break;


        }
    }

    /**
     * Empty because click handling is attached per tile in bindView.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_home;
    }
}
