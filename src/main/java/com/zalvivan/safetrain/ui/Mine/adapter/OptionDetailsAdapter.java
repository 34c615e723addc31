/*
 * Shows a read-only list of rows, each with a user name and a text value taken from an
 * OptionDetailsBean. The list is given once in the constructor and kept as that same reference,
 * not copied. Changes the caller makes to it appear on screen only after a notify call on this
 * adapter.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Mine.bean.FirstDepartment;
import com.zalvivan.safetrain.ui.Mine.bean.OptionDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class OptionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //点击监听
    private OnItemClickListen mOnItemClickListen;
    //集合
    private List<OptionDetailsBean> mDataList;
    //Context
    private Context mContext;


    /**
     * dataList may be null; getItemCount then reports zero rows, so onBindViewHolder is never
     * asked for a position.
     */
    public OptionDetailsAdapter(Context context, List<OptionDetailsBean> dataList) {
        this.mDataList = dataList;
        this.mContext = context;
    }

    //设置点击监听事件
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_option_details, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mUserName,mValue;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // The two text views are looked up once per holder and reused on every rebind of a
            // recycled row.
            mUserName = itemView.findViewById(R.id.user_name);
            mValue = itemView.findViewById(R.id.value_name);
        }

        public void build(final int position, final OptionDetailsBean data) {
            // An empty name or value clears the text a recycled row already had.
            if (!DataUtils.isEmpty(data.getUserName())){
                mUserName.setText(data.getUserName());
            }else {
                mUserName.setText("");
            }
            if (!DataUtils.isEmpty(data.getTextValue())){
                mValue.setText(data.getTextValue());
            }else {
                mValue.setText("");
            }
        }
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListen {
        void toDetail(int position,FirstDepartment ids);
    }
}
