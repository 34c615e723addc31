/*
 * Shows a ranking of people in a RecyclerView built on the refresh library's BaseRecyclerAdapter,
 * one row per RankPersonBean with rank, avatar, name, department and score. setData either
 * replaces or appends rows, and clear empties them. onBindViewHolder passes each entry to the
 * holder's build. Ranks 1 to 3 show a badge view over a medal image and any other rank shows plain
 * text. Avatars are loaded with Glide and cropped to a circle.
 */
package com.zalvivan.safetrain.ui.Integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.bean.RankPersonBean;

import java.util.ArrayList;
import java.util.List;

public class RankPersonAdapter extends BaseRecyclerAdapter<RankPersonAdapter.RecyclerViewHolder> {

    /**
     * Used both for the medal drawables and as the Glide request context.
     */
    private Context mContext;

    /**
     * Never null. It holds every row loaded so far, including appended pages.
     */
    private List<RankPersonBean> mDataList = new ArrayList<>();

    /**
     * When isClear is true the current rows are cleared first, and when false the new rows are
     * appended. dataList must not be null, since addAll throws on null.
     */
    public void setData(List<RankPersonBean> dataList, boolean isClear) {
        if (isClear) {
            clear(mDataList);
        }
        mDataList.addAll(dataList);
        // Runs on both the replace and the append path, redrawing all rows.
        notifyDataSetChanged();
    }

    /**
     * Empties the rows through the base helper without calling notify. The screen reflects the
     * change only after a later notify, such as the one in setData.
     */
    public void clear() {
        clear(mDataList);
    }


    public RankPersonAdapter(Context context) {
        mContext = context;
    }


    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // isItem is ignored, so every row created here uses the person rank layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_rank, parent, false);
        return new RecyclerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // position indexes mDataList directly.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        // Reports the size of mDataList as the number of data rows.
        return mDataList.size();
    }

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
         * Each branch sets the visibility of both rank views, so a recycled row never shows the
         * badge and the plain rank together. For example, rowNum 1 shows "1" on the badge over
         * rank_1, while rowNum 4 shows "4" in the plain view with the badge hidden.
         */
        public void build(int position, RankPersonBean rankPersonBean) {
            if (rankPersonBean.getRowNum() == 1) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(rankPersonBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_1));
            } else if (rankPersonBean.getRowNum() == 2) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(rankPersonBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_2));
            } else if (rankPersonBean.getRowNum() == 3) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(rankPersonBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_3));
            } else {
                mRankView.setVisibility(View.VISIBLE);
                mRankBgView.setVisibility(View.GONE);
                mRankView.setText(rankPersonBean.getRowNum() + "");
            }
            // Loading into the holder's ImageView makes Glide drop any earlier request for that
            // view, so a recycled row does not end up with another person's avatar. The default
            // header image shows while the avatar loads.
            Glide.with(mContext).load(rankPersonBean.getHeadSculpture())
                    .placeholder(R.mipmap.default_header).transform(new CircleCrop()).into(mHeaderView);
            mNameView.setText(rankPersonBean.getUserName());
            mDepartmentView.setText(rankPersonBean.getDepartmentName());
            // The score is converted to text by string concatenation, so a score of 15 shows "15".
            mScoreView.setText(rankPersonBean.getScore() + "");
        }

    }


    /**
     * Callback type for a tapped person row, given its position and entry.
     */
    public interface OnItemClickListen {
        void toDetail(int position, RankPersonBean rankPersonBean);
    }
}
