/*
 * Backs a photo grid in which a single holder entry acts as the "choose a photo" tile. Both
 * constructors start the list with only that holder. add inserts at the front, so the holder stays
 * last. setPhotoList adopts the caller's list, moves the holder to the end, and drops it once the
 * list passes mMaxSize. delete removes one entry and re-appends the holder. getView binds the
 * holder to the choose callback with no delete icon, and binds each real photo to a full-size
 * viewer and a delete icon.
 */
package com.zalvivan.safetrain.ui.mutual.upload;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allenliu.versionchecklib.v2.view.XCRoundRectImageView;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoAdapter extends BaseAdapter {
    private List<UploadPhoto> mPhotoList;
    private List<String> mPhotoStringList;

    private boolean isShowTime = true;


    public interface ChooseClickListener {
        void onChoose();
    }

    private DeleteClickListener mDeleteClickListener;

    public interface DeleteClickListener {
        void onDelete(int position, String url, String name);
    }

    public void setDeleteClickListener(DeleteClickListener listener) {
        mDeleteClickListener = listener;
    }

    private Context mContext;
    /**
     * One shared instance. setPhotoList finds it by identity, so each list keeps at most one copy
     * of it.
     */
    private UploadPhoto mHolderPhoto;
    private ChooseClickListener mChooseClickListener;

    public void setChooseClickListener(ChooseClickListener listener) {
        mChooseClickListener = listener;
    }

    /**
     * 最大数量
     */
    private int mMaxSize;

    public UploadPhotoAdapter(Context context, int maxSize) {
        this.mContext = context;
        mMaxSize = maxSize;
        mPhotoList = new ArrayList<>();
        mHolderPhoto = new UploadPhoto();
        mHolderPhoto.setHolderImage(true);
        mPhotoList.add(mHolderPhoto);
    }

    public UploadPhotoAdapter(Context context, int maxSize, boolean tag) {
        this.mContext = context;
        mMaxSize = maxSize;
        mPhotoList = new ArrayList<>();
        //构造一个空图片，用来占位展示选择封面
        mHolderPhoto = new UploadPhoto();
        mHolderPhoto.setHolderImage(true);
        mPhotoList.add(mHolderPhoto);
        this.isShowTime = tag;
    }


    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Inserting at index 0 keeps the holder last. This method neither checks mMaxSize nor calls
     * notifyDataSetChanged.
     */
    public void add(UploadPhoto photo) {
        mPhotoList.add(0, photo);
    }


    public void setPhotoList(List<UploadPhoto> list) {
        // The caller's list is mutated in place. For example, with mMaxSize 3, two photos plus the
        // holder make size 3 and the holder stays. Three photos make size 4, so the holder is
        // removed and the add tile disappears.
        mPhotoList = list;
        mPhotoList.remove(mHolderPhoto);
        mPhotoList.add(mHolderPhoto);
        mPhotoStringList = new ArrayList<>();
        // Stops at size - 1 so that the holder at the end is skipped.
        for (int i = 0; i < mPhotoList.size() - 1; i++) {
            mPhotoStringList.add(mPhotoList.get(i).getUrl());
        }

        if (mPhotoList != null && mMaxSize > 0 && mPhotoList.size() > mMaxSize) {
            //超过最大限制，删除空占位图
            for (UploadPhoto uploadPhoto : mPhotoList) {
                if (uploadPhoto.isHolderImage()) {
                    mPhotoList.remove(uploadPhoto);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * position indexes the list including the holder. Re-appending the holder also brings back the
     * add tile that setPhotoList dropped at the limit. For example, with mMaxSize 3, deleting one
     * of three photos leaves two photos plus the holder.
     */
    public void delete(int position) {
        mPhotoList.remove(position);
        for (UploadPhoto uploadPhoto : mPhotoList) {
            if (uploadPhoto.isHolderImage()) {
                mPhotoList.remove(uploadPhoto);
                break;
            }
        }
        //添加一张空的图片，以展示图片选择
        mPhotoList.add(mHolderPhoto);
        notifyDataSetChanged();
    }

    public List<UploadPhoto> getPhotoList() {
        return mPhotoList;
    }

    /**
     * Returns 0 when DataUtils.isEmpty reports the list empty. Otherwise it counts every entry
     * except the holder.
     */
    public int getPhotoListSize() {
        int size = 0;
        if (DataUtils.isEmpty(mPhotoList)) {
            return size;
        }
        for (UploadPhoto photo : mPhotoList) {
            if (photo.isHolderImage()) {
                continue;
            }
            size++;
        }
        return size;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_photos, null);
            holder.photoIV = convertView.findViewById(R.id.iv_photo);
            holder.deleteIV = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UploadPhoto photo = mPhotoList.get(position);
        // The click handlers capture position and photo as they were at bind time.
        holder.photoIV.setOnClickListener(v -> {
            if (photo.isHolderImage() && mChooseClickListener != null) {
                mChooseClickListener.onChoose();
            } else {
                Bundle bundle = new Bundle();
                // The holder is always last, so this position also indexes the url list built
                // below.
                bundle.putInt("photo_index", position);
                // The preview list is built from the current photos, without the holder.
                ArrayList<String> urls = new ArrayList<>();
                for (UploadPhoto item : mPhotoList) {
                    if (!item.isHolderImage()) {
                        urls.add(item.getUrl());
                    }
                }
                bundle.putSerializable("photo_list", urls);
                bundle.putString("title", "图片");
                bundle.putString("desc2", "认证图片");
                // mContext must be an Activity for this cast.
                ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
            }

        });
        holder.deleteIV.setOnClickListener(v -> {
            // The row is removed before the callback runs. The listener receives the old position
            // and the removed photo's url and name, and it is not called for the holder.
            delete(position);
            if (!photo.isHolderImage() && mDeleteClickListener != null) {
                mDeleteClickListener.onDelete(position, photo.getUrl(), photo.getName());
            }
        });

        // The holder row falls back to the upload icon through placeholder and error, and its
        // delete icon is hidden.
        if (photo.isHolderImage()) {
            holder.deleteIV.setVisibility(View.GONE);
            Glide.with(mContext).load(photo.getUrl())
                    .placeholder(R.mipmap.ic_task_img_upload_photo)
                    .centerCrop()
                    .error(R.mipmap.ic_task_img_upload_photo)
                    .into(holder.photoIV);
        } else {
            holder.deleteIV.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(photo.getUrl())
                    .placeholder(R.mipmap.ic_xx_img_aq_upload_image_holder)
                    .centerCrop()
                    .into(holder.photoIV);
        }

        return convertView;
    }


    class ViewHolder {
        ImageView deleteIV;
        XCRoundRectImageView photoIV;
    }
}
