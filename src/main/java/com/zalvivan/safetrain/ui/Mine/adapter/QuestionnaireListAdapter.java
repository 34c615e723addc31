/*
 * Lists questionnaires with a title, a question count and a status badge, built on the refresh
 * library's BaseRecyclerAdapter, which gets its item count from getAdapterItemCount and its
 * holders from the isItem variants. A tap on a row goes to the listener set with
 * setOnItemClickListen, which decides what to open. setData appends, so each call adds rows after
 * those already shown; clear empties the list first when a fresh list is wanted.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireListAdapter extends BaseRecyclerAdapter<QuestionnaireListAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<QuestionnaireBean> mDataList = new ArrayList<>();

    public QuestionnaireListAdapter(Context context) {
        mContext = context;

    }


    /**
     * 清空数据
     */
    public void clear() {
        // Passes this adapter's list to the base class's clear.
        clear(mDataList);
    }

    /**
     * Adds after the existing rows, then redraws every row.
     */
    public void setData(List<QuestionnaireBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        // Counts only the questionnaires held here.
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        // May be set before or after binding, because rows read this field only when tapped.
        mOnItemClickListen = onItemClickListen;
    }


    @Override
    public RecyclerViewHolder getViewHolder(View itemView) {
        // Base-class hook that wraps a given view in this adapter's holder.
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // isItem is ignored: every view made here is a questionnaire row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_questionnaire, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCountView;
        private BoldFontTextView mStateView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mCountView = itemView.findViewById(R.id.count);
            mStateView = itemView.findViewById(R.id.tv_state);
        }

        public void build(final int position, final QuestionnaireBean questionnaireBean) {
            mTitleView.setText(questionnaireBean.getTitle());
            // Shows the count inside the label, e.g. 12 questions gives "共12题".
            mCountView.setText("共" + questionnaireBean.getQuestionCount() + "题");
            // Submission takes priority over state: a submitted questionnaire shows the completed
            // badge whatever its state. Otherwise state 8 and state 6 get grey badges, and any
            // other state gets the orange badge that invites the user to finish.
            if (questionnaireBean.getSubmitState() == 1) {
                mStateView.setText("已完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.white));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_f78b2b_14));
            } else {
                if (questionnaireBean.getState() == 8) {
                    mStateView.setText("已结束");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe9e9e9_bg));
                } else if (questionnaireBean.getState() == 6) {
                    mStateView.setText("未开始");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe9e9e9_bg));
                } else {
                    mStateView.setText("去完成");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.white));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_f78b2b_14));
                }
            }

            // The listener is read at tap time and skipped when none is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, questionnaireBean);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's position and questionnaire.
     */
    public interface OnItemClickListen {
        void toDetail(int position, QuestionnaireBean questionnaireBean);
    }

    private OnItemClickListen mOnItemClickListen;


}
