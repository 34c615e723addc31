/*
 * Shows a bottom sheet where the user checks questions, then can remove the checked ones or check
 * all of them, and reports the result when the close button is pressed. The constructor sets the
 * layout and window first, then finds the views, wires the buttons and fills a
 * SelectQuestionsAdapter from the given list with every question unchecked. Each toggle rescans
 * the adapter's map to rebuild the selected lists, the count text and the all-selected flag.
 * Delete keeps only the unchecked beans and records their ids. The close button passes the
 * remaining list, those ids and the flag to the DialogListener, then dismisses.
 */
package com.zalvivan.safetrain.ui.examination.mock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.mock.adapter.SelectQuestionsAdapter;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoiceQuestionsDialog extends Dialog {
    private RecyclerView recyclerView;

    private TextView mSelectNumberTv;
    private Button mDeleteBtn, mAllBtn;
    private ImageButton mCancelBtn;

    private Context mContext;
    private SelectQuestionsAdapter selectQuestionsAdapter;

    /**
     * Rebuilt on every toggle: the indices of the checked rows, in row order. mQuestionsList below
     * holds the matching beans.
     */
    private List<Integer> positionList = new ArrayList<>();

    private List<ChoiceQuestionBean> mQuestionsList = new ArrayList<>();

    /**
     * Ids of the questions kept by the latest delete. The list stays empty until delete is
     * pressed.
     */
    List<String> ids = new ArrayList<>();

    /**
     * True after select-all, or after a toggle that leaves every row checked. Each toggle first
     * resets it to false.
     */
    private boolean mIsAllSelect = false;

    private DialogListener mDialogListener;

    public ChoiceQuestionsDialog(@NonNull Context context, List<ChoiceQuestionBean> questionList) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;

        // basicInit must run first, because it sets the content view that initViews looks its
        // views up in.
        basicInit();
        initViews(questionList);
    }

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    private void initViews(List<ChoiceQuestionBean> questionList) {
        recyclerView = findViewById(R.id.recycleView);
        mDeleteBtn = findViewById(R.id.delete_btn);
        mAllBtn = findViewById(R.id.btn_ok);
        mSelectNumberTv = findViewById(R.id.select_number_tv);
        mCancelBtn = findViewById(R.id.cancel_btn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        setListener();

        setValues(questionList);
    }

    public void setListener() {

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no adapter, which happens when the dialog was given an empty list, the
                // listener receives a new empty list instead.
                if (mDialogListener != null) {
                    mDialogListener.onDelete(selectQuestionsAdapter != null ? selectQuestionsAdapter.getList()
                            : new ArrayList<ChoiceQuestionBean>(), ids, mIsAllSelect);
                }
                dismiss();
            }
        });

        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectQuestionsAdapter == null) {
                    return;
                }
                // Rebuilt on every delete, so it reflects only the rows left by the latest one.
                // Example: rows A (checked), B and C (checked) leave remainList as [B] and ids as
                // [B's id].
                ids.clear();
                List<ChoiceQuestionBean> list = selectQuestionsAdapter.getList();
                List<ChoiceQuestionBean> remainList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isSelect()) {
                        remainList.add(list.get(i));
                        ids.add(list.get(i).getId());
                    }
                }
                // Shows 0 because every checked row was just removed. The kept rows all carry
                // false flags, which setData copies into the map.
                mSelectNumberTv.setText("0");
                // remainList is a separate list because setData clears the adapter's list before
                // copying.
                selectQuestionsAdapter.setData(remainList);
            }
        });

        mAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectQuestionsAdapter == null) {
                    return;
                }
                // Marks every bean selected in place, then feeds them back through setData. The
                // map is rebuilt from those flags, so every box is checked when the rows rebind.
                mIsAllSelect = true;
                List<ChoiceQuestionBean> list = new ArrayList<>();
                for (int i = 0; i < selectQuestionsAdapter.getList().size(); i++) {
                    ChoiceQuestionBean bean = selectQuestionsAdapter.getList().get(i);
                    bean.setSelect(true);
                    list.add(bean);
                }
                selectQuestionsAdapter.setData(list);
            }
        });

    }

    public void setValues(List<ChoiceQuestionBean> questionList) {
        // When DataUtils.isEmpty reports the list empty, no adapter is created and the list view
        // stays blank. The button handlers check for that null adapter.
        if (!DataUtils.isEmpty(questionList)) {
            selectQuestionsAdapter = new SelectQuestionsAdapter(mContext);
            selectQuestionsAdapter.setOnItemClickListener(new SelectQuestionsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position1) {

                    // Clears both lists and the flag before the rescan, so they describe only the
                    // current checked rows.
                    mQuestionsList.clear();
                    positionList.clear();
                    mIsAllSelect = false;
                    Map<Integer, Boolean> map = selectQuestionsAdapter.getMap();
                    for (int i = 0; i < selectQuestionsAdapter.getList().size(); i++) {
                        // Every index below the list size has a map entry after setData, so this
                        // returns a non-null value.
                        if (map.get(i)) {
                            positionList.add(i);
                            mQuestionsList.add(selectQuestionsAdapter.getList().get(i));
                        }
                    }
                    mSelectNumberTv.setText("" + mQuestionsList.size());
                    // Example: with 3 rows all checked, 3 == 3 sets the flag; unchecking one gives
                    // 2 and leaves it false.
                    if (mQuestionsList.size() == selectQuestionsAdapter.getList().size()) {
                        mIsAllSelect = true;
                    }
                }
            });
            // getmQuestionsList clears the select flag on each of the caller's beans before
            // setData copies them, so the dialog always opens with nothing checked.
            selectQuestionsAdapter.setData(getmQuestionsList(questionList));
            recyclerView.setAdapter(selectQuestionsAdapter);
        }
    }

    private List<ChoiceQuestionBean> getmQuestionsList(List<ChoiceQuestionBean> questionList) {
        for (int i = 0; i < questionList.size(); i++) {
            questionList.get(i).setSelect(false);
        }
        return questionList;
    }

    /**
     * Anchors the window at the bottom at full width. Touches outside leave it open.
     */
    private void basicInit() {
        setContentView(R.layout.dialog_choice_questions);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);//显示在底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    public interface DialogListener {
        void onDelete(List<ChoiceQuestionBean> list, List<String> ids, boolean isAllSelect);
    }


}
