/*
 * Renders an exam answer sheet as one numbered cell per question bean, each showing its 1-based
 * question number. Tapping a cell passes its adapter position to OnItemClickListener.onStartExam.
 * The review flag, fixed at construction, decides the colouring: in review mode by the bean's
 * answerRight value (1, 0 or anything else), otherwise only by whether hasAnswered equals 1.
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

public class BaseAnswerSheetAdapter extends RecyclerView.Adapter<BaseAnswerSheetAdapter.ViewHolder> {
    private List<BaseExamBean> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 模式：复习
     */
    private boolean mIsReview;

    /**
     * The list reference is stored as given, so later changes to it appear once this adapter is
     * notified; a null list gives zero cells rather than an error.
     */
    public BaseAnswerSheetAdapter(List<BaseExamBean> list, Context context, boolean isReview) {
        this.mList = list;
        this.mContext = context;
        this.mIsReview = isReview;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_sheet, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;
        private BoldFontTextView mPosition;

        public ViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.answer_layout);
            mPosition = view.findViewById(R.id.tv_position);
        }

        public void build(final int position, BaseExamBean baseExamBean) {
            // Position 0 is shown as "1", so the label is the question number, not the index.
            mPosition.setText(String.valueOf(position + 1));
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, not at bind time, so a listener set after
                    // binding still gets clicks; the position passed is the one captured in this
                    // bind.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onStartExam(position);
                    }
                }
            });
            if (mIsReview) {
                // answerRight of 1 gives the green cell and 0 the red one; any other value, e.g.
                // -1 or 2, falls through to the grey cell.
                if (baseExamBean.getAnswerRight() == 1) {
                    mLayout.setBackgroundResource(R.drawable.shape_answer_sheet_one);
                    mPosition.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                } else if (baseExamBean.getAnswerRight() == 0) {
                    mLayout.setBackgroundResource(R.drawable.shape_answer_sheet_two);
                    mPosition.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
                } else {
                    mLayout.setBackgroundResource(R.drawable.shape_answer_sheet_five);
                    mPosition.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }
            } else {
                // Outside review only answered cells (hasAnswered == 1) stand out in orange;
                // correctness is never shown here.
                if (baseExamBean.getHasAnswered() == 1) {
                    mLayout.setBackgroundResource(R.drawable.shape_answer_sheet_three);
                    mPosition.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                } else {
                    mLayout.setBackgroundResource(R.drawable.shape_answer_sheet_four);
                    mPosition.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onStartExam(int position);
    }
}
