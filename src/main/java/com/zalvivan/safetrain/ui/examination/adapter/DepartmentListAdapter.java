/*
 * Each row holds two nested DepartmentAdapter lists in a two-level picker. The first list shows
 * every department in this adapter, and tapping one fills the second list with that department's
 * children. Tapping a child forwards it to onItemClick.addView. Every bind builds fresh layout
 * managers and inner adapters, so a rebind resets the child list shown in that row.
 */
package com.zalvivan.safetrain.ui.examination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.model.DepartmentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentListAdapter extends RecyclerView.Adapter<DepartmentListAdapter.SimpleViewHolder> {

    private final Context mContext;

    private final List<DepartmentBean> mItems;

    /**
     * Keyed by row position; the only change made here is dropping a row's entry in removeItem.
     */
    private Map<Integer, Boolean> map;

    public DepartmentListAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
        map = new HashMap<>();
    }

    public void setOnItemClick(DepartmentListAdapter.onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    private DepartmentListAdapter.onItemClick mOnItemClick;

    public void addItem(List<DepartmentBean> node) {
        mItems.addAll(node);
        notifyDataSetChanged();
    }

    /**
     * Appends all of node as new rows and rebinds the row at position. Other rows keep the list
     * from their last bind.
     */
    public void addItem(List<DepartmentBean> node, int position) {
        mItems.addAll(node);
        // The new rows are the tail of the list; with 3 rows and 2 added, the size is 5 and the
        // range starts at 5 - 2 = 3 with count 2.
        notifyItemRangeInserted(mItems.size() - node.size(), node.size());
        notifyItemChanged(position);
    }

    /**
     * The map entry and the bean at this index are removed before the view is told, so the
     * adapter's count already matches when RecyclerView asks for it.
     */
    public void removeItem(int position) {
        map.remove(position);
        mItems.remove(position);
        notifyItemRemoved(position);
        // Every row is rebound because each row's label and its first nested list depend on its
        // position and on the whole list.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_department_list, parent, false);
        return new SimpleViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {

        // The label is "不限" followed by the row index, for example "不限2" for the third row.
        holder.mTxtNum.setText("不限"+position);
        final LinearLayoutManager mLlmLayoutManager = new LinearLayoutManager(mContext);
        mLlmLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mFirst.setLayoutManager(mLlmLayoutManager);
        holder.mDepartmentFirstAdapter = new DepartmentAdapter(mContext);
        holder.mFirst.setAdapter(holder.mDepartmentFirstAdapter);
        // Each row's first list gets the entire outer list, not just this row's bean.
        holder.mDepartmentFirstAdapter.setData(mItems);
        holder.mDepartmentFirstAdapter.setOnItemClickListen(new DepartmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, DepartmentBean Node) {

                // Replaces the second list with the tapped department's children; no row in the
                // first list is highlighted.
                holder.mDepartmentSeondAdapter.setData(Node.getChildrenDepartmentBean());
            }
        });

        final LinearLayoutManager mLlmTheSecond = new LinearLayoutManager(mContext);
        mLlmTheSecond.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mTheSecond.setLayoutManager(mLlmTheSecond);
        holder.mDepartmentSeondAdapter = new DepartmentAdapter(mContext);
        holder.mTheSecond.setAdapter(holder.mDepartmentSeondAdapter);
        holder.mDepartmentSeondAdapter.setOnItemClickListen(new DepartmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, DepartmentBean Node) {
                if (mOnItemClick != null) {
                    // The position passed on is the child's index within the second list, not the
                    // outer row index.
                    mOnItemClick.addView(position, Node);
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
        // Uses the bean's id, so the ID follows the department rather than its place in the list.
        return mItems.get(position).getId();
    }

    /**
     * The two inner adapters live on the holder so the first list's click handler can reach the
     * second list of the same row.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtNum;
        private RecyclerView mFirst;
        private RecyclerView mTheSecond;
        private DepartmentAdapter mDepartmentFirstAdapter;
        private DepartmentAdapter mDepartmentSeondAdapter;

        public SimpleViewHolder(View view) {
            super(view);
            mTxtNum = (TextView) view.findViewById(R.id.txt_num);
            mFirst = (RecyclerView) view.findViewById(R.id.first);
            mTheSecond = (RecyclerView) view.findViewById(R.id.theSecond);
        }
    }

    /**
     * Callbacks for picking or dropping a child department; addView is the one this adapter calls.
     */
    public interface onItemClick {
        void addView(int position, DepartmentBean Node);

        void removeView(int position, DepartmentBean node);
    }
}
