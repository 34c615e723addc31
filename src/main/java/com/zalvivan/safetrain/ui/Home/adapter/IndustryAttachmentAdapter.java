/*
 * Shows the attachment files of one industry standard entry as a RecyclerView list, each row an
 * icon chosen from the file extension plus the file name. Callers fill the list with setData,
 * which appends to what is already held, so clear has to run first when the contents should be
 * replaced. The view holder binds one FileListBean per row and sends taps to the listener
 * registered with setOnItemClickListen.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.industry.model.InsduryStandardBean;

import java.util.ArrayList;
import java.util.List;

public class IndustryAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Created with the adapter and never reassigned; setData adds the caller's items into this
     * list instead of keeping the caller's list.
     */
    private List<InsduryStandardBean.FileListBean> mDataList = new ArrayList<>();
    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnItemClickListen mOnItemClickListen;


    public IndustryAttachmentAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Empties the list without notifying the RecyclerView, so the old rows stay on screen until
     * the next setData or another notify call.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends rather than replaces: two calls with two items each leave four rows unless clear ran
     * between them.
     */
    public void setData(List<InsduryStandardBean.FileListBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(IndustryAttachmentAdapter.OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached (false), because
        // RecyclerView adds the row itself.
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(viewRoot);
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

    /**
     * Tap callback, given the row position and that row's attachment record.
     */
    public interface OnItemClickListen {
        public void toDetail(int position, InsduryStandardBean.FileListBean attachmentListBean);
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private ImageView mIconView;

        private RegularFontTextView mNameView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.att_icon);
            mNameView = itemView.findViewById(R.id.att_name);

        }

        /**
         * Sets icon and name for one row and installs a new click listener each time, so a
         * recycled row reports the item it was last bound to.
         */
        public void build(final int position, final InsduryStandardBean.FileListBean attachmentListBean) {

            // Extensions are compared case-insensitively, so "PDF" and "pdf" both get the pdf
            // icon. An extension outside these four pairs clears the icon background.
            if (attachmentListBean.getExtname().equalsIgnoreCase("pdf") || attachmentListBean.getExtname().equalsIgnoreCase("pdfx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.pdf));
            } else if (attachmentListBean.getExtname().equalsIgnoreCase("ppt") || attachmentListBean.getExtname().equalsIgnoreCase("pptx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.ppt));
            } else if (attachmentListBean.getExtname().equalsIgnoreCase("doc") || attachmentListBean.getExtname().equalsIgnoreCase("docx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.word));
            } else if (attachmentListBean.getExtname().equalsIgnoreCase("xls") || attachmentListBean.getExtname().equalsIgnoreCase("xlsx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.excel));
            } else {
                mIconView.setBackground(null);
            }

            mNameView.setText(attachmentListBean.getName());

            // The position captured here is the one passed at bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets rows be shown and tapped before any listener is set.
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, attachmentListBean);
                    }
                }
            });

        }

    }
}
