/*
 * Shows a list of attached files. Each row gets an icon chosen from the file's extension and shows
 * the file's name. Callers append files through setData, which refreshes the whole list.
 * RecyclerView then binds each visible row through build, which also sends the row's click to the
 * listener set on the adapter. The listener is read at click time, so it can be set before or
 * after data arrives.
 */
package com.zalvivan.safetrain.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class LiveFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list by position. getItemCount and onBindViewHolder stay in step as
     * long as the list changes only through setData.
     */
    private List<LiveDetailsBean.FilesBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public LiveFileAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces: calling it twice with the same three files shows six rows. A
     * null list throws from addAll. The full notifyDataSetChanged rebinds every visible row, which
     * also refreshes the positions captured by the click handlers.
     */
    public void setData(List<LiveDetailsBean.FilesBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mIconView;
        private RegularFontTextView mNameView;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.att_icon);
            mNameView = itemView.findViewById(R.id.att_name);
        }

        public void build(final int position, final LiveDetailsBean.FilesBean bean) {
            // With no extension the row's icon, name and click target are cleared.
            if (bean.getExtname() == null) {
                Glide.with(mContext).clear(mIconView);
                mNameView.setText("");
                mItemView.setOnClickListener(null);
                return;
            }

            // Matching is case-insensitive, so "PDF" and "pdf" both get the PDF icon. png, jpg and
            // jpeg share one bundled image icon instead of loading the picture.
            if (bean.getExtname().equalsIgnoreCase("pdf") || bean.getExtname().equalsIgnoreCase("pdfx")) {
                Glide.with(mContext).load(R.mipmap.pdf).into(mIconView);
            } else if (bean.getExtname().equalsIgnoreCase("ppt") || bean.getExtname().equalsIgnoreCase("pptx")) {
                Glide.with(mContext).load(R.mipmap.ppt).into(mIconView);
            } else if (bean.getExtname().equalsIgnoreCase("doc") || bean.getExtname().equalsIgnoreCase("docx")) {
                Glide.with(mContext).load(R.mipmap.word).into(mIconView);
            } else if (bean.getExtname().equalsIgnoreCase("xls") || bean.getExtname().equalsIgnoreCase("xlsx")) {
                Glide.with(mContext).load(R.mipmap.excel).into(mIconView);
            } else if (bean.getExtname().equalsIgnoreCase("png") || bean.getExtname().equalsIgnoreCase("jpg") || bean.getExtname().equalsIgnoreCase("jpeg")) {
                Glide.with(mContext).load(R.mipmap.ic_file_png).into(mIconView);
            } else {
                // Any other extension, such as "txt", falls through to loading the file's own URL
                // as the icon, with no placeholder or error image.
                Glide.with(mContext).load(bean.getUrl()).into(mIconView);
            }

            mNameView.setText(bean.getName());

            // The position is fixed when the row is bound. With no listener set, the click is
            // ignored.
            mItemView.setOnClickListener(view -> {
                if (mOnItemClickListen != null) {
                    mOnItemClickListen.toDetail(position, bean);
                }
            });

        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, LiveDetailsBean.FilesBean fileBean);
    }
}
