/*
 * Fills a RecyclerView with project training entries through BaseRecyclerAdapter. Each row shows a
 * name, a creation time and a check-code button. setData appends beans to the backing list and
 * clear hands that list to the base class. The inner holder binds each row and sends taps to
 * OnItemClickListen: a row tap calls toDetail and a button tap calls toCheckCode.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.ProjectTrainBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectTrainListAdapter extends BaseRecyclerAdapter<ProjectTrainListAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<ProjectTrainBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public ProjectTrainListAdapter(Context context) {
        this.mContext = context;
    }

    public void clear(){
        super.clear(mDataList);
    }

    /**
     * Appends to the rows already shown, so call clear before loading a replacement list.
     */
    public void setData(List<ProjectTrainBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }
    public interface OnItemClickListen{
        void toCheckCode(int position, ProjectTrainBean bean);

        void toDetail(int position, ProjectTrainBean bean);
    }

    /**
     * Holders made here skip the child lookups, so build must only be called on holders from
     * onCreateViewHolder.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view, false);
    }

    /**
     * Every data row uses item_project_train, whatever viewType or itemType is passed in.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_train, parent, false);
        return new RecyclerViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean itemType) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * The id is the position, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private ImageButton mCheckCode;

        /**
         * The title, time and button fields are filled only when type is true. A false holder
         * keeps them null.
         */
        RecyclerViewHolder(View itemView, boolean type) {
            super(itemView);
            if (type) {
                this.mItemView = itemView;
                mTitleView = (BoldFontTextView) itemView.findViewById(R.id.title);
                mTimeView = (RegularFontTextView) itemView.findViewById(R.id.time);
                mCheckCode = (ImageButton) itemView.findViewById(R.id.check_code_btn);
            }
        }

        /**
         * Both listeners are replaced on every bind, so a recycled row always reports its current
         * position and bean. The text is set straight from the bean with no empty check.
         */
        public void build(int position, ProjectTrainBean bean) {
            mTitleView.setText(bean.getName());
            mTimeView.setText(bean.getCreateTime());

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, bean);
                    }
                }
            });

            // The button has its own listener, so a tap on it calls toCheckCode instead of
            // toDetail.
            mCheckCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toCheckCode(position, bean);
                    }
                }
            });
        }

    }

}
