/*
 * Lists TrainCourseModel courses from getTrainCourseDossierList, twenty per request, in an
 * XRefreshView-wrapped RecyclerView. The paging follows the same flow as
 * ComprehensiveTrainListFragment: a refresh, or the first lazyLoad, restarts at page 1 and clears
 * the list, and load-more fetches the next page. Callbacks are skipped once isCreate() is false. A
 * tapped course opens SpecialTrainCourseDetailActivity with its id.
 */
package com.zalvivan.safetrain.ui.Home.work.fragment;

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
import com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.SpecialTrainCourseDetailActivity;
import com.zalvivan.safetrain.ui.Home.adapter.SpecialTrainListAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseModel;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SpecialTrainListFragment extends BaseLawsFragment {

	private XRefreshView mPhaseShiftXRefreshView;
	private RecyclerView mPhaseShiftRecyclerView;
	private SpecialTrainListAdapter mAdapter;

	/**
	 * The Bundle set here is empty; no argument is read back.
	 */
	public static SpecialTrainListFragment getInstance(){
		Bundle bundle = new Bundle();
		SpecialTrainListFragment fragment = new SpecialTrainListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int initLayout() {
		// Shared with ComprehensiveTrainListFragment, so the view ids below must exist in it.
		return R.layout.fragment_special_train;
	}

	@Override
	protected void initData(View view) {
		mPhaseShiftXRefreshView = (XRefreshView)view.findViewById(R.id.phase_shift_XRefreshView);
		mPhaseShiftRecyclerView = (RecyclerView)view.findViewById(R.id.phase_shift_RecyclerView);
		// Built before setListener runs, since the click listener is registered on this adapter.
		mAdapter = new SpecialTrainListAdapter(getActivity());
		initRecyclerView(mPhaseShiftXRefreshView,mPhaseShiftRecyclerView,mAdapter,true);
		setListener();
	}

	/**
	 *  设置监听
	 */
	public void setListener() {

		// 列表点击监听
		mAdapter.setOnItemClickListen(new SpecialTrainListAdapter.OnItemClickListen() {
			@Override
			public void toDetail(int position, TrainCourseModel model) {
				// Nothing opens unless ClickUtil.isFastClick() returns true.
				if (!ClickUtil.isFastClick()) {return;}// 防止误触点击
				Bundle bundle = new Bundle();
				// Only the course id is passed, under the key id.
				bundle.putString("id",model.getId());
				jumpActivity(SpecialTrainCourseDetailActivity.class,bundle,false);
			}
		});

		// 刷新加载监听
		mPhaseShiftXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 before the fetch makes the refresh replace the list rather than
				// append page n+1.
				mPageNum=1;
				getTrainCourseDossierList(true);
			}

			@Override
			public void onRefresh(boolean isPullRefresh) {
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				// The fetch runs one second after the load-more gesture, on the Handler of the
				// thread that created it. The page number is advanced only then, so a refresh in
				// that second is followed by the page after it.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mPageNum++;
						getTrainCourseDossierList(false);
					}
				},1000);
			}

			@Override
			public void onRelease(float direction) {

			}

			@Override
			public void onHeaderMove(double headerMovePercent, int offsetY) {

			}
		});



	}

	@Override
	protected void lazyLoad() {
		mPageNum = 1;
		getTrainCourseDossierList(true);
	}

	/**
	 * 获取列表
	 */
	private void getTrainCourseDossierList(final boolean isRefresh) {
		// current carries mPageNum and size the string 20, sent with the saved token; network work
		// is on io and results come back on the main thread.
		HashMap map = new HashMap<>();
		map.put("current",mPageNum);
		map.put("size",String.valueOf(20));
		HttpLayer.getInstance().getTrainCourseApi().getTrainCourseDossierList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(map))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TrainCourseModel>>() {
					@Override
					public void onSucccess(int totle, List<TrainCourseModel> list, String msg) {
						// Returning here keeps a late response from updating views once isCreate()
						// is false.
						if (!isCreate()) {
							return;
						}
						mPhaseShiftXRefreshView.enableEmptyView(false);
						mPhaseShiftXRefreshView.stopRefresh();
						// Only a refresh clears the adapter and reopens load-more; a load-more
						// result is passed to setData without clearing.
						if(isRefresh){
							mPhaseShiftXRefreshView.setLoadComplete(false);
							mAdapter.clear();
						}
						mAdapter.setData(list);
						// Equality with totle ends paging; for example, totle 30 stays open
						// through stopLoadMore until getDataSize() reaches 30.
						if (mAdapter.getDataSize() == totle) {
							mPhaseShiftXRefreshView.setLoadComplete(true);
						}else {
							mPhaseShiftXRefreshView.stopLoadMore();
						}
					}

					@Override
					public void onFailed(int code, String msg) {
						if (!isCreate()) {
							return;
						}
						showTip(msg);
						// Load-more incremented the page before calling, so a failure steps it
						// back: a failed page 2 leaves mPageNum at 1 and the next attempt retries
						// 2.
						if (!isRefresh) {
							mPageNum--;
						}
						mPhaseShiftXRefreshView.stopRefresh();
						mPhaseShiftXRefreshView.stopLoadMore();
						recycleViewShow(mPhaseShiftXRefreshView);
					}

					@Override
					public void onNextError(int code, String msg) {
						if (!isCreate()) {
							return;
						}
						showTip(msg);
						// This path only shows the message and hands the activity to
						// LoginTask.ExitLogin; the page number is not rolled back.
						LoginTask.ExitLogin(getActivity());
					}
				}));
	}
}
