/*
 * Presents a full-screen exam dialog that switches between a grid answer sheet and a text
 * explanation panel, and forwards submit, category and cell taps to a DialogListener. Callers
 * configure it through setBaseExamBeanList, setBaseExaminationBean and setExplain. initViews reads
 * the explain and review flags while it builds the views, so these setters take effect only when
 * called before that. initData then builds the grid adapter if a list was given and fills the
 * explanation panel from the exam paper. Every button that hands control to the listener dismisses
 * the dialog first.
 */
package com.zalvivan.safetrain.ui.examination.dialog;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.examination.adapter.BaseAnswerSheetAdapter;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.ExamPaperUser;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

/**
 * 考试答题卡
 */

public class AnswerSheetDialog extends BaseDialog {

    /**
     * Outer backdrop. A tap on it dismisses the dialog.
     */
    private FrameLayout mDialogBackgroundLayout;
    private RecyclerView mRecycleView;
    private BaseAnswerSheetAdapter mAdapter;
    private LinearLayout mPapersBt;
    private RelativeLayout mExplainBt;
    private LinearLayout mTypefaceBt;
    private RelativeLayout mAnswerSheetBt;

    /**
     * Tab indicators paired with the explain and answer-sheet buttons. Every code path that
     * changes the tabs shows one indicator and hides the other.
     */
    private View mExplainView;
    private View mAnswerSheetView;

    private RegularFontTextView mTimeTv;
    private RegularFontTextView mTotalScore;
    private RegularFontTextView mTotalTime;
    private LinearLayout mScoreLayout;
    private RegularFontTextView mScore;
    private RegularFontTextView mExplainTv;
    private LinearLayout mExplainLayout;
    private BoldFontTextView mTitleName;

    private DialogListener mDialogListener;
    private List<BaseExamBean> mBaseExamBeanList;
    private ExamPaperUser mBaseExaminationBean;

    private boolean mIsExplain; //true说明 文字解析 false 为 答题卡
    /**
     * Review mode hides the submit button and shows the score row. Both data setters assign it, so
     * whichever setter is called last decides its value.
     */
    private boolean mIsReView;
    /**
     * When true, the score row and submit button end up hidden even in review mode, because
     * initExplain checks this flag after the review flag.
     */
    private boolean isCheck;

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    /**
     * Hides the status and navigation bars with sticky immersive flags, so a swipe reveals them
     * only temporarily. Below API 19 nothing changes.
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void initViews(View view) {
        fullScreenImmersive(view);

        mDialogBackgroundLayout = (FrameLayout) view.findViewById(R.id.layout_dialog_bg);
        mRecycleView = (RecyclerView) view.findViewById(R.id.recycleView);

        mPapersBt = (LinearLayout) view.findViewById(R.id.mPapersBt);      //交卷
        mExplainBt = (RelativeLayout) view.findViewById(R.id.mExplainBt);  //文字解析
        mTypefaceBt = (LinearLayout) view.findViewById(R.id.mTypefaceBt);  //题目分类
        mAnswerSheetBt = (RelativeLayout) view.findViewById(R.id.mAnswerSheetBt); //答题卡
        mExplainView = view.findViewById(R.id.mExplainView); //文字解析
        mAnswerSheetView = view.findViewById(R.id.mAnswerSheetView); //答题卡
        // Six columns by default. setGridLayout uses mRecycleView, so it must come after that
        // lookup. Calling it later replaces the layout manager.
        setGridLayout(6); // 默认列数
        mTitleName = (BoldFontTextView) view.findViewById(R.id.test_paper_tv);
        mTimeTv = (RegularFontTextView) view.findViewById(R.id.star_time_and_end_time);
        mTotalScore = (RegularFontTextView) view.findViewById(R.id.total_score);
        mTotalTime = (RegularFontTextView) view.findViewById(R.id.total_time);
        mScoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
        mScore = (RegularFontTextView) view.findViewById(R.id.score);
        mExplainTv = (RegularFontTextView) view.findViewById(R.id.explain_tv);
        mExplainLayout = (LinearLayout) view.findViewById(R.id.explain_layout);

        // The starting tab follows setExplain: true shows the explanation panel and its indicator,
        // false shows the grid and its indicator.
        if (mIsExplain) {
            mRecycleView.setVisibility(View.GONE);
            mExplainLayout.setVisibility(View.VISIBLE);
            mExplainView.setVisibility(View.VISIBLE);
            mAnswerSheetView.setVisibility(View.GONE);
        } else {
            mRecycleView.setVisibility(View.VISIBLE);
            mExplainLayout.setVisibility(View.GONE);
            mExplainView.setVisibility(View.GONE);
            mAnswerSheetView.setVisibility(View.VISIBLE);
        }

        // This only ever hides the button and never shows it again. The click handler also ignores
        // taps while reviewing.
        if (mIsReView) {
            mPapersBt.setVisibility(View.GONE); //交卷
        }
    }

    @Override
    public void setListener() {
        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        mPapersBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsReView) {
                    return;
                }
                // The dialog is dismissed before the callback runs, and the listener still
                // receives that dismissed dialog instance.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onPapersButtonClick(getDialog());
                }
            }
        });

        mExplainBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the explanation tab in place. The dialog stays open and no listener
                // method runs.
                mRecycleView.setVisibility(View.GONE);
                mExplainLayout.setVisibility(View.VISIBLE);
                mExplainView.setVisibility(View.VISIBLE);
                mAnswerSheetView.setVisibility(View.GONE);
            }
        });

        mTypefaceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onTypefaceButtonClick(getDialog());
                }
            }
        });

        mAnswerSheetBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to the grid tab in place, mirroring the explain button.
                mRecycleView.setVisibility(View.VISIBLE);
                mExplainLayout.setVisibility(View.GONE);
                mExplainView.setVisibility(View.GONE);
                mAnswerSheetView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the header and the explanation panel. The visibility rules run before the null check,
     * so they apply even without exam data. For example, review mode with isCheck true ends with
     * the score row hidden, because the second check overrides the first.
     */
    private void initExplain() {
        if (mIsReView) {
            mScoreLayout.setVisibility(View.VISIBLE);
        }

        if (isCheck){
            mScoreLayout.setVisibility(View.GONE);
            mPapersBt.setVisibility(View.GONE);
        }

        if (mBaseExaminationBean == null) { return;}

        // The score is concatenated directly, so a score of 85 renders as 得分85.
        mScore.setText("得分" + mBaseExaminationBean.getScore()); //你的得分
        if (mBaseExaminationBean.getName() != null) {
            mTitleName.setText(mBaseExaminationBean.getName()); //标题
        }
        // The date range is written only when both ends are present. Otherwise the text from the
        // layout stays.
        if (mBaseExaminationBean.getStartDatetime() != null && mBaseExaminationBean.getEndDatetime() != null) {
            mTimeTv.setText(mBaseExaminationBean.getStartDatetime() + " 至 " + mBaseExaminationBean.getEndDatetime());
        }
        mTotalScore.setText("总计" + mBaseExaminationBean.getTotalScore() + "分");
        mTotalTime.setText("限时" + mBaseExaminationBean.getTimeLength() + "分钟");
        // Falls back to 暂无说明 when DataUtils reports the explanation as empty.
        if (!DataUtils.isEmpty(mBaseExaminationBean.getExplain())) {
            mExplainTv.setText(mBaseExaminationBean.getExplain());
        } else {
            mExplainTv.setText("暂无说明");
        }
    }

    private void initRecleView() {
        // The review flag is passed on to the adapter. A cell tap dismisses the dialog and passes
        // the zero-based position to onCancelButtonClick.
        mAdapter = new BaseAnswerSheetAdapter(mBaseExamBeanList, getActivity(), mIsReView);
        mAdapter.setOnItemClickListener(new BaseAnswerSheetAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancelButtonClick(getDialog(), position);
                }
            }
        });

        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置网格的列数
     *
     * @param count
     */
    public void setGridLayout(int count) {
        // Builds a new vertical grid manager. count must be at least 1, because GridLayoutManager
        // rejects smaller span counts.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), count);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // Without a list the grid stays empty, but the explanation panel is still filled.
        if (mBaseExamBeanList != null) {
            initRecleView();
        }
        initExplain();
    }

    /**
     * Overwrites mIsReView, as setBaseExaminationBean also does. Call it before the views are
     * built so the flag reaches initViews.
     */
    public void setBaseExamBeanList(List<BaseExamBean> baseExamBeanList, boolean isReView) {
        mBaseExamBeanList = baseExamBeanList;
        mIsReView = isReView;
    }

    public void setBaseExaminationBean(ExamPaperUser baseExaminationBean, boolean isReView, boolean isCheck) {
        mBaseExaminationBean = baseExaminationBean;
        mIsReView = isReView;
        this.isCheck = isCheck;
    }

    public void setExplain(boolean isExplain) {
        mIsExplain = isExplain;

    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_answer_sheet;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    /**
     * Each callback fires after the dialog has been dismissed. onCancelButtonClick receives the
     * zero-based index of the tapped cell.
     */
    public interface DialogListener {

        //答题卡
        void onCancelButtonClick(Dialog dialog, int position);

        //交卷
        void onPapersButtonClick(Dialog dialog);

        //文字解析
        void onExplainButtonClick(Dialog dialog);

        //题目分类
        void onTypefaceButtonClick(Dialog dialog);
    }

}
