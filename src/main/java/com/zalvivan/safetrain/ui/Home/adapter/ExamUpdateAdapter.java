/*
 * Shows exam modules in an editable list, where each row is marked either as chosen or as
 * available to add, and reports taps on rows that can still be added. One flag, mIsComplete,
 * switched by setComplete, sets the mode. When it is false, every row hides its badge and is
 * disabled. When it is true, the badge shows a check or an add icon depending on the bean's select
 * flag. setThisPosition sets that flag on one bean and rebinds only that row. Titles and icons
 * follow the same five module keys and labels as ExamAdapter.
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

public class ExamUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Starts false, so rows are disabled and show no badge until setComplete(true) is called.
     */
    private boolean mIsComplete = false;

    public ExamUpdateAdapter(Context context, List<CommonModuleBean> moduleBeanList) {
        mContext = context;
        this.moduleBeanList = moduleBeanList;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }
    /**
     * Swaps in the given list by reference and rebinds all rows; a null list shows zero rows, and
     * setThisPosition needs a non-null list.
     */
    public void update(List<CommonModuleBean> list) {
        moduleBeanList = list;
        notifyDataSetChanged();
    }
    /**
     * Sets the flag on the bean held in the list, so it stays with that item through later
     * rebinds. position must be within 0..size-1, or List.get throws IndexOutOfBoundsException.
     * Only this row is refreshed, because no other row reads this bean.
     */
    public void setThisPosition(int position) {
        moduleBeanList.get(position).setSelect(true);
        notifyItemChanged(position);
    }
    /**
     * The mode changes every row's badge and enabled state, so the whole list is rebound.
     */
    public void setComplete(boolean isComplete) {
        mIsComplete = isComplete;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_home, parent, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        CommonModuleBean commonModuleBean = moduleBeanList.get(position);
        viewHolder.build(position, commonModuleBean);
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconImage, mCancelIamge;
        private TextView mTitleName;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            // The badge view comes from the layout's number_image id, and here it shows the check
            // or add state instead of a count.
            mCancelIamge = (ImageView) itemView.findViewById(R.id.number_image);
            mIconImage = (ImageView) itemView.findViewById(R.id.icon);
            mTitleName = (TextView) itemView.findViewById(R.id.title);
        }

        public void build(int position, CommonModuleBean commonModuleBean) {
            String moduleKey = commonModuleBean.getModuleKey();
            int i = -1;
            // Keys map to indices exactly as in ExamAdapter; a key outside the five leaves i at
            // -1, so title and icon are not set on this bind. A null key throws
            // NullPointerException in the switch.
            switch (moduleKey) {
                case "monthly_exam":
                    i = 1;
                    break;
                case "simulation_exam":
                    i = 0;
                    break;
                case "special_exam":
                    i = 2;
                    break;
                case "qualifying_exam":
                    i = 3;
                    break;
                case "knowledge_exam":
                    i = 4;
                    break;
            }

            switch (i) {
                case 1:
                    mTitleName.setText("月度考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.monthly_exam_icon));
                    break;
                case 0:
                    mTitleName.setText("模拟考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.simulation_exam_icon));
                    break;
                case 2:
                    mTitleName.setText("专项考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.special_exam_icon));
                    break;
                case 3:
                    mTitleName.setText("资格考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam_icon));
                    break;
                case 4:
                    mTitleName.setText("知识竞赛");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.knowledge_exam_icon));
                    break;
            }
            // Example: with mIsComplete true, a bean whose isSelect() is true gets the ok icon and
            // a disabled row, while an unselected bean gets the add icon and stays enabled.
            // Android does not pass taps on a disabled view to its click listener, so only the
            // unselected rows report taps.
            if (mIsComplete) {
                if(commonModuleBean.isSelect()) {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ok_icon));
                    mItemView.setEnabled(false);
                } else {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add));
                    mItemView.setEnabled(true);
                }
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row's layout does not
                // shift when the mode changes.
                mCancelIamge.setVisibility(View.INVISIBLE);
                mItemView.setEnabled(false);
            }


            // Passes the bean itself rather than its key, together with the bind-time position
            // that setThisPosition expects.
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

    public interface OnItemClickListen {
        void toDetail(int position, CommonModuleBean moduleBean);
    }
}
