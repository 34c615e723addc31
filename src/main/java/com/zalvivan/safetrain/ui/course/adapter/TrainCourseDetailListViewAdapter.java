/*
 * Feeds an expandable list of course chapters. Each group is a chapter, and its children are that
 * chapter's sub-chapters from getCourseChapters. Group rows show a numbered chapter title with an
 * expand or collapse icon. Child rows show a numbered title plus a progress mark chosen by the
 * sub-chapter's state. Both kinds of row reuse convertView through a holder kept in the view's
 * tag.
 */
package com.zalvivan.safetrain.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.course.tool.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class TrainCourseDetailListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Starts as a copy of the constructor's chapters, but the setter later swaps in the caller's
     * list object itself.
     */
    private List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> data_list = new ArrayList<>();

    private Context context;
    private LayoutInflater mInflater;

    public TrainCourseDetailListViewAdapter(Context context, List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> chapters) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        data_list.addAll(chapters);
    }

    /**
     * Replaces the list reference rather than copying the entries, then redraws.
     */
    public void setTrainCourseDetailListViewAdapter(List<TrainCourseDetailModel.CourseBean.CourseChaptersBean> data_list) {
        this.data_list = data_list;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data_list.get(groupPosition).getCourseChapters().get(childPosition);
    }

    // getChildView 刷新一次就要调用一次
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildrenViewHolder childrenHolder = null;
        // A new row is inflated only when there is no view to reuse. Its looked-up views are
        // stored in the tag, so reused rows skip findViewById.
        if (convertView == null) {
            childrenHolder = new ChildrenViewHolder();
            convertView = mInflater.inflate(R.layout.item_train_course_detail_children, parent, false);
            childrenHolder.mStateImg =convertView.findViewById(R.id.chapter_progress_state);
            childrenHolder.mProgressBar = convertView.findViewById(R.id.chapter_progress);
            childrenHolder.mNameTv = convertView.findViewById(R.id.chapter_name);
            convertView.setTag(childrenHolder);
        }
        else{
            childrenHolder = (ChildrenViewHolder) convertView.getTag();
        }

        //判断当前进度
        switch (data_list.get(groupPosition).getCourseChapters().get(childPosition).getState()){
            // State 0 hides both marks. State 1 shows the circular bar with the video length as
            // its maximum and the user video node as its progress. State 2 shows the state image.
            // Any other value leaves the marks as the reused row had them.
            case 0:
                childrenHolder.mStateImg.setVisibility(View.INVISIBLE);
                childrenHolder.mProgressBar.setVisibility(View.INVISIBLE);
                break;
            case 1:
                childrenHolder.mStateImg.setVisibility(View.INVISIBLE);
                childrenHolder.mProgressBar.setVisibility(View.VISIBLE);
                childrenHolder.mProgressBar.setMaxProgress(data_list.get(groupPosition).getCourseChapters().get(childPosition).getVideoLength());
                childrenHolder.mProgressBar.setProgress(data_list.get(groupPosition).getCourseChapters().get(childPosition).getUserVideoNode());
                break;
            case 2:
                childrenHolder.mStateImg.setVisibility(View.VISIBLE);
                childrenHolder.mProgressBar.setVisibility(View.INVISIBLE);
                break;
        }

        // The child label joins both 1-based positions; for example, group 0, child 1 named Intro
        // reads 1.2 Intro.
        childrenHolder.mNameTv.setText((groupPosition + 1) + "." + (childPosition + 1) + " " + data_list.get(groupPosition).getCourseChapters().get(childPosition).getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 only when the list reference is null, which the setter can assign. Otherwise
        // the group position must be in range.
        if (data_list != null){
            return data_list.get(groupPosition).getCourseChapters().size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return data_list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data_list.size();
    }

    // getGroupView 刷新一次就要调用一次
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ChapterViewHolder holder = null;
        if (convertView == null) {
            holder = new ChapterViewHolder();
            convertView = mInflater.inflate(R.layout.item_train_course_detail, parent, false);
            holder.mGroupState = convertView.findViewById(R.id.group_state);
            holder.mChapterName = convertView.findViewById(R.id.chapter_name);
            convertView.setTag(holder);
        }
        else{
            holder = (ChapterViewHolder) convertView.getTag();
        }

        // The icon follows the expanded flag passed in on each redraw, so both branches set it for
        // reused rows.
        if (isExpanded) {
            holder.mGroupState.setImageResource(R.mipmap.ic_train_course_detail_top_bg);
        }else {
            holder.mGroupState.setImageResource(R.mipmap.ic_train_course_detail_down_bg);
        }

        // The header wraps the 1-based chapter number in 第…章, followed by two spaces and the name;
        // for example, position 0 gives 第1章.
        holder.mChapterName.setText("第" + (groupPosition + 1) + "章  " + data_list.get(groupPosition).getName());
        return convertView;
    }

    /**
     * IDs are plain positions while hasStableIds returns true, so once the list changes an ID
     * names a slot rather than a particular chapter.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child accepts selection, so child taps reach the list's child-click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ChapterViewHolder {
        private ImageView mGroupState;
        private TextView mChapterName;
    }

    private class ChildrenViewHolder {

        private ImageView mStateImg;
        private CircleProgressBar mProgressBar;
        private TextView mNameTv;
    }
}
