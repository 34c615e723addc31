/*
 * Binds hidden-trouble review records to RecyclerView rows for the refresh-view base adapter. Each
 * row shows the record's number, report time, type, location and description. One boolean given at
 * construction fixes every row's state badge and whether the review button shows, and it also
 * decides which listener callback a row tap reaches. Callers append pages with setData and must
 * call clear first when a refresh replaces the list. The host fragments register one
 * OnItemClickListen to open the details screen.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.hidden.review.model.HiddenReviewModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:复查审核--隐患列表Adapter
 */
public class HiddenReviewListAdapter extends BaseRecyclerAdapter<HiddenReviewListAdapter.RecyclerViewHolder> {

    /**
     * Backing list for all rows. It grows only through setData and is emptied only through clear,
     * and getAdapterItemCount reports its size.
     */
    private List<HiddenReviewModel> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    /**
     * True makes every row render as already reviewed and routes taps to detail. False renders
     * pending rows with a visible review button and routes taps to examine.
     */
    private boolean mIsExamine;
    /**
     * Used to resolve the badge drawables and colours in build.
     */
    private Context mContext;

    public HiddenReviewListAdapter(Context context,boolean isExamine) {
        this.mContext = context;
        this.mIsExamine = isExamine;
    }

    /**
     * Hands the backing list to the base adapter's clear. Refresh callers run this before setData
     * so a new first page does not stack onto the old rows.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends rather than replaces: two calls with 20 records each leave 40 rows. The fragments
     * compare that count with the server total to detect the last page.
     */
    public void setData(List<HiddenReviewModel> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen){
        this.mOnItemClickListen = listen;
    }

    /**
     * Wraps a view that is already inflated; onCreateViewHolder below inflates the item layout
     * itself.
     */
    @Override
    public HiddenReviewListAdapter.RecyclerViewHolder getViewHolder(View view) {
        return new HiddenReviewListAdapter.RecyclerViewHolder(view);
    }

    @Override
    public HiddenReviewListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hidden_review_list, parent, false);
        return new HiddenReviewListAdapter.RecyclerViewHolder(view);
    }


    /**
     * Ignores isItem and indexes the backing list directly, so position must be below
     * getAdapterItemCount.
     */
    @Override
    public void onBindViewHolder(HiddenReviewListAdapter.RecyclerViewHolder holder, int position, boolean isItem) {
            holder.build(position,mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenNumber;                //隐患编号
        private TextView mHiddenTime;                  //隐患上报时间
        private TextView mHiddenType;                  //隐患类型
        private TextView mHiddenAddress;               //隐患位置
        private TextView mHiddenContent;            //隐患描述
        private TextView mHiddenReportBtn;            //隐患复查按钮
        private TextView mHiddenStateTv;            //隐患状态

        public RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mHiddenNumber = view.findViewById(R.id.hidden_number);
            mHiddenStateTv = mItemView.findViewById(R.id.hidden_state);
            mHiddenTime = mItemView.findViewById(R.id.report_time);
            mHiddenType = mItemView.findViewById(R.id.hidden_type);
            mHiddenAddress = mItemView.findViewById(R.id.hidden_location);
            mHiddenContent = mItemView.findViewById(R.id.hidden_describe);
            mHiddenReportBtn = mItemView.findViewById(R.id.hidden_examine_button);
        }

        /**
         * Runs on every bind of a recycled holder. Each view is rewritten here (badge, button and
         * every text field) so a previous row's values never show through.
         */
        public void build(final int position, final HiddenReviewModel hiddenReviewModel) {
            if(mIsExamine){
                //已复查
                mHiddenStateTv.setText("已复查");
                mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_a6e4f1e0));
                mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff3fb858));
                mHiddenReportBtn.setVisibility(View.GONE);
            }else{
                //待复查
                mHiddenStateTv.setText("待复查");
                mHiddenStateTv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_laws_year_bg));
                mHiddenStateTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_f78b2b));
                mHiddenReportBtn.setText("复查审核");
                mHiddenReportBtn.setVisibility(View.VISIBLE);
            }

            // A field is written only when its value is non-empty; otherwise the view is cleared.
            if(!DataUtils.isEmpty(hiddenReviewModel.getHiddenTroubleNumber())){
                // Only the number gets a label prefix; the other fields show the raw value.
                mHiddenNumber.setText("隐患编号：" + hiddenReviewModel.getHiddenTroubleNumber());
            }else{
                mHiddenNumber.setText("");
            }
            if(!DataUtils.isEmpty(hiddenReviewModel.getCreateTime())){
                mHiddenTime.setText(hiddenReviewModel.getCreateTime());
            }else{
                mHiddenTime.setText("");
            }
            if(!DataUtils.isEmpty(hiddenReviewModel.getHiddenTroubleTypeName())){
                mHiddenType.setText(hiddenReviewModel.getHiddenTroubleTypeName());
            }else{
                mHiddenType.setText("");
            }
            if(!DataUtils.isEmpty(hiddenReviewModel.getHiddenTroubleLocationName())){
                mHiddenAddress.setText(hiddenReviewModel.getHiddenTroubleLocationName());
            }else{
                mHiddenAddress.setText("");
            }
            if(!DataUtils.isEmpty(hiddenReviewModel.getHiddenTroubleDescribe())){
                mHiddenContent.setText(hiddenReviewModel.getHiddenTroubleDescribe());
            }else{
                mHiddenContent.setText("");
            }

            // A new listener is set on each bind so the captured position and model always match
            // the row now shown.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener registered after rows
                    // were bound still receives taps. With no listener set, a tap does nothing.
                    if(mOnItemClickListen != null){
                        if(mIsExamine){
                            //查看详情
                            mOnItemClickListen.detail(position,hiddenReviewModel);
                        }else{
                            //复查审核
                            mOnItemClickListen.examine(position,hiddenReviewModel);
                        }
                    }
                }
            });
        }

    }

    /**
     * Callback pair for row taps. Exactly one method fires per tap, chosen by the adapter's review
     * flag.
     */
    public interface OnItemClickListen{
        //复查审核
        void examine(int position, HiddenReviewModel model);

        //查看详情
        void detail(int position, HiddenReviewModel model);

    }
}
