/*
 * Turns a list of person records into rows of a refreshable RecyclerView. The caller appends
 * records through setData, and each row is inflated from one item layout. The inner holder fills
 * each row with the person's name, phone, department, round avatar, progress state and pass badge.
 * A tap on a row, or on its certificate view, is passed to the one registered OnItemClickListen
 * along with the row position and the record. If no listener is set, taps do nothing.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftPersonBean;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftPersonAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private OnItemClickListen mOnItemClickListen;

    /**
     * Holds every row the adapter shows. Both the row count and onBindViewHolder read from this
     * list, so it is the only data source.
     */
    private List<OnePhaseOneShiftPersonBean> mDataList = new ArrayList<>();

    public OnePhaseOneShiftPersonAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        super.clear(mDataList);
    }

    /**
     * Appends to the rows already shown rather than replacing them, so a full reload needs clear()
     * first. Every row is then redrawn.
     */
    public void setData(List<OnePhaseOneShiftPersonBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }


    /**
     * Lets the base adapter wrap views it inflates itself in the same holder type, so the cast in
     * onBindViewHolder also holds for them.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The item is inflated against the parent without attaching it, so its layout params come
        // from the RecyclerView while the RecyclerView still adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_person, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mHeaderView;
        private RegularFontTextView mNameView;
        private RegularFontTextView mDepartmentView;
        private RegularFontTextView mStateView;
        private RegularFontTextView mAuthenticationView;
        private RegularFontTextView mQualifiedView;
        private RegularFontTextView mPhoneView;

        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mHeaderView = view.findViewById(R.id.header);
            mNameView = view.findViewById(R.id.name);
            mDepartmentView = view.findViewById(R.id.department);
            mStateView = view.findViewById(R.id.state);
            mAuthenticationView = view.findViewById(R.id.authentication);
            mQualifiedView = view.findViewById(R.id.qualified);
            mPhoneView = view.findViewById(R.id.phone);
        }

        /**
         * Runs on every bind, including when a holder is reused for another row, so each view that
         * can differ between rows is set here again.
         */
        public void build(int position, OnePhaseOneShiftPersonBean bean) {
            // Names longer than four characters are cut to their first four characters followed by
            // two dots, so "ABCDEF" shows as "ABCD..".
            if (bean.getUserName().length() > 4) {
                mNameView.setText(bean.getUserName().substring(0, 4) + "..");
            } else {
                mNameView.setText(bean.getUserName());
            }
            // A missing phone number shows as empty text.
            mPhoneView.setText(bean.getMobileNumber() == null ? "" : bean.getMobileNumber());
            mDepartmentView.setText(bean.getDepartmentName());

            // Glide shows the default header image while the avatar loads and crops the result to
            // a circle.
            Glide.with(mContext).load(bean.getHeadSculpture())
                    .placeholder(R.mipmap.default_header)
                    .transform(new CircleCrop())
                    .into(mHeaderView);
            // States 0 and 3 both use the grey "not completed" style. State 1 (in progress) and
            // state 2 (completed) share the orange style, and state 4 (did not attend) is grey.
            if (bean.getState() == 0 || bean.getState() == 3) {
                mStateView.setText("未完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe9e9e9_bg));
            } else if (bean.getState() == 1) {
                mStateView.setText("进行中");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b_14));
            } else if (bean.getState() == 4) {
                mStateView.setText("未参加");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe9e9e9_bg));
            } else if (bean.getState() == 2) {
                mStateView.setText("已完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b_14));
            }

            // Only a qualified value of 1 gets the green pass badge. Every other value, including
            // 0, gets the grey fail badge.
            if (bean.getQualified() == 1) {
                mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                mQualifiedView.setText("合格");
            } else {
                mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                mQualifiedView.setText("不合格");
            }
            // The certificate entry is shown only for online, certified, completed and qualified records
            if (bean.getOnline().equalsIgnoreCase("1")) {
                if (bean.getIsCertificate() == 1 && bean.getState() == 2) {
                    if (bean.getQualified() == 1) {
                        mAuthenticationView.setVisibility(View.VISIBLE);
                    } else {
                        mAuthenticationView.setVisibility(View.GONE);
                    }

                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
            } else {
                mAuthenticationView.setVisibility(View.GONE);
            }

            // The listener is attached again on each bind so that a reused row reports the
            // position and record it is now showing. The listener field is read at tap time, so it
            // can be set after binding.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, bean);
                    }
                }
            });

            // This view is visible only under the rule above. While it is GONE it cannot be
            // tapped, so this callback is reached only for records that pass that rule.
            mAuthenticationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toCheckBook(position, bean);
                    }
                }
            });
        }
    }

    /**
     * The host screen implements this to open either the certificate view or the detail page for
     * the tapped person.
     */
    public interface OnItemClickListen {
        void toCheckBook(int position, OnePhaseOneShiftPersonBean bean);

        void toDetail(int position, OnePhaseOneShiftPersonBean bean);
    }
}
