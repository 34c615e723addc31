/*
 * Shows the content items of one training as a list and opens the matching detail screen when an
 * item is tapped. getInstance stores the training id in the fragment arguments, and initView reads
 * it back, builds the list, then calls getContentList once. The list is not reloaded or paged
 * afterwards, because every pull and auto gesture of the refresh view is switched off. The
 * request's Subscription is kept in a field so onDestroyView can cancel it, and the request's
 * success or failure switches between the list and the empty view. Taps are routed by the item's
 * type string, and the training id is forwarded to the screens that need it.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseFragment;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OnePhaseOneShiftContentAdapter;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;
import com.dev.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Subscription;

public class ContentFragment extends BaseFragment {

    private View mEmptyView;
    private RecyclerView mFragmentRecyclerView;
    private XRefreshView mFragmentXRefreshView;
    private OnePhaseOneShiftContentAdapter mOnePhaseOneShiftContentAdapter;
    private int mPageNum = 1;
    /**
     * Training id read from the arguments in initView. It is sent with the list request and
     * forwarded to the courseware and learning screens, and stays null if no arguments were set.
     */
    private String trainId;
    /**
     * Handle of the in-flight list request; set in doOnSubscribe and cleared in onDestroyView.
     */
    private Subscription mContentListSubscription;

    /**
     * The id travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment from saved state; initView reads it back under the same "trainId" key.
     */
    public static ContentFragment getInstance(String trainId) {
        Bundle bundle = new Bundle();
        ContentFragment fragment = new ContentFragment();
        bundle.putString("trainId", trainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_phase_one_shift, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the pending request, so none of its callbacks touch the views or the
        // activity after the view is gone. Nulling the field makes a second call do nothing.
        if (mContentListSubscription != null) {
            mContentListSubscription.cancel();
            mContentListSubscription = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        // Without arguments, trainId stays null and the request is still sent with it.
        if(getArguments()!=null){
            trainId = getArguments().getString("trainId");
        }
        mFragmentXRefreshView = view.findViewById(R.id.fragment_XRefreshView);
        mFragmentRecyclerView = view.findViewById(R.id.fragment_RecyclerView);
        mEmptyView = view.findViewById(R.id.empty_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mOnePhaseOneShiftContentAdapter = new OnePhaseOneShiftContentAdapter(getActivity());
        mFragmentRecyclerView.setLayoutManager(layoutManager);
        mFragmentRecyclerView.setAdapter(mOnePhaseOneShiftContentAdapter);
        // Turns off nested scrolling for the list, so it does not pass its scroll to a
        // nested-scrolling parent.
        mFragmentRecyclerView.setNestedScrollingEnabled(false);
        // All pull and auto gestures are off, so the single getContentList call below is the only
        // load. The null check tolerates a layout without this view.
        if (mFragmentXRefreshView != null) {
            mFragmentXRefreshView.setPullLoadEnable(false);
            mFragmentXRefreshView.setPullRefreshEnable(false);
            mFragmentXRefreshView.setAutoLoadMore(false);
            mFragmentXRefreshView.setAutoRefresh(false);
        }
        // The adapter is already attached, so a result can be set on it whenever it arrives. The
        // click listener below is set in the same main-thread pass, before any result is
        // delivered.
        getContentList();

        mOnePhaseOneShiftContentAdapter.setOnItemClickListen(new OnePhaseOneShiftContentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int type, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean) {
                // Returns early when isFastClick() is true, so a burst of taps opens only one
                // screen.
                if (isFastClick()) {
                    return;
                }
                // Types "1", "2" and "4" pass an id taken from the nested article or legislation
                // object, while type "3" passes the item's own itemId plus trainId. Any other type
                // opens nothing.
                if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("1")){//图文
                    Intent intent = new Intent(getActivity(),OnePhaseOneShiftArticleLearnDetailActivity.class);
                    intent.putExtra("id",onePhaseOneShiftContentBean.getArticle().getId());
                    startActivity(intent);
                }else if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("2")){//视频
                    // Video source "1" opens one video activity, and every other source value
                    // opens the general video detail activity. Both are passed the article id.
                    if(onePhaseOneShiftContentBean.getArticle().getVideoSource().equalsIgnoreCase("1")){
                        Intent intent = new Intent(getActivity(),OnePhaseOneShiftVideoTencentActivity.class);
                        intent.putExtra("id",onePhaseOneShiftContentBean.getArticle().getId());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(),OnePhaseOneShiftVideoLearnDetailActivity.class);
                        intent.putExtra("id",onePhaseOneShiftContentBean.getArticle().getId());
                        startActivity(intent);
                    }
                }else if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("3")){//课件
                    Intent intent = new Intent(getActivity(), OnePhaseOneShiftCoursewareDetailActivity.class);
                    intent.putExtra("id", onePhaseOneShiftContentBean.getItemId());
                    intent.putExtra("trainId",trainId);
                    startActivity(intent);
                }else if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("4")){//法律法规
                    Intent intent = new Intent(getActivity(),OnePhaseOneShiftLawsRegulationsDetailActivity.class);
                    intent.putExtra("id",onePhaseOneShiftContentBean.getLegislation().getId());
                    intent.putExtra("name",onePhaseOneShiftContentBean.getLegislation().getLegislationName());
                    startActivity(intent);
                }

            }

            @Override
            public void toLearnDetail(int type, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean) {
                if (isFastClick()) {
                    return;
                }
                // Opens the per-item learning summary. A null class-hours or time-length value is
                // sent as "0", so the receiving screen always gets a string.
                Intent intent = new Intent(getActivity(), LearningDetailActivity.class);
                intent.putExtra("itemId", onePhaseOneShiftContentBean.getItemId());
                intent.putExtra("trainId",trainId);
                intent.putExtra("classHours",onePhaseOneShiftContentBean.getClassHours()==null?"0":onePhaseOneShiftContentBean.getClassHours());
                intent.putExtra("timeLength",onePhaseOneShiftContentBean.getTimeLength()==null?"0":onePhaseOneShiftContentBean.getTimeLength());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the token and trainId, runs the call on the io scheduler and delivers the result on
     * the main thread, where the callbacks below update views.
     */
    private void getContentList() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getTrainApi().postTDossierItemList(token, trainId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        // Stored so onDestroyView can cancel the request.
                        mContentListSubscription = subscription;
                    }
                }).
                subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftContentBean>>() {
                    @Override
                    public void onSucccess(List<OnePhaseOneShiftContentBean> list, String msg) {
                        // Shows the list, hides the empty view, then hands the items to the
                        // adapter.
                        mFragmentXRefreshView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mFragmentXRefreshView.setVisibility(View.VISIBLE);
                        mOnePhaseOneShiftContentAdapter.setData(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Shows the server message and swaps the list for the empty view.
                        ToolUtil.showTip(getActivity(), msg);
                        mFragmentXRefreshView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Shows the message, then hands off to LoginTask.ExitLogin with the
                        // current activity.
                        ToolUtil.showTip(getActivity(), msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
