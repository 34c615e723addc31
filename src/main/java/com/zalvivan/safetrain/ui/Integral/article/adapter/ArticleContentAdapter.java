/*
 * Shows a list of ArticleBean items in a RecyclerView, picking one of four row layouts per item.
 * getItemViewType maps each item's layout type string to a view type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder passes the item to that holder's build method. Each
 * build fills the title and time, greys the title once the item has been read, loads any cover
 * images through Glide, and forwards row clicks to the registered OnItemClickListen. The holders
 * are inner classes, so they share the adapter's context, its data list and the current listener.
 */
package com.zalvivan.safetrain.ui.Integral.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; callers only change it through setData and clear, which keeps
     * getItemCount in step with what is bound.
     */
    private List<ArticleBean> mDataList = new ArrayList<>();
    private Context mContext;

    public ArticleContentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows every item twice;
     * call clear() first to replace. A null list adds nothing, but the view is still redrawn.
     */
    public void setData(List<ArticleBean> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and notifies so the view redraws at once.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * May stay null; row clicks are then ignored rather than failing.
     */
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, ArticleBean bean);
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    /**
     * Layout type strings "1" to "4" map to view types 1 to 4, compared ignoring case. Any other
     * value falls back to the base type, which onCreateViewHolder treats as plain text. For
     * example "3" gives 3 and a right-picture row, while "5" gives the base type and a plain-text
     * row. getLayoutType must not return null here.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            return 1;
        }else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            return 2;
        }else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            return 3;
        } else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("4")){
            return 4;
        }else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type numbers here must match the ones returned by getItemViewType; each case
        // inflates without attaching, leaving the RecyclerView to add the row.
        switch (viewType) {
            case 1:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_plain_text, parent, false));
            case 2:
                return new RecyclerNextBigPictrueViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_next_big_picture, parent, false));
            case 3:
                return new RecyclerRigthPictrueViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rigth_picture, parent, false));
            case 4:
                return new RecyclerNextThreePictrueViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_next_three_picture, parent, false));
            // Reached by the base view type from getItemViewType, so unknown layout types still
            // get a text-only row.
            default:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_plain_text, parent, false));
        }



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than view type; a holder of any other class is left
        // unbound.
        if (holder instanceof RecyclerPlainTextViewHolder) {
            ((RecyclerPlainTextViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerNextBigPictrueViewHolder) {
            ((RecyclerNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerRigthPictrueViewHolder) {
            ((RecyclerRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerNextThreePictrueViewHolder) {
            ((RecyclerNextThreePictrueViewHolder) holder).build(position, mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    //纯文本
    private class RecyclerPlainTextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Plain-text row: title and creation time only, no image.
         */
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;

        RecyclerPlainTextViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.plain_title);
            mCreateTimeView = itemView.findViewById(R.id.plain_create_time);

        }

        /**
         * A read flag of 1 shows the title in grey 999999; any other value, including 0, shows it
         * in dark 333333. The click listener is replaced on each bind, so it always reports the
         * position and item of the latest bind.
         */
        public void build(int position, ArticleBean model) {
            mTitleView.setText(model.getTitle());
            mCreateTimeView.setText(model.getCreateTime());

            if (model.getIsRead() == 1) {//已阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {//未阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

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

    //大图
    private class RecyclerNextBigPictrueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row with a large cover image; coverPhoto is loaded as a single address, not split.
         */
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mBigView;

        RecyclerNextBigPictrueViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.next_big_title);
            mCreateTimeView = itemView.findViewById(R.id.next_big_create_time);
            mBigView = itemView.findViewById(R.id.next_big_image);

        }

        public void build(int position, ArticleBean model) {
            mTitleView.setText(model.getTitle());
            mCreateTimeView.setText(model.getCreateTime());

            if (model.getIsRead() == 1) {//已阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {//未阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // CenterCrop runs before GlideRoundTransform, so the 4 corner radius is applied to the
            // already cropped image and the corners stay round inside the view's bounds.
            Glide.with(mContext)
                    .load(model.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)//默认图片
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)//加载错误图片
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))

                    .into(mBigView);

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

    //右图
    private class RecyclerRigthPictrueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Right-image row; it binds the same way as the large-image row, only with its own layout
         * ids.
         */
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mBigView;

        RecyclerRigthPictrueViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.right_title);
            mCreateTimeView = itemView.findViewById(R.id.right_create_time);
            mBigView = itemView.findViewById(R.id.right_image);

        }

        /**
         * Same steps as the large-image build: text, read colour, one cropped and rounded cover
         * image, then the click listener.
         */
        public void build(int position, ArticleBean model) {
            mTitleView.setText(model.getTitle());
            mCreateTimeView.setText(model.getCreateTime());

            if (model.getIsRead() == 1) {//已阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {//未阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            Glide.with(mContext)
                    .load(model.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)//默认图片
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)//加载错误图片
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))

                    .into(mBigView);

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


    //三图
    private class RecyclerNextThreePictrueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row with up to three images taken from a comma-separated coverPhoto value.
         */
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mOneImageView, mTwoImageView, mThreeImageView;

        RecyclerNextThreePictrueViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.three_title);
            mCreateTimeView = itemView.findViewById(R.id.three_create_time);
            mCreateTimeView = itemView.findViewById(R.id.three_create_time);
            mOneImageView = itemView.findViewById(R.id.three_one_image);
            mTwoImageView = itemView.findViewById(R.id.three_two_image);
            mThreeImageView = itemView.findViewById(R.id.three_three_image);

        }

        /**
         * Unlike the single-image rows, slots here may stay blank, so each bind first resets all
         * three views before loading.
         */
        public void build(int position, ArticleBean model) {
            mTitleView.setText(model.getTitle());
            mCreateTimeView.setText(model.getCreateTime());

            if (model.getIsRead() == 1) {//已阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {//未阅读
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            //多张图片
            Glide.with(mContext).clear(mOneImageView);
            // Clearing all three views cancels any pending loads and empties them, so a recycled
            // row cannot keep pictures from the item it showed before when the new item has fewer
            // images.
            Glide.with(mContext).clear(mTwoImageView);
            Glide.with(mContext).clear(mThreeImageView);
            // When coverPhoto fails stringNotNull, all three slots stay cleared.
            if (StringUtil.stringNotNull(model.getCoverPhoto())) {
                // Splits on commas; split drops trailing empty entries, and any entries after the
                // third are never loaded. For example "a,b,c,d" fills three slots and ignores d,
                // while "a,b" fills two and leaves the third cleared.
                String[] pictrueStr = model.getCoverPhoto().split("\\,");

                // The length check keeps short lists in bounds. Entries that fail stringNotNull
                // leave their slot empty. For example, "a,,c" loads slots one and three.
                if (pictrueStr.length > 0 && StringUtil.stringNotNull(pictrueStr[0])) {
                    Glide.with(mContext)
                            .load(pictrueStr[0])
                            .placeholder(R.drawable.ic_launcher_background)//默认图片
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)//加载错误图片
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))

                            .into(mOneImageView);
                }

                if (pictrueStr.length > 1 && StringUtil.stringNotNull(pictrueStr[1])) {
                    Glide.with(mContext)
                            .load(pictrueStr[1])
                            .placeholder(R.drawable.ic_launcher_background)//默认图片
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)//加载错误图片
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))

                            .into(mTwoImageView);
                }
                if (pictrueStr.length > 2 && StringUtil.stringNotNull(pictrueStr[2])) {
                    Glide.with(mContext)
                            .load(pictrueStr[2])
                            .placeholder(R.drawable.ic_launcher_background)//默认图片
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)//加载错误图片
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))

                            .into(mThreeImageView);
                }
            }


            // Set last, after the images have been requested; a click passes the bound position
            // and item to the listener when one is set.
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
