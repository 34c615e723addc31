/*
 * Binds a list of pre-job training items to a RecyclerView, where items of type 5 show as exam
 * rows and all other types show as course rows with a progress bar and percentage. The caller
 * fills the list through setData, which appends items, stores one download-state value for every
 * row and refreshes the whole list. Each row chooses its status badge, score and signature image
 * from the item's learnState, qualified, isCertificate, authState, trainUserState and photoUrl
 * fields. Both inner holder classes read the adapter's context, shared download state and click
 * listener. A tap on a row goes to toDetail, and a tap on the signature image goes to toTake.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.zalvivan.safetrain.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Typed with the base ViewHolder because two unrelated holder classes are used; onBindViewHolder
 * tells them apart with instanceof.
 */
public class PreJobTrainDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * This one list instance is kept for the adapter's lifetime and only changed in place by clear
     * and setData, so getData hands out the same object that drives the rows.
     */
    private List<PreJobTrainLearnBean.VoListBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Read only by course rows whose learnState is 1: a value of 3 or 4 turns the in-progress
     * badge into the grey not-finished badge. It is one value for all rows, so the latest setData
     * call decides it even for items added earlier.
     */
    private int mDownState;

    public PreJobTrainDetailListAdapter(Context context) {
        mContext = context;
    }

    /**
     * No notify happens here, so the rows on screen only change after a later setData or another
     * notify call.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Items are appended, not replaced: two calls with 3 and 4 items give 7 rows unless clear runs
     * in between. notifyDataSetChanged rebinds every row so the new download state also reaches
     * rows that already exist.
     */
    public void setData(List<PreJobTrainLearnBean.VoListBean> list,int downLoadState) {
        mDataList.addAll(list);
        this.mDownState=downLoadState;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * The live backing list is returned, not a copy, so a caller changing it also changes what
     * later binds show.
     */
    public List<PreJobTrainLearnBean.VoListBean> getData() {
        return mDataList;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 5 matches the value returned by getItemViewType for exam items; every other view
        // type inflates the course layout.
        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_pre_job_train_exam_detail_list, parent, false);
            return new RecyclerExamViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_pre_job_train_detail_list, parent, false);
            return new RecyclerViewHolder(view);
        }
    }

    public void setState(String state) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder picked the holder class from the item type, so the instanceof check
        // sends each position to the build method for its layout.
        if (holder instanceof RecyclerViewHolder) {
            ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
        } else {
            ((RecyclerExamViewHolder) holder).build(position, mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 5 counts as an exam; every other type value, including ones the course row has
        // no tag for, maps to view type 1.
        if (mDataList.get(position).getType() == 5) {
            return 5;
        }
        return 1;
    }

    /**
     * Implemented by the host screen. Both callbacks receive the adapter position and item
     * captured when the row was last bound.
     */
    public interface OnItemClickListen {

        void toDetail(int position, PreJobTrainLearnBean.VoListBean voListBean);

        void toTake(int position, PreJobTrainLearnBean.VoListBean voListBean);
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private ProgressBar mProgressBarView;
        private RegularFontTextView mStateView;
        private RegularFontTextView mAuthenticationView;
        private ImageView mSignatureView;
        private RegularFontTextView mPercentView;
        private TextView mTagView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.pre_job_train_detail_title);
            mProgressBarView = itemView.findViewById(R.id.pre_job_train_detail_progress_learn);
            mStateView = itemView.findViewById(R.id.pre_job_train_detail_state);
            mAuthenticationView = itemView.findViewById(R.id.pre_job_train_detail_authentication);
            mSignatureView = itemView.findViewById(R.id.pre_job_train_detail_signature);
            mPercentView = itemView.findViewById(R.id.tv_percent);
            mTagView = itemView.findViewById(R.id.tag_view);

        }

        /**
         * Every branch below sets views explicitly because a recycled holder still shows the
         * previous item's text, colours and visibility.
         */
        public void build(final int position, final PreJobTrainLearnBean.VoListBean voListBean) {
            if (voListBean.getType() == 1) {
                mTagView.setText("文章");
            } else if (voListBean.getType() == 2) {
                mTagView.setText("视频");
            } else if (voListBean.getType() == 3) {
                mTagView.setText("课件");
            } else if (voListBean.getType() == 4) {
                // Type 4 shows the document type name carried by the item instead of a fixed
                // label.
                mTagView.setText(voListBean.getLegislationDocumentTypeName());
            }
            mTitleView.setText(voListBean.getName());
            if (voListBean.getIsCertificate() == 0) {//不需要认证
                mAuthenticationView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);
            } else {
                mAuthenticationView.setVisibility(View.VISIBLE);
                if (voListBean.getAuthState() == 0) {//未认证
                    mAuthenticationView.setText("未认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));
                    Glide.with(mContext).load(R.mipmap.take).into(mSignatureView);
                } else {//已认证
                    mAuthenticationView.setText("已认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_ff3fb858));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_a6e4f1e0));
                    Glide.with(mContext).load(voListBean.getPhotoUrl())
                            .placeholder(R.drawable.ic_launcher_background) // 占位图
                            .error(R.drawable.ic_xx_img_aq_load_photo_error) // 错误图
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)) // 裁剪中心并且为圆角
                            .into(mSignatureView);
                }


            }

            // A finished item only changes signature visibility when isCertificate is exactly 1.
            // trainUserState 0, 1 or 2 shows the image, 3 shows it only when photoUrl is non-empty
            // according to StringUtil, and any other value hides it.
            if (voListBean.getLearnState() == 2) {
                mStateView.setText("已完成");
                mStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                mStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                if (voListBean.getIsCertificate() == 1) {
                    if (voListBean.getTrainUserState() == 2 || voListBean.getTrainUserState() == 0 || voListBean.getTrainUserState() == 1) {
                        mSignatureView.setVisibility(View.VISIBLE);
                    } else if (voListBean.getTrainUserState() == 3) {
                        if (StringUtil.stringNotNull(voListBean.getPhotoUrl())) {
                            mSignatureView.setVisibility(View.VISIBLE);
                        } else {
                            mSignatureView.setVisibility(View.GONE);
                        }

                    } else {
                        mSignatureView.setVisibility(View.GONE);
                    }
                }

            } else if (voListBean.getLearnState() == 1) {
                // The same learnState 1 is shown grey or blue depending only on the adapter-wide
                // mDownState, not on any field of the item.
                if (mDownState == 3 || mDownState == 4) {
                    //未学完 （灰色）
                    mStateView.setText("未学完");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));
                    mSignatureView.setVisibility(View.GONE);
                } else {
                    //正在进行中(蓝色)
                    mStateView.setText("进行中");
                    mStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_63d1dfff));
                    mStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4672e7));
                    mSignatureView.setVisibility(View.GONE);
                }

            } else {
                //未学完 （灰色）
                mStateView.setText("未学完");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));
                mSignatureView.setVisibility(View.GONE);
            }
            // The bar maximum is timeLength multiplied by 60 and the progress is realTimeLength,
            // so, for example, timeLength 10 gives a maximum of 600, and realTimeLength 150 fills
            // a quarter of it.
            mProgressBarView.setMax(voListBean.getTimeLength() * 60);
            mProgressBarView.setProgress(voListBean.getRealTimeLength());
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
            // Building a string and parsing it back only turns the int into a float so that the
            // division below is not integer division.
            float fz = Float.parseFloat(voListBean.getRealTimeLength() + "");
            // A timeLength of 0 would divide by zero, so the divisor becomes 1. Then
            // realTimeLength 0 gives 0.0% and realTimeLength 2 or more gives a value above 100.
            float fm = Float.parseFloat((voListBean.getTimeLength() == 0 ? 1 : voListBean.getTimeLength() * 60) + "");
            float mFloat = (fz / fm) * 100;
            // Values above 100 are capped at "100.0". Otherwise the value is rounded to one
            // decimal: realTimeLength 150 out of 600 gives "25.0", and 100 out of 600 gives 16.66…
            // which becomes "16.7".
            String percent = mFloat > 100 ? "100.0" : df.format((fz / fm) * 100);//返回的是String类型的
            mPercentView.setText(percent + "%");
            // Listeners are replaced on each bind so that they capture this bind's position and
            // item. The null check runs at click time, so a listener set after binding still
            // receives clicks.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, voListBean);
                    }
                }
            });
            mSignatureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toTake(position, voListBean);
                    }
                }
            });
        }
    }

    private class RecyclerExamViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private ProgressBar mProgressBarView;
        private RegularFontTextView mQualifiedView;
        private BoldFontTextView mTimeView;
        private BoldFontTextView mScoreView;
        private RegularFontTextView mAuthenticationView;
        private ImageView mSignatureView;

        RecyclerExamViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.pre_job_train_detail_title);
            mProgressBarView = itemView.findViewById(R.id.pre_job_train_detail_progress_learn);
            mQualifiedView = itemView.findViewById(R.id.pre_job_train_detail_qualified);
            mTimeView = itemView.findViewById(R.id.pre_job_train_detail_time);
            mScoreView = itemView.findViewById(R.id.pre_job_train_detail_score);
            mAuthenticationView = itemView.findViewById(R.id.pre_job_train_detail_authentication);
            mSignatureView = itemView.findViewById(R.id.pre_job_train_detail_signature);
        }

        /**
         * Each state branch first settles the qualified badge and score, and the certificate block
         * further down makes the final decision on signature visibility.
         */
        public void build(final int position, final PreJobTrainLearnBean.VoListBean voListBean) {
            if (voListBean.getType() == 5) {
                mTitleView.setText(voListBean.getName());
            }

            // For learnState 0 everything is hidden first. The badge and score come back only when
            // isResit is 0, and then the qualified code chooses the style.
            if (voListBean.getLearnState() == 0) {
                mQualifiedView.setVisibility(View.GONE);
                mScoreView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);
                if (voListBean.getIsResit() == 0) {
                    mQualifiedView.setVisibility(View.VISIBLE);
                    mScoreView.setVisibility(View.VISIBLE);
                    // Calling equals on a boxed constant keeps a null qualified value from
                    // throwing. With null or an unlisted code, the badge stays visible but keeps
                    // the text and colours from the previous bind.
                    if (Integer.valueOf(1).equals(voListBean.getQualified())) {//合格
                        mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                        mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                        mQualifiedView.setText("合格");
                        mScoreView.setVisibility(View.VISIBLE);
                    } else if (Integer.valueOf(3).equals(voListBean.getQualified())) {
                        mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                        mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                        mQualifiedView.setText("阅卷中");
                        mScoreView.setVisibility(View.GONE);
                    } else if (Integer.valueOf(0).equals(voListBean.getQualified())) {
                        mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                        mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                        mQualifiedView.setText("不合格");
                        mScoreView.setVisibility(View.VISIBLE);
                    } else if (Integer.valueOf(4).equals(voListBean.getQualified())) {
                        mQualifiedView.setText("待认证");
                        mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffedea));
                        mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5328));
                        mScoreView.setVisibility(View.GONE);
                    } else if (Integer.valueOf(5).equals(voListBean.getQualified())) {
                        mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffedea));
                        mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5328));
                        mQualifiedView.setText("待签名");
                        mScoreView.setVisibility(View.GONE);
                    }
                    // The score text is always set, even when the qualified code has just hidden
                    // the score view; codes 1 and 0 show it, and 3, 4 and 5 hide it.
                    mScoreView.setText("得分: " + voListBean.getScore());
                }
            } else if (voListBean.getLearnState() == 1) {
                // An item in learnState 1 shows only its title, time line and certificate badge;
                // the result views are hidden.
                mQualifiedView.setVisibility(View.GONE);
                mScoreView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);

            } else if (voListBean.getLearnState() == 2) {
                mQualifiedView.setVisibility(View.VISIBLE);
                mScoreView.setVisibility(View.VISIBLE);
                // 认证状态(0 未认证,1 已认证)
                if (voListBean.getAuthState() == 0 && (voListBean.getTrainUserState() == 2 || voListBean.getTrainUserState() == 3 || voListBean.getTrainUserState() == 4)) {
                    mSignatureView.setVisibility(View.GONE);
                } else {
                    mSignatureView.setVisibility(View.VISIBLE);
                }
                // The codes are handled the same way as in the learnState 0 branch, but here they
                // are not gated on isResit.
                if (Integer.valueOf(1).equals(voListBean.getQualified())) {//合格
                    mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    mQualifiedView.setText("合格");
                    mScoreView.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(3).equals(voListBean.getQualified())) {
                    mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mQualifiedView.setText("阅卷中");
                    mScoreView.setVisibility(View.GONE);
                } else if (Integer.valueOf(0).equals(voListBean.getQualified())) {
                    mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                    mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                    mQualifiedView.setText("不合格");
                    mScoreView.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(4).equals(voListBean.getQualified())) {
                    mQualifiedView.setText("待认证");
                    mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffedea));
                    mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5328));
                    mScoreView.setVisibility(View.GONE);
                } else if (Integer.valueOf(5).equals(voListBean.getQualified())) {
                    mQualifiedView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffedea));
                    mQualifiedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5328));
                    mQualifiedView.setText("待签名");
                    mScoreView.setVisibility(View.GONE);
                }
                mScoreView.setText("得分 " + voListBean.getScore());
            }

            // This block runs after the state branches and sets signature visibility in every
            // path, so its result is what the row finally shows.
            if (voListBean.getIsCertificate() == 0) {//不需要认证
                mAuthenticationView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);
            } else {
                mAuthenticationView.setVisibility(View.VISIBLE);
                // The signature image can only appear for learnState 2; every other state hides it
                // here.
                if (voListBean.getLearnState() == 2) {
                    // 是否合格(0 不合格,1 合格,3 阅卷中,4 待认证, 5 待签名)
                    if (voListBean.getQualified() == null || voListBean.getQualified() == 4) {
                        mSignatureView.setVisibility(View.VISIBLE);
                    } else {
                        if (StringUtil.stringNotNull(voListBean.getPhotoUrl())) {
                            mSignatureView.setVisibility(View.VISIBLE);
                        } else {
                            mSignatureView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mSignatureView.setVisibility(View.GONE);
                }
                // This only chooses which image goes into the signature view; whether that view is
                // visible was decided just above.
                if (voListBean.getAuthState() == 0) {//未认证
                    mAuthenticationView.setText("未认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));
                    Glide.with(mContext).load(R.mipmap.take).into(mSignatureView);
                } else {//已认证
                    mAuthenticationView.setText("已认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_ff3fb858));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_a6e4f1e0));
                    Glide.with(mContext).load(voListBean.getPhotoUrl())
                            .placeholder(R.drawable.ic_launcher_background) // 占位图
                            .error(R.drawable.ic_xx_img_aq_load_photo_error) // 错误图
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)) // 裁剪中心并且为圆角
                            .into(mSignatureView);
                }

            }
            // Concatenates exam length, passing grade and total score. For example, 60, 60 and 100
            // give "规定时间60分钟 | 及格60分 | 总分100分", and null fields print as "null".
            mTimeView.setText("规定时间" + voListBean.getExamPaperTimeLength() + "分钟" + " | " + "及格" + voListBean.getPassingGrade() + "分" + " | " + "总分" + voListBean.getTotalScore() + "分");
            // The same click wiring as the course row: the position and item are captured at bind
            // time, and the listener is looked up when the click happens.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, voListBean);
                    }
                }
            });
            mSignatureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toTake(position, voListBean);
                    }
                }
            });
        }
    }

}
