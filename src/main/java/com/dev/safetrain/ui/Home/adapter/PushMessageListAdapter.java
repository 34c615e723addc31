/*
 * Lists push message categories, one row per PushMsgListBean, on a plain RecyclerView.Adapter
 * without the refresh library base. setData appends and clear empties, and both notify the
 * RecyclerView so every row is rebound through build. build picks the icon and category name from
 * the message type, fills in time and content, and shows an unread count, a dot or nothing
 * depending on the count. Row taps go to the one registered OnItemClickListen.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.PushMsgListBean;

import java.util.ArrayList;
import java.util.List;

public class PushMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private List<PushMsgListBean> mDataList = new ArrayList<>();
    private Context mContext;

    public PushMessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only appends; call clear first to replace the rows. A null list makes addAll throw.
     */
    public void setData(List<PushMsgListBean> itemDataList) {
        mDataList.addAll(itemDataList);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }
    /**
     * Empties the rows and notifies, so the rows on screen are removed at once.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * May stay null; the row handler checks it before calling.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int postion, PushMsgListBean pushMsgListBean);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only makes RecyclerViewHolder; position indexes
     * mDataList directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder)holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Private, so outside code reaches rows only through the adapter and its listener.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mMsgIcon;
        private RegularFontTextView mMsgCount;
        private RegularFontTextView mName;
        private RegularFontTextView mTime;
        private RegularFontTextView mContent;
        private ImageView mTypeDot;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mMsgIcon = (ImageView) itemView.findViewById(R.id.msg_icon);
            mMsgCount = (RegularFontTextView) itemView.findViewById(R.id.msg_count);
            mName = (RegularFontTextView) itemView.findViewById(R.id.name);
            mTime = (RegularFontTextView) itemView.findViewById(R.id.time);
            mContent = (RegularFontTextView) itemView.findViewById(R.id.content);
            mTypeDot=(ImageView)itemView.findViewById(R.id.type_dot);

        }

        public void build(final int position, final PushMsgListBean pushMsgListBean) {
            // Types 0 to 4 each set an icon and a category name; any other type sets neither.
            if(pushMsgListBean.getMessage_type()==0){
                mMsgIcon.setBackgroundResource(R.mipmap.article_video_icon);
                mName.setText("文章视频");
            }else if(pushMsgListBean.getMessage_type()==1){
                mMsgIcon.setBackgroundResource(R.mipmap.exam_icon);
                mName.setText("考试信息");
            }else if(pushMsgListBean.getMessage_type()==2){
                mMsgIcon.setBackgroundResource(R.mipmap.train_icon);
                mName.setText("培训信息");
            }else if(pushMsgListBean.getMessage_type()==3){
                mMsgIcon.setBackgroundResource(R.mipmap.question_icon);
                mName.setText("问卷信息");
            } else if(pushMsgListBean.getMessage_type()==4){
                mMsgIcon.setBackgroundResource(R.mipmap.vote_icon);
                mName.setText("投票信息");
            }
            mTime.setText(pushMsgListBean.getTime());
            mContent.setText(pushMsgListBean.getContente());
            // -1 shows only the dot, 0 hides both, and any other value, including negatives below
            // -1, shows the number; for example, a count of 5 shows "5" with the dot hidden.
            if(pushMsgListBean.getCount()==-1){
                mMsgCount.setVisibility(View.GONE);
                mTypeDot.setVisibility(View.VISIBLE);
            }else if(pushMsgListBean.getCount()==0){
                mMsgCount.setVisibility(View.GONE);
                mTypeDot.setVisibility(View.GONE);
            }else {
                mMsgCount.setVisibility(View.VISIBLE);
                mTypeDot.setVisibility(View.GONE);
                // Appending "" turns the count into text; an int passed straight to setText would
                // be read as a string resource id.
                mMsgCount.setText(pushMsgListBean.getCount()+"");
            }
            // position is captured at bind time; setData and clear both rebind every row, which
            // keeps it current.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.toDetail(position, pushMsgListBean);
                }
            });

        }
    }


}
