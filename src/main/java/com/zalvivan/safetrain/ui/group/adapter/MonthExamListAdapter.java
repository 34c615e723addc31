/*
 * Lists monthly exams in a RecyclerView with the item_month_train row layout and alternating row
 * shading. The adapter keeps the caller's list and an optional listener. Each bind passes the
 * position and MonthTrainBean to ViewHolder.build, which sets the shading, writes the name, unit
 * name and start date-time, and routes a row tap to toDetail with that position and bean.
 */
package com.zalvivan.safetrain.ui.group.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.MonthTrainBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

/**
 * 月度考试列表适配器
 */
public class MonthExamListAdapter extends RecyclerView.Adapter<MonthExamListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept itself, not copied. A null list is treated as zero rows.
     */
    private List<MonthTrainBean> mDataList;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Divisor for the two-row shading cycle: the remainder of position divided by it picks shaded
     * or plain.
     */
    private final int NUMBER = 2;

    public interface OnItemClickListen {
        /**
         * Receives the position as it was when the row was bound, together with that row's bean.
         */
        void toDetail(int position, MonthTrainBean monthTrainBean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public MonthExamListAdapter(Context context, List<MonthTrainBean> list) {
        mContext = context;
        mDataList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_train, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MonthExamListAdapter.ViewHolder holder, int position) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTrainName;
        private TextView mUnitName;
        private TextView mTrainTime;
        private LinearLayout mLayout;
        private Drawable mDefaultBackground;

        public ViewHolder(View view) {
            super(view);

            mItemView = view;
            mTrainName = (TextView) view.findViewById(R.id.train_name);
            mUnitName = (TextView) mItemView.findViewById(R.id.unit_name);
            mTrainTime = (TextView) mItemView.findViewById(R.id.train_time);
            mLayout = (LinearLayout) mItemView.findViewById(R.id.layout);
            // Captured before build ever changes the background, so it is the inflated layout's
            // own background. build puts it back on even rows of reused holders.
            mDefaultBackground = mLayout.getBackground();

        }

        public void build(int position, MonthTrainBean monthTrainBean) {
            // Odd positions get the color_fff9f9f9 background. Even positions get the layout's
            // original background back.
            if (position % NUMBER != 0) {
                mLayout.setBackgroundResource(R.color.color_fff9f9f9);
            } else {
                mLayout.setBackground(mDefaultBackground);
            }
            // Each text field is cleared when its value is empty, so a reused holder never shows
            // the previous row's text.
            if (!DataUtils.isEmpty(monthTrainBean.getName())) {
                mTrainName.setText(monthTrainBean.getName());
            } else {
                mTrainName.setText("");
            }
            if (!DataUtils.isEmpty(monthTrainBean.getUnitName())) {
                mUnitName.setText(monthTrainBean.getUnitName());
            } else {
                mUnitName.setText("");
            }
            if (!DataUtils.isEmpty(monthTrainBean.getStartDatetime())) {
                // The time comes from getStartDatetime. MonthTrainListAdapter reads getStartTime
                // from the same bean type instead.
                mTrainTime.setText(monthTrainBean.getStartDatetime());
            } else {
                mTrainTime.setText("");
            }

            // Replaced on every bind so a recycled row reports its current position and bean.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, monthTrainBean);
                    }

                }
            });
        }
    }
}
