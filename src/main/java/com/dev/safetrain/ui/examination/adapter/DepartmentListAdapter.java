/*
 * Builds a two-level department picker inside each row of an outer list. Every row gets a first
 * nested list showing all of mItems. Tapping a department there loads its child departments into
 * the row's second nested list. Tapping a child forwards it to onItemClick.addView. Each bind
 * creates new nested adapters, so a rebind resets whatever children a row was showing.
 */
package com.dev.safetrain.ui.examination.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.ui.examination.model.DepartmentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentListAdapter extends RecyclerView.Adapter<DepartmentListAdapter.SimpleViewHolder> {


    private final Context mContext;
    private final List<DepartmentBean> mItems;
    private Map<Integer ,Boolean> map;
    private onItemClick mOnItemClick;
    public DepartmentListAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
        map = new HashMap<>();

    }
    public void setOnItemClick(onItemClick onClick){
        this.mOnItemClick = onClick;
    }
    /**
     * Appends and redraws everything; with a non-empty list, every row's first list also grows,
     * because it shows all items.
     */
    public void addItem(List<DepartmentBean> list) {
        mItems.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Signals the new tail as an inserted range: 3 items plus 2 gives size 5, so the range starts
     * at 3 with a count of 2. It then refreshes the row at the given position.
     */
    public void addItem(List<DepartmentBean> list,int position){
        mItems.addAll(list);
        notifyItemRangeInserted(mItems.size() - list.size(), list.size());
        notifyItemChanged(position);
    }
    /**
     * The entry is removed from the map before the list shrinks. After the removal signal, every
     * remaining row is rebound so the positions captured in their nested adapters match again.
     */
    public void removeItem(int position) {
        map.remove(position);
        mItems.remove(position);
        notifyItemRemoved(position);

        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_department_list, parent, false);
        return new SimpleViewHolder(item);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Row 2, for example, shows "不限2".
        holder.mTxtNum.setText("不限" + position);

        // A new layout manager and adapter on each bind mean a recycled holder never keeps another
        // row's second-level contents.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mFirst.setLayoutManager(linearLayoutManager1);
        holder.mDepartmentFirstAdapter = new DepartmentAdapter(mContext);
        holder.mFirst.setAdapter(holder.mDepartmentFirstAdapter);
        holder.mDepartmentFirstAdapter.setData(mItems);

        holder.mDepartmentFirstAdapter.setOnItemClickListen(new DepartmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int fp, DepartmentBean maoGanBean) {
                // The second adapter is assigned further down in this same bind, but it is only
                // read when a tap happens, by which time it exists. A null child list throws in
                // setData.
                holder.mDepartmentSeondAdapter.setData(maoGanBean.getChildrenDepartmentBean());
            }
        });


        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mTheSecond.setLayoutManager(linearLayoutManager2);
        holder.mDepartmentSeondAdapter = new DepartmentAdapter(mContext);
        holder.mTheSecond.setAdapter(holder.mDepartmentSeondAdapter);
        holder.mDepartmentSeondAdapter.setOnItemClickListen(new DepartmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int sp, DepartmentBean maoGanBean) {
                // Passes the child's position within the second list, not the outer row's
                // position.
                if(mOnItemClick != null){
                    mOnItemClick.addView(sp,maoGanBean);
                }
            }
        });


    }
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the bean, so unlike a position it stays with the department when items
        // move.
        return mItems.get(position).getId();
    }

    /**
     * Holds the two nested adapters so the click handlers created in onBindViewHolder can reach
     * the row's second list.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtNum;
        private RecyclerView mFirst;
        private RecyclerView mTheSecond;

        private DepartmentAdapter mDepartmentFirstAdapter;
        private DepartmentAdapter mDepartmentSeondAdapter;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mTxtNum = (TextView) itemView.findViewById(R.id.txt_num);
            mFirst = (RecyclerView) itemView.findViewById(R.id.first);
            mTheSecond = (RecyclerView) itemView.findViewById(R.id.theSecond);
        }
    }

    /**
     * Only addView is called by this adapter.
     */
    public interface onItemClick{
        void addView(int position,DepartmentBean departmentBean);
        void removeView(int position,DepartmentBean departmentBean);
    }

}
