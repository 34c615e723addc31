/*
 * Shows a list of named plates, one per AnswerTableBean, and highlights the row whose index equals
 * mPosition. The adapter keeps the caller's list reference exactly as given. setThisPosition moves
 * the highlight and rebinds every row. A tap reports the index, id and name of the tapped plate to
 * the listener and does not move the highlight itself.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;

import java.util.List;

public class PlateAdapter extends RecyclerView.Adapter<PlateAdapter.ViewHolder> {

    /**
     * Held as passed to the constructor. It may be null, which getItemCount treats as zero rows.
     */
    private List<AnswerTableBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Index of the highlighted row. A value outside 0 to size-1, for example -1, highlights no
     * row.
     */
    private int mPosition;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    public PlateAdapter(List<AnswerTableBean> list,Context context,int position){
        this.mList = list;
        this.mContext = context;
        this.mPosition = position;

    }
    public void setThisPosition(int position){
        // Rebinding every row redraws both the old and the new highlighted row.
        this.mPosition = position;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onStartExam(int position,String id,String name);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_plate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList==null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;
        private TextView mScore;
        private RelativeLayout mScoreLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mScore = itemView.findViewById(R.id.score_tv);
            this.mScoreLayout = itemView.findViewById(R.id.score_layout);
        }

        public void build(final int position, final AnswerTableBean answerTableBean){

            mScore.setText(answerTableBean.getName());

            // Both branches set the text color and the background, so a recycled holder does not
            // keep another row's highlight.
            if(mPosition == position){
                mScore.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                mScoreLayout.setBackgroundResource(R.drawable.shape_reward_plate_yes);
            }else {
                mScore.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffc1c1c1));
                mScoreLayout.setBackgroundResource(R.drawable.shape_reward_score_failed);
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onStartExam(position,answerTableBean.getId(),answerTableBean.getName());

                    }
                }
            });
        }
    }
}
