/*
 * Shows a list of labels, each with a name and a checkbox, and keeps each row's checked state in
 * two places: a map keyed by position and the select flag on each bean. setData copies the beans,
 * seeds the map from their flags and redraws. Each bind reads the map to set the checkbox. Each
 * toggle writes the new state to the map and to the bean, then calls the no-argument listener, so
 * a caller can read getMap or the beans after every change.
 */
package com.zalvivan.safetrain.ui.examination.mock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceLabelBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelSelectAdapter extends RecyclerView.Adapter<LabelSelectAdapter.ViewHolder> {
    private Context mContext;
    private List<ChoiceLabelBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private boolean isSelcet = false;

    /**
     * Maps row position to checked state. setData rebuilds it from the beans, so its keys run from
     * 0 to size minus 1.
     */
    private HashMap<Integer,Boolean> maps=new HashMap<>();

    public LabelSelectAdapter(Context mContext) {
        this.mContext = mContext;
        mList=new ArrayList<>();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Copies the elements into the adapter's own list. Later changes to the caller's list don't
     * alter the rows, but the bean objects are shared, so toggles reach the caller's beans.
     */
    public void setData(List<ChoiceLabelBean> list){

        if (!DataUtils.isEmpty(mList)){
            mList.clear();
        }
        mList.addAll(list);
        // The map is rebuilt before notifyDataSetChanged so the rebinding reads the new rows'
        // states.
        initMap();
        notifyDataSetChanged();
    }

    private void initMap() {
        maps.clear();
        for (int i=0;i<mList.size();i++){
            maps.put(i,mList.get(i).isSelect());
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_content_list, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameView;
        private CheckBox mUserSelectView;

        private View mItemView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserSelectView = itemView.findViewById(R.id.department_select);
            mNameView = itemView.findViewById(R.id.department_name);

        }

        public void build(final int position, ChoiceLabelBean choiceLabelBean) {
            mNameView.setText(choiceLabelBean.getName());


            // The listener is replaced on every bind because holders are recycled. The captured
            // final position ties each toggle to the row now shown.
            mUserSelectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    maps.put(position,isChecked);
                    mList.get(position).setSelect(isChecked);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick();
                    }
                }
            });

            // Defaults a missing entry to false, because setChecked takes a primitive and unboxing
            // null would throw.
            if (maps.get(position)==null){
                maps.put(position,false);
            }
            // Runs after the listener is attached, so a bind that flips the box also runs that
            // listener.
            mUserSelectView.setChecked(maps.get(position));
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Integer,Boolean> getMap(){
        return maps;
    }



}
