/*
 * Shows articles two per row: each row is a list of articles, its first entry shown in the left
 * column and its second, if present, in the right column. A separate flat list is kept only so
 * callers can count articles across all rows. setData appends to both lists, and clear empties
 * both without refreshing. Each bind loads covers with rounded corners, fills titles and read
 * counts, and after layout compares the two titles' line counts to set the visibility of each
 * column's extra title view. Taps report the row, the article and its column to the listener, and
 * updateState lets the caller increase that article's read count.
 */
package com.zalvivan.safetrain.ui.laws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.CornerTransform;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class VrOrPublicAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Each inner list is one row; build reads index 0 for the left column and index 1 for the
     * right, and ignores any further entries.
     */
    private List<List<ArticleBean>> mDataList = new ArrayList<>();
    /**
     * Not used for display; getListSize reports its size.
     */
    private List<ArticleBean> mCountList ;    //只是为了统计list集合的大小

    private OnItemClickListen mOnItemClickListen;

    public VrOrPublicAdapter(Context context) {
        this.mContext = context;
        mCountList = new ArrayList<>() ;
    }

    /**
     * Adds one to the read count of the article at this row and column, then redraws only that row
     * so its count text updates. An invalid row or column throws.
     */
    public void updateState(int position, int column){
        mDataList.get(position).get(column).setReadCount(mDataList.get(position).get(column).getReadCount()+1);
        notifyItemChanged(position);
    }

    /**
     * Both lists are appended to on their own, so the caller has to keep them consistent; a null
     * argument skips only that list.
     */
    public void setData(List<List<ArticleBean>> dataList, List<ArticleBean> countList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        if(countList != null) {
            mCountList.addAll(countList);
        }
        notifyDataSetChanged();
    }

    /**
     * No notification is sent, so the visible list is unchanged until the next setData or notify
     * call.
     */
    public void clear() {
        mDataList.clear();
        mCountList.clear();
    }

    public int getListSize(){
        return mCountList.size() ;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vr_or_public_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every holder comes from this adapter's own ViewHolder class, so the cast holds for every
     * row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ((ViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so a row's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private View mItemView ;

        private LinearLayout mLeftLayout ;
        private ImageView mLeftImg ;
        private TextView mLeftTitle ;
        private TextView mLeftUnit ;
        private TextView mLeftCount ;
        private TextView mLeftTitleO ;


        private LinearLayout mRightLayout ;
        private ImageView mRightImg ;
        private TextView mRightTitle ;
        private TextView mRightUnit ;
        private TextView mRightCount ;
        private TextView mRightTitleO ;


        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView ;
            this.mLeftLayout = (LinearLayout) itemView.findViewById(R.id.item_left_layout) ;
            this.mLeftImg = (ImageView) itemView.findViewById(R.id.image_left) ;
            this.mLeftTitle = (TextView) itemView.findViewById(R.id.title_left) ;
            this.mLeftUnit = (TextView) itemView.findViewById(R.id.unit_name_left) ;
            this.mLeftCount = (TextView) itemView.findViewById(R.id.count_tv_left) ;
            this.mLeftTitleO = (TextView) itemView.findViewById(R.id.title_left_o) ;

            this.mRightLayout = (LinearLayout) itemView.findViewById(R.id.item_right_layout) ;
            this.mRightImg = (ImageView) itemView.findViewById(R.id.image_right) ;
            this.mRightTitle = (TextView) itemView.findViewById(R.id.title_right) ;
            this.mRightUnit = (TextView) itemView.findViewById(R.id.unit_name_right) ;
            this.mRightCount = (TextView) itemView.findViewById(R.id.count_tv_right) ;
            this.mRightTitleO = (TextView) itemView.findViewById(R.id.title_right_t) ;
        }



        public void build(int position, List<ArticleBean> list) {
            // Corner radius is 6dp converted to pixels. If the constructor throws, transform stays
            // null and the Glide calls below still receive it.
            CornerTransform transform = null;
            try {
                transform = new CornerTransform(mContext, ToolUtil.dip2px(mContext, 6));
                transform.setExceptCorner(false, false, true, true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Fixed cover address used whenever an article has an empty cover photo.
            String defaultUrl = "https://resource.example/default_cover.jpg";
            // A row with two or more articles fills both columns; otherwise only the left column
            // is filled. An empty row throws on get(0).
            if (list.size() >=2 ){
                this.mRightLayout.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(DataUtils.isEmpty(list.get(0).getCoverPhoto()) ? defaultUrl : list.get(0).getCoverPhoto())
                        .placeholder(R.mipmap.ic_work_vr_error_img)
                        .error(R.mipmap.ic_work_vr_error_img)
                        .dontAnimate()
                        .centerCrop()
                        .transform(transform)
                        .into(mLeftImg);
                if (!DataUtils.isEmpty(list.get(0).getTitle()))
                    this.mLeftTitle.setText(list.get(0).getTitle());
                else
                    this.mLeftTitle.setText("");
                // Every article gets the same fixed unit label instead of its own unit name.
                this.mLeftUnit.setText("学习兴企");
                // Prefixing with an empty string turns the numeric read count into text.
                this.mLeftCount.setText(""+list.get(0).getReadCount());

                Glide.with(mContext)
                        .load(DataUtils.isEmpty(list.get(1).getCoverPhoto()) ? defaultUrl : list.get(1).getCoverPhoto())
                        .placeholder(R.mipmap.ic_work_vr_error_img)
                        .error(R.mipmap.ic_work_vr_error_img)
                        .dontAnimate()
                        .centerCrop()
                        .transform(transform)
                        .into(mRightImg);
                if (!DataUtils.isEmpty(list.get(1).getTitle()))
                    this.mRightTitle.setText(list.get(1).getTitle());
                else
                    this.mRightTitle.setText("");
                this.mRightUnit.setText("学习兴企");
                this.mRightCount.setText(""+list.get(1).getReadCount());
            }else{
                // INVISIBLE instead of GONE keeps the right column's space, so the left column
                // keeps its width in a one-article row.
                this.mRightLayout.setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(DataUtils.isEmpty(list.get(0).getCoverPhoto()) ? defaultUrl : list.get(0).getCoverPhoto())
                        .placeholder(R.mipmap.ic_work_vr_error_img)
                        .error(R.mipmap.ic_work_vr_error_img)
                        .dontAnimate()
                        .centerCrop()
                        .transform(transform)
                        .into(mLeftImg);
                if (!DataUtils.isEmpty(list.get(0).getTitle()))
                    this.mLeftTitle.setText(list.get(0).getTitle());
                else
                    this.mLeftTitle.setText("");
                this.mLeftUnit.setText("学习兴企");
                this.mLeftCount.setText(""+list.get(0).getReadCount());
            }

            if (list.size() >= 2){
                // Line counts are only known after layout, so the comparison waits for the next
                // global layout pass.
                this.mLeftTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the listener runs once per bind instead of on every
                        // later layout.
                        mLeftTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The column whose title has fewer lines keeps its extra title view as
                        // INVISIBLE, so it takes space without drawing; the other column's view is
                        // GONE. For example, a 2-line left title and a 1-line right title hide
                        // mRightTitleO as INVISIBLE and mLeftTitleO as GONE; equal counts set both
                        // to GONE.
                        if (mLeftTitle.getLineCount() > mRightTitle.getLineCount()) {
                            mRightTitleO.setVisibility(View.INVISIBLE);
                            mLeftTitleO.setVisibility(View.GONE);
                        } else if (mRightTitle.getLineCount() > mLeftTitle.getLineCount()) {
                            mLeftTitleO.setVisibility(View.INVISIBLE);
                            mRightTitleO.setVisibility(View.GONE);
                        } else if (mLeftTitle.getLineCount() == mRightTitle.getLineCount()) {
                            mRightTitleO.setVisibility(View.GONE);
                            mLeftTitleO.setVisibility(View.GONE);
                        }
                    }

                });

                // The right column only gets a listener when a second article exists; in a
                // one-article row it is invisible anyway.
                mRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null) {
                            mOnItemClickListen.toDetail(position, list.get(1), 1);
                        }
                    }
                });
            }

            // Set on every bind so a recycled row reports this bind's position and first article
            // with column 0.
            mLeftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, list.get(0), 0);
                    }
                }
            });
        }
    }


    public interface OnItemClickListen {
        /**
         * The column is 0 for left and 1 for right, matching the row index that updateState
         * expects.
         */
        void toDetail(int position, ArticleBean object, int column);
    }
}
