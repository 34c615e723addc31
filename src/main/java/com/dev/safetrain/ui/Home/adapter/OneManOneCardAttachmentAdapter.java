/*
 * Lists attachments in a BaseRecyclerAdapter, one row per attachment. Each row shows an icon
 * chosen from the attachment's extension and a name made from its name plus extension. setData
 * appends entries, clear empties them through the base class, and getDataSize reports the count. A
 * tapped row is passed with its position and entry to the listener, if one is set.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OneManOneCardAttachmentBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardAttachmentAdapter extends BaseRecyclerAdapter<OneManOneCardAttachmentAdapter.RecyclerViewHolder> {
    private List<OneManOneCardAttachmentBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public OneManOneCardAttachmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Lets the base class empty the adapter's list.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends, so a fresh set needs clear first; two calls with 2 entries each give 4 rows.
     */
    public void setData(List<OneManOneCardAttachmentBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The number of attachments currently held.
     */
    public int getDataSize() {
        return mDataList.size();
    }


    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Reuses the item_attachment row layout with its icon and name views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        // Counts attachment entries only.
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

        public void build(int position, OneManOneCardAttachmentBean info) {

            // getExtname is called before any check, so it must be non-null here; matching ignores
            // case, so "DOCX" gets the word icon.
            if (info.getExtname().equalsIgnoreCase("pdf") || info.getExtname().equalsIgnoreCase("pdfx")) {
                Glide.with(mContext).load(R.mipmap.pdf).into(mIconView);
            } else if (info.getExtname().equalsIgnoreCase("ppt") || info.getExtname().equalsIgnoreCase("pptx")) {
                Glide.with(mContext).load(R.mipmap.ppt).into(mIconView);
            } else if (info.getExtname().equalsIgnoreCase("doc") || info.getExtname().equalsIgnoreCase("docx")) {
                Glide.with(mContext).load(R.mipmap.word).into(mIconView);
            } else if (info.getExtname().equalsIgnoreCase("xls") || info.getExtname().equalsIgnoreCase("xlsx")) {
                // Any unmatched extension falls through to loading the attachment's url as the
                // icon.
                Glide.with(mContext).load(R.mipmap.excel).into(mIconView);
            } else
                Glide.with(mContext).load(info.getUrl()).into(mIconView);
            // The extension is added back to the shown name; name "plan" with extension "pdf"
            // shows "plan.pdf".
            mNameView.setText(info.getName() + "." + info.getExtname());
            // Captures this bind's position and entry; the listener is checked only when tapped.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, info);
                    }
                }
            });
        }

    }

    public interface OnItemClickListen {
        void toDetail(int position, OneManOneCardAttachmentBean info);
    }
}
