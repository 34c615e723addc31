/*
 * Lists legislation records through the refresh library's BaseRecyclerAdapter, each row showing
 * the legislation name, a year line and a publish-time line from getEditTime. The caller fills it
 * with setData, which appends and redraws, empties it with clear, and reads getDataSize for the
 * number of loaded records. The holder's build binds one LegislationBean per row and forwards taps
 * to the optional listener.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;

import java.util.ArrayList;
import java.util.List;

public class LawsRegislationAdapter extends BaseRecyclerAdapter<LawsRegislationAdapter.RecyclerViewHolder> {
    private Context mContext;
    /**
     * Created with the adapter; setData adds into it, so the caller's list is not kept.
     */
    private List<LegislationBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;


    public LawsRegislationAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Appends rather than replaces; 15 held records plus a page of 15 gives 30 rows.
     */
    public void setData(List<LegislationBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Delegates to the base class clear with the backing list.
     */
    public void clear() {
        clear(mDataList);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laws_regislation, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(viewRoot);
        return holder;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListen {
        public void toDetail(int position, LegislationBean legislationBean);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private BoldFontTextView mTvItemNameView;

        private RegularFontTextView mTvItemYearView;

        private RegularFontTextView mTvItemTimeView;

        /**
         * Looks up the three text views once per holder, so build only has to set text.
         */
        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvItemNameView = itemView.findViewById(R.id.tv_name);
            mTvItemYearView = itemView.findViewById(R.id.year);
            mTvItemTimeView = itemView.findViewById(R.id.time);
        }

        /**
         * Each line is built by string concatenation: a year of 2020 gives "2020年度", and a null
         * value appears as the text "null".
         */
        public void build(final int position, final LegislationBean legislationBean) {
            mTvItemNameView.setText(legislationBean.getLegislationName());
            mTvItemYearView.setText(legislationBean.getYear() + "年度");
            mTvItemTimeView.setText("发布时间：" + legislationBean.getEditTime());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set; the position is the one from bind
                    // time.
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, legislationBean);
                    }
                }
            });

        }

    }
}
