/*
 * A RecyclerView adapter that shows a list of training items, one row per item. Each row shows a
 * type tag and title, then either a learning-time progress bar with a percent and a
 * finished/unfinished badge, or, for exam items, a pass/fail badge. A certification badge and
 * signature photo may follow. Callers fill the list with clear and setData. onBindViewHolder hands
 * each item to the holder's build method, which sets every view in the row. Taps on the detail
 * view and the signature image are passed to the OnItemClickListen set by the caller.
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
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class onePhaseShiftOnePersonDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<PreJobTrainLearnBean.VoListBean> mDataList = new ArrayList<>();
    /**
     * Used by build to look up colors and drawables and as the Glide context.
     */
    private Context mContext;
    /**
     * May stay null; both click handlers check for null before calling it.
     */
    private OnItemClickListen mOnItemClickListen;


    public onePhaseShiftOnePersonDetailListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only empties the list and does not notify the RecyclerView. The notifyDataSetChanged in the
     * following setData call refreshes the rows.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends to the current items rather than replacing them. To show a fresh list, call clear
     * first; otherwise earlier rows stay in front of the new ones.
     */
    public void setData(List<PreJobTrainLearnBean.VoListBean> beans) {
        mDataList.addAll(beans);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever its type, so no view type is used. Each type
        // branch in build shows or hides views to fit.
        View pre_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_person_detail_list, parent, false);
        // This is the only holder type created, which is why onBindViewHolder can cast to
        // RecyclerViewHolder.
        return new RecyclerViewHolder(pre_view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * ViewHolder
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private ProgressBar mProgressBarView;
        private RegularFontTextView mStateView;
        private RegularFontTextView mAuthenticationView;
        private ImageView mSignatureView;
        private RegularFontTextView mDetailView;
        private RegularFontTextView mPercentView;
        private RegularFontTextView mQualifiedView;
        private TextView mTagView;

        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = (RegularFontTextView) view.findViewById(R.id.pre_job_train_detail_title);
            mProgressBarView = (ProgressBar) view.findViewById(R.id.pre_job_train_detail_progress_learn);
            mStateView = (RegularFontTextView) view.findViewById(R.id.pre_job_train_detail_state);
            mAuthenticationView = (RegularFontTextView) view.findViewById(R.id.pre_job_train_detail_authentication);
            mSignatureView = (ImageView) view.findViewById(R.id.pre_job_train_detail_signature);
            mDetailView = (RegularFontTextView) view.findViewById(R.id.detail);
            mPercentView = (RegularFontTextView) view.findViewById(R.id.tv_percent);
            mQualifiedView = (RegularFontTextView)view.findViewById(R.id.qualified);
            mTagView = (TextView) view.findViewById(R.id.tag_view);
        }

        /**
         * Rows are recycled across item types, so each branch sets every view's visibility itself.
         * Otherwise a row reused from an exam item could keep its progress views hidden. The
         * position is captured as final for the click callbacks and is the position at bind time.
         */
        public void build(final int position, final PreJobTrainLearnBean.VoListBean voListBean) {

            // Pattern "0.0" formats the percent with one decimal place, e.g. 33.333 becomes
            // "33.3".
            DecimalFormat df = new DecimalFormat("0.0");
            // Types 1 to 4 (article, video, courseware, laws and regulations) share the same
            // progress logic and differ only in tag text. Any other type value is treated as an
            // exam paper.
            if (voListBean.getType() == 1) {
                mTagView.setText("文章");
                mTitleView.setText(voListBean.getName());
                mProgressBarView.setVisibility(View.VISIBLE);
                mPercentView.setVisibility(View.VISIBLE);
                mQualifiedView.setVisibility(View.GONE);
                mStateView.setVisibility(View.VISIBLE);
                // The bar's max is timeLength times 60, which puts it on the same scale as
                // realTimeLength. For example, timeLength 5 gives max 300, and realTimeLength 150
                // fills half the bar.
                mProgressBarView.setMax(voListBean.getTimeLength() * 60);
                mProgressBarView.setProgress(voListBean.getRealTimeLength());
                // Percent is realTimeLength divided by timeLength*60, times 100. With 150 and 5
                // that is 150/300*100 = 50.0, shown as "50.0%". When timeLength is 0 the divisor
                // becomes 1, so realTimeLength 2 gives 200.
                float progress_float = (Float.parseFloat(voListBean.getRealTimeLength() + "") / Float.parseFloat(((voListBean.getTimeLength() == 0) ? 1 : voListBean.getTimeLength()*60)+ "")) * 100;
                // Values above 100 are capped to the text "100.0". For example, realTimeLength 400
                // with timeLength 5 gives 133.3, shown as "100.0%".
                mPercentView.setText(((progress_float > 100) ? "100.0" : df.format(progress_float))+"%");

                // Learn states 0 and 1 both show the grey "not finished" badge. Any other value
                // shows the orange "finished" badge.
                if (voListBean.getLearnState() == 0 || voListBean.getLearnState() == 1) {
                    mStateView.setText("未学完");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));

                } else {
                    mStateView.setText("已学完");
                    mStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                }

            } else if (voListBean.getType() == 2) {
                mTagView.setText("视频");
                mTitleView.setText(voListBean.getName());
                mProgressBarView.setVisibility(View.VISIBLE);
                mPercentView.setVisibility(View.VISIBLE);
                mQualifiedView.setVisibility(View.GONE);
                mStateView.setVisibility(View.VISIBLE);
                mProgressBarView.setMax(voListBean.getTimeLength() * 60);
                mProgressBarView.setProgress(voListBean.getRealTimeLength());
                // Same percent formula and 100 cap as the article branch, e.g. 90 of timeLength 3
                // (max 180) gives "50.0%".
                float progress_float = (Float.parseFloat(voListBean.getRealTimeLength()+"")   / Float.parseFloat((voListBean.getTimeLength() == 0 ? 1 : voListBean.getTimeLength()*60)+ "")) * 100;
                mPercentView.setText(((progress_float > 100) ? "100.0" : df.format(progress_float)) + "%");
                if (voListBean.getLearnState() == 0 || voListBean.getLearnState() == 1) {
                    mStateView.setText("未学完");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));

                } else {
                    mStateView.setText("已学完");
                    mStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                }
            } else if (voListBean.getType() == 3) {
                mTagView.setText("课件");
                mTitleView.setText(voListBean.getName());
                mProgressBarView.setVisibility(View.VISIBLE);
                mPercentView.setVisibility(View.VISIBLE);
                mQualifiedView.setVisibility(View.GONE);
                mStateView.setVisibility(View.VISIBLE);
                mProgressBarView.setMax(voListBean.getTimeLength() * 60);
                mProgressBarView.setProgress(voListBean.getRealTimeLength());
                // Same percent formula and cap as the other timed types. timeLength 0 again falls
                // back to a divisor of 1.
                float progress_float = (Float.parseFloat(voListBean.getRealTimeLength() + "") / Float.parseFloat((voListBean.getTimeLength() == 0 ? 1 : voListBean.getTimeLength()*60) + ""))* 100;
                mPercentView.setText(((progress_float > 100) ? "100.0" : df.format(progress_float)) + "%");
                if (voListBean.getLearnState() == 0 || voListBean.getLearnState() == 1) {
                    mStateView.setText("未学完");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));

                } else {
                    mStateView.setText("已学完");
                    mStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                }
            }else if(voListBean.getType() == 4){
                // This branch sets visibility before the tag and title, unlike the branches above.
                // The order has no effect on the result.
                mProgressBarView.setVisibility(View.VISIBLE);
                mPercentView.setVisibility(View.VISIBLE);
                mQualifiedView.setVisibility(View.GONE);
                mStateView.setVisibility(View.VISIBLE);
                mTagView.setText("法律法规");
                mTitleView.setText(voListBean.getName());
                mProgressBarView.setMax(voListBean.getTimeLength() * 60);
                mProgressBarView.setProgress(voListBean.getRealTimeLength());
                float progress_float = (Float.parseFloat(voListBean.getRealTimeLength() + "") / Float.parseFloat((voListBean.getTimeLength() == 0 ? 1 : voListBean.getTimeLength()*60) + ""))* 100;
                mPercentView.setText(((progress_float > 100) ? "100.0" : df.format(progress_float)) + "%");
                if (voListBean.getLearnState() == 0 || voListBean.getLearnState() == 1) {
                    mStateView.setText("未学完");
                    mStateView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mStateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));

                } else {
                    mStateView.setText("已学完");
                    mStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                }
            }else {
                // Exam rows hide the progress bar, percent and learn-state badge and show only the
                // pass/fail badge.
                mProgressBarView.setVisibility(View.GONE);
                mPercentView.setVisibility(View.GONE);
                mQualifiedView.setVisibility(View.VISIBLE);
                mStateView.setVisibility(View.GONE);
                mTagView.setText("试卷");
                mTitleView.setText(voListBean.getName());
                // Unlike the percent below, the hidden bar here is scaled from
                // examPaperTimeLength. Neither value is visible while these views are GONE.
                mProgressBarView.setMax(voListBean.getExamPaperTimeLength() * 60);
                mProgressBarView.setProgress(voListBean.getRealTimeLength());
                float progress_float = (Float.parseFloat(voListBean.getRealTimeLength() + "") / Float.parseFloat((voListBean.getTimeLength() == 0 ? 1 : voListBean.getTimeLength()*60) + ""))* 100;
                mPercentView.setText(((progress_float > 100) ? "100.0" : df.format(progress_float)) + "%");
                // A score at or above the passing grade counts as a pass. For example, score "80"
                // against grade "60" gives 20 >= 0, so "pass" is shown. A null passing grade is
                // replaced by "1", so a score of 1 or more passes.
                if (DataUtils.paseFloat(voListBean.getScore()) - DataUtils.paseFloat(voListBean.getPassingGrade() == null ? "1" : voListBean.getPassingGrade()) >= 0) {
                    mQualifiedView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_a6e4f1e0));
                    mQualifiedView.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff3fb858));
                    mQualifiedView.setText("合格");
                }else {
                    // A fail reuses the same grey background and text color as the "not finished"
                    // badge.
                    mQualifiedView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_ffececec));
                    mQualifiedView.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffa3a3a3));
                    mQualifiedView.setText("不合格");
                }
            }
            // isCertificate 0 hides both the certification badge and the signature image. Any
            // other value shows the badge, with its state taken from authState.
            if (voListBean.getIsCertificate() == 0) {
                mAuthenticationView.setVisibility(View.GONE);
                mSignatureView.setVisibility(View.GONE);
            } else {
                mAuthenticationView.setVisibility(View.VISIBLE);
                // authState 0 shows the grey "unverified" badge and no signature. Any other value
                // shows the green "verified" badge and loads the photo.
                if (voListBean.getAuthState() == 0) {
                    mAuthenticationView.setText("未认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_ffa3a3a3));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffececec));
                    mSignatureView.setVisibility(View.GONE);
                } else {
                    mAuthenticationView.setText("已认证");
                    mAuthenticationView.setTextColor(mContext.getResources().getColor(R.color.color_ff3fb858));
                    mAuthenticationView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_a6e4f1e0));
                    mSignatureView.setVisibility(View.VISIBLE);

                    // Shows the launcher background while loading and a dedicated error image if
                    // loading fails. The photo is center-cropped first, then passed through
                    // GlideRoundTransform with argument 2.
                    Glide.with(mContext).load(voListBean.getPhotoUrl())
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 2))
                            .into(mSignatureView);
                    // The signature click listener is attached only in the verified branch, where
                    // the image is visible. It reports the bound position and item as a
                    // photo-detail request.
                    mSignatureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListen != null) {
                                mOnItemClickListen.toPhotoDetail(position, voListBean);
                            }
                        }
                    });
                }
            }
            // The detail listener is replaced on every bind, so a recycled row always reports its
            // current position and item.
            mDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toLearnDetail(position, voListBean);
                    }
                }
            });

        }
    }

    /**
     * 接口回调
     */
    public interface OnItemClickListen {
        /**
         * Called when the detail view of a row is tapped, with that row's bind-time position and
         * item.
         */
        void toLearnDetail(int position, PreJobTrainLearnBean.VoListBean voListBean);

        /**
         * Called when the signature image is tapped, which is only possible on a certified,
         * verified row.
         */
        void toPhotoDetail(int position, PreJobTrainLearnBean.VoListBean voListBean);
    }
}
