/*
 * Shows CommonModuleBean entries as editable home tiles from item_update_home, with an edit mode
 * switched by setComplete. In edit mode, each tile's corner image shows one of two icons according
 * to the bean's select flag, and only unselected tiles stay enabled. Outside edit mode, the corner
 * image is hidden and every tile is disabled. setThisPosition marks one bean as selected and
 * redraws only that row, update swaps the whole list, and clicks pass the bound position and bean
 * to an optional listener.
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

public class VrUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Edit-mode flag; it starts false, so tiles are first drawn disabled with the corner image
     * hidden.
     */
    private boolean mIsComplete=false;

    public VrUpdateAdapter(Context context, List<CommonModuleBean> moduleBeanList) {
        this.mContext = context;
        this.moduleBeanList = moduleBeanList;
    }


    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /***
     *
     * @param moduleBeanList
     * 更新列表
     */
    public void update(List<CommonModuleBean> moduleBeanList) {
        // The new list is kept by reference; null is allowed and shows as an empty list through
        // getItemCount.
        this.moduleBeanList = moduleBeanList;
        // A full refresh is used because the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged();
    }


    /***
     *
     * @param index
     *
     * 将该位置标记为已选中
     */
    public void setThisPosition(int index) {
        // Requires a non-null list and 0 <= index < size, or get throws. The flag is set on the
        // shared bean, so the caller's list sees it too, and nothing in this adapter sets it back
        // to false.
        moduleBeanList.get(index).setSelect(true);
        // Rebinding just this row is enough to swap its corner icon and disable it while edit mode
        // is on.
        notifyItemChanged(index);
    }


    /**
     *  true 显示添加/已选图标
     * @param isComplete
     */
    public void setComplete(boolean isComplete) {
       this.mIsComplete=isComplete;
        // Every row's corner image and enabled state depend on this flag, so all rows are rebound.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_home, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        viewHolder.build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mCancelIamge;
        private ImageView mIconImage;
        private TextView mTitleName;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mCancelIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        public void build(int position, CommonModuleBean commonModuleBean) {
            // Only "my_vr" sets a title and icon, and other keys leave those views untouched. A
            // null key throws NullPointerException in the String switch.
            switch (commonModuleBean.getModuleKey()) {
                case "my_vr":
                    mTitleName.setText("虚拟现实");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                    break;
                default:
                    break;
            }

            // Example: with edit mode on, a bean whose isSelect is true gets ic_ok_icon and a
            // disabled tile. An unselected bean gets ic_add and an enabled tile, the only case in
            // which a tap reaches the click listener, since a disabled view delivers no clicks.
            if (mIsComplete) {
                if (commonModuleBean.isSelect()) {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ok_icon));
                    mItemView.setEnabled(false);
                } else {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add));
                    mItemView.setEnabled(true);

                }

            } else {
                // INVISIBLE keeps the image's space in the layout, so switching edit mode only
                // hides or shows the icon.
                mCancelIamge.setVisibility(View.INVISIBLE);
                mItemView.setEnabled(false);
            }

            // Set on every bind, so the captured position and bean match the current item; whether
            // a tap gets through depends on the setEnabled calls above.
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


    /**
     * Receives the bean itself rather than its key, so the caller can inspect or change its select
     * flag.
     */
    public interface OnItemClickListen {

        void toDetail(int position, CommonModuleBean commonModuleBean);
    }


}
