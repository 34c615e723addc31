/*
 * Shows the current user's own comments in a RecyclerView, one row each with avatar, author name
 * and comment text. Every row shares one delete popup, built once in the constructor. A long press
 * on a row saves that row's position and bean in adapter fields and shows the popup at the row.
 * Tapping the popup's delete button passes the saved pair to the registered listener and then
 * closes the popup. The list given to the constructor is used as is, so `update` appends to the
 * caller's own list.
 */
package com.zalvivan.safetrain.ui.Integral.article.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class MyCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list object itself, not a copy, so rows added through `update` also
     * appear in that list.
     */
    private List<ArticleBean.CommentBean> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One popup serves all rows; each long press just moves it and changes what it deletes.
     */
    private PopupWindow mPopupWindow;
    private int mCurrentPosition = -1;//当前触发的对象位置
    /**
     * Paired with `mCurrentPosition`, this holds the bean of the most recent long-pressed row; the
     * delete button reads both.
     */
    private ArticleBean.CommentBean mCommentBean;
    private OnItemClickListen mOnItemClickListen;

    public MyCommentsAdapter(Context context, List<ArticleBean.CommentBean> data) {
        mInflater = LayoutInflater.from(context);
        this.mDataList = data;
        this.mContext = context;
        // This must come after `mInflater` is set, because `initPopupWindow` inflates the popup
        // layout with it.
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = mInflater.inflate(R.layout.popu_window_delete, null);
        TextView deleteBtn = (TextView) view.findViewById(R.id.delete_btn);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow可获得焦点
        mPopupWindow.setFocusable(true);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the delete tap only closes the popup.
                if (mOnItemClickListen != null){
                    // The popup is only shown from a row's long press, so these are the position
                    // and bean that press stored.
                    mOnItemClickListen.delete(mCurrentPosition,mCommentBean);
                }
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Adds the new comment at the end and rebinds every row rather than notifying a single
     * insertion.
     */
    public void update(ArticleBean.CommentBean data) {
        mDataList.add(data);
        notifyDataSetChanged();
    }
    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_comments,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).build(position,mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView mUserImg;
            private TextView mUserName;
            private  TextView mContentV;
            private View mItemView;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mItemView = itemView;
                mUserImg = (ImageView) itemView.findViewById(R.id.header_image);
                mUserName = (TextView) itemView.findViewById(R.id.user_name);
                mContentV = (TextView) itemView.findViewById(R.id.content_tv);

            }

            /**
             * Rebinds a possibly recycled row. Each text field gets an explicit value, empty text
             * when the data is missing, so no text is left over from the row's previous use.
             */
            public void build(final int position, final ArticleBean.CommentBean commentBean){
                if (!DataUtils.isEmpty(commentBean.getUrl())){
                    Glide.with(mContext).load(commentBean.getUrl()).placeholder(R.mipmap.default_header).transform(new CircleCrop()).into(mUserImg);
                } else {
                    // Clearing cancels any Glide load still pending for this view, so an older
                    // avatar can't land on top of the default image.
                    Glide.with(mContext).clear(mUserImg);
                    mUserImg.setImageResource(R.mipmap.default_header);
                }
                if (!DataUtils.isEmpty(commentBean.getCreateUserName())){
                    mUserName.setText(commentBean.getCreateUserName());
                } else {
                    mUserName.setText("");
                }
                if (!DataUtils.isEmpty(commentBean.getComment())){
                    mContentV.setText(commentBean.getComment());
                } else {
                    mContentV.setText("");
                }
                // A new long-click listener is set on each bind, capturing this row's position and
                // bean.
                mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mCurrentPosition = position;
                        mCommentBean = commentBean;
                        showPopupWindow(view);
                        // Returning true consumes the long press, so no ordinary click fires
                        // afterwards.
                        return true;
                    }
                });
            }

            /**
             * Anchors the popup to the row's screen position. With TOP|CENTER_HORIZONTAL the x
             * offset is measured from the horizontal centre. For example, a row whose top-left is
             * at (0, 400) gets a popup centred across the screen with its top at y = 400.
             */
            public void showPopupWindow(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                //在指定位置显示,位置是以手机屏幕左上角为坐标原点开始计算,向左和向上为负,向右和向下为正
                mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0], location[1]);
            }
        }

    /**
     * Implemented by the screen that owns the list. It receives the row index and bean chosen for
     * deletion and decides what deletion means.
     */
    public interface OnItemClickListen{
        void delete(int position , ArticleBean.CommentBean commentBean);
    }
}
