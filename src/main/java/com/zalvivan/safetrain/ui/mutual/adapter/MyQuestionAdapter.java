/*
 * Appends question summaries into rows of a BaseRecyclerAdapter list, each showing title, time,
 * answer count, score and section name. setData adds to the current items rather than replacing
 * them, and clear hands the backing list to the base class's clear. getDataSize and
 * getAdapterItemCount both report the list size. The base class obtains holders through
 * onCreateViewHolder and getViewHolder, and build fills each row. A row tap goes to
 * OnItemClickListen with the position and bean from the bind.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.model.AnswerCenterListBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的问题
 */
public class MyQuestionAdapter extends BaseRecyclerAdapter<MyQuestionAdapter.ViewHolder> {

    /**
     * Created empty in the constructor and only grown by setData, so it is not null.
     */
    private List<AnswerCenterListBean> mDataList;
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen{
        void toDetail(int position,AnswerCenterListBean bean);
    }

    public MyQuestionAdapter(Context context){
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Adds after any existing items, so a caller wanting a fresh list calls clear first. For
     * example, two calls with 10 items each leave 20 rows. A null argument throws from addAll.
     */
    public void setData(List<AnswerCenterListBean> list){
        mDataList.addAll(list);
        this.notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean b) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean b) {
        holder.build(position,mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public void clear() {
        // Passes the backing list to the base class's clear(List) overload.
        clear(this.mDataList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private View mItemView;
        private TextView mAnswerTitleName,mAnswerTime,mAnswerPersonCount,mAnswerScore,mSectionName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mAnswerTitleName = itemView.findViewById(R.id.answer_title);
            this.mAnswerTime = itemView.findViewById(R.id.answer_time);
            this.mAnswerPersonCount = itemView.findViewById(R.id.answer_person_count);
            this.mAnswerScore = itemView.findViewById(R.id.answer_score);
            this.mSectionName = itemView.findViewById(R.id.mSectionName);
        }

        public void build(final int position, final AnswerCenterListBean answerCenterListBean){
            // An empty name, time or section clears that TextView's text, so a recycled row
            // does not keep a previous item's value for that field.
            if(!DataUtils.isEmpty(answerCenterListBean.getName())){
                mAnswerTitleName.setText(answerCenterListBean.getName());
            }else{
                mAnswerTitleName.setText("");
            }
            if(!DataUtils.isEmpty(answerCenterListBean.getCreateTime())){
                mAnswerTime.setText(answerCenterListBean.getCreateTime());
            }else{
                mAnswerTime.setText("");
            }
            // The numbers are joined to an empty string so setText receives a CharSequence.
            // Passing the int directly would pick the setText(int) overload and look the number up
            // as a resource id.
            mAnswerPersonCount.setText(""+answerCenterListBean.getAnswerCount());
            mAnswerScore.setText(""+answerCenterListBean.getScore());
            if(!DataUtils.isEmpty(answerCenterListBean.getSectionName())){
                mSectionName.setText(answerCenterListBean.getSectionName());
            }else{
                mSectionName.setText("");
            }
            // The listener captures this bind's position and bean, and it reads mOnItemClickListen
            // at tap time, so a listener set after binding still receives taps.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen !=null){
                        mOnItemClickListen.toDetail(position,answerCenterListBean);
                    }
                }
            });
        }
    }
}
