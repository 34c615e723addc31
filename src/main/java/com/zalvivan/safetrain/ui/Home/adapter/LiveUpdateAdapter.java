/*
 * Shows home modules from a list of CommonModuleBean items, each row inflated from
 * item_update_home and filled by the holder's build method. A shared mIsComplete flag switches
 * every row between a plain display and a picking mode, where a badge shows an ok icon for
 * selected modules and an add icon for the rest. Row clicks go to the OnItemClickListen callback,
 * and setThisPosition marks a module selected and redraws only that row. Callers replace the data
 * with update and toggle the mode with setComplete, and both rebind all rows.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.List;

public class LiveUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommonModuleBean> moduleBeanList;
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Picking-mode flag read on every bind; when false, badges are hidden and rows are disabled.
     */
    private boolean mIsComplete = false;

    public LiveUpdateAdapter(Context context, List<CommonModuleBean> moduleBeanList) {
        this.mContext = context;
        this.moduleBeanList = moduleBeanList;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public void update(List<CommonModuleBean> moduleBeanList) {
        this.moduleBeanList = moduleBeanList;
        notifyDataSetChanged();
    }

    /**
     * Only sets select to true and never clears it; pos must be a valid index, or get throws.
     */
    public void setThisPosition(int pos) {
        moduleBeanList.get(pos).setSelect(true);
        notifyItemChanged(pos);
    }

    public void setComplete(boolean isComplete) {
        this.mIsComplete = isComplete;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_home, parent, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView mCancelIamge;

        private ImageView mIconImage;

        private View mItemView;
        private TextView mTitleName;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mCancelIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        public void build(int position, CommonModuleBean commonModuleBean) {
            // Only the "my_live_room" key sets a title and icon; for other keys these views keep
            // whatever they showed when last bound.
            switch (commonModuleBean.getModuleKey()) {
                case "my_live_room":
                    mTitleName.setText("直播中心");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                    break;
            }
            // A disabled view does not run its click listener on touch, so in picking mode only
            // unselected modules reach toDetail, and outside picking mode none do.
            if(mIsComplete){
                if(commonModuleBean.isSelect()){
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ok_icon));
                    mItemView.setEnabled(false);
                }else {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add));
                    mItemView.setEnabled(true);
                }
            } else {
                mCancelIamge.setVisibility(View.INVISIBLE);
                mItemView.setEnabled(false);
            }
            // The listener captures the position passed at bind time, which is the module's index
            // in moduleBeanList when the row was bound.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, commonModuleBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, CommonModuleBean commonModuleBean);
    }
}
