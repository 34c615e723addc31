/*
 * Shows project training records as rows with a name, a creation time and a coloured block, adding
 * pages through setData and rebinding every row on each change. build fills each row, takes one of
 * three block backgrounds in turn from the row position, and wires both the row and its code
 * button to the shared OnItemClickListen. Like the pre-job list, it overrides the hooks of the
 * refresh library's BaseRecyclerAdapter.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.ProjectTrainBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectTrainListAdapter extends BaseRecyclerAdapter<ProjectTrainListAdapter.RecyclerViewHolder> {
    private List<ProjectTrainBean> mDataList = new ArrayList<>();
    private Context mContext;

    public ProjectTrainListAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isRefresh true, the current rows go to the base adapter's clear before appending, so
     * the page replaces them; with false, it is appended. A null list makes addAll throw.
     */
    public void setData(List<ProjectTrainBean> itemDataList, boolean isRefresh) {
        if (isRefresh) {
            clear(mDataList);
        }
        mDataList.addAll(itemDataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Shared by all rows; each handler checks it for null, so clicks do nothing until a listener
     * is set.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int postion, ProjectTrainBean projectTrainBean);

        /**
         * Sent when the check_code block of a row is tapped, separately from a tap on the row.
         */
        void toCheckCode(int postion, ProjectTrainBean projectTrainBean);
    }

    @Override
    public ProjectTrainListAdapter.RecyclerViewHolder getViewHolder(View view) {
        // isItem false leaves the view fields null, so build must not run on holders made here.
        return new ProjectTrainListAdapter.RecyclerViewHolder(view, false);
    }

    @Override
    public ProjectTrainListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_train, parent, false);
        return new ProjectTrainListAdapter.RecyclerViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(ProjectTrainListAdapter.RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot rather than the record.
        return position;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private LinearLayout mCodeView;
        private LinearLayout mFrontColorBlockView;

        RecyclerViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mItemView = itemView;
                mTitleView = (BoldFontTextView) itemView.findViewById(R.id.title);
                mTimeView = (RegularFontTextView) itemView.findViewById(R.id.time);
                mCodeView = (LinearLayout) itemView.findViewById(R.id.check_code);
                mFrontColorBlockView = (LinearLayout) itemView.findViewById(R.id.frontColorBlock);
            }
        }

        public void build(final int position, final ProjectTrainBean projectTrainBean) {
            mTitleView.setText(projectTrainBean.getName());
            mTimeView.setText(projectTrainBean.getCreateTime());

            // Colours repeat every three rows: positions 0, 1 and 2 give mod 1, 2 and 0, which use
            // the 6993f1, orange and 44cbaa shapes, and position 3 starts again at mod 1.
            // Positions start at 0, so mod is never negative and the three branches cover every
            // case.
            int mod = (position + 1) % 3;
            if (mod == 1) {
                mFrontColorBlockView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_6993f1_shadow_bg));
            } else if (mod == 2) {
                mFrontColorBlockView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_orang_shadow_bg));
            } else if (mod == 0) {
                mFrontColorBlockView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_44cbaa_shadow_bg));
            }

            // The handlers capture the position at bind time; notifyDataSetChanged in setData
            // rebinds every row and keeps it current.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.toDetail(position, projectTrainBean);
                }
            });
            mCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.toCheckCode(position, projectTrainBean);
                }
            });

        }
    }


}
