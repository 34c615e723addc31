/*
 * Shows exam papers as rows of a pull-to-refresh RecyclerView adapter and sends taps on a row to
 * the matching exam action. Callers add pages with setBaseExaminationList, which appends and
 * redraws. ViewHolder.build fills each row from one bean: title, time range, total score and
 * duration first, then the user's exam record state picks the button text, its background, and
 * whether the score and pass/fail badge show. The click handler set in build parses the same state
 * again at tap time and calls one of the three OnItemClickListener methods.
 */
package com.dev.safetrain.ui.examination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.examination.model.BaseExaminationBean;
import com.dev.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本考试列表的适配器
 */
public class BaseExaminationListAdapter extends BaseRecyclerAdapter<BaseExaminationListAdapter.ViewHolder> {
    /**
     * Used in build to load button drawables and badge colours, so it must be a context that can
     * resolve this app's resources.
     */
    private Context mContext;
    /**
     * Created once in the constructor and never replaced, so it is never null; pages are appended
     * to it.
     */
    private List<BaseExaminationBean> mList;


    /**
     * The row click handlers read this field when a tap happens, so a listener set after binding
     * still receives taps on rows already shown.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public BaseExaminationListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so a reload must call clear() first; two pages of 10 beans
     * give 20 rows. A null list throws from addAll.
     */
    public void setBaseExaminationList(List<BaseExaminationBean> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Passes the backing list to the base adapter's clear helper, so the rows it drops are the
     * same ones getAdapterItemCount counts.
     */
    public void clear() {
        clear(mList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_examination_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Wraps a view the base adapter supplies itself in the same holder type, so binding code
        // can treat it like any other row.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {
        // The position is passed along so the click callbacks report the same index the row was
        // bound at.
        holder.build(position,this.mList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes for any item whose position changes after an
        // insert or removal.
        return position;
    }

    /**
     * Not static, so build can reach mContext and the adapter's listener field.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleName;
        private RegularFontTextView mTimeTv;
        private RegularFontTextView mTotalScore;
        private RegularFontTextView mTotalTime;
        private BoldFontTextView mButton;
        private RegularFontTextView mStateImage;
        private RegularFontTextView mScore;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mTitleName = itemView.findViewById(R.id.test_paper_tv);
            this.mTimeTv = itemView.findViewById(R.id.star_time_and_end_time);
            this.mTotalScore = itemView.findViewById(R.id.total_score);
            this.mTotalTime = itemView.findViewById(R.id.total_time);
            this.mButton = itemView.findViewById(R.id.examination_bt);
            this.mStateImage = itemView.findViewById(R.id.examination_state_image);
            this.mScore = itemView.findViewById(R.id.score);
        }

        /**
         * Name and time range are written only when present, so a recycled holder keeps the text
         * of the previous row for those fields when a bean lacks them.
         */
        public void build(final int position, final BaseExaminationBean baseExaminationBean) {

            if (baseExaminationBean.getName() != null) {
                this.mTitleName.setText(baseExaminationBean.getName());
            }
            // Both ends are needed, for example a start S and an end E give the text "S 至 E".
            if (baseExaminationBean.getStartDatetime() != null && baseExaminationBean.getEndDatetime() != null) {
                this.mTimeTv.setText(baseExaminationBean.getStartDatetime() + " 至 " + baseExaminationBean.getEndDatetime());
            }

            this.mTotalScore.setText("总分 " + baseExaminationBean.getScore());

            this.mTotalTime.setText("时长  " + baseExaminationBean.getTimeLength()  + "min");


            // Without a user record the row is blanked. Only states 2 and 4 set the score and
            // badge back to VISIBLE, so a holder reused for state 0 or 1 keeps them hidden.
            if (baseExaminationBean.getExamPaperUser() != null) {
                this.mScore.setText("得分 " + baseExaminationBean.getExamPaperUser().getScore());
            } else {
                this.mScore.setText("");
                this.mButton.setText("");
                this.mStateImage.setVisibility(View.INVISIBLE);
                this.mScore.setVisibility(View.INVISIBLE);
            }


            // States other than 0, 1, 2 and 4, such as 3, match no case, so the button keeps
            // whatever text and background the holder had.
            if (baseExaminationBean.getExamPaperUser() != null && baseExaminationBean.getExamPaperUser().getState() !=null) {
                /**
                 * 考试状态：0开始考试，1继续考试，2查看，4未参与
                 */
                int state;
                state = DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState());
                switch (state) {
                    case 0:
                        this.mButton.setText("开始考试");
                        this.mButton.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_examination_button_bg));
                        // 隐藏分数和通过状态
                        this.mStateImage.setVisibility(View.INVISIBLE);
                        this.mScore.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        this.mButton.setText("继续考试");
                        this.mButton.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_examination_button_bg));
                        // 隐藏分数和通过状态
                        this.mStateImage.setVisibility(View.INVISIBLE);
                        this.mScore.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        this.mButton.setText("查看");
                        this.mButton.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_examination_button_see_bg));
                        // 显示分数和通过状态
                        this.mStateImage.setVisibility(View.VISIBLE);
                        this.mScore.setVisibility(View.VISIBLE);
                        // 通过考试总分数来判断是否合格
                        if (baseExaminationBean.getExamPaperUser().getScore() != null && baseExaminationBean.getExamPaperUser().getScore().length() > 0 ) {
                            String userScore = baseExaminationBean.getExamPaperUser().getScore();
                            int dotIndex = userScore.indexOf(".");
                            // 取分数的整数部分
                            int score = DataUtils.paseInt(dotIndex >= 0 ? userScore.substring(0, dotIndex) : userScore);
                            if (score >=  baseExaminationBean.getPassingGrade()) {
                                this.mStateImage.setBackgroundColor(mContext.getResources().getColor(R.color.color_009103));
                                this.mStateImage.setText("合格");
                            } else {
                                this.mStateImage.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                                this.mStateImage.setText("不合格");
                            }
                        } else {
                            // With no score string the badge is hidden, but the score line set
                            // earlier stays visible.
                            this.mStateImage.setVisibility(View.INVISIBLE);
                        }
                        break;

                    // State 4 always shows a score of 0 and the fail badge, whatever score the
                    // record holds.
                    case 4:
                        this.mButton.setText("未参与");
                        this.mButton.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_examination_button_see_bg));
                        // 显示分数和通过状态
                        this.mStateImage.setVisibility(View.VISIBLE);
                        this.mScore.setVisibility(View.VISIBLE);
                        this.mScore.setText("得分 0");
                        this.mStateImage.setBackgroundColor(mContext.getResources().getColor(R.color.color_e30404));
                        this.mStateImage.setText("不合格");
                        break;
                }
            }
            // A new handler replaces the old one on every bind. It does nothing without a listener
            // or a user record, and states 4 or unknown match no case, so those taps are ignored.
            this.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null && baseExaminationBean.getExamPaperUser() != null) {
                        int state = DataUtils.paseInt(baseExaminationBean.getExamPaperUser().getState());
                        switch (state) {
                            case 0:
                                mOnItemClickListener.onStartExam(position,baseExaminationBean);
                                break;
                            case 1:
                                mOnItemClickListener.onContinueExam(position,baseExaminationBean);
                                break;

                            case 2:
                                mOnItemClickListener.onReview(position,baseExaminationBean);
                                break;

                        }
                    }
                }
            });
        }
    }


    /**
     * Has one callback for each tappable state: 0 starts, 1 continues and 2 reviews.
     */
    public interface OnItemClickListener {
        void onStartExam(int position,BaseExaminationBean baseExaminationBean);

        void onContinueExam(int position,BaseExaminationBean baseExaminationBean);

        void onReview(int position,BaseExaminationBean baseExaminationBean);
    }

}
