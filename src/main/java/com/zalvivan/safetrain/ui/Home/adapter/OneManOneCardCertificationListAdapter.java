/*
 * Shows CertificateDetailsBean records as rows of item_one_man_one_card_certification, each with a
 * bold name and an issue-date line, in a BaseRecyclerAdapter for the andview refresh view. setData
 * appends to mDataList and refreshes the whole list, so callers clear before a reload. The inner
 * holder fills the two text views and, when tapped, passes the position and record back to the
 * listener. Unlike the timeline adapters alongside it, rows have no connector lines, so build does
 * not depend on the list size.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardCertificationListAdapter extends BaseRecyclerAdapter<OneManOneCardCertificationListAdapter.RecyclerViewHolder>{
    private List<CertificateDetailsBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Passes mDataList to the base class clear overload.
     */
    public void clear() {
        clear(mDataList);
    }
    public void setData(List<CertificateDetailsBean> list) {
        // Appends rather than replaces; the full notify rebinds every visible row.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }
    public void setOnItemClickListen(OnItemClickListen listen){
        this.mOnItemClickListen = listen;
    }
    public OneManOneCardCertificationListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public RecyclerViewHolder getViewHolder(final View view) {
        return new RecyclerViewHolder(view);
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType, final boolean isItem) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_certification, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(v);
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position, boolean isItem) {
        CertificateDetailsBean oneManOneCardAwardBean = mDataList.get(position);
        viewHolder.build(position,oneManOneCardAwardBean);
    }
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * Non-static so the click handler can reach the adapter's mOnItemClickListen.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mNameView;
        private TextView mTime;
        RecyclerViewHolder(final View cell) {
            super(cell);
            mItemView = cell;
            mNameView = itemView.findViewById(R.id.name);
            mTime = itemView.findViewById(R.id.time);
        }

        public void build(final int position ,final CertificateDetailsBean preJobTrainBean) {
            // An empty name clears the view.
            if(!DataUtils.isEmpty(preJobTrainBean.getName())){
                mNameView.setText(preJobTrainBean.getName());
            } else {
                mNameView.setText("");
            }
            // An empty creation time clears the line; otherwise the first ten characters follow a
            // fixed label, so a "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd", and the value
            // must be at least ten characters long.
            if(!DataUtils.isEmpty(preJobTrainBean.getCreateTime())){
                mTime.setText("颁发日期："+preJobTrainBean.getCreateTime().substring(0,10));
            } else {
                mTime.setText("");
            }
            // Rebound on each bind so the captured position and record match the recycled row;
            // nothing happens while no listener is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen!=null){
                        mOnItemClickListen.toDetail(position,preJobTrainBean);
                    }
                }
            });
        }
    }
    public interface OnItemClickListen{
        void toDetail(int position,CertificateDetailsBean preJobTrainBean);
    }
}
