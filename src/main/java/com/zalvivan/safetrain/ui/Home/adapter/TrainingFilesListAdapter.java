/*
 * Shows training-file records in a list built on the refresh library's BaseRecyclerAdapter, one
 * row per TrainingFilesBean with seven text fields. The adapter owns its own ArrayList. setData
 * appends each new batch to it, so a full reload needs clear first, and getDataSize reports how
 * many records are held. Binding reads the record at the row's position and fills the row's views
 * from it.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.TrainingFilesBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingFilesListAdapter extends BaseRecyclerAdapter<TrainingFilesListAdapter.ViewHolder> {

    private Context mContext;
    private List<TrainingFilesBean> mList;

    public TrainingFilesListAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * Adds to the existing records rather than replacing them. For example, two calls with 10
     * records each leave 20 rows. A null list throws NullPointerException from addAll.
     */
    public void setData(List<TrainingFilesBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mList.size();
    }

    /**
     * Hands the adapter's own list to the base class's clear method rather than emptying it here.
     */
    public void clear() {
        clear(mList);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean b) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean b) {
        // The position indexes mList directly, so it must be below getAdapterItemCount.
        holder.build(position, mList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        // Counts data records only. The list is assigned once in the constructor, so it is not
        // null here and the count equals getDataSize.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so a record's id changes whenever records before it are added
        // or removed.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mUserName;
        private TextView mUnit;
        private TextView mAccompany;
        private TextView mPhone;
        private TextView mCard;
        private TextView mTime;
        private TextView mObjective;

        /**
         * Looks up the seven views once per holder so that binding only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mUserName = itemView.findViewById(R.id.user_name);
            mUnit = itemView.findViewById(R.id.unit);
            mAccompany = itemView.findViewById(R.id.accompany);
            mPhone = itemView.findViewById(R.id.mobileNumber);
            mCard = itemView.findViewById(R.id.pid);
            mTime = itemView.findViewById(R.id.time);
            mObjective = itemView.findViewById(R.id.objective);
        }

        public void build(int position, TrainingFilesBean bean) {
            // Each field is written only when DataUtils.isEmpty reports a value. An empty field
            // is shown blank, since every view is cleared first.
            mUserName.setText("");
            mUnit.setText("");
            mAccompany.setText("");
            mPhone.setText("");
            mCard.setText("");
            mTime.setText("");
            mObjective.setText("");
            if (!DataUtils.isEmpty(bean.getUserName())) {
                mUserName.setText(bean.getUserName());
            }
            if (!DataUtils.isEmpty(bean.getUnitName())) {
                mUnit.setText(bean.getUnitName());
            }
            if (!DataUtils.isEmpty(bean.getAccompanyer())) {
                mAccompany.setText(bean.getAccompanyer());
            }
            if (!DataUtils.isEmpty(bean.getMobileNumber())) {
                mPhone.setText(bean.getMobileNumber());
            }
            if (!DataUtils.isEmpty(bean.getPid())) {
                mCard.setText(bean.getPid());
            }
            if (!DataUtils.isEmpty(bean.getTime())) {
                mTime.setText(bean.getTime());
            }
            if (!DataUtils.isEmpty(bean.getObjective())) {
                mObjective.setText(bean.getObjective());
            }
        }
    }
}
