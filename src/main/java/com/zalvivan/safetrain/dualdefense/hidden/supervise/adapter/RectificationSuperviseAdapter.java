/*
 * Binds a list of RectificationSuperviseBean records into rows of the item_rectification_implement
 * layout, drawn as a vertical timeline. The adapter inflates each row into a
 * PatrolInquiryViewHolder. The holder's build method fills in the creator name, creation time,
 * opinion text and attached files, and hides the connector lines at the ends of the list. The
 * inner holder reads the outer adapter's mList and mContext, so the list given to the constructor
 * is what both the count and the binding use.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationSuperviseBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import java.util.List;

public class RectificationSuperviseAdapter  extends RecyclerView.Adapter<RectificationSuperviseAdapter.PatrolInquiryViewHolder> {

    /**
     * Used both to inflate rows and to hand to PhotoUtils when the attached files are shown.
     */
    private Context mContext;

    /**
     * Kept by reference from the constructor and may be null, in which case getItemCount reports 0
     * rows.
     */
    private List<RectificationSuperviseBean> mList;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) { this.mOnItemClickListener = onItemClickListener;}

    public RectificationSuperviseAdapter(Context mContext, List<RectificationSuperviseBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rectification_implement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PatrolInquiryViewHolder holder, int position) {
        // Passes the position along so build can tell the first and last rows apart; reads mList
        // directly, so it relies on the list being non-null whenever rows exist.
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return (null == mList) ? 0 : mList.size();
    }

    /**
     * Not static, so build can read the adapter's mList size and mContext without having them
     * passed in.
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private TextView mFileTime;

        private TextView mUserName;

        private GridViewForScrollView mRecycleView;

        private TextView mContentTv;

        private TextView mStateTv;

        private LinearLayout mContentLayout;

        private View mLineView;

        private View mLineViewOne;

        public PatrolInquiryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mLineView = itemView.findViewById(R.id.line_two);
            this.mLineViewOne = itemView.findViewById(R.id.line_one);
            this.mStateTv = (TextView)itemView.findViewById(R.id.state);
            this.mUserName = (TextView)itemView.findViewById(R.id.user_name);
            this.mFileTime = (TextView)itemView.findViewById(R.id.file_time);
            this.mContentTv = (TextView) itemView.findViewById(R.id.content_et);
            this.mRecycleView = (GridViewForScrollView)itemView.findViewById(R.id.file_recycleView);
            this.mContentLayout = (LinearLayout)itemView.findViewById(R.id.content_layout);
        }

        /**
         * Every view is set in both branches because holders are recycled. A row bound as the last
         * item would otherwise keep its hidden line when reused for a middle item. With three
         * beans, position 0 hides line_one, position 2 hides line_two, and position 1 shows both.
         */
        public void build(final int position , final RectificationSuperviseBean bean) {
            // The state label is hidden on every row.
            mStateTv.setVisibility(View.GONE);
            if (position == mList.size() - 1) {
                mLineView.setVisibility(View.INVISIBLE);
            }else {
                mLineView.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                mLineViewOne.setVisibility(View.INVISIBLE);
            }else {
                mLineViewOne.setVisibility(View.VISIBLE);
            }

            // An empty time or name clears the text, so a recycled row does not keep the previous
            // bean's value.
            if (!DataUtils.isEmpty(bean.getCreateTime())) {
                mFileTime.setText(bean.getCreateTime());
            }else {
                mFileTime.setText("");
            }

            if (!DataUtils.isEmpty(bean.getUserName())) {
                mUserName.setText(bean.getUserName());
            }else {
                mUserName.setText("");
            }

            // The content block is hidden only when both the opinion and the file list are empty.
            // If either has data, the block stays visible and the empty part is blanked or hidden
            // below.
            if (DataUtils.isEmpty(bean.getOpinion()) && DataUtils.isEmpty(bean.getFiles())) {
                mContentLayout.setVisibility(View.GONE);
            }else {
                mContentLayout.setVisibility(View.VISIBLE);
            }

            if (!DataUtils.isEmpty(bean.getOpinion())) {
                mContentTv.setText(bean.getOpinion());
            }else {
                mContentTv.setText("");
            }

            // The file grid is filled through PhotoUtils only when files exist; otherwise it is
            // hidden.
            if (!DataUtils.isEmpty(bean.getFiles())) {
                mRecycleView.setVisibility(View.VISIBLE);
                PhotoUtils.initBasePhotoView(mContext, null, mRecycleView, bean.getFiles());
            }else {
                mRecycleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shape of a row-tap callback carrying the position and its bean; setOnItemClickListener
     * stores one in mOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RectificationSuperviseBean bean);
    }
}
