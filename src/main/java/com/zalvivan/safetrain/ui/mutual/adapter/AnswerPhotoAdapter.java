/*
 * Shows the photos of a question as thumbnails and can put a "+N" badge on the last one for photos
 * that are not shown. setData takes the photos and the hidden count together. build loads each
 * thumbnail and turns the badge on only for the last position. Taps report only the position to
 * the click callback.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.versionchecklib.v2.view.XCRoundRectImageView;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.model.QuestionDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问答---安全角师图片列表适配器
 */
public class AnswerPhotoAdapter extends RecyclerView.Adapter<AnswerPhotoAdapter.ViewHolder> {
    private Context mContext;
    private List<QuestionDetailsBean.QfListBean> mList;
    private List<String> mPhotoList;

    /**
     * Count of extra photos shown in the badge; 0 or less hides the badge on every row.
     */
    private int mNumberCount = 0;
    private OnItemClickListen mOnItemClickListen;

    public AnswerPhotoAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        mPhotoList = new ArrayList<>();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    /**
     * Replaces the shown photos and sets the badge count in the same call, so the two stay in sync
     * after one rebind.
     */
    public void setData(List<QuestionDetailsBean.QfListBean> list, int numberCount) {
        if (!DataUtils.isEmpty(mList)) {
            mList.clear();
        }
        // list must not be null, because addAll throws on null.
        mList.addAll(list);

        for (QuestionDetailsBean.QfListBean item : list) {
            mPhotoList.add(item.getUrl());
        }

        this.mNumberCount = numberCount;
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
        return mList == null ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private XCRoundRectImageView mImage;
        private RelativeLayout mImageBg;
        private View mItemView;
        private TextView mImgCountTv;

        public ViewHolder(View view) {
            super(view);
            mItemView = view;
            mImage = view.findViewById(R.id.iv_photo);
            mImageBg = view.findViewById(R.id.img_count_view);
            mImgCountTv = view.findViewById(R.id.img_count_tv);
        }

        public void build(int position, QuestionDetailsBean.QfListBean item) {
            Glide.with(mContext).load(item.getUrl())
                    .placeholder(R.mipmap.ic_xx_img_aq_upload_image_holder).centerCrop()
                    .into(mImage);
            // Only the last row gets the badge: with 3 photos and numberCount 5, position 2 shows
            // "+5" and positions 0 and 1 hide it; every branch sets visibility, so recycled rows
            // are reset.
            if (mNumberCount > 0) {
                if (position == mList.size() - 1) {
                    mImageBg.setVisibility(View.VISIBLE);
                    mImgCountTv.setText("+" + mNumberCount);
                } else {
                    mImageBg.setVisibility(View.GONE);
                }
            } else {
                mImageBg.setVisibility(View.GONE);
            }
            // The whole row is clickable and reports only the bound position, so the caller keeps
            // its own list to find the photo.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position);
                    }
                }
            });
        }
    }

    /**
     * Gets the index of the tapped thumbnail.
     */
    public interface OnItemClickListen {
        void toDetail(int pos);
    }
}
