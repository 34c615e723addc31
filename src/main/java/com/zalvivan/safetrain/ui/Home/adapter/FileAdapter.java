/*
 * Lists a visitor record's attachment files, with each row showing an icon picked from the file
 * extension and the original file name, and reports taps with the file entry. setData only appends
 * to an internal list, so the list grows across calls. Icons for pdf, ppt, Word and Excel types
 * are bundled images loaded through Glide, while any other non-empty extension loads the file's
 * own URL as the icon.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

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
import com.zalvivan.safetrain.ui.Home.bean.VisitorDetailBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter and never replaced, so getItemCount reads it without a null check.
     */
    private List<VisitorDetailBean.FileListBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public FileAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends instead of replacing: calling setData twice with the same two files shows four rows.
     * A null argument makes ArrayList.addAll throw NullPointerException.
     */
    public void setData(List<VisitorDetailBean.FileListBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        VisitorDetailBean.FileListBean fileListBean = mDataList.get(position);
        viewHolder.build(position, fileListBean);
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
            mIconView = mItemView.findViewById(R.id.att_icon);
            mNameView = mItemView.findViewById(R.id.att_name);

        }

        public void build(int position, VisitorDetailBean.FileListBean attachmentListBean) {
            // Extensions are compared ignoring case, so "PDF" and "Docx" match. An empty extension
            // clears the icon.
            if (!DataUtils.isEmpty(attachmentListBean.getExtname())) {
                // Each test pairs the two extension spellings of one family, for example "xls" and
                // "xlsx" both pick the Excel icon.
                if (attachmentListBean.getExtname().equalsIgnoreCase("pdf") || attachmentListBean.getExtname().equalsIgnoreCase("pdfx")) {
                    Glide.with(mContext).load(R.mipmap.pdf).into(mIconView);
                } else if (attachmentListBean.getExtname().equalsIgnoreCase("ppt") || attachmentListBean.getExtname().equalsIgnoreCase("pptx")) {
                    Glide.with(mContext).load(R.mipmap.ppt).into(mIconView);
                } else if (attachmentListBean.getExtname().equalsIgnoreCase("doc") || attachmentListBean.getExtname().equalsIgnoreCase("docx")) {
                    Glide.with(mContext).load(R.mipmap.word).into(mIconView);
                } else if (attachmentListBean.getExtname().equalsIgnoreCase("xls") || attachmentListBean.getExtname().equalsIgnoreCase("xlsx")) {
                    Glide.with(mContext).load(R.mipmap.excel).into(mIconView);
                } else {
                    // Any other extension loads getUrl() itself, so for example a "png" attachment
                    // is drawn from its own URL.
                    Glide.with(mContext).load(attachmentListBean.getUrl()).into(mIconView);
                }
            } else {
                // Clearing through Glide cancels any load still pending for this recycled view, so
                // a late result for the previous item cannot replace the emptied icon.
                Glide.with(mContext).clear(mIconView);
                mIconView.setImageDrawable(null);
            }

            // An empty name skips setText, leaving the view's current text in place.
            if (!DataUtils.isEmpty(attachmentListBean.getOriname())) {
                mNameView.setText(attachmentListBean.getOriname());
            }

            // The callback receives the bind-time position and the bean exactly as bound here.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, attachmentListBean);
                    }
                }
            });

        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, VisitorDetailBean.FileListBean attachmentListBean);
    }
}
