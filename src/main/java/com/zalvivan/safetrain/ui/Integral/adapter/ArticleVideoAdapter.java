/*
 * Feeds a RecyclerView with ArticleBean rows, picking one of eight view type codes per row from
 * its type and layout type strings, and binds title, source, date, read state, cover images and
 * video length into the matching layout. getAdapterItemViewType maps each row to a code from 0 to
 * 7. onCreateViewHolder inflates the layout for that code and records the code in the shared
 * viewType field, and onBindViewHolder dispatches on the holder class to that holder's build
 * method. Every build method tints read titles, hides the source line when the unit name is empty,
 * and forwards clicks to the registered OnItemClickListen with the bound position and item. Covers
 * load through Glide, whose ready callbacks measure the loaded image and may remove the layout's
 * XML background from the image view.
 */
package com.zalvivan.safetrain.ui.Integral.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
import com.zalvivan.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The getAdapter* hooks and the three-argument create and bind methods override
 * BaseRecyclerAdapter. The count and the view type both read mDataList, so every change to the
 * list must be followed by a notify call.
 */
public class ArticleVideoAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows owned by the adapter. Both setData overloads copy the passed elements in with
     * addAll, so later changes to the caller's list do not reach the adapter.
     */
    private List<ArticleBean> mDataList = new ArrayList<>();
    /**
     * Holds the view type passed to the most recent onCreateViewHolder call. getViewHolder reads
     * it to choose a holder class, so its value depends on which create call ran last.
     */
    private int viewType;
    /**
     * Kept from the constructor and used by all seven build methods, for color resources and as
     * the context given to Glide.with.
     */
    private Context mContext;

    public ArticleVideoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends the rows to the end of mDataList. A null list adds nothing, but the view is still
     * refreshed. Example: 10 rows plus a 5-row page gives positions 0 to 14, with the new rows at
     * 10 to 14.
     */
    public void setData(List<ArticleBean> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * With isClear true, first passes mDataList to the inherited clear(List) helper, then appends
     * the new rows. With false it appends like the one-argument overload. Unlike that overload,
     * list must not be null here, because ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List<ArticleBean> list, boolean isClear) {
        if (isClear) {
            clear(mDataList);
        }
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 功能描述：已读信息变更
     *
     * @param position 监听position
     */
    public void updateState(int position) {
        // Marks the row as read in place. The position must lie between 0 and
        // getAdapterItemCount() minus 1, otherwise get throws IndexOutOfBoundsException.
        mDataList.get(position).setIsRead(1);
        // Rebinds only this row, so its build method runs again and picks the read title color
        // when getIsRead returns 1.
        notifyItemChanged(position);
    }

    /**
     * Empties the rows without sending any change notification; a later setData call is what
     * refreshes the view with the new contents.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * May be null. Each click handler checks it at click time, so taps before a listener is
     * registered are ignored.
     */
    private OnItemClickListen mOnItemClickListen;


    /**
     * Callback for row taps. It receives the position captured when the row was bound and the
     * ArticleBean bound with it.
     */
    public interface OnItemClickListen {
        void toDetail(int position, ArticleBean item);
    }

    /**
     * Replaces any earlier listener. Rows already on screen pick up the new one without a rebind,
     * because their handlers read this field only when clicked.
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Maps the pair (type, layoutType) to a code. Type "1" with layouts "1" to "4" gives 1 to
        // 4, and type "2" with layouts "1" to "3" gives 5 to 7. Example: type "2" with layout "2"
        // gives 6, inflated from item_next_big_picture_video; type "2" with layout "4" matches no
        // branch and falls to 0.
        if (mDataList.get(position).getType().equalsIgnoreCase("1")&&mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            return 1;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("1")&&mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            return 2;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("1")&&mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            return 3;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("1")&&mDataList.get(position).getLayoutType().equalsIgnoreCase("4")) {
            return 4;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("2")&&mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            return 5;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("2")&&mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            return 6;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("2")&&mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            return 7;
        } else {
            // Every other pair ends here. Codes 0 and 1 both inflate item_plain_text and bind
            // through RecyclerPlainTextViewHolder.
            return 0;
        }
    }

    /**
     * Wraps a ready-made view in a holder built with isItem false, so the holder looks up no child
     * views and its build method cannot be used on it. The class follows the viewType field, that
     * is, the code from the last onCreateViewHolder call, not a code derived from this view.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        RecyclerView.ViewHolder holder = null;
        // Cases 0, 1 and default give the same class, mirroring the layout choice in
        // onCreateViewHolder.
        switch (viewType) {
            case 0:
                holder = new RecyclerPlainTextViewHolder(view, false);
                break;
            case 1:
                holder = new RecyclerPlainTextViewHolder(view, false);
                break;
            case 2:
                holder = new RecyclerNextBigPictrueViewHolder(view, false);
                break;
            case 3:
                holder = new RecyclerRigthPictrueViewHolder(view, false);
                break;
            case 4:
                holder = new RecyclerNextThreePictrueViewHolder(view, false);
                break;
            case 5:
                holder = new RecyclerVideoPlainTextViewHolder(view, false);
                break;
            case 6:
                holder = new RecyclerVideoNextBigPictrueViewHolder(view, false);
                break;
            case 7:
                holder = new RecyclerVideoRigthPictrueViewHolder(view, false);
                break;
            default:
                holder = new RecyclerPlainTextViewHolder(view, false);
                break;
        }
        return holder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Stores the code before creating the holder, so that a following getViewHolder call
        // builds the same holder class.
        this.viewType = viewType;
        RecyclerView.ViewHolder holder = null;
        // Each case inflates its layout with parent but without attaching it, as RecyclerView
        // expects. It passes isItem true so the holder looks up its child views and can be bound.
        switch (viewType) {
            case 0:
                holder = new RecyclerPlainTextViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_plain_text, parent, false), true);
                break;
            case 1:
                holder = new RecyclerPlainTextViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_plain_text, parent, false), true);
                break;
            case 2:
                holder = new RecyclerNextBigPictrueViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_next_big_picture, parent, false), true);
                break;
            case 3:
                holder = new RecyclerRigthPictrueViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_rigth_picture, parent, false), true);
                break;
            case 4:
                holder = new RecyclerNextThreePictrueViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_next_three_picture, parent, false), true);
                break;
            case 5:
                holder = new RecyclerVideoPlainTextViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_plain_text_video, parent, false), true);
                break;
            case 6:
                holder = new RecyclerVideoNextBigPictrueViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_next_big_picture_video, parent, false), true);
                break;
            case 7:
                holder = new RecyclerVideoRigthPictrueViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_rigth_picture_video, parent, false), true);
                break;
            default:
                holder = new RecyclerPlainTextViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_plain_text, parent, false), true);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Chooses the build call by holder class, not by view type. All seven classes extend
        // RecyclerView.ViewHolder directly and are unrelated, so the order of the checks does not
        // matter. A holder of any other class gets no binding.
        if (holder instanceof RecyclerPlainTextViewHolder) {
            ((RecyclerPlainTextViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerNextBigPictrueViewHolder) {
            ((RecyclerNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerRigthPictrueViewHolder) {
            ((RecyclerRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerNextThreePictrueViewHolder) {
            ((RecyclerNextThreePictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerVideoPlainTextViewHolder) {
            ((RecyclerVideoPlainTextViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerVideoNextBigPictrueViewHolder) {
            ((RecyclerVideoNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));

        } else if (holder instanceof RecyclerVideoRigthPictrueViewHolder) {
            ((RecyclerVideoRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        }
    }

    /**
     * Reads the live list size, so it changes as soon as setData or clear changes mDataList.
     */
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }


    // 1.纯文字：
    private class RecyclerPlainTextViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root item view and target of the click listener. It stays null in holders built with
         * isItem false.
         */
        private View mItemView;

        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mCreateSourceView;


        /**
         * Looks up the title, time and source views of item_plain_text only when isItem is true;
         * otherwise every field stays null.
         */
        RecyclerPlainTextViewHolder(View view, boolean isItem) {
            super(view);
            if (!isItem) {
                return;
            }
            mItemView = view;
            mTitleView = view.findViewById(R.id.plain_title);
            mCreateTimeView = view.findViewById(R.id.plain_create_time);
            mCreateSourceView = view.findViewById(R.id.plain_source);


        }

        /**
         * Fills the row from item. Recycled holders keep their last state, so every property a
         * bind may change is set on both branches: source visibility, source text and title color.
         */
        public void build(final int position, final ArticleBean item) {
            mTitleView.setText(item.getTitle());
            // When DataUtils.isEmpty reports the unit name empty, the source line is hidden, so
            // text from an earlier bound row does not show.
            if (DataUtils.isEmpty(item.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(item.getUnitName());
            }
            // Shows only the part of the creation time before the first space; see DateToString.
            mCreateTimeView.setText(DateToString(item.getCreateTime()));
            // A value of 1 means read and gets the lighter color_999999. Any other value, such as
            // 0, gets color_333333.
            if (item.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // A new listener is set on every bind, so the captured position and item match the row
            // currently shown in this holder.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });
        }
    }

    // 2.下大图：
    private class RecyclerNextBigPictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mCreateSourceView;
        private ImageView mBigView;
        /**
         * Background drawable from the layout XML, saved once so that build can put it back after
         * an earlier load's callback removed it.
         */
        private Drawable mBigBackground;

        RecyclerNextBigPictrueViewHolder(View view, boolean isItem) {
            super(view);
            if (!isItem) {
                return;
            }
            mItemView = view;

            mTitleView = view.findViewById(R.id.next_big_title);
            mCreateTimeView = view.findViewById(R.id.next_big_create_time);
            mCreateSourceView = view.findViewById(R.id.next_big_source);
            mBigView = view.findViewById(R.id.next_big_image);
            // Captured before any load can clear it. A holder built with isItem false skips this
            // and keeps mBigBackground null.
            mBigBackground = mBigView.getBackground();

        }

        /**
         * Same text binding as the plain row, plus one cover image whose loaded size decides
         * whether the XML background stays behind it.
         */
        public void build(final int position, final ArticleBean item) {
            mTitleView.setText(item.getTitle());
            // Restores the saved background before the load starts, because the ready callback of
            // a previous bind in this recycled holder may have set it to null.
            mBigView.setBackground(mBigBackground);
            if (DataUtils.isEmpty(item.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(item.getUnitName());
            }
            mCreateTimeView.setText(DateToString(item.getCreateTime()));
            if (item.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // centerInside scales a larger image down to fit inside the view without cropping,
            // leaving any spare area uncovered.
            RequestOptions requestOptions = new RequestOptions()
                    .centerInside();
            // Glide shows ic_launcher_background while loading and ic_xx_img_aq_load_photo_error
            // on failure. Starting a new into on the same view replaces that view's earlier
            // request, so covers from recycled rows do not land here.
            Glide.with(mContext)
                    .load(item.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide place the error drawable in the view as
                            // usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Converts the result to a bitmap only to read its pixel size; see
                            // drawableToBitamp for drawables that are not bitmaps.
                            Bitmap bitmap = drawableToBitamp(resource);
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            // Width over height as a double; the string round trip yields the same
                            // value as a plain cast. Example: 1600 by 900 gives 1.777…, and 1200
                            // by 900 gives 1.333….
                            double ratio = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(String.valueOf(height));
                            double data = ratio * 9;
                            // Ratio times 9 above 15.9 means wider than about 1.767 to 1. Example:
                            // 1600 by 900 gives 16.0 and removes the background, while 1200 by 900
                            // gives 12.0 and keeps it.
                            if (data > 15.9) {
                                //处理XML中的背景图
                                mBigView.setBackground(null);
                            }
                            // Returning false lets Glide set the drawable into mBigView itself;
                            // returning true would mean the listener handled it and the view would
                            // stay unset.
                            return false;
                        }
                    })
                    .into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });
        }
    }

    // 3.右图片靠右
    private class RecyclerRigthPictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mCreateSourceView;
        private ImageView mBigView;
        private Drawable mBigBackground;

        /**
         * Looks up the item_rigth_picture views and saves the image view's XML background so build
         * can restore it.
         */
        RecyclerRigthPictrueViewHolder(View view, boolean isItem) {
            super(view);

            if (!isItem) {
                return;
            }

            mItemView = view;

            mTitleView = view.findViewById(R.id.right_title);
            mCreateTimeView = view.findViewById(R.id.right_create_time);
            mCreateSourceView = view.findViewById(R.id.right_source);
            mBigView = view.findViewById(R.id.right_image);
            mBigBackground = mBigView.getBackground();

        }


        /**
         * Binds like the big-picture row, except for the background rule: here narrow covers lose
         * the XML background and wide ones keep it.
         */
        public void build(final int position, final ArticleBean item) {

            mTitleView.setText(item.getTitle());
            mBigView.setBackground(mBigBackground);
            mCreateTimeView.setText(DateToString(item.getCreateTime()));
            if (DataUtils.isEmpty(item.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(item.getUnitName());
            }
            if (item.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            RequestOptions requestOptions = new RequestOptions()
                    .centerInside();

            Glide.with(mContext)
                    .load(item.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = drawableToBitamp(resource);
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            double ratio = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(String.valueOf(height));
                            double data = ratio * 9;
                            // At or below 14.5 the ratio is at most about 1.611 to 1. Example: a
                            // 400 by 300 cover gives 12.0 and clears the background, while 1600 by
                            // 900 gives 16.0 and keeps it.
                            if (data <= 14.5) {
                                //处理XML中的背景图
                                mBigView.setBackground(null);
                            }
                            return false;
                        }
                    })
                    .into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });

        }
    }

    // 4.下三张图片
    private class RecyclerNextThreePictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mCreateSourceView;
        private ImageView mOneImageView;
        private ImageView mTwoImageView;
        private ImageView mThreeImageView;
        private Drawable mOneBackground;
        private Drawable mTwoBackground;
        /**
         * Each image view has its own saved XML background, restored view by view in build.
         */
        private Drawable mThreeBackground;

        /**
         * Looks up the title, time and source text views and the three image views of
         * item_next_three_picture, then saves each image view's background.
         */
        RecyclerNextThreePictrueViewHolder(View view, boolean isItem) {
            super(view);

            if (!isItem) {
                return;
            }

            mItemView = view;

            mTitleView = view.findViewById(R.id.three_title);
            mCreateTimeView = view.findViewById(R.id.three_create_time);
            mCreateTimeView = view.findViewById(R.id.three_create_time);
            mCreateSourceView = view.findViewById(R.id.three_source);
            mOneImageView = view.findViewById(R.id.three_one_image);
            mTwoImageView = view.findViewById(R.id.three_two_image);
            mThreeImageView = view.findViewById(R.id.three_three_image);
            mOneBackground = mOneImageView.getBackground();
            mTwoBackground = mTwoImageView.getBackground();
            mThreeBackground = mThreeImageView.getBackground();


        }

        /**
         * Text binding as in the other rows. The covers come from one comma-separated string, one
         * entry per image view in order.
         */
        public void build(final int position, final ArticleBean item) {

            mTitleView.setText(item.getTitle());
            // All three backgrounds are reset first, so any that a previous bind's callback
            // removed comes back.
            mOneImageView.setBackground(mOneBackground);
            mTwoImageView.setBackground(mTwoBackground);
            mThreeImageView.setBackground(mThreeBackground);
            mCreateTimeView.setText(DateToString(item.getCreateTime()));
            if (DataUtils.isEmpty(item.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(item.getUnitName());
            }
            if (item.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // Images are loaded only when the cover string passes stringNotNull; otherwise the
            // three image views are left empty.
            Glide.with(mContext).clear(mOneImageView);
            // Clearing all three views also covers the case where the new item has fewer covers
            // than the row this holder showed before: the unused views stay empty.
            Glide.with(mContext).clear(mTwoImageView);
            Glide.with(mContext).clear(mThreeImageView);
            if (StringUtil.stringNotNull(item.getCoverPhoto())) {
                // Splits on commas. Java's split drops trailing empty pieces, so "a,b" and "a,b,"
                // both give two entries and the third view stays cleared.
                String[] coverPhotos = item.getCoverPhoto().split("\\,");
                RequestOptions requestOptions = new RequestOptions()
                        .centerInside();
                // Each entry is loaded only if StringUtil.stringNotNull accepts it; a rejected
                // entry leaves its view as cleared above.
                if (StringUtil.stringNotNull(coverPhotos[0])) {
                    Glide.with(mContext)
                            .load(coverPhotos[0])
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .apply(requestOptions)
                            .transform(new GlideRoundTransform(mContext, 2))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bitmap = drawableToBitamp(resource);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    double ratio = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(String.valueOf(height));
                                    double data = ratio * 9;
                                    // Same narrow-cover rule as the right-picture row, applied to
                                    // this view alone: at or below 14.5 only mOneImageView drops
                                    // its background.
                                    if (data <= 14.5) {
                                        //处理XML中的背景图
                                        mOneImageView.setBackground(null);
                                    }
                                    return false;
                                }
                            })
                            .into(mOneImageView);
                }
                // The length check guards index 1. A string with a single entry, such as "a",
                // loads only the first view.
                if (coverPhotos.length > 1 && StringUtil.stringNotNull(coverPhotos[1])) {
                    Glide.with(mContext)
                            .load(coverPhotos[1])
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .apply(requestOptions)
                            .transform(new GlideRoundTransform(mContext, 2))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bitmap = drawableToBitamp(resource);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    double ratio = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(String.valueOf(height));
                                    double data = ratio * 9;
                                    if (data <= 14.5) {
                                        //处理XML中的背景图
                                        mTwoImageView.setBackground(null);
                                    }
                                    return false;
                                }
                            })
                            .into(mTwoImageView);
                }
                // Likewise guards index 2. Entries after the third, as in "a,b,c,d", are never
                // shown.
                if (coverPhotos.length > 2 && StringUtil.stringNotNull(coverPhotos[2])) {
                    Glide.with(mContext)
                            .load(coverPhotos[2])
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .apply(requestOptions)
                            .transform(new GlideRoundTransform(mContext, 2))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bitmap = drawableToBitamp(resource);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    double ratio = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(String.valueOf(height));
                                    double data = ratio * 9;
                                    if (data <= 14.5) {
                                        //处理XML中的背景图
                                        mThreeImageView.setBackground(null);
                                    }
                                    return false;
                                }
                            })
                            .into(mThreeImageView);
                }
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });

        }
    }


    // * 5. 文字视屏
    private class RecyclerVideoPlainTextViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root view for clicks in the video plain-text row, which reuses the plain_* view ids
         * inside item_plain_text_video.
         */
        private View mItemView;

        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mCreateSourceView;

        RecyclerVideoPlainTextViewHolder(View view, boolean isItem) {
            super(view);
            if (!isItem) {
                return;
            }

            mItemView = view;

            mTitleView = view.findViewById(R.id.plain_title);
            mCreateTimeView = view.findViewById(R.id.plain_create_time);
            mCreateSourceView = view.findViewById(R.id.plain_source);
        }

        /**
         * Binds title, time, source and title color exactly like RecyclerPlainTextViewHolder; this
         * row shows no image and no video length.
         */
        public void build(final int position, final ArticleBean item) {
            mTitleView.setText(item.getTitle());
            mCreateTimeView.setText(DateToString(item.getCreateTime()));
            if (DataUtils.isEmpty(item.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(item.getUnitName());
            }
            if (item.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });

        }
    }


    // * 6. 文字视屏下大图
    private class RecyclerVideoNextBigPictrueViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the video big-picture row: the fields of RecyclerNextBigPictrueViewHolder plus
         * mVideoTimeView.
         */
        private View mItemView;

        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mCreateSourceView;
        private ImageView mBigView;
        private Drawable mBigBackground;
        /**
         * Looked up by the video_time id and filled from the item's video length on every bind.
         */
        private RegularFontTextView mVideoTimeView;

        RecyclerVideoNextBigPictrueViewHolder(View view, boolean isItem) {
            super(view);
            if (!isItem) {
                return;
            }

            mItemView = view;

            mTitleView = view.findViewById(R.id.next_big_title);
            mCreateTimeView = view.findViewById(R.id.next_big_create_time);
            mCreateSourceView = view.findViewById(R.id.next_big_source);
            mBigView = view.findViewById(R.id.next_big_image);
            // Saved here, before any load, for the restore step at the start of build.
            mBigBackground = mBigView.getBackground();
            mVideoTimeView = view.findViewById(R.id.video_time);

        }

        /**
         * Adds the video length to the big-picture binding and keeps the same wide-cover rule for
         * the background.
         */
        public void build(final int position, final ArticleBean item) {
            mTitleView.setText(item.getTitle());
            mBigView.setBackground(mBigBackground);
            mCreateTimeView.setText(DateToString(item.getCreateTime()));
            if (DataUtils.isEmpty(item.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(item.getUnitName());
            }
            // The displayed text is whatever DataUtils.getTime returns for getVideoLength; the
            // format is set in that helper.
            mVideoTimeView.setText(DataUtils.getTime(item.getVideoLength()));
            if (item.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            RequestOptions requestOptions = new RequestOptions()
                    .centerInside();
            Glide.with(mContext)
                    .load(item.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = drawableToBitamp(resource);
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            double ratio = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(String.valueOf(height));
                            double data = ratio * 9;
                            // Same threshold as the article big-picture row. Example: a 1920 by
                            // 1080 cover gives 16.0, above 15.9, so the background is cleared.
                            if (data > 15.9) {
                                //处理XML中的背景图
                                mBigView.setBackground(null);
                            }
                            return false;
                        }
                    })
                    .into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });

        }
    }

    // * 7. 文字视屏右大图
    private class RecyclerVideoRigthPictrueViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the video right-picture row: the fields of RecyclerRigthPictrueViewHolder plus
         * mVideoTimeView.
         */
        private View mItemView;

        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private RegularFontTextView mCreateSourceView;
        private ImageView mBigView;
        private Drawable mBigBackground;
        private RegularFontTextView mVideoTimeView;

        RecyclerVideoRigthPictrueViewHolder(View view, boolean isItem) {
            super(view);
            if (!isItem) {
                return;
            }

            mItemView = view;

            mTitleView = view.findViewById(R.id.right_title);
            mCreateTimeView = view.findViewById(R.id.right_create_time);
            mCreateSourceView = view.findViewById(R.id.right_source);
            mBigView = view.findViewById(R.id.right_image);
            mBigBackground = mBigView.getBackground();
            mVideoTimeView = view.findViewById(R.id.video_time);

        }

        /**
         * Video length plus the right-picture binding, so narrow covers lose the XML background.
         */
        public void build(final int position, final ArticleBean item) {
            mTitleView.setText(item.getTitle());
            mBigView.setBackground(mBigBackground);
            mCreateTimeView.setText(DateToString(item.getCreateTime()));
            if (DataUtils.isEmpty(item.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(item.getUnitName());
            }
            // Set on every bind, so a recycled holder never keeps the previous row's length.
            mVideoTimeView.setText(DataUtils.getTime(item.getVideoLength()));
            if (item.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            RequestOptions requestOptions = new RequestOptions()
                    .centerInside();

            Glide.with(mContext)
                    .load(item.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = drawableToBitamp(resource);
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            double ratio = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(String.valueOf(height));
                            double data = ratio * 9;
                            // Example: a square 500 by 500 cover gives 9.0, which is at or below
                            // 14.5, so the background is removed; 1600 by 900 gives 16.0 and keeps
                            // it.
                            if (data <= 14.5) {
                                //处理XML中的背景图
                                mBigView.setBackground(null);
                            }
                            return false;
                        }
                    })
                    .into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });

        }
    }


    /**
     * A BitmapDrawable gives its own bitmap. Any other Drawable subclass, such as an animated GIF,
     * is drawn into a new bitmap of its intrinsic size.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // Returns the drawable's own bitmap rather than a new one; the callers only read its width
        // and height.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a natural size.
        // Math.max lifts -1 and 0 to 1, so the bitmap is at least 1 by 1 and the ratio callers
        // never divide by a zero height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the whole canvas before draw, otherwise the drawable renders into
        // whatever bounds it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the text before the first space of date: "X Y" gives "X", and a string with no space
     * is returned whole. A leading space yields an empty first piece, so " X" gives "". A null
     * date throws NullPointerException.
     */
    public String DateToString(String date) {
        String[] str = date.split("\\ ");
        return str[0];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names a slot rather than a row. After setData with
        // isClear true, id 0 belongs to whichever ArticleBean now sits first.
        return position;
    }

}
