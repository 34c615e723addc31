/*
 * Binds a list of answers into RecyclerView rows, each showing user name, time, agree and oppose
 * counts, an adopted label, an adopt button and the answer text in an ExpandableTextView. setData
 * replaces the list and redraws it, while setAdopt sets one flag that shows or hides the adopt
 * button on every row. Each row's ExpandableTextView is tagged with its position, and the adapter
 * is its expand listener. onExpand and onShrink store the view's expand state under that tag, and
 * build reads it back, so a position keeps its state when holders are recycled. Row and
 * adopt-button taps go to OnItemClickListener with the position and bean from the bind.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.control.ExpandableTextView;
import com.zalvivan.safetrain.ui.mutual.model.AnswerListBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的回答列表
 */
public class MyAnswerListAdapter extends RecyclerView.Adapter<MyAnswerListAdapter.ViewHolder> implements ExpandableTextView.OnExpandListener {

    /**
     * Backing list, created empty in the constructor and refilled in place by setData, so it is
     * not null in the shown code.
     */
    private List<AnswerListBean> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read only in build, so a change from setAdopt shows on a row only after that row is bound
     * again.
     */
    private boolean mIsAdopt;
    /**
     * Expand state keyed by adapter position, written by onExpand and onShrink and read in build.
     * A position with no entry binds with state 0. setData does not remove entries.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();

    public MyAnswerListAdapter(Context context){
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public interface OnItemClickListener{
        void onDetails(int position,AnswerListBean answerBean);
        void onAdopt(int position,AnswerListBean answerBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the current rows with the given items and redraws the whole list. The argument must
     * not be null, since ArrayList.addAll throws on null.
     */
    public void setData(List<AnswerListBean> list){
        if(!DataUtils.isEmpty(mList)){
            mList.clear();
        }
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Stores the flag without a refresh, so callers call setData or notifyDataSetChanged for rows
     * already bound to pick it up.
     */
    public void setAdopt(boolean isAdopt){
        this.mIsAdopt = isAdopt;
    }

    @Override
    public MyAnswerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_answer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAnswerListAdapter.ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
        // Registered on every bind, so this adapter receives the expand and shrink callbacks
        // carrying the position tag set in build.
        holder.mExpandableTextView.setExpandListener(this);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Measured width of the expandable text, 0 until the posted runnable has run after layout.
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
        private ExpandableTextView mExpandableTextView;
        private TextView mAdoptTv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mUserName = itemView.findViewById(R.id.user_name);
            this.mTime = itemView.findViewById(R.id.time);
            this.mFoldTv = itemView.findViewById(R.id.tv_fold);
            this.mYesCountTv = itemView.findViewById(R.id.yes_count);
            this.mNoCountTv = itemView.findViewById(R.id.no_count);
            this.mViewLine = itemView.findViewById(R.id.view_line);
            this.mAdopt = itemView.findViewById(R.id.adopt_btn);
            this.mAdoptTv = itemView.findViewById(R.id.adopt_tv);
            this.mExpandableTextView = itemView.findViewById(R.id.etv);
        }

        public void build(final int position, final AnswerListBean answerListBean){

            // The width is read in a posted runnable because the view has no size yet at bind
            // time. The first bind of each holder therefore passes 0 to updateForRecyclerView, and
            // later binds pass the measured width.
            if(etvWidth == 0){
                mExpandableTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        etvWidth = mExpandableTextView.getWidth();
                    }
                });
            }
            // The adopt button depends only on the adapter-wide flag. The adopted label depends on
            // this bean's isAdopt being exactly 1, and any other value hides it.
            if(mIsAdopt == true){
                mAdopt.setVisibility(View.GONE);
            }else {
                mAdopt.setVisibility(View.VISIBLE);
            }
            if(answerListBean.getIsAdopt() == 1){
                mAdoptTv.setVisibility(View.VISIBLE);
            }else {
                mAdoptTv.setVisibility(View.GONE);
            }

            mUserName.setText(answerListBean.getUserName());
            mTime.setText(answerListBean.getCreateTime());
            mYesCountTv.setText("赞同 "+answerListBean.getAgreeCount());
            mNoCountTv.setText("反对 "+answerListBean.getOpposeCount());

            // Expand state stored for this position, or 0 when none has been recorded, for example
            // for a position that was never expanded or shrunk.
            int canExpand = 0;
            Integer integer = mPositionsAndStates.get(position);
            if(integer!=null){
                canExpand = integer;
            }

            // The position tag is the key the expand callbacks use in mPositionsAndStates.
            mExpandableTextView.setTag(position);
            mExpandableTextView.updateForRecyclerView(answerListBean.getContent(),etvWidth,canExpand);

            // Both listeners capture the position and bean of this bind, and they read
            // mOnItemClickListener only at tap time, so a listener set after binding still gets
            // taps.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onDetails(position,answerListBean);
                    }
                }
            });

            mAdopt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onAdopt(position,answerListBean);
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
