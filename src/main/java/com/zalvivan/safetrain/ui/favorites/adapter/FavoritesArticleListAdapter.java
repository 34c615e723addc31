/*
 * Shows favorited articles in a RecyclerView through the refresh library's BaseRecyclerAdapter,
 * one row per FavoritesArticleBean with its title and favorite time. setData appends to mDataList
 * rather than replacing it, so a caller loading a fresh first page calls clear() before setData.
 * getAdapterItemCount and onBindViewHolder both read the same mDataList, so counts and bound rows
 * stay in step. Row taps go from the holder to an OnItemClickListen, which is optional and may be
 * set at any time.
 */
package com.zalvivan.safetrain.ui.favorites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoritesArticleListAdapter extends BaseRecyclerAdapter<FavoritesArticleListAdapter.RecyclerViewHolder>{

    private Context mContext;

    /**
     * Owned list that grows page by page; it is never replaced, only appended to or cleared.
     */
    private List<FavoritesArticleBean> mDataList = new ArrayList<>();


    public FavoritesArticleListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends and redraws every row; for example a second page of 10 after a first page of 10
     * leaves 20 rows.
     */
    public void setData(List<FavoritesArticleBean> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    /**
     * Passes the owned list to the base adapter's clear helper instead of clearing it here.
     */
    public void clear(){
        clear(mDataList);
    }

    private OnItemClickListen mOnItemClickListen;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorites_article, parent, false);
        return new RecyclerViewHolder(itemView);
    }


    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // Position is a direct index into mDataList, so it must stay below getAdapterItemCount.
        holder.build(position,mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mNameView;
        private TextView mTimeTv;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.title_name);
            mTimeTv = itemView.findViewById(R.id.favorites_time);
        }

        public void build(final int position,final FavoritesArticleBean favoritesArticleBean) {
            // With no article bean, neither the title text nor its color is touched, so a recycled
            // row keeps what it showed before.
            if (favoritesArticleBean.getArticleBean()!=null){
                // An empty or missing title clears the view's text.
                if (!DataUtils.isEmpty(favoritesArticleBean.getArticleBean().getTitle())){
                    mNameView.setText(favoritesArticleBean.getArticleBean().getTitle());

                } else {
                    mNameView.setText("");
                }
                // Only an isRead value of 1 greys the title; any other value gives the dark color.
                if (favoritesArticleBean.getArticleBean().getIsRead()==1){
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }else {
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }
            // The time is written only when present; an empty time leaves a recycled row's earlier
            // text in place.
            if (!DataUtils.isEmpty(favoritesArticleBean.getCreateTime())){
                mTimeTv.setText("收藏时间："+favoritesArticleBean.getCreateTime());
            }

            // The listener is rebound on each bind to capture this row's position and bean, and
            // the null check runs at tap time, so a listener set after binding still works.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, favoritesArticleBean);
                    }
                }
            });
        }
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen{
        void toDetail(int pos, FavoritesArticleBean favoritesArticleBean);
    }

}
