/*
 * Shows a list of legislation attachments, each row with a file-type icon and the attachment name,
 * and reports row taps to a listener. setData appends the given items to an internal list and
 * redraws every row. clear empties that list without redrawing, so the next setData call is what
 * refreshes the screen. On every bind the view holder picks the icon from the extension and sets a
 * new tap handler.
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
import com.zalvivan.safetrain.ui.Home.bean.LegislationDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and never null. setData copies the caller's items in with addAll, so
     * later changes to the caller's list do not show here.
     */
    private List<LegislationDetailBean.AttachmentListBean> mDataList = new ArrayList<>();
    private Context mContext;

    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    private OnItemClickListen mOnItemClickListen;




    public AttachmentAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Sends no notify call, so the old rows stay on screen until something else notifies, such as
     * the notifyDataSetChanged in setData.
     */
    public void clear(){
        this.mDataList.clear();
    }

    /**
     * Appends rather than replaces. Two calls with two items each give four rows unless clear runs
     * between them.
     */
    public void setData(List<LegislationDetailBean.AttachmentListBean> dataList){
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType
    ) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment,parent,false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder)holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private View mItemView;
        private ImageView mIconView;
        private RegularFontTextView mNameView;
        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.att_icon);
            mNameView = itemView.findViewById(R.id.att_name);
        }

        public void build(int position, LegislationDetailBean.AttachmentListBean model){
            // Matching ignores case, so "PDF" and "pdf" get the same icon. Any other extension
            // clears the background, so a recycled row shows no icon. A null
            // extname throws here.
            if(model.getExtname().equalsIgnoreCase("pdf")||model.getExtname().equalsIgnoreCase("pdfx")){
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.pdf));
            }else if(model.getExtname().equalsIgnoreCase("ppt")||model.getExtname().equalsIgnoreCase("pptx")){
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.ppt));
            }else if(model.getExtname().equalsIgnoreCase("doc")||model.getExtname().equalsIgnoreCase("docx")){
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.word));
            }else if(model.getExtname().equalsIgnoreCase("xls")||model.getExtname().equalsIgnoreCase("xlsx")){
                mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.excel));
            }else{
                mIconView.setBackground(null);
            }
            mNameView.setText(model.getName());

            // Each bind sets a new listener that replaces the earlier one, so a recycled row
            // reports the position and attachment it was last bound to.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListen!=null){
                        mOnItemClickListen.toDetail(position,model);
                    }
                }
            });
        }
    }
    public interface OnItemClickListen{
        void toDetail(int position, LegislationDetailBean.AttachmentListBean model);
    }
}
