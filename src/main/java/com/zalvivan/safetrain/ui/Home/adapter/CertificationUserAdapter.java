/*
 * Shows a list of image strings as tappable thumbnails, loading each one with Glide. setData
 * appends strings to an internal list and redraws every row, so repeated calls make the list
 * longer. A tap passes the row's position and its string to an optional listener.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;

import java.util.ArrayList;
import java.util.List;

public class CertificationUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. setData copies the items in, so later changes to the caller's list
     * have no effect here.
     */
    private List<String> mDataList = new ArrayList<>();
    private Context mContext;

    private OnItemClickListen mOnItemClickListen;


    public CertificationUserAdapter(Context context){
        this.mContext = context;
    }


    /**
     * Appends rather than replaces. Two calls with three strings each give six thumbnails.
     */
    public void setData(List<String> dataList){
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certification_user,parent,false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder)holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private View mItemView;
        private ImageView mIconView;
        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.icon);
        }

        public void build(int position, String model){
            // The request is tied to the context's lifecycle. Loading into the same view again
            // replaces any pending request, so a recycled row does not end up showing an older
            // image. The placeholder shows while the image loads, and the error drawable shows if
            // the load fails.
            Glide.with(mContext)
                    .load(model)
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .optionalCenterInside()
                    .into(mIconView);
            // Set again on each bind, so a tap reports the string currently bound to the row, not
            // one from before it was recycled.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, model);
                    }
                }
            });
        }
    }
    public interface OnItemClickListen{
        void toDetail(int position, String model);
    }
}
