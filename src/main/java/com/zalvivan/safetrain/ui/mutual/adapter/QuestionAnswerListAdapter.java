/*
 * Binds the answers to one question into rows showing user name, time, agree and oppose counts, an
 * adopted label, plain content text and the same content in an ExpandableTextView. setData
 * replaces the list and redraws it. After each build, onBindViewHolder makes the adapter the
 * expand listener and tags the ExpandableTextView with the position. onExpand and onShrink store
 * the expand state under that tag, and the next build for that position passes it back to the
 * view. Taps on the item_view layout report the bind-time position and bean.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.control.ExpandableTextView;
import com.zalvivan.safetrain.ui.mutual.model.AnswerListBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：回答列表
 */
public class QuestionAnswerListAdapter extends RecyclerView.Adapter<QuestionAnswerListAdapter.ViewHolder> implements ExpandableTextView.OnExpandListener {

    /**
     * Created empty in the constructor and refilled in place by setData, so it is not null in the
     * shown code.
     */
    private List<AnswerListBean> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Expand state keyed by adapter position, with 0 used for positions without an entry. setData
     * does not remove entries.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();

    public QuestionAnswerListAdapter(Context context){
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public interface OnItemClickListener{
        void onDetails(int position,AnswerListBean answerBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the current rows with the given items and redraws the whole list. The argument must
     * not be null, because ArrayList.addAll throws on null.
     */
    public void setData(List<AnswerListBean> list){
        if(!DataUtils.isEmpty(mList)){
            mList.clear();
        }
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public QuestionAnswerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_question_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionAnswerListAdapter.ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
        // Listener and tag are set after build, so they come into effect after
        // updateForRecyclerView has already run for this bind. The tag is the key onExpand and
        // onShrink store the state under.
        holder.mExpandableTextView.setExpandListener(this);
        holder.mExpandableTextView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Measured width of the expandable text, 0 until the posted runnable runs after layout.
         */
        private int etvWidth;
        private View mItemView;
        private TextView mUserName;
        private TextView  mTime;
        private TextView  mFoldTv;
        private TextView  mYesCountTv;
        private TextView  mNoCountTv;
        private View mViewLine;
        private TextView  mAdopt;
        private TextView  mContentTv;
        private boolean mIsFold;
        private ExpandableTextView mExpandableTextView;
        private LinearLayout  mItemBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mUserName = itemView.findViewById(R.id.user_name);
            this.mTime = itemView.findViewById(R.id.time);
            this.mContentTv = itemView.findViewById(R.id.content_tv);
            this.mFoldTv = itemView.findViewById(R.id.tv_fold);
            this.mYesCountTv = itemView.findViewById(R.id.yes_count);
            this.mNoCountTv = itemView.findViewById(R.id.no_count);
            this.mViewLine = itemView.findViewById(R.id.view_line);
            this.mAdopt = itemView.findViewById(R.id.adopt_tv);
            this.mExpandableTextView = itemView.findViewById(R.id.etv);
            this.mItemBtn = itemView.findViewById(R.id.item_view);
        }

        public void build(final int position, final AnswerListBean answerListBean){

            // The view has no size at bind time, so its width is read in a posted runnable. The
            // first bind of each holder therefore passes 0 to updateForRecyclerView, and later
            // binds pass the measured width.
            if(etvWidth == 0){
                mExpandableTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        etvWidth = mExpandableTextView.getWidth();
                    }
                });
            }

            // Only an isAdopt of exactly 1 shows the adopted label. Every other value hides it,
            // which also resets a recycled row.
            boolean isAdopt = answerListBean.getIsAdopt() == 1;
            if(isAdopt){
                mAdopt.setVisibility(View.VISIBLE);
            }else {
                mAdopt.setVisibility(View.GONE);
            }
            mIsFold = answerListBean.isFold();
            mUserName.setText(answerListBean.getUserName());
            mTime.setText(answerListBean.getCreateTime());
            mYesCountTv.setText("赞同 "+answerListBean.getAgreeCount());
            mNoCountTv.setText("反对 "+answerListBean.getOpposeCount());
            // The content goes both to this plain TextView and, below, to the expandable view.
            mContentTv.setText(answerListBean.getContent());

            // Expand state stored for this position, or 0 when none has been recorded yet.
            int canExpand = 0;
            Integer integer = mPositionsAndStates.get(position);
            if(integer!=null){
                canExpand = integer;
            }

            mExpandableTextView.updateForRecyclerView(answerListBean.getContent(),etvWidth,canExpand);

            // Only the item_view layout takes taps here. The listener captures this bind's
            // position and bean and reads mOnItemClickListener at tap time.
            mItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onDetails(position,answerListBean);
                    }
                }
            });

        }
    }

    /**
     * Both callbacks record the view's current expand state under its Integer tag, and a view
     * without an Integer tag is ignored.
     */
    @Override
    public void onExpand(ExpandableTextView view) {
        Object tag = view.getTag();
        if(tag !=null && tag instanceof Integer){
            mPositionsAndStates.put((Integer) tag,view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        Object tag = view.getTag();
        if(tag !=null && tag instanceof Integer){
            mPositionsAndStates.put((Integer) tag,view.getExpandState());
        }
    }
}
