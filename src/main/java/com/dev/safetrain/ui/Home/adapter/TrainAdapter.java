/*
 * Shows training categories from string keys, each known key setting a Chinese label and icon.
 * Four of the keys also show a red dot when the matching count in the held
 * PushMessageStatisticsBean is above zero. setData appends keys, setDotData swaps in new counts,
 * and both rebind all rows. Tapping a row passes its position and key to the listener.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.PushMessageStatisticsBean;

import java.util.ArrayList;
import java.util.List;

public class TrainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mDataList = new ArrayList<>();
    /**
     * Starts as a fresh bean so build can read counts before setDotData is first called.
     */
    private PushMessageStatisticsBean mPushMessageStatisticsBean = new PushMessageStatisticsBean();
    private OnItemClickListen mOnItemClickListen;

    public TrainAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends: keys from earlier calls stay, and new ones follow them.
     */
    public void setData(List<String> mDataList) {
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    /**
     * 设置红点
     */
    public void setDotData(PushMessageStatisticsBean mPushMessageStatisticsBean){
        // Must not be null, because build calls getters on it for the four counted keys.
        this.mPushMessageStatisticsBean = mPushMessageStatisticsBean;
        // Rebinds every row so each dot reflects the new counts.
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train, parent, false);
        return new TrainAdapter.RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TrainAdapter.RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTvItemNameView;
        private ImageView mIconView;
        /**
         * The red dot whose visibility build decides per key.
         */
        private ImageView mDotView;


        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mTvItemNameView = (RegularFontTextView) view.findViewById(R.id.tv_name);
            mIconView = (ImageView) view.findViewById(R.id.icon);
            mDotView = (ImageView) view.findViewById(R.id.train_dot);

        }

        /**
         * Each case sets label, icon and dot together; a String switch throws on a null key.
         */
        public void build(final int position, final String name) {
            switch (name) {
                case "pre_job_training":
                    mTvItemNameView.setText("岗前培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.pre_job_training));
                    // A count of 3 shows the dot; 0 or below hides it. The explicit GONE matters
                    // because holders are reused, so a dot shown for one row would otherwise stay
                    // on the next row bound to this holder.
                    if(mPushMessageStatisticsBean.getPreJobTraining() > 0){
                        mDotView.setVisibility(View.VISIBLE);
                    }else {
                        mDotView.setVisibility(View.GONE);
                    }
                    break;
                case "on_the_job_training":
                    mTvItemNameView.setText("在岗培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.on_the_job_training));
                    if(mPushMessageStatisticsBean.getOnJobTraining() > 0){
                        mDotView.setVisibility(View.VISIBLE);
                    }else {
                        mDotView.setVisibility(View.GONE);
                    }
                    break;
                case "regular_training":
                    mTvItemNameView.setText("常规培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.regular_training));
                    if(mPushMessageStatisticsBean.getRoutineTraining() > 0){
                        mDotView.setVisibility(View.VISIBLE);
                    }else {
                        mDotView.setVisibility(View.GONE);
                    }
                    break;
                case "job_transfer_training":
                    mTvItemNameView.setText("转岗培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.job_transfer_training));
                    if(mPushMessageStatisticsBean.getChangeJobTraining() > 0){
                        mDotView.setVisibility(View.VISIBLE);
                    }else {
                        mDotView.setVisibility(View.GONE);
                    }
                    break;
                // Project and visitor training have no count in the bean, so their dot is always
                // hidden.
                case "project_training":
                    mTvItemNameView.setText("项目培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.project_training));
                    mDotView.setVisibility(View.GONE);
                    break;

                case "visitors_training":
                    mTvItemNameView.setText("访客培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.visitors_training));
                    mDotView.setVisibility(View.GONE);
                    break;
            }
            // A new listener per bind captures this row's position and key; the null check runs at
            // click time.
            mItemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListen != null) {
                                mOnItemClickListen.toDetail(position, name);
                            }
                        }
                    }
            );

        }
    }

    /**
     * Receives the tapped row's position and its raw key.
     */
    public interface OnItemClickListen {
        void toDetail(int positon, String name);
    }
}
