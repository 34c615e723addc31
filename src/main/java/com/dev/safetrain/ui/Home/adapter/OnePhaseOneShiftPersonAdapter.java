/*
 * Lists the people in a training as RecyclerView rows with an avatar, name and phone, department,
 * a completion badge, a pass or fail label and, on some rows, a certificate link. build works out
 * every visible state from the bean on each bind. The state sets the badge text and colours,
 * qualified sets the label, and online, isCertificate, state and qualified together decide whether
 * the certificate and check views appear. A tap on the row goes to toDetail and a tap on the
 * certificate goes to toCheckBook, on the listener given to setOnItemClickListen.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftPersonBean;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListen mOnItemClickListen;

    /**
     * toDetail fires when the row is tapped anywhere; toCheckBook fires only when the certificate
     * view is tapped.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftPersonBean bean);

        void toCheckBook(int position, OnePhaseOneShiftPersonBean bean);
    }


    private List<OnePhaseOneShiftPersonBean> mDataList = new ArrayList<>();
    private Context mContext;

    public OnePhaseOneShiftPersonAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Does not call notifyDataSetChanged; the list redraws only on the next setData.
     */
    public void clear() {
        mDataList.clear();
    }

    public void setData(List<OnePhaseOneShiftPersonBean> data) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_person, parent, false);
        holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mHeaderView;
        private RegularFontTextView mNameView;
        private RegularFontTextView mDepartmentView;
        private RegularFontTextView mStateView;
        private RegularFontTextView mAuthenticationView;
        private BoldFontTextView mCheckView;
        private RegularFontTextView mQualifiedView;
        /**
         * The check view's visibility as the layout inflated it, read in the constructor before
         * any bind can hide it, so online rows put back the layout's own setting rather than a
         * fixed value.
         */
        private int mCheckDefaultVisibility;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mHeaderView = itemView.findViewById(R.id.header);
            mNameView = itemView.findViewById(R.id.name);
            mDepartmentView = itemView.findViewById(R.id.department);
            mStateView = itemView.findViewById(R.id.state);
            mAuthenticationView = itemView.findViewById(R.id.authentication);
            mCheckView = itemView.findViewById(R.id.check);
            mQualifiedView = itemView.findViewById(R.id.qualified);
            mCheckDefaultVisibility = mCheckView.getVisibility();
        }

        public void build(int position, OnePhaseOneShiftPersonBean onePhaseOneShiftPersonBean) {
            // A null mobile number becomes an empty string, so a row whose number is null shows
            // the name followed by one trailing space.
            mNameView.setText(onePhaseOneShiftPersonBean.getUserName() + " " + (onePhaseOneShiftPersonBean.getMobileNumber() == null ? "" : onePhaseOneShiftPersonBean.getMobileNumber()));
            mDepartmentView.setText(onePhaseOneShiftPersonBean.getDepartmentName());
            // Glide shows the default header image while the avatar loads, then crops the avatar
            // to a circle.
            Glide.with(mContext)
                    .load(onePhaseOneShiftPersonBean.getHeadSculpture())
                    .placeholder(R.mipmap.default_header)
                    .transform(new CircleCrop())
                    .into(mHeaderView);
            // State 0 and state 3 share the grey unfinished badge; the else branch covers 1 and 2
            // with orange styling and 4 with grey.
            if (onePhaseOneShiftPersonBean.getState() == 0 || onePhaseOneShiftPersonBean.getState() == 3) {
                mStateView.setText("未完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
            } else {
                if (onePhaseOneShiftPersonBean.getState() == 1) {
                    mStateView.setText("进行中");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));

                } else if (onePhaseOneShiftPersonBean.getState() == 4) {
                    mStateView.setText("未参加");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));

                } else if (onePhaseOneShiftPersonBean.getState() == 2) {
                    mStateView.setText("已完成");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
                }
            }
            // Any qualified value other than 1 gets the red fail label, so each row shows one of
            // the two labels.
            if (onePhaseOneShiftPersonBean.getQualified() == 1) {
                mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                mQualifiedView.setText("合格");
            } else {
                mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                mQualifiedView.setText("不合格");
            }
            // Only the string 1, compared without case, counts as online; getOnline must not be
            // null here, or equalsIgnoreCase throws.
            if (onePhaseOneShiftPersonBean.getOnline().equalsIgnoreCase("1")) {
                mCheckView.setVisibility(mCheckDefaultVisibility);
                // So online 1, isCertificate 1 and state 2 with qualified 0 still hide the
                // certificate view.
                if (onePhaseOneShiftPersonBean.getIsCertificate() == 1 && onePhaseOneShiftPersonBean.getState() == 2) { //已完成状态，合格才会有查看证书
                    if (onePhaseOneShiftPersonBean.getQualified() == 1) {
                        mAuthenticationView.setVisibility(View.VISIBLE);
                    } else {
                        mAuthenticationView.setVisibility(View.GONE);
                    }
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
            } else {
                mAuthenticationView.setVisibility(View.GONE);
                // mCheckView is hidden on this offline branch and restored on the online branch.
                mCheckView.setVisibility(View.GONE);
            }


            // The listeners are set again on every bind, so a recycled holder calls back with this
            // bind's bean and position.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, onePhaseOneShiftPersonBean);
                    }
                }
            });

            // The certificate view has its own clickable listener and therefore takes its taps, so
            // tapping it calls toCheckBook and not the row's toDetail.
            mAuthenticationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toCheckBook(position, onePhaseOneShiftPersonBean);
                    }
                }
            });
        }
    }
}
