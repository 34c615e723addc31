/*
 * Lists certificates in a BaseRecyclerAdapter, where each row shows a name beside a circle marker
 * and a line. The marker and line colours cycle through three drawable pairs chosen by row
 * position. setData appends certificates, clear empties them through the base class, and
 * getDataSize reports the count. Tapping a row sends its position and certificate to the listener,
 * if one is set.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.CertificateDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardCertificationListAdapter extends BaseRecyclerAdapter<OneManOneCardCertificationListAdapter.RecyclerViewHolder> {
    private List<CertificateDetailsBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public OneManOneCardCertificationListAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends, so callers clear first to replace the list.
     */
    public void setData(List<CertificateDetailsBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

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
        // Inflates the certificate row layout with name, circle and line views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_certification, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mNameView;
        /**
         * Circle and line are styled in matching colours on each bind.
         */
        private ImageView mCircleView;
        private ImageView mLineView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
            mCircleView = itemView.findViewById(R.id.circle);
            mLineView = itemView.findViewById(R.id.bottom_line);
        }

        public void build(int position, CertificateDetailsBean info) {
            mNameView.setText(info.getName());
            // (position + 1) % 3 cycles 1, 2, 0, so rows 0, 3, 6 get the first pair, rows 1, 4 the
            // second, and rows 2, 5 the third.
            if (((position + 1) % 3) == 1) {
                // The line and circle always change together, so a row's two marks match.
                mLineView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_line_f78b2b_3));
                mCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_f78b2b));
            } else if (((position + 1) % 3) == 2) {
                mLineView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_line_6ebbfc_3));
                mCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_6ebbfc));
            } else if (((position + 1) % 3) == 0) {
                mLineView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_line_77d799_3));
                mCircleView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_77d799));
            }
            // The handler captures this row's position and certificate.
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

    /**
     * Gets the tapped position and its certificate.
     */
    public interface OnItemClickListen {
        void toDetail(int position, CertificateDetailsBean info);
    }
}
