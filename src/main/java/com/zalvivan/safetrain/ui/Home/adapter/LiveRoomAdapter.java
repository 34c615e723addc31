/*
 * Shows the live-room entry on the home screen from CommonModuleBean items, using the shared home
 * row layout. Only the my_live_room key sets a title and icon. A tap reports the row position and
 * the module key to the optional listener. The list comes from the constructor by reference, and a
 * null list gives zero rows.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.List;

public class LiveRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference from the constructor; may be null.
     */
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * Stores the caller's list itself, so later changes to it show once the adapter is notified.
     */
    public LiveRoomAdapter(Context context, List<CommonModuleBean> list) {
        mContext = context;
        moduleBeanList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_home, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(viewRoot);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so no row is bound in that case.
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    public interface OnItemClickListen {
        /**
         * Called with the module key from getModuleKey.
         */
        public void toDetail(int position, String name);
    }

    /**
     * onBindViewHolder can cast to this type because onCreateViewHolder creates no other holder.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private ImageView mNumberIamge;

        private ImageView mIconImage;

        private TextView mTitleName;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNumberIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        /**
         * Any key other than my_live_room sets neither title nor icon.
         */
        public void build(final int position, final CommonModuleBean commonModuleBean) {
            String moduleKey = commonModuleBean.getModuleKey();

            switch (moduleKey) {
                case "my_live_room":
                    mTitleName.setText("直播中心");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                    break;
            }

            // Replaced on each bind, so a recycled row reports the module it was last bound to.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // The key is read from the bean when the row is tapped.
                        mOnItemClickListen.toDetail(position, commonModuleBean.getModuleKey());
                    }
                }
            });

        }

    }
}
