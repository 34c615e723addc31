/*
 * Shows a timeline of rectification records as RecyclerView rows, each with a state label, user,
 * time, optional description and optional photo grid. The adapter reads straight from the list
 * passed to its constructor. Changes to that list appear after a notify call, and clear empties
 * the caller's list as well. Each bind chooses the connector lines and the time label from the
 * row's position, and treats row 0 as the current step.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationImplementListBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import java.util.List;

public class RectificationImplementAdapter extends RecyclerView.Adapter<RectificationImplementAdapter.PatrolInquiryViewHolder> {

    private Context mContext;
    private List<RectificationImplementListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps a reference to the given list instead of copying it; a null list gives zero items.
     */
    public RectificationImplementAdapter(Context context, List<RectificationImplementListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Returns without a redraw when the list is null or already empty; otherwise it empties the
     * shared list in place and redraws.
     */
    public void clear() {
        if (DataUtils.isEmpty(mList)) {
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RectificationImplementAdapter.PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RectificationImplementAdapter.PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rectification_implement, parent, false));
    }

    @Override
    public void onBindViewHolder(RectificationImplementAdapter.PatrolInquiryViewHolder holder, final int position) {
        // Indexes the shared list directly, so the list must not shrink between a notify call and
        // the binds that follow.
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RectificationImplementListBean patrolInquiryBean);
    }

    /**
     * Looks up its views once per inflated row, so each bind only updates text, color and
     * visibility.
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        private TextView mStateTv;
        private TextView mUserName;
        private TextView mFileTime;
        private TextView mContentTv;
        private View mLineView;
        private View mLineViewOne;
        private GridViewForScrollView mRecycleView;
        private LinearLayout mContentLayout;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

            mLineView = itemView.findViewById(R.id.line_two);
            mLineViewOne = itemView.findViewById(R.id.line_one);

            mStateTv = itemView.findViewById(R.id.state);
            mUserName = itemView.findViewById(R.id.user_name);
            mFileTime = itemView.findViewById(R.id.file_time);
            mContentTv = itemView.findViewById(R.id.content_et);
            mRecycleView = itemView.findViewById(R.id.file_recycleView);
            mContentLayout = itemView.findViewById(R.id.content_layout);
        }

        /**
         * For a list of three rows: row 0 hides line_one, shows "当前" and uses the first color. Row
         * 1 shows both lines and its own time. Row 2 hides line_two. A one-row list hides both
         * lines.
         */
        public void build(final int position, RectificationImplementListBean patrolInquiryBean) {
            if (position == mList.size() - 1) {
                mLineView.setVisibility(View.INVISIBLE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                mLineViewOne.setVisibility(View.INVISIBLE);
                mFileTime.setText("当前");
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
            } else {
                mLineViewOne.setVisibility(View.VISIBLE);
                // Rows after the first show their own time, or blank when it is empty.
                if (!DataUtils.isEmpty(patrolInquiryBean.getShowTime())) {
                    mFileTime.setText(patrolInquiryBean.getShowTime());
                } else {
                    mFileTime.setText("");
                }
                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_008bff));
            }

            if (!DataUtils.isEmpty(patrolInquiryBean.getUserName())) {
                mUserName.setText(patrolInquiryBean.getUserName());
            }

            // A progress of 0 shows the type name alone. Any other value appends the number and a
            // percent sign, so a type name "Fix" with progress 40 gives "Fix40%". Either way,
            // nothing is set when the type name is empty.
            if (patrolInquiryBean.getProgress() == 0) {
                if (!DataUtils.isEmpty(patrolInquiryBean.getTypeName())) {
                    mStateTv.setText(patrolInquiryBean.getTypeName());
                }
            } else {
                if (!DataUtils.isEmpty(patrolInquiryBean.getTypeName())) {
                    mStateTv.setText(patrolInquiryBean.getTypeName() + patrolInquiryBean.getProgress() + "%");
                }
            }

            // The content block is hidden only when both the description and the file list are
            // empty; either one alone keeps it visible.
            if (DataUtils.isEmpty(patrolInquiryBean.getHiddenTroubleDescribe()) && DataUtils.isEmpty(patrolInquiryBean.getFiles())) {
                mContentLayout.setVisibility(View.GONE);
            } else {
                mContentLayout.setVisibility(View.VISIBLE);
            }

            if (!DataUtils.isEmpty(patrolInquiryBean.getHiddenTroubleDescribe())) {
                mContentTv.setText(patrolInquiryBean.getHiddenTroubleDescribe());
            }

            // The photo grid has its own visibility inside the block, so a description with no
            // files shows the text without an empty grid.
            if (!DataUtils.isEmpty(patrolInquiryBean.getFiles())) {
                mRecycleView.setVisibility(View.VISIBLE);
                PhotoUtils.initBasePhotoView(mContext, null, mRecycleView, patrolInquiryBean.getFiles());
            } else {
                mRecycleView.setVisibility(View.GONE);
            }
        }
    }
}
