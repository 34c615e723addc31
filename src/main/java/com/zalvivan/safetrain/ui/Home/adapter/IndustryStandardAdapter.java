/*
 * Lists industry standard entries through the refresh library's BaseRecyclerAdapter, each row
 * showing the entry name and a publish-time line built from getCreateTime. Data arrives through
 * setData, which appends and redraws, and clear empties the list through the base class helper.
 * getDataSize gives callers the number of loaded entries, and row taps go to the optional
 * OnItemClickListen.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.industry.model.InsduryStandardBean;

import java.util.ArrayList;
import java.util.List;

public class IndustryStandardAdapter extends BaseRecyclerAdapter<IndustryStandardAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<InsduryStandardBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;


    public IndustryStandardAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Appends and redraws everything; a page of 10 added to 20 held entries gives 30 rows.
     */
    public void setData(List<InsduryStandardBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Counts data entries only, the same number getAdapterItemCount reports.
     */
    public int getDataSize() {
        return mDataList.size();
    }

    public void clear() {
        // Delegates to the base class clear, passing the backing list.
        clear(mDataList);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_industry_satndard, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(viewRoot);
        return holder;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListen {
        public void toDetail(int position, InsduryStandardBean insduryStandardBean);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private BoldFontTextView mTvItemNameView;

        private RegularFontTextView mTvItemTimeView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvItemNameView = itemView.findViewById(R.id.tv_name);
            mTvItemTimeView = itemView.findViewById(R.id.time);
        }

        /**
         * Prefixes the create time with a fixed label; a null time is concatenated as the text
         * "null".
         */
        public void build(final int position, final InsduryStandardBean insduryStandardBean) {
            mTvItemNameView.setText(insduryStandardBean.getName());
            mTvItemTimeView.setText("发布时间：" + insduryStandardBean.getCreateTime());
            // The listener is replaced on each bind, so a recycled row reports its current entry
            // and bind-time position.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set.
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, insduryStandardBean);
                    }
                }
            });

        }

    }
}
