/*
 * Lists questionnaires on top of the andview refresh library's BaseRecyclerAdapter, one row per
 * questionnaire showing its title, question count and a status badge. setData appends and redraws,
 * and onBindViewHolder passes each bean to RecyclerViewHolder.build. build picks the badge text,
 * color and background from the submit state first and the questionnaire state second. A tap on a
 * row reports the bound position and bean to the listener registered with setOnItemClickListen.
 * Item counts come from getAdapterItemCount, which the base adapter calls in place of
 * getItemCount.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireListAdapter extends BaseRecyclerAdapter<QuestionnaireListAdapter.RecyclerViewHolder> {

    /**
     * Questionnaires shown one per row, appended by setData.
     */
    private List<QuestionnaireBean> mDataList=new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public QuestionnaireListAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Delegates to the inherited clear(List) of BaseRecyclerAdapter, passing this adapter's own
     * list.
     */
    public void clear()
    {
        clear(mDataList);
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void setData(List<QuestionnaireBean> list)
    {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same count as getAdapterItemCount, exposed for callers.
     */
    public int getDataSize()
    {
        return  mDataList.size();
    }

    /**
     * Row-tap callback; it receives the position captured when the row was bound.
     */
    public interface OnItemClickListen
    {
        void toDetail(int position,QuestionnaireBean questionnaireBean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen)
    {
        this.mOnItemClickListen=onItemClickListen;
    }

    /**
     * Wraps a view handed over by the base adapter in the same holder type used for data rows.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_questionnaire,viewGroup,false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position,mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder
    {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mCountView;
        private BoldFontTextView mStateView;
        private LinearLayout mStateLayoutView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView=itemView;
            this.mTitleView = itemView.findViewById(R.id.title);
            this.mCountView = itemView.findViewById(R.id.count);
            this.mStateView = itemView.findViewById(R.id.tv_state);
            this.mStateLayoutView = itemView.findViewById(R.id.state_view);
        }

        public void build(final int position,final QuestionnaireBean questionnaireBean)
        {

            mTitleView.setText(questionnaireBean.getTitle());
            // Shows the count between the "total" and "questions" characters, e.g. 10 gives
            // "共10题".
            mCountView.setText("共"+questionnaireBean.getQuestionCount()+"题");

            // Submission takes priority over state, so submitState 1 with state 8 still shows the
            // orange "completed" badge rather than "ended".
            if (questionnaireBean.getSubmitState() == 1) {
                mStateView.setText("已完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateLayoutView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
            } else if (questionnaireBean.getState() == 8) {

                mStateView.setText("已结束");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateLayoutView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
            }  else if (questionnaireBean.getState() == 6) {

                mStateView.setText("未开始");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateLayoutView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
            } else {
                mStateView.setText("去完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateLayoutView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
            }

            // With no listener registered, taps are ignored.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListen!=null)
                    {
                        mOnItemClickListen.toDetail(position,questionnaireBean);
                    }
                }
            });
        }
    }
}
