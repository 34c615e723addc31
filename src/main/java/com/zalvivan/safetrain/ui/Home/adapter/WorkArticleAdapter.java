/*
 * Shows a mixed list of article and video entries in a RecyclerView, choosing one of seven row
 * layouts per entry. getItemViewType maps each ArticleBean's type and layoutType strings to a
 * number, onCreateViewHolder inflates the matching layout into one of seven inner holder classes,
 * and onBindViewHolder picks the holder by its class and calls its build method with the position
 * and bean. Each build fills the title, time and source, greys the title once the entry is read,
 * loads cover images with Glide and sets a click listener that reports to the registered
 * OnItemClickListen. The adapter owns the list; callers append with setData and mark entries read
 * with updateState, and both refresh the view.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
 * 工作文章适配器
 *
 */
public class WorkArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used by every holder's build for Glide requests and for resolving title colors, so it must
     * stay usable for as long as rows are bound.
     */
    private Context mContext;
    /**
     * Created once in the constructor and afterwards only appended to or emptied, never
     * reassigned, so the holders and the index-based methods always read the same list object.
     */
    private List<ArticleBean> mDataList;

    /**
     * Holds only the view type passed to the most recent onCreateViewHolder call; each row's
     * layout is fixed by its holder's class, not by this field.
     */
    private int viewType;

    /**
     * Optional. Each row's click handler reads this field at click time and checks it for null, so
     * it can be set or replaced after rows are bound, and clicks made before it is set do nothing.
     */
    private WorkArticleAdapter.OnItemClickListen mOnItemClickListen;

    /**
     * Also affects rows already on screen, because their click handlers read the field when tapped
     * rather than keeping a copy from bind time.
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Empties the list without notifying the RecyclerView, so the displayed rows change only after
     * a following setData or another notify call; clear followed by setData replaces the whole
     * list.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Called for a tapped row with the adapter position captured when that row was last bound and
     * the bean shown in it.
     */
    public interface OnItemClickListen {
        void toDetail(int position, ArticleBean articleBean);

    }

    /**
     * Starts with an empty list, so getItemCount returns 0 and setData can append before any data
     * has arrived.
     */
    public WorkArticleAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: setData(A) followed by setData(B) shows the entries of A and
     * then those of B. notifyDataSetChanged makes the RecyclerView rebind every visible row, not
     * only the added ones.
     */
    public void setData(List<ArticleBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Sets isRead to 1 on the bean at index and rebinds only that row, whose build then draws the
     * title in color_999999 instead of color_333333. index must lie in 0 to size minus 1, or
     * List.get throws IndexOutOfBoundsException.
     */
    public void updateState(int index) {
        mDataList.get(index).setIsRead(1);
        notifyItemChanged(index);
    }


    /**
     * Compares the two strings without regard to case: type "1" with layoutType "1" to "4" gives 1
     * to 4, type "2" with layoutType "1" to "3" gives 5 to 7, and any other pair, such as type "2"
     * with layoutType "4", falls through to 0. Both getters are called on for equalsIgnoreCase, so
     * neither may return null.
     */
    @Override
    public int getItemViewType(int position) {
        //文本线性布局
        if (mDataList.get(position).getType().equalsIgnoreCase("1") && mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            return 1;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("1") && mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            //单图横向大图线性布局
            return 2;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("1") && mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            //右侧单图线性布局
            return 3;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("1") && mDataList.get(position).getLayoutType().equalsIgnoreCase("4")) {
            //横向三图线性布局
            return 4;
        }
        //视频线性布局
        else if (mDataList.get(position).getType().equalsIgnoreCase("2") && mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            // Type "2" is the video group; its three layouts are the plain-text, big-picture and
            // right-picture arrangements of type "1" with video layouts.
            return 5;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("2") && mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            return 6;
        } else if (mDataList.get(position).getType().equalsIgnoreCase("2") && mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            return 7;
        }
        // Fallback for every unmatched pair; onCreateViewHolder renders 0 with the plain-text
        // layout, the same as 1.
        return 0;


    }

    /**
     * RecyclerView calls this only when it has no recycled holder of the requested view type, so
     * each number from getItemViewType must map to a holder class that onBindViewHolder
     * recognises. Example: type "2" with layoutType "3" gives 7, which inflates
     * home_item_rigth_picture_video into a RecyclerVideoRigthPictrueViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        this.viewType = viewType;


        // Every case inflates with attachToRoot false, leaving RecyclerView to attach the view
        // itself, and passes flag true so the holder looks up its child views.
        switch (viewType) {
            case 0:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_plain_text, parent, false), true);
            case 1:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_plain_text, parent, false), true);
            case 2:
                return new RecyclerNextBigPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_next_big_picture, parent, false), true);
            case 3:
                return new RecyclerRigthPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_rigth_picture, parent, false), true);
            case 4:
                return new RecyclerNextThreePictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_next_three_picture, parent, false), true);
            case 5:
                return new RecyclerVideoPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_plain_text_video, parent, false), true);
            case 6:
                return new RecyclerVideoNextBigPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_next_big_picture_video, parent, false), true);
            case 7:
                return new RecyclerVideoRigthPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_rigth_picture_video, parent, false), true);

            // getItemViewType returns only 0 to 7, all of which have cases, so this branch is not
            // reached with its values; it repeats the plain-text layout.
            default:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_plain_text, parent, false), true);
        }


    }


    /**
     * Dispatches on the holder's runtime class rather than on getItemViewType, so each holder from
     * onCreateViewHolder must be one of the seven inner classes; a holder of any other class would
     * be left unbound. The bean read here is the one now at position, and build keeps that
     * position for its click listener.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WorkArticleAdapter.RecyclerPlainTextViewHolder) {
            ((WorkArticleAdapter.RecyclerPlainTextViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof WorkArticleAdapter.RecyclerNextBigPictrueViewHolder) {
            ((WorkArticleAdapter.RecyclerNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof WorkArticleAdapter.RecyclerRigthPictrueViewHolder) {
            ((WorkArticleAdapter.RecyclerRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof WorkArticleAdapter.RecyclerNextThreePictrueViewHolder) {
            ((WorkArticleAdapter.RecyclerNextThreePictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof WorkArticleAdapter.RecyclerVideoPlainTextViewHolder) {
            ((WorkArticleAdapter.RecyclerVideoPlainTextViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof WorkArticleAdapter.RecyclerVideoNextBigPictrueViewHolder) {
            ((WorkArticleAdapter.RecyclerVideoNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof WorkArticleAdapter.RecyclerVideoRigthPictrueViewHolder) {
            ((WorkArticleAdapter.RecyclerVideoRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        }


    }

    /**
     * mDataList is assigned only in the constructor, so the size is returned in practice; the null
     * branch gives 0.
     */
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    /*纯文本*/
    private class RecyclerPlainTextViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole row view, kept so build can attach the click listener to it.
         */
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        //文章来源
        private RegularFontTextView mCreateSourceView;
        private View mViewLine;


        /**
         * flag decides whether child views are looked up. Every construction in onCreateViewHolder
         * passes true; with false all view fields stay null and build would throw on its first set
         * call.
         */
        RecyclerPlainTextViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                this.mItemView = itemView;
                mTitleView = itemView.findViewById(R.id.plain_title);
                mCreateTimeView = itemView.findViewById(R.id.plain_create_time);
                mCreateSourceView = itemView.findViewById(R.id.plain_source);
                mViewLine = itemView.findViewById(R.id.view_line);
            }

        }

        /**
         * Holders are reused for other beans, so every property that differs between rows is set
         * in both branches: the source view is made VISIBLE again and the title color is reset.
         * Otherwise a row would keep the state left by the bean it showed before.
         */
        public void build(int position, ArticleBean articleBean) {
            mTitleView.setText(articleBean.getTitle());
            // GONE removes the source view from the layout as well as hiding it, when
            // DataUtils.isEmpty reports the unit name empty.
            if (DataUtils.isEmpty(articleBean.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(articleBean.getUnitName());
            }
            // Only the part of createTime before its first space is shown, as cut by DateToString.
            mCreateTimeView.setText(DateToString(articleBean.getCreateTime()));

            // Any isRead value other than 1, including 0, leaves the title in color_333333; only 1
            // greys it to color_999999.
            if (articleBean.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // A new listener replaces the previous one on every bind. position and articleBean are
            // captured now and are refreshed only when the row is bound again.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, articleBean);
                    }
                }
            });
        }


    }

    /*视频纯文本*/
    private class RecyclerVideoPlainTextViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        //文章来源
        private RegularFontTextView mCreateSourceView;
        private View mViewLine;


        /**
         * Looks up the same child ids as the plain-text holder, so home_item_plain_text_video must
         * define plain_title, plain_create_time, plain_source and view_line.
         */
        RecyclerVideoPlainTextViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                this.mItemView = itemView;
                mTitleView = itemView.findViewById(R.id.plain_title);
                mCreateTimeView = itemView.findViewById(R.id.plain_create_time);
                mCreateSourceView = itemView.findViewById(R.id.plain_source);
                mViewLine = itemView.findViewById(R.id.view_line);
            }

        }

        /**
         * Binds the same fields as RecyclerPlainTextViewHolder.build, only in a different order;
         * this holder has no duration label, so getVideoLength is not read.
         */
        public void build(int position, ArticleBean articleBean) {
            mTitleView.setText(articleBean.getTitle());
            mCreateTimeView.setText(DateToString(articleBean.getCreateTime()));

            if (DataUtils.isEmpty(articleBean.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(articleBean.getUnitName());
            }
            // Reset in both branches for the same reuse reason as the plain-text holder.
            if (articleBean.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }


            // Captures position and articleBean at bind time, like the other holders.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, articleBean);
                    }
                }
            });
        }


    }


    /*下方大图*/
    private class RecyclerNextBigPictrueViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        //文章来源
        private RegularFontTextView mCreateSourceView;
        private ImageView mBigView;
        /**
         * Background of the image view as inflated, saved once so build can restore it after an
         * earlier load removed it.
         */
        private Drawable mBigBackground;

        private View mViewLine;


        RecyclerNextBigPictrueViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                this.mItemView = itemView;
                mTitleView = itemView.findViewById(R.id.next_big_title);
                mCreateTimeView = itemView.findViewById(R.id.next_big_create_time);
                mCreateSourceView = itemView.findViewById(R.id.next_big_source);
                mBigView = itemView.findViewById(R.id.next_big_image);
                // Read before any image load, while the view still carries the background from its
                // layout.
                mBigBackground = mBigView.getBackground();
                mViewLine = itemView.findViewById(R.id.view_line);

            }

        }

        /**
         * Fills the text fields like the plain-text holder, then loads getCoverPhoto as a single
         * image into mBigView.
         */
        public void build(int position, ArticleBean articleBean) {


            mTitleView.setText(articleBean.getTitle());
            if (DataUtils.isEmpty(articleBean.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(articleBean.getUnitName());
            }
            mCreateTimeView.setText(DateToString(articleBean.getCreateTime()));

            if (articleBean.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Restores the saved background first, because on a reused holder the listener may
            // have set it to null for a wide image shown earlier; the listener below then decides
            // again for the new image.
            mBigView.setBackground(mBigBackground);
            // centerInside scales the image down to fit inside the view without cropping; the
            // placeholder shows while loading and the error drawable replaces it when the load
            // fails.
            RequestOptions requestOptions = new RequestOptions().centerInside();
            Glide.with(mContext)
                    .load(articleBean.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide go on and put the error drawable into the
                        // view.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                isFirstResource) {
                            return false;
                        }


                        // Called with the loaded resource before Glide puts it into the view; it
                        // measures the resource's pixel size to decide whether the view keeps its
                        // background.
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {

                            Bitmap bitmap = drawableToBitamp(resource);
                            int h = bitmap.getHeight();
                            int w = bitmap.getWidth();
                            // bl is width divided by height as a double; going through
                            // String.valueOf and parseDouble gives the same value as a cast.
                            // Example: 1920 by 1080 gives about 1.7778, and 1.7778 times 9 is
                            // 16.0.
                            double bl = Double.parseDouble(String.valueOf(w)) / Double.parseDouble(String.valueOf(h));
                            //宽高比大于约 16:9 时去掉背景
                            if (bl * 9 > 15.9) {
                                // Reached for 1920 by 1080, since 16.0 is above 15.9; 800 by 600
                                // gives 1.3333 times 9 = 12.0 and keeps the background. The
                                // cut-off works out to a ratio of about 1.767 to 1.
                                mBigView.setBackground(null);


                            }
                            // false also lets Glide set the resource into mBigView as usual.
                            return false;
                        }
                    })
                    .into(mBigView);


            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, articleBean);
                    }
                }
            });

        }


    }

    /*下方大图视频*/
    private class RecyclerVideoNextBigPictrueViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        //文章来源
        private RegularFontTextView mCreateSourceView;
        //视频时长
        private RegularFontTextView mVideoTimeView;
        /**
         * Target for the cover picture; this holder keeps no copy of the view's original
         * background.
         */
        private ImageView mBigView;

        private View mViewLine;


        RecyclerVideoNextBigPictrueViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                this.mItemView = itemView;
                mTitleView = itemView.findViewById(R.id.next_big_title);
                mCreateTimeView = itemView.findViewById(R.id.next_big_create_time);
                mCreateSourceView = itemView.findViewById(R.id.next_big_source);
                mBigView = itemView.findViewById(R.id.next_big_image);
                // The duration label is found by the id video_time, which the non-video
                // big-picture holder does not look up.
                mVideoTimeView = itemView.findViewById(R.id.video_time);
                mViewLine = itemView.findViewById(R.id.view_line);

            }

        }

        /**
         * Same text binding as the other holders, plus the video duration, then a single cover
         * image load into mBigView.
         */
        public void build(int position, ArticleBean articleBean) {


            mTitleView.setText(articleBean.getTitle());
            mCreateTimeView.setText(DateToString(articleBean.getCreateTime()));
            if (DataUtils.isEmpty(articleBean.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(articleBean.getUnitName());
            }

            // DataUtils.getTime turns getVideoLength into the label text; its format is decided
            // there.
            mVideoTimeView.setText(DataUtils.getTime(articleBean.getVideoLength()));


            if (articleBean.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Same request chain as RecyclerNextBigPictrueViewHolder: centerInside, placeholder,
            // error drawable, then GlideRoundTransform with 2.
            RequestOptions requestOptions = new RequestOptions().centerInside();
            Glide.with(mContext)
                    .load(articleBean.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                isFirstResource) {
                            return false;
                        }


                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {

                            Bitmap bitmap = drawableToBitamp(resource);
                            int h = bitmap.getHeight();
                            int w = bitmap.getWidth();
                            // Width over height, for example 1280 by 720 gives about 1.7778.
                            double bl = Double.parseDouble(String.valueOf(w)) / Double.parseDouble(String.valueOf(h));

                            // Same test as the non-video big picture: 1280 by 720 gives 16.0,
                            // above 15.9, so the background is removed; 1000 by 1000 gives 9.0 and
                            // keeps it.
                            if (bl * 9 > 15.9) {
                                mBigView.setBackground(null);
                            }
                            // false lets Glide show the resource in mBigView itself.
                            return false;
                        }
                    })
                    .into(mBigView);


            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, articleBean);
                    }
                }
            });

        }


    }

    /*右侧图*/
    private class RecyclerRigthPictrueViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        //文章来源
        private RegularFontTextView mCreateSourceView;

        private ImageView mBigView;

        private View mViewLine;


        /**
         * Looks up the right_ ids, which both right-picture layouts share; this holder has no
         * duration label.
         */
        RecyclerRigthPictrueViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                this.mItemView = itemView;
                mTitleView = itemView.findViewById(R.id.right_title);
                mCreateTimeView = itemView.findViewById(R.id.right_create_time);
                mCreateSourceView = itemView.findViewById(R.id.right_source);
                mBigView = itemView.findViewById(R.id.right_image);
                mViewLine = itemView.findViewById(R.id.view_line);

            }

        }

        /**
         * Same text binding as the other holders, then one cover image load into the right-side
         * image view.
         */
        public void build(int position, ArticleBean articleBean) {


            mTitleView.setText(articleBean.getTitle());
            mCreateTimeView.setText(DateToString(articleBean.getCreateTime()));

            if (DataUtils.isEmpty(articleBean.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(articleBean.getUnitName());
            }
            if (articleBean.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Same options and transform as the big-picture holders; only the background test in
            // the listener differs.
            RequestOptions requestOptions = new RequestOptions().centerInside();
            Glide.with(mContext)
                    .load(articleBean.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                isFirstResource) {
                            return false;
                        }

                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {

                            Bitmap bitmap = drawableToBitamp(resource);
                            int h = bitmap.getHeight();
                            int w = bitmap.getWidth();
                            // Width over height of the loaded resource, for example 400 by 300
                            // gives about 1.3333.
                            double bl = Double.parseDouble(String.valueOf(w)) / Double.parseDouble(String.valueOf(h));

                            // The test is the reverse of the big-picture holders: the background
                            // goes for images no wider than about 1.611 to 1. 400 by 300 gives
                            // 12.0, at most 14.5, so it is removed; 1920 by 1080 gives 16.0 and
                            // keeps it.
                            if (bl * 9 <= 14.5) {
                                mBigView.setBackground(null);
                            }
                            // false leaves placing the resource into mBigView to Glide.
                            return false;
                        }
                    })
                    .into(mBigView);


            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, articleBean);
                    }
                }
            });

        }


    }

    /*右侧图视频*/
    private class RecyclerVideoRigthPictrueViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        //文章来源
        private RegularFontTextView mCreateSourceView;
        //视频时长
        private RegularFontTextView mVideoTimeView;

        private ImageView mBigView;

        private View mViewLine;


        /**
         * Uses the right_ ids like the non-video right holder, plus video_time for the duration
         * label.
         */
        RecyclerVideoRigthPictrueViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                this.mItemView = itemView;
                mTitleView = itemView.findViewById(R.id.right_title);
                mCreateTimeView = itemView.findViewById(R.id.right_create_time);
                mCreateSourceView = itemView.findViewById(R.id.right_source);
                mBigView = itemView.findViewById(R.id.right_image);
                mVideoTimeView = itemView.findViewById(R.id.video_time);
                mViewLine = itemView.findViewById(R.id.view_line);

            }

        }

        /**
         * Text binding plus the duration label, then the same single image load as the non-video
         * right holder.
         */
        public void build(int position, ArticleBean articleBean) {

            mTitleView.setText(articleBean.getTitle());
            mCreateTimeView.setText(DateToString(articleBean.getCreateTime()));

            if (DataUtils.isEmpty(articleBean.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(articleBean.getUnitName());
            }

            // Same duration formatting as the video big-picture holder.
            mVideoTimeView.setText(DataUtils.getTime(articleBean.getVideoLength()));

            if (articleBean.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Same request chain as the other single-image holders.
            RequestOptions requestOptions = new RequestOptions().centerInside();
            Glide.with(mContext)
                    .load(articleBean.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .apply(requestOptions)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                isFirstResource) {
                            return false;
                        }

                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {

                            Bitmap bitmap = drawableToBitamp(resource);
                            int h = bitmap.getHeight();
                            int w = bitmap.getWidth();
                            // Example: 300 by 300 gives 1.0, and 1.0 times 9 = 9.0.
                            double bl = Double.parseDouble(String.valueOf(w)) / Double.parseDouble(String.valueOf(h));

                            // 9.0 is at most 14.5, so a square image loses the background; the
                            // cut-off matches the non-video right holder.
                            if (bl * 9 <= 14.5) {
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
                        mOnItemClickListen.toDetail(position, articleBean);
                    }
                }
            });

        }


    }

    /*下方三图*/
    private class RecyclerNextThreePictrueViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        //文章来源
        private RegularFontTextView mCreateSourceView;

        private ImageView mOneImageView;
        private ImageView mTwoImageView;
        private ImageView mThreeImageView;
        private View mViewLine;


        /**
         * Looks up the three_ ids for the text views and the three image slots in order, left to
         * right by their ids one, two and three.
         */
        RecyclerNextThreePictrueViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                this.mItemView = itemView;
                mTitleView = itemView.findViewById(R.id.three_title);
                mCreateTimeView = itemView.findViewById(R.id.three_create_time);
                mCreateTimeView = itemView.findViewById(R.id.three_create_time);
                mCreateSourceView = itemView.findViewById(R.id.three_source);
                mOneImageView = itemView.findViewById(R.id.three_one_image);
                mTwoImageView = itemView.findViewById(R.id.three_two_image);
                mThreeImageView = itemView.findViewById(R.id.three_three_image);
                mViewLine = itemView.findViewById(R.id.view_line);

            }

        }

        /**
         * Fills the text fields like the other holders, then splits getCoverPhoto into up to three
         * addresses, one per image view.
         */
        public void build(int position, ArticleBean articleBean) {


            mTitleView.setText(articleBean.getTitle());
            mCreateTimeView.setText(DateToString(articleBean.getCreateTime()));
            if (DataUtils.isEmpty(articleBean.getUnitName())) {
                mCreateSourceView.setVisibility(View.GONE);
            } else {
                mCreateSourceView.setVisibility(View.VISIBLE);
                mCreateSourceView.setText(articleBean.getUnitName());
            }
            if (articleBean.getIsRead() == 1) {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Clearing all three views first cancels any load still running for the bean this
            // holder showed before and empties the views, so slots that get no address below show
            // nothing instead of an older image.
            Glide.with(mContext).clear(mOneImageView);
            Glide.with(mContext).clear(mTwoImageView);
            Glide.with(mContext).clear(mThreeImageView);
            // Only the first three addresses are used and any beyond them are ignored. An empty
            // entry, as in "a,,c", leaves its slot cleared without a load.
            if (StringUtil.stringNotNull(articleBean.getCoverPhoto())) {
                //封面图地址以逗号分隔
                String[] temp = articleBean.getCoverPhoto().split("\\,");

                // One options object is used for all three requests, so all three images are
                // scaled the same way.
                RequestOptions requestOptions = new RequestOptions().centerInside();
                // Both length and emptiness are checked before indexing, so fewer than three
                // addresses never read past the end of the array.
                if (temp.length > 0 && StringUtil.stringNotNull(temp[0])) {
                    Glide.with(mContext)
                            .load(temp[0])
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .apply(requestOptions)
                            .transform(new GlideRoundTransform(mContext, 2))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                        isFirstResource) {
                                    return false;
                                }

                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                        dataSource, boolean isFirstResource) {

                                    Bitmap bitmap = drawableToBitamp(resource);
                                    int h = bitmap.getHeight();
                                    int w = bitmap.getWidth();
                                    double bl = Double.parseDouble(String.valueOf(w)) / Double.parseDouble(String.valueOf(h));
                                    // Same 14.5 test as the right-side holders, applied to each
                                    // image on its own, so one slot can lose its background while
                                    // another keeps it.
                                    if (bl * 9 <= 14.5) {
                                        mOneImageView.setBackground(null);
                                    }
                                    return false;
                                }
                            })


                            .into(mOneImageView);
                }
                // Second address, loaded only when present and non-empty.
                if (temp.length > 1 && StringUtil.stringNotNull(temp[1])) {
                    Glide.with(mContext)
                            .load(temp[1])
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .apply(requestOptions)
                            .transform(new GlideRoundTransform(mContext, 2))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                        isFirstResource) {
                                    return false;
                                }

                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                        dataSource, boolean isFirstResource) {

                                    Bitmap bitmap = drawableToBitamp(resource);
                                    int h = bitmap.getHeight();
                                    int w = bitmap.getWidth();
                                    double bl = Double.parseDouble(String.valueOf(w)) / Double.parseDouble(String.valueOf(h));
                                    // 1200 by 900 gives 1.3333 times 9 = 12.0, at most 14.5, so
                                    // this slot's background is removed.
                                    if (bl * 9 <= 14.5) {
                                        mTwoImageView.setBackground(null);
                                    }
                                    return false;
                                }
                            })


                            .into(mTwoImageView);
                }
                // Third address; any further addresses in temp are not read.
                if (temp.length > 2 && StringUtil.stringNotNull(temp[2])) {
                    Glide.with(mContext)
                            .load(temp[2])
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .apply(requestOptions)
                            .transform(new GlideRoundTransform(mContext, 2))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                        isFirstResource) {
                                    return false;
                                }

                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                        dataSource, boolean isFirstResource) {

                                    Bitmap bitmap = drawableToBitamp(resource);
                                    int h = bitmap.getHeight();
                                    int w = bitmap.getWidth();
                                    double bl = Double.parseDouble(String.valueOf(w)) / Double.parseDouble(String.valueOf(h));
                                    // 1600 by 900 gives 16.0, above 14.5, so this slot keeps its
                                    // background.
                                    if (bl * 9 <= 14.5) {
                                        mThreeImageView.setBackground(null);
                                    }
                                    return false;
                                }
                            })


                            .into(mThreeImageView);
                }
            }


            // Registered even when no cover address exists, so a row with no images is still
            // tappable.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, articleBean);
                    }
                }
            });

        }


    }


    /**
     * drawable转bitmap
     *
     * @param drawable 你的drawable文件
     * @return 返回Bitmap
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // A BitmapDrawable gives its own bitmap. Any other Drawable subclass, such as an animated
        // GIF drawable, is drawn into a new bitmap of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            // The bitmap returned is the drawable's own, not a copy; the callers here only read
            // its width and height.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no natural size,
        // and Bitmap.createBitmap rejects sizes below 1, so Math.max raises each to at least 1;
        // such a drawable then gives a 1 by 1 bitmap with ratio 1.0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole canvas before draw, so the drawable fills the new bitmap
        // instead of drawing into whatever bounds it had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the text before the first space; "A B" gives "A", a string with no space is returned
     * whole, and one starting with a space gives "". string must not be null, since split is
     * called on it.
     */
    public String DateToString(String string) {
        // The pattern "\\ " is an escaped space that matches one space character, so two spaces in
        // a row leave an empty entry between them.
        String[] temp = string.split("\\ ");

        return temp[0];
    }


}
