/*
 * Shows a list of string keys as cards, where each known key picks a label, text colour, icon and
 * card background. Keys arrive through setData, and onBindViewHolder hands each key and its
 * position to the holder's build. Taps on a card call the listener with that position and key.
 * Keys other than the two handled in build get no label or icon set there.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Collects every list passed to setData and is never cleared here, so two calls show both
     * lists one after the other.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnItemClickListen mOnItemClickListen;

    public RecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends instead of replacing: with 2 keys already held and a list of 1 passed, getItemCount
     * becomes 3, and notifyDataSetChanged rebinds every row.
     */
    public void setData(List<String> mDataList) {
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        return new RecordAdapter.RecyclerViewHolder(v);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns
     * RecordAdapter.RecyclerViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecordAdapter.RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Non-static, so build can read the adapter's mContext and mOnItemClickListen directly.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTvItemNameView;
        private ImageView mIconView;
        private LinearLayout mLayoutView;


        /**
         * Views are looked up once per holder, so build reuses them on each rebind.
         */
        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mTvItemNameView = (BoldFontTextView) view.findViewById(R.id.tv_name);
            mIconView = (ImageView) view.findViewById(R.id.icon);
            mLayoutView = (LinearLayout) view.findViewById(R.id.layout);

        }

        public void build(final int position, final String name) {
            // A String switch compares with equals, and a null key throws NullPointerException
            // here.
            switch (name) {
                // Chinese label, orange-tone colour resource and card background for this key.
                case "one_man_and_card":
                    mTvItemNameView.setText("一人一卡");
                    mTvItemNameView.setTextColor(mContext.getResources().getColor(R.color.color_d56f33));
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.one_man_and_card));
                    mLayoutView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_card_click));
                    break;
                case "one_phase_shift":
                    mTvItemNameView.setText("一期一档");
                    mTvItemNameView.setTextColor(mContext.getResources().getColor(R.color.color_0c599c));
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.one_phase_shift));
                    mLayoutView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_record_click));
                    break;

            }
            // A new listener is set on each bind so it captures this bind's position and key; the
            // null check runs at click time, so a listener set after binding still gets clicks.
            mItemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListen != null) {
                                mOnItemClickListen.toDetail(position, name);
                            }
                        }
                    }
            );

        }
    }

    /**
     * Receives the tapped row's position and its raw key, not the displayed label.
     */
    public interface OnItemClickListen {
        void toDetail(int positon, String name);
    }
}
