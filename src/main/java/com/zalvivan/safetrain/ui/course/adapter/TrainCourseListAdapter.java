/*
 * Shows training courses in a pull-to-refresh RecyclerView: the screen fills mDataList through
 * setData and clear, the base adapter asks getAdapterItemCount and onCreateViewHolder, and
 * onBindViewHolder hands each row's model to RecyclerViewHolder.build. build loads the cover image
 * with rounded corners, turns the numeric time state into a coloured status badge, fills the
 * title, course name and time range, and sends a row click to the registered OnItemClickListen.
 * Because the holder is an inner class, every holder shares the adapter's list, listener and
 * Context.
 */
package com.zalvivan.safetrain.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.CornerTransform;
import com.zalvivan.safetrain.ui.course.model.TrainCourseModel;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全知识培训-课程列表
 */
public class TrainCourseListAdapter extends BaseRecyclerAdapter<TrainCourseListAdapter.RecyclerViewHolder> {
    /**
     * Backing list for every row; the shown code only appends to it or passes it to clear and
     * never swaps the instance, so positions given to the listener index into it.
     */
    private List<TrainCourseModel> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public TrainCourseListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Passes the backing list to the base adapter's clear helper; call it before setData when a
     * refresh should replace the rows rather than extend them.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends to the current rows instead of replacing them, e.g. two pages of 10 give 20 rows,
     * then redraws the whole list.
     */
    public void setData(List<TrainCourseModel> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int position, TrainCourseModel courseModel);
    }

    /**
     * Wraps a view supplied by the base adapter without inflating the course row layout.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_train_course, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean b) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mCourseImg;
        private TextView mTitleView;
        private TextView mNameView;
        private TextView mTimeView;
        private TextView mStateTv;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mCourseImg = itemView.findViewById(R.id.train_course_img);
            mTitleView = itemView.findViewById(R.id.train_course_title);
            mNameView = itemView.findViewById(R.id.train_course_name);
            mTimeView = itemView.findViewById(R.id.train_course_time);
            mStateTv = itemView.findViewById(R.id.state);
        }

        public void build(final int position, final TrainCourseModel trainCourseModel) {
            //设置背景圆角
            CornerTransform transformation = null;
            try {
                // The corner radius is 8 dp converted to pixels for this screen; if the
                // constructor throws, transformation stays null and is still passed to Glide
                // below.
                transformation = new CornerTransform(mContext, ToolUtil.dip2px(mContext,8));
                transformation.setExceptCorner(false,false,false,false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //加载图片
            Glide.with(mContext).load(trainCourseModel.getListUrl()).placeholder(R.mipmap.ic_train_course_error_bg).error(R.mipmap.ic_train_course_error_bg).dontAnimate().centerCrop().transform(transformation).into(mCourseImg);
            //状态：1.未开始；2.培训中；3.已过期；4.已完成
            if(trainCourseModel.getTimeState() == 1) {
                mStateTv.setText("未开始");
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                mStateTv.setBackgroundResource(R.drawable.shape_bg_ffececec_14);
            } else if(trainCourseModel.getTimeState() == 2) {
                mStateTv.setText("培训中");
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                mStateTv.setBackgroundResource(R.drawable.shape_bg_fffef3e9_14);
            } else if(trainCourseModel.getTimeState() == 4) {
                mStateTv.setText("已完成");
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                mStateTv.setBackgroundResource(R.drawable.shape_f78b2b_line_14);
            } else if(trainCourseModel.getTimeState() == 3) {
                mStateTv.setText("已过期");
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                mStateTv.setBackgroundResource(R.drawable.shape_bg_ffececec_14);
            }
            //设置培训名称
            if (!DataUtils.isEmpty(trainCourseModel.getName())) {
                // The title and course name are cleared when empty.
                mTitleView.setText(trainCourseModel.getName());
            } else {
                mTitleView.setText("");
            }
            //设置课程名称
            if (!DataUtils.isEmpty(trainCourseModel.getCourseName())) {
                // The course name gets a fixed label prefix; an empty name clears the line rather
                // than leaving the bare label.
                mNameView.setText("课程名称：" + trainCourseModel.getCourseName());
            } else {
                mNameView.setText("");
            }
            //设置课程时间
            mTimeView.setText(trainCourseModel.getStartTime() + " ~ " + trainCourseModel.getEndTime());
            //跳转到详情
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, trainCourseModel);
                    }
                }
            });
        }
    }
}
