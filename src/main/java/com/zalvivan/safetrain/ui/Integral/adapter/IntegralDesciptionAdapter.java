/*
 * Shows a list of title and content text pairs, each supplied as a map. setData replaces the
 * adapter's list, treating null as empty, and refreshes every row. build copies the two map values
 * into the row's text views.
 */
package com.zalvivan.safetrain.ui.Integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralDesciptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Each map must hold non-null values under the keys title and content, because build calls
     * toString on both.
     */
    private List<HashMap<String, Object>> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public IntegralDesciptionAdapter(Context context) {
        this.mContext = context;
    }


    public void setData(List<HashMap<String, Object>> dataList) {
        this.mDataList.clear();
        // A null list leaves the adapter empty instead of failing; otherwise the maps are copied
        // into the adapter's own list.
        if (null != dataList)
            this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_desciption, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public interface OnItemClickListen {
        public void toDetail(int position, HashMap<String, Object> dataBean);
    }


    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitleView;
        private TextView mContentView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = (TextView) itemView.findViewById(R.id.title);
            mContentView = (TextView) itemView.findViewById(R.id.content);
        }

        /**
         * Values may be of any type, since the text shown is their toString form; a missing key
         * returns null and makes toString throw.
         */
        public void build(int position, HashMap<String, Object> dataBean) {
            mTitleView.setText(dataBean.get("title").toString());
            mContentView.setText(dataBean.get("content").toString());
        }
    }


}
