/*
 * Shows supervision items as RecyclerView rows in one of two modes: items already handled, or
 * items still waiting. The owner builds the adapter with a fixed mode flag, feeds models in
 * through setData, and registers a click listener. Each bind fills a row's text views from one
 * model and sends the row click to detail or examine, depending on that flag. The adapter keeps
 * its own model list, which grows only by appending until clear is called.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.HiddenSuperviseModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class HiddenSuperviseListAdapter extends BaseRecyclerAdapter<HiddenSuperviseListAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<HiddenSuperviseModel> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    /**
     * Fixed at construction and applied to every row alike. When true, rows show "已督办" and hide
     * the action button; when false, they show "待督办" and make the "意见填报" button visible.
     */
    private boolean mIsExamine;

    public HiddenSuperviseListAdapter(Context context, boolean isExamine) {
        this.mContext = context;
        this.mIsExamine = isExamine;
    }

    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends rather than replaces, so a refresh must call clear first or the old rows stay. A
     * null list makes addAll throw a NullPointerException. The whole list is then redrawn.
     */
    public void setData(List<HiddenSuperviseModel> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Wraps a view handed in by the base adapter in the same holder type. That view must contain
     * the row ids, or the holder's fields are null.
     */
    @Override
    public HiddenSuperviseListAdapter.RecyclerViewHolder getViewHolder(View view) {
        return new HiddenSuperviseListAdapter.RecyclerViewHolder(view);
    }

    @Override
    public HiddenSuperviseListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hidden_supervise_list, parent, false);
        return new HiddenSuperviseListAdapter.RecyclerViewHolder(view);
    }

    /**
     * Indexes mDataList directly by position, so the base adapter must pass positions counted over
     * data rows only; isItem is not consulted.
     */
    @Override
    public void onBindViewHolder(HiddenSuperviseListAdapter.RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once per inflated view, so a rebind only sets text, colors,
     * visibility and the click listener.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenNumber;
        private TextView mHiddenStateTv;
        private TextView mHiddenTime;
        private TextView mHiddenType;
        private TextView mHiddenAddress;
        private TextView mHiddenContent;
        private TextView mHiddenUser;
        private TextView mHiddenReportBtn;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

            mHiddenNumber = mItemView.findViewById(R.id.hidden_number);
            mHiddenStateTv = mItemView.findViewById(R.id.hidden_state);
            mHiddenTime = mItemView.findViewById(R.id.report_time);
            mHiddenType = mItemView.findViewById(R.id.hidden_type);
            mHiddenAddress = mItemView.findViewById(R.id.hidden_location);
            mHiddenContent = mItemView.findViewById(R.id.hidden_describe);
            mHiddenUser = mItemView.findViewById(R.id.user_name);
            mHiddenReportBtn = mItemView.findViewById(R.id.hidden_examine_button);
        }

        /**
         * Every view is rewritten on each call, including the state badge and the button in both
         * branches. A recycled holder therefore shows nothing left over from its previous row.
         */
        public void build(final int position, final HiddenSuperviseModel hiddenSuperviseModel) {
            if (mIsExamine) {
                mHiddenStateTv.setText("已督办");
                mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                mHiddenReportBtn.setVisibility(View.GONE);
            } else {
                mHiddenStateTv.setText("待督办");
                mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_laws_year_bg));
                mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                mHiddenReportBtn.setText("意见填报");
                mHiddenReportBtn.setVisibility(View.VISIBLE);
            }

            // Each text is set from its value when non-empty. An empty value clears the view's
            // text.
            if (!DataUtils.isEmpty(hiddenSuperviseModel.getHiddenTroubleNumber())) {
                mHiddenNumber.setText("隐患编号：" + hiddenSuperviseModel.getHiddenTroubleNumber());
            } else {
                mHiddenNumber.setText("");
            }

            if (!DataUtils.isEmpty(hiddenSuperviseModel.getCreateTime())) {
                mHiddenTime.setText(hiddenSuperviseModel.getCreateTime());
            } else {
                mHiddenTime.setText("");
            }

            if (!DataUtils.isEmpty(hiddenSuperviseModel.getHiddenTroubleTypeName())) {
                mHiddenType.setText(hiddenSuperviseModel.getHiddenTroubleTypeName());
            } else {
                mHiddenType.setText("");
            }

            if (!DataUtils.isEmpty(hiddenSuperviseModel.getHiddenTroubleLocationName())) {
                mHiddenAddress.setText(hiddenSuperviseModel.getHiddenTroubleLocationName());
            } else {
                mHiddenAddress.setText("");
            }

            if (!DataUtils.isEmpty(hiddenSuperviseModel.getHiddenTroubleDescribe())) {
                mHiddenContent.setText(hiddenSuperviseModel.getHiddenTroubleDescribe());
            } else {
                mHiddenContent.setText("");
            }

            if (!DataUtils.isEmpty(hiddenSuperviseModel.getRectificationUserName())) {
                mHiddenUser.setText(hiddenSuperviseModel.getRectificationUserName());
            } else {
                mHiddenUser.setText("");
            }

            // Each bind replaces the previous listener. The new one captures this row's position
            // and model, and reads mOnItemClickListen only when the row is clicked, so a listener
            // set after binding still receives the click.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a click does nothing.
                    if (mOnItemClickListen != null) {
                        if (mIsExamine) {
                            mOnItemClickListen.detail(position, hiddenSuperviseModel);
                        } else {
                            mOnItemClickListen.examine(position, hiddenSuperviseModel);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callbacks for row taps. Which one fires depends only on the adapter's mode flag, never on
     * the model's contents.
     */
    public interface OnItemClickListen {
        /**
         * 查看详情
         * @param position
         * @param hiddenSuperviseModel
         */
        void detail(int position, HiddenSuperviseModel hiddenSuperviseModel);

        /**
         * 检查输入
         * @param position
         * @param hiddenSuperviseModel
         */
        void examine(int position, HiddenSuperviseModel hiddenSuperviseModel);
    }
}
