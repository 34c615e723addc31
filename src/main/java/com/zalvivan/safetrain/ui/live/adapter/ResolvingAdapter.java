/*
 * Shows a list of ResolvingBean entries by name and reports which one was tapped. The constructor
 * keeps the caller's list by reference and reads it on every count and bind. Callers change the
 * rows by changing their own list and then notifying this adapter.
 */
package com.zalvivan.safetrain.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.live.bean.ResolvingBean;

import java.util.List;

public class ResolvingAdapter extends RecyclerView.Adapter<ResolvingAdapter.ViewHolder> {
    private List<ResolvingBean> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ResolvingAdapter(Context context, List<ResolvingBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resolving_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs and get is never called on it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        private TextView mNameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNameView = itemView.findViewById(R.id.state);
        }

        public void build(final int position, ResolvingBean stateBean) {
            // The listener is read at click time, so a tap before one is set does nothing. The
            // position passed is the index at bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, stateBean);
                    }
                }
            });

            // The name is written on every bind, replacing the text the recycled view held.
            mNameView.setText(stateBean.getName());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ResolvingBean stateBean);
    }
}
