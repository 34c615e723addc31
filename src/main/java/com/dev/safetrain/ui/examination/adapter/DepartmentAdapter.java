/*
 * Lists department names and highlights at most one of them, at the index stored in selectPos. A
 * tap does not change the highlight itself. It only passes the tapped position and bean to
 * OnItemClickListen, so the caller must call selectPosition to move the highlight.
 */
package com.dev.safetrain.ui.examination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.ui.examination.model.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The default of -1, or any index outside the list, highlights nothing.
     */
    private int selectPos = -1;
    private List<DepartmentBean> mDataList = new ArrayList<>();

    public DepartmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents with a copy of the given elements, so later changes to the caller's
     * list do not show here. A null list throws.
     */
    public void setData(List<DepartmentBean> data) {
        this.mDataList.clear();
        this.mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the old rows stay on screen until setData or another
     * notify.
     */
    public void clear(){
        this.mDataList.clear();
    }

    /**
     * Redraws every row, so the previously highlighted row also loses its background.
     */
    public void selectPosition(int selectPosition){
        selectPos = selectPosition;
        notifyDataSetChanged();
    }

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickLisitener) {
        this.mOnItemClickListen = onItemClickLisitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_list_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameView;
        private View mItemView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mNameView = itemView.findViewById(R.id.name);
        }

        public void build(final int position, final DepartmentBean maoGanBean) {
            // Both branches below set a background, so a recycled row never keeps a highlight it
            // does not own.
            mNameView.setText(maoGanBean.getDepartmentName());

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        // The position is the one captured at bind time.
                        mOnItemClickListen.toDetail(position,maoGanBean);
                    }
                }
            });
            // 判断是不是当前选择的
            if (selectPos == position) {
                mNameView.setBackgroundResource(R.drawable.shape_1af78b2b);
            } else {
                mNameView.setBackgroundResource(R.color.white);
            }
        }
    }
    public interface OnItemClickListen {
        void toDetail(int position,DepartmentBean departmentBean);
    }
}
