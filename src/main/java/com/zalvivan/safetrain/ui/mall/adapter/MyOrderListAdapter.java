/*
 * Shows a paged list of MyOrderBean orders in an andview refreshable RecyclerView. setData appends
 * a page, update removes one order, clear empties the list through the base adapter, and
 * getDataSize reports how many orders are loaded. Each row shows the order number, state text,
 * image, goods name, submit time, quantity and score, and the order state decides whether the QR
 * button is visible. Tapping the row calls toDetail, and tapping the QR button calls qrcode; both
 * receive the row's position and bean.
 */
package com.zalvivan.safetrain.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.ui.mall.bean.MyOrderBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseRecyclerAdapter<MyOrderListAdapter.RecyclerViewHolder> {

    private Context mContext;

    public MyOrderListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Backing list read by getAdapterItemCount and onBindViewHolder and changed only by setData,
     * update and clear.
     */
    private List<MyOrderBean> mDataList = new ArrayList<>();

    /**
     * Appends, so pages build up until clear is called; a null list throws NullPointerException
     * from addAll.
     */
    public void setData(List<MyOrderBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Passes the backing list to the base adapter's clear helper.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException. The full redraw rebinds
     * visible rows so both click listeners capture the shifted positions.
     */
    public void update(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    private OnItemClickListen mOnItemClickListen;

    /**
     * The row and the QR button report through separate methods, so an implementation must provide
     * both.
     */
    public interface OnItemClickListen {

        void toDetail(int position, MyOrderBean model);

        void qrcode(int position, MyOrderBean model);
    }

    /**
     * Until this is set, taps on both the row and the QR button are ignored.
     */
    public void setOnItemClickListen(MyOrderListAdapter.OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public MyOrderListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyOrderListAdapter.RecyclerViewHolder holder, final int position, boolean isItem) {
        // position indexes directly into mDataList and must stay below getAdapterItemCount.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mOlderNumberTv;
        private TextView mOlderStateTv;
        private ImageView mOlderImage;
        private TextView mOlderNameTv;
        private TextView mOlderTimeTv;
        private TextView mOlderCountTv;
        private ImageButton mOlderQrCodeTv;
        private TextView mOlderIntegralTv;
        private View mViewLine;

        RecyclerViewHolder(View view) {
            super(view);

            mItemView = view;
            mOlderNumberTv = view.findViewById(R.id.older_number);
            mOlderStateTv = view.findViewById(R.id.older_state);
            mOlderImage = view.findViewById(R.id.older_image);
            mOlderNameTv = view.findViewById(R.id.older_name);
            mOlderTimeTv = view.findViewById(R.id.older_time);
            mOlderCountTv = view.findViewById(R.id.older_count);
            mOlderQrCodeTv = view.findViewById(R.id.older_qrCode);
            mOlderIntegralTv = view.findViewById(R.id.older_integral);
            mViewLine = view.findViewById(R.id.view_line);
        }

        public void build(final int position, final MyOrderBean model) {

            // The order number is shown after a fixed label, and the field is cleared when the
            // number is missing or empty.
            if (!DataUtils.isEmpty(model.getNumber())) {
                mOlderNumberTv.setText("订单编号："+model.getNumber());
            } else {
                mOlderNumberTv.setText("");
            }

            // The QR code button is only shown for orders still awaiting shipment
            switch(model.getState()){
                // States 0, 1 and 2 have their own text. Any other value hides the QR button and
                // clears the state text.
                case 0:
                    // Each case sets both the button visibility and the text, because a recycled
                    // holder would otherwise keep the values from the order it showed before.
                    mOlderQrCodeTv.setVisibility(View.VISIBLE);
                    mOlderStateTv.setText("待发货");
                    break;
                case 1:
                    mOlderQrCodeTv.setVisibility(View.GONE);
                    mOlderStateTv.setText("已完成");
                    break;
                case 2:
                    mOlderQrCodeTv.setVisibility(View.GONE);
                    mOlderStateTv.setText("已退货");
                    break;
                default:
                    mOlderQrCodeTv.setVisibility(View.GONE);
                    mOlderStateTv.setText("");
                    break;

            }

            // When there is a URL, Glide loads with a placeholder and an error drawable and
            // applies GlideRoundTransform.
            if (!DataUtils.isEmpty(model.getMainUrl())) {
                Glide.with(mContext)
                        .load(model.getMainUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_xx_img_aq_load_photo_error)
                        .transform(new GlideRoundTransform(mContext, 8))
                        .into(mOlderImage);
            } else {
                // Clearing cancels any load left on this recycled view by an earlier order.
                Glide.with(mContext).clear(mOlderImage);
            }

            if(!DataUtils.isEmpty(model.getGoodsName())){
                mOlderNameTv.setText(model.getGoodsName());
            } else {
                mOlderNameTv.setText("");
            }

            // The submit time is shown as given, with no formatting.
            if(!DataUtils.isEmpty(model.getSubmitTime())) {
                mOlderTimeTv.setText(model.getSubmitTime());
            } else {
                mOlderTimeTv.setText("");
            }

            // The quantity is prefixed with "x", so a quantity of 3 shows as "x3".
            mOlderCountTv.setText("x"+model.getQuantity());

            // String.valueOf turns the score into text before setText.
            mOlderIntegralTv.setText(String.valueOf(model.getScore()));

            // Both listeners are rebuilt on every bind so they report the current position and
            // bean.
            mItemView.setOnClickListener(v -> {
                if (mOnItemClickListen != null) {
                    mOnItemClickListen.toDetail(position, model);
                }
            });

            // The listener is attached even when the button is hidden. A GONE view receives no
            // taps, so in practice qrcode fires only for orders in state 0.
            mOlderQrCodeTv.setOnClickListener(v -> {
                if (mOnItemClickListen != null) {
                    mOnItemClickListen.qrcode(position, model);
                }
            });

        }
    }
}
