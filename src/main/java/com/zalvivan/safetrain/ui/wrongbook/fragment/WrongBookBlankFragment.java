/*
 * Shows one fill-in-the-blank question from the host WrongQuestionBookActivity's practice list as
 * a grid of single-character cells, where each blank marker becomes a wider editable cell.
 * initData reads the page arguments, takes the list from the activity and builds the grid; an
 * answered question also gets the correct answer, the saved answer and the analysis. Edits in the
 * adapter report back to the activity through checkAnswerCompleted, and the button asks the
 * activity to submit. Two sticky EventBus events, handled only on the visible page, either rebuild
 * the grid from fresh data or spread typed text over the blanks that are still empty.
 */
package com.zalvivan.safetrain.ui.wrongbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.dailtest.adapter.DailyTestBlankAdapter;
import com.zalvivan.safetrain.ui.examination.BlankUpdateEvent;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.wrongbook.WrongQuestionBookActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongBookBlankFragment extends BaseFragment {
    /**
     * Argument key for this question's index in the activity's practice list.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    private BoldFontTextView mQuestionType;                 //当前题目类型
    private TextView mQuestionNumber;
    private TextView mCurrentNumberView;                    //当前题目数量
    private RecyclerView mRecycleView;                      //习题
    private GridLayoutManager gridLayoutManager;            //表格布局
    private BoldFontTextView mCorrectAnswer;
    private BoldFontTextView mAnalysis;
    private Button mOkBtn;
    private List<BasePracticeBean> mBasePracticeList = null;
    private DailyTestBlankAdapter mDailyTestBlankAdapter;
    /**
     * Shown together with mTotalNumber as a "current / total" page counter.
     */
    private int mCurrentNumber;
    private int mTotalNumber;
    private LinearLayout mAnalysisLayout;
    private BasePracticeBean mBasePracticeBean;
    /**
     * Becomes true on the first edit, is never set back to false here, and is passed to
     * submitExam.
     */
    private boolean mIsSelect = false;          //是否修改了答案
    private String mSingle;
    /**
     * Number of blank cells in the grid, counted by getInitList; update treats it as the total
     * number of blanks.
     */
    private int mCount;
    /**
     * Copied from the bean only for answered questions, and it picks the branch that getAllList
     * takes.
     */
    private boolean mIsCorrect;
    private int mPosition;

    /**
     * The values go into the argument Bundle, so the framework restores them when it recreates the
     * fragment.
     */
    public static WrongBookBlankFragment newInstance(int parentPosition, int currentNumber, int totalNumber) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, parentPosition);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        WrongBookBlankFragment fragment = new WrongBookBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_wrong_book_test;
    }

    @Override
    protected void initView(View view) {
        mQuestionType = view.findViewById(R.id.mQuestionType);
        mQuestionNumber = view.findViewById(R.id.mQuestionNumber);
        mRecycleView = view.findViewById(R.id.mRecycleView);
        mCorrectAnswer = view.findViewById(R.id.mCorrectAnswer);
        mAnalysis = view.findViewById(R.id.mAnalysis);
        mAnalysisLayout = view.findViewById(R.id.mAnalysisLayout);
        mCurrentNumberView = view.findViewById(R.id.current_page);
        mOkBtn = view.findViewById(R.id.check_analysis);
        setLineLayout();
    }

    private void setLineLayout() {
        // Column count is the screen width less 36dp, divided by 17dp per cell; for example a 1080
        // px wide screen at density 3 gives (1080 - 108) / 51 = 19 columns.
        int column = (getScreenWidth() - DimenUtil.dp2px(getActivity(), 36)) / DimenUtil.dp2px(getActivity(), 17);
        gridLayoutManager = new GridLayoutManager(getActivity(), column);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    @Override
    protected void initData() {
        // With no arguments all three stay 0, so the fragment shows the first question in the
        // list.
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // The cast requires the host to be WrongQuestionBookActivity, and the same holds for every
        // later getActivity cast here.
        mBasePracticeList = ((WrongQuestionBookActivity) getActivity()).getPracticeList();
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit goes ahead only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) return;
                ((WrongQuestionBookActivity) getActivity()).submitExam(4, mIsSelect);
            }
        });
    }


    private void initRecycleView() {
        // mPosition must be a valid index into the list; a null entry leaves every view as it was.
        if ((mBasePracticeBean = mBasePracticeList.get(mPosition)) == null) return;
        mCurrentNumberView.setText(mCurrentNumber + "");
        mQuestionNumber.setText("/" + mTotalNumber);

        List<BasePracticeBean> mBasePracticeBeanList = null;
        if (mBasePracticeBean.getRightChoice() != null) {
            // Ampersand separators are shown as ideographic commas, so "A&B" appears as "A、B".
            String answer = mBasePracticeBean.getRightChoice().replaceAll("&", "\u3001");
            mCorrectAnswer.setText(answer);
        }
        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }

        mQuestionType.setText("填空题");
        // An answered question hides the button and shows the correct answer and the analysis.
        if (mBasePracticeBean.isAnswer()) {
            mOkBtn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }
        if (mBasePracticeBean.getContent() != null) {
            // getInitList adds one to mCount for each blank, so the count is reset first;
            // otherwise a rebuild triggered by SubmitEvent would count each blank twice.
            mCount = 0;
            if (mBasePracticeBean.isAnswer()) {
                mIsCorrect = mBasePracticeBean.isCorrect();
                hideSoftKeyboard();
                // For an answered question the cells are built first and then filled with the
                // correct characters and the user's saved characters, one per blank.
                mBasePracticeBeanList = getAllList(getInitList(mBasePracticeBean.getContent()), getRightChoiceList(mBasePracticeBean.getRightChoice()), getRightChoiceList(mBasePracticeBean.getSelectAnswer()));
            } else {
                mBasePracticeBeanList = getInitList(mBasePracticeBean.getContent());
            }


            mDailyTestBlankAdapter = new DailyTestBlankAdapter(getActivity(), mBasePracticeBeanList);
            mDailyTestBlankAdapter.setOnItemEtSelectListener(new DailyTestBlankAdapter.OnItemEtSelectListener() {
                @Override
                public void onSelected(BasePracticeBean basePracticeBean, int position) {
                    mIsSelect = true;
                    // Each edit collects the answers from all blanks in grid order and sends them
                    // to the activity, together with the correct answer both with and without its
                    // & separators.
                    mSingle = getSingle();
                    ((WrongQuestionBookActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null, getRightChoice(mBasePracticeBean.getRightChoice()), mPosition, mBasePracticeBean.getRightChoice());
                }
            });
            mRecycleView.setAdapter(mDailyTestBlankAdapter);
            mDailyTestBlankAdapter.notifyDataSetChanged();

            // The anonymous span lookup can only capture an effectively final variable, so the
            // list is copied into one.
            List<BasePracticeBean> finalMBasePracticeBeanList = mBasePracticeBeanList;
            // blank cells take two columns
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (finalMBasePracticeBeanList.get(position).isBlank()) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Spreads the typed string s over the blanks that come after those already covered by
     * getSingle(), then rebuilds the adapter from the same bean objects.
     */
    private void update(String s) {
        String select = getSingle();
        // tag is the number of blanks still to fill; for example, with mCount 3 and getSingle()
        // returning "a", tag is 2.
        int tag = select.length() > 0 ? mCount - select.length() : mCount;
        // The new list holds the same bean objects, so setYesAnswer below changes the cells the
        // old adapter also showed.
        List<BasePracticeBean> old = new ArrayList<>();
        old.addAll(mDailyTestBlankAdapter.getList());
        // Continuing the example, s = "xyz" gives ["x","y","z"], which is trimmed to ["x","y"],
        // while s = "x" is padded to ["x",""].
        List<String> list = getRightChoiceList(s);
        // trim or pad the typed characters to the number of still empty blanks
        if (list.size() > tag) {
            int removeCount = list.size() - tag;
            for (int i = 0; i < removeCount; i++) {
                list.remove(list.size() - 1);
            }
        } else if (list.size() < tag) {
            int addCount = tag - list.size();
            for (int i = 0; i < addCount; i++) {
                list.add("");
            }
        }
        // num counts blanks in grid order, and only blanks past the first select.length ones take
        // the next typed character, so here the second and third blanks get "x" and "y".
        int num = 0;
        int choice = 0;
        for (int i = 0; i < old.size(); i++) {
            BasePracticeBean basePracticeBean = old.get(i);
            if (basePracticeBean.isBlank()) {
                if (++num > select.length()) {
                    if (list.size() == tag) {
                        basePracticeBean.setYesAnswer(list.get(choice));
                        choice++;
                    }
                }
            }
        }

        // A fresh adapter gets the edited list plus the update flag and blank count, and the same
        // edit listener as in initRecycleView is attached again.
        mDailyTestBlankAdapter = new DailyTestBlankAdapter(getActivity(), old);
        mDailyTestBlankAdapter.setUpdate(true, mCount);
        mDailyTestBlankAdapter.setOnItemEtSelectListener(new DailyTestBlankAdapter.OnItemEtSelectListener() {
            @Override
            public void onSelected(BasePracticeBean basePracticeBean, int position) {
                mIsSelect = true;
                mSingle = getSingle();
                ((WrongQuestionBookActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null, getRightChoice(mBasePracticeBean.getRightChoice()), mPosition, mBasePracticeBean.getRightChoice());
            }
        });
        mRecycleView.setAdapter(mDailyTestBlankAdapter);
        mDailyTestBlankAdapter.notifyDataSetChanged();
    }


    /**
     * The keyboard is hidden 300 ms later on the thread that called this method, which here is the
     * main thread.
     */
    public void hideSoftKeyboard() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        }, 300);
    }

    /**
     * Concatenates the selected answer of every blank cell in grid order, or returns an empty
     * string when the adapter list is empty; the adapter must already exist.
     */
    public String getSingle() {
        String result = "";
        if (!DataUtils.isEmpty(mDailyTestBlankAdapter.getList())) {
            for (int i = 0; i < mDailyTestBlankAdapter.getList().size(); i++) {
                BasePracticeBean basePracticeBean = mDailyTestBlankAdapter.getList().get(i);
                if (basePracticeBean.isBlank()) {
                    result += basePracticeBean.getSelectAnswer();
                }
            }
        }
        return result;
    }


    /**
     * Drops every & and returns one entry per remaining character, so "A&B" gives ["A","B"].
     */
    public List<String> getRightChoiceList(String content) {
        List<String> rightChoices = new ArrayList<>();
        String replace = content.replaceAll("&", "");
        for (int i = 0; i < replace.length(); i++) {
            String start = replace.substring(i, i + 1);
            rightChoices.add(start);
        }
        return rightChoices;
    }

    /**
     * Returns the answer with its & separators removed, so "A&B" gives "AB".
     */
    public String getRightChoice(String content) {
        return content.replaceAll("&", "");
    }


    /**
     * Replaces the placeholder, made of the two bracket resources around "Blank", with the marker
     * ◡, then splits the text into one cell per character; each marker cell is flagged as blank
     * and adds one to mCount, which the caller resets beforehand.
     */
    public List<BasePracticeBean> getInitList(final String content) {
        final String newStr1 = content.replace(getResources().getString(R.string.blankl) + "Blank" + getResources().getString(R.string.blankr), "◡");
        final String[] newStr2 = newStr1.split("");
        List<BasePracticeBean> basePracticeBeanList = new ArrayList<>();
        for (int i = 0; i < newStr2.length; i++) {
            BasePracticeBean basePracticeBean = new BasePracticeBean();
            basePracticeBean.setText(newStr2[i]);
            if (newStr2[i].equals("◡")) {
                basePracticeBean.setBlank(true);
                mCount++;
            }
            basePracticeBeanList.add(basePracticeBean);
        }
        return basePracticeBeanList;
    }

    /**
     * 填空题对应答案的处理
     */
    private List<BasePracticeBean> getAllList(List<BasePracticeBean> list, List<String> choices, List<String> yesChoices) {
        // The user's entries are padded with empty strings up to the number of correct characters;
        // for example, correct ["A","B"] and user ["A"] become ["A",""].
        if (yesChoices.size() < choices.size()) {
            int addCount = choices.size() - yesChoices.size();
            for (int m = 0; m < addCount; m++) {
                yesChoices.add("");
            }
        }
        int j = 0;
        for (int i = 0; i < list.size(); i++) {
            BasePracticeBean basePracticeBean = list.get(i);
            if (basePracticeBean.isBlank()) {
                basePracticeBean.setAnswer(true);
                // The blanks get answers only when the number of blanks equals the number of
                // correct characters; otherwise they are just marked as answered.
                if (mCount == choices.size()) {
                    // For a question answered wrongly, each blank shows its correct character, and
                    // the user's character is compared with it blank by blank; an empty entry
                    // shows as empty and counts as wrong.
                    if (!mIsCorrect) {
                        basePracticeBean.setYesAnswer(choices.get(j));
                        if (choices.size() == yesChoices.size()) {
                            if (!TextUtils.isEmpty(yesChoices.get(j))) {
                                if (yesChoices.get(j).equals("&")) {
                                    basePracticeBean.setSelectAnswer("");
                                } else {
                                    basePracticeBean.setSelectAnswer(yesChoices.get(j));
                                }

                                if (yesChoices.get(j).equals(choices.get(j))) {
                                    basePracticeBean.setCorrect(true);
                                } else {
                                    basePracticeBean.setCorrect(false);
                                }
                            } else {
                                basePracticeBean.setSelectAnswer("");
                                basePracticeBean.setCorrect(false);
                            }
                        }
                        j++;
                    } else {
                        // For a question answered correctly, each non-empty user character is
                        // shown and marked correct, and j advances only when the two lists have
                        // the same length.
                        basePracticeBean.setYesAnswer(choices.get(j));
                        if (choices.size() == yesChoices.size()) {
                            if (!TextUtils.isEmpty(yesChoices.get(j))) {
                                basePracticeBean.setSelectAnswer(yesChoices.get(j));
                                basePracticeBean.setCorrect(true);
                            }
                            j++;
                        }
                    }
                }
            }
        }
        return list;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        // Events that arrive before creation or after finishing are ignored; otherwise the sticky
        // event is removed so it is not delivered again.
        if (!isCreate() || isFinish()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        // Only the page the user can see acts on the event.
        if (getUserVisibleHint()) {
            if (event.isUpdate()) {
                // The list is read again from the activity before the grid is rebuilt, so changed
                // answers show up.
                mBasePracticeList = ((WrongQuestionBookActivity) getActivity()).getPracticeList();
                initRecycleView();
            }
        }
    }

    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is in pixels, which matches the pixel values that setLineLayout subtracts and
        // divides by.
        return dm.widthPixels;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBlankUpdateEvent(BlankUpdateEvent event) {
        if (!isCreate() || isFinish()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        if (getUserVisibleHint()) {
            // The typed string is spread over the empty blanks of this page only.
            update(event.getBlankString());
        }
    }


}
