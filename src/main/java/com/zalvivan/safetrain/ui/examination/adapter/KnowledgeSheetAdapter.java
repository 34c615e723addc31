/*
 * Binds a list of exam items into numbered answer-sheet cells, colours each cell by its
 * correctness flag and reports taps by index. The adapter keeps the list and context given to its
 * constructor. onBindViewHolder passes each item and its position to ViewHolder.build, which sets
 * the label, the background and the click handler. The listener is optional and can be set at any
 * time, because each click reads the field at the moment of tapping.
 */
package com.zalvivan.safetrain.ui.examination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;

import java.util.List;

/**
 * 答题卡
 */
public class KnowledgeSheetAdapter extends RecyclerView.Adapter<KnowledgeSheetAdapter.ViewHolder>{

    /**
     * Shared with the caller. A null list yields zero items, but onBindViewHolder indexes it
     * directly, so it must hold an entry for every position that getItemCount reports.
     */
    private List<BaseExamBean> mList;
    /**
     * Used only to resolve colour resources inside the ViewHolder.
     */
    private Context mContext;

    /**
     * Receives the zero-based position of the tapped cell.
     */
    public interface OnItemClickListener {
        void onStartExam(int position);
    }

    private KnowledgeSheetAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(KnowledgeSheetAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public KnowledgeSheetAdapter(List<BaseExamBean> list,Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public KnowledgeSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_sheet, parent, false);
        return new KnowledgeSheetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KnowledgeSheetAdapter.ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLayout;
        private BoldFontTextView mPosition;

        public ViewHolder(View view) {
            super(view);
            mLayout = (LinearLayout) view.findViewById(R.id.answer_layout);
            mPosition = view.findViewById(R.id.tv_position);
        }

        public void build(int position,BaseExamBean baseExamBean){
            // Labels are one-based: position 0 shows "1" and position 9 shows "10".
            mPosition.setText(String.valueOf(position + 1));

            // Each bind attaches a new listener, so a recycled holder reports the position it was
            // last bound to. The listener field is read at click time, so a listener set after
            // binding still receives clicks.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onStartExam(position);
                    }
                }
            });

            // getAnswerRight() picks the background: 1 selects shape_knowledge_sheet_one, 0
            // selects shape_knowledge_sheet_two, and any other value, for example -1, falls
            // through to shape_knowledge_sheet_three. Every branch sets white text.
            if (baseExamBean.getAnswerRight() == 1) {
                //回答正确
                mLayout.setBackgroundResource(R.drawable.shape_knowledge_sheet_one);
                mPosition.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            } else if(baseExamBean.getAnswerRight() == 0) {
                //回答错误
                mLayout.setBackgroundResource(R.drawable.shape_knowledge_sheet_two);
                mPosition.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            }else {
                mLayout.setBackgroundResource(R.drawable.shape_knowledge_sheet_three);
                mPosition.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            }


        }
    }

}
