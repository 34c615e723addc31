/*
 * Feeds question-bank label rows into a RecyclerView through the refresh library's
 * BaseRecyclerAdapter. Each row shows the bean's label, or a fixed fallback text when
 * DataUtils.isEmpty reports the label empty, along with its count written as "共N题". setData only
 * appends items and clear removes them. A tap on a row passes its position and bean to the
 * listener set by setOnItemClickListen.
 */
package com.zalvivan.safetrain.ui.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.questionbank.bean.QuestionBankLabelBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankTestListAdapter extends BaseRecyclerAdapter<QuestionBankTestListAdapter.RecyclerViewHolder> {
    /**
     * Backing list for all rows; getAdapterItemCount and getDataSize both report its size.
     */
    private List<QuestionBankLabelBean> mDataList = new ArrayList<>();
    private Context mContext;

    private OnItemClickListen mOnItemClickListen;

    public QuestionBankTestListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 清楚数据
     */
    public void clear() {
        // Delegates to the base adapter's clear, passing the backing list.
        clear(mDataList);
    }

    /**
     * Appends rather than replaces, so callers must clear first to get a fresh list. A null
     * argument throws from addAll, and notifyDataSetChanged redraws every row.
     */
    public void setData(List<QuestionBankLabelBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int position, QuestionBankLabelBean bean);
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself. viewType and
        // isItem are not used, so every row gets the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_test, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // position indexes mDataList directly.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        BoldFontTextView mTitleView;
        RegularFontTextView mCountView;

        private View mItemView;

        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = view.findViewById(R.id.title);
            mCountView = view.findViewById(R.id.count);
        }

        public void build(int position, QuestionBankLabelBean bean) {
            if (!DataUtils.isEmpty(bean.getLabel())) {
                mTitleView.setText(bean.getLabel());
            } else {
                mTitleView.setText("通用（无标签）");
            }
            // For example, a count of 12 shows as "共12题".
            mCountView.setText("共" + bean.getCount() + "题");

            // The click listener is replaced on each bind, so a recycled row reports the position
            // and bean it was last bound with. Taps are ignored while no listener is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, bean);
                    }
                }
            });
        }
    }
}
