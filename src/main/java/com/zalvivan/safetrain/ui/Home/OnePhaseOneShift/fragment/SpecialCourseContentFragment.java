/*
 * Loads a training course by the id passed in its arguments and shows its chapters as a two-level
 * expandable list. initData reads the id and finds the list and empty views. lazyLoad then either
 * requests the course or, when there is no id, shows the empty layout. A successful response goes
 * through getTrainCourseList, which turns the flat chapter list into top-level chapters carrying
 * their direct children, and setValue hands that result to the adapter. mCourseChaptersBeanList is
 * the list object given to the adapter and is refilled in place on each load.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.SpecialTrainCourseDetailListViewAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 专项教育 内容    fragment
 */
public class SpecialCourseContentFragment extends BaseLawsFragment {
    private ExpandableListView mListView;
    private LinearLayout mEmptyLayout;
    private SpecialTrainCourseDetailListViewAdapter mAdapter;
    private List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> mCourseChaptersBeanList = new ArrayList<>();

    /**
     * Factory: the id travels in the arguments bundle under the key id, which initData reads back.
     */
    public static SpecialCourseContentFragment getInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        SpecialCourseContentFragment fragment = new SpecialCourseContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String mId;

    @Override
    protected void initData(View rootView) {
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
        mListView = (ExpandableListView) rootView.findViewById(R.id.lv_course);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
    }

    @Override
    protected void lazyLoad() {
        // lazyLoad always passes false, so the first successful load builds a new adapter.
        if (!DataUtils.isEmpty(mId)) {
            getTrainCourseDetail(false);
        } else {
            mListView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes one pass over the whole list for each top-level chapter and keeps input order. A
     * chapter is top-level when its parentId is empty, and each one's course chapters are replaced
     * by every chapter whose parentId equals its id. Only one level is built: for A with no
     * parent, B with parent A and C with parent B, the result is [A] holding [B], and C is
     * dropped. The same happens to any chapter whose parent is not top-level. Input that
     * DataUtils.isEmpty reports empty gives a new empty list.
     */
    public List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> getTrainCourseList(List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> list) {
        if (DataUtils.isEmpty(list)) {
            return new ArrayList<>();
        }

        // 顶层章节：没有父章节的
        List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> rootChapters = list.stream().filter(chapter -> DataUtils.isEmpty(chapter.getParentId())).collect(Collectors.toList());

        for (TrainCourseDetailModel.CourseBean.CourseChaptersBean courseChaptersBean : rootChapters) {
            List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> children = new ArrayList<>();
            for (TrainCourseDetailModel.CourseBean.CourseChaptersBean chapter : list) {
                if (!DataUtils.isEmpty(chapter.getParentId()) && chapter.getParentId().equals(courseChaptersBean.getId())) {
                    children.add(chapter);
                }
            }
            // Sets children on the response's own beans, so the returned roots are the same
            // objects as in the input list.
            courseChaptersBean.setCourseChapters(children);
        }

        return rootChapters;
    }

    /**
     * 拿数据
     */
    private void getTrainCourseDetail(boolean isPullDown) {
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseDetailModel>() {
                    @Override
                    public void onSucccess(TrainCourseDetailModel trainCourseDetailModel, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // A missing course or an empty chapter list returns here and leaves the
                        // list and empty views as they are.
                        if (trainCourseDetailModel == null || trainCourseDetailModel.getCourse() == null || DataUtils.isEmpty(trainCourseDetailModel.getCourse().getCourseChapters())) {
                            return;
                        }
                        setValue(trainCourseDetailModel.getCourse().getCourseChapters(), isPullDown, trainCourseDetailModel);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failed request hides the list and shows the empty layout.
                        mListView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the message and passes the host activity to LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 设置值
     */
    private void setValue(List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> list, boolean isPullDown, TrainCourseDetailModel trainCourseDetailModel) {
        // The list is cleared and refilled rather than replaced, so the adapter keeps referring to
        // the same list object.
        if (!DataUtils.isEmpty(mCourseChaptersBeanList)) {
            mCourseChaptersBeanList.clear();
        }
        mCourseChaptersBeanList.addAll(getTrainCourseList(list));
        // The pull-down branch updates the existing adapter, so an earlier load must have created
        // it; the other branch builds a new adapter over mCourseChaptersBeanList and attaches it.
        if (isPullDown) {
            mAdapter.setTrainCourseDetailListViewAdapter(mCourseChaptersBeanList);
        } else {
            mAdapter = new SpecialTrainCourseDetailListViewAdapter(getActivity(), mCourseChaptersBeanList);
            mListView.setAdapter(mAdapter);
        }
        // Opens the first top-level chapter once the data is set.
        mListView.expandGroup(0);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_special_train_course_directory;
    }
}
