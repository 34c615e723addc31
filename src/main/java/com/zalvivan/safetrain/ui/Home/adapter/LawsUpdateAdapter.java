/*
 * Shows law modules as an editable picker: each row gets a title and icon from its module key, and
 * in edit mode a badge shows whether the module is already chosen. setComplete switches edit mode
 * for all rows, setThisPosition marks one module as selected and redraws only that row, and update
 * swaps in a new list. Only enabled rows pass taps on, which in this binding means the unselected
 * rows during edit mode. The listener receives the whole bean, and a null list shows no rows.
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

public class LawsUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied, so setThisPosition changes the caller's beans directly.
     */
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Starts false, so rows show no badge and stay disabled until setComplete(true).
     */
    private boolean mIsComplete = false; //是否处于编写状态

    public LawsUpdateAdapter(Context context, List<CommonModuleBean> list) {
        mContext = context;
        moduleBeanList = list;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * Replaces the list reference rather than appending to it; passing null leaves zero rows.
     */
    public void update(List<CommonModuleBean> list) {
        moduleBeanList = list;
        notifyDataSetChanged();
    }

    /**
     * Only ever sets the flag to true here; the position must lie within the list, or get throws
     * IndexOutOfBoundsException.
     */
    public void setThisPosition(int position) {
        moduleBeanList.get(position).setSelect(true);
        notifyItemChanged(position);
    }

    /**
     * Redraws every row, because each row's badge and enabled state depend on this flag.
     */
    public void setComplete(boolean isComplete) {
        mIsComplete = isComplete;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_home, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewRoot);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    public interface OnItemClickListen {
        /**
         * Receives the full bean, so the caller can read or change its selection.
         */
        public void toDetail(int position, CommonModuleBean commonModuleBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        /**
         * Badge view, found by the number_image id.
         */
        private ImageView mCancelIamge;

        private ImageView mIconImage;

        private TextView mTitleName;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mCancelIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        public void build(final int position, final CommonModuleBean commonModuleBean) {
            String moduleKey = commonModuleBean.getModuleKey();
            // A key that DataUtils.isEmpty rejects, or one matching none of the five cases, sets
            // neither title nor icon.
            if (!DataUtils.isEmpty(moduleKey)) {
                switch (moduleKey) {
                    case "national_policy":  //国家政策
                        mTitleName.setText("国家政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.national_policy_icon));
                        break;
                    case "local_policy":  //地方政策
                        mTitleName.setText("地方政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.local_policy_icon));
                        break;
                    case "industry_regulations":  //行业法规
                        mTitleName.setText("行业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.industry_regulations_icon));
                        break;
                    case "business_regulations": //企业法规
                        mTitleName.setText("企业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.business_regulations_icon));
                        break;
                    case "industry_standard":  //行业标准
                        mTitleName.setText("行业标准");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.insdutry_standard_icon));
                        break;
                }
            }

            // Three cases: in edit mode a selected module shows the ok icon and disables the row,
            // and an unselected module shows the add icon and enables it; outside edit mode the
            // badge is hidden but keeps its layout space (INVISIBLE), and the row is disabled.
            if (mIsComplete) {
                if (commonModuleBean.isSelect()) {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ok_icon));
                    // A disabled view does not run its click listener on touch, so an already
                    // chosen module cannot be tapped again.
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

            // Set on every row, but only rows left enabled above pass a tap on: after
            // setComplete(true), tapping an unselected row calls toDetail, and a call to
            // setThisPosition then switches that row to the ok icon and disables it.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, commonModuleBean);
                    }
                }
            });

        }

    }
}
