/*
 * Lists favorite folders as FavoritesBean rows showing a name, an item count and an edit button.
 * setData appends to mDataList, clear() empties it through the base adapter, and update(position)
 * drops one entry, so callers decide when a reload starts from empty. Each bind wires the row to
 * toDetail and the edit button to toUpdate on an optional OnItemClickListen. Both the count and
 * the bound rows read mDataList.
 */
package com.zalvivan.safetrain.ui.favorites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoritesListAdapter extends BaseRecyclerAdapter<FavoritesListAdapter.RecyclerViewHolder>{

    private Context mContext;

    /**
     * Owned list that setData only grows and update shrinks by one entry.
     */
    private List<FavoritesBean> mDataList = new ArrayList<>();


    public FavoritesListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends rather than replaces; a reload must call clear() first or the old rows stay above
     * the new ones.
     */
    public void setData(List<FavoritesBean> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    public void clear(){
        clear(mDataList);
    }

    /**
     * Removes one entry and redraws everything; later rows move up by one, and the full redraw
     * rebinds them so their click closures capture the new positions. An out-of-range position
     * throws IndexOutOfBoundsException from the list.
     */
    public void update(int position){
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    private OnItemClickListen mOnItemClickListen;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorites, parent, false);
        return new RecyclerViewHolder(itemView);
    }


    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // Position indexes mDataList directly and must stay below getAdapterItemCount.
        holder.build(position,mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mNameView;
        private TextView mCountTv;
        private RelativeLayout mUpdateBtn;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mUpdateBtn = itemView.findViewById(R.id.update_btn);
            mNameView = itemView.findViewById(R.id.favorites_name);
            mCountTv = itemView.findViewById(R.id.favorites_count);
        }

        public void build(final int position,final FavoritesBean favoritesBean) {
            // An empty or missing name clears the text so a recycled row shows no stale name.
            if (!DataUtils.isEmpty(favoritesBean.getName())){
                mNameView.setText(favoritesBean.getName());
            } else {
                mNameView.setText("");
            }
            // An order of exactly 0 hides the edit button; any other value shows it.
            if (favoritesBean.getOrder() == 0){
                mUpdateBtn.setVisibility(View.GONE);
            }else {
                mUpdateBtn.setVisibility(View.VISIBLE);
            }
            // The count is joined to a fixed suffix, so a count of 3 shows as "3个内容".
            mCountTv.setText(favoritesBean.getCount()+"个内容");
            // Row and button listeners are set anew on each bind so they carry this row's position
            // and bean.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, favoritesBean);
                    }
                }
            });
            // The edit button has its own listener, calling toUpdate rather than toDetail.
            mUpdateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toUpdate(position, favoritesBean);
                    }
                }
            });

        }
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen{
        void toUpdate(int pos,FavoritesBean favoritesBean);
        void toDetail(int pos,FavoritesBean favoritesBean);
    }

}
