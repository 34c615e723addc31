/*
 * Shows the questionnaire and vote modules in an edit mode where unselected ones can be added. The
 * list and a shared completion flag together decide each row's badge and whether the row reacts to
 * taps. Callers push changes through update, setThisPosition and setComplete, and each of these
 * calls notifies the RecyclerView so the affected rows are rebound. A tap hands the whole bean to
 * OnItemClickListen, so the caller can mark it and then call setThisPosition.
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

public class QuestionnaireUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CommonModuleBean> moduleBeanList;

    private Context mContext;
    /**
     * Every row's badge and enabled state depend on this flag, so changing it rebinds all rows.
     */
    private boolean mIsComplete = false;// 默认不处于完成状态
    private OnItemClickListen mOnItemClickListen;

    public QuestionnaireUpdateAdapter(Context context, List<CommonModuleBean> data) {
        mContext = context;
        moduleBeanList = data;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void update(List<CommonModuleBean> data) {
        // Swaps in the caller's list by reference; later edits to that list appear only after the
        // next notify call.
        moduleBeanList = data;
        notifyDataSetChanged();
    }

    /**
     * 选中某个item
     *
     * @param position
     */
    public void setThisPosition(int position) {
        // Only ever sets the flag to true, so a row cannot be unselected here. In completion mode
        // the rebound row then shows the ok badge and becomes disabled.
        moduleBeanList.get(position).setSelect(true);
        notifyItemChanged(position);
    }

    /**
     * 更新完成状态
     *
     * @param b
     */
    public void setComplete(boolean b) {
        mIsComplete = b;
        // A full refresh is needed because the flag affects every row, not just one.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_update_home, parent, false);
        return new RecyclerViewHolder(itemView);
    }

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
        private ImageView mIconImage;
        private ImageView mCancelIamge;
        private TextView mTitleName;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mCancelIamge = itemView.findViewById(
                    R.id.number_image);
            mIconImage = itemView.findViewById(
                    R.id.icon);
            mTitleName = itemView.findViewById(
                    R.id.title);
        }

        /**
         * Sets the title and icon from the module key, then the badge and enabled state from the
         * flag and the bean's selection.
         */
        public void build(int position, CommonModuleBean commonModuleBean) {
            switch (commonModuleBean.getModuleKey()) {
                case "my_questionnaire":
                    mTitleName.setText("我的问卷");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.my_questionnaire));
                    break;
                case "my_vote":
                    mTitleName.setText("我的投票");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.my_vote));
                    break;
            }
            // With the flag on, a selected bean shows the ok badge and an unselected one shows the
            // add badge. With it off, the badge is hidden but still keeps its space.
            if (mIsComplete) {
                if (commonModuleBean.isSelect()) {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ok_icon));
                    mItemView.setEnabled(false);// 已经选择的不可点击
                } else {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add));
                    mItemView.setEnabled(true);// 可以添加
                }
            } else {
                mCancelIamge.setVisibility(View.INVISIBLE);
                mItemView.setEnabled(false);
            }
            // A disabled view consumes touches without calling onClick, so this fires only in
            // completion mode for an unselected bean.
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

    /**
     * Passes the bean itself, not just its key, so the caller can change its selection.
     */
    public interface OnItemClickListen {
        void toDetail(int position, CommonModuleBean commonModuleBean);
    }
}
