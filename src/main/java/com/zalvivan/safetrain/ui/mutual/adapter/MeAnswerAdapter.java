/*
 * Binds the current user's answers to a pageable RecyclerView list, with title, time, answer text
 * and a state badge. Pages are added with setData and removed with clear, and BaseRecyclerAdapter
 * drives creation and binding of rows. build reads the adopt state from MeAnswerBean and uses it
 * twice: to pick the badge, and to block taps on deleted answers before the click callback is
 * called.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.model.MeAnswerBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问答---我的回答适配器
 */
public class MeAnswerAdapter extends BaseRecyclerAdapter<MeAnswerAdapter.ViewHolder> {


    /**
     * Optional click callback; while it is null, taps do nothing.
     */
    private OnItemClickListen mOnItemClickListen;
    /**
     * All answers loaded since the last clear; setData appends to it.
     */
    private List<MeAnswerBean> mDataList = new ArrayList<>();
    private Context mContext;


    public MeAnswerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends one page to the end; data must not be null.
     */
    public void setData(List<MeAnswerBean> data) {
        this.mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Number of answers loaded so far, across all pages.
     */
    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @Override
    public MeAnswerAdapter.ViewHolder getViewHolder(View view) {
        return new MeAnswerAdapter.ViewHolder(view);
    }

    @Override
    public MeAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_answer, parent, false);
        MeAnswerAdapter.ViewHolder holder = new MeAnswerAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Indexes mDataList directly, matching getAdapterItemCount so that positions stay in range.
     */
    @Override
    public void onBindViewHolder(MeAnswerAdapter.ViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * Empties the backing list through the base adapter, so a refresh starts over.
     */
    public void clear() {
        clear(mDataList);
    }

    public interface OnItemClickListen {
        void toDetail(int pos, MeAnswerBean meAnswerBean);
    }

    /**
     * Holds one answer row; the answer text view is looked up by the ExpandableTextView id but is
     * used as a plain TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mAnswerTitleName;
        private TextView mAnswerTime;
        private TextView mContentTv;
        private TextView mStateTv;

        public ViewHolder(View view) {
            super(view);
            this.mItemView = view;
            mAnswerTitleName = view.findViewById(R.id.title_name);
            mAnswerTime = view.findViewById(R.id.time_tv);
            mContentTv = view.findViewById(R.id.ExpandableTextView);
            mStateTv = view.findViewById(R.id.state_tv);
        }


        /**
         * getQaAnswer() must not be null, since its createTime is read with no check.
         */
        public void build(int position, MeAnswerBean meAnswerBean) {
            if (!(DataUtils.isEmpty(meAnswerBean.getName()))) {//题目
                mAnswerTitleName.setText(meAnswerBean.getName());
            } else {
                mAnswerTitleName.setText("");
            }
            if (!(DataUtils.isEmpty(meAnswerBean.getQaAnswer().getCreateTime()))) {//添加时间
                mAnswerTime.setText(meAnswerBean.getQaAnswer().getCreateTime());
            } else {
                mAnswerTime.setText("");
            }

            // 0 hides the badge, 1 shows the adopted badge and 2 shows the deleted badge, each
            // with white text on its own background.
            switch (meAnswerBean.getMyAnswerIsAdopt()) {  //状态,1-被采纳,2-被删除
                case 0:
                    mStateTv.setVisibility(View.GONE);
                    break;
                case 1:
                    mStateTv.setVisibility(View.VISIBLE);
                    mStateTv.setBackgroundResource(R.mipmap.ic_answer_is_adopt);
                    mStateTv.setText("被采纳");
                    mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                case 2:
                    mStateTv.setVisibility(View.VISIBLE);
                    mStateTv.setBackgroundResource(R.mipmap.ic_answer_is_adopt_delete);
                    mStateTv.setText("被删除");
                    mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
            }

            // An empty answer writes "", so a recycled row never shows an earlier answer's text.
            if (!(DataUtils.isEmpty(meAnswerBean.getContent()))) {//回答内容
                mContentTv.setText(meAnswerBean.getContent());
            } else {
                mContentTv.setText("");
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleted answers (state 2) return early, so the detail callback only fires
                    // for answers still present.
                    if (meAnswerBean.getMyAnswerIsAdopt() == 2) {
                        return;
                    }
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, meAnswerBean);
                    }
                }
            });
        }
    }


}
