/*
 * Shows the second-level categories of one first-level category as chips and highlights one of
 * them. `mCurrentPosition` is the highlighted index, starting at 0. Each bind compares a row's
 * position with it: the match gets white text on an orange rounded background, and the others get
 * grey text on a light background. A tap only reports the position and item to the listener. The
 * caller moves the highlight with `setmCurrentPosition`, which rebinds every row. `setData`
 * replaces the items, and a null list leaves the adapter empty.
 */
package com.zalvivan.safetrain.ui.Integral.article.adapter;

import android.content.Context;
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

public class TwoLevelTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     /**
      * Defaults to 0, so the first chip is highlighted after new data unless the caller resets it.
      * Indexes outside the list highlight nothing.
      */
     private int mCurrentPosition = 0;
     private List<ColumnBean.ArticleCategoryListBeanX> mDataList = new ArrayList<>();
     private Context mContext;
     private OnItemClickListen mOnItemClickListen;

    public TwoLevelTitleAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<ColumnBean.ArticleCategoryListBeanX> list){
        mDataList.clear();
        // A null list is treated as no items, so the chips clear instead of failing.
        if (list!=null){
            mDataList.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }


    public  int getmCurrentPosition(){
        return mCurrentPosition;
    }

    /**
     * Rebinds every row so the old chip loses its highlight and the new one gains it.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_two_levevl_title, parent, false);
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

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNameView = (RegularFontTextView)itemView.findViewById(R.id.two_name);
        }

        public void build(final int position , final ColumnBean.ArticleCategoryListBeanX articleCategoryListBeanX) {

            // The background is set in both branches because a recycled view may still hold the
            // other state's drawable.
            if (mCurrentPosition == position){
                mNameView.setTextColor(mContext.getResources().getColor(R.color.white));
                mNameView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_f78b2b_3));
            }else {
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                mNameView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_f8f8f8_3));
            }

            mNameView.setText(articleCategoryListBeanX.getCategoryName());
            // Reports the tap with the bound position and item; the highlight is left to the
            // caller.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position,articleCategoryListBeanX);
                    }
                }
            });

        }

    }
    public interface OnItemClickListen{
        void toDetail(int position ,ColumnBean.ArticleCategoryListBeanX articleCategoryListBeanX);
    }
}
