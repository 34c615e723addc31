/*
 * Lays out training entry tiles in a RecyclerView, one tile per CommonModuleBean. Each bind
 * switches on the module key to pick the tile's title text and icon. It also decides whether the
 * number badge shows, using the counter getter that belongs to that module. A tile click sends its
 * position and module key to OnItemClickListen, so the caller can route by key rather than by
 * position.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.List;

public class TrainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * May be null, in which case getItemCount reports 0 and no bind is requested. Both the
     * constructor and setData keep the caller's list itself.
     */
    private List<CommonModuleBean> moduleBeanList;

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public TrainAdapter(Context context, List<CommonModuleBean> moduleBeanList){
        mContext = context;

        this.moduleBeanList = moduleBeanList;
    }

    public void setData(List<CommonModuleBean> list){
        // Replaces the whole list reference and redraws every tile.
        this.moduleBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_home, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((RecyclerViewHolder)viewHolder).build(position,moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return moduleBeanList == null ? 0:moduleBeanList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mNumberImage;
        private ImageView mIconImage;
        private TextView mTitleName;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNumberImage = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        public void build(final int position, final CommonModuleBean commonModuleBean) {

            // A null key throws NullPointerException, as any Java String switch does. A key
            // matching no case leaves the title, icon and badge as the layout or a previous bind
            // left them.
            switch (commonModuleBean.getModuleKey()){
                case "on_the_job_training":
                    mTitleName.setText("在岗培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.on_the_job_training_icon));
                    // The badge shows only when getOnJobTraining() is above zero. Zero or a
                    // negative value hides it with GONE, so it takes no space.
                    if (commonModuleBean.getOnJobTraining() > 0){
                        mNumberImage.setVisibility(View.VISIBLE);
                    }else {
                        mNumberImage.setVisibility(View.GONE);
                    }
                    break;
                case "visitors_training":
                    mTitleName.setText("访客培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.visitors_training_icon));
                    // The visitors tile always hides the badge, whatever the bean's counters hold.
                    mNumberImage.setVisibility(View.GONE);
                    break;
                case "job_transfer_training":
                    mTitleName.setText("转岗培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.job_transfer_training_icon));
                    // Same rule as the on-the-job tile, with getChangeJobTraining() as the
                    // counter. The regular and pre-job tiles follow it with getRoutineTraining()
                    // and getPreJobTraining().
                    if (commonModuleBean.getChangeJobTraining() > 0){
                        mNumberImage.setVisibility(View.VISIBLE);
                    }else {
                        mNumberImage.setVisibility(View.GONE);
                    }
                    break;
                case "regular_training":
                    mTitleName.setText("常规培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.regular_training_icon));
                    if (commonModuleBean.getRoutineTraining() > 0){
                        mNumberImage.setVisibility(View.VISIBLE);
                    }else {
                        mNumberImage.setVisibility(View.GONE);
                    }
                    break;
                case "project_training":
                    mTitleName.setText("项目培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.project_training_icon));
                    // Like visitors_training, the project tile always hides the badge.
                    mNumberImage.setVisibility(View.GONE);
                    break;
                case "pre_job_training":
                    mTitleName.setText("岗前培训");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.pre_job_training_icon));
                    if (commonModuleBean.getPreJobTraining() > 0){
                        mNumberImage.setVisibility(View.VISIBLE);
                    }else {
                        mNumberImage.setVisibility(View.GONE);
                    }
                    break;
            }
            // The listener is rebound on every bind with this tile's position and key. toDetail
            // receives the key as code, not the displayed title.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position,commonModuleBean.getModuleKey());
                    }

                }
            });
        }


    }

    /**
     * code carries the module key string, such as "project_training", matching the cases in build.
     */
    public interface OnItemClickListen{
        void toDetail(int position,String code);
    }
}
