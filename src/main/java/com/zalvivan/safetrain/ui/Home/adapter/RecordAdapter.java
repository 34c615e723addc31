/*
 * Shows the two record modules, one man and card and one phase shift, as tappable rows and reports
 * the tapped module's key. The adapter keeps the list given to its constructor; update refills
 * that same list in place and notifies the RecyclerView, which rebinds every row. Each bind maps
 * the key to a title and icon and sets a click handler that goes to the registered
 * OnItemClickListen.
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
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list object; update later clears and refills it in place.
     */
    private List<CommonModuleBean> moduleBeanList;

    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public RecordAdapter(Context context, List<CommonModuleBean> data) {
        mContext = context;
        moduleBeanList = data;
    }

    /**
     * Unlike the edit adapters, the reference is never replaced. The contents of data are copied
     * into the list first given to the constructor, so the caller's original list changes too. For
     * example, a held list of 2 beans and data of 3 beans leave that same list with 3 beans.
     */
    public void update(List<CommonModuleBean> data) {
        // Clearing is skipped when DataUtils reports the list as empty, since there is nothing to
        // remove.
        if (!DataUtils.isEmpty(moduleBeanList)) {
            moduleBeanList.clear();
        }
        moduleBeanList.addAll(data);
        // Sizes may differ before and after, so every row is refreshed instead of single items.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_base_home, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconImage;
        private ImageView mNumberIamge;
        private TextView mTitleName;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNumberIamge = itemView.findViewById(
                    R.id.number_image);
            mIconImage = itemView.findViewById(
                    R.id.icon);
            mTitleName = itemView.findViewById(
                    R.id.title);
        }

        public void build(int position, CommonModuleBean commonModuleBean) {
            // Only "one_man_and_card" and "one_phase_shift" set a title and icon; other keys leave
            // both unchanged.
            switch (commonModuleBean.getModuleKey()) {
                case "one_man_and_card":
                    mTitleName.setText("一人一档");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.one_man_and_card_icon));
                    break;
                case "one_phase_shift":
                    mTitleName.setText("一期一档");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.one_phase_shift_icon));
                    break;
            }
            // Rebinding sets a new listener that captures this bind's position and bean, so a
            // recycled row never reports an earlier item.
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

    /**
     * Gets the position and module key of the tapped row.
     */
    public interface OnItemClickListen {
        void toDetail(int position, String moduleKey);
    }
}
