/*
 * Shows a flat list of department names with at most one row highlighted, and reports row taps
 * through OnItemClickListen. setData replaces the whole list, and selectPosition moves the
 * highlight and rebinds every row. A tap does not change the highlight by itself; the listener
 * must call selectPosition.
 */
package com.zalvivan.safetrain.ui.examination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.model.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DepartmentBean> mDataList;
    private Context mContext;
    /**
     * -1 means no row is highlighted; any index outside the list has the same effect.
     */
    private int selectPos = -1;

    public DepartmentAdapter(Context context) {
        mDataList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Clears before adding, so the adapter never keeps rows from an earlier call.
     */
    public void setData(List<DepartmentBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
    }

    /**
     * A full rebind is used so the previously highlighted row is redrawn white as well as the new
     * one getting the highlight.
     */
    public void selectPosition(int position) {
        this.selectPos = position;
        notifyDataSetChanged();
    }

    private DepartmentAdapter.OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_list_item,
                parent, false);
        return new RecyclerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        viewHolder.build(position, mDataList.get(position));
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
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
        }

        /**
         * The background is set on both branches because a recycled holder would otherwise keep
         * the highlight from another row.
         */
        public void build(final int position, final DepartmentBean Node){
            mNameView.setText(Node.getDepartmentName());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // Gives the position from this bind and its DepartmentBean, which the
                        // listener can pass to selectPosition.
                        mOnItemClickListen.toDetail(position,Node);
                    }
                }
            });
            if (selectPos == position) {
                mNameView.setBackgroundResource(R.drawable.shape_1af78b2b);
            } else {
                mNameView.setBackgroundResource(R.color.white);
            }
        }
    }

    public interface OnItemClickListen {
        void toDetail(int position,DepartmentBean Node);
    }
}
