/*
 * Feeds an ExpandableListView with a course's chapters as groups and each chapter's sub-chapters,
 * from getCourseChapters(), as children. Group and child rows are inflated once and then reused
 * through view holders kept in the view tag, so each bind rewrites the fields it shows. Both
 * levels are looked up by position in data_list, so the group and child counts reported here must
 * match that list whenever the widget asks for views.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel.CourseBean.CourseChaptersBean;
import com.zalvivan.safetrain.ui.course.tool.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class SpecialTrainCourseDetailListViewAdapter extends BaseExpandableListAdapter {

    private Context context;

    private LayoutInflater mInflater;

    /**
     * Starts as the adapter's own empty list. The constructor copies entries into it, while the
     * setter below swaps in the caller's list itself.
     */
    private List<CourseChaptersBean> data_list = new ArrayList<>();

    public SpecialTrainCourseDetailListViewAdapter(Context context,List<CourseChaptersBean> data_list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // addAll copies the elements, so later changes to the passed list are not seen until the
        // setter is called.
        this.data_list.addAll(data_list);
    }

    public void setTrainCourseDetailListViewAdapter(List<CourseChaptersBean> data_list){
        // Takes the caller's list itself rather than copying it, then asks the widget to redraw.
        this.data_list = data_list;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data_list.get(groupPosition).getCourseChapters().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the child's index within its group, so equal indices in different groups share
        // an id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildrenViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChildrenViewHolder();
            convertView = mInflater.inflate(R.layout.item_train_course_detail_children, parent, false);
            viewHolder.mStateImg = convertView.findViewById(R.id.chapter_progress_state);
            viewHolder.mProgressBar = convertView.findViewById(R.id.chapter_progress);
            viewHolder.mNameTv = convertView.findViewById(R.id.chapter_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildrenViewHolder) convertView.getTag();
        }
        // The state icon is hidden on every bind, including recycled rows, so it never carries
        // over from an earlier row.
        viewHolder.mStateImg.setVisibility(View.INVISIBLE);
        // Numbers children as group.child counted from one. For example, group 0, child 1 gives
        // "1.2 " followed by the sub-chapter name.
        viewHolder.mNameTv.setText((groupPosition+1)+"."+(childPosition+1) + " "+data_list.get(groupPosition).getCourseChapters().get(childPosition).getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the list itself is null. A group whose getCourseChapters() is an empty
        // list also yields 0 through size().
        if(data_list != null) {
            return data_list.get(groupPosition).getCourseChapters().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data_list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return data_list.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ChapterViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChapterViewHolder();
            convertView = mInflater.inflate(R.layout.item_train_course_detail, parent, false);
            viewHolder.mGroupState = convertView.findViewById(R.id.group_state);
            viewHolder.mChapterName = convertView.findViewById(R.id.chapter_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }
        // The arrow image follows the expanded state and is set in both branches, so a recycled
        // header never shows a stale arrow.
        if (isExpanded) {
            viewHolder.mGroupState.setImageResource(R.mipmap.ic_train_course_detail_top_bg);
        } else {
            viewHolder.mGroupState.setImageResource(R.mipmap.ic_train_course_detail_down_bg);
        }

        // The label is 第N章 (chapter N) with N = groupPosition + 1, then two spaces and the chapter
        // name. Group index 2 gives 第3章.
        viewHolder.mChapterName.setText("第" + (groupPosition + 1) + "章  " + data_list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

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
