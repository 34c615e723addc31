/*
 * Renders a work history as a timeline whose rows show a unit, a position, a time range and an
 * optional description, built on the refresh library's BaseRecyclerAdapter. The base class sizes
 * the list through getAdapterItemCount and binds each row through onBindViewHolder, which passes
 * the bean to the holder's build. build reads the adapter's mDataList to tell whether a row is
 * first or last and hides the connector lines there, and it cuts the start and end times to their
 * first space-separated token through SplitTime. Data is appended with setData and emptied with
 * clear, and taps go to OnItemClickListen.toDetail.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OneManOneCardWorkBean;
import com.dev.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardWorkListAdapter extends BaseRecyclerAdapter<OneManOneCardWorkListAdapter.RecyclerViewHolder> {
    private Context mContext;
    /**
     * Shared with the inner holder, whose build uses its size to find the last row.
     */
    private List<OneManOneCardWorkBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public OneManOneCardWorkListAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        // Delegates to the base adapter's clear helper with the backing list.
        clear(this.mDataList);
    }

    public void setData(List<OneManOneCardWorkBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_work, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // isItem is ignored; the bean is always taken from mDataList at the given position.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }


    /**
     * Returns the text before the first space, e.g. "x y z" gives "x"; a value without a space
     * comes back whole, and a value starting with a space gives an empty string.
     */
    private String SplitTime(String time) {
        String s = time;
        String[] arr = s.split(" ");
        return arr[0];
    }

    /**
     * Public because it is the type parameter of the public adapter class; as an inner class it
     * reads mDataList and SplitTime from the adapter.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RegularFontTextView mTimeView;
        private RegularFontTextView mContentView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mPositionNameView;
        private View mItemView;
        private View mTopLineView;
        private View mBottomLineView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTopLineView = itemView.findViewById(R.id.top_line);
            mBottomLineView = itemView.findViewById(R.id.bottom_line);
            mTimeView = (RegularFontTextView) itemView.findViewById(R.id.time);
            mContentView = (RegularFontTextView) itemView.findViewById(R.id.content);
            mTitleView = (BoldFontTextView) itemView.findViewById(R.id.title);
            mPositionNameView = (RegularFontTextView) itemView.findViewById(R.id.position_name);
        }

        public void build(int position, OneManOneCardWorkBean oneManOneCardWorkBean) {
            // Visibility is set in both branches because recycled rows keep earlier state; the
            // first row hides its top connector with INVISIBLE, keeping the space.
            if (position == 0) {
                mTopLineView.setVisibility(View.INVISIBLE);
            } else {
                mTopLineView.setVisibility(View.VISIBLE);
            }
            // The last row removes its bottom connector with GONE; a one-item list hides both
            // lines on position 0.
            if (position == mDataList.size() - 1) {
                mBottomLineView.setVisibility(View.GONE);
            } else {
                mBottomLineView.setVisibility(View.VISIBLE);
            }
            mTitleView.setText(oneManOneCardWorkBean.getOriginalUnit());
            mPositionNameView.setText(oneManOneCardWorkBean.getPosition());
            // Shown as start - end, each side cut by SplitTime, so "a b" and "c d" display as "a -
            // c".
            mTimeView.setText(SplitTime(oneManOneCardWorkBean.getStartTime()) + " - " + SplitTime(oneManOneCardWorkBean.getEndTime()));
            // The description collapses with GONE when StringUtil.stringNotNull rejects it and is
            // made VISIBLE again otherwise, since a recycled row may have been hidden before.
            if (StringUtil.stringNotNull(oneManOneCardWorkBean.getDescription())) {
                mContentView.setVisibility(View.VISIBLE);
                mContentView.setText(oneManOneCardWorkBean.getDescription());
            } else {
                mContentView.setVisibility(View.GONE);
            }
            // Replaced on each bind so that a tap reports the current position and bean.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, oneManOneCardWorkBean);
                    }
                }
            });

        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, OneManOneCardWorkBean oneManOneCardWorkBean);
    }
}
