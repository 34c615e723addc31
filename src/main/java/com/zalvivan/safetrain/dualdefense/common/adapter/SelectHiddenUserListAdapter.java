/*
 * Shows UserSingelModel rows as "name(department)" with an action button whose meaning is fixed at
 * construction. With isSelectAllUser true the button reads 设为常用 and calls onAddItemClick; with
 * false it reads 移除 and calls onDeleteItemClick. A tap on the row itself calls onItemClick.
 * setUserType(4) hides the button, and rows are appended with setData and read back through
 * getDataList.
 */
package com.zalvivan.safetrain.dualdefense.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.common.model.UserSingelModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员列表
 */
public class SelectHiddenUserListAdapter extends BaseRecyclerAdapter<SelectHiddenUserListAdapter.RecyclerViewHolder> {

    private List<UserSingelModel> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    //true时按钮为设为常用,false时按钮为移除
    private boolean mIsSelectAllUser;
    /**
     * Only the value 4 is tested, in build; every other value leaves the button shown. setUserType
     * does not notify, so rows already bound change only when they are bound again.
     */
    private int mUserType;

    public SelectHiddenUserListAdapter(Context context, boolean isSelectAllUser) {
        mContext = context;
        mIsSelectAllUser = isSelectAllUser;
    }

    public void clear() {
        super.clear(mDataList);
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }


    /**
     * Appends to the existing rows and refreshes them all, so call clear first to replace the
     * list. A null list throws from addAll.
     */
    public void setData(List<UserSingelModel> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show only after the
     * caller notifies the adapter.
     */
    public List<UserSingelModel> getDataList() {
        return mDataList;
    }


    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hidden_user_single_list, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNameView;
        private TextView mTvBtn;
        private ImageView mImg;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

            mNameView = (TextView) itemView.findViewById(R.id.name);
            mTvBtn = (TextView) mItemView.findViewById(R.id.tv_btn);
            mImg = (ImageView) mItemView.findViewById(R.id.image_bg);
        }

        public void build(final int position, final UserSingelModel userSingelModel) {
            // Captures this row's bind-time position and model; the listener field is read at
            // click time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.onItemClick(position, userSingelModel);
                }
            });

            // userName "X" with departmentName "Ops" gives "X(Ops)", and an empty department gives
            // "X". An empty userName gives "" whatever the department, which also clears text left
            // by a recycled row.
            if (!DataUtils.isEmpty(userSingelModel.getUserName())) {
                mNameView.setText(userSingelModel.getUserName() + (DataUtils.isEmpty(userSingelModel.getDepartmentName()) ? "" : (("(" + userSingelModel.getDepartmentName()) + ")")));
            } else {
                mNameView.setText("");
            }

            /**
             * 设置按钮显示
             * mUserType 为 4 时隐藏按钮
             */
            if (mUserType == 4) {
                mTvBtn.setVisibility(View.GONE);
            } else {
                // The same flag picks the label and colour here and the callback in the click
                // handler below, so the label and the action match.
                if (mIsSelectAllUser) {
                    mTvBtn.setText("设为常用");
                    mTvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_0077db));
                } else {
                    mTvBtn.setText("移除");
                    mTvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
                }
            }

            // Attached on every bind, including rows where the button is hidden.
            mTvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsSelectAllUser) {
                        if (mOnItemClickListen != null)
                            mOnItemClickListen.onAddItemClick(position, userSingelModel);
                    } else {
                        if (mOnItemClickListen != null)
                            mOnItemClickListen.onDeleteItemClick(position, userSingelModel);
                    }
                }
            });
        }
    }

    public interface OnItemClickListen {
        void onItemClick(int pos, UserSingelModel model);

        void onAddItemClick(int pos, UserSingelModel model);

        void onDeleteItemClick(int pos, UserSingelModel model);
    }
}
