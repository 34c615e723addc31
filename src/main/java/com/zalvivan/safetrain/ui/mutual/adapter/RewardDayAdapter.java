/*
 * Shows reward score options given as strings and highlights the one at mPosition. The reward
 * score from the constructor or setRewardScore controls taps. While it is 0 or below, a tap shows
 * a tip instead of calling the listener, and setRewardScore clears the highlight. Otherwise a tap
 * reports the tapped index and its text, and moving the highlight is left to the caller through
 * setThisPosition.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.List;

public class RewardDayAdapter extends RecyclerView.Adapter<RewardDayAdapter.ViewHolder> {

    /**
     * Held as passed to the constructor. It may be null, which getItemCount treats as zero rows.
     */
    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Index of the highlighted option. -1, which setRewardScore sets for scores of 0 or below,
     * highlights none.
     */
    private int mPosition;
    /**
     * Reward score that controls taps. A value of 0 or below makes every tap show a tip.
     */
    private int mRewardScore;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    public RewardDayAdapter(List<String> list, Context context, int position,int rewardScore){
        this.mList = list;
        this.mContext = context;
        this.mPosition = position;
        this.mRewardScore = rewardScore;
    }

    /**
     * A positive score is only stored, without a refresh, and the highlight stays. For example,
     * setRewardScore(0) sets mPosition to -1 and redraws so no row matches, while
     * setRewardScore(5) leaves mPosition unchanged.
     */
    public void setRewardScore(int rewardScore){
        this.mRewardScore = rewardScore;
        // 当可悬赏积分为0 时，不选择任何选项
        if(rewardScore <=0){
            this.mPosition = -1;
            notifyDataSetChanged();
        }
    }

    public void setThisPosition(int position){
        // Rebinding every row redraws both the old and the new highlighted option.
        this.mPosition = position;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onStartExam(int position,String score);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_score_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList==null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;
        private TextView mScore;
        private RelativeLayout mScoreLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mScore = itemView.findViewById(R.id.score_tv);
            this.mScoreLayout = itemView.findViewById(R.id.score_layout);
        }

        public void build(final int position, final String text){

            mScore.setText(text);

            // Both branches set the text color and the background, so a recycled holder does not
            // keep another row's highlight.
            if(mPosition == position){
                mScore.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                mScoreLayout.setBackgroundResource(R.drawable.shape_reward_score_ye);
            }else {
                mScore.setTextColor(ContextCompat.getColor(mContext,R.color.color_fb7126));
                mScoreLayout.setBackgroundResource(R.drawable.shape_reward_score_no);
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mRewardScore is read at tap time, so a later setRewardScore changes how rows
                    // that are already bound respond. For example, after setRewardScore(0) every
                    // tap shows the tip.
                    if(mRewardScore <= 0){
                        ToolUtil.showTip(mContext,"悬赏积分不能为0");
                    }else {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onStartExam(position,text);
                        }
                    }
                }
            });
        }
    }
}
