/*
 * Shows the second-level category names of the safety question section as a RecyclerView strip and
 * marks the selected one in a different text color. mCurrentPosition holds the selected index and
 * is read during each bind. setCurrentPosition and setData both rebind every row, so only one row
 * is colored as selected. Taps only report to the click callback; the caller must call
 * setCurrentPosition to move the highlight.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问答---安全角师分类二级目录适配器
 */
public class AnswerCenterTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context mContext;
    /**
     * Index of the highlighted row, starting at the first row; it is not checked against the list
     * size, so an index past the end highlights nothing.
     */
    private int mCurrentPosition = 0;
    private List<AnswerTableBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public AnswerCenterTitleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list, and null gives an empty list; mCurrentPosition is kept, so callers reset
     * it themselves when the categories change.
     */
    public void setData(List<AnswerTableBean> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Rebinds all rows so the old selection loses its color: moving from 0 to 2 repaints row 0
     * grey and row 2 orange in one pass.
     */
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_center_title, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListen {
        void toDetail(int pos, AnswerTableBean answerTableBean);
    }


    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mNameView;

        RecyclerViewHolder(@NonNull View view) {
            super(view);
            this.mItemView = view;
            mNameView = view.findViewById(R.id.two_name);
        }

        public void build(int position, AnswerTableBean answerTableBean) {
            // Both branches set a color, so a recycled view never keeps the selected color of the
            // row it showed before.
            if (position == getCurrentPosition()) {
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
            } else {
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_ff959595));
            }
            mNameView.setText(answerTableBean.getName());
            // Only reports the tapped position and bean; the highlight moves only when the caller
            // calls setCurrentPosition.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, answerTableBean);
                    }
                }
            });
        }
    }

}
