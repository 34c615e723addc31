/*
 * Displays module names as outlined tags whose border and text colour show whether each bean is
 * selected, and forwards taps together with the tapped bean. setData copies the beans into the
 * adapter's own list, so the adapter starts empty and does not see later edits to the caller's
 * list until setData is called again. Selection is read from the beans at bind time; this class
 * never changes it.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.ArrayList;
import java.util.List;

public class NormalCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: it is initialised here and is only cleared and refilled, which is why
     * getItemCount needs no null check.
     */
    private List<CommonModuleBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public NormalCustomAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clearing and then calling addAll replaces the contents; a null argument makes addAll throw
     * after the old items are already gone.
     */
    public void setData(List<CommonModuleBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListen {
        void toDetail(int position, CommonModuleBean moduleBean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_custom, parent, false);//这里布局
        return new RecyclerViewHolder(view);
    }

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
            this.mItemView = itemView;
            mTvItemNameView = itemView.findViewById(R.id.tv_name);
        }

        public void build(int position, CommonModuleBean moduleBean) {
            // Both branches set the background and the text colour, so a recycled tag never keeps
            // the other state's look.
            boolean isSelect = moduleBean.isSelect();
            mTvItemNameView.setText(moduleBean.getModuleName());
            if (isSelect) {
                mTvItemNameView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_f78b2b_3));
                mTvItemNameView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
            } else {
                mTvItemNameView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_999999_3));
                mTvItemNameView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Passes the same bean object held in mDataList, so a listener that changes it affects
            // what the next bind shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, moduleBean);
                    }
                }
            });
        }
    }

}
