/*
 * Shows a notice's attached files as a list in which each row has an icon and the file's original
 * name. setData appends entries to the adapter's own list and redraws. Each row's icon depends on
 * the file extension: office and PDF types get a bundled image, and any other type loads the
 * file's url through Glide. Tapping a row passes its position and entry to the listener, if one
 * has been registered.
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
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and only ever grown; setData is the sole writer.
     */
    private List<NoticeBean.FileListBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public NoticeFileAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so two calls with 3 entries each leave 6 rows; a null list
     * throws from addAll.
     */
    public void setData(List<NoticeBean.FileListBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * The cast is valid because onCreateViewHolder only ever creates RecyclerViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Looks up the row's icon and name views once so rebinding reuses them.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconView;
        private RegularFontTextView mNameView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mIconView = itemView.findViewById(R.id.att_icon);
            mNameView = itemView.findViewById(R.id.att_name);
        }

        public void build(int position, NoticeBean.FileListBean info) {
            // A null extension clears the icon; the row still gets this item's name and click
            // handler.
            if (info.getExtname() == null) {
                Glide.with(mContext).load((String) null).into(mIconView);
            } else if (info.getExtname().equalsIgnoreCase("pdf") || info.getExtname().equalsIgnoreCase("pdfx")) {
                // Matching ignores case, so "PDF" and "pdf" both get the pdf icon; each pair is
                // checked in turn.
                Glide.with(mContext).load(R.mipmap.pdf).into(mIconView);
            } else if (info.getExtname().equalsIgnoreCase("ppt") || info.getExtname().equalsIgnoreCase("pptx")) {
                Glide.with(mContext).load(R.mipmap.ppt).into(mIconView);
            } else if (info.getExtname().equalsIgnoreCase("doc") || info.getExtname().equalsIgnoreCase("docx")) {
                Glide.with(mContext).load(R.mipmap.word).into(mIconView);
            } else if (info.getExtname().equalsIgnoreCase("xls") || info.getExtname().equalsIgnoreCase("xlsx")) {
                Glide.with(mContext).load(R.mipmap.excel).into(mIconView);
            } else {
                // Any other extension, for example "png", uses the file's url itself as the icon
                // image.
                Glide.with(mContext).load(info.getUrl()).into(mIconView);
            }
            mNameView.setText(info.getOriname());
            // The lambda captures this bind's position and entry, and a rebind of a recycled row
            // replaces it.
            mItemView.setOnClickListener((v) -> {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (mOnItemClickListen != null) {
                    mOnItemClickListen.toDetail(position, info);
                }
            });
        }

    }

    /**
     * Gets the tapped row's position and its file entry.
     */
    public interface OnItemClickListen {
        void toDetail(int position, NoticeBean.FileListBean info);
    }
}
