/*
 * Displays a paged list of GoodThingBean items in an andview refreshable RecyclerView. Callers
 * append pages with setData, drop a single row with update or empty the list with clear, and read
 * getDataSize to see how many items are loaded. Each bound row shows the name, remaining stock,
 * score, sales count and image from its bean. A row click is passed to the registered
 * OnItemClickListen along with the row's position and bean.
 */
package com.zalvivan.safetrain.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class AllProductsListAdapter extends BaseRecyclerAdapter<AllProductsListAdapter.RecyclerViewHolder> {

    /**
     * Context for the Glide requests made when rows are bound.
     */
    private Context mContext;
    private boolean mIsAllShopping;

    public AllProductsListAdapter(Context context, boolean isAllShopping) {
        this.mContext = context;
        this.mIsAllShopping = isAllShopping;
    }

    /**
     * Backing list read by getAdapterItemCount and onBindViewHolder; it changes only through
     * setData, update and clear.
     */
    private List<GoodThingBean> mDataList = new ArrayList<>();

    /**
     * Appends instead of replacing, so successive pages build up; call clear before loading from
     * the start. A null argument makes ArrayList.addAll throw NullPointerException.
     */
    public void setData(List<GoodThingBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Passes the backing list to the base adapter's own clear helper.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException. The full refresh rebinds the
     * visible rows, so their click listeners capture the shifted positions.
     */
    public void update(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Stays null until setOnItemClickListen is called; clicks made before then are ignored.
     */
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {

        void toDetail(int position, GoodThingBean model);
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public AllProductsListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_products, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AllProductsListAdapter.RecyclerViewHolder holder, final int position, boolean isItem) {
        // position indexes directly into mDataList, so it must stay below the count that
        // getAdapterItemCount returns.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mNameTv;
        private TextView mCountTv;
        private TextView mScoreTv;
        private ImageView mImage;
        private TextView mExchangeBtn;
        private TextView mLimeCount;

        RecyclerViewHolder(View view) {
            super(view);

            mItemView = view;
            mNameTv = view.findViewById(R.id.name);
            mCountTv = view.findViewById(R.id.count);
            mScoreTv = view.findViewById(R.id.score);
            mImage = view.findViewById(R.id.image);
            mLimeCount = view.findViewById(R.id.limit_count);
        }

        public void build(final int position, final GoodThingBean model) {
            // Shows the sales count followed by a fixed label; string concatenation turns the
            // count into text.
            mLimeCount.setText(model.getSalesCount() + "人已兑换");
            // A missing or empty name clears the field, so a recycled row does not keep the
            // previous item's name.
            if (!DataUtils.isEmpty(model.getName())) {
                mNameTv.setText(model.getName());
            } else {
                mNameTv.setText("");
            }

            mCountTv.setText("剩余"+model.getStock());
            mScoreTv.setText(model.getScore() + "");

            // When there is a URL, Glide shows a placeholder while loading and an error drawable
            // on failure, and applies GlideRoundTransform to the loaded image.
            if (!DataUtils.isEmpty(model.getMainUrl())) {
                Glide.with(mContext)
                        .load(model.getMainUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_xx_img_aq_load_photo_error)
                        .transform(new GlideRoundTransform(mContext, 8))
                        .into(mImage);
            } else {
                // Without a URL, clearing cancels any request still attached to this recycled
                // view, and the drawable is then removed so the previous item's picture
                // disappears.
                Glide.with(mContext).clear(mImage);
                mImage.setImageDrawable(null);
            }

            // Replaced on every bind, so a click always reports this row's current position and
            // bean.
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
