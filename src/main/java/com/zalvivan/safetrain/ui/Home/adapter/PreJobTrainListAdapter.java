/*
 * Fills a RecyclerView with pre-job training entries through the refresh-view library's
 * BaseRecyclerAdapter. Each row shows a title, a time limit, class hours and a date range.
 * Depending on the entry's down state and qualified value, a row can also show a colored status
 * label and a certificate badge. Callers add rows with setData, which appends, and empty the list
 * with clear; setStatus picks which of mViewO or mViewT a row shows the next time it is bound. The
 * inner holder sends the bound position and bean back through OnItemClickListen: a row tap calls
 * toDetail and a badge tap calls toCheckBook.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row count and binding both read mDataList. The base class gets the list only through clear, so
 * every change to the rows must go through this adapter's own methods.
 */
public class PreJobTrainListAdapter extends BaseRecyclerAdapter<PreJobTrainListAdapter.RecyclerViewHolder> {

    /**
     * Starts as true, so until setStatus(false) is called every row hides mViewO and shows mViewT.
     */
    private boolean mIsSearch = true;
    private List<PreJobTrainBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public PreJobTrainListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends and does not replace. Calling setData twice with the same three beans shows six
     * rows, so call clear first to load a fresh page. A null argument makes ArrayList.addAll throw
     * a NullPointerException.
     */
    public void setData(List<PreJobTrainBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the field changes and nothing is notified. Rows already on screen keep their old view
     * until they are bound again, for example after setData or a scroll.
     */
    public void setStatus(boolean isSearch) {
        this.mIsSearch = isSearch;
    }

    /**
     * Passes the backing list to the base class's clear, so the base class handles both the
     * emptying and any refresh of the view.
     */
    public void clear(){
        super.clear(mDataList);
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }
    /**
     * The host screen supplies this callback. Every call comes with the row position and the bean
     * captured when the row was bound.
     */
    public interface OnItemClickListen{
        void toCheckBook(int position, PreJobTrainBean bean);

        void toDetail(int position, PreJobTrainBean bean);
    }

    /**
     * The base class asks for this holder when it wraps a view that it inflated itself. With type
     * false no child views are looked up, so build must never run on a holder made here.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view, false);
    }

    /**
     * viewType and itemType are ignored, so every data row uses item_pre_job_train.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_job_train, parent, false);
        return new RecyclerViewHolder(view, true);
    }

    /**
     * The position indexes mDataList directly. It must stay below getAdapterItemCount, which is
     * the size of the same list.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean itemType) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * The id is just the position, so an item gets a new id whenever rows are inserted or removed
     * in front of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the child views of one row and rebinds them each time the row is reused for another
     * bean.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;
        private TextView mTitleView;
        private TextView mTimeView;
        private TextView mTotalView;
        private TextView mLearnTimeView;
        private TextView mTvStateView;
        private TextView mAuthenticationView;
        private View mViewO;
        private View mViewT;

        /**
         * The child views are looked up only when type is true. A false holder keeps every field
         * null.
         */
        RecyclerViewHolder(View itemView, boolean type) {
            super(itemView);
            if (type) {
                this.mItemView = itemView;
                mTitleView = (TextView) itemView.findViewById(R.id.exam_name_tv);
                mTimeView = (TextView) itemView.findViewById(R.id.star_time_and_end_time);
                mTotalView = (TextView) itemView.findViewById(R.id.total_score);
                mLearnTimeView = (TextView) itemView.findViewById(R.id.total_time);
                mTvStateView = (TextView) itemView.findViewById(R.id.state_tv);
                mAuthenticationView = (TextView) itemView.findViewById(R.id.authentication);
                mViewO = itemView.findViewById(R.id.view_o);
                mViewT = itemView.findViewById(R.id.view_t);
            }
        }

        /**
         * Every bind first resets the shared state (mViewO/mViewT, label and badge) so a recycled
         * row carries nothing over. It then chooses the label text, colors and click target from
         * getDownState and getQualified.
         */
        public void build(int position, PreJobTrainBean preJobTrainBean) {
            if (mIsSearch) {
                mViewO.setVisibility(View.GONE);
                mViewT.setVisibility(View.VISIBLE);
            } else {
                mViewO.setVisibility(View.VISIBLE);
                mViewT.setVisibility(View.GONE);
            }

            // The badge and the label both start hidden. If getDownState matches none of the
            // values 0 to 4, both stay hidden.
            mAuthenticationView.setVisibility(View.GONE);
            mTvStateView.setVisibility(View.GONE);
            // An empty name clears the title, so a reused view does not keep the previous one.
            if (!DataUtils.isEmpty(preJobTrainBean.getName()))
                mTitleView.setText(preJobTrainBean.getName());
            else
                mTitleView.setText("");
            // For example, a time length of 30 gives "限时30分钟".
            mTotalView.setText("限时" + preJobTrainBean.getTimeLength() + "分钟");
            // The text has a trailing space, so 2 class hours gives "2学时 ".
            mLearnTimeView.setText(preJobTrainBean.getClassHours() + "学时 ");
            mTimeView.setText(preJobTrainBean.getStartTime() + " 至 " + preJobTrainBean.getEndTime());

            // Down state 2 is the only branch that maps qualified 2 to the "待补考" label. Down state
            // 4 shows "不合格" for the same value, and down state 3 hides the label.
            if (preJobTrainBean.getDownState() == 2) {

                mTvStateView.setVisibility(View.VISIBLE);

                // Qualified 1 gets the green style, 2 and 3 the orange one, and every other value
                // (0, negative or unknown) the grey "不合格" style.
                if (preJobTrainBean.getQualified() == 1){
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    mTvStateView.setText("合格");
                } else if (preJobTrainBean.getQualified() == 2) {
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mTvStateView.setText("待补考");
                } else if (preJobTrainBean.getQualified() == 3) {
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mTvStateView.setText("阅卷中");
                } else {
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                    mTvStateView.setText("不合格");
                }

                //有证书继续 没有消失
                if (preJobTrainBean.getIsCertificate() == 1 && preJobTrainBean.getQualified() == 1){
                    // The badge appears only for an entry that has a certificate and is also
                    // qualified (1). An entry with isCertificate 1 but qualified 3 shows "阅卷中"
                    // with no badge.
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }

                // A row tap opens the detail with this bind's position and bean. If no listener
                // has been set yet, the tap does nothing.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null){
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                        }
                    }
                });
            } else if (preJobTrainBean.getDownState() == 1){
                // Down state 1 shows the fixed blue "进行中" label and never shows the badge, because
                // the reset above already hid it.
                mTvStateView.setVisibility(View.VISIBLE);
                mTvStateView.setText("进行中");
                mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_63d1dfff));
                mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4672e7));
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListen != null){
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                        }
                    }
                });
            } else if (preJobTrainBean.getDownState() == 4){
                // This branch matches down state 2 except that qualified 2 has no branch of its
                // own, so it falls through to "不合格".
                mTvStateView.setVisibility(View.VISIBLE);

                if (preJobTrainBean.getQualified() == 1){
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    mTvStateView.setText("合格");
                } else if (preJobTrainBean.getQualified() == 3) {
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mTvStateView.setText("阅卷中");
                } else {
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                    mTvStateView.setText("不合格");
                }

                //有证书继续 没有消失
                if (preJobTrainBean.getIsCertificate() == 1 && preJobTrainBean.getQualified() == 1){
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }

                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null){
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                        }
                    }
                });
            } else if (preJobTrainBean.getDownState() == 3){
                mTvStateView.setVisibility(View.VISIBLE);

                if (preJobTrainBean.getQualified() == 1){
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    mTvStateView.setText("合格");
                } else if (preJobTrainBean.getQualified() == 2) {
                    // For down state 3 with qualified 2 the label is hidden again, and the badge
                    // check below also hides the badge, so the row shows no status at all.
                    mTvStateView.setVisibility(View.GONE);
                } else if (preJobTrainBean.getQualified() == 3) {
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mTvStateView.setText("阅卷中");
                } else {
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                    mTvStateView.setText("不合格");
                }

                //有证书继续 没有消失
                if (preJobTrainBean.getIsCertificate() == 1 && preJobTrainBean.getQualified() == 1){
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }

                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null){
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                        }
                    }
                });
            } else if (preJobTrainBean.getDownState() == 0){
                // Down state 0 shows no label or badge, but the row can still be tapped to open
                // the detail.
                mTvStateView.setVisibility(View.GONE);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null){
                            mOnItemClickListen.toDetail(position, preJobTrainBean);
                        }
                    }
                });
            }

            // This listener is set on every bind, whatever the state, but the user can only tap
            // the badge when one of the certificate checks above has made it visible.
            mAuthenticationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toCheckBook(position, preJobTrainBean);
                    }
                }
            });

        }

    }

}
