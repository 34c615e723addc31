/*
 * Shows, for one learning item, each user's study progress: name, phone in parentheses,
 * department, a progress bar and a capped percentage. UserListBean entries are appended by
 * setData, and onBindViewHolder passes each entry to the holder's build, which fills the row. The
 * required time length is multiplied by 60 before being compared with the user's real time length,
 * both for the bar and for the percentage. Only the detail link reports taps, through
 * OnItemClickListen.toDetail.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftLearnDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftContentLearnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list of per-user entries; setData appends to it and getItemCount reads its size.
     */
    private List<OnePhaseOneShiftLearnDetailBean.UserListBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public OnePhaseOneShiftContentLearnAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        // Empties the list without notifying the RecyclerView; the next setData redraws it.
        this.mDataList.clear();
    }

    public void setData(List<OnePhaseOneShiftLearnDetailBean.UserListBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_content_learn, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecyclerViewHolder.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mPercentView;
        private RegularFontTextView mNameView;
        private RegularFontTextView mTvPercentView;
        private RegularFontTextView mDepartmentView;
        private RegularFontTextView mDetailView;
        private RegularFontTextView mMobileNumberView;

        private View mItemView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = (RegularFontTextView) itemView.findViewById(R.id.name);
            mPercentView = (ProgressBar) itemView.findViewById(R.id.percent);
            mTvPercentView = (RegularFontTextView) itemView.findViewById(R.id.tv_percent);
            mDepartmentView = (RegularFontTextView) itemView.findViewById(R.id.department);
            mDetailView = (RegularFontTextView) itemView.findViewById(R.id.detail);
            mMobileNumberView = (RegularFontTextView) itemView.findViewById(R.id.mobileNumber);
        }

        public void build(int position, OnePhaseOneShiftLearnDetailBean.UserListBean userListBean) {
            mNameView.setText(userListBean.getUserName());
            mMobileNumberView.setText("("+userListBean.getMobileNumber()+")");
            // The bar compares the real length with the required length times 60; e.g. 10 and 450
            // put the bar at 450 of 600.
            mPercentView.setMax(userListBean.getTimeLength()*60);
            mPercentView.setProgress(userListBean.getRealTimeLength());
            DecimalFormat df = new DecimalFormat("0.0");
            float a = Float.parseFloat(userListBean.getRealTimeLength() + "");
            // A zero required length makes the divisor 1 instead of 0, so the division stays
            // finite; with timeLength 10 the divisor is 600, and real 450 gives 75.0.
            int realMinuteTimeLength=userListBean.getTimeLength()==0?1:userListBean.getTimeLength()*60;
            float b = Float.parseFloat(realMinuteTimeLength + "");
            float percent=a/b*100.0f;
            // Anything above 100 is shown as 100.0, so real 900 against 600 prints 100.0% instead
            // of 150.0%; the bar itself is not clamped here.
            mTvPercentView.setText((percent>100?"100.0":df.format(percent))+"%");
            mDepartmentView.setText(userListBean.getDepartmentName());
            // Only the detail view gets a listener; a tap elsewhere on the row triggers nothing
            // from this adapter.
            mDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, userListBean);
                    }
                }
            });

        }
    }

    /**
     * Callback for the detail link, carrying the bound position and the user entry.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftLearnDetailBean.UserListBean userListBean);
    }
}
