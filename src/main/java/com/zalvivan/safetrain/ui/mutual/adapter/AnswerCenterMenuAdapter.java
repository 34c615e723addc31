/*
 * Shows the third-level category names of the safety question section as short labels in a
 * RecyclerView and reports taps to a click callback. setData replaces the whole list and rebinds.
 * Each bind shortens the name and sets the row's click listener.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问答---安全角师分类三级目录适配器
 */
public class AnswerCenterMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context mContext;
    private List<AnswerTableBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public AnswerCenterMenuAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list instead of appending; a null argument leaves the adapter empty and shows
     * no rows.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_center_menu, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    /**
     * The holder is cast to RecyclerViewHolder, which is safe only because onCreateViewHolder
     * creates nothing else.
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


    /**
     * Holds one category row; build needs a non-null name, because it calls length() on it.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNameView;

        RecyclerViewHolder(@NonNull View view) {
            super(view);
            this.mItemView = view;
            mNameView = view.findViewById(R.id.name);
        }

        public void build(int position, AnswerTableBean answerTableBean) {
            // Names longer than 4 characters are cut to the first 4 plus "..": a 6-character name
            // shows 4 characters and "..", while a 4-character name is shown whole.
            mNameView.setText(answerTableBean.getName().length() > 4 ? answerTableBean.getName().substring(0, 4) + ".." : answerTableBean.getName());
            // The listener reports the position and bean captured at this bind; taps are ignored
            // while no callback is set.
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
