/*
 * Lets the user tick favorited articles for a bulk action, one checkbox per FavoritesArticleBean
 * row. Selection is kept twice, in maps keyed by position and in each bean's select flag, and
 * every toggle writes both before calling onItemClick. setData replaces the list and initMap
 * rebuilds maps from the beans' flags. getList and getMap hand out the live list and map, so a
 * caller reads the current selection after each onItemClick.
 */
package com.zalvivan.safetrain.ui.favorites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesManageAdapter extends RecyclerView.Adapter<FavoritesManageAdapter.ViewHolder> {


    private List<FavoritesArticleBean> mList;
    private boolean isSelcet =false;
    /**
     * Position to checked state; key i always refers to mList.get(i) after setData.
     */
    private HashMap<Integer,Boolean> maps = new HashMap<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public FavoritesManageAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the contents rather than appending. Rows are bound on a later layout pass, so
     * initMap has filled maps before build reads it.
     */
    public void setData(List<FavoritesArticleBean> list){
        if (!DataUtils.isEmpty(mList)){
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
        initMap();
    }

    /**
     * Clearing first drops keys past the new size; 5 rows then 3 leaves only keys 0 to 2.
     */
    private void initMap(){
        maps.clear();
        for (int i = 0; i <mList.size() ; i++) {
            maps.put(i,mList.get(i).isSelect());
        }
    }

    public List<FavoritesArticleBean> getList(){
        return this.mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_favorites_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.build(position,mList.get(position));
    }

    @Override
    public int getItemCount() {
        // The null check keeps the count at 0 if the list is ever null.
        return mList == null ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;
        private CheckBox mUserSelectView;
        private TextView mNameView;
        private TextView mTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserSelectView = itemView.findViewById(R.id.favorites_select);
            mNameView = itemView.findViewById(R.id.title_name);
            mTimeTv = itemView.findViewById(R.id.favorites_time);
        }

        public void build(final int position, final FavoritesArticleBean bean){
            // This listener is attached before setChecked at the end of build, so a rebind that
            // changes a recycled box's state also runs it, rewriting the same value and calling
            // onItemClick for this position.
            mUserSelectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    maps.put(position,b);
                    mList.get(position).setSelect(b);
                    if (mOnItemClickListener !=null){
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });

            // With no article bean the title is left as the recycled row had it.
            if (bean.getArticleBean()!=null){
                if (!DataUtils.isEmpty(bean.getArticleBean().getTitle())){
                    mNameView.setText(bean.getArticleBean().getTitle());
                } else {
                    mNameView.setText("");
                }
            }

            // An empty time leaves a recycled row's earlier time text in place.
            if (!DataUtils.isEmpty(bean.getCreateTime())){
                mTimeTv.setText("收藏时间："+bean.getCreateTime());
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setChecked already triggers the checked-change listener above, so the next
                    // lines write the same value again and onItemClick is reached twice for one
                    // row tap.
                    mUserSelectView.setChecked(!mUserSelectView.isChecked());//点击条目切换checkBox值
                    maps.put(position,mUserSelectView.isChecked());
                    mList.get(position).setSelect(mUserSelectView.isChecked());
                    if (mOnItemClickListener !=null){
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            // A position absent from maps defaults to unchecked; without it the null Boolean would
            // fail when unboxed by setChecked.
            if (maps.get(position)==null){
                maps.put(position,false);
            }
            mUserSelectView.setChecked(maps.get(position));

        }
    }

    /**
     * Returns the live map, so changes made by later taps show through it.
     */
    public Map<Integer,Boolean> getMap(){
         return maps;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
