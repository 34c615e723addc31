/*
 * Fills a drop-down list of three-violation types. Each row shows a ThreeViolationTypeModel's
 * name, and a tap calls toDetail with the row's position and model. Rows come only from setData,
 * which appends and refreshes; the adapter has no clear method, so a second setData adds to the
 * earlier rows.
 */
package com.zalvivan.safetrain.dualdefense.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.common.model.ThreeViolationTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 三违类型: 下拉框 adapter
 */
public class ThreeViolationPopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and filled by addAll, so later adds or removes on the caller's list do
     * not change rows already added.
     */
    private List<ThreeViolationTypeModel> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    /**
     * With 4 types already loaded, setData with 3 more gives 7 rows. A null list throws
     * NullPointerException.
     */
    public void setData(List<ThreeViolationTypeModel> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_violation_popup, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns RecyclerViewHolder.
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        viewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mRiskNameView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRiskNameView = (TextView) itemView.findViewById(R.id.name);
        }

        public void build(final int position, final ThreeViolationTypeModel threeViolationTypeModel) {

            mRiskNameView.setText(threeViolationTypeModel.getName());

            // The listener is read at click time, so one set after binding still receives taps.
            // The position passed is the one from bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.toDetail(position, threeViolationTypeModel);
                }
            });
        }
    }

    public interface OnItemClickListen {
        void toDetail(int pos, ThreeViolationTypeModel threeViolationTypeModel);
    }
}
