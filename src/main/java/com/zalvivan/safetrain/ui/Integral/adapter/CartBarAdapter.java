/*
 * Shows one vertical progress bar per daily score entry in a monthly detail list, with each bar
 * scaled against one shared maximum and one row index drawn in a highlighted style. setData
 * replaces the list and the maximum together and refreshes every row. setThisPosition picks the
 * highlighted index, which build compares against on each bind. Each bind sets the bar, the score
 * text and a trimmed date, then raises the score label by a bottom margin in proportion to score
 * over maximum. It also wires row taps to the OnItemClickListen callback with the bound position
 * and entry.
 */
package com.zalvivan.safetrain.ui.Integral.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.bean.MonthDetailBean;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 月度明细卡片
 * </pre>
 */
public class CartBarAdapter extends RecyclerView.Adapter<CartBarAdapter.RecyclerViewHolder> {
    /**
     * Used only to resolve colours and drawables and as the argument to ToolUtil.dip2pxdouble;
     * views are inflated from the parent's context instead.
     */
    private Context mContext;
    private List<MonthDetailBean.IntegrationUsersBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    /**
     * Index of the highlighted row, starting at 29 until setThisPosition changes it; a row whose
     * bind position equals it gets the pressed drawable and the accent colours.
     */
    private int mPosition = 29;
    private int mMaxValue;
    private HashMap<String, Integer> clickMap = new HashMap<>();
    /**
     * Integer payload codes that the payload-aware onBindViewHolder matches against.
     */
    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;

    public CartBarAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to dataList are not seen;
     * maxValue becomes the bar maximum and the divisor for label placement in every row.
     */
    public void setData(List<MonthDetailBean.IntegrationUsersBean> dataList, int maxValue) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        this.mMaxValue = maxValue;
        notifyDataSetChanged();
    }

    private int getThisPosition() {
        return this.mPosition;
    }

    /**
     * Only stores the index; rows already on screen keep their old style until they are rebound,
     * so the caller must trigger a refresh such as notifyDataSetChanged for the change to show.
     */
    public void setThisPosition(int position) {
        this.mPosition = position;
    }

    public void setOnItemClickListen(CartBarAdapter.OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cardbar, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through build; a non-empty one skips build,
        // and only a first element that is an Integer is examined, against UPDATE_STATE and
        // UPDATE_NAME.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (payloads.get(0) instanceof Integer) {
            int state = (int) payloads.get(0);
            switch (state) {
                case UPDATE_STATE:
                    break;
                case UPDATE_NAME:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Receives the bound position and entry when a row is tapped.
     */
    public interface OnItemClickListen {
        public void toDetail(int position, MonthDetailBean.IntegrationUsersBean dataBean);
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mprogressItemView;
        private LinearLayout mprogressTvLayoutView;
        private RegularFontTextView mDataView;
        private RegularFontTextView mprogressTvView;
        private View mItemView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mDataView = (RegularFontTextView) itemView.findViewById(R.id.data);
            mprogressItemView = (ProgressBar) itemView.findViewById(R.id.progress_item);
            mprogressTvLayoutView = (LinearLayout) itemView.findViewById(R.id.text_layout);
            mprogressTvView = (RegularFontTextView) itemView.findViewById(R.id.tv_progress);
        }

        /**
         * Both style branches set the same attributes (progress drawable, background, and both
         * text colours and sizes), so a recycled holder does not keep the highlight of a previous
         * row.
         */
        public void build(int position, MonthDetailBean.IntegrationUsersBean dataBean) {
            if (getThisPosition() == position) {
                mprogressItemView.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_f8e0d0_press));
                mItemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff5e9));
                mDataView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mDataView.setTextSize(12);
                mprogressTvView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mprogressTvView.setTextSize(12);
            } else {
                mprogressItemView.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_f8e0d0));
                mDataView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mDataView.setTextSize(12);
                mprogressTvView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mprogressTvView.setTextSize(12);
                mItemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_fafafc));
            }
            // Max is set before progress so the score is clamped against this adapter's maximum
            // rather than the value left by an earlier bind.
            mprogressItemView.setMax(mMaxValue);
            mprogressItemView.setProgress(dataBean.getScore());
            //分数
            mprogressTvView.setText(dataBean.getScore() + "分");
            //日期
            String dataString = dataBean.getIntDay().substring(5, dataBean.getIntDay().length());
            // The date text is intDay with its first five characters removed; an intDay shorter
            // than five characters makes the substring call above throw
            // StringIndexOutOfBoundsException.
            mDataView.setText(dataString);
            //分数内容的位置,同时设置最低点
            int topdata = 220;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mprogressTvLayoutView.getLayoutParams();
            // Both ints are turned into doubles through their decimal strings, so the quotient is
            // a true fraction: 45 / 90 gives 0.5, not the integer result 0.
            double percentage = (Double.parseDouble(dataBean.getScore() + "")) / (Double.parseDouble(mMaxValue + ""));
            // Worked example: score 45 and maximum 90 give percentage 0.5 and topdataPx 110.0; 45
            // falls in the 21..90 band, so bottomMargin becomes dip2pxdouble of 8 + ceil(110.0) =
            // 118.
            double topdataPx = topdata * percentage;
            //顶部
            if (dataBean.getScore() == 0) {
                // Score 0 gets padding 4 on top of the ceiling of the scaled rise, and that rise
                // is 0 whenever the maximum is positive.
                params.bottomMargin = ToolUtil.dip2pxdouble(mContext, 4 + Math.ceil(topdataPx));//顶部预留4
            } else if (dataBean.getScore() <= 90) {
                // Scores 1..20, and any negative score, get padding 18; 21..90 get 8; above 90 get
                // 20. The two branches with padding 8 give the same result.
                if (dataBean.getScore() <= 30) {
                    if (dataBean.getScore() <= 20) {
                        params.bottomMargin = ToolUtil.dip2pxdouble(mContext, 18 + Math.ceil(topdataPx));//顶部预留18
                    } else {
                        params.bottomMargin = ToolUtil.dip2pxdouble(mContext, 8 + Math.ceil(topdataPx));//顶部预留8
                    }
                } else {
                    params.bottomMargin = ToolUtil.dip2pxdouble(mContext, 8 + Math.ceil(topdataPx));//顶部预留8
                }
            } else if (dataBean.getScore() > 90) {
                params.bottomMargin = ToolUtil.dip2pxdouble(mContext, 20 + Math.ceil(topdataPx));//顶部预留20
            }
            // Assigning the modified params back makes the view lay out again with the new margin.
            mprogressTvLayoutView.setLayoutParams(params);
            // A new listener is set on every bind and replaces the recycled holder's old one; it
            // reports the position passed to build, not a live adapter position.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, dataBean);
                    }
                }
            });
        }
    }

    /**
     * Animates a bar from 0 to progress over 1000 ms, applying each interpolated integer value as
     * the bar's progress.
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
}
