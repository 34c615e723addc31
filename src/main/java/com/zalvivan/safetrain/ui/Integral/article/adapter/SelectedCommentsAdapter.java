/*
 * Shows featured comments, each with avatar, name, text and a like button with a count. On bind, a
 * holder copies the bean's like flag into its own `mIsLike` and draws the icon and colour from it.
 * Tapping like flips the icon, colour and flag and adds or subtracts one from the count shown. It
 * then writes the new count and flag back to the same bean held in the adapter's list, so a later
 * rebind of that row shows the toggled state. Only after that is the listener notified. `setData`
 * appends to the existing rows instead of replacing them.
 */
package com.zalvivan.safetrain.ui.Integral.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ArticleBean.CommentBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public SelectedCommentsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends. Two calls of 10 comments each leave 20 rows, so the caller must not pass rows
     * already shown.
     */
    public void setData(List<ArticleBean.CommentBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_comments, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).build(position,mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mUserImg;
        private TextView mUserName;
        private TextView mContentV;
        private ImageView fabulousImg;
        private TextView fabulousTv;
        private LinearLayout fabulousBtn;
        /**
         * Set again on every bind from the bean, so a recycled holder never keeps the previous
         * row's like state.
         */
        private boolean mIsLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mUserImg = (ImageView) itemView.findViewById(R.id.header_image);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mContentV = (TextView) itemView.findViewById(R.id.content_tv);
            fabulousImg = (ImageView) itemView.findViewById(R.id.fabulous_img);
            fabulousTv = (TextView) itemView.findViewById(R.id.fabulous_tv);
            fabulousBtn = (LinearLayout)itemView.findViewById(R.id.fabulous_btn);

        }

        public void build(final int position , final ArticleBean.CommentBean commentBean) {
            if (!DataUtils.isEmpty(commentBean.getUrl())){
                Glide.with(mContext).load(commentBean.getUrl()).placeholder(R.mipmap.default_header).transform(new CircleCrop()).into(mUserImg);
            }else {
                mUserImg.setImageResource(R.mipmap.default_header);
            }
            if (!DataUtils.isEmpty(commentBean.getCreateUserName())){
                mUserName.setText(commentBean.getCreateUserName());
            }else {
                mUserName.setText("");
            }
            if (!DataUtils.isEmpty(commentBean.getComment())){
                mContentV.setText(commentBean.getComment());
            }else {
                mContentV.setText("");
            }
            // The count is stored as text here, and the click handler reads it back from this text
            // to compute the new count.
            fabulousTv.setText(commentBean.getLikeCount()+"");
            // Only the value 1 means liked; any other value is drawn as not liked.
            if (commentBean.getIsLike() == 1){
                mIsLike = true;
            }else {
                mIsLike = false;
            }
            if (mIsLike){
                fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                fabulousTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_f78b2b));
            }else {
                fabulousImg.setImageResource(R.mipmap.ic_fabulous_no);
                fabulousTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff1d1d1d));
            }
            fabulousBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles from the holder's flag, not the bean. For example, a liked comment
                    // showing 5 becomes unliked showing 4, and tapping again gives liked showing
                    // 5.
                    if (mIsLike){
                        fabulousImg.setImageResource(R.mipmap.ic_fabulous_no);
                        fabulousTv.setText(DataUtils.paseInt(fabulousTv.getText().toString())-1+"");
                        fabulousTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff1d1d1d));
                        mIsLike = false;
                    }else {
                        fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                        fabulousTv.setText(DataUtils.paseInt(fabulousTv.getText().toString())+1+"");
                        fabulousTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_f78b2b));
                        mIsLike = true;
                    }
                    // The bean is the element from `mDataList`, so updating it here keeps the list
                    // in step with the screen for later binds.
                    commentBean.setLikeCount(DataUtils.paseInt(fabulousTv.getText().toString()));
                    commentBean.setIsLike(mIsLike?1:0);
                    if (mOnItemClickListen != null){
                        // The listener gets the bean after it has been updated, along with the new
                        // state, so it can send that state on without reading the view.
                        mOnItemClickListen.isLike(position,commentBean,mIsLike);
                    }
                }
            });


        }
    }

    /**
     * Implemented by the owning screen to act on a like or unlike of one comment.
     */
    public interface OnItemClickListen {
        void isLike(int position , ArticleBean.CommentBean commentBean,  boolean isLike);
    }

}
