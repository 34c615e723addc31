/*
 * Shows a list of integer state filters as labelled rows and reports the tapped state. The
 * constructor keeps the list by reference. build turns each value into fixed label text and colour
 * and wires the click to pass the position and value to the listener set on the adapter.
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

import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.ViewHolder> {
    /**
     * Only -1, 0, 1 and 2 get a label in build. Entries must not be null, because the bind-time
     * switch unboxes each one.
     */
    private List<Integer> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public StateAdapter(Context context, List<Integer> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so build is never reached.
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

        public void build(final int position, final Integer state) {
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The Integer is unboxed into the listener's int parameter. The position
                        // is the one this row was bound at.
                        mOnItemClickListener.onItemClick(position, state);
                    }
                }
            });

            // -1 is drawn in black and 0 to 2 in color_333333, so the -1 row looks different from
            // the others. Any other value leaves the recycled row's text and colour unchanged.
            switch (state) {
                case -1:
                    mNameView.setText("全部");
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
                case 0:
                    mNameView.setText("预告");
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    break;
                case 1:
                    mNameView.setText("直播中");
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    break;
                case 2:
                    mNameView.setText("已结束");
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int state);
    }
}
