/*
 * Shows OneManOneCardUserBean entries as rows of item_one_man_one_card_user with a name, a mobile
 * number and a round avatar, in a BaseRecyclerAdapter for the andview refresh view. setData
 * appends to mDataList and refreshes everything, so a reload starts with clear. The inner holder
 * marks the name by status, loads the avatar through Glide using the Context given to the
 * constructor, and reports taps through the listener's toJump.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardUserBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardUserListAdapter extends BaseRecyclerAdapter<OneManOneCardUserListAdapter.RecyclerViewHolder>{
    private List<OneManOneCardUserBean> mDataList = new ArrayList<>();
    /**
     * Used by Glide in build, so it must stay valid while rows are being bound.
     */
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    public void clear() {
        // Passes mDataList to the base class clear overload.
        clear(mDataList);
    }
    public void setData(List<OneManOneCardUserBean> list) {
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
    public OneManOneCardUserListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public RecyclerViewHolder getViewHolder(final View view) {
        return new RecyclerViewHolder(view);
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType, final boolean isItem) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_user, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(v);
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position, boolean isItem) {
        OneManOneCardUserBean oneManOneCardUserBean = mDataList.get(position);
        viewHolder.build(position,oneManOneCardUserBean);
    }
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mPhoneView;
        private ImageView mHeaderView;
        private BoldFontTextView mNameView;
        RecyclerViewHolder(final View cell) {
            super(cell);
            mItemView = cell;
            mNameView = itemView.findViewById(R.id.name);
            mPhoneView = itemView.findViewById(R.id.phone);
            mHeaderView = itemView.findViewById(R.id.header);
        }

        public void build(final int position ,final OneManOneCardUserBean oneManOneCardUserBean) {
            // Status 2 and status 4 each append a different fixed suffix to the name; any other
            // status shows the bare name.
            if(oneManOneCardUserBean.getStatus() == 2){
                mNameView.setText(oneManOneCardUserBean.getUserName()+"（已删除）");
            }else if(oneManOneCardUserBean.getStatus() == 4){
                mNameView.setText(oneManOneCardUserBean.getUserName()+"（已离职）");
            }else {
                mNameView.setText(oneManOneCardUserBean.getUserName());
            }

            mPhoneView.setText(oneManOneCardUserBean.getMobileNumber());
            // Requires getUserInfo to return non-null. The placeholder shows until the image
            // arrives, and CircleCrop crops the loaded image to a circle; binding a recycled
            // holder starts a new load into the same ImageView.
            Glide.with(mContext).load(oneManOneCardUserBean.getUserInfo().getHeadSculpture()).placeholder(R.mipmap.default_header).transform(new CircleCrop()).into(mHeaderView);
            // Rebound on each bind so position and record match the recycled row; taps call
            // toJump, and nothing happens while no listener is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen!=null){
                        mOnItemClickListen.toJump(position,oneManOneCardUserBean);
                    }
                }
            });
        }
    }
    /**
     * Callback for row taps, receiving the position captured at bind time and that row's record.
     */
    public interface OnItemClickListen{
        void toJump(int position, OneManOneCardUserBean oneManOneCardUserBean);
    }
}
