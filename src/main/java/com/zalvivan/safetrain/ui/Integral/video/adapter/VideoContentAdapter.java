/*
 * Displays a list of ArticleBean items as video entries in a RecyclerView, choosing one of three
 * row layouts per item from its layout type string. getItemViewType maps that string to 1, 2 or 3,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder routes to that holder's
 * build method. build fills the title, creation time and read colour, plus the cover image and
 * duration for picture rows. Each row's click is forwarded with its position and bean to the
 * listener set through setOnItemClickListen, and callers add rows with setData, which appends and
 * refreshes.
 */
package com.zalvivan.safetrain.ui.Integral.video.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：视频 内容 列表适配器
 */
public class VideoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list rather than null, so getItemCount and setData work before any data
     * arrives; items accumulate across setData calls until clear() is called.
     */
    private List<ArticleBean> mDataList = new ArrayList<>();
    private Context mContext;

    /**
     * May stay null; every row click checks it before calling toDetail, so clicks do nothing until
     * a listener is set.
     */
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, ArticleBean articleBean);
    }

    /**
     * Appends rather than replaces: calling setData twice with 5 items each shows 10 rows. A null
     * list adds nothing but still triggers a full refresh.
     */
    public void setData(List<ArticleBean> dataList) {
        if (null != dataList) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }


    /**
     * Empties the backing list without notifying the RecyclerView; a following setData call
     * supplies the notifyDataSetChanged that redraws the rows.
     */
    public void clear() {
        mDataList.clear();
    }


    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public VideoContentAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case and needs an exact match, so "2" gives type 2, while a
        // string such as "02" or "4" gives type 1.
        if (mDataList.get(position).getLayoutType().equalsIgnoreCase("1")) {
            //  无图  文本
            return 1;
        } else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("2")) {
            //  大图在下文本
            return 2;
        } else if (mDataList.get(position).getLayoutType().equalsIgnoreCase("3")) {
            //  图在右文本
            return 3;
        }
        // Any other layout type falls back to the plain text view type 1.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 1, 2 and 3 arrive here because getItemViewType returns nothing else, so the null
        // after the switch is not reached through that path.
        switch (viewType) {
            case 1:
                return new RecyclerPlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text_video, parent, false));
            case 2:
                return new RecyclerNextBigPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_next_big_picture_video, parent, false));
            case 3:
                return new RecyclerRigthPictrueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rigth_picture_video, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each view type creates its own holder class, so these instanceof checks pick the build
        // method that matches the layout inflated in onCreateViewHolder.
        if (holder instanceof RecyclerPlainTextViewHolder) {
            ((RecyclerPlainTextViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerNextBigPictrueViewHolder) {
            ((RecyclerNextBigPictrueViewHolder) holder).build(position, mDataList.get(position));
        } else if (holder instanceof RecyclerRigthPictrueViewHolder) {
            ((RecyclerRigthPictrueViewHolder) holder).build(position, mDataList.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * 无图布局
     */
    private class RecyclerPlainTextViewHolder extends RecyclerView.ViewHolder {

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
         * position is the adapter index at bind time, and the click listener created below
         * captures it.
         */
        public void build(int position, ArticleBean data) {
            mTitleView.setText(data.getTitle());
            mCreateTimeView.setText(data.getCreateTime());
            // Only an isRead value of exactly 1 selects the grey colour; every other value,
            // including 0, gets the dark colour.
            if (data.getIsRead() == 1) {
                //阅读过的
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                //未阅读的
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // A new listener is set on every bind, so a recycled row view reports the item it
            // currently shows, not the one it was first built for.
            mItemView.setOnClickListener(new View.OnClickListener() {//播放的事件
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
        }
    }


    /**
     * 右图布局
     */
    private class RecyclerRigthPictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mBigView;
        private RegularFontTextView mVideoTimeView;

        RecyclerRigthPictrueViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.right_title);
            mCreateTimeView = itemView.findViewById(R.id.right_create_time);
            mBigView = itemView.findViewById(R.id.right_image);
            mVideoTimeView = itemView.findViewById(R.id.video_time);
        }

        public void build(int position, ArticleBean data) {
            mTitleView.setText(data.getTitle());
            mCreateTimeView.setText(data.getCreateTime());
            // The displayed duration comes from the bean's video length through DataUtils.getTime;
            // no metadata is read from the video file here.
            mVideoTimeView.setText(DataUtils.getTime(data.getVideoLength()));
            if (data.getIsRead() == 1) {
                //阅读过的
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                //未阅读的
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // Shows the placeholder while the cover loads and the error drawable if loading fails.
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // cropped image that fills the view.
            Glide.with(mContext)
                    .load(data.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))
                    .into(mBigView);

            mItemView.setOnClickListener(new View.OnClickListener() {//播放的事件
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
        }
    }


    /**
     * 大图布局
     */
    private class RecyclerNextBigPictrueViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCreateTimeView;
        private ImageView mBigView;
        private RegularFontTextView mVideoTimeView;

        RecyclerNextBigPictrueViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.next_big_title);
            mCreateTimeView = itemView.findViewById(R.id.next_big_create_time);
            mBigView = itemView.findViewById(R.id.next_big_image);
            mVideoTimeView = itemView.findViewById(R.id.video_time);
        }

        /**
         * Binds the same fields as the right-picture row; only the view ids inside the inflated
         * layout differ.
         */
        public void build(int postion, ArticleBean data) {
            mTitleView.setText(data.getTitle());
            mCreateTimeView.setText(data.getCreateTime());
            mVideoTimeView.setText(DataUtils.getTime(data.getVideoLength()));
            if (data.getIsRead() == 1) {
                //阅读过的
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                //未阅读的
                mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            Glide.with(mContext)
                    .load(data.getCoverPhoto())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))
                    .into(mBigView);
            mItemView.setOnClickListener(new View.OnClickListener() {//播放的事件
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(postion, data);
                    }
                }
            });
        }
    }


    /**
     * 获取视频的播放时长
     *
     * @param url 地址
     * @return 播放时长，获取失败时为 null
     */
    private String getPlayTime(String url) {
        //视频时长
        String time = null;
        // Wraps the inner try so that a throwable escaping it, for instance from release() in its
        // finally block, leaves the method through sneakyThrow without a throws clause.
        try {
            //实例化MediaMetadataRetriever对象
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                //设置数据源
                if (url != null) {
                    // The headers map carries a fixed User-Agent that is sent with the request for
                    // the remote video.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                    mmr.setDataSource(url, headers);
                }
                // The duration metadata is a millisecond count stored as a string, which is parsed
                // and then formatted by DataUtils.formatTime. If extraction fails or yields null
                // (Long.parseLong throws NumberFormatException on null), the catch below logs the
                // error and time stays null.
                time = DataUtils.formatTime(Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            } catch (Exception ex) {
                Log.e("TAG", "MediaMetadataRetriever exception " + ex);
            } finally {
                // Releasing in finally frees the retriever whether or not extraction succeeded.
                mmr.release();
            }
        } catch (Throwable throwable) {
            // release() 可能声明受检异常，原样抛出
            throw sneakyThrow(throwable);
        }
        return time;
    }

    /**
     * At runtime the cast to T is erased to Throwable, so it performs no check, and the original
     * throwable is thrown unchanged without wrapping. The RuntimeException return type lets
     * callers write throw sneakyThrow(...), although the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
