/*
 * Grid adapter that loads image URLs into cells with Glide, shows a caption per position and opens
 * a full-screen viewer at the tapped index. Each addPicUrlList call replaces the URL list, while
 * the name list only grows. Captions therefore match pictures only when names are added once, in
 * the same order.
 */
package com.zalvivan.safetrain.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class BasePhotoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    private int mListSize;
    private String mTitle;
    private int mNumColumns;
    private String mDesc1;
    private String mDesc2;
    private List<String> mNameList;

    public BasePhotoListAdapter(Context context, String title) {
        mContext = context;
        mTitle = title;
        mList = new ArrayList<>();
        mNameList = new ArrayList<>();
        mListSize = 0;
    }

    public void addPicUrlList(List<String> picList) {
        if (picList == null) {
            return;
        }
        // Clearing first makes this a replace; a null argument leaves the current list as it is.
        mList.clear();
        this.mList.addAll(picList);
        mListSize = mList.size();
    }

    public void addPicNameList(List<String> picList) {
        if (picList == null) {
            return;
        }
        // Appends, so a second call adds the names again after the first set.
        this.mNameList.addAll(picList);
    }

    public List<String> getList() {
        return this.mList;
    }

    public void setNumColumns(int mNumColumns) {
        this.mNumColumns = mNumColumns;
    }

    public void setDesc1(String desc1) {
        mDesc1 = desc1;
    }

    public void setDesc2(String desc2) {
        mDesc2 = desc2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled rows reuse the holder stored as the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_list, null);
            holder.picImageView = convertView.findViewById(R.id.iv_hidden_trouble_pic);
            holder.picImageViewName = convertView.findViewById(R.id.iv_hidden_trouble_pic_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every bind, so a recycled row opens the viewer at its current
        // position. The cast to ArrayList holds because mList is created as one and never
        // reassigned. mContext must be an Activity.
        holder.picImageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("photo_index", position);
            bundle.putSerializable("photo_list", (ArrayList<String>) mList);
            bundle.putString("title", "图片");
            bundle.putString("desc2", "认证图片");
            ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
        });

        Glide.with(mContext)
                .load(mList.get(position))
                .error(R.mipmap.ic_img_load_photo_error)
                .placeholder(R.drawable.shape_default_pic_bg)
                .centerCrop()
                .into(holder.picImageView);

        // Captions are looked up by the picture's position, so the name list must be at least as
        // long as the URL list.
        if (mNameList.size() > 0 && mNameList != null) {
            holder.picImageViewName.setText(mNameList.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView picImageView;
        TextView picImageViewName;
    }
}
