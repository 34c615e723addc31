/*
 * Displays reward/punishment records as a timeline in a RecyclerView, each row showing a unit
 * title, a punishment time, processing text and a punishment level, with connector lines hidden at
 * the two ends. Callers fill the list with setData, which appends and refreshes, and empty it with
 * clear; getDataSize and getItemCount both read the same backing list. onBindViewHolder hands each
 * bean and its position to the holder's build method, which fills the views and wires a row tap to
 * the registered OnItemClickListen.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OneManOneCardAwardBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardPunishmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list owned by the adapter; setData appends to it rather than replacing it, so
     * earlier rows stay unless clear is called first.
     */
    private List<OneManOneCardAwardBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public OneManOneCardPunishmentListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the backing list without calling notifyDataSetChanged, so the RecyclerView only sees
     * the change at the next notify, for example from a following setData.
     */
    public void clear() {
        this.mDataList.clear();
    }

    public void setData(List<OneManOneCardAwardBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, attaches the row;
        // every row uses this one layout whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_award, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so build can rebind them on reuse without
     * repeated findViewById calls.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RegularFontTextView mTimeView;
        private RegularFontTextView mContentView;
        private RegularFontTextView mLevelView;
        private BoldFontTextView mTitleView;
        private View mItemView;
        private View mTopLineView;
        private View mBottomLineView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTopLineView = itemView.findViewById(R.id.top_line);
            mBottomLineView = itemView.findViewById(R.id.bottom_line);
            mTimeView = (RegularFontTextView) itemView.findViewById(R.id.time);
            mContentView = (RegularFontTextView) itemView.findViewById(R.id.content);
            mTitleView = (BoldFontTextView) itemView.findViewById(R.id.title);
            mLevelView = (RegularFontTextView) itemView.findViewById(R.id.level);
        }

        public void build(int position, OneManOneCardAwardBean oneManOneCardAwardBean) {
            // Both branches set visibility because a recycled holder keeps whatever state its
            // previous position left; the first row hides its top connector with INVISIBLE, which
            // keeps its space.
            if (position == 0) {
                mTopLineView.setVisibility(View.INVISIBLE);
            } else {
                mTopLineView.setVisibility(View.VISIBLE);
            }
            // The last row removes its bottom connector with GONE; with a single item, position 0
            // is both first and last and loses both lines.
            if (position == mDataList.size() - 1) {
                mBottomLineView.setVisibility(View.GONE);
            } else {
                mBottomLineView.setVisibility(View.VISIBLE);
            }
            mTitleView.setText(oneManOneCardAwardBean.getPrizePunishUnit());
            // Time and level get fixed Chinese labels in front; the bean values are concatenated
            // as they are, so a null value shows as the text null.
            mTimeView.setText("惩罚时间：" + oneManOneCardAwardBean.getRptime());
            mContentView.setText(oneManOneCardAwardBean.getProcessing());
            mLevelView.setText("惩罚级别：" + oneManOneCardAwardBean.getRplevel());
            // A new listener replaces the one from the row's previous position on every bind; it
            // passes the position captured at bind time and checks for a listener only at click
            // time, so setOnItemClickListen may be called after binding.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, oneManOneCardAwardBean);
                    }
                }
            });
        }

    }

    /**
     * Row-tap callback; implementers receive the bound position and the bean shown in that row.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OneManOneCardAwardBean oneManOneCardAwardBean);
    }
}
