/*
 * Shows a list of point-earning task records in a RecyclerView, one row per record, each with a
 * progress bar of score against a daily limit and an action button whose label, colors and enabled
 * state depend on the record's type and score. setData replaces the whole list, onBindViewHolder
 * hands each record to the holder's build, and build fills every view of the row. A tap on an
 * enabled action button is passed to the registered OnItemClickListen with the row's position and
 * record. The context given to the constructor supplies the colors and drawables used while
 * binding.
 */
package com.zalvivan.safetrain.ui.Integral.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.bean.IntegralBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by the inner holder class to resolve colors and drawables while binding.
     */
    private Context mContext;

    /**
     * Never null. setData copies the caller's elements into this list, so later changes to the
     * caller's list do not reach the rows until the next setData.
     */
    private List<IntegralBean.IntegrationUserRecordsBean> mDataList = new ArrayList<>();

    /**
     * Replaces every row. A null list is treated as empty and leaves the adapter with no rows.
     * notifyDataSetChanged then redraws all rows, not just the changed ones.
     */
    public void setData(List<IntegralBean.IntegrationUserRecordsBean> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public IntegralRecordAdapter(Context context) {
        mContext = context;
    }


    /**
     * May be null. The click handler reads this field at tap time, so a listener set after rows
     * are bound still receives taps.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so the layout params from the XML root apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_record, parent, false);
        return new RecyclerViewHolder(view);
    }


    /**
     * The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Inner, not static, so it can reach mContext and mOnItemClickListen. Views are looked up once
     * per inflated row and reused each time the row is rebound.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {


        private View mItemView;
        private RegularFontTextView mTitleView;
        private ProgressBar mProgressIntegralView;
        private RegularFontTextView mGoSeeView;
        private RegularFontTextView mObtainIntegralView;
        private RegularFontTextView mmObtainIntegralScoreView;
        private RegularFontTextView mExplanationView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mProgressIntegralView = itemView.findViewById(R.id.progress_integral);
            mGoSeeView = itemView.findViewById(R.id.go_see);
            mObtainIntegralView = itemView.findViewById(R.id.obtain_integral);
            mmObtainIntegralScoreView = itemView.findViewById(R.id.obtain_integral_score);
            mExplanationView = itemView.findViewById(R.id.explanation);

        }

        /**
         * Every branch sets the button's color, background, text and enabled state, so a recycled
         * row never keeps the state of the record it showed before.
         */
        public void build(int position, IntegralBean.IntegrationUserRecordsBean integrationUserRecordsBean) {
            // Max is set before progress so the progress is clamped against this record's limit.
            // For example, with limit 10 and score 6 the bar shows 6 of 10 and the score text
            // shows "6".
            mProgressIntegralView.setMax(integrationUserRecordsBean.getLimitScore());
            // a score of -1 is shown as 0
            mProgressIntegralView.setProgress(integrationUserRecordsBean.getScore() == -1 ? 0 : integrationUserRecordsBean.getScore());
            // Uses the same -1 to 0 mapping as the bar, so the score text reads "0" for a record
            // with score -1.
            mmObtainIntegralScoreView.setText(integrationUserRecordsBean.getScore() == -1 ? 0 + "" : integrationUserRecordsBean.getScore() + "");
            // Appends the limit inside the fixed label text. With limit 10 the label reads
            // "分/每日上限10分".
            mObtainIntegralView.setText("分/每日上限" + integrationUserRecordsBean.getLimitScore() + "分");
            mTitleView.setText(integrationUserRecordsBean.getTitle());
            mExplanationView.setText(integrationUserRecordsBean.getDescribe());
            // Type 5 counts as completed for any score of 0 or more, whatever the limit, so only a
            // negative score such as -1 leaves it open. For example, score 0 with limit 10 shows
            // "已完成" here, while a type 11 record with the same values stays open.
            if (integrationUserRecordsBean.getType() == 5) {
                if (integrationUserRecordsBean.getScore() >= 0) {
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

            } else if (integrationUserRecordsBean.getType() == 11) {
                // Type 11 is completed only once the score reaches the limit. When open it uses
                // the same "去答题" label as type 5.
                if (integrationUserRecordsBean.getScore() >= integrationUserRecordsBean.getLimitScore()) {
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
            } else {
                // Every other type uses the same score-against-limit test as type 11 but shows
                // "去看看" when open.
                if (integrationUserRecordsBean.getScore() >= integrationUserRecordsBean.getLimitScore()) {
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
            // A new listener is set on each bind, capturing this bind's position and record. A
            // disabled button does not deliver clicks, so completed rows never reach the listener.
            mGoSeeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, integrationUserRecordsBean);
                    }
                }
            });
        }


    }

    /**
     * Animates the bar from 0 up to progress over 1000 ms, setting the bar's progress on each
     * animation frame.
     */
    private void setAnimation(final ProgressBar view, final int progress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.setProgress(value);
            }
        });
        valueAnimator.start();
    }


    /**
     * Callback for the action button, receiving the tapped row's position and record.
     */
    public interface OnItemClickListen {
        void toDetail(int position, IntegralBean.IntegrationUserRecordsBean integrationUserRecordsBean);
    }
}
