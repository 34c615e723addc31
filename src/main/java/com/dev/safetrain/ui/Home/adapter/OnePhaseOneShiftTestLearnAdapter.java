/*
 * Shows one exam's participants as a list, one row per user: name, bracketed mobile number,
 * department, score, a colour-coded progress label and a pass/fail badge. Callers add rows through
 * setData, which appends them to the adapter's list and redraws everything. clear empties the list
 * without redrawing, so clear followed by setData both resets and refreshes the view. RecyclerView
 * builds every row from one layout and fills it in onBindViewHolder, and a tap on a row is passed
 * to the optional OnItemClickListen with that row's position and data.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftExamDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftTestLearnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for all rows. getItemCount, getDataSize and binding all read it, and it only
     * grows through setData until clear is called.
     */
    private List<OnePhaseOneShiftExamDetailBean.UserListBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public OnePhaseOneShiftTestLearnAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the rows but sends no change notification, so the RecyclerView keeps showing the old
     * rows until setData or another notify runs.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends rather than replaces, so paged loads build up: adding a page of 10 to 20 existing
     * rows leaves 30, and then the whole data set is redrawn.
     */
    public void setData(List<OnePhaseOneShiftExamDetailBean.UserListBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }


    /**
     * Every row uses the same layout, so viewType is ignored and each holder is a
     * RecyclerViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_test_learn, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's child views once, so each bind only sets text, colours and the click
     * listener. It is an inner class because binding needs the adapter's context and listener.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mNameView;
        private RegularFontTextView mPhoneView;
        private RegularFontTextView mDepartmentView;
        private RegularFontTextView mPercentView;
        private RegularFontTextView mQualifiedView;
        private BoldFontTextView mStateView;

        RecyclerViewHolder(View itemView) {
            super(itemView);

            this.mItemView = itemView;

            this.mNameView = itemView.findViewById(R.id.name);
            this.mPhoneView = itemView.findViewById(R.id.phone);
            this.mDepartmentView = itemView.findViewById(R.id.department);
            this.mPercentView = itemView.findViewById(R.id.tv_percent);
            this.mQualifiedView = itemView.findViewById(R.id.qualified);
            this.mStateView = itemView.findViewById(R.id.state);
        }

        /**
         * Fills one row from data. The getters go straight into the text views, and the score gets
         * a label in front, so a score of 85 shows that label followed by 85.
         */
        @SuppressLint("SetTextI18n")
        public void build(int position, OnePhaseOneShiftExamDetailBean.UserListBean data) {
            mNameView.setText(data.getUserName());
            mPhoneView.setText("(" + data.getMobileNumber() + ")");
            mDepartmentView.setText(data.getDepartmentName());
            mPercentView.setText("得分：" + data.getScore());

            // States 0 to 4 each get their own label. States 1 and 2 share the orange text and
            // background, while 0, 3 and 4 share the grey ones.
            if (data.getState() == 0) {
                mStateView.setText("未开始");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
            } else if (data.getState() == 1) {
                mStateView.setText("进行中");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
            } else if (data.getState() == 2) {
                mStateView.setText("已完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
            } else if (data.getState() == 3) {
                mStateView.setText("未完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
            } else if (data.getState() == 4) {
                mStateView.setText("未参加");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
            }

            // Only a qualified value of exactly 1 gives the green pass badge. A value of 0, or any
            // other value, gets the red fail badge.
            if (data.getQualified() == 1) {
                mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                mQualifiedView.setText("合格");
            } else {
                mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                mQualifiedView.setText("不合格");
            }
            // The listener is set again on every bind, so it holds this bind's position and data.
            // When no listener is registered, a tap does nothing.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
        }
    }

    /**
     * Callback for row taps, given the tapped row's position and its participant data.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftExamDetailBean.UserListBean data);
    }
}
