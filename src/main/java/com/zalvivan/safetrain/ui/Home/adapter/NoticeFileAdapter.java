/*
 * Lists notice attachments with an icon chosen by file extension and the original file name, and
 * reports taps with the attachment bean. setData appends to the adapter's own list rather than
 * replacing it, so calling it twice shows both batches. PDF and Office extensions load bundled
 * images through Glide. Any other extension loads the file's URL as the icon, and a row with no
 * extension is blanked.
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
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter, filled only by copying in setData, and never null.
     */
    private List<NoticeBean.FileListBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public NoticeFileAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends; nothing in this class removes items, so the count only grows. A null list makes
     * addAll throw.
     */
    public void setData(List<NoticeBean.FileListBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListen {
        void toDetail(int position, NoticeBean.FileListBean fileBean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);//这里布局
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

        public void build(int position, NoticeBean.FileListBean bean) {
            // A row whose extension is null has its icon, name and click listener cleared by this
            // method.
            if (bean.getExtname() != null) {
                // Matching ignores case, so "PDF" and "Pdf" also hit this branch; each branch maps
                // two extensions to one bundled icon.
                if (bean.getExtname().equalsIgnoreCase("pdf") || bean.getExtname().equalsIgnoreCase("pdfx")) {
                    Glide.with(mContext)
                            .load(R.mipmap.pdf)
                            .into(mIconView);
                }else if (bean.getExtname().equalsIgnoreCase("ppt") || bean.getExtname().equalsIgnoreCase("pptx")) {
                    Glide.with(mContext)
                            .load(R.mipmap.ppt)
                            .into(mIconView);
                }else if (bean.getExtname().equalsIgnoreCase("doc") || bean.getExtname().equalsIgnoreCase("docx")) {
                    Glide.with(mContext)
                            .load(R.mipmap.word)
                            .into(mIconView);
                }else if (bean.getExtname().equalsIgnoreCase("xls") || bean.getExtname().equalsIgnoreCase("xlsx")) {
                    Glide.with(mContext)
                            .load(R.mipmap.excel)
                            .into(mIconView);
                }else {
                    // Any other extension, for instance jpg, uses the URL itself as the image
                    // source, which Glide loads asynchronously into the icon.
                    Glide.with(mContext)
                            .load((bean.getUrl()))
                            .into(mIconView);
                }

                mNameView.setText(bean.getOriname());
                mItemView.setOnClickListener(v -> {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, bean);
                    }
                });
            } else {
                // Clearing the Glide request matters for recycled rows, because otherwise an
                // earlier load could still finish into this icon.
                Glide.with(mContext).clear(mIconView);
                mNameView.setText("");
                // Removing the listener keeps a blanked row from reporting the bean it showed
                // before.
                mItemView.setOnClickListener(null);
            }
        }
    }

}
