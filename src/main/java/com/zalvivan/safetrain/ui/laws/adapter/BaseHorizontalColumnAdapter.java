/*
 * Shows entrance items in a horizontal-style row layout, each with a name, an icon resource and a
 * count badge, and forwards taps to an optional listener. setData replaces the held items and
 * redraws. Each bind fills a ViewHolder from the item at its position and resets its click
 * handler. Unlike a GONE badge, a zero or negative count hides the badge with INVISIBLE, so its
 * space stays reserved and every cell keeps the same shape whether or not a count is shown.
 */
package com.zalvivan.safetrain.ui.laws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.work.bean.ModelHomeEntrance;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseHorizontalColumnAdapter extends RecyclerView.Adapter<BaseHorizontalColumnAdapter.ViewHolder> {

    private Context mContext;

    private List<ModelHomeEntrance> moduleBeanList;

    /**
     * Optional; while null, taps are ignored.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public BaseHorizontalColumnAdapter(Context context) {
        this.mContext = context;
        moduleBeanList = new ArrayList<>();
    }

    /**
     * Clears the old items before copying in the new ones, so the adapter holds only the latest
     * set. Later edits to the caller's list are not seen until setData runs again. The list passed
     * in must not be null, because ArrayList.addAll rejects it.
     */
    public void setData(List<ModelHomeEntrance> moduleBeanList) {
        if (!DataUtils.isEmpty(this.moduleBeanList)) {
            this.moduleBeanList.clear();
        }
        this.moduleBeanList.addAll(moduleBeanList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_base_horizontal_entrance, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHorizontalColumnAdapter.ViewHolder viewHolder, int position) {
        viewHolder.build(position, moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    public interface OnItemClickListen {

        void toDetail(int position, String name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv;
        private TextView mCount;
        private ImageView mIconImage;
        private View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconImage = (ImageView) itemView.findViewById(R.id.icon);
            mNameTv = (TextView)  itemView.findViewById(R.id.title);
            mCount = (TextView) itemView.findViewById(R.id.count);
        }

        public void build(final int position, final ModelHomeEntrance homeEntrance) {
            mNameTv.setText(homeEntrance.getName());
            mIconImage.setImageResource(homeEntrance.getImage());
            // The count becomes text through concatenation; an int handed straight to setText
            // would be treated as a string resource id.
            mCount.setText(homeEntrance.getCount() + "");
            if (homeEntrance.getCount() > 0) {
                mCount.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the badge but keeps its space, so cells with and without counts
                // stay aligned.
                mCount.setVisibility(View.INVISIBLE);
            }
            // Rebuilt on each bind, so the position and name sent to toDetail always match the
            // item this holder currently shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, homeEntrance.getName());
                    }
                }
            });
        }

    }
}
