/*
 * Lists practice exams in a refreshable RecyclerView built on the andview BaseRecyclerAdapter. For
 * each exam it turns the type, the time window and the user's sitting state into a tag, a status
 * label, a retake button and tap behaviour. Items are appended with setBaseExaminationList and
 * removed with clear. Each bind runs ViewHolder.build, which decides retake visibility from the
 * end time, sets the tag and texts, styles the status label, and finally installs click handlers.
 * Taps go to an OnItemClickListener whose callback is chosen from the parsed state and from a
 * holder flag marking type 6.
 */
package com.zalvivan.safetrain.ui.laws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.model.BaseExaminationBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.TimeUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamPracticeListAdapter extends BaseRecyclerAdapter<ExamPracticeListAdapter.ViewHolder> {

    private Context mContext;

    private List<BaseExaminationBean> mList;

    /**
     * Optional; while null, neither row taps nor the retake button do anything.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ExamPracticeListAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so pages can be added one after another; call clear() first to
     * start over. The list passed in must be non-null, since ArrayList.addAll rejects null.
     */
    public void setBaseExaminationList(List<BaseExaminationBean> baseExaminationBeanList) {
        mList.addAll(baseExaminationBeanList);
        notifyDataSetChanged();
    }

    /**
     * Hands the held list to the inherited clear(List) of BaseRecyclerAdapter.
     */
    public void clear() {
        clear(mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean b) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam_practice_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, boolean isItem) {
        viewHolder.build(position, mList.get(position));
    }

    /**
     * Counts only the exam rows held here; this is the count the base class asks for in place of
     * getItemCount.
     */
    @Override
    public int getAdapterItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Receives row taps. The row's click handler picks the method from the sitting state and the
     * exam type.
     */
    public interface OnItemClickListener {

        // state == 0
        void onStartExam(int position, BaseExaminationBean mBean);

        // state == 1
        void onContinueExam(int position, BaseExaminationBean mContinueBean);

        // state == 2
        void onReview(int position, BaseExaminationBean mBean);

        /**
         * Called only from the retake button, whatever the state. The button is visible only when
         * build's retake conditions held at bind time.
         */
        void onRetake(int position, BaseExaminationBean mBetakeBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mRightImg;
        private TextView mTagTv;
        private TextView mTitleName;
        private TextView mTimeTv;
        private TextView mTotalScore;
        private TextView mTotalTime;
        private TextView mStateTv;
        private TextView mRetakeBtn;
        private View mItemView;
        /**
         * Set on each bind and read later when the row is tapped. The click listener is reset on
         * the same bind, so the flag and the listener always describe the same exam.
         */
        private boolean mIsTypeSix;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTagTv = (TextView) itemView.findViewById(R.id.tag_tv);
            mTitleName = (TextView) itemView.findViewById(R.id.exam_name_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.star_time_and_end_time);
            mTotalScore = (TextView) itemView.findViewById(R.id.total_score);
            mTotalTime = (TextView) itemView.findViewById(R.id.total_time);
            mStateTv = (TextView) itemView.findViewById(R.id.state_tv);
            mRetakeBtn = (TextView) itemView.findViewById(R.id.retake_btn);
            mRightImg = (ImageView) itemView.findViewById(R.id.right_img);
        }

        /**
         * Fills one row in a fixed order: retake visibility from the time window, then the tag,
         * title, time range, score and time limit, then the status label, and last the click
         * handlers. Holders are recycled, so any view a branch does not set keeps what an earlier
         * bind put there.
         */
        public void build(final int position, final BaseExaminationBean baseExaminationBean) {

            // The current time and the end time both go through this minute-precision pattern, so
            // they are compared to the minute. For example, an end time of 10:30 is still ahead at
            // 10:29, but no longer at 10:30, when the strict less-than fails.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                // The current time string must match the pattern. Otherwise ParseException skips
                // the whole visibility block, and the arrow and retake button keep the visibility
                // from any earlier bind.
                String currentTimeFormat = TimeUtils.getCurrentTimeFormat();
                Date mCurrent = mSimpleDateFormat.parse(currentTimeFormat);
                Date mEndTime = baseExaminationBean.getEndDatetime() == null ? null : mSimpleDateFormat.parse(baseExaminationBean.getEndDatetime());
                // A missing end time counts the same as a passed one: the arrow is shown and the
                // retake button is hidden.
                if (mEndTime != null && mCurrent.getTime() < mEndTime.getTime()) {
                    // Retake is offered only when all of these hold: the end time is still ahead,
                    // isQrCode equals 1, a sitting record exists, and its state is set and not 1.
                    // The attempt count must also be below three. For example, count 2 gives 3 - 2
                    // = 1 and shows the button, while count 3 gives 0 and hides it.
                    if (baseExaminationBean.getIsQrCode() == 1 && baseExaminationBean.getExamPaperUser() != null) {
                        if (baseExaminationBean.getExamPaperUser().getState() != null
                                && DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState()) != 1
                                &&(3 - baseExaminationBean.getCount()) > 0) {
                            // In every branch exactly one of the arrow and the retake button is
                            // visible, never both.
                            mRightImg.setVisibility(View.GONE);
                            mRetakeBtn.setVisibility(View.VISIBLE);
                        } else {
                            mRightImg.setVisibility(View.VISIBLE);
                            mRetakeBtn.setVisibility(View.GONE);
                        }
                    } else {
                        mRightImg.setVisibility(View.VISIBLE);
                        mRetakeBtn.setVisibility(View.GONE);
                    }
                } else {
                    mRightImg.setVisibility(View.VISIBLE);
                    mRetakeBtn.setVisibility(View.GONE);
                }
                // 6 竞赛、3 专项、2 资格
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mIsTypeSix = baseExaminationBean.getType() == 6;
            // Types 1, 2, 3 and 6 each get their own tag text and background. Any other type
            // leaves the tag untouched.
            switch (baseExaminationBean.getType()) {
                case 1:
                    mTagTv.setText("月度");
                    mTagTv.setBackgroundResource(R.drawable.shape_bg_ff3877ee);
                    break;
                case 2:
                    mTagTv.setText("资格");
                    mTagTv.setBackgroundResource(R.drawable.shape_bg_fffc8814);
                    break;
                case 3:
                    mTagTv.setText("专项");
                    mTagTv.setBackgroundResource(R.drawable.shape_bg_ff08b991);
                    break;
                case 6:
                    mTagTv.setText("竞赛");
                    mTagTv.setBackgroundResource(R.drawable.shape_bg_fffcc714);
                    break;
                default:
                    break;
            }
            // An empty name, or a missing start or end time, leaves the earlier text in place
            // instead of blanking it.
            if (!DataUtils.isEmpty(baseExaminationBean.getName())) {
                mTitleName.setText(baseExaminationBean.getName());
            }
            if (baseExaminationBean.getStartDatetime() != null && baseExaminationBean.getEndDatetime() != null) {
                mTimeTv.setText(baseExaminationBean.getStartDatetime() + " 至 " + baseExaminationBean.getEndDatetime());
            }
            // Score and time limit go into the text as given, with no formatting or range check.
            mTotalScore.setText("总计" + baseExaminationBean.getScore() + "分");
            mTotalTime.setText("限时" + baseExaminationBean.getTimeLength() + "分钟");
            // The status label changes only when a sitting record with a non-null state exists.
            // The state string is turned into an int with DataUtils.paseInt, and states other than
            // 0, 1, 2, 4 and 5 leave the label as it was.
            if (baseExaminationBean.getExamPaperUser() != null && baseExaminationBean.getExamPaperUser().getState() != null) {
                switch (DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState())) {
                    case 0:
                        // INVISIBLE keeps the label's space, so rows with and without a status
                        // stay aligned.
                        mStateTv.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        mStateTv.setVisibility(View.VISIBLE);
                        mStateTv.setText("进行中");
                        mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_63d1dfff));
                        mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4672e7));
                        break;
                    // For type 6, qualified 1 shows the pass label, 0 shows the fail label, and
                    // any other value hides the label. Other types also map 3 to the
                    // marking-in-progress label. For those types, any value outside 0, 1 and 3
                    // leaves the label visible with its earlier text and colours.
                    case 2:
                        mStateTv.setVisibility(View.VISIBLE);
                        if (mIsTypeSix) {
                            if (baseExaminationBean.getExamPaperUser().getQualified() == 1) {
                                mStateTv.setVisibility(View.VISIBLE);
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                                mStateTv.setText("合格");
                            } else if (baseExaminationBean.getExamPaperUser().getQualified() == 0) {
                                mStateTv.setVisibility(View.VISIBLE);
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                                mStateTv.setText("不合格");
                            } else {
                                mStateTv.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (baseExaminationBean.getExamPaperUser().getQualified() == 1) {
                                mStateTv.setVisibility(View.VISIBLE);
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                                mStateTv.setText("合格");
                            } else if (baseExaminationBean.getExamPaperUser().getQualified() == 0) {
                                mStateTv.setVisibility(View.VISIBLE);
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                                mStateTv.setText("不合格");
                            } else if (baseExaminationBean.getExamPaperUser().getQualified() == 3) {
                                mStateTv.setVisibility(View.VISIBLE);
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                                mStateTv.setText("阅卷中");
                            }
                        }
                        break;
                    // State 4 always shows the fail label; both branches apply the same
                    // background, colour and text.
                    case 4:
                        mStateTv.setVisibility(View.VISIBLE);
                        if (mIsTypeSix) {
                            mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                            mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                            mStateTv.setText("不合格");
                        } else {
                            mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                            mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                            mStateTv.setText("不合格");
                        }
                        break;
                    // State 5 maps qualified 1, 0 and 3 as state 2 does for types other than 6,
                    // but does so for every type, including 6. Any other value leaves the label
                    // visible with its earlier look.
                    case 5:
                        mStateTv.setVisibility(View.VISIBLE);
                        if (baseExaminationBean.getExamPaperUser().getQualified() == 1) {
                            mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                            mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                            mStateTv.setText("合格");
                        } else if (baseExaminationBean.getExamPaperUser().getQualified() == 0) {
                            // 不合格
                            mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                            mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                            mStateTv.setText("不合格");
                        } else if (baseExaminationBean.getExamPaperUser().getQualified() == 3) {
                            mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                            mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                            mStateTv.setText("阅卷中");
                        }
                        break;
                    default:
                        break;
                }
            }
            // Taps route by state: 0 (or no sitting yet) starts the exam and 1 continues it. States
            // 2 and 5 open the review unless the type is 6, which only shows a tip. State 4 never
            // opens the paper, only a message. Any other state does nothing.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        switch (baseExaminationBean.getExamPaperUser() == null ? 0 : DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState())) {
                            case 0:
                                mOnItemClickListener.onStartExam(position, baseExaminationBean);
                                break;
                            case 1:
                                mOnItemClickListener.onContinueExam(position, baseExaminationBean);
                                break;
                            case 2:
                                if (mIsTypeSix) {
                                    // Here no listener method runs; only a message is shown.
                                    ToolUtil.showTip(mContext, "已结束，不能查看试卷");
                                } else {
                                    mOnItemClickListener.onReview(position, baseExaminationBean);
                                }
                                break;
                            case 4:
                                if (mIsTypeSix) {
                                    ToolUtil.showTip(mContext, "已结束，不能查看试卷");
                                } else {
                                    Toast.makeText(mContext, "未参加，不能查看试卷", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 5:
                                if (mIsTypeSix) {
                                    ToolUtil.showTip(mContext, "已结束，不能查看试卷");
                                } else {
                                    mOnItemClickListener.onReview(position, baseExaminationBean);
                                }
                                break;
                        }
                    }
                }
            });
            // The retake button has its own handler; as a clickable child it takes the tap itself,
            // so the row handler does not also run.
            mRetakeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onRetake(position, baseExaminationBean);
                    }
                }
            });
        }
    }
}
