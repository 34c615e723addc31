/*
 * Lists score history entries in a pull-to-refresh RecyclerView, turning each entry into a label,
 * a time and a signed, colored point value. Pages are appended through setData, so a reload needs
 * clear first, and getDataSize lets a caller compare the loaded count with a server total. Rows
 * are bound in build, which picks the label from the entry's numeric type and the color from the
 * sign of its score.
 */
package com.zalvivan.safetrain.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mall.bean.ScoreDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailsAdapter extends BaseRecyclerAdapter<ScoreDetailsAdapter.RecyclerViewHolder> {
    private List<ScoreDetailsBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public ScoreDetailsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ScoreDetailsBean> list) {
        // Appends to what is already held; nothing is removed here.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void clear() {
        // Hands the backing list to the base adapter's clear(List); setData adds to this same list
        // afterwards.
        clear(mDataList);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int i, boolean b) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_score_details, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder getViewHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, final int i, boolean b) {
        recyclerViewHolder.build( i, mDataList.get(i));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTypeTv, mTimeTv, mScoreTv;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTypeTv = itemView.findViewById(R.id.type_tv);
            mTimeTv = itemView.findViewById(R.id.time);
            mScoreTv = itemView.findViewById(R.id.score);
        }

        public void build(final int position, ScoreDetailsBean module) {
            // Each numeric type maps to one fixed label; pairs 1–2 and 3–4 fall through to shared
            // labels, and types 9 and 10 build the label from the entry's own fields.
            switch (module.getType()){
                case 1:
                case 2:
                    mTypeTv.setText("文章阅读");

                    break;
                case 3:
                case 4:
                    mTypeTv.setText("观看视频");
                    break;
                case 5:
                    mTypeTv.setText("每日一测");

                    break;
                case 6:
                    mTypeTv.setText("考试积分");

                    break;
                case 7:
                    mTypeTv.setText("互助问答");

                    break;
                case 8:
                    mTypeTv.setText("知识库阅读");

                    break;
                case 9:
                    mTypeTv.setText("积分商城");
                    // For type 9 the sign decides the label: a negative score is a redemption
                    // named after getGoodsName(), and a zero or positive one is a return. The
                    // label set just above is always replaced.
                    if(module.getScore() < 0) {
                        mTypeTv.setText("兑换" + module.getGoodsName());
                    } else {
                        mTypeTv.setText("商品退货");
                    }
                    break;
                case 10:
                    // Falls back to an empty string when the activity name is empty.
                    mTypeTv.setText(DataUtils.isEmpty(module.getAcName())? "" :module.getAcName());
                    break;
                case 11:
                    mTypeTv.setText("挑战答题");
                    break;

            }

            // The time shows startTime when it is non-empty and is cleared otherwise.
            if(!DataUtils.isEmpty(module.getStartTime())) {
                mTimeTv.setText(module.getStartTime());
            } else {
                mTimeTv.setText("");
            }

            // Negative scores already carry their minus sign and show in red; zero and positive
            // ones get a plus prefix and the green color. For example, -50 shows "-50" in red, 20
            // shows "+20" and 0 shows "+0" in green.
            if(module.getScore() < 0) {
                mScoreTv.setText(String.valueOf(module.getScore()));
                mScoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
            } else {
                mScoreTv.setText("+" + module.getScore());
                mScoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff58d379));
            }
        }
    }

    public interface OnItemClickListen{
        void toDetail(int position, ScoreDetailsBean moduleList);
    }
}
