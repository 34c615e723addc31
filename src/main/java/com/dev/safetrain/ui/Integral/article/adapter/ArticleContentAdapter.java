/*
 * Feeds a RecyclerView a list of articles in four layouts, chosen per item by its layoutType:
 * plain text, a large picture below the title, a picture to the right, or three pictures below.
 * getItemViewType maps layoutType to a view type, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder dispatches to that holder's build method. Each holder fills in the title
 * and creation time, greys the title for read articles, loads cover images with Glide, and
 * forwards taps to the listener set through setOnItemClickListen. Items accumulate through setData
 * until clear is called.
 */
package com.dev.safetrain.ui.Integral.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.ImageLoader.GlideRoundTransform;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for all holders; adapter positions index into it directly.
     */
    private List<ArticleBean> mDataList = new ArrayList<>();
    /**
     * Context used for colours and Glide requests in every holder.
     */
    private Context mContext;

    public ArticleContentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, and a null list still triggers a full refresh; call clear
     * first to start over.
     */
    public void setData(List<ArticleBean> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView, so the screen only changes on the next
     * setData or another notify call.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Holder for layoutType "1" and for any unrecognised type.
     */
    private class RecyclerPlainTextViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;

        RecyclerPlainTextViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.plain_title);
            mCreateTimeView = itemView.findViewById(R.id.plain_create_time);
        }

        /**
         * Both colour branches are set because a recycled holder may still carry the previous
         * item's colour; isRead 1 gives 999999 and any other value gives 333333.
         */
        public void build(final int position, final ArticleBean data) {
            mTitleView.setText(data.getTitle());
            mCreateTimeView.setText(data.getCreateTime());
            if (data.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // The position and data captured at bind time are what toDetail receives on a tap.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
        }
    }

    /**
     * Holder for layoutType "2": title, time and one large cover image.
     */
    private class RecyclerNextBigPictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mBigView;

        RecyclerNextBigPictrueViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.next_big_title);
            mCreateTimeView = itemView.findViewById(R.id.next_big_create_time);
            mBigView = itemView.findViewById(R.id.next_big_image);
        }

        public void build(final int position, final ArticleBean data) {
            mTitleView.setText(data.getTitle());
            mCreateTimeView.setText(data.getCreateTime());
            if (data.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // Loads the cover URL center-cropped with corners rounded by GlideRoundTransform at 4.
            // The launcher background shows while it loads and an error drawable shows on failure.
            // A new into() on the same ImageView replaces any earlier request for that view.
            Glide.with(mContext).load(data.getCoverPhoto()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)).into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
        }
    }

    /**
     * Holder for layoutType "3", with its cover shown in right_image.
     */
    private class RecyclerRigthPictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mBigView;


        RecyclerRigthPictrueViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.right_title);
            mCreateTimeView = itemView.findViewById(R.id.right_create_time);
            mBigView = itemView.findViewById(R.id.right_image);
        }

        public void build(final int position, final ArticleBean data) {
            mTitleView.setText(data.getTitle());
            mCreateTimeView.setText(data.getCreateTime());
            if (data.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // Uses the same Glide chain as the large-picture holder, so the cover appears
            // center-cropped and rounded.
            Glide.with(mContext).load(data.getCoverPhoto()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)).into(mBigView);
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
        }
    }

    /**
     * Holder for layoutType "4": coverPhoto carries up to three comma-separated URLs, one per
     * image view.
     */
    private class RecyclerNextThreePictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mOneImageView;
        private ImageView mTwoImageView;
        private ImageView mThreeImageView;

        RecyclerNextThreePictrueViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.three_title);
            mCreateTimeView = itemView.findViewById(R.id.three_create_time);
            mCreateTimeView = itemView.findViewById(R.id.three_create_time);
            mOneImageView = itemView.findViewById(R.id.three_one_image);
            mTwoImageView = itemView.findViewById(R.id.three_two_image);
            mThreeImageView = itemView.findViewById(R.id.three_three_image);
        }

        public void build(final int position, final ArticleBean data) {
            mTitleView.setText(data.getTitle());
            mCreateTimeView.setText(data.getCreateTime());
            if (data.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // Clearing all three views first stops a recycled holder from showing the previous
            // item's pictures when this item has fewer URLs.
            Glide.with(mContext).clear(mOneImageView);
            Glide.with(mContext).clear(mTwoImageView);
            Glide.with(mContext).clear(mThreeImageView);
            if (StringUtil.stringNotNull(data.getCoverPhoto())) {
                // Example: "a.jpg,b.jpg" yields a two-element array, so the first two views load
                // and the third stays cleared.
                String[] arr = data.getCoverPhoto().split("\\,");
                if (StringUtil.stringNotNull(arr[0])) {
                    Glide.with(mContext).load(arr[0]).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)).into(mOneImageView);
                }
                // split() drops trailing empty entries, so fewer than three may be present
                if (arr.length > 1 && StringUtil.stringNotNull(arr[1])) {
                    Glide.with(mContext).load(arr[1]).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)).into(mTwoImageView);

                }
                if (arr.length > 2 && StringUtil.stringNotNull(arr[2])) {
                    Glide.with(mContext).load(arr[2]).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)).into(mThreeImageView);
                }
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
        }
    }


    /**
     * layoutType is compared case-insensitively with "1" through "4" and returned as the matching
     * number. Any other value falls to the default type, 0 from RecyclerView.Adapter, which
     * onCreateViewHolder treats as plain text.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            return 1;
        } else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            return 2;
        } else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            return 3;
        } else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("4")) {
            return 4;
        } else
            return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView adds the item view itself.
        switch (viewType) {
            case 1:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text, parent, false));
            case 2:
                return new RecyclerNextBigPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_next_big_picture, parent, false));
            case 3:
                return new RecyclerRigthPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rigth_picture, parent, false));
            case 4:
                return new RecyclerNextThreePictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_next_three_picture, parent, false));
            default:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; each holder class is
        // distinct, so exactly one branch matches.
        if (holder instanceof RecyclerPlainTextViewHolder)
            ((RecyclerPlainTextViewHolder) holder).build(position, mDataList.get(position));
        else if (holder instanceof RecyclerNextBigPictrueViewHolder)
            ((RecyclerNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));
        else if (holder instanceof RecyclerRigthPictrueViewHolder)
            ((RecyclerRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        else if (holder instanceof RecyclerNextThreePictrueViewHolder)
            ((RecyclerNextThreePictrueViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Callback fired on an item tap with the bound position and article.
     */
    public interface OnItemClickListen {
        void toDetail(int position, ArticleBean data);
    }

    private OnItemClickListen mOnItemClickListen;

    /**
     * Null is allowed; taps are then ignored by the null checks in each holder.
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }
}
