/*
 * Shows one fill-in question as a row of cells, where each cell is either a plain text piece or a
 * blank. Each blank is bound to one BasePracticeBean. editTextList holds the editable blanks in
 * the order they were bound, and the adapter's index lookups use that order. The text and key
 * listeners use it to move focus between blanks. The isDelete flag stops the focus listener from
 * redirecting focus while a delete changes it. Typed text reaches the beans only through setData,
 * which runs when a row is recycled and when getList is called.
 */
package com.zalvivan.safetrain.ui.dailtest.adapter;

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
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习填空题适配器（每日一测、自测、题库、错题本共用）：题干拆成单字和空格，
 * 已作答的空格显示所填答案并按对错着色；未作答的空格可编辑，从左到右依次填写。
 */
public class DailyTestBlankAdapter extends RecyclerView.Adapter<DailyTestBlankAdapter.ViewHolder> {

    private Context mContext;
    private List<BasePracticeBean> mDataList;
    private OnItemEtSelectListener onItemEtSelectListener;
    /**
     * Only unanswered blanks are added, at most once each. Positions here are bind order, not
     * adapter positions.
     */
    private List<EditText> editTextList = new ArrayList<>();//记录输入框
    /**
     * While true, a box that gains focus keeps it instead of being sent to the first empty blank.
     */
    private boolean isDelete = false;//删除控制
    /**
     * mIsUpdate and mSize are set only through setUpdate.
     */
    private boolean mIsUpdate;
    private int mSize;
    /**
     * Every holder ever created, so getList can save their text even while they are off screen.
     * The list only grows.
     */
    private List<RecyclerView.ViewHolder> mViewHolderList;

    public DailyTestBlankAdapter(Context context, List<BasePracticeBean> dataList) {
        mContext = context;
        mDataList = new ArrayList<>();
        // The list itself is a copy, but the beans inside it are the caller's own objects.
        mDataList.addAll(dataList);
        mViewHolderList = new ArrayList<>();
    }

    public void setOnItemEtSelectListener(OnItemEtSelectListener onItemEtSelectListener) {
        this.onItemEtSelectListener = onItemEtSelectListener;
    }

    /**
     * Called before a rebind so the blanks register again in their new order.
     */
    public void clearList() {
        editTextList.clear();
    }

    /**
     * size is the number of blanks the rebind is expected to register. Once that many are bound,
     * focus goes to the first empty one.
     */
    public void setUpdate(boolean isUpdate, int size) {
        clearList();
        mIsUpdate = isUpdate;
        mSize = size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_blank_text, parent, false));
        mViewHolderList.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.setData();
        // A detached holder is skipped by setData, so a later getList cannot write this box's new
        // text into the old bean.
        holder.mBasePracticeBean = null;
    }

    public List<BasePracticeBean> getList() {
        for (RecyclerView.ViewHolder viewHolder : mViewHolderList) {
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).setData();
            }
        }
        return mDataList;
    }

    /**
     * 设置修改后第一个焦点
     */
    private int getFirstFocusPosition() {
        //返回第一个为空的输入框位置
        for (int i = 0; i < editTextList.size(); i++) {
            if (editTextList.get(i).getText().toString().isEmpty()) {
                return i;
            }
            //当输入框全部填充后，焦点定位在最后一个
            if (i == editTextList.size() - 1) {
                return i;
            }
        }
        return 0;
    }

    private int getEditTextPosition(EditText lastEditText) {
        // Matches boxes by hashCode. A box that is not in the list maps to 0, the same as the
        // first box.
        for (int i = 0; i < editTextList.size(); i++) {
            if (lastEditText.hashCode() == editTextList.get(i).hashCode()) {
                return i;
            }
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mBlankTv;
        private BlankEditText mBlankEt;
        private BasePracticeBean mBasePracticeBean;

        public ViewHolder(View view) {
            super(view);
            mBlankTv = view.findViewById(R.id.tv_text);
            mBlankEt = view.findViewById(R.id.et_text);
        }

        public void build(int position, BasePracticeBean basePracticeBean) {
            this.mBasePracticeBean = basePracticeBean;
            // 复用的输入框先移除上次绑定的监听，以免下面的 setText 触发旧位置的回调
            if (mBlankEt.getTag() instanceof TextWatcher) {
                mBlankEt.removeTextChangedListener((TextWatcher) mBlankEt.getTag());
            }
            if (basePracticeBean.isAnswer()) {
                if (basePracticeBean.isBlank()) {
                    mBlankEt.setVisibility(View.VISIBLE);
                    mBlankTv.setVisibility(View.GONE);
                    // Answered blanks are read-only and coloured green or red by isCorrect.
                    mBlankEt.setText(basePracticeBean.getSelectAnswer());
                    if (mBasePracticeBean.isCorrect()) {
                        mBlankEt.setBackgroundResource(R.drawable.shape_blank_yes);
                        mBlankEt.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                    } else {
                        mBlankEt.setBackgroundResource(R.drawable.shape_blank_error);
                        mBlankEt.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
                    }
                    mBlankEt.setEnabled(false);
                } else {
                    mBlankTv.setText(basePracticeBean.getText());
                    mBlankTv.setVisibility(View.VISIBLE);
                    mBlankEt.setVisibility(View.GONE);
                }
            } else {
                if (basePracticeBean.isBlank()) {
                    if (!editTextList.contains(mBlankEt)) {
                        editTextList.add(mBlankEt);
                    }
                    mBlankEt.setEnabled(true);
                    // Prefill the blank from the bean: a carried answer, else the text typed into it.
                    if (!DataUtils.isEmpty(basePracticeBean.getYesAnswer())) {
                        // A non-empty yesAnswer wins over the stored selectAnswer.
                        mBlankEt.setText(basePracticeBean.getYesAnswer());
                    } else {
                        mBlankEt.setText(basePracticeBean.getSelectAnswer());
                    }
                    mBlankEt.setVisibility(View.VISIBLE);
                    mBlankTv.setVisibility(View.GONE);
                } else {
                    mBlankTv.setText(basePracticeBean.getText());
                    mBlankTv.setVisibility(View.VISIBLE);
                    mBlankEt.setVisibility(View.GONE);
                }
            }

            // This fires on the bind that registers the mSize-th blank. For example, with mSize 3
            // it fires on the third blank bound.
            if (mIsUpdate && editTextList.size() == mSize) {
                editTextList.get(getFirstFocusPosition()).requestFocus();
                if (onItemEtSelectListener != null) {
                    onItemEtSelectListener.onSelected(basePracticeBean, position);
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
                    int pos = getEditTextPosition(mBlankEt);
                    // Typing into box 1 of 3 moves focus to box 2. Emptying box 1 keeps focus on
                    // box 1, with isDelete set so the focus listener does not send it to box 0.
                    if (s.toString().length() >= 1 && pos + 1 < editTextList.size()) {
                        editTextList.get(pos + 1).requestFocus();
                    } else if (s.toString().length() < 1 && pos - 1 >= 0) {
                        isDelete = true;
                        editTextList.get(pos).requestFocus();
                        isDelete = false;
                    }
                    // Runs after every text change, including the clears made by the delete key.
                    if (onItemEtSelectListener != null) {
                        onItemEtSelectListener.onSelected(basePracticeBean, position);
                    }
                }
            };
            mBlankEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (!isDelete) {
                            // Gaining focus any other way jumps to the first empty box. For
                            // example, tapping box 2 while box 0 is empty puts the cursor in box
                            // 0, so blanks fill left to right.
                            editTextList.get(getFirstFocusPosition()).requestFocus();
                        }
                    }
                }
            });
            mBlankEt.addTextChangedListener(textWatcher);
            // The tag keeps this watcher so the next build can remove it.
            mBlankEt.setTag(textWatcher);

            mBlankEt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int pos = getEditTextPosition(mBlankEt);
                    // Only the key-down of delete is handled. Returning true consumes it, so the
                    // EditText does not delete a character as well.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mBlankEt.getText().toString().isEmpty()) {
                            //如果当前输入框已经为空，清空上一个输入框内容
                            isDelete = true;
                            // When the current box is empty, the previous box is cleared. From box
                            // 2 or later, focus first stays on the current box. From box 1, focus
                            // moves to box 0 before it is cleared. Box 0 only keeps focus.
                            if (pos - 1 > 0) {
                                editTextList.get(pos).requestFocus();
                                editTextList.get(pos - 1).setText("");
                            } else if (pos - 1 == 0) {
                                editTextList.get(pos - 1).requestFocus();
                                editTextList.get(pos - 1).setText("");
                            } else {
                                editTextList.get(pos).requestFocus();
                            }
                            //删除控制复位
                            isDelete = false;
                            return true;
                        } else if (!mBlankEt.getText().toString().isEmpty()) {
                            isDelete = true;
                            //当输入框已经有值，直接删除当前输入框的内容
                            mBlankEt.setText("");
                            //如果当前已经是第一个输入框，输入框焦点不变化
                            if (pos - 1 >= 0) {
                                editTextList.get(pos).requestFocus();
                            } else {
                                editTextList.get(pos).requestFocus();
                            }
                            //删除控制复位
                            isDelete = false;
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Copies the box text into selectAnswer, storing "" when the box is empty. Answered blanks
         * write back the same answer they were given.
         */
        public void setData() {
            if (mBasePracticeBean == null) {
                return;
            }
            if (DataUtils.isEmpty(mBlankEt.getText().toString())) {
                mBasePracticeBean.setSelectAnswer("");
            } else {
                mBasePracticeBean.setSelectAnswer(mBlankEt.getText().toString());
            }
        }
    }

    /**
     * Receives the bean and adapter position of a blank after its text changes, or after focus is
     * restored following an update.
     */
    public interface OnItemEtSelectListener {
        void onSelected(BasePracticeBean basePracticeBean, int position);
    }
}
