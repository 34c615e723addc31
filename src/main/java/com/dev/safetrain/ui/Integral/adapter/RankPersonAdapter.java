/*
 * Lists personal ranking rows from RankPersonBean records on top of the refresh-view library's
 * BaseRecyclerAdapter. setData appends records and refreshes, onCreateViewHolder inflates
 * item_person_rank, and onBindViewHolder passes each record to the holder's build. build shows
 * ranks 1 to 3 as numbers on medal backgrounds and any other rank as plain text, loads a round
 * avatar, then fills name, department and score. Tapping a row forwards its position and record to
 * the listener registered via setOnItemClickListen.
 */
package com.dev.safetrain.ui.Integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Integral.bean.RankPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人排行Adapter
 */
public class RankPersonAdapter extends BaseRecyclerAdapter<RankPersonAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<RankPersonBean> mDataList = new ArrayList<>();

    public RankPersonAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends to the existing rows instead of replacing them, which fits page-by-page loading. A
     * full reload needs clear() beforehand, or records repeat.
     */
    public void setData(List<RankPersonBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties mDataList through the base class's clear(List) helper.
     */
    public void clear(){
        clear(mDataList);
    }

    /**
     * Caches the avatar, rank, name, department and score views once per inflated row.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mRankBgView;
        private BoldFontTextView mRankView;
        private ImageView mHeaderView;
        private RegularFontTextView mNameView;
        private RegularFontTextView mDepartmentView;
        private BoldFontTextView mScoreView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRankBgView = itemView.findViewById(R.id.rank_bg);
            mRankView = itemView.findViewById(R.id.rank);
            mHeaderView = itemView.findViewById(R.id.header);
            mNameView = itemView.findViewById(R.id.name);
            mDepartmentView = itemView.findViewById(R.id.department);
            mScoreView = itemView.findViewById(R.id.score);

        }

        /**
         * Rank views are switched both ways on every bind, because reused holders keep the
         * previous row's visibility. rowNum 1 shows "1" on the rank_1 medal with the plain view
         * hidden, while rowNum 12 hides the medal view and shows "12" as plain text.
         */
        public void build(int position, RankPersonBean personBean) {
            if (personBean.getRowNum() == 1) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(personBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_1));
            } else if (personBean.getRowNum() == 2) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(personBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_2));
            } else if (personBean.getRowNum() == 3) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(personBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_3));
            } else {
                mRankView.setVisibility(View.VISIBLE);
                mRankBgView.setVisibility(View.GONE);
                mRankView.setText(personBean.getRowNum() + "");
            }
            // Glide loads the avatar from getHeadSculpture asynchronously, shows default_header
            // until the image arrives, and crops the image to a circle. Loading into the same view
            // again on rebind replaces any request still pending for that view.
            Glide.with(mContext)
                    .load(personBean.getHeadSculpture())
                    .placeholder(R.mipmap.default_header)
                    .transform(new CircleCrop())
                    .into(mHeaderView);
            mNameView.setText(personBean.getUserName());
            mDepartmentView.setText(personBean.getDepartmentName());
            mScoreView.setText(personBean.getScore() + "");
            // The whole row is clickable. The callback receives the bind-time position and record,
            // and does nothing while no listener is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, personBean);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_rank, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int pos, boolean isItem) {
        holder.build(pos, mDataList.get(pos));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * Optional tap receiver; it is read when a tap happens, so setting it after binding still
     * works.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int position, RankPersonBean personBean);
    }
}
