/*
 * Shows an exam paper's summary in a BaseDialog: its name, start-to-end time, total score,
 * duration and explanation text, plus the user's score when a user record exists. A caller passes
 * the paper and two display flags through setBaseExaminationBean. initViews binds the views from
 * dialog_explain, setListener wires the clicks, and initData fills the text and sets visibility
 * from the stored fields. Clicks dismiss the dialog, and two of the buttons also forward to a
 * DialogListener registered with setDialogListener.
 */
package com.zalvivan.safetrain.ui.examination.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.examination.model.ExamPaper;
import com.zalvivan.safetrain.utils.DataUtils;

/**
 * Describe: 简介Dialog
 */
public class ExplainDialog extends BaseDialog {
    /**
     * Root background view; a click on it dismisses the dialog.
     */
    private FrameLayout mDialogBackgroundLayout;
    private DialogListener mDialogListener;
    private LinearLayout mPapersBt;
    private LinearLayout mExplainBt;
    private LinearLayout mTypefaceBt;
    private LinearLayout mAnswerSheetBt;
    private BoldFontTextView mTitleName;
    private RegularFontTextView mTimeTv;
    private RegularFontTextView mTotalScore;
    private RegularFontTextView mTotalTime;
    private RegularFontTextView mExplainTv;
    private RegularFontTextView mScore;
    private LinearLayout mScoreLayout;

    /**
     * Paper shown by initData; despite its ExamPaper type, the text comes from its nested
     * getExamPaper() object.
     */
    private ExamPaper mBaseExaminationBean;

    private boolean mIsReView; //是否回顾  是则显示得分
    private boolean isCheck;//是否考试查看 是则不显示按钮


    /**
     * The listener stays null unless set here; each click handler checks for null before calling
     * it.
     */
    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_explain;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    /**
     * Looks up each view by id in the inflated layout; setListener and initData dereference these
     * fields afterwards.
     */
    @Override
    public void initViews(View view) {
        mDialogBackgroundLayout = (FrameLayout) view.findViewById(R.id.layout_dialog_bg);
        mPapersBt = (LinearLayout) view.findViewById(R.id.mPapersBt);
        mExplainBt = (LinearLayout) view.findViewById(R.id.mExplainBt);
        mTypefaceBt = (LinearLayout) view.findViewById(R.id.mTypefaceBt);
        mAnswerSheetBt = (LinearLayout) view.findViewById(R.id.mAnswerSheetBt);
        mTitleName = (BoldFontTextView) view.findViewById(R.id.test_paper_tv);
        mTimeTv = (RegularFontTextView) view.findViewById(R.id.star_time_and_end_time);
        mTotalScore = (RegularFontTextView) view.findViewById(R.id.total_score);
        mTotalTime = (RegularFontTextView) view.findViewById(R.id.total_time);
        mScoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
        mScore = (RegularFontTextView) view.findViewById(R.id.score);
        mExplainTv = (RegularFontTextView) view.findViewById(R.id.explain_tv);
        setDialog();
    }

    private void setDialog() {
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void setListener() {
        // Tapping the backdrop only dismisses, with no listener callback.
        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        mPapersBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In review mode this button does nothing: the dialog stays open and the listener
                // is not called.
                if (mIsReView) {
                    return;
                }
                // The dialog is dismissed before the callback, and the same Dialog object is then
                // handed to the listener.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onPapersButtonClick(getDialog());
                }
            }
        });
        mExplainBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        // The answer-sheet button reports through onCancelButtonClick rather than a callback of
        // its own.
        mAnswerSheetBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancelButtonClick(getDialog());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Review mode only makes the score row visible and never hides it, so otherwise its
        // visibility is whatever the layout declares.
        if (mIsReView) {
            mScoreLayout.setVisibility(View.VISIBLE);
        }

        // This check comes after the review check, so when both flags are true the score row ends
        // up hidden.
        if (isCheck) { //考试查看  都不显示
            mScoreLayout.setVisibility(View.GONE);
            mPapersBt.setVisibility(View.GONE);
            mAnswerSheetBt.setVisibility(View.GONE);
        }


        // The visibility changes above still apply when the paper or its nested data is missing;
        // only the text fields keep their layout content.
        if (mBaseExaminationBean == null) {
            return;
        }
        if (mBaseExaminationBean.getExamPaper() == null) {
            return;
        }
        // Without a user record the score line is skipped, and the method returns after filling
        // the fields shared with the answered case.
        if (mBaseExaminationBean.getExamPaper().getExamPaperUser() == null) { //未作答时 不显示得分
            if (mBaseExaminationBean.getExamPaper().getName() != null) {
                mTitleName.setText(mBaseExaminationBean.getExamPaper().getName());
            }
            if (mBaseExaminationBean.getExamPaper().getStartDatetime() != null && mBaseExaminationBean.getExamPaper().getEndDatetime() != null) {
                // The two datetimes are joined as "start 至 end"; if either one is null the time
                // text is left unchanged.
                mTimeTv.setText(mBaseExaminationBean.getExamPaper().getStartDatetime() + " 至 " + mBaseExaminationBean.getExamPaper().getEndDatetime());
            }
            // Score and time length are concatenated as they are, so a paper with score 100 and
            // length 90 shows "总分 100" and "时长  90min".
            mTotalScore.setText("总分 " + mBaseExaminationBean.getExamPaper().getScore());
            mTotalTime.setText("时长  " + mBaseExaminationBean.getExamPaper().getTimeLength() + "min");
            if (!DataUtils.isEmpty(mBaseExaminationBean.getExamPaper().getExplain())) {
                mExplainTv.setText(mBaseExaminationBean.getExamPaper().getExplain());
            } else {
                mExplainTv.setText("暂无说明");
            }
            return;
        }

        // The score is written only when the user's score string is non-empty; otherwise the score
        // view keeps its layout text.
        if (!TextUtils.isEmpty(mBaseExaminationBean.getExamPaper().getExamPaperUser().getScore()))
            mScore.setText("得分  " + mBaseExaminationBean.getExamPaper().getExamPaperUser().getScore());
        // From here the fields repeat the unanswered branch above, so a formatting change in one
        // branch must be mirrored in the other.
        if (mBaseExaminationBean.getExamPaper().getName() != null) {
            mTitleName.setText(mBaseExaminationBean.getExamPaper().getName());
        }
        if (mBaseExaminationBean.getExamPaper().getStartDatetime() != null && mBaseExaminationBean.getExamPaper().getEndDatetime() != null) {
            mTimeTv.setText(mBaseExaminationBean.getExamPaper().getStartDatetime() + " 至 " + mBaseExaminationBean.getExamPaper().getEndDatetime());
        }
        mTotalScore.setText("总分 " + mBaseExaminationBean.getExamPaper().getScore());
        mTotalTime.setText("时长  " + mBaseExaminationBean.getExamPaper().getTimeLength() + "min");
        if (!DataUtils.isEmpty(mBaseExaminationBean.getExamPaper().getExplain())) {
            mExplainTv.setText(mBaseExaminationBean.getExamPaper().getExplain());
        } else {
            mExplainTv.setText("暂无说明");
        }
    }

    /**
     * Stores the paper and the flags that initData reads; call it before initData runs, because no
     * other method in this class updates the views from these fields.
     */
    public void setBaseExaminationBean(ExamPaper baseExaminationBean, boolean isReview, boolean isCheck) {
        this.mBaseExaminationBean = baseExaminationBean;
        this.mIsReView = isReview;
        this.isCheck = isCheck;
    }

    /**
     * Callbacks fired after the dialog is dismissed: one for the papers button and one for the
     * answer-sheet button.
     */
    public interface DialogListener {
        void onPapersButtonClick(Dialog dialog);

        void onCancelButtonClick(Dialog dialog);
    }

}
