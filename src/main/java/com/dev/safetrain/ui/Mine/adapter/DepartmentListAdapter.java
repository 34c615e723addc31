/*
 * Shows first-level departments as rows, each with a name and a check box, and checks the row
 * whose name matches the saved user's department. setData() appends to the held list and
 * refreshes. Each bind compares the names and sets a click handler that toggles the box, reports
 * the row to the listener and then refreshes every row.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Mine.bean.FirstDepartment;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门列表Adapter
 */
public class DepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and only grows. setData() adds to it, so calling setData() twice with the same
     * list shows each department twice.
     */
    private List<FirstDepartment> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private int singleSelected = 0;
    private Context mContext;

    public DepartmentListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<FirstDepartment> beanList) {
        mDataList.addAll(beanList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListen {
        void toDetail(int position, FirstDepartment firstDepartment);
    }

    /**
     * 外部调用
     *
     * @param l
     */
    public void setOnItemClickListen(OnItemClickListen l) {
        mOnItemClickListen = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are read correctly.
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department, parent, false);
        return new RecyclerViewHolder(cell);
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
        private RegularFontTextView mDepartmentNameView;
        private CheckBox mCheckBoxView;

        RecyclerViewHolder(View cell) {
            super(cell);
            mItemView = cell;
            mDepartmentNameView = mItemView.findViewById(R.id.department_name);
            mCheckBoxView = mItemView.findViewById(R.id.check);
        }

        @SuppressLint("WrongConstant")
        public void build(final int position, final FirstDepartment firstDepartment) {
            mDepartmentNameView.setText(firstDepartment.getDepartmentName());
            // The comparison ignores case and reads the saved user on every bind. It requires
            // saved user info that holds a user object, and a department name on each item.
            if (firstDepartment.getDepartmentName().equalsIgnoreCase(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getDepartmentName())) {
                mCheckBoxView.setChecked(true);
            } else {
                mCheckBoxView.setChecked(false);
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a click does nothing at all, not even the toggle.
                    if (mOnItemClickListen != null) {
                        if (mCheckBoxView.isChecked()) {
                            mCheckBoxView.setChecked(false);
                        } else {
                            mCheckBoxView.setChecked(true);
                        }
                        mOnItemClickListen.toDetail(position, firstDepartment);
                        // The refresh rebinds every row, which resets each check box from the
                        // saved user's department name. For example, tapping an unchecked row
                        // checks it, but the rebind unchecks it again unless the saved department
                        // now matches that row.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
