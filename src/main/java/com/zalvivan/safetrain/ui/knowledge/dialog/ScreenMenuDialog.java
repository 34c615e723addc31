/*
 * Presents a bottom sheet for filtering documents by type and by a year range from 1949 to
 * TimeUtils.getMaxYear(). The constructor copies the caller's previous filter and lays out the
 * window. It then fills a three-column grid of WordTypeAdapter checkboxes, with the previously
 * chosen ids ticked. Text watchers check the two year boxes while typing. Complete validates both
 * years and their order, gathers the ids of checked beans, reports them to DialogListener.onClick
 * and dismisses. Cancel resets types and years in place and reports cancel without closing, and
 * the close button only dismisses.
 */
package com.zalvivan.safetrain.ui.knowledge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.knowledge.adapter.WordTypeAdapter;
import com.zalvivan.safetrain.ui.knowledge.bean.KnowledgeWordTypeBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScreenMenuDialog extends Dialog {

    private RecyclerView mRecyclerView;
    private RelativeLayout mCloseBtn;
    private TextView mCancelBtn;
    private TextView mCompleteBtn;
    private WordTypeAdapter mAdapter;
    private TextView mStartYearTv;
    private TextView mEndYearTv;
    private List<KnowledgeWordTypeBean> mWordTypeList = new ArrayList<>();
    private Context mContext;
    private DialogListener mDialogListener;
    /** 被选中文档类型的id */
    private List<String> mWordTypeIds = new ArrayList<>();
    private String mStartYear;
    private String mEndYear;
    private TextView mYearTv;

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    public ScreenMenuDialog(Context context, List<KnowledgeWordTypeBean> list, String startYear, String endYear,  List<String> wordTypeIds) {
        super(context, R.style.PopBottomDialogStyle);
        mContext = context;
        mWordTypeList.addAll(list);
        mStartYear = startYear;
        mEndYear = endYear;
        mWordTypeIds.addAll(wordTypeIds);
        // basicInit must come first because setContentView supplies the views that initViews finds
        // with findViewById. In the other order those lookups would return null.
        basicInit();
        // The beans are shared with the caller, so the select flags set in setValue change the
        // caller's objects.
        initViews(list);
    }

    private void initViews(List<KnowledgeWordTypeBean> list) {
        mCloseBtn = findViewById(R.id.close_btn);
        mRecyclerView = findViewById(R.id.recycleView);
        mStartYearTv = findViewById(R.id.start_year_tv);
        mEndYearTv = findViewById(R.id.end_year_tv);
        mCancelBtn = findViewById(R.id.cancel_btn);
        mCompleteBtn = findViewById(R.id.complete_btn);
        mYearTv = findViewById(R.id.year_tv);
        // Shows the allowed range: "（1949-2030）" when getMaxYear returns 2030.
        mYearTv.setText("（1949-" + TimeUtils.getMaxYear() + "）");

        if (!DataUtils.isEmpty(mStartYear)) {
            mStartYearTv.setText(mStartYear);
        }

        if (!DataUtils.isEmpty(mEndYear)) {
            mEndYearTv.setText(mEndYear);
        }

        /** 布局 */
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        setListener();
        setValue(list);
    }

    private void setValue(List<KnowledgeWordTypeBean> list) {
        mAdapter = new WordTypeAdapter(mContext);
        // All flags are reset first. With preselected ids, matching beans are then flagged before
        // display, so only the committed selection is shown.
        for (KnowledgeWordTypeBean bean : list) {
            bean.setSelect(false);
        }
        if (!DataUtils.isEmpty(mWordTypeIds)) {
            // getList ticks the beans whose id is in mWordTypeIds. Ids ["a","c"] over beans a, b,
            // c give flags true, false, true, which setData copies into the adapter's map.
            mAdapter.setData(getList(list));
        } else {
            mAdapter.setData(list);
        }
        // Left empty because the selection is read from the bean flags when Complete is pressed.
        mAdapter.setOnItemClickListener(new WordTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private List<KnowledgeWordTypeBean> getList(List<KnowledgeWordTypeBean> list) {
        // Checks every id against every bean, so the cost is ids times beans. Duplicate ids and
        // ids with no matching bean are harmless. The same list is returned with its beans
        // flagged.
        for (int i = 0; i < mWordTypeIds.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (mWordTypeIds.get(i).equals(list.get(j).getId())) {
                    list.get(j).setSelect(true);
                }
            }
        }
        return list;
    }


    private void basicInit() {
        // After the layout is set, the window is pinned to the bottom edge at full width. Touching
        // outside cancels the dialog.
        setContentView(R.layout.dialog_screen_menu);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is built because WordTypeAdapter.setData clears its own list before
                // adding. Passing getList() directly would leave the adapter empty.
                List<KnowledgeWordTypeBean> mList = new ArrayList<>();
                /** 清除所有选中状态 */
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    KnowledgeWordTypeBean mBean = mAdapter.getList().get(i);
                    mBean.setSelect(false);
                    mList.add(mBean);
                }

                // setData also reseeds the adapter's map from the now-false flags, so every
                // checkbox shows unchecked once rebound.
                mAdapter.setData(mList);
                mStartYear = "";
                mEndYear = "";
                // Clearing the text runs the watchers with length 0, which none of their branches
                // act on.
                mStartYearTv.setText("");
                mEndYearTv.setText("");
                mStartYearTv.setHint("请输入开始年份");
                mEndYearTv.setHint("请输入结束年份");

                if (mDialogListener != null) {
                    mDialogListener.cancel();
                }

            }
        });

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener. Unsubmitted checkbox changes stay on the
                // beans until setValue resets them.
                dismiss();
            }
        });

        mCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();

            }
        });

        mStartYearTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A four-digit year above the maximum is clamped to it, and one below 1949 is
                // cleared with a toast. With maximum 2030, "2035" becomes "2030" and "1900" is
                // cleared. The setText calls re-enter this watcher, but the clamped value passes
                // both checks and an empty one matches no branch, so it settles after one round.
                if (s.length() == 4) {
                    if (isMaxYear(s.toString(), String.valueOf(TimeUtils.getMaxYear()))) {
                        mStartYearTv.setText(String.valueOf(TimeUtils.getMaxYear()));
                    } else {
                        if (DataUtils.paseInt(s.toString()) < 1949) {
                            ToastUtils.showShort("请输入正确的年份!");
                            mStartYearTv.setText("");
                        }
                    }
                } else {
                    if (s.toString().equalsIgnoreCase(String.valueOf(TimeUtils.getMaxYear()))) {
                        mEndYearTv.setText(s.toString());
                    } else {
                        // Partial input is checked by prefix. Two digits must be "19" or the
                        // maximum year's first two digits, and three digits must read at least
                        // 194. With maximum 2030, "20" and "195" pass while "18" and "193" are
                        // cleared.
                        if (s.length() == 2) {
                            if (!s.toString().subSequence(0,2).equals("19") && !s.toString().subSequence(0,2).equals(String.valueOf(TimeUtils.getMaxYear()).subSequence(0,2))) {
                                ToastUtils.showShort("请输入正确的年份!");
                                mStartYearTv.setText("");
                            }
                        } else if (s.length() == 3) {
                            if (DataUtils.paseInt((String) s.toString().subSequence(0,3)) < 194) {
                                ToastUtils.showShort("请输入正确的年份!");
                                mStartYearTv.setText("");
                            }
                        }
                    }
                }
            }
        });

        mEndYearTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 4) {
                    if (isMaxYear(s.toString(), String.valueOf(TimeUtils.getMaxYear()))) {
                        mEndYearTv.setText(String.valueOf(TimeUtils.getMaxYear()));
                    } else {
                        if (DataUtils.paseInt(s.toString()) < 1949) {
                            ToastUtils.showShort("请输入正确的年份!");
                            mEndYearTv.setText("");
                        }
                    }
                } else {
                    if (s.length() == 2) {
                        if (!s.toString().subSequence(0,2).equals("19") && !s.toString().subSequence(0,2).equals(String.valueOf(TimeUtils.getMaxYear()).subSequence(0,2))) {
                            ToastUtils.showShort("请输入正确的年份!");
                            mEndYearTv.setText("");
                        }
                    } else if (s.length() == 3) {
                        if (DataUtils.paseInt((String) s.toString().subSequence(0,3)) < 194) {
                            ToastUtils.showShort("请输入正确的年份!");
                            mEndYearTv.setText("");
                        }
                    }
                }

            }
        });

    }

    /**
     * 确定
     */
    private void submit() {
        // A non-empty box must hold exactly four characters, or submit stops with a toast and the
        // dialog stays open. An empty box is refilled from the last committed year, so only Cancel
        // clears a year set earlier.
        if (!DataUtils.isEmpty(mStartYearTv.getText().toString())) {
            if (mStartYearTv.getText().toString().length() != 4) {
                ToastUtils.showShort("请输入正确的开始年份!");
                return;
            }
            mStartYear = mStartYearTv.getText().toString();
        } else {
            mStartYearTv.setText(mStartYear);
        }

        if (!DataUtils.isEmpty(mEndYearTv.getText().toString())) {
            if (mEndYearTv.getText().toString().length() != 4) {
                ToastUtils.showShort("请输入正确的结束年份!");
                return;
            }
            mEndYear = mEndYearTv.getText().toString();
        } else {
            mEndYearTv.setText(mEndYear);
        }

        // Order is checked only when both years are present, by parsing each as the start of its
        // year: start 2020 with end 2018 stops with a toast. A parse failure is only logged, and
        // submit continues.
        if (!DataUtils.isEmpty(mStartYearTv.getText().toString()) && !DataUtils.isEmpty(mEndYearTv.getText().toString())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
            try {
                Date startDate = format.parse(mStartYearTv.getText().toString());
                Date endDate = format.parse(mEndYearTv.getText().toString());
                if (startDate.getTime() > endDate.getTime()) {
                    ToastUtils.showShort("开始年份不能大于结束年份!");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // The ids are rebuilt from the beans' isSelect flags, which the checkbox listener keeps
        // current. The listener receives this same list object, which the next submit clears and
        // refills.
        mWordTypeIds.clear();
        List<KnowledgeWordTypeBean> mList= mAdapter.getList();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                mWordTypeIds.add(mList.get(i).getId());
            }
        }

        Log.d("文档类型","数据=="+mWordTypeIds.size() + "开始=="+mStartYear + "  结束=="+mEndYear);
        if (mDialogListener != null) {
            mDialogListener.onClick(mWordTypeIds, mStartYear, mEndYear);
        }
        dismiss();
    }

    /**
     * 比较输入的日期是否是不合法的
     * @param inputDate 输入的日期
     * @param maxDate 系统能选择的最大日期
     * @return 输入的年份大于最大年份时返回true
     */
    private boolean isMaxYear(String inputDate, String maxDate) {
        // Both strings are parsed with the yyyy pattern and compared as instants: "2031" against
        // "2030" gives true, and "2030" against itself gives false. A ParseException is logged and
        // counts as not above the maximum.
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
        try {
            Date input = format.parse(inputDate);
            Date now = format.parse(maxDate);
            if (input.getTime() > now.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Receives the filter result. onClick gets the chosen type ids and the start and end years as
     * strings, which can be empty. cancel reports that Cancel reset the filter.
     */
    public interface DialogListener {
        void onClick(List<String> dataList, String startYear, String endYear);
        void cancel();
    }
}
