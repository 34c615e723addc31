/*
 * Binds HotThingBean items to a plain RecyclerView, and each row shows a name, a sales count, a
 * score and an image. setData replaces the whole list and redraws it. A row click goes to the
 * caller's OnItemClickListen with the row's position and bean.
 */
package com.zalvivan.safetrain.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mall.bean.HotThingBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class HotThingAdapter extends RecyclerView.Adapter<HotThingAdapter.ViewHolder> {

    /**
     * Created in the constructor and only refilled in place afterwards.
     */
    private List<HotThingBean> moduleBeanList;
    private Context mContext;

    public HotThingAdapter(Context context) {
        this.mContext = context;
        moduleBeanList = new ArrayList<>();
    }

    /**
     * Clears the old items and then adds the new ones, so the adapter holds only the latest list.
     * A null argument throws NullPointerException from addAll.
     */
    public void setData(List<HotThingBean> modelList) {
        if (!DataUtils.isEmpty(moduleBeanList)) {
            moduleBeanList.clear();
        }
        moduleBeanList.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * While this is null, row clicks do nothing.
     */
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, HotThingBean model);
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public HotThingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_thing, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HotThingAdapter.ViewHolder holder, final int position) {
        // position indexes directly into moduleBeanList, matching getItemCount.
        holder.build(position, moduleBeanList.get(position));

    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mNameTv;
        private TextView mHotCountTv;
        private TextView mHotScoreTv;
        private ImageView mHotImage;

        public ViewHolder(View view) {
            super(view);

            mItemView = view;
            mNameTv = view.findViewById(R.id.hot_name);
            mHotCountTv = view.findViewById(R.id.hot_count);
            mHotScoreTv = view.findViewById(R.id.hot_score);
            mHotImage = view.findViewById(R.id.hot_image);
        }

        public void build(final int position, final HotThingBean model) {
            // A missing or empty name clears the field so a recycled row does not keep old text.
            if(!DataUtils.isEmpty(model.getName())){
                mNameTv.setText(model.getName());
            } else {
                mNameTv.setText("");
            }

            // The sales count is followed by a fixed label, and concatenation turns it into text.
            mHotCountTv.setText(model.getSalesCount()+"人已兑");

            // Concatenating with an empty string turns the score into text before setText.
            mHotScoreTv.setText(model.getScore() + "");

            // A URL loads through Glide with a placeholder shown until the image arrives, then
            // center-cropped.
            if (!DataUtils.isEmpty(model.getMainUrl())) {
                Glide.with(mContext)
                        .load(model.getMainUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .centerCrop()
                        .into(mHotImage);
           } else {
                // With no URL, any leftover load on the recycled view is cancelled, and the same
                // drawable used as the loading placeholder is set directly.
                Glide.with(mContext).clear(mHotImage);
                mHotImage.setImageResource(R.drawable.ic_launcher_background);
           }

            // Replaced on every bind so a tap reports this row's current position and bean.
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
