/*
 * Supplies RecyclerView rows that are only empty player containers: onBindViewHolder fills
 * nothing, so callers get a row's root_view through MyViewHolder.getContainerView and place
 * content there themselves. The item count follows the list passed to setData, which is kept by
 * reference, and addMoreData appends to that same list.
 */
package com.zalvivan.safetrain.ui.Integral.video.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Integral.bean.VideoListBean;

import java.util.List;

/**
 * 视频Adapter
 * 条目只提供播放器容器(root_view)
 */
public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<VideoListBean> mVideoListBeanItems;
    private Point mScreenPoint = new Point();

    public VideoRecyclerViewAdapter(@NonNull Context context) {
        mContext = context;
        // The screen's pixel width and height are read once from the display metrics when the
        // adapter is built.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_player_recyclerview_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The list is null until setData is called, so the count is 0 until then.
        return mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    public void setData(List<VideoListBean> videoListBeanItems) {
        // Keeps the caller's list itself without copying it or notifying the RecyclerView, so
        // later changes the caller makes to that list appear in this adapter.
        mVideoListBeanItems = videoListBeanItems;
    }

    public List<VideoListBean> getVideoListBeanItems(){
        return mVideoListBeanItems;
    }
    /**
     * setData must first supply a non-null, modifiable list. The insert starts at the old size: 10
     * existing items plus 5 new ones gives size 15, start 10 and count 5.
     */
    public void addMoreData(List<VideoListBean> videoListBeans) {
        mVideoListBeanItems.addAll(videoListBeans);
        notifyItemRangeInserted(mVideoListBeanItems.size() - videoListBeans.size(), videoListBeans.size());
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup mRootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looks up the root_view container once per holder, and getContainerView returns it
            // for player placement.
            mRootView = itemView.findViewById(R.id.root_view);
        }

        public ViewGroup getContainerView() {
            return mRootView;
        }

    }
}
