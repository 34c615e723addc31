/*
 * Shows a list of users, each row with a name, a main department, a phone number and a circular
 * avatar, built on the refresh library's BaseRecyclerAdapter. The base class sizes and fills the
 * list through getAdapterItemCount, the three-argument onCreateViewHolder and onBindViewHolder,
 * and getViewHolder wraps a given view in the same holder type. Callers append pages with setData
 * and empty the list with clear, and a row tap is forwarded to OnItemClickListen.toJump with the
 * row's bean.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OneManOneCardUserBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardUserListAdapter extends BaseRecyclerAdapter<OneManOneCardUserListAdapter.RecyclerViewHolder> {
    private Context mContext;
    /**
     * Appended to by setData and read by both getDataSize and getAdapterItemCount, so the two
     * counts always agree.
     */
    private List<OneManOneCardUserBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public OneManOneCardUserListAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        // Delegates to the base adapter's clear helper with the backing list instead of clearing
        // the list directly.
        clear(this.mDataList);
    }

    public void setData(List<OneManOneCardUserBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        // Wraps a view handed in by the base class in the same holder type, so that view must
        // carry the same ids the holder looks up.
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_user, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // isItem is ignored; every bound position is read straight from mDataList, so it must be
        // below getAdapterItemCount.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * Public because it is the type parameter of the public adapter class.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private BoldFontTextView mNameView;
        private RegularFontTextView mDpartmentView;
        private RegularFontTextView mPhoneView;
        private ImageView mHeaderView;
        private View mItemView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = (BoldFontTextView) itemView.findViewById(R.id.name);
            mDpartmentView = (RegularFontTextView) itemView.findViewById(R.id.department);
            mPhoneView = (RegularFontTextView) itemView.findViewById(R.id.phone);
            mHeaderView = (ImageView) itemView.findViewById(R.id.header);
        }

        public void build(int position, OneManOneCardUserBean oneManOneCardUserBean) {
            mNameView.setText(oneManOneCardUserBean.getUserName());
            mDpartmentView.setText(oneManOneCardUserBean.getMainDepartmentName());
            mPhoneView.setText(oneManOneCardUserBean.getMobileNumber());
            // Glide is started from the adapter's Context, shows default_header until the image is
            // ready and crops the result into a circle; getUserInfo must be non-null for the URL
            // lookup.
            Glide.with(mContext).load(oneManOneCardUserBean.getUserInfo().getHeadSculpture()).placeholder(R.mipmap.default_header).transform(new CircleCrop()).into(mHeaderView);
            // The listener is replaced on every bind so that a reused row reports its current user
            // and position.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toJump(position, oneManOneCardUserBean);
                    }
                }
            });
        }

    }

    /**
     * Row-tap callback carrying the bound position and user bean.
     */
    public interface OnItemClickListen {
        void toJump(int position, OneManOneCardUserBean oneManOneCardUserBean);
    }
}
