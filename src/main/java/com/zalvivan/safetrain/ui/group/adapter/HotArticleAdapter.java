/*
 * Shows a list of hot articles in a RecyclerView, one inflated item_hot_article row per bean. The
 * adapter keeps the caller's list and a click listener. onBindViewHolder hands each bean and its
 * position to ViewHolder.build, which fills the title, content, time and read count, hides the
 * divider on the last row, and wires a row tap to onDetails. setOnItemClickListen can be called
 * before or after binding, because the click handler reads the field only when a row is tapped.
 */
package com.zalvivan.safetrain.ui.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.HotArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

/**
 * 热门文章列表适配器
 */
public class HotArticleAdapter extends RecyclerView.Adapter<HotArticleAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the list passed to the constructor itself, not a copy, so changes the caller makes to
     * it show up once the caller notifies this adapter. It may be null, which getItemCount treats
     * as empty.
     */
    private List<HotArticleBean> mHotArticleList;
    /**
     * Read at click time, so a listener set after rows are bound still receives taps. While it is
     * null, taps do nothing.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * Callback for a tapped row. It receives the bean that the row was last bound to.
     */
    public interface OnItemClickListen {
        void onDetails(HotArticleBean hotArticleBean);
    }

    public HotArticleAdapter(Context context, List<HotArticleBean> hotArticleBeanList) {
        mContext = context;
        mHotArticleList = hotArticleBeanList;
    }

    @NonNull
    @Override
    public HotArticleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // from the parent and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_article, parent, false);
        HotArticleAdapter.ViewHolder holder = new HotArticleAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HotArticleAdapter.ViewHolder holder, int position) {
        holder.build(position, mHotArticleList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return mHotArticleList == null ? 0 : mHotArticleList.size();
    }


    /**
     * Looks up the row's views once when the holder is created, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mArticleTitle;
        private TextView mArticleContent;
        private TextView mArticleTime;
        private TextView mArticleReadCount;
        private View viewLine;

        public ViewHolder(View view) {
            super(view);

            mItemView = view;
            mArticleTitle = (TextView) view.findViewById(R.id.article_title);
            mArticleContent = (TextView) view.findViewById(R.id.article_content);
            mArticleTime = (TextView) view.findViewById(R.id.article_time);
            mArticleReadCount = (TextView) view.findViewById(R.id.read_count);
            viewLine = view.findViewById(R.id.view_line);

        }

        /**
         * Runs on every bind, including for recycled holders, so the divider and the title are set
         * in both branches rather than only when shown.
         */
        public void build(int position, HotArticleBean hotArticleBean) {
            // 最后一项不显示分割线
            if (mHotArticleList.size() - 1 == position) {
                viewLine.setVisibility(View.GONE);
            } else {
                // Restoring visibility matters because a holder that last showed the final row
                // would otherwise keep its divider hidden.
                viewLine.setVisibility(View.VISIBLE);
            }
            if (!DataUtils.isEmpty(hotArticleBean.getTitle())) {
                mArticleTitle.setText(hotArticleBean.getTitle());
            } else {
                mArticleTitle.setText("");
            }
            if (!DataUtils.isEmpty(hotArticleBean.getContent())) {
                mArticleContent.setText(hotArticleBean.getContent());
            }
            if (!DataUtils.isEmpty(hotArticleBean.getSubmitTime())) {
                mArticleTime.setText(hotArticleBean.getSubmitTime());
            }
            // The read count is written on every bind, passed through String.valueOf so setText
            // receives a string.
            mArticleReadCount.setText(String.valueOf(hotArticleBean.getReadCount()));


            // A new listener replaces the old one on each bind, so a recycled row reports the bean
            // it now shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.onDetails(hotArticleBean);
                    }

                }
            });

        }
    }
}
