/*
 * Shows a list of titles in a RecyclerView, with one entry selected by position. setData puts a
 * fixed 全部 entry with a null id in front of the given list, and onBindViewHolder hands each entry
 * to its holder. build styles the selected row with a visible line, bold text and one colour, and
 * every other row with an invisible line, normal text and another colour. A click only reports the
 * position and entry to the listener; the adapter does not move the selection itself, so the
 * listener must call setmCurrentPosition for the highlight to follow.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

import java.util.ArrayList;
import java.util.List;

public class RegularTrainTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The default of 0 selects the prepended 全部 entry. setData does not reset this field, so after
     * a shorter list is set it can point past the end, and then no row is highlighted.
     */
    private int mCurrentPosition = 0;
    private List<RegularTrainTypeBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, RegularTrainTypeBean typeBean);
    }

    public void setData(List<RegularTrainTypeBean> dataList) {
        mDataList.clear();
        // The prepended entry shifts every caller item by one, so item i of dataList shows at
        // position i+1. A null dataList makes addAll throw NullPointerException after the list has
        // already been cleared and the 全部 entry added, so the refresh below never runs.
        RegularTrainTypeBean allBean = new RegularTrainTypeBean();
        allBean.setName("全部");
        allBean.setId(null);
        mDataList.add(allBean);
        mDataList.addAll(dataList);
        // A full refresh rebinds every row, which also renews the positions captured by the click
        // listeners.
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public RegularTrainTitleAdapter(Context context) {
        mContext = context;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        // Rebinding all rows is what clears the old highlight and draws the new one; changing the
        // field alone would leave the rows as they are.
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_levevl_title, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only RecyclerViewHolder.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RegularFontTextView mNameView;
        private View mItemView;
        private View mLineView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
            mLineView = itemView.findViewById(R.id.line);
        }

        public void build(int position, RegularTrainTypeBean columnBean) {
            if (mCurrentPosition == position) {
                mLineView.setVisibility(View.VISIBLE);
                mNameView.setTypeface(Typeface.DEFAULT_BOLD);
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so the row's layout stays the
                // same size when the selection moves.
                mLineView.setVisibility(View.INVISIBLE);
                mNameView.setTypeface(Typeface.DEFAULT);
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_faeaeae));
            }
            mNameView.setText(columnBean.getName());

            // Each bind attaches a new listener that captures this position and entry; clicks made
            // before setOnItemClickListen is called are ignored.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, columnBean);
                    }
                }
            });
        }

    }
}
