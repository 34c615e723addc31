/*
 * Lists a legislation detail's attachments, each as a file-type icon with its name. Callers fill
 * the list through clear and setData. Each holder picks an icon from the extension and, when
 * tapped, passes the row's position and attachment to the listener set with setOnItemClickListen.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.LegislationDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AttachmentAdapter.OnItemClickListen mOnItemClickListen;
    /**
     * Starts empty and is only appended to by setData. It is emptied only by clear.
     */
    private List<LegislationDetailBean.AttachmentListBean> mDataList = new ArrayList<>();
    private Context mContext;

    public AttachmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Does not notify the view. The removed rows stay on screen until a later setData calls
     * notifyDataSetChanged.
     */
    public void clear() {
        mDataList.clear();
    }

    public void setData(List<LegislationDetailBean.AttachmentListBean> list) {
        // Appends: two calls with two items each give four rows unless clear runs between them. A
        // null list throws from addAll.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemHolderView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attachment, parent, false);
        return new AttachmentAdapter.RecyclerViewHolder(itemHolderView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        AttachmentAdapter.RecyclerViewHolder recyclerViewHolder = (AttachmentAdapter.RecyclerViewHolder) holder;
        // The holder keeps the bind-time index i, which its click listener passes back later.
        recyclerViewHolder.build(i, mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconView;
        private RegularFontTextView mNameView;

        RecyclerViewHolder(View view) {
            super(view);
            this.mItemView = view;

            mIconView = view.findViewById(R.id.att_icon);
            mNameView = view.findViewById(R.id.att_name);
        }

        /**
         * Extension matching ignores case, so "PDF" and "pdf" get the same icon. For any other
         * extension the background is cleared. A null extension throws.
         */
        public void build(final int position, final LegislationDetailBean.AttachmentListBean attachmentListBean) {
            // Pick the icon by file extension
            if (attachmentListBean.getExtname().equalsIgnoreCase("pdf") || attachmentListBean.getExtname().equalsIgnoreCase("pdfx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.pdf));
            } else if (attachmentListBean.getExtname().equalsIgnoreCase("ppt") || attachmentListBean.getExtname().equalsIgnoreCase("pptx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.ppt));
            } else if (attachmentListBean.getExtname().equalsIgnoreCase("doc") || attachmentListBean.getExtname().equalsIgnoreCase("docx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.word));
            } else if (attachmentListBean.getExtname().equalsIgnoreCase("xls") || attachmentListBean.getExtname().equalsIgnoreCase("xlsx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.excel));
            } else {
                // Clearing the background matters when a recycled holder last showed another
                // type's icon, because an unknown extension must not keep it.
                mIconView.setBackground(null);
            }

            mNameView.setText(attachmentListBean.getName());

            // A new listener is set on each bind, capturing this bind's position and bean, so a
            // reused view reports its current row.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setOnItemClickListen has been called.
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, attachmentListBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, LegislationDetailBean.AttachmentListBean data);
    }
}
