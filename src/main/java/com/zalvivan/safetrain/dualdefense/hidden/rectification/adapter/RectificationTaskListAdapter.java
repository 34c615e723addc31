/*
 * Shows a list of hidden-trouble rectification tasks in a refreshable RecyclerView, with one fixed
 * list type chosen at construction. Callers append pages with setData() and empty the list with
 * clear(). The adapter creates each row holder, and build() fills it from one model. The type
 * value picks the status label, colours and button text, and decides which of the three listener
 * callbacks a row click fires.
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.model.RectificationTaskModel;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on the refresh-view library's base adapter, which calls the three-argument create and
 * bind methods and asks getAdapterItemCount() for the row count.
 */
public class RectificationTaskListAdapter extends BaseRecyclerAdapter<RectificationTaskListAdapter.RecyclerViewHolder> {
    /**
     * Used only to resolve drawables and colours while binding rows.
     */
    private Context mContext;
    /**
     * Backing list; adapter positions index it directly, and it only grows through setData().
     */
    private List<RectificationTaskModel> mDataList = new ArrayList<>();

    /**
     * Expected to be 0, 1 or 2. Any other value leaves the status label and button unset during
     * binding, and row clicks then do nothing.
     */
    private int mType;


    public RectificationTaskListAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    /**
     * Hands the backing list to the base adapter's clear helper instead of clearing it here.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends rather than replaces, so a refresh must call clear() first or old rows stay. A null
     * list throws from addAll.
     */
    public void setData(List<RectificationTaskModel> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }


    /**
     * Stays null until set; clicks that arrive before then are ignored.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hidden_rectification, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * The bind position is used directly as the index into mDataList, so row order matches the
     * order of the appends.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }


    /**
     * Holds one callback per list type: 0 goes to rectification, 1 to report and 2 to detail.
     */
    public interface OnItemClickListen {
        void rectification(int position, RectificationTaskModel rectificationTaskModel);

        void report(int position, RectificationTaskModel rectificationTaskModel);

        void detail(int position, RectificationTaskModel rectificationTaskModel);
    }


    /**
     * Caches the row's views once at creation, so build() does no lookups.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenNumber;  //隐患编号
        private TextView mHiddenStateTv;   // 隐患状态
        private TextView mHiddenTime;   // 时间
        private TextView mHiddenType;   // 隐患类型
        private TextView mHiddenAddress;   // 地点
        private TextView mHiddenContent;  // 隐患内容描述
        private TextView mHiddenReportBtn;   // 填报

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

            mHiddenNumber = itemView.findViewById(R.id.hidden_number);
            mHiddenStateTv = mItemView.findViewById(R.id.hidden_state);
            mHiddenTime = mItemView.findViewById(R.id.report_time);
            mHiddenType = mItemView.findViewById(R.id.hidden_type);
            mHiddenAddress = mItemView.findViewById(R.id.hidden_location);
            mHiddenContent = mItemView.findViewById(R.id.hidden_describe);
            mHiddenReportBtn = mItemView.findViewById(R.id.hidden_examine_button);
        }

        /**
         * Sets every text on every bind and writes "" when a value is empty, so a recycled row
         * never shows the previous task's data.
         */
        public void build(final int position, final RectificationTaskModel rectificationTaskModel) {
            if (!DataUtils.isEmpty(rectificationTaskModel.getRectificationPeriod())) {
                mHiddenTime.setText(rectificationTaskModel.getRectificationPeriod());
            } else {
                mHiddenTime.setText("");
            }
            // Type 0 is pending, 1 is rejected and 2 is done. Only the first two show the action
            // button and colour the deadline.
            switch (mType) {
                case 0:
                    mHiddenStateTv.setText("待整改");
                    mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_laws_year_bg));
                    mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                    mHiddenReportBtn.setText("整改填报");
                    mHiddenReportBtn.setVisibility(View.VISIBLE);
                    // When the rectification period is empty, this skips the colouring, so the
                    // deadline text keeps whatever colour it already had.
                    if (!DataUtils.isEmpty(rectificationTaskModel.getRectificationPeriod())) {
                        long mCurrentTimeMillis = System.currentTimeMillis();            //当前时间戳
                        long mEndTimeMillis =
                                ToolUtil.dateToStamp(rectificationTaskModel.getRectificationPeriod());          //结束时间戳
                        // Overdue means the current time is strictly past the parsed deadline.
                        // With a deadline stamp of 1000 and a current time of 1500, the difference
                        // of 500 turns the text red; equal stamps stay dark grey.
                        if (mCurrentTimeMillis - mEndTimeMillis > 0) {
                            mHiddenTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        } else {
                            mHiddenTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        }
                    }
                    break;
                case 1:
                    mHiddenStateTv.setText("被驳回");
                    mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_laws_year_bg));
                    mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                    mHiddenReportBtn.setText("填报");
                    mHiddenReportBtn.setVisibility(View.VISIBLE);
                    // Repeats the type 0 overdue check, so the red deadline behaves the same for
                    // rejected tasks.
                    if (!DataUtils.isEmpty(rectificationTaskModel.getRectificationPeriod())) {
                        long mCurrentTimeMillis = System.currentTimeMillis();            //当前时间戳
                        long mEndTimeMillis =
                                ToolUtil.dateToStamp(rectificationTaskModel.getRectificationPeriod());          //结束时间戳
                        if (mCurrentTimeMillis - mEndTimeMillis > 0) {
                            mHiddenTime.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        } else {
                            mHiddenTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        }
                    }
                    break;
                case 2:
                    mHiddenStateTv.setText("已整改");
                    mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    // Hides the action button for finished tasks; the deadline colour is not
                    // touched in this branch.
                    mHiddenReportBtn.setVisibility(View.GONE);
                    break;
            }
            // Prefix is prepended only when a number exists; otherwise the field is cleared
            // entirely, label included.
            String mHiddenNumberTv = "隐患编号：";
            if (!DataUtils.isEmpty(rectificationTaskModel.getHiddenTroubleNumber())) {
                String number = mHiddenNumberTv + rectificationTaskModel.getHiddenTroubleNumber();
                mHiddenNumber.setText(number);
            } else {
                mHiddenNumber.setText("");
            }

            if (!DataUtils.isEmpty(rectificationTaskModel.getHiddenTroubleTypeName())) {
                mHiddenType.setText(rectificationTaskModel.getHiddenTroubleTypeName());
            } else {
                mHiddenType.setText("");
            }

            if (!DataUtils.isEmpty(rectificationTaskModel.getHiddenTroubleLocationName())) {
                mHiddenAddress.setText(rectificationTaskModel.getHiddenTroubleLocationName());
            } else {
                mHiddenAddress.setText("");
            }

            if (!DataUtils.isEmpty(rectificationTaskModel.getHiddenTroubleDescribe())) {
                mHiddenContent.setText(rectificationTaskModel.getHiddenTroubleDescribe());
            } else {
                mHiddenContent.setText("");
            }

            // Replaces the listener on every bind so that the captured position and model belong
            // to the current row, not a recycled one.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // Routes the click by the adapter's fixed type, not by anything in the
                        // model, so every row in one list fires the same callback.
                        switch (mType) {
                            case 0:
                                mOnItemClickListen.rectification(position, rectificationTaskModel);
                                break;
                            case 1:
                                mOnItemClickListen.report(position, rectificationTaskModel);
                                break;
                            case 2:
                                mOnItemClickListen.detail(position, rectificationTaskModel);
                                break;
                        }
                    }
                }
            });
        }
    }
}
