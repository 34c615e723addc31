/*
 * Feeds the user's own live sessions to a pull-to-refresh list based on the refresh library's
 * BaseRecyclerAdapter, using the item_my_live_list row layout. The base adapter drives the
 * three-argument create and bind methods and reads the data row count from getAdapterItemCount.
 * setData appends each loaded page. clear passes the backing list to the base adapter's clear.
 * Binding fills the cover, a state badge, the title, the teacher and a shortened time, and points
 * the row's click at the listener set on the adapter.
 */
package com.zalvivan.safetrain.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.ui.live.bean.LiveBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLiveListAdapter extends BaseRecyclerAdapter<MyLiveListAdapter.RecyclerViewHolder> {

    /**
     * Both getAdapterItemCount and binding read this list. It changes only through setData and
     * clear.
     */
    private List<LiveBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public MyLiveListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Adds the new page after the rows already held and rebinds everything. Passing the same page
     * twice shows it twice, and a null list throws from addAll.
     */
    public void setData(List<LiveBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Gives the number of session rows held here, not counting any extra rows the base adapter may
     * add.
     */
    public int getDataSize() {
        return mDataList.size();
    }

    public void clear() {
        clear(mDataList);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_live_list, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // isItem is ignored. The row's bean comes from the list at this position, so the position
        // must be below getAdapterItemCount.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mLiveImage;
        private TextView mStarLive;
        private TextView mLiveState;
        private TextView mLiveName;
        private TextView mLiveTeacherNme;
        private TextView mLiveTime;
        private RelativeLayout stateLayout;
        private ImageView speedImg;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mLiveImage = itemView.findViewById(R.id.live_image);
            mLiveState = itemView.findViewById(R.id.live_state_tv);
            mLiveName = itemView.findViewById(R.id.live_name_tv);
            mLiveTeacherNme = itemView.findViewById(R.id.live_teacher_tv);
            mLiveTime = itemView.findViewById(R.id.live_time_tv);
            mStarLive = itemView.findViewById(R.id.star_live_btn);
            stateLayout = itemView.findViewById(R.id.state_layout);
            speedImg = itemView.findViewById(R.id.speed_img);
        }

        public void build(final int position, final LiveBean liveBean) {
            // One bundled background serves as both placeholder and error image. The cover is
            // center-cropped first and then rounded, with radius 4 passed to GlideRoundTransform.
            Glide.with(mContext)
                    .load(liveBean.getCoverUrl())
                    .placeholder(R.mipmap.ic_live_default_bg)
                    .error(R.mipmap.ic_live_default_bg)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4 /*圆角大小*/))
                    .into(mLiveImage);

            // 0 gives a green badge and hides the animation. 1 gives a blue badge and shows the
            // GIF. 2 gives a blue badge without the GIF. Other values leave the badge text,
            // background and GIF visibility as the recycled row had them.
            switch (liveBean.getLiveState()) {
                case 0:
                    mLiveState.setText("预告");
                    speedImg.setVisibility(View.GONE);
                    stateLayout.setBackgroundResource(R.drawable.shape_live_state_bg_green);
                    break;

                case 1:
                    mLiveState.setText("授课中");
                    speedImg.setVisibility(View.VISIBLE);
                    // The GIF is loaded only for the live state, which is why the other two cases
                    // must hide its view.
                    Glide.with(mContext).asGif().load(R.drawable.ic_live_streaming).into(speedImg);
                    stateLayout.setBackgroundResource(R.drawable.shape_live_state_bg_blue);
                    break;

                case 2:
                    mLiveState.setText("已结束");
                    speedImg.setVisibility(View.GONE);
                    stateLayout.setBackgroundResource(R.drawable.shape_live_state_bg_blue);
                    break;
            }

            // Name, teacher and time are only written when non-empty. Otherwise the recycled row's
            // old text is cleared.
            if (!DataUtils.isEmpty(liveBean.getName())) {
                mLiveName.setText(liveBean.getName());
            } else {
                mLiveName.setText("");
            }

            if (!DataUtils.isEmpty(liveBean.getUserName())) {
                mLiveTeacherNme.setText(liveBean.getUserName());
            } else {
                mLiveTeacherNme.setText("");
            }

            if (!DataUtils.isEmpty(liveBean.getLiveTime())) {
                // The displayed time is the stored string minus its last three characters; for
                // example, 19 characters become 16.
                mLiveTime.setText(liveBean.getLiveTime().substring(0, liveBean.getLiveTime().length() - 3));
            } else {
                mLiveTime.setText("");
            }

            // The listener is read when the click happens, so one set after binding still receives
            // clicks. The position is the one this row was bound at.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, liveBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, LiveBean liveBean);
    }
}
