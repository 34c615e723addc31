/*
 * Lists a course's attachments as rows with a type icon and a name. Row taps are forwarded through
 * OnItemClickListen with the row position and the attachment. setData appends to the held list and
 * redraws, and each bind picks the icon from the attachment's extension via Glide.
 */
package com.zalvivan.safetrain.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 课程详情文件
 */
public class TrainCourseFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Only grows: setData adds to it, and nothing here removes entries.
     */
    private List<TrainCourseVideoDetailModel.CourseAttachmentBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public TrainCourseFileAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each attachment
     * twice.
     */
    public void setData(List<TrainCourseVideoDetailModel.CourseAttachmentBean> dataList){
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        return new TrainCourseFileAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainCourseFileAdapter.RecyclerViewHolder recyclerViewHolder = (TrainCourseFileAdapter.RecyclerViewHolder) holder;
        recyclerViewHolder.build(position,mDataList.get(position));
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
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.att_icon);
            mNameView = itemView.findViewById(R.id.att_name);
        }

        public void build(int position,TrainCourseVideoDetailModel.CourseAttachmentBean attachmentBean) {

            // Extensions match case-insensitively; for example, PDF and Pptx pick the bundled pdf
            // and ppt icons.
            if (!DataUtils.isEmpty(attachmentBean.getExtname())){

                if (attachmentBean.getExtname().equalsIgnoreCase("pdf") || attachmentBean.getExtname().equalsIgnoreCase("pdfx")){
                    Glide.with(mContext).load(R.mipmap.pdf).into(mIconView);
                }else  if (attachmentBean.getExtname().equalsIgnoreCase("ppt") || attachmentBean.getExtname().equalsIgnoreCase("pptx")){
                    Glide.with(mContext).load(R.mipmap.ppt).into(mIconView);
                }else  if (attachmentBean.getExtname().equalsIgnoreCase("doc") || attachmentBean.getExtname().equalsIgnoreCase("docx")){
                    Glide.with(mContext).load(R.mipmap.word).into(mIconView);
                }else  if (attachmentBean.getExtname().equalsIgnoreCase("xls") || attachmentBean.getExtname().equalsIgnoreCase("xlsx")){
                    Glide.with(mContext).load(R.mipmap.excel).into(mIconView);
                }else if (attachmentBean.getExtname().equalsIgnoreCase("png") || attachmentBean.getExtname().equalsIgnoreCase("jpg") || attachmentBean.getExtname().equalsIgnoreCase("jpeg")) {
                    Glide.with(mContext).load(R.mipmap.ic_file_png).into(mIconView);
                }else {
                    // Any other extension loads the attachment URL itself as the icon image.
                    Glide.with(mContext).load(attachmentBean.getUrl()).into(mIconView);
                }
            } else {
                // Without an extension, the pending load is cleared and the drawable removed, so a
                // reused row does not keep another attachment's icon.
                Glide.with(mContext).clear(mIconView);
                mIconView.setImageDrawable(null);
            }
            mNameView.setText(attachmentBean.getName());

            // The listener captures the position and bean from this bind, so it reports the row as
            // it was when bound.
            mItemView.setOnClickListener(view -> {
                if (mOnItemClickListen != null){
                    mOnItemClickListen.toDetail(position,attachmentBean);
                }
            });
        }
    }

    /**
     * Callback for row taps; toDetail receives the tapped row's bound position and its attachment.
     */
    public interface OnItemClickListen{
        void toDetail(int position,TrainCourseVideoDetailModel.CourseAttachmentBean attachmentBean);
    }
}
