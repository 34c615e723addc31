/*
 * Shows the people taking a special training as RecyclerView rows, each with a name, phone, round
 * avatar, department and done/total count. Rows come from an internal list that setData extends.
 * Each bind passes the row's SpecialTrainPresonModel to the holder's build, which rewrites every
 * one of those six fields, so recycled rows carry nothing over. Rows have no click handling.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.SpecialTrainPresonModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialTrainPersonListAdapter extends BaseRecyclerAdapter<SpecialTrainPersonListAdapter.RecyclerViewHolder> {

    private Context mContext;

    /**
     * Owned by the adapter. Callers only add to it through setData and never hand over their own
     * list.
     */
    private List<SpecialTrainPresonModel> mDataList = new ArrayList<>();

    public SpecialTrainPersonListAdapter(Context context) {
        this.mContext = context;
    }

    public void clear(){
        clear(mDataList);
    }

    public void setData(List<SpecialTrainPresonModel> dataList){
        // Appends the new entries after the existing rows and redraws everything.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row, whatever viewType or isItem is, uses the same user row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_course_user, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, final int position, boolean isItem) {

        viewHolder.build(position, mDataList.get(position));
    }


    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mUserNameView;
        private RegularFontTextView mPhoneView;
        private ImageView mHeaderView;
        private TextView mDepartmentName;
        private TextView mCount;
        private TextView mAllCount;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserNameView = itemView.findViewById(R.id.user_name);
            mPhoneView = itemView.findViewById(R.id.phone);
            mHeaderView = itemView.findViewById(R.id.header);
            mDepartmentName = itemView.findViewById(R.id.department_name);
            mCount = itemView.findViewById(R.id.count);
            mAllCount = itemView.findViewById(R.id.total_count);
        }

        public void build(final int position, final SpecialTrainPresonModel trainCourseUserModel) {
            // Name, phone and department are set from the model when non-empty; with an empty
            // value the row's text is cleared.
            if (!DataUtils.isEmpty(trainCourseUserModel.getUserName())) {
                mUserNameView.setText(trainCourseUserModel.getUserName());
            } else {
                mUserNameView.setText("");
            }
            if (!DataUtils.isEmpty(trainCourseUserModel.getMobileNumber())) {
                mPhoneView.setText(trainCourseUserModel.getMobileNumber());
            } else {
                mPhoneView.setText("");
            }
            // Glide loads the avatar for mContext, shows the default header image until the load
            // completes, and crops the result to a circle. A new load into the same recycled
            // ImageView replaces any earlier request on it.
            Glide.with(mContext).load(trainCourseUserModel.getHeadSculpture())
                    .placeholder(R.mipmap.default_header).transform(new CircleCrop()).into(mHeaderView);

            if (!DataUtils.isEmpty(trainCourseUserModel.getDepartmentName())){
                mDepartmentName.setText(trainCourseUserModel.getDepartmentName());
            } else {
                mDepartmentName.setText("");
            }
            // Concatenating with "" turns the done count into text. The total follows after a
            // slash, so 4 and 12 render as 4/12.
            mCount.setText(trainCourseUserModel.getUserDownCount() + "");
            mAllCount.setText("/" + trainCourseUserModel.getAllCount());

        }

    }
}
