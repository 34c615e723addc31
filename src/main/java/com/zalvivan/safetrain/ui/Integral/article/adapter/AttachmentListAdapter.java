/*
 * Lists AttachmentListBean entries in a RecyclerView, each row with an icon chosen from the file
 * extension and the attachment name. setData appends entries and redraws, and row clicks go to the
 * OnItemClickListen set on the adapter, if any.
 */
package com.zalvivan.safetrain.ui.Integral.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.article.bean.AttachmentListBean;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AttachmentListBean> mDataList = new ArrayList<>();
    private Context mContext;

    public AttachmentListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the list without a notify call; the view only redraws at the next
     * notifyDataSetChanged, such as the one in setData.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends to the current entries, so call clear() first to replace them; data must not be
     * null, since addAll on an ArrayList throws for a null collection.
     */
    public void setData(List<AttachmentListBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, AttachmentListBean model);
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    /**
     * Only one view type exists, so every row uses the item_attachment layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attachment, parent, false);
        return new RecyclerViewHolder(view);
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
     * Inner class, so build can use the adapter's context and the listener current at click time.
     */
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

        public void build(int position, AttachmentListBean model) {

            // The extension match ignores case. Extensions outside these pairs clear the icon
            // background. getExtname must not be null.
            if (model.getExtname().equalsIgnoreCase("pdf") || model.getExtname().equalsIgnoreCase("pdfx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.pdf));
            } else if (model.getExtname().equalsIgnoreCase("ppt") || model.getExtname().equalsIgnoreCase("pptx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.ppt));
            } else if (model.getExtname().equalsIgnoreCase("doc") || model.getExtname().equalsIgnoreCase("docx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.word));
            } else if (model.getExtname().equalsIgnoreCase("xls") || model.getExtname().equalsIgnoreCase("xlsx")) {
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.excel));
            } else {
                mIconView.setBackground(null);
            }

            // The name is shown as given, whatever icon branch was taken above.
            mNameView.setText(model.getName());

            // Re-set on each bind so a recycled row reports the position and model of its current
            // item.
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
}
