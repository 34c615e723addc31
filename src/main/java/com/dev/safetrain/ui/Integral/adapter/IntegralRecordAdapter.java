/*
 * Shows one row per daily points rule. setData copies the given records into the adapter's own
 * list and refreshes; onCreateViewHolder inflates item_integral_record; onBindViewHolder hands
 * each record to the holder's build. build fills a progress bar and an "已获X分/每日上限Y分" line, picks
 * the title and explanation from the record's type, and styles the action button as either
 * completed and disabled or open and clickable. A tap on an open button goes, with the row
 * position and record, to the listener set through setOnItemClickListen.
 */
package com.dev.safetrain.ui.Integral.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Integral.bean.IntegralBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录Adapter
 */
public class IntegralRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * Adapter-owned list: setData clears and refills it, so later changes to the caller's list do
     * not alter what is shown.
     */
    private List<IntegralBean.IntegrationUserRecordsBean> mDataList = new ArrayList<>();

    public IntegralRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces all rows; null gives an empty list instead of an exception, and
     * notifyDataSetChanged redraws every row because no per-item change is tracked.
     */
    public void setData(List<IntegralBean.IntegrationUserRecordsBean> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_record, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once in the constructor, so rebinding only sets values and never
     * searches the layout again.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private ProgressBar mProgressIntegralView;
        private RegularFontTextView mGoSeeView;
        private RegularFontTextView mObtainIntegralView;
        private RegularFontTextView mExplanationView;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mProgressIntegralView = itemView.findViewById(R.id.progress_integral);
            mGoSeeView = itemView.findViewById(R.id.go_see);
            mObtainIntegralView = itemView.findViewById(R.id.obtain_integral);
            mExplanationView = itemView.findViewById(R.id.explanation);

        }

        /**
         * Text, colour, background and enabled state are all set on each bind, because holders are
         * reused and a row that showed a finished task may next show an open one.
         */
        public void build(int position, IntegralBean.IntegrationUserRecordsBean integrationUserRecordsBean) {
            mProgressIntegralView.setMax(integrationUserRecordsBean.getLimitScore());
            // A score of -1 is plotted and printed as 0: score 3 with limit 5 gives progress 3 of
            // 5 and "已获3分/每日上限5分", while -1 with limit 5 gives 0 of 5.
            mProgressIntegralView.setProgress(integrationUserRecordsBean.getScore()==-1?0:integrationUserRecordsBean.getScore());
            mObtainIntegralView.setText("已获" + (integrationUserRecordsBean.getScore()==-1?0:integrationUserRecordsBean.getScore()) + "分/每日上限" + integrationUserRecordsBean.getLimitScore() + "分");
            // Types 1 to 5 each choose a fixed title and a fixed scoring explanation.
            if (integrationUserRecordsBean.getType() == 1) {
                mTitleView.setText("文章阅读");
                mExplanationView.setText("1分/每阅读一篇");
            } else if (integrationUserRecordsBean.getType() == 2) {
                mTitleView.setText("文章阅读时长");
                mExplanationView.setText("1分/阅读文章累计1分钟");
            } else if (integrationUserRecordsBean.getType() == 3) {
                mTitleView.setText("视频学习");
                mExplanationView.setText("1分/每观看一个");
            } else if (integrationUserRecordsBean.getType() == 4) {
                mTitleView.setText("视频学习时长");
                mExplanationView.setText("1分/观看视频累计1分钟");
            } else if (integrationUserRecordsBean.getType() == 5) {
                mTitleView.setText("每日一测");
                mExplanationView.setText("每答对一道积一分");
            }
            // Type 5 counts as done once any score of 0 or more exists, so -1 shows "去答题" and 0
            // shows "已完成". Other types count as done only when the score equals the daily limit
            // exactly, so 5 of 5 is done but 4 of 5 shows "去看看".
            if (integrationUserRecordsBean.getType() == 5){
                if (integrationUserRecordsBean.getScore()>=0) {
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
                if (integrationUserRecordsBean.getScore() == integrationUserRecordsBean.getLimitScore()) {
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

            // A disabled view does not deliver clicks, so only open rows reach toDetail. The
            // position passed is the one captured at this bind, and with no listener set a tap
            // does nothing.
            mGoSeeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, integrationUserRecordsBean);
                    }
                }
            });
        }

    }

    private void setAnimation(final ProgressBar progressBar, int max) {
        ValueAnimator mValueAnimator;
        mValueAnimator = ValueAnimator.ofInt(0, max).setDuration(1000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int number = (int) animation.getAnimatedValue();
                progressBar.setProgress(number);
            }
        });
        mValueAnimator.start();
    }

    /**
     * Optional receiver of button taps; it is read at click time, so it can be set before or after
     * rows are bound.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * Receives the tapped row's position and its record.
     */
    public interface OnItemClickListen {
        void toDetail(int position, IntegralBean.IntegrationUserRecordsBean integrationUserRecordsBean);
    }
}
