/*
 * Binds a list of score strings to selectable chips and reports taps on the affordable ones. Each
 * bind compares the parsed option with the available score and the selection state. It then picks
 * one of three looks: gray when too high, highlighted when selected, and plain otherwise. The
 * adapter never changes the selection itself; the click listener gets the position and text, and
 * the caller calls setThisPosition to move the highlight.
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
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.List;

/**
 * 悬赏积分选项：超过可用积分的选项置灰不可选；首次打开（未选过）时默认选中"0"
 */
public class RewardScoreAdapter extends RecyclerView.Adapter<RewardScoreAdapter.ViewHolder> {

    /**
     * Option labels; DataUtils.paseInt parses each one as an int to compare with the available
     * score.
     */
    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * 可用积分
     */
    private int mTotalScore;
    /**
     * Matters only while nothing is selected; once setThisPosition picks another row, row 0 loses
     * its default highlight.
     */
    private boolean mIsFirst;
    /**
     * 选中项，-1 为未选
     */
    private int mPosition = -1;

    public RewardScoreAdapter(List<String> list, Context context, int totalScore, boolean isFirst) {
        this.mList = list;
        this.mContext = context;
        this.mTotalScore = totalScore;
        this.mIsFirst = isFirst;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setThisPosition(int position) {
        this.mPosition = position;
        // Rebinds every row, since both the old and the new selected rows change their look.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onStartExam(int position, String score);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_score, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mScore;
        private RelativeLayout mScoreLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mScore = itemView.findViewById(R.id.score_tv);
            this.mScoreLayout = itemView.findViewById(R.id.score_layout);
        }

        public void build(final int position, final String text) {
            mScore.setText(text);
            // Equal counts as enough: with 50 available, "50" is selectable and "60" is grayed.
            boolean enough = DataUtils.paseInt(text) <= mTotalScore;
            // 未选过时"0"为当前值
            boolean selected = mPosition == position || (mIsFirst && mPosition == -1 && position == 0);
            // The gray check comes first, so a selected option above the available score still
            // looks disabled.
            if (!enough) {
                mScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffc1c1c1));
                mScoreLayout.setBackgroundResource(R.drawable.shape_reward_score_failed);
            } else if (selected) {
                mScore.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mScoreLayout.setBackgroundResource(R.drawable.shape_reward_score_ye);
            } else {
                mScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                mScoreLayout.setBackgroundResource(R.drawable.shape_reward_score_no);
            }

            // A new listener on each bind captures this row's position and affordability; a gray
            // row shows a tip and never reaches the item listener.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!enough) {
                        ToolUtil.showTip(mContext, "可用积分不足");
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onStartExam(position, text);
                    }
                }
            });
        }
    }
}
