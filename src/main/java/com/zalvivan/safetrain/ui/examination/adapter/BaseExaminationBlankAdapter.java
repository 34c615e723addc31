/*
 * Renders one fill-in-the-blank exam question as a list of items, each shown either as plain text
 * or as an editable blank. While items bind, the blank EditTexts are collected in bind order into
 * the shared editTextList, which drives focus chaining: typing moves focus to the next blank, the
 * delete key clears the previous blank, and gaining focus (outside a delete) jumps to the first
 * empty blank. Exam types 2 and 3 disable editing, and type 2 also shows the stored answer colored
 * by correctness. setUpdate is meant to run before a bind pass, and getList copies typed text back
 * into the beans from holders still bound.
 */
package com.zalvivan.safetrain.ui.examination.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.BlankEditText;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试页面的填空问题适配器
 */
public class BaseExaminationBlankAdapter extends RecyclerView.Adapter<BaseExaminationBlankAdapter.ViewHolder> {

    private Context mContext;
    private List<BaseExamBean> mDataList;

    /**
     * Notified after every text change in a blank, and once when initial focus is placed during an
     * update pass.
     */
    private OnItemEtSelectListener onItemEtSelectListener;         //定义接口
    private int mExamType; //考试类型
    private boolean mIsUpdate;
    private int mSize;

    /**
     * Only the list is copied; the beans are shared with the caller, so setData writes answers
     * into the caller's objects too.
     */
    public BaseExaminationBlankAdapter(Context context, List<BaseExamBean> list) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mDataList.addAll(list);
        this.mViewHolderList = new ArrayList<>();
    }

    /**
     * Every holder ever created is kept here and never removed; getList skips those no longer at
     * an adapter position.
     */
    private List<RecyclerView.ViewHolder> mViewHolderList;


    public void setOnItemEtSelectListener(OnItemEtSelectListener onItemEtSelectListener) {
        this.onItemEtSelectListener = onItemEtSelectListener;
    }

    public void clearList() {
        editTextList.clear();
    }

    /**
     * Clearing first makes the next bind pass rebuild editTextList from zero, so its size can be
     * compared with the expected blank count passed as size.
     */
    public void setUpdate(boolean isUpdate, int size) {
        clearList();
        mIsUpdate = isUpdate;
        mSize = size;
    }

    public void setExamType(int examType) {
        this.mExamType = examType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_blank_text, parent, false));
        mViewHolderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private BlankEditText mBlankEt;
        private TextView mBlankTv;
        private BaseExamBean mBaseExamBean;

        public ViewHolder(View itemView) {
            super(itemView);
            mBlankTv = itemView.findViewById(R.id.tv_text);
            mBlankEt = itemView.findViewById(R.id.et_text);


        }

        public void build(int pos, BaseExamBean item) {
            mBaseExamBean = item;


            // Types 2 and 3 are review modes, where blanks are shown but cannot be typed into.
            if (mExamType == 2 || mExamType == 3) {//试卷回顾
                mBlankEt.setEnabled(false);
            } else {
                mBlankEt.setEnabled(true);
            }
            //先移除TextWatcher
            if (mBlankEt.getTag() instanceof TextWatcher) {
                // A recycled holder keeps its EditText, so the watcher from the previous binding,
                // stored in the tag, must go; otherwise watchers pile up and fire with a stale
                // item and position.
                mBlankEt.removeTextChangedListener((TextWatcher) mBlankEt.getTag());
            }


            // hasAnswered and answerRight are int flags where 1 means true.
            final boolean isAnswered = (item.getHasAnswered() == 1 ? true : false);//是否答题
            final boolean isRight = item.getAnswerRight() == 1;

            // Review with results: the stored answer is shown in a green or red frame depending on
            // answerRight.
            if (mExamType == 2) {
                if (item.isBlank()) {//是否为填空位置
                    mBlankEt.setVisibility(View.VISIBLE);
                    mBlankTv.setVisibility(View.GONE);
                    if (!DataUtils.isEmpty(item.getYesAnswer())) {
                        mBlankEt.setText(item.getYesAnswer());
                    }
                    if (isRight) {
                        mBlankEt.setBackgroundResource(R.drawable.shape_blank_yes);
                        mBlankEt.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                    } else {
                        mBlankEt.setBackgroundResource(R.drawable.shape_blank_error);
                        mBlankEt.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
                    }

                } else {
                    mBlankTv.setText(item.getText());
                    mBlankTv.setVisibility(View.VISIBLE);
                    mBlankEt.setVisibility(View.GONE);
                }
            } else if (mExamType == 3) {

                // This review type shows the blank field but sets no text in it.
                if (item.isBlank()) {//是否为填空位置
                    mBlankEt.setVisibility(View.VISIBLE);
                    mBlankTv.setVisibility(View.GONE);


                } else {
                    mBlankTv.setText(item.getText());
                    mBlankTv.setVisibility(View.VISIBLE);
                    mBlankEt.setVisibility(View.GONE);
                }

            } else {
                if (isAnswered) {// 已经回答
                    if (item.isBlank()) {//是否为填空位置
                        mBlankEt.setVisibility(View.VISIBLE);
                        mBlankTv.setVisibility(View.GONE);
                        if (!DataUtils.isEmpty(item.getYesAnswer())) {
                            mBlankEt.setText(item.getYesAnswer());
                        }
                        // Removing before adding moves an already listed EditText to the end
                        // instead of duplicating it when a recycled view is rebound.
                        editTextList.remove(mBlankEt);
                        editTextList.add(mBlankEt);//考试时候再添加
                    } else {
                        mBlankTv.setText(item.getText());
                        mBlankTv.setVisibility(View.VISIBLE);
                        mBlankEt.setVisibility(View.GONE);
                    }

                } else {// 未答
                    if (item.isBlank()) {//是否为填空位置
                        editTextList.remove(mBlankEt);
                        editTextList.add(mBlankEt);//考试时候再添加
                        mBlankEt.setVisibility(View.VISIBLE);
                        if (!DataUtils.isEmpty(item.getYesAnswer())) {
                            mBlankEt.setText(item.getYesAnswer());
                        } else {
                            mBlankEt.setText("");
                        }
                        mBlankTv.setVisibility(View.GONE);
                    } else {
                        mBlankTv.setText(item.getText());
                        mBlankTv.setVisibility(View.VISIBLE);
                        mBlankEt.setVisibility(View.GONE);
                    }
                }


            }

            // mIsUpdate is not cleared here, so any later bind while the count still equals mSize
            // repeats this; e.g. with mSize 3, binding the third blank focuses the first empty
            // one.
            if (mIsUpdate) {
                if (editTextList.size() == mSize) {
                    // 设置第一个需要填写的输入框为焦点
                    editTextList.get(getFirstFocusPosition()).requestFocus();
                    if (onItemEtSelectListener != null) {
                        onItemEtSelectListener.onSelected(item, pos);
                    }
                }
            }
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Returns 0 when this EditText is not in the list, the same as for the first
                    // blank.
                    int position = getEditTextPosition(mBlankEt);
                    // For example, typing into blank 1 of 3 moves focus to blank 2; typing into
                    // the last blank leaves focus where it is.
                    if (s.toString().length() >= 1) {//输入了内容
                        if ((position + 1) < editTextList.size()) {
                            editTextList.get(position + 1).requestFocus();
                        }
                    } else {
                        // On emptying, focus is re-requested on the same blank, with isDelete
                        // raised so the focus listener does not redirect it to the first empty
                        // blank.
                        if ((position - 1) >= 0) {
                            isDelete = true;
                            editTextList.get(position).requestFocus();
                            isDelete = false;
                        }
                    }
                    if (onItemEtSelectListener != null) {
                        onItemEtSelectListener.onSelected(item, pos);
                    }
                }
            };
            //监听焦点改变
            mBlankEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // getFirstFocusPosition returns the first empty blank, or the last blank when
                    // all are filled, so tapping any blank lands on the next one to answer.
                    if (hasFocus && !isDelete) {
                        // 得到焦点时，将焦点移到第一个需要填写的输入框
                        editTextList.get(getFirstFocusPosition()).requestFocus();
                    }
                }
            });

            // The watcher is attached only after the setText calls above, so filling text during
            // binding does not trigger focus chaining; the tag keeps it for removal on the next
            // bind.
            mBlankEt.addTextChangedListener(textWatcher);
            mBlankEt.setTag(textWatcher);

            /**
             * 设置键盘的删除键 事件
             */
            mBlankEt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = getEditTextPosition(mBlankEt);
                    // Only ACTION_DOWN is handled, so one press of delete acts once rather than
                    // again on key up.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mBlankEt.getText().toString().isEmpty()) {
                            //如果当前的输入框为空就回退
                            isDelete = true;
                            // Example: an empty blank at index 2 refocuses itself and clears blank
                            // 1; at index 1 focus moves to blank 0, which is cleared; at index 0
                            // it just refocuses itself. Returning true consumes the key.
                            int lastPosition = position - 1;
                            if (lastPosition > 0) {
                                //先将焦点移动到当前输入
                                editTextList.get(position).requestFocus();
                                //清空前一个输入框
                                editTextList.get(lastPosition).setText("");
                            } else if (lastPosition == 0) {


                                //回到第一个输入框并清空
                                editTextList.get(lastPosition).requestFocus();
                                editTextList.get(lastPosition).setText("");
                            } else {
                                editTextList.get(position).requestFocus();
                            }
                            isDelete = false;
                            return true;

                        } else if (!mBlankEt.getText().toString().isEmpty()) {
                            //如果当前的输入框不为空直接删除输入框
                            isDelete = true;
                            // Clearing fires the watcher with empty text, which also refocuses
                            // this blank; isDelete is already raised so the focus listener leaves
                            // focus here.
                            mBlankEt.setText("");
                            int lastPosition = position - 1;
                            if (lastPosition >= 0) {
                                //移动焦点
                                editTextList.get(position).requestFocus();
                            } else {
                                //移动焦点
                                editTextList.get(position).requestFocus();
                            }
                            isDelete = false;
                            return true;

                        }
                    }
                    return false;
                }
            });


        }

        /**
         * Copies the currently typed text into the bound bean as its answer.
         */
        public void setData() {
            mBaseExamBean.setYesAnswer(mBlankEt.getText().toString());
        }
    }


    /**
     * 保存EditText的集合
     */
    private List<EditText> editTextList = new ArrayList<>();
    //用来判定当前是否进行删除操作
    private boolean isDelete = false;


    private List<EditText> editTextFocus = new ArrayList<>();

    /**
     * Flushes typed text from every holder still bound to a blank, then returns the adapter's own copy of
     * the data.
     */
    public List<BaseExamBean> getList() {
        for (RecyclerView.ViewHolder item :
                mViewHolderList) {
            // Holders at NO_POSITION are not currently bound to an item, and non-blank items are
            // skipped so their hidden EditText does not overwrite an answer.
            if (item instanceof ViewHolder && item.getAdapterPosition() != RecyclerView.NO_POSITION
                    && ((ViewHolder) item).mBaseExamBean.isBlank()) {
                ((ViewHolder) item).setData();
            }

        }
        return mDataList;
    }

    //获取第一个需要获取焦点的位置
    private int getFirstFocusPosition() {
        // Example: blanks holding "a", "", "b" give 1; blanks holding "a", "b" give 1, the last
        // index; an empty list gives 0.
        for (int i = 0; i < editTextList.size(); i++) {
            String content = editTextList.get(i).getText().toString();
            if (content.isEmpty()) {//当前未答
                return i;
            } else {
                if (i == editTextList.size() - 1) {//尾部
                    return i;
                }
            }
        }
        return 0;
    }

    //获取EditText在集合中的位置
    private int getEditTextPosition(EditText editText) {
        for (int i = 0; i < editTextList.size(); i++) {
            // Matching is by hashCode, and 0 is returned when nothing matches.
            if (editText.hashCode() == editTextList.get(i).hashCode()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Receives the bean and the adapter position that were passed to build for the blank that
     * changed.
     */
    public interface OnItemEtSelectListener {
        void onSelected(BaseExamBean baseExamBean, int pos);
    }
}
