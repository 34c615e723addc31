/*
 * Supplies a RecyclerView with training category titles and always places a synthetic entry with a
 * fixed name and a null id ahead of the caller's items. The entry at mCurrentPosition is drawn
 * highlighted and every other entry is drawn plain. setData rebuilds the list and
 * setmCurrentPosition moves the highlight; both redraw every row. A click on a row only reports
 * its position and bean to the registered listener, so the listener decides whether to call
 * setmCurrentPosition.
 */
package com.dev.safetrain.ui.Home.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

import java.util.ArrayList;
import java.util.List;

public class RegularTrainTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index 0 always holds the synthetic entry, so the caller's item i appears at adapter position
     * i + 1.
     */
    private List<RegularTrainTypeBean> mDataList = new ArrayList<>();
    /**
     * Adapter position of the highlighted title; 0 selects the synthetic entry. Nothing checks it
     * against the list size.
     */
    private int mCurrentPosition = 0;
    private Context mContext;

    public RegularTrainTitleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all contents. An empty list still leaves one row, the synthetic entry, and the list
     * must not be null.
     */
    public void setData(List<RegularTrainTypeBean> list) {
        mDataList.clear();

        RegularTrainTypeBean dataBean = new RegularTrainTypeBean();

        dataBean.setName("全部");
        // The null id sets this entry apart from real categories for a listener that receives it
        // through toDetail.
        dataBean.setId(null);

        mDataList.add(dataBean);

        mDataList.addAll(list);

        notifyDataSetChanged();
    }

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * The full redraw is what turns the previous highlight off, because each row's style is
     * decided only at bind time.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_levevl_title, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RegularFontTextView mNameView;
        private View mLineView;
        private View mItemView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;

            mNameView = itemView.findViewById(R.id.name);
            mLineView = itemView.findViewById(R.id.line);

        }

        /**
         * Both branches set visibility, typeface and colour because holders are recycled; without
         * the else branch a reused row would keep its highlighted style.
         */
        public void build(int position, RegularTrainTypeBean columnBean) {

            if (mCurrentPosition == position) {
                mLineView.setVisibility(View.VISIBLE);
                mNameView.setTypeface(Typeface.DEFAULT_BOLD);
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
            } else {
                mLineView.setVisibility(View.INVISIBLE);
                mNameView.setTypeface(Typeface.DEFAULT);
                mNameView.setTextColor(mContext.getResources().getColor(R.color.color_faeaeae));
            }

            mNameView.setText(columnBean.getName());




            // The listener is read when the click happens, so a listener set after binding still
            // receives clicks. With no listener the click does nothing.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, columnBean);
                    }

                }
            });
        }
    }

    /**
     * Receives the clicked adapter position, counting the synthetic entry as 0, and its bean.
     */
    public interface OnItemClickListen {
        void toDetail(int position, RegularTrainTypeBean bean);
    }
}
