/*
 * Shows an answer-sheet summary in a circular progress bar, counting how many questions in a list
 * have been answered. Two buttons dismiss the dialog and forward to a DialogListener. The list is
 * passed in through setBaseExamBeanList. initData then tallies the items by their hasAnswered
 * value and sets the bar's number, maximum and progress.
 */
package com.zalvivan.safetrain.ui.examination.dialog;

import android.app.Dialog;
import android.view.View;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.component.CustomCircleProgressBar;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;

import java.util.List;

/**
 * Describe: 答题卡Dialog
 */
public class PaperDialog extends BaseDialog {
    private CustomCircleProgressBar mProgressBar;
    private RegularFontTextView mPaperBt;
    private RegularFontTextView mCancelBt;
    private DialogListener mDialogListener;
    /**
     * List read by initData; when it is null the progress bar is left untouched.
     */
    private List<BaseExamBean> mBaseExamBeanList;
    /**
     * mAnsweredNum counts answered items (hasAnswered == 1) and mUnansweredNum counts unanswered items
     * (hasAnswered == 0).
     */
    private int mAnsweredNum = 0;
    private int mUnansweredNum = 0;

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_paper;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public void initViews(View view) {
        mProgressBar = (CustomCircleProgressBar) view.findViewById(R.id.am_progressbar);
        mPaperBt = (RegularFontTextView) view.findViewById(R.id.paper_tv);
        mCancelBt = (RegularFontTextView) view.findViewById(R.id.cancel_tv);
    }

    @Override
    public void setListener() {
        // Both buttons dismiss first, then pass the same Dialog to the listener if one is set.
        mPaperBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onPaperButtonClick(getDialog());
                }
            }
        });
        mCancelBt.setOnClickListener(new View.OnClickListener() {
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
        if (mBaseExamBeanList != null) {
            // Items whose hasAnswered is neither 0 nor 1 fall into neither counter.
            for (int i = 0; i < mBaseExamBeanList.size(); i++) {
                if (mBaseExamBeanList.get(i).getHasAnswered() == 1) {
                    ++mAnsweredNum;
                }
                if (mBaseExamBeanList.get(i).getHasAnswered() == 0) {
                    ++mUnansweredNum;
                }
            }
            // Example: 10 items with 7 answered and 3 unanswered give number 3, maximum 10 and
            // progress 7. An item with any other hasAnswered value raises both the number and the
            // progress.
            mProgressBar.setmNumber(mBaseExamBeanList.size() - mAnsweredNum);
            mProgressBar.setMaxProgress(mBaseExamBeanList.size());
            mProgressBar.setProgress(mBaseExamBeanList.size() - mUnansweredNum);
        }
    }

    public void setBaseExamBeanList(List<BaseExamBean> baseExamBeanList) {
        this.mBaseExamBeanList = baseExamBeanList;
    }


    /**
     * Callbacks for the paper button and the cancel button.
     */
    public interface DialogListener {
        void onPaperButtonClick(Dialog dialog);

        void onCancelButtonClick(Dialog dialog);
    }
}
