/*
 * Shows a points ranking in a RecyclerView where every item_integral_rank row holds a user layout
 * and a department layout, and mIsUser picks which one is visible for all rows. setData replaces
 * the rows and refreshes the list. ViewHolder.build shades alternate rows, giving an odd last row
 * a shaped background instead, numbers each row from its position, and fills both layouts from the
 * same Department bean. Rows appear only after setData, since the list starts empty.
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
 * 板块积分排名
 */
public class PlateIntegralRankAdapter extends RecyclerView.Adapter<PlateIntegralRankAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Created empty and refilled in place by setData, which copies the items in, so later changes
     * to the caller's list do not reach the rows.
     */
    private List<AnalysisLeanStarBean.Department> mList;
    /**
     * One flag for the whole list. It also decides which of the two layouts receives the odd-row
     * shading.
     */
    private boolean mIsUser;


    public PlateIntegralRankAdapter(Context context) {

        mContext = context;
        mList = new ArrayList<>();
    }

    public void setData(List<AnalysisLeanStarBean.Department> list, boolean isUser) {
        // Clearing first makes setData a replacement: setData with 6 items after one with 10
        // leaves 6 rows.
        if (!DataUtils.isEmpty(mList)) {
            mList.clear();
        }
        mIsUser = isUser;
        mList.addAll(list);
        // A full refresh covers both the new items and a possible change of mIsUser, which alters
        // every row.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_rank, parent, false);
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
     * Keeps references to both layouts and their default backgrounds, so each bind can swap
     * backgrounds and visibility without looking views up again.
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
        private android.graphics.drawable.Drawable mUserDefaultBg;
        private android.graphics.drawable.Drawable mDepartmentDefaultBg;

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
            // Both default backgrounds are read before build runs, so they are the inflated
            // layouts' own backgrounds and can be restored on even rows.
            mUserDefaultBg = mUserLayout.getBackground();
            mDepartmentDefaultBg = mDepartmentLayout.getBackground();
        }

        /**
         * Runs for each bind of a possibly reused holder, so background, visibility and badge text
         * are set on every path.
         */
        public void build(int position, AnalysisLeanStarBean.Department department) {

            // Only odd rows are shaded, on whichever layout mIsUser selects. If the last row is
            // odd, it gets shape_plate_rank_item_bg instead of the flat color. With 4 items,
            // position 3 gets the shape. With 5 items, position 3 gets the flat color and position
            // 4, being even, keeps the layout's default background.
            if (position % 2 != 0) {
                if (mIsUser) {
                    if (position == mList.size() - 1) {
                        mUserLayout.setBackgroundResource(R.drawable.shape_plate_rank_item_bg);
                    } else {
                        mUserLayout.setBackgroundResource(R.color.color_fff9f9f9);
                    }
                } else {
                    if (position == mList.size() - 1) {
                        mDepartmentLayout.setBackgroundResource(R.drawable.shape_plate_rank_item_bg);
                    } else {
                        mDepartmentLayout.setBackgroundResource(R.color.color_fff9f9f9);
                    }
                }
            } else {
                // Even rows restore both layouts, which also removes the shape or shade from a
                // holder last used for an odd row.
                mUserLayout.setBackground(mUserDefaultBg);
                mDepartmentLayout.setBackground(mDepartmentDefaultBg);
            }
            if (mIsUser) {
                mUserLayout.setVisibility(View.VISIBLE);
                mDepartmentLayout.setVisibility(View.GONE);
            } else {
                mUserLayout.setVisibility(View.GONE);
                mDepartmentLayout.setVisibility(View.VISIBLE);
            }

            // The badge number is derived from the position, not from getRank: it is position + 4.
            // Position 0 shows "4" and position 4 shows "8". From position 5 on, the same rule
            // applies.
            switch (position) {
                case 0:
                    mUserImage.setText("4");
                    mDepartmentImage.setText("4");
                    break;
                case 1:
                    mUserImage.setText("5");
                    mDepartmentImage.setText("5");
                    break;
                case 2:
                    mUserImage.setText("6");
                    mDepartmentImage.setText("6");
                    break;
                case 3:
                    mUserImage.setText("7");
                    mDepartmentImage.setText("7");
                    break;
                case 4:
                    mUserImage.setText("8");
                    mDepartmentImage.setText("8");
                    break;
                default:
                    // From position 5 on, the number is computed directly. For example, position 9
                    // shows "13".
                    mUserImage.setText(String.valueOf(position + 4));
                    mDepartmentImage.setText(String.valueOf(position + 4));
                    break;
            }

            // Both layouts are filled regardless of mIsUser, so the hidden one is already filled
            // when setData flips the flag.
            if (!DataUtils.isEmpty(department.getUserName())) {
                mUserName.setText(department.getUserName());
            }
            if (!DataUtils.isEmpty(department.getDepartmentName())) {
                // User rows show the department name and the mobile number joined by " | ". The
                // line is written only when a department name exists.
                mUserPhoneAndDepartment.setText(department.getDepartmentName() + " | " + department.getMobileNumber());
            }
            // Both score views show the same getScore value.
            mUserScore.setText(department.getScore());

            if (!DataUtils.isEmpty(department.getDepartmentName())) {
                mDepartmentName.setText(department.getDepartmentName());
            }
            mDepartmentScore.setText(department.getScore());


        }
    }
}
