/*
 * Shows a list of images loaded by Glide from URL strings. Each row reports its position and URL
 * to the listener set with setOnItemClickListen when tapped.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dev.safetrain.R;

import java.util.ArrayList;
import java.util.List;

public class CertificationUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Only ever appended to. There is no clear method, so each setData call adds its URLs after
     * the earlier rows.
     */
    private List<String> mDataList = new ArrayList<>();

    public CertificationUserAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<String> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemHolderView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_certification_user, viewGroup, false);
        return new CertificationUserAdapter.RecyclerViewHolder(itemHolderView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CertificationUserAdapter.RecyclerViewHolder recyclerViewHolder = (CertificationUserAdapter.RecyclerViewHolder) viewHolder;
        recyclerViewHolder.build(i, mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconView;

        RecyclerViewHolder(View view) {
            super(view);
            this.mItemView = view;

            mIconView = view.findViewById(R.id.icon);
        }

        public void build(final int position, final String url) {
            // The placeholder shows while the image loads, and the error drawable replaces it if
            // the load fails. optionalCenterInside scales the image to fit inside the view without
            // cropping.
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .optionalCenterInside()
                    .into(mIconView);
            // The tap passes back the raw URL, not the loaded image.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, url);
                    }
                }
            });
        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, String data);
    }
}
