/*
 * Lists law module entries from CommonModuleBean items, turning each module key into a fixed title
 * and icon. The list comes from the constructor and is kept by reference, so changes the caller
 * makes show once the adapter is notified, and a null list shows no rows. A tap reports the row
 * position and the raw module key string to the optional listener.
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
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class LawsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount treats that as an empty list.
     */
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public LawsAdapter(Context context, List<CommonModuleBean> list) {
        mContext = context;
        moduleBeanList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_home, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewRoot);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so onBindViewHolder is never asked for a row in that case.
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    public interface OnItemClickListen {
        /**
         * Receives the module key string rather than the bean.
         */
        public void toDetail(int position, String mkey);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private ImageView mNumberIamge;

        private ImageView mIconImage;

        private TextView mTitleName;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNumberIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        /**
         * Sets title and icon from one of five known keys and then installs the tap listener.
         */
        public void build(final int position, final CommonModuleBean commonModuleBean) {
            String moduleKey = commonModuleBean.getModuleKey();
            // A key that DataUtils.isEmpty rejects skips the switch, and a key matching none of
            // the five cases sets neither title nor icon.
            if (!DataUtils.isEmpty(moduleKey)) {
                // Keys match exactly and case-sensitively, so "Local_policy" would match no case.
                switch (moduleKey) {
                    case "national_policy": //国家政策
                        mTitleName.setText("国家政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.national_policy_icon));
                        break;
                    case "local_policy": //地方政策
                        mTitleName.setText("地方政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.local_policy_icon));
                        break;
                    case "industry_regulations": //行业法规
                        mTitleName.setText("行业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.industry_regulations_icon));
                        break;
                    case "business_regulations": //企业法规
                        mTitleName.setText("企业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.business_regulations_icon));
                        break;
                    case "industry_standard": //行业标准
                        mTitleName.setText("行业标准");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.insdutry_standard_icon));
                        break;
                }
            }

            // A new listener is set on each bind, so a recycled row reports the module it was last
            // bound to.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // The key is read from the bean at tap time, not copied at bind time.
                        mOnItemClickListen.toDetail(position, commonModuleBean.getModuleKey());
                    }
                }
            });

        }

    }
}
