/*
 * Turns a list of exam entries into rows of a refreshable RecyclerView. Each row shows the paper
 * name and the time length in minutes, plus a progress bar and a percentage comparing the down
 * count with the user count. The learn button is shown only for online entries. Taps on the row or
 * on the learn button pass the entry's exam paper, not the whole entry, to the registered
 * OnItemClickListen.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftTestAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private OnItemClickListen mOnItemClickListen;

    /**
     * This is the only data source for the row count and for binding. setData appends to it.
     */
    private List<OnePhaseOneShiftContentBean> mDataList = new ArrayList<>();

    public OnePhaseOneShiftTestAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        super.clear(mDataList);
    }

    /**
     * Appends to the current rows, so callers reload by calling clear() first.
     */
    public void setData(List<OnePhaseOneShiftContentBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_test, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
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
        private TextView mTagView;

        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mNameView = view.findViewById(R.id.name);
            mPercentView = view.findViewById(R.id.percent);
            mTvPercentView = view.findViewById(R.id.tv_percent);
            mLearnTvView = view.findViewById(R.id.learn_state);
            mLearnTimeView = view.findViewById(R.id.learn_time);
            mRightArrowView = view.findViewById(R.id.rightArrow);
            mTagView = view.findViewById(R.id.tag_view);
        }

        public void build(int position, OnePhaseOneShiftContentBean bean) {
            mNameView.setText(bean.getExamPaper().getName());
            // A null time length shows as "0" followed by the minutes unit.
            mLearnTimeView.setText((bean.getTimeLength() == null ? "0" : bean.getTimeLength()) + "分钟");
            // The bar's maximum is the user count and its progress is the down count. A null count
            // is treated as "0", so with both null the bar reads 0 of 0.
            mPercentView.setMax(Integer.parseInt(bean.getUserCount() == null ? "0" : bean.getUserCount()));
            mPercentView.setProgress(Integer.parseInt(bean.getDownCount() == null ? "0" : bean.getDownCount()));
            // Null or "0" counts show "0%" directly, which keeps the division below from running
            // with a zero user count.
            if (bean.getDownCount() == null || bean.getUserCount() == null
                    || bean.getDownCount().equalsIgnoreCase("0") || bean.getUserCount().equalsIgnoreCase("0")) {
                mTvPercentView.setText("0%");
            } else {
                // The ratio is shown as a percentage with one decimal place. A down count of 3 and
                // a user count of 8 give 0.375, then 37.5, shown as "37.5%".
                DecimalFormat df = new DecimalFormat( "0.0");
                float f = Float.parseFloat(bean.getDownCount()) / Float.parseFloat(bean.getUserCount());
                mTvPercentView.setText(df.format(f * 100) + "%");
            }
            // Non-online entries use INVISIBLE rather than GONE, so the button keeps its space and
            // the row layout does not shift.
            if (bean.getOnline().equalsIgnoreCase("1")) {
                mLearnTvView.setVisibility(View.VISIBLE);
            } else {
                mLearnTvView.setVisibility(View.INVISIBLE);
            }
            // Listeners are attached again on every bind so a reused row reports its current
            // position and paper.
            mLearnTvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toLearnDetail(position, bean.getExamPaper());
                    }
                }
            });
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, bean.getExamPaper());
                    }
                }
            });
        }
    }

    /**
     * The host implements this to open the paper's detail page or its learning page.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean bean);

        void toLearnDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean bean);
    }
}
