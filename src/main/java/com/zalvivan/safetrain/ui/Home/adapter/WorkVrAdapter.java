/*
 * Lists ArticleBean items as cards from item_work_vr: a cover image with rounded corners loaded
 * through Glide, a title, a fixed unit label and a read count. The adapter owns its list, and
 * setData replaces that list's contents with the given items before a full refresh. Only the card
 * at position 0 shows the left line view. A card click passes its bound position and article to an
 * optional listener.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.CornerTransform;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * vr列表适配器
 */
public class WorkVrAdapter extends RecyclerView.Adapter<WorkVrAdapter.ViewHolder> {
    /**
     * Created in the constructor and never reassigned, so it is never null and getItemCount needs
     * no null check; incoming lists are copied into it, not kept.
     */
    private List<ArticleBean> mList;
    private Context mContext;

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public WorkVrAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public void setData(List<ArticleBean> list) {
        // Dropping the old items makes setData replace the contents instead of appending to them.
        if (!DataUtils.isEmpty(mList)) {
            mList.clear();
        }
        // Copies the element references into the owned list; a null argument makes addAll throw
        // NullPointerException.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_vr, parent, false);
        return new WorkVrAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero until the first setData call, so a new adapter shows nothing.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mVrImg;
        private TextView mVrTitle;
        private TextView mUnitName;
        private TextView mCount;
        private View mLeftView;


        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mVrImg = itemView.findViewById(R.id.vr_img);
            mVrTitle = itemView.findViewById(R.id.vr_title);
            mUnitName = itemView.findViewById(R.id.vr_unit_name);
            mCount = itemView.findViewById(R.id.switch_count_tv);
            mLeftView = itemView.findViewById(R.id.view_line_left);

        }

        public void build(int position, ArticleBean articleBean) {
            // Views are recycled, so visibility is set in both branches; otherwise a view once
            // bound at position 0 would keep its line elsewhere.
            if (position == 0) {
                mLeftView.setVisibility(View.VISIBLE);
            } else {
                mLeftView.setVisibility(View.GONE);
            }

            CornerTransform transformation = null;

            // CornerTransform's constructor declares UnsupportedEncodingException; it is only
            // printed, and binding goes on with whatever transformation holds.
            try {
                transformation = new CornerTransform(mContext, ToolUtil.dip2px(mContext, 7));
                transformation.setExceptCorner(false, false, false, false);//四个角全部進行設置圓角
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // An empty cover address falls back to a fixed default image. The same drawable is
            // shown while loading and on failure, and dontAnimate makes the loaded image appear
            // without a transition.
            Glide.with(mContext)
                    .load(DataUtils.isEmpty(articleBean.getCoverPhoto()) ? "https://resource.example/default_cover.jpg" : articleBean.getCoverPhoto())
                    .placeholder(R.mipmap.ic_work_vr_error_img)
                    .error(R.mipmap.ic_work_vr_error_img)
                    .dontAnimate()
                    .centerCrop()
                    .transform(transformation)
                    .into(mVrImg);
            // An empty title clears the title view's text.
            if (!DataUtils.isEmpty(articleBean.getTitle())) {
                mVrTitle.setText(articleBean.getTitle());
            } else {
                mVrTitle.setText("");
            }

            // The unit label is fixed text and is not taken from the article.
            mUnitName.setText("学习兴企");
            // Concatenating with "" turns the read count into a String for setText.
            mCount.setText(articleBean.getReadCount() + "");

            // A new listener is set on each bind and captures this row's position and article, so
            // a click on a recycled view reports its current item.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen!=null){
                        mOnItemClickListen.toDetail(position,articleBean);
                    }
                }
            });

        }
    }

    /**
     * Implemented by the caller to react to a card tap; it is called only while a listener is
     * registered.
     */
    public interface OnItemClickListen {
        void toDetail(int position, ArticleBean articleBean);
    }

}
