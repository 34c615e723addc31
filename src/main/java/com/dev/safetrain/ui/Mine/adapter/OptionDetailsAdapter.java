/*
 * Lists option details as rows of a user name and a text value, bound from a list the caller
 * passes in at construction.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.ui.Mine.bean.FirstDepartment;
import com.dev.safetrain.ui.Mine.bean.OptionDetailsBean;
import com.dev.safetrain.utils.DataUtils;

import java.util.List;

/**
 * 选项详情Adapter
 */
public class OptionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so rows follow that list once the caller
     * notifies the adapter. A null list is allowed and counts as zero rows.
     */
    private List<OptionDetailsBean> mDataList;
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public OptionDetailsAdapter(Context context, List<OptionDetailsBean> beanList) {
        mDataList = beanList;
        mContext = context;
    }

    public interface OnItemClickListen {
        void toDetail(int position, FirstDepartment firstDepartment);
    }

    /**
     * 外部调用
     *
     * @param l
     */
    public void setOnItemClickListen(OnItemClickListen l) {
        mOnItemClickListen = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, because RecyclerView adds the row
        // itself.
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_details, parent, false);
        return new RecyclerViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built with no data; onBindViewHolder is then never
        // asked for a row.
        return mDataList == null ? 0 : mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mUserName, mValue;

        /**
         * Both text views are looked up once per holder and reused for every item the holder is
         * recycled to show.
         */
        RecyclerViewHolder(View cell) {
            super(cell);
            mItemView = cell;
            mUserName = mItemView.findViewById(R.id.user_name);
            mValue = mItemView.findViewById(R.id.value_name);
        }

        @SuppressLint("WrongConstant")
        public void build(final int position, final OptionDetailsBean optionDetailsBean) {
            // A blank name clears the text view, so a recycled row does not keep what it showed
            // before. The same holds for the value below.
            if (!DataUtils.isEmpty(optionDetailsBean.getUserName())) {
                mUserName.setText(optionDetailsBean.getUserName());
            } else {
                mUserName.setText("");
            }
            if (!DataUtils.isEmpty(optionDetailsBean.getTextValue())) {
                mValue.setText(optionDetailsBean.getTextValue());
            } else {
                mValue.setText("");
            }
        }
    }
}
