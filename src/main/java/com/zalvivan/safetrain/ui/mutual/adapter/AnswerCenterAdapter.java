/*
 * Binds the paged list of safety questions on the answer center home page to RecyclerView rows and
 * passes a tapped question to a click callback. Callers add each page with setData, which appends
 * to mDataList. A refresh calls clear first. BaseRecyclerAdapter asks onCreateViewHolder for rows,
 * and onBindViewHolder hands each row's bean to ViewHolder.build. build fills the texts, the tag
 * and the optional cover image, then hooks the row click to mOnItemClickListen.
 */
package com.zalvivan.safetrain.ui.mutual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.versionchecklib.v2.view.XCRoundRectImageView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.model.AnswerCenterListBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问答---安全问答首页适配器
 */
public class AnswerCenterAdapter extends BaseRecyclerAdapter<AnswerCenterAdapter.ViewHolder> {


    /**
     * Click callback for rows; it may stay null, and then taps do nothing because build checks it
     * before each call.
     */
    private OnItemClickListen mOnItemClickListen;
    /**
     * Backing list for every row; setData only adds to it and clear empties it, so it holds all
     * pages loaded since the last clear.
     */
    private List<AnswerCenterListBean> mDataList = new ArrayList<>();
    private Context mContext;


    public AnswerCenterAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so loading page two after page one shows both; data must not
     * be null, since addAll throws on a null collection.
     */
    public void setData(List<AnswerCenterListBean> data) {
        this.mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Lets callers read how many questions are loaded so far, for example to work out the next
     * page or to tell that nothing has loaded.
     */
    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @Override
    public AnswerCenterAdapter.ViewHolder getViewHolder(View view) {
        return new AnswerCenterAdapter.ViewHolder(view);
    }

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row itself; the same row
     * layout is used for every viewType.
     */
    @Override
    public AnswerCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_center, parent, false);
        AnswerCenterAdapter.ViewHolder holder = new AnswerCenterAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AnswerCenterAdapter.ViewHolder holder, int position, boolean isItem) {
        // The position indexes mDataList directly, so getAdapterItemCount must keep returning
        // mDataList.size() for the indexes to stay in range.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * Hands the backing list to the base adapter's clear so the next setData starts from an empty
     * list.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Receives the row position and its bean when a question row is tapped.
     */
    public interface OnItemClickListen {
        void toDetail(int pos, AnswerCenterListBean answerCenterListBean);
    }

    /**
     * Holds the views of one row; it is an inner class so build can read mContext and
     * mOnItemClickListen from the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mAnswerTitleName;
        private TextView mAnswerTime;
        private TextView mAnswerPersonCount;
        private TextView mAnswerScore;
        private XCRoundRectImageView mAnswerImage;
        private TextView mLabelTv;

        public ViewHolder(View view) {
            super(view);
            this.mItemView = view;
            mAnswerTitleName = view.findViewById(R.id.answer_title);
            mAnswerTime = view.findViewById(R.id.answer_time);
            mAnswerPersonCount = view.findViewById(R.id.answer_person_count);
            mAnswerScore = view.findViewById(R.id.answer_score);
            mAnswerImage = view.findViewById(R.id.answer_image);
            mLabelTv = view.findViewById(R.id.label_tv);
        }


        public void build(int position, AnswerCenterListBean answerCenterListBean) {

            // An empty name writes "" instead of skipping, so a recycled row never keeps the
            // previous question's title.
            if (!(DataUtils.isEmpty(answerCenterListBean.getName()))) {//题目
                mAnswerTitleName.setText(answerCenterListBean.getName());
            } else {
                mAnswerTitleName.setText("");
            }
            if (!(DataUtils.isEmpty(answerCenterListBean.getCreateTime()))) {//添加时间
                mAnswerTime.setText(answerCenterListBean.getCreateTime());
            } else {
                mAnswerTime.setText("");
            }
            // Only type 2 shows the tag; every other value hides it with GONE, which also resets
            // tags left on recycled rows.
            if (answerCenterListBean.getType() == 2) {//类型为2时显示标签
                mLabelTv.setVisibility(View.VISIBLE);
            } else {
                mLabelTv.setVisibility(View.GONE);
            }

            // Appending "" turns the number into text, so setText takes it as a string and not as
            // a resource id.
            mAnswerPersonCount.setText(answerCenterListBean.getAnswerCount() + "");//共多少人回答
            mAnswerScore.setText(answerCenterListBean.getScore() + "");//共多少分
            // The list check runs first and the OR stops there, so get(0) only runs on a non-empty
            // list; without an image the title gets 2 lines.
            if (DataUtils.isEmpty(answerCenterListBean.getQfList()) || DataUtils.isEmpty(answerCenterListBean.getQfList().get(0).getUrl())) {
                mAnswerImage.setVisibility(View.GONE);
                mAnswerTitleName.setMaxLines(2);
            } else {
                // With an image beside it the title may wrap to 3 lines; only the first attached
                // image is loaded, cropped to fill the view.
                mAnswerTitleName.setMaxLines(3);
                mAnswerImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(answerCenterListBean.getQfList().get(0).getUrl())
                        .placeholder(R.mipmap.ic_xx_img_aq_upload_image_holder).centerCrop()
                        .into(mAnswerImage);
            }

            // The listener is set again on every bind, so it always reports the position and bean
            // of this binding, not of an earlier use of the view.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, answerCenterListBean);
                    }
                }
            });
        }
    }


}
