/*
 * Lists fixed home-page modules in a RecyclerView: each CommonModuleBean's module key picks a
 * Chinese title and an icon, and tapping a row reports its position and key to the registered
 * listener. The list passed to the constructor is kept as given, not copied, and getItemCount
 * treats a null list as empty. The click listener may be set before or after rows are bound,
 * because each tap reads the listener field at the moment it happens.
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

public class MutualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept exactly as passed in; this adapter never copies or modifies it.
     */
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;
    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    /**
     * Callback for row taps; it receives the bound position and the raw module key rather than the
     * bean.
     */
    public interface OnItemClickListen {
        void toDetail(int position, String moduleKey);
    }

    public MutualAdapter(Context mContext, List<CommonModuleBean> moduleBeanList) {
        this.mContext = mContext;
        this.moduleBeanList = moduleBeanList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the item layout's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_home, parent, false);//这里布局
        return new RecyclerViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mNumberIamge;
        private ImageView mIconImage;
        private TextView mTitleName;
        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNumberIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        /**
         * A key matching none of the three cases sets neither title nor icon, so a recycled row
         * keeps whatever it last displayed.
         */
        public void build(int position, CommonModuleBean commonModuleBean) {
            // A switch on a String throws on null, so every module key must be non-null.
            switch (commonModuleBean.getModuleKey()){
                case "my_answer":
                    mTitleName.setText("我的回答");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_answer_center));
                    break;
                case "answer_center":
                    mTitleName.setText("问答中心");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_answer_center));
                    break;
                case "my_question":
                    mTitleName.setText("我的问题");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_my_question));
                    break;
            }
            // A fresh listener replaces the old one on every bind, so the position and key it
            // reports are those of the latest bind.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, the tap is ignored.
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, commonModuleBean.getModuleKey());
                    }
                }
            });
        }
    }

}
