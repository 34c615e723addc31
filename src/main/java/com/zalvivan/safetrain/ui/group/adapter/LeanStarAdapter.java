/*
 * Shows a ranked list in a RecyclerView where each item_lean_star row carries both a user layout
 * and a department layout. setData replaces the rows and sets mIsUser, which decides for every row
 * which of the two layouts is visible, then refreshes the whole list. ViewHolder.build fills both
 * layouts from the same Department bean, picks a medal or numbered badge from its rank, and hides
 * the divider on the last row. Nothing is shown until setData is called, since the constructor
 * starts with an empty list.
 */
package com.zalvivan.safetrain.ui.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.AnalysisLeanStarBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 精益之星
 */
public class LeanStarAdapter extends RecyclerView.Adapter<LeanStarAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Created empty in the constructor and refilled in place by setData, which copies the items
     * in, so later changes to the caller's list do not reach the rows.
     */
    private List<AnalysisLeanStarBean.Department> mList;
    /**
     * One flag for all rows: true shows the user layout, false the department layout.
     */
    private boolean mIsUser;

    public LeanStarAdapter(Context context) {

        mContext = context;
        mList = new ArrayList<>();
    }

    public void setData(List<AnalysisLeanStarBean.Department> list, boolean isUser) {
        // Clearing before addAll makes this a replacement rather than an append. For example,
        // three rows followed by setData with two items leaves two rows.
        if (!DataUtils.isEmpty(mList)) {
            mList.clear();
        }
        mIsUser = isUser;
        mList.addAll(list);
        // A full refresh is needed because a change of mIsUser alters the look of every row, not
        // only the new items.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lean_star, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds both layouts of a row. build toggles which layout is visible rather than inflating a
     * different row type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RelativeLayout mUserLayout;
        private TextView mUserImage;
        private TextView mUserName;
        private TextView mUserPhoneAndDepartment;
        private TextView mUserScore;
        private RelativeLayout mDepartmentLayout;
        private TextView mDepartmentImage;
        private TextView mDepartmentName;
        private TextView mDepartmentScore;
        private View viewLine;

        public ViewHolder(View view) {
            super(view);

            mItemView = view;
            mUserLayout = (RelativeLayout) view.findViewById(R.id.user_layout);
            mUserImage = (TextView) view.findViewById(R.id.number_image);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mUserPhoneAndDepartment = (TextView) view.findViewById(R.id.department);
            mUserScore = (TextView) view.findViewById(R.id.score);
            mDepartmentLayout = (RelativeLayout) view.findViewById(R.id.department_layout);
            mDepartmentImage = (TextView) view.findViewById(R.id.department_number_image);
            mDepartmentName = (TextView) view.findViewById(R.id.department_name);
            mDepartmentScore = (TextView) view.findViewById(R.id.department_score);
            viewLine = view.findViewById(R.id.view_line);
        }

        /**
         * Runs on every bind of a possibly recycled holder, so the divider, layout visibility,
         * badge text and badge background are set on each path.
         */
        public void build(int position, AnalysisLeanStarBean.Department department) {
            // 最后一项不显示分割线
            if (mList.size() - 1 == position) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            if (mIsUser) {
                mUserLayout.setVisibility(View.VISIBLE);
                mDepartmentLayout.setVisibility(View.GONE);
            } else {
                mUserLayout.setVisibility(View.GONE);
                mDepartmentLayout.setVisibility(View.VISIBLE);
            }
            // The badge follows getRank, not the position. Ranks 1 to 3 get medal images. Rank 4
            // gets a blue circle whose label is "0" followed by position + 1, so position 3 shows
            // "04". Any other rank clears the badge.
            mUserImage.setText("");
            // Both badges are blanked before the switch so that rows with ranks other than 4 carry
            // no number left over from a holder's earlier row.
            mDepartmentImage.setText("");
            switch (department.getRank()) {
                case 1:
                    mUserImage.setBackgroundResource(R.mipmap.ic_number_one);
                    mDepartmentImage.setBackgroundResource(R.mipmap.ic_number_one);
                    break;
                case 2:
                    mUserImage.setBackgroundResource(R.mipmap.ic_number_two);
                    mDepartmentImage.setBackgroundResource(R.mipmap.ic_number_two);
                    break;
                case 3:
                    mUserImage.setBackgroundResource(R.mipmap.ic_number_three);
                    mDepartmentImage.setBackgroundResource(R.mipmap.ic_number_three);
                    break;
                case 4:
                    mUserImage.setBackgroundResource(R.drawable.marker_circle_blue_bg);
                    mUserImage.setText("0" + (position + 1));
                    mDepartmentImage.setBackgroundResource(R.drawable.marker_circle_blue_bg);
                    mDepartmentImage.setText("0" + (position + 1));
                    break;
                default:
                    // Resource 0 removes the background, so a row with an unmatched rank shows no
                    // badge image.
                    mUserImage.setBackgroundResource(0);
                    mDepartmentImage.setBackgroundResource(0);
                    break;
            }

            // Both layouts are filled whichever one is visible, so flipping mIsUser through
            // setData needs no extra work here.
            if (!DataUtils.isEmpty(department.getUserName())) {
                mUserName.setText(department.getUserName());
            }
            if (!DataUtils.isEmpty(department.getDepartmentName())) {
                // The second line joins the department name and the mobile number as "name |
                // number". It is written only when the department name is present.
                mUserPhoneAndDepartment.setText(department.getDepartmentName() + " | " + department.getMobileNumber());
            }
            // The user score and the department score both come from the same getScore value.
            mUserScore.setText(department.getScore());

            if (!DataUtils.isEmpty(department.getDepartmentName())) {
                mDepartmentName.setText(department.getDepartmentName());
            }
            mDepartmentScore.setText(department.getScore());


        }
    }
}
