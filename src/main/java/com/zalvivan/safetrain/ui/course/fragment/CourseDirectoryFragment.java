/*
 * Shows a training course's chapter tree in an expandable list with the learner's progress, and
 * opens the video player for a chosen sub-chapter. The arguments set by getInstance are read in
 * initData, and lazyLoad fetches the course detail when an id is present. The success callback
 * builds a two-level tree with getTrainCourseList and hands it to setValue, which binds it to the
 * adapter and installs the child-click checks. A sticky completion event from the event bus
 * repeats the same fetch in refresh mode, so progress and chapter states are reloaded into the
 * existing adapter.
 */
package com.zalvivan.safetrain.ui.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.course.adapter.TrainCourseDetailListViewAdapter;
import com.zalvivan.safetrain.ui.course.event.TrainCourseCompleteEvent;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.course.polyv.TrainCoursePolyVideoPlayActivity;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDirectoryFragment extends BaseLawsFragment {

    /**
     * Holds only the top-level chapters, each carrying its children. The adapter is given this
     * same list object, so setValue clears and refills it instead of replacing it.
     */
    private List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> mCourseChaptersBeanList = new ArrayList<>();
    private TrainCourseDetailListViewAdapter mAdapter;
    /**
     * mCourseClassId comes from the detail response, not from the arguments, and stays null until
     * a fetch succeeds.
     */
    private String mId, mCourseClassId;
    /**
     * When true, every child click is refused with an expired-class tip.
     */
    private boolean mState;

    private ExpandableListView mListView;
    private ProgressBar mProgressBar;
    private LinearLayout mEmptyLayout;
    private TextView mProgressTv;

    /**
     * The keys "id" and "state" must match the ones initData reads back.
     */
    public static CourseDirectoryFragment getInstance(String id, boolean state) {
        CourseDirectoryFragment f = new CourseDirectoryFragment();

        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("state", state);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_course_directory;
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            mId = getArguments().getString("id");
            mState = getArguments().getBoolean("state");
        }
        mListView = view.findViewById(R.id.lv_course);
        mProgressBar = view.findViewById(R.id.progress_exam);
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mProgressTv = view.findViewById(R.id.progress_tv);
    }

    @Override
    protected void lazyLoad() {
        // Without an id no request is made and the empty layout is shown instead.
        if (!DataUtils.isEmpty(mId)) {
            getTrainCourseDetail(false);
        } else {
            mListView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Items with an empty parent id become groups, and each group gets the items whose parent id
     * equals its id. Example: A (no parent), B and C (parent A), D (parent X) gives [A with
     * children B, C]; D is dropped because no group has id X, and deeper levels are never
     * attached. The input beans themselves are changed through setCourseChapters, and the work is
     * groups × members.
     */
    public List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> getTrainCourseList(List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> members) {
        if (DataUtils.isEmpty(members)) {
            // Empty input returns a new empty list rather than the argument.
            return new ArrayList<>();
        }
        List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> list = members.stream()
                .filter(item -> DataUtils.isEmpty(item.getParentId()))
                .collect(Collectors.toList());

        for (TrainCourseDetailModel.CourseBean.CourseChaptersBean tor : list) {
            List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> teams = new ArrayList<>();

            for (TrainCourseDetailModel.CourseBean.CourseChaptersBean m : members) {
                if (!DataUtils.isEmpty(m.getParentId()) && m.getParentId().equals(tor.getId())) {
                    teams.add(m);
                }
            }
            tor.setCourseChapters(teams);
        }
        return list;
    }

    /**
     * 查看详情
     *
     * @param isRefresh 是否刷新
     */
    private void getTrainCourseDetail(boolean isRefresh) {
        // The token comes from the application's saved login. The request runs on the IO scheduler
        // and the callbacks run on the Android main thread.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseDetail(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseDetailModel>() {
                    @Override
                    public void onSucccess(TrainCourseDetailModel trainCourseDetailModel, String msg) {
                        // Each callback first checks isCreate() and does nothing when it is false.
                        if (!isCreate()) return;
                        if (trainCourseDetailModel != null) {
                            mCourseClassId = trainCourseDetailModel.getId();
                            // The bar's maximum is the total count and its progress is the user's
                            // finished count; the text shows them as, for example, 3/10.
                            mProgressBar.setMax(trainCourseDetailModel.getAllCount());
                            mProgressBar.setProgress(trainCourseDetailModel.getUserDownCount());
                            mProgressTv.setText(trainCourseDetailModel.getUserDownCount() + "/" + trainCourseDetailModel.getAllCount());
                            if (trainCourseDetailModel.getCourse() != null) {
                                // With no chapters, setValue is skipped, so on a refresh the
                                // previously shown list stays as it was.
                                if (!DataUtils.isEmpty(trainCourseDetailModel.getCourse().getCourseChapters())) {
                                    setValue(trainCourseDetailModel.getCourse().getCourseChapters(), isRefresh, trainCourseDetailModel);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (!isCreate()) return;
                        // A failed request hides the list and shows the empty layout.
                        mListView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (!isCreate()) return;
                        // This error path shows the message and then logs the user out through
                        // LoginTask.
                        showTip(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> list, boolean isRefresh, TrainCourseDetailModel trainCourseDetailModel) {
        // Clearing and refilling keeps the same list instance that an existing adapter already
        // holds.
        if (!DataUtils.isEmpty(mCourseChaptersBeanList)) {
            mCourseChaptersBeanList.clear();
        }
        mCourseChaptersBeanList.addAll(getTrainCourseList(list));
        // A refresh reuses the adapter made by an earlier load, if one was made.
        if (isRefresh && mAdapter != null) {
            mAdapter.setTrainCourseDetailListViewAdapter(mCourseChaptersBeanList);
        } else {
            mAdapter = new TrainCourseDetailListViewAdapter(getActivity(), mCourseChaptersBeanList);
            mListView.setAdapter(mAdapter);
        }
        // Only the first group is opened automatically.
        mListView.expandGroup(0);
        // The listener is set again on each call, so its checks always use the model from the
        // latest response.
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Clicks for which ClickUtil.isFastClickTwo() returns false are ignored.
                if (!ClickUtil.isFastClickTwo()) {
                    return false;
                }
                if (mState) {
                    showTip("培训班已过期!");
                    return false;
                }
                // empowerState is parsed as an int. A value of 2 gives the expired-usage tip and 0
                // gives the unauthorized tip; any other value passes both checks.
                if (trainCourseDetailModel.getCourse() != null && !DataUtils.isEmpty(trainCourseDetailModel.getCourse().getEmpowerState())
                        && DataUtils.paseInt(trainCourseDetailModel.getCourse().getEmpowerState()) == 2) {
                    showTip("该课程已过使用期限，请联系管理员！");
                    return false;
                }
                if (trainCourseDetailModel.getCourse() != null && !DataUtils.isEmpty(trainCourseDetailModel.getCourse().getEmpowerState())
                        && DataUtils.paseInt(trainCourseDetailModel.getCourse().getEmpowerState()) == 0) {
                    showTip("该课程未授权，请联系管理员！");
                    return false;
                }
                // A sub-chapter with no videos shows a no-data tip instead of opening the player.
                if (DataUtils.isEmpty(mCourseChaptersBeanList.get(groupPosition).getCourseChapters().
                        get(childPosition).getCourseVideos())) {
                    showTip("暂无课程数据，请联系管理员！");
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putString("chapterId", mCourseChaptersBeanList.get(groupPosition).getCourseChapters().get(childPosition).getId());
                bundle.putString("courseId", mCourseChaptersBeanList.get(groupPosition).getCourseChapters().get(childPosition).getcourseId());
                // Only the first video of the sub-chapter is passed to the player.
                bundle.putString("videoId", DataUtils.isEmpty(mCourseChaptersBeanList.get(groupPosition).getCourseChapters().get(childPosition).getCourseVideos()) ? "" :
                        mCourseChaptersBeanList.get(groupPosition).getCourseChapters().get(childPosition).getCourseVideos().get(0).getId());
                bundle.putString("courseClassId", mCourseClassId);
                bundle.putInt("position", childPosition);
                // The player is told the sub-chapter is complete when its state is 2.
                bundle.putBoolean("isComplete", mCourseChaptersBeanList.get(groupPosition).getCourseChapters().get(childPosition).getState() == 2);
                ActivityUtils.jumpActivity(getActivity(), TrainCoursePolyVideoPlayActivity.class, bundle, false);
                // Every branch returns false, so the click is never reported as handled.
                return false;
            }
        });
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * The sticky event is removed first so that it is not delivered again on the next
     * registration. Only an event marked complete triggers the refresh fetch, which then reuses
     * the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTrainCourseCompleteEvent(TrainCourseCompleteEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null && event.ismIsComplete()) {
            getTrainCourseDetail(true);
        }
    }
}
