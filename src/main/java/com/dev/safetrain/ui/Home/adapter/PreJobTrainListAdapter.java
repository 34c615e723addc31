/*
 * Shows a list of pre-job training records, one row per PreJobTrainBean, with title, date range,
 * duration, class hours and a status badge. Callers add pages through setData, which notifies the
 * RecyclerView so that every row is rebound through RecyclerViewHolder.build. build picks the
 * badge text and colours and the result and certificate labels from the record's downState,
 * qualified and isCertificate codes. Row taps and taps on the certificate label go to the one
 * registered OnItemClickListen, which receives the row position and its bean. The class overrides
 * the hooks of the refresh library's BaseRecyclerAdapter rather than the plain RecyclerView ones.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.PreJobTrainBean;

import java.util.ArrayList;
import java.util.List;

public class PreJobTrainListAdapter extends BaseRecyclerAdapter<PreJobTrainListAdapter.RecyclerViewHolder> {
    /**
     * Rows in display order; it only grows through setData, and a refresh first passes it to the
     * base adapter's clear.
     */
    private List<PreJobTrainBean> mDataList = new ArrayList<>();
    /**
     * Used by build to resolve colour and drawable resources for every bound row.
     */
    private Context mContext;

    public PreJobTrainListAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isRefresh true, the current list goes to the base adapter's clear before the new page
     * is appended, so the page replaces the rows; with false, it is added after the rows already
     * shown. A null list makes ArrayList.addAll throw.
     */
    public void setData(List<PreJobTrainBean> itemDataList, boolean isRefresh) {
        if (isRefresh) {
            clear(mDataList);
        }
        mDataList.addAll(itemDataList);
        // Full rebind after each change, which also refreshes the positions that the click
        // handlers capture.
        notifyDataSetChanged();
    }

    /**
     * Always appends; this overload has no clearing path.
     */
    public void setData(List<PreJobTrainBean> itemDataList) {

        mDataList.addAll(itemDataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * One listener shared by every row; it may stay null, and each click handler checks for null
     * before calling it.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        /**
         * Sent when a row in any of the handled downStates is tapped.
         */
        void toDetail(int postion, PreJobTrainBean preJobTrainBean);

        /**
         * Sent when the certificate label is tapped; that label is visible only for qualified
         * records that have a certificate.
         */
        void toCheckBook(int postion, PreJobTrainBean preJobTrainBean);
    }

    @Override
    public PreJobTrainListAdapter.RecyclerViewHolder getViewHolder(View view) {
        // Holders made here pass isItem false, so their view fields stay null and build must not
        // run on them.
        return new PreJobTrainListAdapter.RecyclerViewHolder(view, false);
    }

    @Override
    public PreJobTrainListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false so the RecyclerView attaches the row itself; isItem true makes the
        // holder look up its child views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_job_train, parent, false);
        return new PreJobTrainListAdapter.RecyclerViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(PreJobTrainListAdapter.RecyclerViewHolder holder, int position, boolean isItem) {
        // position indexes mDataList directly, so it must be below getDataSize.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot rather than the record when rows are
        // added or removed.
        return position;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mTotalView;
        private RegularFontTextView mLearnTimeView;
        /**
         * Status badge; its text, text colour and background are all set by the downState branch.
         */
        private BoldFontTextView mTvStateView;
        /**
         * Result label for pass, resit or fail, shown only in downStates 2, 3 and 4.
         */
        private RegularFontTextView mQualifiedView;
        /**
         * Certificate label, shown only for qualified records with isCertificate 1; tapping it
         * calls toCheckBook.
         */
        private RegularFontTextView mAuthenticationView;


        /**
         * Only holders for item rows look up their child views; the others keep every view field
         * null.
         */
        RecyclerViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {


                mItemView = itemView;
                mTitleView = (BoldFontTextView) itemView.findViewById(R.id.title);
                mTimeView = (RegularFontTextView) itemView.findViewById(R.id.time);
                mTotalView = (RegularFontTextView) itemView.findViewById(R.id.total);
                mLearnTimeView = (RegularFontTextView) itemView.findViewById(R.id.learn_time);
                mTvStateView = (BoldFontTextView) itemView.findViewById(R.id.tv_state);
                mQualifiedView = (RegularFontTextView) itemView.findViewById(R.id.qualified);
                mAuthenticationView = (RegularFontTextView) itemView.findViewById(R.id.authentication);





            }
        }

        public void build(final int position, final PreJobTrainBean preJobTrainBean) {
            // Holders are recycled, so both optional labels are hidden first and are shown again
            // only by the branches below; otherwise a row could keep the labels of the record it
            // showed before.
            mQualifiedView.setVisibility(View.GONE);
            mAuthenticationView.setVisibility(View.GONE);
            mTitleView.setText(preJobTrainBean.getName());
            // For a timeLength of 45 this reads "时长 45分钟", and class hours of 2 read "2学时 ".
            mTotalView.setText("时长 " + preJobTrainBean.getTimeLength() + "分钟");
            mLearnTimeView.setText(preJobTrainBean.getClassHours() + "学时 ");
            // Start and end times are joined with " 至 " to form the date range.
            mTimeView.setText(preJobTrainBean.getStartTime() + " 至 " + preJobTrainBean.getEndTime());
            if (preJobTrainBean.getDownState() == 2) {
                mTvStateView.setText("已完成");
                // Finished rows use the f78b2b text colour with the shape_1af78b2b background, the
                // same pair used for the in-progress and start badges.
                mTvStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mTvStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
                mQualifiedView.setVisibility(View.VISIBLE);
                // qualified 1 shows 合格; 2 shows 待补考 and relabels the badge 开始补考 while keeping its
                // colours; any other value shows 不合格.
                if (preJobTrainBean.getQualified() == 1) {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                    mQualifiedView.setText("合格");
                } else if (preJobTrainBean.getQualified() == 2) {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_0397fb));
                    mQualifiedView.setText("待补考");
                    mTvStateView.setText("开始补考");

                } else {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                    mQualifiedView.setText("不合格");

                }
                // Both conditions are needed: for example, isCertificate 1 with qualified 2 keeps
                // the certificate label hidden.
                if (preJobTrainBean.getIsCertificate() == 1&&preJobTrainBean.getQualified()==1) {
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
                // position and the bean are captured when the row is bound; each data change
                // rebinds through notifyDataSetChanged, which keeps the captured position current.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListen != null)
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                    }
                });
            } else if (preJobTrainBean.getDownState() == 1) {

                // In-progress rows show only the badge; both optional labels stay hidden from the
                // reset above.
                mTvStateView.setText("培训中");
                mTvStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mTvStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));

                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListen != null)
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                    }
                });
            } else if (preJobTrainBean.getDownState() == 4) {
                // This state has no resit case: qualified 2 falls to the else branch and shows
                // 不合格.
                mQualifiedView.setVisibility(View.VISIBLE);
                if (preJobTrainBean.getQualified() == 1) {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                    mQualifiedView.setText("合格");
                } else {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                    mQualifiedView.setText("不合格");
                }
                if (preJobTrainBean.getIsCertificate() == 1&&preJobTrainBean.getQualified()==1) {
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
                // The badge uses the 424967 colour pair here, as it does for downState 3.
                mTvStateView.setText("未参加");
                mTvStateView.setTextColor(mContext.getResources().getColor(R.color.color_424967));
                mTvStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListen != null)
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                    }
                });
            } else if (preJobTrainBean.getDownState() == 3) {
                // downState 3 starts with the 424967 badge, but qualified 2 below replaces it with
                // 开始补考 in the f78b2b pair, so a resit row looks the same as one in downState 2.
                mTvStateView.setText("未完成");
                mTvStateView.setTextColor(mContext.getResources().getColor(R.color.color_424967));
                mTvStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
                mQualifiedView.setVisibility(View.VISIBLE);
                if (preJobTrainBean.getQualified() == 1) {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                    mQualifiedView.setText("合格");
                } else if (preJobTrainBean.getQualified() == 2) {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_0397fb));
                    mQualifiedView.setText("待补考");
                    mTvStateView.setText("开始补考");
                    mTvStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                    mTvStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
                } else {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                    mQualifiedView.setText("不合格");
                }
                if (preJobTrainBean.getIsCertificate() == 1&&preJobTrainBean.getQualified()==1) {
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListen != null)
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                    }
                });
            } else if (preJobTrainBean.getDownState() == 0) {
                // Rows that have not started show only the 开始培训 badge, with no result or
                // certificate label.
                mTvStateView.setText("开始培训");
                mTvStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mTvStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListen != null)
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                    }
                });
            }
            // The handler is bound in every state, but the label can only be tapped when a branch
            // above has made it visible.
            mAuthenticationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.toCheckBook(position, preJobTrainBean);
                }
            });
        }
    }


}
