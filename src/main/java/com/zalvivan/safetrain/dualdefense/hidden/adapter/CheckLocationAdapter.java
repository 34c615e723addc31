/*
 * Shows a list of check-location rows and keeps at most one of them highlighted, with the chosen
 * index held in singleSelected. The owner moves the highlight by calling setPosition, usually from
 * inside the item-click callback. Each bound row stores its position as a view tag. A click
 * compares that tag with singleSelected and reports the row to the listener, with isSelect false
 * when the row is already highlighted and true otherwise.
 */
package com.zalvivan.safetrain.dualdefense.hidden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.hidden.model.CheckLocationModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class CheckLocationAdapter extends RecyclerView.Adapter<CheckLocationAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference, so rows added to that list appear after a notify call.
     */
    private List<CheckLocationModel> mList;
    private Context mContext;
    private OnItemChildrenClickListener mOnItemClickListener;//列表项点击事件回调
    /**
     * Row positions start at 0, so -1 means no row is highlighted.
     */
    private int singleSelected = -1;

    public CheckLocationAdapter(Context context, List<CheckLocationModel> mCategoryModelList) {
        this.mContext = context;
        this.mList = mCategoryModelList;
    }

    /**
     * 设置列表项的点击事件
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener mListener) {
        this.mOnItemClickListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of throwing.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    /**
     * Redraws every row so the old highlight is cleared and the new one drawn; the value is not
     * range-checked, so an out-of-range index simply highlights nothing.
     */
    public void setPosition(int position) {
        this.singleSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_check_location, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * isSelect is false when the clicked row was already the highlighted one, and true for any
     * other row.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, CheckLocationModel categoryModel, boolean isSelect);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RelativeLayout mRelativeLayout;
        private TextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;

            mRelativeLayout = itemView.findViewById(R.id.layout_rl);
            mNameTv = itemView.findViewById(R.id.name);
        }

        public void build(final int position, CheckLocationModel checkLocationModel) {
            // The click handler reads this tag back to compare the row with the current selection.
            mItemView.setTag(position);
            // Every branch sets both background and text colour, because a recycled holder would
            // otherwise keep the previous row's look.
            if (singleSelected == position) {
                mRelativeLayout.setBackgroundResource(R.drawable.shape_check_location_select);
                mNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            } else {
                mRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                mNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_aeaeae));
            }

            // Text is set even when the name is empty so a reused holder does not show an old
            // name.
            if (!DataUtils.isEmpty(checkLocationModel.getName())) {
                mNameTv.setText(checkLocationModel.getName());
            } else {
                mNameTv.setText("");
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was stored as an Integer, so this cast unboxes it.
                    int currentPosition = (int) view.getTag();
                    if (mOnItemClickListener != null) {
                        if (singleSelected == currentPosition) {
                            mOnItemClickListener.onItemClick(position, checkLocationModel, false);
                        } else {
                            mOnItemClickListener.onItemClick(position, checkLocationModel, true);
                        }
                        // The refresh happens only when a listener is set, so with no listener a
                        // click changes nothing.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
