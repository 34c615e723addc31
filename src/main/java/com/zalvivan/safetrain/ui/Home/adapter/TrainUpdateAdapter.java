/*
 * Shows a list of training-module rows, each built from a CommonModuleBean by mapping its module
 * key to a fixed Chinese title and icon. The adapter holds the caller's list by reference, and
 * update swaps that reference for another one. setComplete switches every row between a plain
 * display and a selectable mode, while setThisPosition marks one bean selected and redraws only
 * its row. Row taps go to the OnItemClickListen registered through setOnItemClickListen, carrying
 * the bound position and the bean.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.List;

public class TrainUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListen mOnItemClickListen;

    private Context                  mContext;
    private List<CommonModuleBean>   moduleBeanList;
    /**
     * When true, rows show the marker image and unselected rows stay clickable. When false, every
     * marker is hidden and every row is disabled.
     */
    private boolean                  mIsComplete = false;

    public TrainUpdateAdapter(Context context, List<CommonModuleBean> list) {
        this.mContext = context;
        this.moduleBeanList = list;
    }

    public void setOnItemClickListen(OnItemClickListen itemClickListen) {
        this.mOnItemClickListen = itemClickListen;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it appear on
     * the next rebind.
     */
    public void update(List<CommonModuleBean> list) {
        this.moduleBeanList = list;
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag; nothing here clears it. An index outside the list throws
     * IndexOutOfBoundsException from List.get.
     */
    public void setThisPosition(int position) {
        moduleBeanList.get(position).setSelect(true);
        notifyItemChanged(position);
    }

    public void setComplete(boolean flag) {
        this.mIsComplete = flag;
        notifyDataSetChanged();
    }


    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_home, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        viewHolder.build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }


    //点击跳详情
    public interface OnItemClickListen {

        /**
         * Receives the position the row was bound at and the bean shown there.
         */
        void toDetail(int index, CommonModuleBean commonModuleBean);
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View      mItemView;
        private ImageView mCancelIamge;
        private ImageView mIconImage;
        private TextView  mTitleName;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mCancelIamge = (ImageView) itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        /**
         * The key is mapped to a type number first, and then the type is mapped to the views. A
         * key outside the six known ones leaves type at -1 and the title and icon untouched, so a
         * recycled holder keeps the previous row's text and image. The key must not be null,
         * because a switch on a null String throws NullPointerException.
         */
        public void build(int position, CommonModuleBean commonModuleBean) {
            int type = -1;
            String key = commonModuleBean.getModuleKey();
            switch (key) {
                case "pre_job_training":
                    //岗前培训
                    type = 0;
                    break;
                case "on_the_job_training":
                    //在岗培训
                    type = 1;
                    break;
                case "regular_training":
                    //常规培训
                    type = 2;
                    break;
                case "job_transfer_training":
                    //转岗培训
                    type = 3;
                    break;
                case "project_training":
                    //项目培训
                    type = 4;
                    break;
                case "visitors_training":
                    //访客培训
                    type = 5;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    //岗前培训
                    mTitleName.setText("岗前培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.pre_job_training_icon));
                    break;
                case 1:
                    //在岗培训
                    mTitleName.setText("在岗培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.on_the_job_training_icon));
                    break;
                case 2:
                    //常规培训
                    mTitleName.setText("常规培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.regular_training_icon));
                    break;
                case 3:
                    //转岗培训
                    mTitleName.setText("转岗培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.job_transfer_training_icon));

                    break;
                case 4:
                    //项目培训
                    mTitleName.setText("项目培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.project_training_icon));

                    break;
                case 5:
                    //访客培训
                    mTitleName.setText("访客培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.visitors_training_icon));
                    break;
                default:
                    break;
            }
            // A disabled view performs no click, so the listener set below reaches toDetail only
            // in complete mode and only for an unselected bean. For example, with mIsComplete
            // true, a selected bean shows the ok icon and its row is disabled, while an unselected
            // one shows the add icon and can be tapped.
            if (mIsComplete) {
                if (commonModuleBean.isSelect()) {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ok_icon));
                    mItemView.setEnabled(false);
                } else {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add));
                    mItemView.setEnabled(true);

                }
            } else {
                mCancelIamge.setVisibility(View.INVISIBLE);
                mItemView.setEnabled(false);
            }
            // The listener captures position as it was bound. It is rebuilt on every bind, so it
            // follows the latest notify call.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, commonModuleBean);

                    }
                }
            });
        }
    }
}
