/*
 * Shows one course's chapters as a two-level expandable list for the user given by userSn, with a
 * bar and a text of finished count against total. initData reads the arguments set by getInstance
 * and binds the views, and lazyLoad then requests the course detail off the main thread. The
 * response is handled on the main thread: getTrainCourseList folds the flat chapter list into root
 * chapters that each hold their direct children, and setValue binds that result. The same
 * mCourseChaptersBeanList instance is cleared and refilled on each load and passed to the adapter.
 * A missing id or a failed request hides the list and shows the empty layout.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.course.adapter.TrainCourseDetailListViewAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class OneManOneCardCourseDirectoryFragment extends BaseLawsFragment {

    private ExpandableListView mListView;
    private ProgressBar mProgressBar;
    private LinearLayout mEmptyLayout;
    private TextView mProgressTv;

    /**
     * Holds only the root chapters of the latest response, each carrying its children; it is
     * refilled in place, never reassigned.
     */
    private List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> mCourseChaptersBeanList = new ArrayList<>();
    private TrainCourseDetailListViewAdapter mAdapter;
    private String mId, mUserSn;

    /**
     * The keys "id" and "userSn" must match the ones initData reads back.
     */
    public static OneManOneCardCourseDirectoryFragment getInstance(String id, String userSn) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("userSn", userSn);
        OneManOneCardCourseDirectoryFragment directoryFragment = new OneManOneCardCourseDirectoryFragment();
        directoryFragment.setArguments(bundle);
        return directoryFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_course_directory;
    }

    @Override
    protected void initData(View view) {
        // Without arguments, mId and mUserSn keep their null defaults and lazyLoad decides from
        // that.
        if (getArguments() != null) {
            mId = getArguments().getString("id");
            mUserSn = getArguments().getString("userSn");
        }
        mListView = view.findViewById(R.id.lv_course);
        mProgressBar = view.findViewById(R.id.progress_exam);
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mProgressTv = view.findViewById(R.id.progress_tv);

    }

    @Override
    protected void lazyLoad() {
        // The request needs a course id; without one the empty layout is shown instead. False
        // means the first load, so setValue creates the adapter.
        if (!DataUtils.isEmpty(mId)) {
            getTrainCourseDetail(false);
        } else {
            mListView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Roots are chapters with an empty parentId, and each root's courseChapters is replaced by the
     * chapters whose parentId equals its id, in input order. Only one level is attached: for A (no
     * parent), B (parent A) and C (parent B) the result is [A] with children [B], and C is left
     * out. The input beans are changed in place, and each root scans the whole list.
     */
    public List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> getTrainCourseList(List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> TrainCourseList) {

        if (DataUtils.isEmpty(TrainCourseList)) {

            return new ArrayList<>();
        }
        //获取一级菜单
        List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> trainCourseRootList = TrainCourseList.stream()
                .filter(item -> DataUtils.isEmpty(item.getParentId())).collect(Collectors.toList());

        for (TrainCourseDetailModel.CourseBean.CourseChaptersBean courseChaptersBean : trainCourseRootList) {
            List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> trainCourseList = new ArrayList<>();
            for (TrainCourseDetailModel.CourseBean.CourseChaptersBean courseListBean : TrainCourseList) {
                // Root chapters are skipped here, so a root never shows up as another root's
                // child.
                if (!DataUtils.isEmpty(courseListBean.getParentId())) {
                    if (courseListBean.getParentId().equals(courseChaptersBean.getId())) {
                        trainCourseList.add(courseListBean);
                    }
                }
            }
            courseChaptersBean.setCourseChapters(trainCourseList);
        }


        return trainCourseRootList;
    }


    /**
     * isRefresh picks between reusing mAdapter and building a new one in setValue; the only caller
     * here passes false.
     */
    private void getTrainCourseDetail(final boolean isRefresh) {
        HttpLayer.getInstance().getTrainCourseApi().getCardTrainCourseDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseDetailModel>() {
                    @Override
                    public void onSucccess(TrainCourseDetailModel detailModel, String desc) {
                        // The response can arrive after the fragment's views are gone; isCreate
                        // gates every view update in these callbacks.
                        if (!isCreate()) {
                            return;
                        }
                        if (detailModel != null) {
                            // The max is set before the progress so the progress is read against
                            // this course's total: allCount 10 and userDownCount 4 give a 40% bar
                            // and the text "4/10".
                            mProgressBar.setMax(detailModel.getAllCount());
                            mProgressBar.setProgress(detailModel.getUserDownCount());
                            mProgressTv.setText(detailModel.getUserDownCount() + "/" + detailModel.getAllCount());
                            if (detailModel.getCourse() != null) {
                                // An empty or missing chapter list leaves both the list and the
                                // empty layout as they were.
                                if (!DataUtils.isEmpty(detailModel.getCourse().getCourseChapters())) {
                                    setValue(detailModel.getCourse().getCourseChapters(), isRefresh, detailModel);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mListView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onNextError(int code, String desc) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(desc);
                        // Unlike onFailed, this path does not switch to the empty layout; it shows
                        // the message and passes the host activity to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> courseList, boolean isRefresh, TrainCourseDetailModel detailModel) {
        if (!DataUtils.isEmpty(mCourseChaptersBeanList)) {
            mCourseChaptersBeanList.clear();
        }
        // Only the root list is added; children are reached through each root's courseChapters.
        mCourseChaptersBeanList.addAll(getTrainCourseList(courseList));

        if (isRefresh) {
            // The refresh branch reuses the adapter from an earlier non-refresh load.
            mAdapter.setTrainCourseDetailListViewAdapter(mCourseChaptersBeanList);
        } else {
            mAdapter = new TrainCourseDetailListViewAdapter(getActivity(), mCourseChaptersBeanList);
            mListView.setAdapter(mAdapter);
        }
        // Opens the first root chapter so its children are visible right away.
        mListView.expandGroup(0);
    }


}
