/*
 * Lists departments as rows of a name and a check box, and reports a row tap to a listener set
 * with setOnItemClickListen. setData adds departments to the held list and redraws. Each bind
 * checks the box only for the department whose name matches, ignoring case, the department name of
 * the user in the application's saved user info. A tap flips the box, passes the row's position
 * and department to the listener, then redraws every row, and all of this happens only when a
 * listener has been set.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Mine.bean.FirstDepartment;

import java.util.ArrayList;
import java.util.List;

public class DepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //点击监听
    private OnItemClickListen mOnItemClickListen;
    //Context
    private Context mContext;
    //单选
    private int singleSelected = 0;
    //数据列表
    private List<FirstDepartment> mDataList = new ArrayList<>();


    public DepartmentListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so calling it twice shows both lists, and notifyDataSetChanged
     * then redraws all rows.
     */
    public void setData(List<FirstDepartment> departments){
        mDataList.addAll(departments);
        notifyDataSetChanged();
    }

    //设置点击监听事件
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_department, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        FirstDepartment firstDepartment = mDataList.get(position);
        recyclerViewHolder.build(position,firstDepartment);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mDepartmentNameView;
        private CheckBox mCheckBoxView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mDepartmentNameView = (RegularFontTextView) itemView.findViewById(R.id.department_name);
            mCheckBoxView = (CheckBox) itemView.findViewById(R.id.check);
        }

        public void build(final int position, final FirstDepartment firstDepartment) {
            mDepartmentNameView.setText(firstDepartment.getDepartmentName());
            // The comparison ignores case, so "Safety" and "safety" both check the row; every
            // other row is unchecked here so a recycled view does not keep an old check.
            if (firstDepartment.getDepartmentName().equalsIgnoreCase(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getDepartmentName())) {
                mCheckBoxView.setChecked(true);
            }else {
                mCheckBoxView.setChecked(false);
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing at all, not even the check box
                    // toggle.
                    if (mOnItemClickListen != null) {
                        if(mCheckBoxView.isChecked()){
                            mCheckBoxView.setChecked(false);
                        }else {
                            mCheckBoxView.setChecked(true);
                        }
                        mOnItemClickListen.toDetail(position, firstDepartment);
                        // This redraws every row, and build then sets each check box again from
                        // the name comparison, not from the toggle just made.
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListen {
        void toDetail(int position, FirstDepartment ids);
    }
}
