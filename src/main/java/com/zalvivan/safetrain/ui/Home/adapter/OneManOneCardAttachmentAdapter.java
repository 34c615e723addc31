/*
 * Lists OneManOneCardAttachmentBean items in the shared item_attachment layout, each row showing
 * an icon picked from the file extension and the file name, with a tap callback that carries the
 * bean. It uses the refresh library's BaseRecyclerAdapter callbacks. Its list grows through
 * setData and is emptied through clear. Unlike NoticeFileAdapter, it reads the extension without a
 * null check, so every bean must carry one.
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
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardAttachmentBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardAttachmentAdapter extends BaseRecyclerAdapter<OneManOneCardAttachmentAdapter.RecyclerViewHolder> {
    /**
     * Never null; filled only by setData and emptied through clear.
     */
    private List<OneManOneCardAttachmentBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public OneManOneCardAttachmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Passes this adapter's own list to the inherited clear(List).
     */
    public void clear(){
        clear(mDataList);
    }
    /**
     * Appends rather than replaces, so call clear first to show a fresh set; a null list makes
     * addAll throw.
     */
    public void setData(List<OneManOneCardAttachmentBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    public interface OnItemClickListen {
        void toDetail(int position, OneManOneCardAttachmentBean attachmentListBean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Wraps an already built view without inflating item_attachment.
     */
    @Override
    public OneManOneCardAttachmentAdapter.RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public OneManOneCardAttachmentAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);//这里布局
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // position indexes mDataList directly, so it must be below getAdapterItemCount.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconView;
        private RegularFontTextView mNameView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mIconView = itemView.findViewById(R.id.att_icon);
            mNameView = itemView.findViewById(R.id.att_name);
        }

        /**
         * getExtname is called before any check, so a null extension throws a NullPointerException
         * while the row is being bound.
         */
        public void build(int position, OneManOneCardAttachmentBean attachmentListBean) {
            // Matching ignores case; for example "DOCX" and "docx" both load the word icon in the
            // third branch.
            if (attachmentListBean.getExtname().equalsIgnoreCase("pdf") || attachmentListBean.getExtname().equalsIgnoreCase("pdfx")) {
                Glide.with(mContext)
                        .load(R.mipmap.pdf)
                        .into(mIconView);
            }else if (attachmentListBean.getExtname().equalsIgnoreCase("ppt") || attachmentListBean.getExtname().equalsIgnoreCase("pptx")) {
                Glide.with(mContext)
                        .load(R.mipmap.ppt)
                        .into(mIconView);
            }else if (attachmentListBean.getExtname().equalsIgnoreCase("doc") || attachmentListBean.getExtname().equalsIgnoreCase("docx")) {
                Glide.with(mContext)
                        .load(R.mipmap.word)
                        .into(mIconView);
            }else if (attachmentListBean.getExtname().equalsIgnoreCase("xls") || attachmentListBean.getExtname().equalsIgnoreCase("xlsx")) {
                Glide.with(mContext)
                        .load(R.mipmap.excel)
                        .into(mIconView);
            }else {
                // Extensions outside the four groups load the attachment URL as the icon image.
                Glide.with(mContext)
                        .load((attachmentListBean.getUrl()))
                        .into(mIconView);
            }

            // Shows getName, whereas NoticeFileAdapter shows the original name (getOriname).
            mNameView.setText(attachmentListBean.getName());
            // Replaced on each bind, so the bean and position it reports are the latest ones.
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

}
