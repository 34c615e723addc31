/*
 * Lists the contents of one training, identified by the trainId given to getInstance, in a
 * pull-to-refresh list, and opens a detail screen for each item tapped. lazyLoad starts the
 * refresh view, and the refresh listener set in initValue calls getContentList. That method posts
 * the token and trainId on an IO thread and hands the result back on the main thread to setValue.
 * A refresh clears the adapter first, and the list is marked fully loaded once the adapter's size
 * equals the number of items just received. Item taps branch on the item's type string to pick the
 * target activity.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainVideoLearnDetailActivity;
import com.zalvivan.safetrain.ui.Home.adapter.OnePhaseOneShiftContentAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 一期两训：内容
 */
public class ContentFragment extends BaseLawsFragment {
    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;
    /**
     * Created in initData before initValue, which registers the item click listener on it.
     */
    private OnePhaseOneShiftContentAdapter mOnePhaseOneShiftContentAdapter;
    /**
     * Read from the fragment arguments in initData and stays null when no arguments were set; it
     * is sent with every list request and passed on to the courseware and learning-detail screens.
     */
    private String trainId;

    /**
     * Stores trainId in the arguments Bundle under "trainId", the same key initData reads, so
     * Android keeps the value when it recreates the fragment from its arguments.
     */
    public static ContentFragment getInstance(String trainId) {
        Bundle bundle = new Bundle();
        ContentFragment contentFragment = new ContentFragment();
        bundle.putString("trainId", trainId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_one_phase_one_shift;
    }

    @Override
    protected void initData(View view) {
        // Arguments are absent only when the fragment was created without getInstance, and trainId
        // then stays null.
        if (getArguments() != null)
            trainId = getArguments().getString("trainId");
        xRefreshView = view.findViewById(R.id.fragment_XRefreshView);
        recyclerView = view.findViewById(R.id.fragment_RecyclerView);
        mOnePhaseOneShiftContentAdapter = new OnePhaseOneShiftContentAdapter(getActivity());
        // initRecyclerView comes from the base fragment; initValue must follow it because it
        // attaches listeners to the adapter and refresh view set up just above.
        initRecyclerView(xRefreshView, recyclerView, mOnePhaseOneShiftContentAdapter, true);
        initValue();
    }

    private void initValue() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh resets the page counter to 1 and asks getContentList to
                // clear the adapter before adding the result.
                mPageNum = 1;
                getContentList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter is advanced before the request, but getContentList does not take it
                // as an argument, so it sends the same request a refresh sends.
                mPageNum++;
                // The new Handler is bound to the calling thread's Looper, so the load runs there
                // after a 1000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getContentList(false);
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
        mOnePhaseOneShiftContentAdapter.setOnItemClickListen(new OnePhaseOneShiftContentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean) {
                // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The type is compared as a string, ignoring case; types other than "1" to "4"
                // open nothing.
                if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("1")) {// 文章
                    Intent intent = new Intent(getActivity(), OnePhaseOneShiftArticleLearnDetailActivity.class);
                    intent.putExtra("id", onePhaseOneShiftContentBean.getArticle().getId());
                    startActivity(intent);
                } else if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("2")) {// 视频
                    // Videos split on the article's video source: "1" opens the matching video
                    // activity, and any other value opens the shared video-learning screen with
                    // isOnCard set to false.
                    if (onePhaseOneShiftContentBean.getArticle().getVideoSource().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(getActivity(), OnePhaseOneShiftVideoTencentActivity.class);
                        intent.putExtra("id", onePhaseOneShiftContentBean.getArticle().getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OneManOneCardTrainVideoLearnDetailActivity.class);
                        intent.putExtra("id", onePhaseOneShiftContentBean.getArticle().getId());
                        intent.putExtra("isOnCard", false);
                        startActivity(intent);
                    }

                } else if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("3")) {// 课件
                    // Unlike the article and video branches, courseware passes the item's own id
                    // plus trainId instead of the article id.
                    Intent intent = new Intent(getActivity(), OnePhaseOneShiftCoursewareDetailActivity.class);
                    intent.putExtra("id", onePhaseOneShiftContentBean.getItemId());
                    intent.putExtra("trainId", trainId);
                    startActivity(intent);
                } else if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("4")) {// 法律法规
                    // Laws and regulations pass the legislation id, and the document type name
                    // goes as the screen's name.
                    Intent intent = new Intent(getActivity(), OnePhaseOneShiftLawsRegulationsDetailActivity.class);
                    intent.putExtra("id", onePhaseOneShiftContentBean.getLegislation().getId());
                    intent.putExtra("name", onePhaseOneShiftContentBean.getLegislationDocumentTypeName());
                    startActivity(intent);
                }
            }

            @Override
            public void toLearnDetail(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), LearningDetailActivity.class);
                intent.putExtra("itemId", onePhaseOneShiftContentBean.getItemId());
                intent.putExtra("trainId", trainId);
                // A null class hours or time length is sent as "0", so the receiving screen always
                // gets a string.
                intent.putExtra("classHours", onePhaseOneShiftContentBean.getClassHours() == null ? "0" : onePhaseOneShiftContentBean.getClassHours());
                intent.putExtra("timeLength", onePhaseOneShiftContentBean.getTimeLength() == null ? "0" : onePhaseOneShiftContentBean.getTimeLength());
                startActivity(intent);
            }
        });
    }

    /**
     * fragment 可见 初始化数据
     */
    @Override
    protected void lazyLoad() {
        // Starts the refresh when the fragment first becomes visible; the data request itself
        // comes from the refresh listener set in initValue.
        xRefreshView.startRefresh();
    }

    /**
     * current is the size of the batch just received. Example: a refresh returning 8 items clears
     * the adapter first, so its size becomes 8, which equals current, and the list is marked
     * complete; any other size only stops the load-more footer.
     */
    private void setValue(int current, List<OnePhaseOneShiftContentBean> datas) {
        xRefreshView.enableEmptyView(false);
        xRefreshView.setVisibility(View.VISIBLE);
        mOnePhaseOneShiftContentAdapter.setData(datas);
        if (mOnePhaseOneShiftContentAdapter.getDataSize() == current) xRefreshView.setLoadComplete(true);
        else xRefreshView.stopLoadMore();
    }

    private void stopRefresh() {
        // Refresh is stopped only when the view exists and isStopLoadMore() reports false.
        if (xRefreshView != null && !xRefreshView.isStopLoadMore()) {
            xRefreshView.stopRefresh();
        }
    }

    /**
     * 获取内容列表
     *
     * @param isRefresh
     */
    private void getContentList(boolean isRefresh) {
        // Subscribed on an IO thread and observed on the main thread, so the callbacks below may
        // touch views.
        HttpLayer.getInstance()
                .getTrainApi()
                .postTDossierItemList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftContentBean>>() {

                    @Override
                    public void onSucccess(List<OnePhaseOneShiftContentBean> data, String msg) {
                        // Each callback here returns early when isCreate() is false, so nothing is
                        // written to the views in that state.
                        if (!isCreate()) return;
                        stopRefresh();
                        // Only a refresh re-enables load-more and empties the adapter; a load-more
                        // keeps the existing items and passes the new batch to setValue.
                        if (isRefresh) {
                            xRefreshView.setLoadComplete(false);
                            mOnePhaseOneShiftContentAdapter.clear();
                        }
                        setValue(data.size(), data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        // Shows the server message, stops the refresh, then lets the base
                        // fragment's recycleViewShow update the list state.
                        showTip(msg);
                        stopRefresh();
                        recycleViewShow(xRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        // The message is shown before LoginTask.ExitLogin is called with the host
                        // activity.
                        ToolUtil.showTip(getActivity(), msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

}
