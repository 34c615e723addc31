/*
 * Shows the list of common modules as name labels: a selected module gets an orange stroke
 * background with orange text, and any other gets a grey stroke with dark text. setData replaces
 * the whole list and refreshes, onBindViewHolder styles each row from its bean, and a click
 * forwards the row position and bean to OnItemClickListen.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用模块适配器
 *
 */
public class NormalCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommonModuleBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public NormalCustomAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces rather than appends: the old list is cleared first, so an empty argument empties
     * the view, while a null one would make addAll throw.
     */
    public void setData(List<CommonModuleBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_custom, parent, false);
        return new RecyclerViewHolder(v);
    }

    /**
     * Every row is inflated from item_normal_custom as a RecyclerViewHolder, so the cast always
     * holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTvItemNameView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            View view = mItemView.findViewById(R.id.tv_name);
            mTvItemNameView = (RegularFontTextView) view;
        }

        /**
         * Both branches set the background and the text colour on every bind, so a recycled row
         * never keeps the previous row's selected look.
         */
        public void build(final int position, final CommonModuleBean bean) {
            boolean isSelect = bean.isSelect();
            mTvItemNameView.setText(bean.getModuleName());
            if (isSelect) {
                mTvItemNameView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_f78b2b_3));
                mTvItemNameView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
            } else {
                mTvItemNameView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_999999_3));
                mTvItemNameView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, bean);
                    }
                }
            });
        }
    }

    /**
     * Receives the clicked position and the bean itself, so the listener can see the bean's
     * current selection state.
     */
    public interface OnItemClickListen {
        void toDetail(int position, CommonModuleBean bean);
    }
}
