/*
 * Fills a plain RecyclerView with push-message categories. Each row shows an icon and a name
 * chosen by message type, plus a time, the content text and an unread dot driven by the count.
 * setData appends to the backing list and clear empties it. Both notify the RecyclerView, and a
 * row tap calls toDetail on the registered listener.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.PushMsgListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the other list adapters, this one extends RecyclerView.Adapter directly. It manages its
 * own list and notifications and has a single view type.
 */
public class PushMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PushMsgListBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public PushMessageListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Adds to the existing messages and does not replace them. Passing null makes addAll throw a
     * NullPointerException.
     */
    public void setData(List<PushMsgListBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Empties the list and notifies, so the rows on screen are removed at once.
     */
    public void clear(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen{

        void toDetail(int position, PushMsgListBean bean);

    }

    /**
     * The type argument is ignored, so every row is inflated from item_message_list.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_list, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * The cast works because onCreateViewHolder only ever creates this adapter's own
     * RecyclerViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Unlike the other adapters' holders, this one always looks up all of its child views, because
     * there is only one way to build it.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mMsgIcon, mTypeDot;
        private RegularFontTextView mMsgCount, mName, mTime, mContent;

        RecyclerViewHolder(View itemView) {
            super(itemView);

            this.mItemView = itemView;
            mMsgIcon = (ImageView) itemView.findViewById(R.id.msg_icon);
            mMsgCount = (RegularFontTextView) itemView.findViewById(R.id.msg_count);
            mName = (RegularFontTextView) itemView.findViewById(R.id.name);
            mTime = (RegularFontTextView) itemView.findViewById(R.id.time);
            mContent = (RegularFontTextView) itemView.findViewById(R.id.content);
            mTypeDot = (ImageView) itemView.findViewById(R.id.type_dot);

        }

        /**
         * Types 0 to 4, 7 and 8 each set their own icon and name. Types 5, 6 and any other value
         * match no branch and leave the icon and name as they were.
         */
        public void build(int position, PushMsgListBean bean) {

            if (bean.getMessage_type() == 0){
                mMsgIcon.setBackgroundResource(R.mipmap.article_video_icon);
                mName.setText("文章视频");
            } else if (bean.getMessage_type() == 1){
                mMsgIcon.setBackgroundResource(R.mipmap.exam_icon);
                mName.setText("考试信息");
            } else if (bean.getMessage_type() == 2){
                mMsgIcon.setBackgroundResource(R.mipmap.train_icon);
                mName.setText("培训信息");
            } else if (bean.getMessage_type() == 3){
                mMsgIcon.setBackgroundResource(R.mipmap.question_icon);
                mName.setText("问卷信息");
            } else if (bean.getMessage_type() == 4){
                mMsgIcon.setBackgroundResource(R.mipmap.vote_icon);
                mName.setText("投票信息");
            } else if (bean.getMessage_type() ==7) {
                mMsgIcon.setBackgroundResource(R.mipmap.ic_item_live_msg);
                mName.setText("授课通知");
            } else if (bean.getMessage_type() == 8) {
                mMsgIcon.setBackgroundResource(R.mipmap.ic_msg_item_train_course_bg);
                mName.setText("培训课程");
            }
            // getContente is the bean's content getter, used here as it is named.
            mTime.setText(bean.getTime());

            mContent.setText(bean.getContente());

            // A count of -1 skips this block, so the dot and count views keep the visibility they
            // already had. A count of 0 hides both. Any other value, such as 3, shows the dot.
            if (bean.getCount() != -1){
                if (bean.getCount() == 0){
                    mMsgCount.setVisibility(View.GONE);
                    mTypeDot.setVisibility(View.GONE);
                } else {
                    mTypeDot.setVisibility(View.VISIBLE);
                }
            }

            // A new listener on each bind captures this row's position and bean. The tap is
            // ignored while no listener is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, bean);
                    }
                }
            });

        }

    }

}
