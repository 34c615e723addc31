/*
 * Displays a selectable list of TeacherBean rows in a RecyclerView, with an extra row at position
 * 0 that has only a user name set. setData fills the list the adapter owns and refreshes the view.
 * onBindViewHolder hands each row and its position to ViewHolder.build, which sets up the click
 * and adjusts the row layout. Clicks go to the single listener set through setOnItemClickListener,
 * if one has been set.
 */
package com.zalvivan.safetrain.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.live.bean.TeacherBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherSingleAdapter extends RecyclerView.Adapter<TeacherSingleAdapter.ViewHolder> {
    /**
     * Created empty in the constructor and only refilled in place by setData, so it is never null
     * here.
     */
    private List<TeacherBean> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public TeacherSingleAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }
    /**
     * Replaces all rows with the given entries plus the extra entry at index 0, so each real entry
     * sits one position later; e.g. three teachers give getItemCount 4, with the first teacher at
     * position 1. The argument must be non-null, because addAll throws NullPointerException on
     * null; an empty list still yields the single extra row.
     */
    public void setData(List<TeacherBean> list) {
        if (!DataUtils.isEmpty(mList)) {
            mList.clear();
        }
        mList.addAll(list);
        // leading "all" entry
        TeacherBean bean=new TeacherBean();
        bean.setUserName("全部");
        mList.add(0,bean);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_single_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;//item 视图
        private TextView mNameView;//姓名
        private TextView mPhoneView;//电话号码
        private ImageView mUserImage;//点击背景
        public ViewHolder(View view) {
            super(view);
            mItemView = view;
            mNameView = view.findViewById(R.id.name);
            mPhoneView = view.findViewById(R.id.phone);
            mUserImage = view.findViewById(R.id.image_bg);
        }

        /**
         * The click listener is rebuilt on every bind so it reports the position and item of the
         * current binding, including position 0 with its name-only bean.
         */
        public void build(final int position, final TeacherBean item) {
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener)
                        mOnItemClickListener.onItemClick(position, item);
                }
            });
            if(position==0){
                mNameView.setTextColor(mContext.getResources().getColor(R.color.black));
                mUserImage.setVisibility(View.GONE);
                mPhoneView.setVisibility(View.GONE);
            }else{
                // Views are recycled, so a holder last bound at position 0 must show its image and
                // phone again.
                mUserImage.setVisibility(View.VISIBLE);
                mPhoneView.setVisibility(View.VISIBLE);
            }

            if (!DataUtils.isEmpty(item.getUserName())) {

                mNameView.setText(item.getUserName());
            }
            // Clearing the phone text keeps a recycled holder from showing the number of a row it
            // displayed before.
            if (!DataUtils.isEmpty(item.getMobileNumber())) {
                mPhoneView.setText(item.getMobileNumber());
            } else {
                mPhoneView.setText("");
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TeacherBean item);
    }
}
