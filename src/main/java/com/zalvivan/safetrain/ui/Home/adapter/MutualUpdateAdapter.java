/*
 * Shows the same module rows as a selectable grid: module keys map to titles and icons, and a
 * complete flag combined with each bean's select flag decides a corner badge and whether the row
 * can be tapped. Callers swap the whole list with update, mark one entry with setThisPosition, and
 * switch the mode with setComplete. Each of these calls is followed by the matching RecyclerView
 * notify so affected rows re-bind. Tapping an enabled row passes the bean itself to the listener.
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

public class MutualUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Starts false, so until setComplete(true) is called every row hides its badge and is
     * disabled.
     */
    private boolean mIsComplete = false;

    public MutualUpdateAdapter(Context mContext, List<CommonModuleBean> moduleBeanList) {
        this.mContext = mContext;
        this.moduleBeanList = moduleBeanList;
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    /**
     * Replaces the list reference rather than copying it; passing null empties the view, since
     * getItemCount returns 0 for null.
     */
    public void update(List<CommonModuleBean> moduleBeanList){
        this.moduleBeanList = moduleBeanList;
        notifyDataSetChanged();
    }

    /**
     * Only ever sets the flag to true, never clears it; throws if the list is null or position is
     * outside 0..size-1. For example, with three beans, setThisPosition(1) marks the second bean
     * and re-binds only that row.
     */
    public void setThisPosition(int position){
        moduleBeanList.get(position).setSelect(true);
        notifyItemChanged(position);
    }

    public interface OnItemClickListen {
        void toDetail(int position, CommonModuleBean moduleBean);
    }

    /**
     * Every row's badge and enabled state depend on this flag, so the whole list is re-bound
     * rather than a single item.
     */
    public void setComplete(boolean isComplete) {
        this.mIsComplete = isComplete;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_home, parent, false);//这里布局
        return new RecyclerViewHolder(view);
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
        private ImageView mCancelIamge;
        private ImageView mIconImage;
        private TextView mTitleName;
        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mCancelIamge = itemView.findViewById(R.id.number_image);
            mIconImage = itemView.findViewById(R.id.icon);
            mTitleName = itemView.findViewById(R.id.title);
        }

        public void build(int position, CommonModuleBean commonModuleBean) {
            // As in MutualAdapter, a null key throws here and an unknown key leaves the title and
            // icon unchanged.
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
            // Complete and selected shows the ok badge with the row disabled; complete and
            // unselected shows the add badge with the row enabled; not complete hides the badge
            // (INVISIBLE keeps its space) and disables the row.
            if (mIsComplete) {
                if (commonModuleBean.isSelect()){
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ok_icon));
                    // A disabled view does not perform clicks, so an already selected module
                    // cannot be picked again.
                    mItemView.setEnabled(false);
                }else {
                    mCancelIamge.setVisibility(View.VISIBLE);
                    mCancelIamge.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add));
                    mItemView.setEnabled(true);
                }

            } else {
                mCancelIamge.setVisibility(View.INVISIBLE);
                mItemView.setEnabled(false);
            }
            // The listener is attached in every state, but only enabled rows deliver taps to it.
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
