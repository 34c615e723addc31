/*
 * Binds a list of exams into rows and routes row taps to an OnItemClickListener. Rows are appended
 * through setBaseExaminationList and drawn by ViewHolder.build. For each exam, build compares the
 * current time with the exam end time, reads the scan-code flag, the paper-user state and the
 * attempt count, and from these picks the badge, the arrow or retake button, and what a tap does.
 * Two adapter-wide flags change every row: setStatus swaps two divider views, and setExamType
 * changes which results are shown and whether finished papers can be opened. Set both before the
 * list binds so all rows agree.
 */
package com.zalvivan.safetrain.ui.examination.adapter;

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
import java.util.List;
import java.util.Locale;

/**
 * 考试基础
 * */

public class BaseExaminationListAdapter extends BaseRecyclerAdapter<BaseExaminationListAdapter.ViewHolder> {

    /**
     * Used by each holder to resolve drawables and colors and to show tips and toasts, so it must
     * stay valid while rows are bound.
     */
    private Context mContext;
    private List<BaseExaminationBean> mList;//考试列表
    /**
     * Set only through setExamType; true selects the multi-paper rules in build and in the row
     * click handler.
     */
    private boolean mIsTypeSix = false;
    /**
     * Starts true, so rows show mViewT and hide mViewO until setStatus(false) is called.
     */
    private boolean mIsSearch = true;
    private OnItemClickListener mOnItemClickListener;

    public BaseExaminationListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    public void setStatus(boolean isSearch) {
        mIsSearch = isSearch;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends rather than replaces, so calling this twice with the same page shows those rows
     * twice; clear() is the way to reset first.
     */
    public void setBaseExaminationList(List<BaseExaminationBean> mData) {
        mList.addAll(mData);
        notifyDataSetChanged();
    }

    public void clear() {
        clear(mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean is) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, as a
        // ViewHolder requires.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_base_examination_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean is) {
        // The position given here is captured in the row's click handlers, so a tap reports the
        // index from the last bind.
        holder.build(position, mList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mTitleName;
        private TextView mTimeTv;
        private TextView mTotalScore;
        private TextView mTotalTime;
        private TextView mStateTv;
        private View mViewO;
        private View mViewT;
        private TextView mRetakeBtn;
        private ImageView mRightImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleName = itemView.findViewById(R.id.exam_name_tv);
            mTimeTv = itemView.findViewById(R.id.star_time_and_end_time);
            mTotalScore = itemView.findViewById(R.id.total_score);
            mTotalTime = itemView.findViewById(R.id.total_time);
            mStateTv = itemView.findViewById(R.id.state_tv);
            mViewO = itemView.findViewById(R.id.view_o);
            mViewT = itemView.findViewById(R.id.view_t);
            mRetakeBtn = itemView.findViewById(R.id.retake_btn);
            mRightImg = itemView.findViewById(R.id.right_img);
        }

        /**
         * Every visible property is set on each call, because holders are recycled and would
         * otherwise keep another exam's arrow, button or badge.
         */
        public void build(final int position, final BaseExaminationBean baseExaminationBean) {
            // Both the current time and the end time are parsed with this minute-precision
            // pattern, so seconds play no part in the comparison, and text after the minutes is
            // ignored by parse.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                // The retake check runs only while the exam is still open: a null end time, or a
                // current time at or after the end, falls to the else branch, which shows the
                // arrow.
                if (baseExaminationBean.getEndDatetime() != null
                        && format.parse(TimeUtils.getCurrentTimeFormat()).getTime() < format.parse(baseExaminationBean.getEndDatetime()).getTime()) {
                    if (baseExaminationBean.getIsQrCode() == 1) {//是否扫码考试
                        // Retake needs a paper-user state that is not 1 (in progress) and fewer
                        // than 3 prior attempts; for example a count of 2 gives 3 - 2 = 1 > 0 and
                        // shows the button, while a count of 3 gives 0 and shows the arrow.
                        if (baseExaminationBean.getExamPaperUser() != null &&
                                baseExaminationBean.getExamPaperUser().getState() != null &&
                                DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState()) != 1
                                && (3 - baseExaminationBean.getCount()) > 0) {//考试状态 ==1 （进行中）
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
            } catch (ParseException e) {
                e.printStackTrace();
                mRightImg.setVisibility(View.VISIBLE);
                mRetakeBtn.setVisibility(View.GONE);
            }

            if (mIsSearch) {
                mViewO.setVisibility(View.GONE);
                mViewT.setVisibility(View.VISIBLE);
            } else {
                mViewO.setVisibility(View.VISIBLE);
                mViewT.setVisibility(View.GONE);
            }

            if (!DataUtils.isEmpty(baseExaminationBean.getName())) {
                mTitleName.setText(baseExaminationBean.getName());
            }

            if (baseExaminationBean.getStartDatetime() != null && baseExaminationBean.getEndDatetime() != null) {
                mTimeTv.setText(baseExaminationBean.getStartDatetime()
                        + " 至 " + baseExaminationBean.getEndDatetime());
            }

            mTotalScore.setText("总计" + baseExaminationBean.getScore() + "分");

            mTotalTime.setText("限时" + baseExaminationBean.getTimeLength() + "分钟");

            // Hidden by default and shown only by the switch below, so states 0 and 3, unknown
            // states and a missing paper-user record all leave the badge invisible but still
            // taking up its space.
            mStateTv.setVisibility(View.INVISIBLE);

            if (baseExaminationBean.getExamPaperUser() != null &&
                    baseExaminationBean.getExamPaperUser().getState() != null) {
                switch (DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState())) {
                    case 0:// 未参加
                        mStateTv.setVisibility(View.INVISIBLE);
                        break;
                    case 1://进行中
                        mStateTv.setVisibility(View.VISIBLE);
                        mStateTv.setText("进行中");
                        mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_63d1dfff));
                        mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4672e7));
                        break;
                    case 2://已交卷
                        mStateTv.setVisibility(View.VISIBLE);

                        // For both exam types, qualified 1 gives the green pass badge and 0 the
                        // grey fail badge.
                        if (mIsTypeSix) {//多篇考试 （选择了六）
                            if (baseExaminationBean.getExamPaperUser().getQualified() == 1) {
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                                mStateTv.setText("合格");
                            } else if (baseExaminationBean.getExamPaperUser().getQualified() == 0) {
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                                mStateTv.setText("不合格");
                            }
                        } else {//一篇类型
                            if (baseExaminationBean.getExamPaperUser().getQualified() == 1) {
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                                mStateTv.setText("合格");
                            } else if (baseExaminationBean.getExamPaperUser().getQualified() == 0) {
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                                mStateTv.setText("不合格");
                            } else if (baseExaminationBean.getExamPaperUser().getQualified() == 3) {
                                mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                                mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                                mStateTv.setText("阅卷中");
                            }
                        }

                        break;
                    case 3://未交卷
                        break;
                    // A missed exam shows the grey fail badge whichever exam type is set.
                    case 4://超时未参加考试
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
                    // Marked papers use the same three qualified values as the single-paper
                    // submitted case, for both exam types.
                    case 5://已阅卷
                        mStateTv.setVisibility(View.VISIBLE);
                        if (baseExaminationBean.getExamPaperUser().getQualified() == 1) {
                            mStateTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                            mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                            mStateTv.setText("合格");
                        } else if (baseExaminationBean.getExamPaperUser().getQualified() == 0) {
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
                }
            }

            // The tap action follows the same state value as the badge, so what the row shows and
            // what a tap does stay in step.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // No paper-user record: not taken yet, as the row shows it.
                        switch (baseExaminationBean.getExamPaperUser() == null ? 0
                                : DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState())) {
                            // State 0, or no paper-user record, starts a new attempt.
                            case 0:// 未参加
                                mOnItemClickListener.onStartExam(position, baseExaminationBean);//开始考试
                                break;
                            case 1:// 进行中
                                mOnItemClickListener.onContinueExam(position, baseExaminationBean);//继续考试
                                break;
                            // Submitted and marked papers open for review only in the single-paper
                            // type; in the multi-paper type a tip is shown and no listener call is
                            // made.
                            case 2:// 已交卷
                            case 5:// 已阅卷
                                if (mIsTypeSix) {
                                    ToolUtil.showTip(mContext, "已结束，不能查看试卷");
                                    return;
                                }
                                mOnItemClickListener.onReview(position, baseExaminationBean);//查看试卷
                                break;
                            // An unsubmitted paper and any state not listed here do nothing when
                            // tapped.
                            case 3:// 未交卷
                                break;
                            // A missed exam never reaches the listener; the message shown depends
                            // on the exam type.
                            case 4:
                                if (mIsTypeSix) {
                                    ToolUtil.showTip(mContext, "已结束，不能查看试卷");
                                    return;
                                } else {
                                    Toast.makeText(mContext, "未参加，不能查看试卷", Toast.LENGTH_LONG).show();
                                    return;
                                }

                        }
                    }
                }
            });

            // The button is only visible when the retake conditions in build hold, so this handler
            // fires only for open scan-code exams with attempts left.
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

    /**
     * Callbacks for the four row actions, each given the bound position and the exam bean.
     */
    public interface OnItemClickListener {

        void onStartExam(int position, BaseExaminationBean baseExaminationBean);//开始考试

        void onContinueExam(int position, BaseExaminationBean baseExaminationBean);//继续考试

        void onReview(int position, BaseExaminationBean baseExaminationBean);//查看试卷

        void onRetake(int position, BaseExaminationBean baseExaminationBean);//重新考试

    }

    /**
     * True picks the multi-paper rules; existing rows only change after they are bound again.
     */
    public void setExamType(boolean isMoreOrOne) {
        mIsTypeSix = isMoreOrOne;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows, so the base adapter never indexes into it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change when rows are inserted above or removed.
        return position;
    }
}
