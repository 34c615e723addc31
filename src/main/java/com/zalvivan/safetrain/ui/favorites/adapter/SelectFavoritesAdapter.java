/*
 * Lets the user pick one or more favorite folders by checkbox, one FavoritesBean row each with
 * name and item count. Selection is kept both in maps keyed by position and in each bean's select
 * flag, and every toggle updates both before calling onItemClick. setData replaces the list, then
 * initMap copies each bean's flag into maps. getList and getMap expose the live list and map for
 * reading the choice.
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
import com.zalvivan.safetrain.ui.favorites.model.FavoritesBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFavoritesAdapter extends RecyclerView.Adapter<SelectFavoritesAdapter.ViewHolder> {


    private List<FavoritesBean> mList;
    private boolean isSelcet =false;
    /**
     * Position to checked state, filled by initMap and by each toggle.
     */
    private HashMap<Integer,Boolean> maps = new HashMap<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public SelectFavoritesAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the contents; binding runs on a later layout pass, so maps is filled by initMap
     * before build reads it.
     */
    public void setData(List<FavoritesBean> list){
        if (!DataUtils.isEmpty(mList)){
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
        initMap();
    }

    /**
     * maps is not cleared first, so keys past the new size keep old values; 5 rows then 3 leaves
     * keys 3 and 4 with the earlier states, visible to getMap callers.
     */
    private void initMap(){
        for (int i = 0; i <mList.size() ; i++) {
            maps.put(i,mList.get(i).isSelect());
        }
    }

    public List<FavoritesBean> getList(){
        return this.mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_favorites, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position indexes mList directly and must stay below getItemCount.
        holder.build(position,mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;
        private CheckBox mUserSelectView;
        private TextView mNameView;
        private TextView mCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserSelectView = itemView.findViewById(R.id.favorites_select);
            mNameView = itemView.findViewById(R.id.favorites_name);
            mCountTv = itemView.findViewById(R.id.favorites_count);
        }

        public void build(final int position,final FavoritesBean bean){
            if (!DataUtils.isEmpty(bean.getName())){
                mNameView.setText(bean.getName());
            } else {
                mNameView.setText("");
            }
            // The count is joined to a fixed suffix, so a count of 2 shows as "2个内容".
            mCountTv.setText(bean.getCount()+"个内容");
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setChecked also fires the checked-change listener, which already writes maps
                    // and the bean and calls onItemClick, so these lines repeat that and one tap
                    // reaches onItemClick twice.
                    mUserSelectView.setChecked(!mUserSelectView.isChecked());//点击条目切换checkBox值
                    maps.put(position,mUserSelectView.isChecked());
                    mList.get(position).setSelect(mUserSelectView.isChecked());
                    if (mOnItemClickListener !=null){
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            // Attached before setChecked below, so restoring a recycled box's state on bind also
            // runs this listener with this row's position.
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
            // A position not yet in maps defaults to unchecked, keeping setChecked from unboxing
            // null.
            if (maps.get(position)==null){
                maps.put(position,false);
            }
            mUserSelectView.setChecked(maps.get(position));

        }
    }

    /**
     * Returns the live map, not a copy; it may hold keys beyond the current list size.
     */
    public Map<Integer,Boolean> getMap(){
         return maps;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
