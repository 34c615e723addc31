/*
 * Lists the items of a pre-job training with two row kinds: exam papers (type 5) and learning
 * materials (all other types). Rows arrive through setData together with a download state that
 * applies to every row. getItemViewType picks the kind for each item, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder dispatches on the holder class. Each row shows a
 * learning or exam status, an optional certification badge and a signature image. Taps on the row
 * go to the optional OnItemClickListen as toDetail, and taps on the signature image go to it as
 * toTake.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.ImageLoader.GlideRoundTransform;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.dev.safetrain.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PreJobTrainDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list shared by both row kinds. It grows through setData and is emptied only by
     * clear.
     */
    private List<PreJobTrainLearnBean.VoListBean> mDataList = new ArrayList<>();
    /**
     * Download state passed with the latest setData. Each call overwrites it, and material rows
     * read it only when their learn state is 1.
     */
    private int mDownState;
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;

    public PreJobTrainDetailListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the list without notifying the RecyclerView, so the old rows stay on screen until
     * the next setData redraws.
     */
    public void clear() {
        mDataList.clear();
    }

    public void setState(String state) {

    }

    /**
     * Appends the new rows and replaces the download state for all rows, old and new, then redraws
     * everything.
     */
    public void setData(List<PreJobTrainLearnBean.VoListBean> dataList, int downState) {
        mDataList.addAll(dataList);
        mDownState = downState;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so changes a caller makes show up
     * in later binds.
     */
    public List<PreJobTrainLearnBean.VoListBean> getData() {
        return mDataList;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }


    /**
     * getItemViewType returns 5 for exam items, which get the exam layout and holder. Every other
     * view type gets the material layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_job_train_exam_detail_list, parent, false);
            return new RecyclerExamViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_job_train_detail_list, parent, false);
            return new RecyclerViewHolder(view);
        }
    }

    /**
     * The holder's class matches the view type chosen for that position, so each item reaches the
     * builder for its own layout.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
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

    /**
     * Every type other than 5 maps to 1, which onCreateViewHolder treats as a material row.
     */
    @Override
    public int getItemViewType(int position) {
        // Items of type 5 are exam papers and use the exam layout
        PreJobTrainLearnBean.VoListBean item = mDataList.get(position);
        if (item.getType() == 5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * Holder for exam-paper rows: title, pass badge, score, time limits, certification badge and
     * signature image.
     */
    private class RecyclerExamViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private ProgressBar mProgressBarView;
        private RegularFontTextView mQualifiedView;
        private BoldFontTextView mTimeView;
        private BoldFontTextView mScoreView;
        private RegularFontTextView mAuthenticationView;
        private ImageView mSignatureView;

        RecyclerExamViewHolder(View itemView) {
            super(itemView);

            this.mItemView = itemView;

            this.mTitleView = itemView.findViewById(R.id.pre_job_train_detail_title);
            this.mProgressBarView = itemView.findViewById(R.id.pre_job_train_detail_progress_learn);
            this.mQualifiedView = itemView.findViewById(R.id.pre_job_train_detail_qualified);
            this.mTimeView = itemView.findViewById(R.id.pre_job_train_detail_time);
            this.mScoreView = itemView.findViewById(R.id.pre_job_train_detail_score);
            this.mAuthenticationView = itemView.findViewById(R.id.pre_job_train_detail_authentication);
            this.mSignatureView = itemView.findViewById(R.id.pre_job_train_detail_signature);
        }

        /**
         * First sets the result views by learn state. The certification block then has the final
         * say on the signature image's visibility. Finally it fills the time line and the click
         * listeners.
         */
        @SuppressLint("SetTextI18n")
        public void build(int position, PreJobTrainLearnBean.VoListBean data) {
            if (data.getType() == 5) {
                mTitleView.setText("试卷|" + data.getName());
            }

            // Learn state 0 hides the results. When isResit is 0, the pass badge and score are
            // shown again.
            if (data.getLearnState() == 0) {
                mQualifiedView.setVisibility(View.GONE);
                mScoreView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);

                if (data.getIsResit() == 0) {
                    mQualifiedView.setVisibility(View.VISIBLE);
                    mScoreView.setVisibility(View.VISIBLE);

                    // A row passes when the score is at least the parsed passing grade: 60 against
                    // "60" gives 0 and passes, while 59 gives -1 and fails. A non-numeric passing
                    // grade makes parseInt throw NumberFormatException.
                    if (data.getScore() - Integer.parseInt(data.getPassingGrade()) >= 0) {
                        mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                        mQualifiedView.setText("合格");
                    } else {
                        mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                        mQualifiedView.setText("不合格");
                    }
                    mScoreView.setText("得分: " + data.getScore());
                }
            } else if (data.getLearnState() == 1) {
                mQualifiedView.setVisibility(View.GONE);
                mScoreView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);
            } else if (data.getLearnState() == 2) {
                // Learn state 2 always shows the badge and score. The signature is hidden only for
                // auth state 0 with train user state 2, 3 or 4.
                mQualifiedView.setVisibility(View.VISIBLE);
                mScoreView.setVisibility(View.VISIBLE);

                // The certificate block below keeps the hide decision made here.
                if (data.getAuthState() == 0 && (data.getTrainUserState() == 2 || data.getTrainUserState() == 3 || data.getTrainUserState() == 4)) {
                    mSignatureView.setVisibility(View.GONE);
                } else {
                    mSignatureView.setVisibility(View.VISIBLE);
                }
                if (data.getScore() - Integer.parseInt(data.getPassingGrade()) >= 0) {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                    mQualifiedView.setText("合格");
                } else {
                    mQualifiedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                    mQualifiedView.setText("不合格");
                }
                mScoreView.setText("得分: " + data.getScore());
            }

            // Without a certificate, both the badge and the signature image are hidden, whatever
            // the learn-state block set. With one, the signature is hidden only for learn state 2
            // with auth state 0 and train user state 2, 3 or 4. As a result, for learn states 0
            // and 1 it becomes visible here.
            if (data.getIsCertificate() == 0) {
                mAuthenticationView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);
            } else {
                mAuthenticationView.setVisibility(View.VISIBLE);
                mSignatureView.setVisibility(data.getLearnState() == 2 && data.getAuthState() == 0 && (data.getTrainUserState() == 2 || data.getTrainUserState() == 3 || data.getTrainUserState() == 4) ? View.GONE : View.VISIBLE);
                // Rows with auth state 0 show the R.mipmap.take image. Other rows load the photo
                // URL, showing a placeholder while it loads and an error image if it fails,
                // centre-cropped and then passed through GlideRoundTransform.
                if (data.getAuthState() == 0) {
                    mAuthenticationView.setText("未认证");
                    Glide.with(mContext).load(R.mipmap.take).into(mSignatureView);
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
                } else {
                    mAuthenticationView.setText("已认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_00c483));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_e6fff7));
                    Glide.with(mContext)
                            .load(data.getPhotoUrl())
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))
                            .into(mSignatureView);
                }
            }

            // Time length, passing grade and total score are joined into the text exactly as the
            // getters return them, with no number formatting.
            mTimeView.setText("规定时间:" + data.getExamPaperTimeLength() + "分钟；及格:" + data.getPassingGrade() + "分；总分:" + data.getTotalScore() + " 分；");

            // Row taps go to toDetail and signature-image taps go to toTake. Both listeners are
            // set again on each bind and do nothing when no listener is registered.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
            mSignatureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toTake(position, data);
                    }
                }
            });
        }
    }

    /**
     * Holder for material rows of types 1 to 4, each with its own title prefix. It shows the study
     * state, time progress, percentage and certification views.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private ProgressBar mProgressBarView;
        private RegularFontTextView mStateView;
        private RegularFontTextView mAuthenticationView;
        private ImageView mSignatureView;
        private RegularFontTextView mPercentView;

        RecyclerViewHolder(View itemView) {
            super(itemView);

            this.mItemView = itemView;

            this.mTitleView = itemView.findViewById(R.id.pre_job_train_detail_title);
            this.mProgressBarView = itemView.findViewById(R.id.pre_job_train_detail_progress_learn);
            this.mStateView = itemView.findViewById(R.id.pre_job_train_detail_state);
            this.mAuthenticationView = itemView.findViewById(R.id.pre_job_train_detail_authentication);
            this.mSignatureView = itemView.findViewById(R.id.pre_job_train_detail_signature);
            this.mPercentView = itemView.findViewById(R.id.tv_percent);
        }

        /**
         * The certification block sets the signature's visibility first, and the learn-state block
         * after it may show or hide it again. That order decides what finally appears.
         */
        @SuppressLint("SetTextI18n")
        public void build(int position, PreJobTrainLearnBean.VoListBean data) {
            if (data.getType() == 1) {
                mTitleView.setText("文章|" + data.getName());
            } else if (data.getType() == 2) {
                mTitleView.setText("视频|" + data.getName());
            } else if (data.getType() == 3) {
                mTitleView.setText("课件|" + data.getName());
            } else if (data.getType() == 4) {
                mTitleView.setText("法律法规|" + data.getName());
            }

            if (data.getIsCertificate() == 0) {
                mAuthenticationView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);
            } else {
                mAuthenticationView.setVisibility(View.VISIBLE);

                if (data.getAuthState() == 0) {
                    mAuthenticationView.setText("未认证");
                    Glide.with(mContext).load(R.mipmap.take).into(mSignatureView);
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
                } else {
                    mAuthenticationView.setText("已认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_00c483));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_e6fff7));
                    Glide.with(mContext)
                            .load(data.getPhotoUrl())
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))
                            .into(mSignatureView);
                }
            }

            // For completed rows with a certificate, train user states 0, 1 and 2 show the
            // signature. State 3 shows it only when StringUtil.stringNotNull accepts the photo
            // URL, and any other state hides it.
            if (data.getLearnState() == 2) {
                mStateView.setText("已完成");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
                if (data.getIsCertificate() == 1) {
                    if (data.getTrainUserState() == 2 || data.getTrainUserState() == 0 || data.getTrainUserState() == 1) {
                        mSignatureView.setVisibility(View.VISIBLE);
                    } else if (data.getTrainUserState() == 3) {
                        if (StringUtil.stringNotNull(data.getPhotoUrl())) {
                            mSignatureView.setVisibility(View.VISIBLE);
                        } else {
                            mSignatureView.setVisibility(View.GONE);
                        }
                    } else {
                        mSignatureView.setVisibility(View.GONE);
                    }
                }
            } else if (data.getLearnState() == 1) {
                // With learn state 1, a download state of 3 or 4 gives the same grey label as
                // unfinished rows instead of the orange in-progress one. The signature is hidden
                // in both cases.
                if (mDownState == 3 || mDownState == 4) {
                    mStateView.setText("未学完");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
                    mSignatureView.setVisibility(View.GONE);
                } else {
                    mStateView.setText("进行中");
                    mSignatureView.setVisibility(View.GONE);
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1af78b2b));
                }
            } else {
                // Any learn state other than 1 or 2 shows the grey label and hides the signature.
                mStateView.setText("未学完");
                mStateView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_1a424967));
                mSignatureView.setVisibility(View.GONE);
            }

            // Progress is realTimeLength out of timeLength times 60, so a timeLength of 10 with a
            // realTimeLength of 300 fills half the bar.
            mProgressBarView.setMax(data.getTimeLength() * 60);
            mProgressBarView.setProgress(data.getRealTimeLength());

            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // The percentage uses the same ratio, for example 300 / (10 × 60) × 100 = 50. When
            // timeLength is 0 the divisor becomes 1, so a realTimeLength of 30 gives 3000.
            float temp = (Float.parseFloat(data.getRealTimeLength() + "") / Float.parseFloat((data.getTimeLength() != 0 ? data.getTimeLength() * 60 : 1) + "")) * 100;
            // Values above 100 are capped at "100.0". Other values are formatted to one decimal
            // place, so 33.333 becomes "33.3%".
            mPercentView.setText((temp > 100 ? "100.0" : decimalFormat.format(temp)) + "%");

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, data);
                    }
                }
            });
            mSignatureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toTake(position, data);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for a tap on the row (toDetail) and on the signature image (toTake), each given
     * the item's position and data.
     */
    public interface OnItemClickListen {
        void toDetail(int position, PreJobTrainLearnBean.VoListBean data);

        void toTake(int position, PreJobTrainLearnBean.VoListBean data);
    }
}
