/*
 * Shows units as rows, each with its name and a nested vertical list of its child departments
 * rendered by DepartmentListAdapter. setData appends units and redraws, and onBindViewHolder
 * passes each unit to RecyclerViewHolder.build. build creates a new nested adapter per bind and
 * feeds it the unit's children. A tap on a child department inside a nested list is forwarded to
 * the outer listener registered with setOnItemClickListen.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.ui.Mine.bean.FirstDepartment;

import java.util.ArrayList;
import java.util.List;

public class SwitchDepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FirstDepartment> mDataList=new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public SwitchDepartmentListAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Appends rather than replaces, then redraws every unit row.
     */
    public void setData(List<FirstDepartment> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Receives the tapped child department, not the unit that contains it.
     */
    public interface OnItemClickListen {
        void toDetail(int position, FirstDepartment bean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_unit,viewGroup,false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only creates RecyclerViewHolder instances.
        final  RecyclerViewHolder holder = (RecyclerViewHolder)viewHolder;
        holder.build(i,mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mUnitNameView;
        private RecyclerView mRecyclerView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView=itemView;
            this.mUnitNameView = itemView.findViewById(R.id.unit_name);
            this.mRecyclerView = itemView.findViewById(R.id.department_RecyclerView);
        }

        @SuppressLint("WrongConstant")
        public void build(int position,final FirstDepartment bean){
            mUnitNameView.setText(bean.getUnitName());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setFocusableInTouchMode(false);
            // A new nested adapter on every bind keeps a recycled row from listing another unit's
            // departments.
            DepartmentListAdapter mListAdapter = new DepartmentListAdapter(mContext);
            mRecyclerView.setAdapter(mListAdapter);
            mListAdapter.setData(bean.getChildren());
            // The forwarded position is the child's index inside this unit's list, not the unit's
            // row; tapping the second child of any unit reports 1.
            mListAdapter.setOnItemClickListen(new DepartmentListAdapter.OnItemClickListen() {
                @Override
                public void toDetail(int position, FirstDepartment bean) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position,bean);
                    }
                }
            });
        }
    }
}
