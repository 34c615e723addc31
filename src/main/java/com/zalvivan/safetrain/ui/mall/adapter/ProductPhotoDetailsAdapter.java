/*
 * Shows a list of image URLs as a RecyclerView of detail pictures, loading each through Glide into
 * its row and opening a full-screen photo viewer when a row is tapped. setData replaces the whole
 * list and refreshes the view. onBindViewHolder hands each row its position and URL, and the row's
 * click handler passes that position together with the full list to ShowBigPhotoActivity.
 */
package com.zalvivan.safetrain.ui.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductPhotoDetailsAdapter extends RecyclerView.Adapter<ProductPhotoDetailsAdapter.ViewHolder>  {
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;
    /**
     * Created in the constructor as an ArrayList and only refilled afterwards, which is what lets
     * the click handler pass it as Serializable.
     */
    private List<String> mPhotoList;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public ProductPhotoDetailsAdapter(Context context) {
        this.mContext = context;
        mPhotoList = new ArrayList<>();
    }

    /**
     * Replaces rather than appends: old entries are cleared first, then every URL of swiperList is
     * added; a null swiperList makes addAll throw.
     */
    public void setData(List<String> swiperList) {
        if(!DataUtils.isEmpty(mPhotoList)) {
            mPhotoList.clear();
        }

        mPhotoList.addAll(swiperList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ProductPhotoDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_img_detail, parent, false);
        return new ProductPhotoDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductPhotoDetailsAdapter.ViewHolder holder, int position) {
        holder.build(position, mPhotoList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPhotoList == null? 0 : mPhotoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mDetailImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mDetailImage = itemView.findViewById(R.id.detail_img);
        }

        public void build(final int position, String url) {
            // A null or empty url skips the Glide load and shows the placeholder instead.
            if(!DataUtils.isEmpty(url)) {
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(mDetailImage);
            } else {
                Glide.with(mContext).clear(mDetailImage);
                mDetailImage.setImageResource(R.drawable.ic_launcher_background);
            }
            // The listener is set again on every bind, so the captured position always belongs to
            // the item this row currently shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("photo_index", position);
                    bundle.putSerializable("photo_list", (Serializable) mPhotoList);
                    // mContext is cast to Activity here, so the adapter must be built with an
                    // Activity context or this tap throws a ClassCastException.
                    ActivityUtils.jumpActivity((Activity) mContext,
                            ShowBigPhotoActivity.class, bundle, false);
                }
            });



        }
    }

    public interface OnItemClickListen{
        void toDetail(int goodsId, GoodThingBean moduleBean);
    }
}
