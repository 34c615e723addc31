/*
 * Provides a drawer panel that lists label names as selectable rows, with a search box and cancel
 * and confirm buttons, and reports each action through OnLabelClickListener. The host fills it
 * with setValue or clearData, which copy the names into mList and give the adapter fresh
 * unselected rows, while setHistory re-marks earlier choices. Confirm walks the adapter's
 * index-to-selection map against mList, so mList's order must match the rows shown. Searching
 * happens outside this view; edits and icon taps only forward the query text.
 */
package com.zalvivan.safetrain.ui.examination.mock.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.mock.adapter.LabelSelectAdapter;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceLabelBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LabelDrawerView extends LinearLayout {
    private EditText mSearchEt;
    private ImageView mSearchImg;
    private Button mCancelBtn;
    private Button mOkBtn;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyView;
    private LinearLayout mBtnView;
    private Context mContext;
    private LabelSelectAdapter labelSelectAdapter;
    private OnLabelClickListener mOnLabelClickListener;
    /**
     * This one instance is cleared, refilled and handed to onConfirm on every confirm, so a caller
     * holding it sees it change on the next confirm.
     */
    private List<String> mLabelNameList = new ArrayList<>();
    /**
     * Names in row order from the last setValue or clearData call; confirm maps row index i to
     * mList.get(i).
     */
    private List<String> mList = new ArrayList<>();


    public LabelDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Every handler checks for null, so until a listener is set, taps and edits do nothing beyond
     * hiding the keyboard.
     */
    public void setOnLabelClickListener(OnLabelClickListener labelNameListener) {
        mOnLabelClickListener = labelNameListener;
    }

    public LabelDrawerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = inflate(context, R.layout.layout_drawer_view, this);
        mRecyclerView = view.findViewById(R.id.RecyclerView);
        mSearchEt = view.findViewById(R.id.name_et);
        mSearchImg = view.findViewById(R.id.search_image);
        mCancelBtn = view.findViewById(R.id.cancel_btn);
        mOkBtn = view.findViewById(R.id.btn_ok);
        mEmptyView = view.findViewById(R.id.empty_view);
        mBtnView = view.findViewById(R.id.btn_layout);
        setLineaLayout();
        labelSelectAdapter = new LabelSelectAdapter(mContext);
        mRecyclerView.setAdapter(labelSelectAdapter);
        setListener();
    }

    private void setListener() {
        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onCancel();
                }
            }
        });
        mOkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mLabelNameList.clear();
                Map<Integer, Boolean> map = labelSelectAdapter.getMap();
                // Relies on the map holding a Boolean for each index of mList; with mList [A, B,
                // C] and map {0: true, 1: false, 2: true} the result is [A, C].
                for (int i = 0; i < mList.size(); i++) {
                    if (map.get(i)) {
                        mLabelNameList.add(mList.get(i));
                    }
                }
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onConfirm(mLabelNameList);
                }
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including deleting down to an empty string, so the
                // listener gets each intermediate query.
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onSearch(s.toString(), true);
                }
            }
        });
        mSearchImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before sending the current text, unlike the text watcher
                // path, which leaves it open.
                SoftKeyboardUtils.hideSoftKeyboard(mContext,mSearchEt);
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onSearch(mSearchEt.getText().toString(), true);
                }
            }
        });
    }

    public void setValue(List<String> groupNameList) {
        // For an empty list only visibility changes: mList and the adapter keep their previous
        // content.
        if (!DataUtils.isEmpty(groupNameList)) {
            mRecyclerView.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
            mBtnView.setVisibility(VISIBLE);
            mList.clear();
            mList.addAll(groupNameList);
            if (labelSelectAdapter != null) {
                labelSelectAdapter.setData(getList(groupNameList));
            }
        } else {
            mRecyclerView.setVisibility(GONE);
            mEmptyView.setVisibility(VISIBLE);
            mBtnView.setVisibility(GONE);
        }
    }

    private List<ChoiceLabelBean> getList(List<String> list) {
        List<ChoiceLabelBean> choiceGroupBeanList = new ArrayList<>();
        for (String name : list) {
            ChoiceLabelBean choiceLabelBean = new ChoiceLabelBean();
            choiceLabelBean.setName(name);
            choiceLabelBean.setSelect(false);
            choiceGroupBeanList.add(choiceLabelBean);
        }
        return choiceGroupBeanList;
    }

    /**
     * Marks each row whose name equals some entry of history; labelNameList [A, B, C] with history
     * [C, X] selects only C. mList is left unchanged, so confirm still indexes the names from the
     * last setValue or clearData.
     */
    public void setHistory(List<String> history, List<String> labelNameList) {
        List<ChoiceLabelBean> list = getList(labelNameList);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < history.size(); j++) {
                if (list.get(i).getName().equals(history.get(j))) {
                    list.get(i).setSelect(true);
                }
            }
        }
        labelSelectAdapter.setData(list);
    }

    /**
     * Resets to the given names with nothing selected; unlike setValue, it leaves view visibility
     * as it is.
     */
    public void clearData(List<String> labelNameList) {
        mList.clear();
        mList.addAll(labelNameList);
        if (labelSelectAdapter != null) {
            labelSelectAdapter.setData(getList(labelNameList));
        }
    }

    private void setLineaLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }


    public interface OnLabelClickListener {
        void onCancel();

        void onConfirm(List<String> list);

        void onSearch(String name, boolean isSearch);

    }
}
