/*
 * Shows the first-level category titles and highlights one of them. `mCurrentPosition` is the
 * highlighted index, starting at 0. Each bind compares a row's position with it: the matching row
 * gets a visible underline, bold text and orange colour, and every other row gets a hidden line,
 * normal weight and white text. A tap only reports the position and category to the listener. The
 * highlight moves only when the caller then calls `setmCurrentPosition`, which rebinds every row.
 */
package com.zalvivan.safetrain.ui.Integral.article.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.article.bean.ColumnBean;

import java.util.ArrayList;
import java.util.List;

public class OneLevelTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted before any tap. The value is not checked
     * against the list size, and an index outside the list highlights no row.
     */
    private int mCurrentPosition = 0;
    private List<ColumnBean>mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public OneLevelTitleAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Replaces the whole list. Elements are copied into this adapter's own list, so later changes
     * to the passed list don't affect the rows.
     */
    public void setData(List<ColumnBean> list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }


    public  int getmCurrentPosition(){
        return mCurrentPosition;
    }

    /**
     * A full refresh is needed because both the previously highlighted row and the new one must
     * rebind.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_one_levevl_title, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private RegularFontTextView mNameView;
        private View mLineView;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNameView = (RegularFontTextView)itemView.findViewById(R.id.name);
            mLineView = itemView.findViewById(R.id.line);
        }

        public void build(final int position , final ColumnBean columnBean) {

            if (mCurrentPosition == position){
                mLineView.setVisibility(View.VISIBLE);
                mNameView.setTypeface(Typeface.DEFAULT_BOLD);
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
            }else {
                // INVISIBLE keeps the line's layout space, so a row keeps the same height whether
                // it is highlighted or not.
                mLineView.setVisibility(View.INVISIBLE);
                mNameView.setTypeface(Typeface.DEFAULT);
                mNameView.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            mNameView.setText(columnBean.getCategoryName());

            // Only reports the tap; the highlight stays where it is until the caller moves it.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position,columnBean);
                    }
                }
            });

        }

    }
    public interface OnItemClickListen{
        void toDetail(int position , ColumnBean columnBean);
    }
}
