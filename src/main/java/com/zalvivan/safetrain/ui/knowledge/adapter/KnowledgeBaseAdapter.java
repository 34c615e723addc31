/*
 * Binds a growing list of LegislationBean rows into a RecyclerView through the refresh library's
 * BaseRecyclerAdapter, which drives onCreateViewHolder, onBindViewHolder and getAdapterItemCount.
 * Callers append rows with setData and read the count with getDataSize. Each bound row forwards
 * taps to an optional OnItemClickListen with its position and bean. The row list is the only
 * shared state, and holders read it by position at bind time.
 */
package com.zalvivan.safetrain.ui.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeBaseAdapter extends BaseRecyclerAdapter<KnowledgeBaseAdapter.RecyclerViewHolder> {
    /** 行点击的监听 */
    private OnItemClickListen mOnItemClickListen;
    /** 行数据 */
    private List<LegislationBean> mDataList = new ArrayList<>();
    /** Context */
    private Context mContext;

    public KnowledgeBaseAdapter(Context context) {
        this.mContext = context;
    }

    /*
     * 添加数据
     */
    public void setData(List<LegislationBean> dataList){
        // Appends rather than replaces, so repeated calls add up: two calls of 10 rows give 20.
        // Call clear first for a fresh list. A null argument throws here.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    /*
     * 移除数据
     */
    public void clear(){
        // Delegates to the inherited clear overload, passing the row list.
        clear(mDataList);
    }

    /**
     * 设置子项点击事件的监听
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        // Taps do nothing while this is null, because the click handler checks for null.
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * 子项点击事件的接口回调
     */
    public interface OnItemClickListen {
        void toDetail(int position, LegislationBean data);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_laws_regislation, parent, false);
        RecyclerViewHolder vh = new RecyclerViewHolder(v);
        return vh;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mTvItemNameView;
        private RegularFontTextView mTvItemYearView;
        private RegularFontTextView mTvItemTimeView;
        private TextView mTagView;
        /**
         * 行布局构造方法
         */
        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mTvItemNameView = (TextView) view.findViewById(R.id.tv_name);
            mTvItemYearView = (RegularFontTextView) view.findViewById(R.id.year);
            mTvItemTimeView = (RegularFontTextView) view.findViewById(R.id.time);
            mTagView = (TextView) view.findViewById(R.id.tv_tag);

        }

        /**
         * 绑定行数据并设置行布局点击事件
         * @param position 行位置
         */
        public void build(final int position, final LegislationBean bean) {
            mTvItemNameView.setText(bean.getLegislationName());
            // A year of zero or below counts as absent and hides the view. The else branch must
            // show it again because a recycled holder may have hidden it: a row with 2019 bound
            // after one with 0 shows "2019年度".
            if (bean.getYear() <= 0) {
                mTvItemYearView.setVisibility(View.GONE);
            } else {
                mTvItemYearView.setVisibility(View.VISIBLE);
                mTvItemYearView.setText(bean.getYear() + "年度");
            }
            mTvItemTimeView.setText(bean.getEditTime());
            mTagView.setText(bean.getDocumentTypeName());
            mTagView.setBackgroundResource(R.drawable.shape_laws_local_bg);

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured at this bind, so the callback reports the
                    // index the row had when it was last bound.
                    if(mOnItemClickListen != null) { mOnItemClickListen.toDetail(position, bean); }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position, boolean isItem) {
        // The base class supplies the adapter position, which indexes the list that setData fills.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        // Gives the same count as getDataSize, so both follow setData and clear.
        return mDataList.size();
    }

}
