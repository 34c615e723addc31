/*
 * Single-choice user list used by SelectUserActivity: each row shows a UserModel's userName, and a
 * tap hands its position and model to the one OnItemClickListener.
 */
package com.zalvivan.safetrain.dualdefense.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.common.model.UserModel;

import java.util.List;

/**
 * 用户列表（单选）
 */

public class SelectUserSingleAdapter extends RecyclerView.Adapter<SelectUserSingleAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private Context mContext;
    /**
     * Kept by reference, not copied, so the caller's list is the data. getItemCount treats null as
     * zero rows, and onBindViewHolder indexes the list directly.
     */
    private List<UserModel> mList;

    public SelectUserSingleAdapter(Context context, List<UserModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's; attachToRoot false leaves adding
        // the view to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_single_list, parent, false));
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

        private TextView mNameView;
        private TextView mPhoneView;
        private ImageView mUserImage;

        public View mItemView;

        public ViewHolder(final View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = (TextView) mItemView.findViewById(R.id.name);
            mUserImage = (ImageView) mItemView.findViewById(R.id.image_bg);
        }

        /**
         * Replaces the click listener on every bind, capturing the bind-time position and user.
         * The listener field is read at click time, so setOnItemClickListener can come after
         * binding.
         */
        public void build(final int position, final UserModel user) {

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(position, user);
                }
            });
            mNameView.setText(user.getUserName());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, UserModel user);
    }
}
