/*
 * Shows only the CommonModuleBean entries marked selected, each as a row with the module name and
 * a delete area. setData rebuilds the shown list from a full list, so positions refer to the
 * filtered list. A click on the delete area, not the whole row, passes the position and bean to
 * the listener.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds only selected beans, in input order.
     */
    private List<CommonModuleBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public SelectCustomAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the contents: input [A selected, B not, C selected] becomes [A, C], so C is shown
     * at position 1.
     */
    public void setData(List<CommonModuleBean> mDataList) {
        this.mDataList.clear();
        // Here mDataList is the parameter, which shadows the field; the field is reached through
        // this.mDataList.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isSelect()) {
                this.mDataList.add(mDataList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_custom, parent, false);
        return new SelectCustomAdapter.RecyclerViewHolder(v);
    }

    /**
     * The cast holds because onCreateViewHolder only returns
     * SelectCustomAdapter.RecyclerViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectCustomAdapter.RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTvItemNameView;
        private ImageView mIconView;
        /**
         * Tap target for the row's delete action.
         */
        private RelativeLayout mDelectView;


        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mTvItemNameView = (RegularFontTextView) view.findViewById(R.id.tv_name);
            mIconView = (ImageView) view.findViewById(R.id.icon);
            mDelectView = (RelativeLayout) view.findViewById(R.id.delect);

        }

        /**
         * Sets only the name text; the icon view is left as the layout defines it.
         */
        public void build(final int position, final CommonModuleBean map) {
            mTvItemNameView.setText(map.getModuleName());
            // The listener sits on the delete area only, so tapping elsewhere on the row calls
            // nothing.
            mDelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // The position is the index in the filtered list at bind time.
                        mOnItemClickListen.toDetail(position, map);
                    }
                }
            });

        }
    }

    public interface OnItemClickListen {
        void toDetail(int positon, CommonModuleBean map);
    }
}
