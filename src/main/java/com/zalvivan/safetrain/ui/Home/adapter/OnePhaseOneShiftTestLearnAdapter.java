/*
 * Turns the user list of an exam detail into rows of a plain RecyclerView, with no refresh base
 * class. Each row shows the user's name, phone, department, score, exam state and pass badge. A
 * row tap passes the position and the user record to the registered OnItemClickListen, and does
 * nothing if no listener is set.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftExamDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the standard RecyclerView.Adapter, so it overrides the two-argument create and bind
 * methods and getItemCount instead of the refresh library's variants.
 */
public class OnePhaseOneShiftTestLearnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private OnItemClickListen mOnItemClickListen;

    /**
     * Holds every row shown. getItemCount and binding both read from this list.
     */
    private List<OnePhaseOneShiftExamDetailBean.UserListBean> mDataList = new ArrayList<>();

    public OnePhaseOneShiftTestLearnAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mDataList.clear();
    }

    /**
     * Adds the given users after the existing rows and redraws all of them. Callers that want to
     * replace the rows call clear() first.
     */
    public void setData(List<OnePhaseOneShiftExamDetailBean.UserListBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }

    /**
     * The item is inflated without attaching it to the parent, so the RecyclerView can add it
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_test_learn, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private RegularFontTextView mNameView;
        private RegularFontTextView mPhoneView;
        private RegularFontTextView mDepartmentView;
        private RegularFontTextView mPercentView;
        private RegularFontTextView mQualifiedView;
        private RegularFontTextView mStateView;

        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mNameView = view.findViewById(R.id.name);
            mPhoneView = view.findViewById(R.id.phone);
            mDepartmentView = view.findViewById(R.id.department);
            mPercentView = view.findViewById(R.id.tv_percent);
            mQualifiedView = view.findViewById(R.id.qualified);
            mStateView = view.findViewById(R.id.state);
        }

        /**
         * This runs on every bind, including when a holder is reused, so each text, color and
         * background is set again here.
         */
        public void build(int position, OnePhaseOneShiftExamDetailBean.UserListBean bean) {
            // Unlike the person adapter, the name is not shortened and the phone is not checked
            // for null before display.
            mNameView.setText(bean.getUserName());
            mPhoneView.setText(bean.getMobileNumber());
            mDepartmentView.setText(bean.getDepartmentName());
            // The score is added after a fixed label, so a score of 85 shows as "得分 85".
            mPercentView.setText("得分 " + bean.getScore());
            // Each of states 0 to 4 gets its own label. States 1 and 2 use the orange style, while
            // states 0, 3 and 4 use the grey style.
            if (bean.getState() == 0) {
                mStateView.setText("未开始");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe9e9e9_bg));
            } else if (bean.getState() == 1) {
                mStateView.setText("进行中");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b_14));
            } else if (bean.getState() == 2) {
                mStateView.setText("已完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b_14));
            } else if (bean.getState() == 3) {
                mStateView.setText("未完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe9e9e9_bg));
            } else if (bean.getState() == 4) {
                mStateView.setText("未参加");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe9e9e9_bg));
            }

            // Only a qualified value of 1 gets the green pass badge. Any other value gets the grey
            // fail badge.
            if (bean.getQualified() == 1) {
                mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                mQualifiedView.setText("合格");
            } else {
                mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                mQualifiedView.setText("不合格");
            }

            // The click listener is attached again on each bind so that a reused row reports the
            // position and user it is showing now.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, bean);
                    }
                }
            });
        }
    }

    /**
     * The host implements this to open the detail page for the tapped user.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftExamDetailBean.UserListBean bean);
    }
}
