/*
 * Adapts a list of hazard records to cards in a RefreshView RecyclerView, in either a pending or a
 * reviewed mode fixed when the adapter is built. Callers append pages with setData, empty the list
 * with clear and read the loaded count with getDataSize. Each bind fills the card from its record,
 * picks the state label, colours and whether the review button or the result section shows from
 * the mode, and attaches click handlers. These report the row position and record to the listener
 * set through setOnItemClickListen.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenExamineModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class HiddenExamineListAdapter extends BaseRecyclerAdapter<HiddenExamineListAdapter.RecyclerViewHolder> {
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListen mOnItemClickListen;
    private List<HiddenExamineModel> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * True for reviewed rows, false for pending rows; it does not change after construction.
     */
    private boolean mIsExamine;

    public HiddenExamineListAdapter(Context context, boolean isExamine) {
        mContext = context;
        mIsExamine = isExamine;
    }

    public void clear() {
        clear(mDataList);
    }

    public void setData(List<HiddenExamineModel> items) {
        // Appends rather than replaces, so a refresh must call clear first or rows repeat: 10
        // loaded rows plus a new page of 10 gives 20. A null argument makes addAll throw.
        mDataList.addAll(items);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen itemClickListen){
        mOnItemClickListen = itemClickListen;
    }

    @Override
    public HiddenExamineListAdapter.RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public HiddenExamineListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        // Inflates with the parent for layout params but without attaching, leaving attachment to
        // the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hidden_examine_list, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HiddenExamineListAdapter.RecyclerViewHolder recyclerViewHolder, int i, boolean b) {
        // The position i is used directly as the index into mDataList.
        recyclerViewHolder.build(i, mDataList.get(i));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mHiddenNumber;
        private TextView mHiddenStateTv;
        private TextView mHiddenTime;
        private TextView mHiddenType;
        private TextView mHiddenAddress;
        private TextView mHiddenContent;
        private TextView mHiddenPerformance;
        private TextView mHiddenReportBtn;
        private LinearLayout mHiddenPerformanceLayout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mHiddenNumber = itemView.findViewById(R.id.hidden_number);
            mHiddenStateTv = mItemView.findViewById(R.id.hidden_state);
            mHiddenTime = mItemView.findViewById(R.id.report_time);
            mHiddenType = mItemView.findViewById(R.id.hidden_type);
            mHiddenAddress = mItemView.findViewById(R.id.hidden_location);
            mHiddenContent = mItemView.findViewById(R.id.hidden_describe);
            mHiddenPerformance = mItemView.findViewById(R.id.hidden_performance);
            mHiddenReportBtn = mItemView.findViewById(R.id.hidden_examine_button);
            mHiddenPerformanceLayout = mItemView.findViewById(R.id.hidden_performance_layout);
        }

        /**
         * Every field and both visibility states are set on each bind, including empty strings,
         * because holders are reused and would otherwise keep values from an earlier row.
         */
        public void build(int position, HiddenExamineModel hiddenExamineModel){
            // A blank number gives an empty label instead of the "Hazard number:" prefix alone.
            if (!DataUtils.isEmpty(hiddenExamineModel.getHiddenTroubleNumber())){
                mHiddenNumber.setText("隐患编号：" + hiddenExamineModel.getHiddenTroubleNumber());
            } else {
                mHiddenNumber.setText("");
            }
            // Reviewed mode shows the result section and a green "reviewed" label and hides the
            // review button; pending mode does the reverse with an orange "pending review" label.
            if(mIsExamine){
                mHiddenPerformanceLayout.setVisibility(View.VISIBLE);
                mHiddenReportBtn.setVisibility(View.GONE);
                mHiddenStateTv.setText("已审核");
                mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
            }else{
                mHiddenReportBtn.setVisibility(View.VISIBLE);
                mHiddenPerformanceLayout.setVisibility(View.GONE);
                mHiddenStateTv.setText("待审核");
                mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_laws_year_bg));
                mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
            }
            // Same pattern as the number: empty or missing values clear the text.
            if (!DataUtils.isEmpty(hiddenExamineModel.getCreateTime())){
                mHiddenTime.setText(hiddenExamineModel.getCreateTime());
            } else {
                mHiddenTime.setText("");
            }
            if (!DataUtils.isEmpty(hiddenExamineModel.getHiddenTroubleTypeName())){
                mHiddenType.setText(hiddenExamineModel.getHiddenTroubleTypeName());
            } else {
                mHiddenType.setText("");
            }
            if (!DataUtils.isEmpty(hiddenExamineModel.getHiddenTroubleLocationName())){
                mHiddenAddress.setText(hiddenExamineModel.getHiddenTroubleLocationName());
            } else {
                mHiddenAddress.setText("");
            }
            if (!DataUtils.isEmpty(hiddenExamineModel.getHiddenTroubleDescribe())){
                mHiddenContent.setText(hiddenExamineModel.getHiddenTroubleDescribe());
            } else {
                mHiddenContent.setText("");
            }
            // Consequence codes: 0 means awaiting judgement, 1 means not a hazard, 2 means
            // confirmed hazard. Any other value clears the text. The text is only visible on reviewed
            // rows.
            switch (hiddenExamineModel.getConsequence()){
                case 0:
                    mHiddenPerformance.setText("待判定");
                    break;
                case 1:
                    mHiddenPerformance.setText("不是隐患");
                    break;
                case 2:
                    mHiddenPerformance.setText("确定隐患");
                    break;
                default:
                    mHiddenPerformance.setText("");
                    break;
            }
            // The position is captured at bind time; the list only grows or is cleared through
            // notifyDataSetChanged, which rebinds rows and refreshes it.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pending rows ignore taps on the card and act only through the review button.
                    if(!mIsExamine){
                        return;
                    }
                    if(mOnItemClickListen!=null){
                        mOnItemClickListen.detail(position, hiddenExamineModel);
                    }
                }
            });
            // The button is visible only in pending mode, so examine is reached only from pending
            // rows even though the listener is set in both modes.
            mHiddenReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen!=null){
                        mOnItemClickListen.examine(position, hiddenExamineModel);
                    }
                }
            });
        }

    }
    /**
     * detail is sent for card taps on reviewed rows and examine for review-button taps on pending
     * rows, each with the bound position and record.
     */
    public interface OnItemClickListen {
        void detail(int position, HiddenExamineModel hiddenExamineModel);
        void examine(int position, HiddenExamineModel hiddenExamineModel);
    }
}
