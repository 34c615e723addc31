/*
 * Lists point-earning rules, and each row shows the current score against a limit as both a
 * progress bar and a number, along with the rule's name, its comment and an action button. build
 * decides from the rule type and score whether the button gets a finished, disabled style or an
 * active one. It then wires the button to OnItemClickListen with the rule's name and type. setData
 * replaces the list, treating null as empty, and refreshes every row.
 */
package com.zalvivan.safetrain.ui.Integral.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.bean.IntegralBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<IntegralBean.IntegrationRuleNew> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public IntegralMenuAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * A null list clears the adapter instead of failing; otherwise the entries are copied into the
     * adapter's own list.
     */
    public void setData(List<IntegralBean.IntegrationRuleNew> dataList) {
        this.mDataList.clear();
        if (null != dataList)
            this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Animates the given bar from 0 to progress over 1000 ms, applying each interpolated integer
     * as its progress.
     */
    private void setAnimation(final ProgressBar view, final int progress) {
        // 设置动画效果
        ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                //动态更新
                view.setProgress(animatedValue);
            }
        });
        animator.start();
    }
    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_record, parent, false);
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


    /**
     * Receives the tapped rule's name and type code rather than its position.
     */
    public interface OnItemClickListen {
        public void toDetail(String title, int type );
    }


    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RegularFontTextView mObtainIntegralView;
        private RegularFontTextView mGoSeeView;
        private RegularFontTextView mExplanationView;
        private RegularFontTextView mmObtainIntegralScoreView;
        private ProgressBar mProgressIntegralView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = (RegularFontTextView) itemView.findViewById(R.id.title);
            mProgressIntegralView = (ProgressBar) itemView.findViewById(R.id.progress_integral);
            mGoSeeView = (RegularFontTextView) itemView.findViewById(R.id.go_see);
            mObtainIntegralView = (RegularFontTextView) itemView.findViewById(R.id.obtain_integral);
            mmObtainIntegralScoreView = (RegularFontTextView) itemView.findViewById(R.id.obtain_integral_score);
            mExplanationView = (RegularFontTextView) itemView.findViewById(R.id.explanation);
        }

        /**
         * Max is set before progress so the score is clamped to this rule's limitScore rather than
         * a recycled row's limit.
         */
        public void build(int position, IntegralBean.IntegrationRuleNew dataBean) {
            mProgressIntegralView.setMax(dataBean.getLimitScore());
            // A score of -1 is shown as 0 both on the bar and in the number text on the line
            // below.
            mProgressIntegralView.setProgress(dataBean.getScore()==-1?0:dataBean.getScore());

            mmObtainIntegralScoreView.setText((dataBean.getScore()==-1? 0:dataBean.getScore()) + "");
            mObtainIntegralView.setText("分/每日上限" + dataBean.getLimitScore() + "分");
            mTitleView.setText(dataBean.getName());
            mExplanationView.setText(dataBean.getComment());
            // There are three cases. Type 1 counts as finished for any score of 0 or more, so only
            // a negative score such as -1 leaves it open. Type 11 and every other type finish once
            // the score reaches limitScore. Types 1 and 11 share one active label and all other
            // types use another.
            if (dataBean.getType() == 1) {
                // With score 0 and limit 5, a type 1 rule shows as finished here, while the same
                // values for any other type stay active.
                if (dataBean.getScore()>=0) {
                    mGoSeeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mGoSeeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_e3e4e8_3));
                    mGoSeeView.setText("已完成");
                    mGoSeeView.setEnabled(false);
                    mGoSeeView.setClickable(false);
                } else {
                    mGoSeeView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                    mGoSeeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_feeedf_3));
                    mGoSeeView.setText("去答题");
                    mGoSeeView.setEnabled(true);
                    mGoSeeView.setClickable(true);
                }

            }else if(dataBean.getType()==11){
                // With limit 10, a score of 10 finishes the rule and a score of 6 leaves the
                // button active.
                if (dataBean.getScore()>=dataBean.getLimitScore()) {
                    mGoSeeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mGoSeeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_e3e4e8_3));
                    mGoSeeView.setText("已完成");
                    mGoSeeView.setEnabled(false);
                    mGoSeeView.setClickable(false);
                } else {
                    mGoSeeView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                    mGoSeeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_feeedf_3));
                    mGoSeeView.setText("去答题");
                    mGoSeeView.setEnabled(true);
                    mGoSeeView.setClickable(true);
                }

            }else {
                // Each branch sets colour, background, text, enabled and clickable together, so a
                // recycled holder carries nothing over from its previous rule.
                if (dataBean.getScore()>=dataBean.getLimitScore()) {
                    mGoSeeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mGoSeeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_e3e4e8_3));
                    mGoSeeView.setText("已完成");
                    mGoSeeView.setEnabled(false);
                    mGoSeeView.setClickable(false);
                } else {
                    mGoSeeView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                    mGoSeeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_feeedf_3));
                    mGoSeeView.setText("去看看");
                    mGoSeeView.setEnabled(true);
                    mGoSeeView.setClickable(true);
                }
            }

            // The listener is replaced on every bind; while the button is disabled and
            // unclickable, taps on finished rows are not delivered to it.
            mGoSeeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null!=mOnItemClickListen){
                        mOnItemClickListen.toDetail(dataBean.getName(),dataBean.getType() );
                    }
                }
            });
        }
    }


}
