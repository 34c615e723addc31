/*
 * Shows video articles in one of three row layouts, picked from each article's type and layout
 * codes, with a title, a date, an optional source and, in the two picture layouts, a cover image
 * and a video length. setData appends to a list the adapter owns, and clear empties that list
 * without refreshing, so replacing the content means calling clear and then setData.
 * onCreateViewHolder stores the requested view type in a field that getViewHolder reads later, so
 * getViewHolder builds the same kind of holder as the most recently created item. Each holder's
 * build fills its views from one article and sends clicks to the registered listener with the
 * bound position and article.
 */
package com.zalvivan.safetrain.ui.laws.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class VrListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * setData copies items into this list with addAll, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<ArticleBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    /**
     * Starts at 0, so before any item holder is created getViewHolder builds the plain-text kind.
     */
    private int viewType;

    public VrListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Adds to the current items instead of replacing them; a null argument adds nothing but still
     * triggers a full refresh.
     */
    public void setData(List<ArticleBean> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Sends no notification, so the RecyclerView only sees the empty list after the next setData
     * or another notify call.
     */
    public void clear() {
        mDataList.clear();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * Only type "2" selects a special layout, compared case-insensitively: layout "1" gives 0
     * (plain text), "3" gives 1 (picture on the right) and "2" gives 2 (big picture below). Every
     * other combination falls back to 0; for example, type "1" with layout "3" gives 0. A null
     * type or layout code throws a NullPointerException.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (mDataList.get(position).getType().equalsIgnoreCase("2") && mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            return 0;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("2") && mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            return 1;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("2") && mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            return 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Uses the stored type and not anything about the given view, so the result depends on
        // which item holder was created last.
        switch (viewType) {
            case 0:
                return new RecyclerVideoPlainTextViewHolder(view, false);
            case 1:
                return new RecyclerVideoRigthPictrueViewHolder(view, false);
            case 2:
                return new RecyclerVideoNextBigPictrueViewHolder(view, false);
            default:
                return new RecyclerVideoPlainTextViewHolder(view, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int inViewType, boolean isItem) {
        // Stored before the switch so that later getViewHolder calls build the matching kind.
        viewType = inViewType;
        // These cases must stay numbered the same way as getAdapterItemViewType; an unknown type
        // inflates the plain-text layout.
        switch (inViewType) {
            case 0:
                return new RecyclerVideoPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text_video, parent, false), isItem);
            case 1:
                return new RecyclerVideoRigthPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rigth_picture_video, parent, false), isItem);
            case 2:
                return new RecyclerVideoNextBigPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_next_big_picture_video, parent, false), isItem);
            default:
                return new RecyclerVideoPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text_video, parent, false), isItem);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Chooses by the holder's class instead of the view type, so each row is filled by
        // whichever holder onCreateViewHolder built for it.
        if (holder instanceof RecyclerVideoPlainTextViewHolder) { //纯文本
            ((RecyclerVideoPlainTextViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerVideoRigthPictrueViewHolder) { //右边带图
            ((RecyclerVideoRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if(holder instanceof RecyclerVideoNextBigPictrueViewHolder) {
            ((RecyclerVideoNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));
        }

    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an article's id changes whenever items in front of it are added or
        // removed.
        return position;
    }

    /**
     * 纯文本显示item
     */
    private class RecyclerVideoPlainTextViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateSourceView;
        private RegularFontTextView mCreateTimeView;


        /**
         * Views are looked up only when isItem is true; otherwise these fields stay null and build
         * would throw, so build must only run on item holders.
         */
        RecyclerVideoPlainTextViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mItemView = itemView;
                mTitleView = (BoldFontTextView) itemView.findViewById(R.id.plain_title);
                mCreateTimeView = (RegularFontTextView) itemView.findViewById(R.id.plain_create_time);
                mCreateSourceView = (RegularFontTextView) itemView.findViewById(R.id.plain_source);
            }
        }

        public void build(int position, ArticleBean object) {
            mTitleView.setText(object.getTitle());
            // DateToString keeps the text before the first space of the creation time.
            mCreateTimeView.setText(DateToString(object.getCreateTime()));
            // Visibility is set in both branches because a recycled holder may still hide the
            // source row from an earlier article.
            if (DataUtils.isEmpty(object.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            }else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(object.getUnitName());
            }

            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            // A new listener on each bind captures this bind's position and article, so a click
            // reports the position the row had when it was bound.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, object);
                    }
                }
            });
        }
    }

    /**
     * 视频右边大图item
     */
    private class RecyclerVideoRigthPictrueViewHolder extends RecyclerView.ViewHolder {

        /**
         * The image view's background as it was inflated, saved so each bind can put it back after
         * an earlier load removed it.
         */
        private Drawable mBigBackground;

        private View mItemView;
        private BoldFontTextView mTitleView;
        private ImageView mBigView;
        private RegularFontTextView mCreateSourceView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mVideoTimeView;

        RecyclerVideoRigthPictrueViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mItemView = itemView;
                mTitleView = (BoldFontTextView) itemView.findViewById(R.id.right_title);
                mCreateTimeView = (RegularFontTextView) itemView.findViewById(R.id.right_create_time);
                mCreateSourceView = (RegularFontTextView) itemView.findViewById(R.id.right_source);
                mBigView = (ImageView) itemView.findViewById(R.id.right_image);
                mBigBackground = mBigView.getBackground();
                mVideoTimeView = (RegularFontTextView) itemView.findViewById(R.id.video_time);
            }
        }

        public void build(int position, ArticleBean object) {
            mTitleView.setText(object.getTitle());
            mCreateTimeView.setText(DateToString(object.getCreateTime()));
            if (DataUtils.isEmpty(object.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            }else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(object.getUnitName());
            }
            mVideoTimeView.setText(DataUtils.getTime(object.getVideoLength()));
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));

            // Restores the saved background first, because the previous article bound to this
            // recycled holder may have cleared it.
            mBigView.setBackground(mBigBackground);
            // Scales the image to fit inside the view, then rounds its corners with radius
            // argument 2.
            RequestOptions options = new RequestOptions().centerInside();
            Glide.with(mContext)
                    .load(object.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(options)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The decoded image's width-to-height ratio decides whether the
                            // background stays behind it.
                            Bitmap bitmap = drawableToBitamp(resource);
                            double width = Double.parseDouble(String.valueOf(bitmap.getWidth()));
                            double height = Double.parseDouble(String.valueOf(bitmap.getHeight()));
                            double v = width / height;
                            // The background is dropped when the width-to-height ratio is at most
                            // 14.5/9 (about 1.61). A 4:3 cover gives 1.33 × 9 = 12, so the
                            // background is removed; a 16:9 cover gives 16, so it stays.
                            if (v * 9 <= 14.5) {
                                mBigView.setBackground(null);
                            }
                            // Returning false lets Glide set the image on mBigView as usual.
                            return false;
                        }
                    })
                    .into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, object);
                    }
                }
            });
        }
    }

    /**
     * 视频底部大的图片带文字
     */
    private class RecyclerVideoNextBigPictrueViewHolder extends RecyclerView.ViewHolder {

        private Drawable mBigBackground;

        private View mItemView;
        private BoldFontTextView mTitleView;
        private ImageView mBigView;
        private RegularFontTextView mCreateSourceView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mVideoTimeView;

        RecyclerVideoNextBigPictrueViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mItemView = itemView;
                mTitleView = (BoldFontTextView) itemView.findViewById(R.id.next_big_title);
                mCreateTimeView = (RegularFontTextView) itemView.findViewById(R.id.next_big_create_time);
                mCreateSourceView = (RegularFontTextView) itemView.findViewById(R.id.next_big_source);
                mBigView = (ImageView) itemView.findViewById(R.id.next_big_image);
                mBigBackground = mBigView.getBackground();
                mVideoTimeView = (RegularFontTextView) itemView.findViewById(R.id.video_time);
            }
        }

        public void build(int position, ArticleBean object) {
            mTitleView.setText(object.getTitle());
            mCreateTimeView.setText(DateToString(object.getCreateTime()));
            if (DataUtils.isEmpty(object.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            }else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(object.getUnitName());
            }
            mVideoTimeView.setText(DataUtils.getTime(object.getVideoLength()));
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            // As in the right-picture holder, the saved background is restored on every bind so
            // that an earlier load does not leave it cleared.
            mBigView.setBackground(mBigBackground);
            RequestOptions options = new RequestOptions().centerInside();
            Glide.with(mContext)
                    .load(object.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(options)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = drawableToBitamp(resource);
                            double width = Double.parseDouble(String.valueOf(bitmap.getWidth()));
                            double height = Double.parseDouble(String.valueOf(bitmap.getHeight()));
                            double v = width / height;
                            // This test is reversed from the right-picture holder: the background
                            // is dropped only when the ratio is above 15.9/9 (about 1.77). A 16:9
                            // cover gives 16 > 15.9, so the background is removed; a 4:3 cover
                            // gives 12, so it stays.
                            if (v * 9 > 15.9) {
                                mBigView.setBackground(null);
                            }
                            return false;
                        }
                    })
                    .into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, object);
                    }
                }
            });
        }
    }

    /**
     * Drawable转换成Bitmap
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // A bitmap-backed drawable gives its own bitmap; any other, such as an animated GIF, is
        // drawn into a new bitmap of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // each side is raised to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public String DateToString(String time){
        // Returns the text before the first space, or the whole string if there is no space; for
        // example, "A B" gives "A". A null time throws a NullPointerException.
        String[] split = time.split("\\ ");
        return split[0];
    }

    /**
     * Fired when any row is tapped, with the row's bound position and its article.
     */
    public interface OnItemClickListen {
        void toDetail(int position, ArticleBean object);
    }
}
