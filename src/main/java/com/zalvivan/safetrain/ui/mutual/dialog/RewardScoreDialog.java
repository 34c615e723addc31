/*
 * A bottom-anchored dialog picks a reward score from fixed options (0, 10, 20, 30, 50, 100) and a
 * duration from 5 to 30 days in steps of 5, each shown in a non-scrolling four-column grid. The
 * constructor seeds the current score, day and both grid positions, and item clicks keep those
 * four fields up to date. The OK button passes all four to DialogListener.onSelect after checking
 * that a positive score has a day. Choosing a score also feeds it into the day adapter through
 * setRewardScore, and choosing 0 resets the day to 0.
 */
package com.zalvivan.safetrain.ui.mutual.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.adapter.RewardDayAdapter;
import com.zalvivan.safetrain.ui.mutual.adapter.RewardScoreAdapter;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardScoreDialog extends Dialog {
    private int mTotalScore;
    private Context mContext;
    private TextView mOkBtn, mTotalScoreTv;
    private DialogListener mDialogListener;
    private ImageButton mSelectScoreImg;
    private RecyclerView mScoreRecyclerView, mDayRecyclerView;
    private RewardScoreAdapter mRewardScoreAdapter;
    private RewardDayAdapter mRewardDayAdapter;
    private int mScorePosition;
    private int mDayPosition;
    private int mScore;
    private int mDay;
    /**
     * Starts true and ends up true only when the constructor receives scorePosition -1. It is then
     * passed to RewardScoreAdapter.
     */
    private boolean mIsFirst = true;

    public RewardScoreDialog(Context context, int totalScore, int score,
                             int day, int scorePosition, int dayPosition) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        this.mTotalScore = totalScore;
        this.mScore = score;
        this.mDay = day;
        this.mScorePosition = scorePosition;
        this.mDayPosition = dayPosition;

        // A scorePosition of -1 stands for no earlier score choice. Any other value clears
        // mIsFirst before initView builds the score adapter.
        if (mScorePosition != -1) {
            mIsFirst = false;
        }

        // basicInit sets the content view, so it must come before initViews looks the views up.
        basicInit();
        //初始化视图和控件
        initViews();
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    //初始化视图和控件
    private void initViews() {
        mOkBtn = findViewById(R.id.ok_btn);
        mSelectScoreImg = findViewById(R.id.select_score);
        mTotalScoreTv = findViewById(R.id.score);
        mScoreRecyclerView = findViewById(R.id.score_recycler_view);
        mDayRecyclerView = findViewById(R.id.days_recycler_view);
        // Shows the total as a plain number. The same total also goes to RewardScoreAdapter.
        mTotalScoreTv.setText(String.valueOf(mTotalScore));
        setLinearLayout(mScoreRecyclerView);
        setLinearLayout(mDayRecyclerView);
        setListener();
        initView();
    }

    /*******************************************
     * 函数功能：设置四列网格布局
     *******************************************/
    private void setLinearLayout(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
    }

    //设置dialog基本属性
    private void basicInit() {
        setContentView(R.layout.layout_reward_score);
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    //设置监听
    public void setListener() {
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择积分
                if (mScore > 0) {
                    // A positive score needs a day. For example, score 20 with day 0 shows the tip
                    // and keeps the dialog open. Score 0 passes with any day value.
                    if (mDay <= 0) {
                        ToolUtil.showTip(mContext, "请选择天数");
                        return;
                    }
                }
                if (mDialogListener != null) {
                    // The positions are returned alongside the values so the caller can pass them
                    // back into a later dialog and restore the grid selection.
                    mDialogListener.onSelect(mScore, mDay, mScorePosition, mDayPosition);
                }
                RewardScoreDialog.this.dismiss();
            }
        });

        mSelectScoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This image closes the dialog without calling the listener, so any choices made
                // are not reported.
                RewardScoreDialog.this.dismiss();
            }
        });
    }


    private void initView() {
        List<String> scoreList = new ArrayList<>();
        // The list order defines the score positions: position 4 maps to "50". The clicked string
        // is parsed back into mScore.
        scoreList.add("0");
        scoreList.add("10");
        scoreList.add("20");
        scoreList.add("30");
        scoreList.add("50");
        scoreList.add("100");

        List<String> daysList = new ArrayList<>();
        // The labels carry a day suffix, so the day count is taken from the position in the switch
        // below rather than parsed from the text.
        daysList.add("5天");
        daysList.add("10天");
        daysList.add("15天");
        daysList.add("20天");
        daysList.add("25天");
        daysList.add("30天");

        mRewardScoreAdapter = new RewardScoreAdapter(scoreList, mContext, mTotalScore, mIsFirst);
        // Restores the earlier selection; -1 when there was none.
        mRewardScoreAdapter.setThisPosition(mScorePosition);
        mRewardScoreAdapter.setOnItemClickListener(new RewardScoreAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, String score) {
                mRewardScoreAdapter.setThisPosition(position);
                mScorePosition = position;

                // mRewardDayAdapter is only assigned further down, but this callback runs on a
                // user click after initView has finished, so it is set by then.
                mRewardDayAdapter.setRewardScore(DataUtils.paseInt(score));
                mScore = DataUtils.paseInt(score);
                // Resetting the day lets OK pass straight away with a score of 0.
                if (mScore == 0) {
                    mDay = 0;
                }
            }
        });
        mScoreRecyclerView.setAdapter(mRewardScoreAdapter);

        // The day adapter starts from the restored day position and the current score.
        mRewardDayAdapter = new RewardDayAdapter(daysList, mContext, mDayPosition, mScore);
        mRewardDayAdapter.setOnItemClickListener(new RewardDayAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, String days) {
                mRewardDayAdapter.setThisPosition(position);
                mDayPosition = position;
                // Maps the position to the day count in step with daysList. For example, position
                // 2 gives 15. Any other position gives 0.
                switch (position) {
                    case 0:
                        mDay = 5;
                        break;
                    case 1:
                        mDay = 10;
                        break;
                    case 2:
                        mDay = 15;
                        break;
                    case 3:
                        mDay = 20;
                        break;
                    case 4:
                        mDay = 25;
                        break;
                    case 5:
                        mDay = 30;
                        break;
                    default:
                        mDay = 0;
                        break;
                }
            }
        });
        mDayRecyclerView.setAdapter(mRewardDayAdapter);

    }

    /*************************************************
     * 函数功能： dialog回调
     *************************************************/
    public interface DialogListener {

        void cancel();

        /**
         * Called from OK with the chosen score, the days, and both grid positions.
         */
        void onSelect(int score, int day, int scorePosition, int dayPosition);
    }


}
