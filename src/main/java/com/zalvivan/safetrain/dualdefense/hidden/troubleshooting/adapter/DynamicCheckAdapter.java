/*
 * Shows a list of hazard records in a RecyclerView, one item_dynamic_check row per record. The
 * caller builds it with a Context, hands it a list through setDynamicCheckAdapter, which redraws
 * every row, and may register a click listener. onBindViewHolder passes each record and its
 * position to the inner ViewHolder. The ViewHolder fills the text fields and the photo grid, and
 * sets a click handler that reports the position and record back to the listener. The list is kept
 * by reference, not copied, so later edits to it reach the screen only after a new set call or a
 * notify call.
 */
package com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.model.DynamicCheckModel;
import com.zalvivan.safetrain.utils.PhotoUtils;

import java.util.List;

/**
 * 隐患信息端口 适配器
 */
public class DynamicCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setDynamicCheckAdapter is called; getItemCount treats null as an empty
     * list, so no row is bound before data arrives.
     */
    private List<DynamicCheckModel> mList;
    private Context mContext;

    /**
     * Receives the zero-based adapter position and the record of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, DynamicCheckModel dynamicCheckModel);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Row handlers read this field at tap time, so the latest listener set gets the tap; if none
     * is set, the tap does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public DynamicCheckAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Replaces the whole list and redraws every row; passing null leaves the list empty.
     */
    public void setDynamicCheckAdapter(List<DynamicCheckModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_check, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount keeps position within 0 to size-1, so this get cannot go out of range.
        DynamicCheckModel dynamicCheckModel = mList.get(position);
        ((ViewHolder) holder).build(position, dynamicCheckModel);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Being a non-static inner class, it reaches the adapter's mContext and mOnItemClickListener
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mHiddenNumber, mHiddenState, mCheckSource, mHiddenLocation, mHiddenDescription, mSituationDescription;
        private GridViewForScrollView mGridView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mHiddenNumber = (TextView) itemView.findViewById(R.id.hidden_number);
            mHiddenState = (TextView) itemView.findViewById(R.id.hidden_state);
            mCheckSource = (TextView) itemView.findViewById(R.id.check_source);
            mHiddenLocation = (TextView) itemView.findViewById(R.id.hidden_location);
            mHiddenDescription = (TextView) itemView.findViewById(R.id.hidden_description);
            mSituationDescription = (TextView) itemView.findViewById(R.id.situation_description);
            mGridView = (GridViewForScrollView) itemView.findViewById(R.id.grid_view);
        }

        public void build(final int position, final DynamicCheckModel dynamicCheckModel) {
            // The shown number is one-based: position 0 shows 序号：1, position 4 shows 序号：5.
            mHiddenNumber.setText("序号：" + (position + 1));
            // The same state text is shown for every row, whatever the record holds.
            mHiddenState.setText("待上报");
            // The check-source field shows the examining user's name, not the record's
            // checkSourceName.
            mCheckSource.setText(dynamicCheckModel.getExamineUserName());
            mHiddenLocation.setText(dynamicCheckModel.getHiddenTroubleLocationName());
            mHiddenDescription.setText(dynamicCheckModel.getHiddenTroubleDescribe());
            mSituationDescription.setText(dynamicCheckModel.getSituationDescription());
            // The photo grid is rebuilt from the record's file list on every bind, so a recycled
            // row gets the new record's photos.
            PhotoUtils.initBasePhotoView(mContext, null, mGridView, dynamicCheckModel.getFiles());
            // A new click listener is set on every bind and replaces the old one, so a recycled
            // view reports the position and record it was last bound with.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, dynamicCheckModel);
                    }
                }
            });
        }
    }
}
