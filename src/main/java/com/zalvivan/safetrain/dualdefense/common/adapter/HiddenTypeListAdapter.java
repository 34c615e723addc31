/*
 * Lists HiddenTypeModel entries by name on the refreshview BaseRecyclerAdapter and reports taps to
 * one OnItemClickListen. Callers add rows with setData, empty them with clear and read the count
 * with getDataSize. The base class asks for rows through getAdapterItemCount, and each row is
 * filled by the holder's build.
 */
package com.zalvivan.safetrain.dualdefense.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.common.model.HiddenTypeModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 危险源隐患分类
 */
public class HiddenTypeListAdapter extends BaseRecyclerAdapter<HiddenTypeListAdapter.RecyclerViewHolder> {

    /**
     * Owned by the adapter; setData copies elements in with addAll, so later adds or removes on
     * the caller's list do not change the rows.
     */
    private List<HiddenTypeModel> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public HiddenTypeListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passes the backing list to BaseRecyclerAdapter.clear; use it before setData when the rows
     * should be replaced.
     */
    public void clear() {
        super.clear(mDataList);
    }

    /**
     * Appends rather than replaces: calls with 3 and then 2 models leave 5 rows. A null list
     * throws NullPointerException from addAll.
     */
    public void setData(List<HiddenTypeModel> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Wraps an existing view without inflating; onCreateViewHolder below is the path that inflates
     * item_hidden_type_list.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    /**
     * The isItem flag is ignored, so every holder gets the item layout.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hidden_type_list, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenName;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mHiddenName = (TextView) itemView.findViewById(R.id.hidden_name);
        }

        public void build(final int position, final HiddenTypeModel hiddenTypeModel) {
            // A null or empty name sets "" explicitly, so a recycled holder does not keep the
            // previous row's text.
            if (!DataUtils.isEmpty(hiddenTypeModel.getName()))
                mHiddenName.setText(hiddenTypeModel.getName());
            else
                mHiddenName.setText("");

            // Captures the bind-time position and model. mOnItemClickListen is read at click time,
            // so a listener set after binding still fires.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.onSelect(position, hiddenTypeModel);
                }
            });
        }
    }

    public interface OnItemClickListen {
        void onSelect(int pos, HiddenTypeModel hiddenTypeModel);
    }
}
