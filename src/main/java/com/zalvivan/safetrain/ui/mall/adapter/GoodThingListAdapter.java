/*
 * Paged form of the good-thing rows for the andview refreshable RecyclerView. It uses the same
 * item_good_thing layout and the same truncation rules, but setData appends each page instead of
 * replacing the list. update removes one row, clear empties the list through the base adapter, and
 * getDataSize reports how many items are loaded. Row taps go to the registered OnItemClickListen
 * with the row's position and bean.
 */
package com.zalvivan.safetrain.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodThingListAdapter extends BaseRecyclerAdapter<GoodThingListAdapter.RecyclerViewHolder> {

    private Context mContext;

    public GoodThingListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Backing list behind the count, the binding and every mutator.
     */
    private List<GoodThingBean> mDataList = new ArrayList<>();

    /**
     * Adds to what is already loaded, so clear must be called before reloading from the first
     * page. A null list throws NullPointerException from addAll.
     */
    public void setData(List<GoodThingBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Hands the backing list to the base adapter's clear helper.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. Redrawing every row
     * refreshes the positions that the click listeners capture.
     */
    public void update(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {

        void toDetail(int position, GoodThingBean model);
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public GoodThingListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_thing, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodThingListAdapter.RecyclerViewHolder holder, final int position, boolean isItem) {
        // position indexes directly into mDataList and must stay below getAdapterItemCount.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mNameTv;
        private TextView mGoodTypeTv;
        private TextView mGoodScoreTv;
        private ImageView mGoodImage;

        RecyclerViewHolder(View view) {
            super(view);

            mItemView = view;
            mNameTv = view.findViewById(R.id.good_name);
            mGoodTypeTv = view.findViewById(R.id.good_type);
            mGoodScoreTv = view.findViewById(R.id.good_score);
            mGoodImage = view.findViewById(R.id.good_image);
        }
        
        public void build(final int position, final GoodThingBean model) {
            // Names over five characters show their first five followed by "..". A nine-character
            // name therefore becomes five characters plus "..".
            if(!DataUtils.isEmpty(model.getName())){
                if(model.getName().length() > 5){
                    mNameTv.setText(model.getName().substring(0, 5) + "..");
                }else{
                    mNameTv.setText(model.getName());
                }
            } else {
                mNameTv.setText("");
            }

            // The profile is limited to six characters in the same way. An empty profile clears
            // the field so a recycled row does not show stale text.
            if(!DataUtils.isEmpty(model.getProfile())){
                if(model.getProfile().length() > 6){
                    mGoodTypeTv.setText(model.getProfile().substring(0, 6) + "..");
                }else{
                    mGoodTypeTv.setText(model.getProfile());
                }
            } else {
                mGoodTypeTv.setText("");
            }

            mGoodScoreTv.setText(model.getScore()+"积分");

            // This placeholder drawable differs from the one in GoodThingAdapter; there is no
            // separate error drawable.
            if (!DataUtils.isEmpty(model.getMainUrl())) {
                Glide.with(mContext)
                        .load(model.getMainUrl())
                        .placeholder(R.mipmap.ic_img_load_photo_error)
                        .centerCrop().into(mGoodImage);
            } else {
                // Clearing cancels any pending load left on this recycled view by an earlier item.
                Glide.with(mContext).clear(mGoodImage);
            }

            // The listener is rebuilt on each bind so it holds the current position and bean.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, model);
                    }
                }
            });
        }
    }
}
