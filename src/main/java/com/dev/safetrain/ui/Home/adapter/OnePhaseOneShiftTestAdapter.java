/*
 * Lists the exam papers of a training as RecyclerView rows, each named from the bean's nested exam
 * paper and showing a duration, a progress bar and a percentage of users done. The counts arrive
 * as strings: build parses them for the bar's maximum and progress, and works out the percentage
 * text separately, treating a null or 0 count as no progress. The online flag decides whether the
 * learn-state view and the right arrow appear. Taps on that view call toLearnDetail and taps on
 * the row call toDetail, and both receive the nested exam paper.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListen mOnItemClickListen;

    /**
     * Both callbacks get the nested ExamPaperBean, not the whole content bean.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean examPaperBean);

        void toLearnDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean examPaperBean);
    }


    /**
     * Content beans; each must hold a non-null exam paper, because build reads its name on every
     * bind.
     */
    private List<OnePhaseOneShiftContentBean> mDataList = new ArrayList<>();
    private Context mContext;

    public OnePhaseOneShiftTestAdapter(Context context) {
        this.mContext = context;
    }


    public void clear() {
        mDataList.clear();
    }

    public void setData(List<OnePhaseOneShiftContentBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_test, parent, false);
        holder = new RecyclerViewHolder(view);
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
        private RegularFontTextView mNameView;
        private ProgressBar mPercentView;
        private RegularFontTextView mTvPercentView;
        private BoldFontTextView mLearnTvView;
        private RegularFontTextView mLearnTimeView;
        private ImageView mRightArrowView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
            mPercentView = itemView.findViewById(R.id.percent);
            mTvPercentView = itemView.findViewById(R.id.tv_percent);
            mLearnTvView = itemView.findViewById(R.id.learn_state);
            mLearnTimeView = itemView.findViewById(R.id.learn_time);
            mRightArrowView = itemView.findViewById(R.id.rightArrow);
        }

        public void build(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean) {
            mNameView.setText("试卷|" + onePhaseOneShiftContentBean.getExamPaper().getName());
            mLearnTimeView.setText((onePhaseOneShiftContentBean.getTimeLength() == null ? "0" : onePhaseOneShiftContentBean.getTimeLength()) + " 分钟");
            // A null count becomes 0; any other value must parse as an int, or parseInt throws
            // NumberFormatException. The maximum is set before the progress so that the progress
            // is measured against the new maximum.
            mPercentView.setMax (Integer.parseInt(onePhaseOneShiftContentBean.getUserCount() == null ? "0" : onePhaseOneShiftContentBean.getUserCount()));
            mPercentView.setProgress(Integer.parseInt(onePhaseOneShiftContentBean.getDownCount() == null ? "0" : onePhaseOneShiftContentBean.getDownCount()));
            // The raw strings are checked here, so a user count of 0 or null never reaches the
            // division below and a zero done count shows 0% directly.
            if (onePhaseOneShiftContentBean.getDownCount() == null || onePhaseOneShiftContentBean.getUserCount() == null
                    || onePhaseOneShiftContentBean.getDownCount().equalsIgnoreCase("0") || onePhaseOneShiftContentBean.getUserCount().equalsIgnoreCase("0")) {
                mTvPercentView.setText("0%");
            } else {
                // With downCount 3 and userCount 8 the ratio is 0.375, times 100 gives 37.5, shown
                // as 37.5%; 1 of 3 shows 33.3% because the pattern keeps one decimal place.
                DecimalFormat df = new DecimalFormat("0.0");
                float percent = Float.parseFloat(onePhaseOneShiftContentBean.getDownCount()) / Float.parseFloat(onePhaseOneShiftContentBean.getUserCount());
                mTvPercentView.setText(df.format(percent * 100) + "%");
            }
            // Only an online value of 1, compared without case, shows the learn-state link and the
            // arrow; both branches set both views so that a recycled holder does not keep the
            // previous row's visibility.
            if (onePhaseOneShiftContentBean.getOnline().equalsIgnoreCase("1")) {
                mLearnTvView.setVisibility(View.VISIBLE);
                mRightArrowView.setVisibility(View.VISIBLE);
            } else {
                mLearnTvView.setVisibility(View.GONE);
                mRightArrowView.setVisibility(View.GONE);
            }

            // The listener is attached even when the view is gone, but a gone view gets no taps,
            // so toLearnDetail only fires for online rows.
            mLearnTvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toLearnDetail(position, onePhaseOneShiftContentBean.getExamPaper());
                    }
                }
            });

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, onePhaseOneShiftContentBean.getExamPaper());
                    }
                }
            });
        }
    }
}
