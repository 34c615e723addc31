/*
 * Shows the photos attached to an answer as a grid of rounded thumbnails and opens a full-screen
 * viewer when one is tapped. setData replaces the photo list. Each bind loads one thumbnail with
 * Glide and sets a click listener. That listener sends the tapped index and the URLs of all photos
 * to ShowBigPhotoActivity, so the viewer can page through them.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.versionchecklib.v2.view.XCRoundRectImageView;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问答---回答图片列表适配器
 */
public class AnswerDetailsPhotoAdapter extends RecyclerView.Adapter<AnswerDetailsPhotoAdapter.ViewHolder> {
    private Context mContext;
    private List<UploadPhoto> mList;

    public AnswerDetailsPhotoAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the contents of mList, which always exists; list must not be null, since addAll
     * throws on null.
     */
    public void setData(List<UploadPhoto> list) {
        if (!DataUtils.isEmpty(mList)) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_photos, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.build(i, mList.get(i));
    }

    @Override
    public int getItemCount() {
        // The null check never fires, because the constructor always creates mList.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private XCRoundRectImageView mImage;

        public ViewHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.iv_photo);
        }

        public void build(int position, UploadPhoto photo) {
            // mContext must be an Activity, or the cast throws ClassCastException on the first
            // tap.
            mImage.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("photo_index", position);
                // getUrlList returns an ArrayList, so the cast to the Serializable type holds;
                // tapping the third photo sends photo_index 2 along with every URL.
                bundle.putSerializable("photo_list", (ArrayList<String>) getUrlList());
                bundle.putString("title", "图片");
                bundle.putString("desc2", "回答图片");
                ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
            });

            Glide.with(mContext).load(photo.getUrl())
                    .placeholder(R.mipmap.ic_xx_img_aq_upload_image_holder).centerCrop()
                    .into(mImage);
        }
    }

    /**
     * Builds the URL list at tap time from the current mList, in list order, so indexes match the
     * thumbnail positions.
     */
    private List<String> getUrlList() {
        List<String> list = new ArrayList<>();
        for (UploadPhoto photo : mList) {
            list.add(photo.getUrl());
        }
        return list;
    }
}
