/*
 * Shows a list of CommonModuleBean entries as home tiles, each inflated from item_base_home. The
 * caller's list is kept by reference and read on every count and bind, so changes to it appear
 * only once the adapter is notified. Binding turns a bean's module key into a title and an icon. A
 * tile click passes the bound position and key to the listener registered through
 * setOnItemClickListen, when one is set.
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

public class VRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as given, not copied; null is allowed and shows as an empty list through getItemCount.
     */
    private List<CommonModuleBean> moduleBeanList;
    private Context mContext;
    /**
     * Optional; while null, tile clicks do nothing. The click handler reads this field at click
     * time, so it may be set before or after binding.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public VRAdapter(Context context, List<CommonModuleBean> moduleBeanList) {
        this.mContext = context;
        this.moduleBeanList = moduleBeanList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_home, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        // The position is always below getItemCount, because RecyclerView binds only those
        // positions, so get does not go out of range.
        viewHolder.build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    /**
     * Looks up the tile's child views once per created view, so later binds reuse them; it is an
     * inner class so it can reach mContext and the listener.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mNumberIamge;
        private ImageView mIconImage;
        private TextView mTitleName;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNumberIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        public void build(int position, CommonModuleBean commonModuleBean) {

            // Only the "my_vr" key sets a title and icon; any other key leaves both views as they
            // were. A null key throws NullPointerException, because a String switch calls hashCode
            // on it.
            switch (commonModuleBean.getModuleKey()) {
                case "my_vr":
                    mTitleName.setText("虚拟现实");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                    break;
                default:
                    break;
            }

            // A new listener replaces the previous one on every bind. It captures this bind's
            // position and bean, so a click reports the item shown now and not one from before
            // recycling.
            mItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, commonModuleBean.getModuleKey());
                    }
                }
            });
        }
    }


    public interface OnItemClickListen {
        void toDetail(int position, String moduleKey);
    }

}
