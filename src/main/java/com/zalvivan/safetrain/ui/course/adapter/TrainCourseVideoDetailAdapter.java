/*
 * Lists a course's videos and highlights the selected one: setData appends VideoListBean items,
 * setPosition stores the selected index and redraws every row, and build compares each row's
 * position with that index to pick an orange or grey look. Each row also shows the video name and
 * its duration. A click reports the row's position and model to the registered listener, and
 * setPosition is how the highlight moves.
 */
package com.zalvivan.safetrain.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全知识培训-课程详情：视频列表
 */
public class TrainCourseVideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selected row index; -1 matches no position, so no row is highlighted until setPosition is
     * called.
     */
    private int mPosition = -1;
    private List<TrainCourseVideoDetailModel.VideoListBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public TrainCourseVideoDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces; the redraw still happens when DataUtils.isEmpty causes the
     * append to be skipped.
     */
    public void setData(List<TrainCourseVideoDetailModel.VideoListBean> data) {
        if (!DataUtils.isEmpty(data)) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows because both the old and the new selection must change colour.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int position, TrainCourseVideoDetailModel.VideoListBean videoModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_train_course_video_detail, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mName;
        private TextView mTime;
        private RelativeLayout mVideoBg;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mName = itemView.findViewById(R.id.video_name);
            mTime = itemView.findViewById(R.id.video_time);
            mVideoBg = itemView.findViewById(R.id.video_bg);
        }

        public void build(final int position, final TrainCourseVideoDetailModel.VideoListBean videoModel) {
            //视频背景
            if(getCurrentPosition() == position) {
                mVideoBg.setBackgroundResource(R.drawable.shape_f78b2b_line_6);
                mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
            } else {
                mVideoBg.setBackgroundResource(R.drawable.shape_ffe5e5e5_line_6);
                mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
            //视频名称
            if (!DataUtils.isEmpty(videoModel.getName())) {
                mName.setText(videoModel.getName());
            }
            //视频时长
            String timeLength = DataUtils.formatMs(videoModel.getVideoLength() * 1000);
            mTime.setText(timeLength);
            //跳转
            mItemView.setOnClickListener(v -> {
                if (mOnItemClickListen != null) {
                    mOnItemClickListen.toDetail(position, videoModel);
                }
            });
        }
    }
}
