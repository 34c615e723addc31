/*
 * Shows a vertical list in which each row holds a unit name from a FirstDepartment. Under the name
 * sits a nested vertical RecyclerView of that unit's children, driven by its own
 * DepartmentListAdapter. A click inside any nested list is passed to the single OnItemClickListen
 * set on this outer adapter. Callers therefore register one listener and receive the child
 * department that was tapped.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.Mine.bean.FirstDepartment;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换账号中的部门（二级）列表适配器
 */
public class SwitchDepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<FirstDepartment> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public SwitchDepartmentListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<FirstDepartment> departments) {
        // Appends to the items already held instead of replacing them, so two calls show both
        // batches; the full refresh then redraws every row.
        mDataList.addAll(departments);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false);
        RecyclerView.ViewHolder viewHolder = new RecyclerViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mUnitNameView;
        private RecyclerView mRecyclerView;

        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mUnitNameView = view.findViewById(R.id.unit_name);
            mRecyclerView = view.findViewById(R.id.department_RecyclerView);
        }

        /**
         * Each bind builds a new layout manager and a new DepartmentListAdapter, so a recycled row
         * never keeps the children of the unit it showed before.
         */
        public void build(final int position, final FirstDepartment firstDepartment) {
            mUnitNameView.setText(firstDepartment.getUnitName());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setFocusableInTouchMode(false);
            DepartmentListAdapter adapter = new DepartmentListAdapter(mContext);
            mRecyclerView.setAdapter(adapter);
            adapter.setData(firstDepartment.getChildren());
            adapter.setOnItemClickListen(new DepartmentListAdapter.OnItemClickListen() {
                @Override
                public void toDetail(int position, FirstDepartment firstDepartment) {
                    // The outer listener is read when the click happens, not when the row is
                    // bound, so a listener set after binding still gets clicks; with none set, the
                    // click is dropped.
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, firstDepartment);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped child department; second is the entry taken from the unit's children.
     */
    public interface OnItemClickListen {
        void toDetail(int position, FirstDepartment second);

    }
}
