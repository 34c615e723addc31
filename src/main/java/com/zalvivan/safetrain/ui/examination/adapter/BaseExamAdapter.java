/*
 * Shows the options of one exam question as selectable rows and tracks the user's choice in
 * single- or multi-select mode. The caller supplies the question with setBaseExamBean, the mode
 * with setSelectMode and the exam type with setExamType; build then colours each row from the
 * local selection together with the bean's stored answer, answerRight and the question's
 * rightChoice. Taps update singleSelected or multiSelected, report through the listener for that
 * mode, and redraw every row with notifyDataSetChanged. Exam types 2 and 3 disable the rows, and
 * type 2 also marks the stored answer as right or wrong against the right choice.
 */
package com.zalvivan.safetrain.ui.examination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Options of the current question; null until setBaseExamBean, which gives zero rows.
     */
    private List<BaseExamBean.QuestionBean.QuestionOptionsBean> mOptionList;
    private BaseExamBean.QuestionBean mQuestionBean;
    private OnItemSingleSelectListener onItemSingleSelectListener;
    private OnItemMultiSelectListener onItemMultiSelectListener;
    /**
     * Null until setSelectMode; rows bound while it is null get no selection colouring, and their
     * taps do nothing.
     */
    private SelectMode selectMode;
    private Context mContext;
    private BaseExamBean mBaseExamBean;
    private int mExamType;

    //单选的item
    private int singleSelected = -1;
    //多选的list
    private List<Integer> multiSelected = new ArrayList<>();
    //最大选择count
    private int maxSelectedCount = -1;

    private boolean isNotifyDataSetChanged = false;

    /**
     * Only the context is taken here; build uses it to resolve colours and drawables.
     */
    public BaseExamAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener onItemSingleSelectListener) {
        this.onItemSingleSelectListener = onItemSingleSelectListener;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener onItemMultiSelectListener) {
        this.onItemMultiSelectListener = onItemMultiSelectListener;
    }

    /**
     * 设置rv的选择模式
     *
     * @param selectMode
     */
    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        // Switching mode clears neither singleSelected nor multiSelected; the redraw simply
        // applies whichever one matches the new mode.
        notifyDataSetChanged();
    }

    /**
     * baseExamBean and its question must be non-null, or this throws. No redraw happens here and
     * earlier selections are kept, so rows change only after a notify call or a method that makes
     * one.
     */
    public void setBaseExamBean(BaseExamBean baseExamBean) {
        this.mBaseExamBean = baseExamBean;
        this.mQuestionBean = baseExamBean.getQuestion();
        this.mOptionList = baseExamBean.getQuestion().getQuestionOptions();
    }

    public void setExamType(int examType) {
        this.mExamType = examType;
    }

    public SelectMode getSelectMode() {
        return this.selectMode;
    }

    /**
     * 设置最大选择数量
     *
     * @param maxCount
     */
    public void setMaxSelectedCount(int maxCount) {
        // Selections are cleared only when a positive new cap is below the current count; e.g.
        // with 3 picked, a cap of 2 clears all three, while a cap of 3 keeps them. A cap of 0 or
        // less means no limit in the click handler.
        if (maxCount > 0 && maxCount < multiSelected.size()) {
            multiSelected.clear();
        }
        this.maxSelectedCount = maxCount;
        // The listener receives a null option, position -1 and false even when nothing was
        // cleared, so its code has to accept a null option.
        if (onItemMultiSelectListener != null)
            onItemMultiSelectListener.onSelected(null, -1, false);
        notifyDataSetChanged();
    }

    /**
     * 获取最大的数量
     *
     * @return
     */
    public int getMaxSelectedCount() {
        return this.maxSelectedCount;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_self_test_questionnaire, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ((RecyclerViewHolder) holder).build(i, mOptionList.get(i));
    }

    @Override
    public int getItemCount() {
        return mOptionList == null ? 0 : mOptionList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mTitleLayout;
        private RegularFontTextView mTitleView;
        private ImageView mOptionImage;
        private View mItemView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.mQuestion_title);
            mTitleLayout = itemView.findViewById(R.id.mItemLayout);
            mOptionImage = itemView.findViewById(R.id.mQuestion_image);
        }

        public void build(final int position, final BaseExamBean.QuestionBean.QuestionOptionsBean optionListBean) {
            // The index is stored as the view tag, and the click handler reads it back from the
            // tapped view.
            mItemView.setTag(position);
            mTitleView.setText(optionListBean.getOptionName() + "、" + optionListBean.getContent());
            // Recycled holders can still show a tick or cross from another row, so the image is
            // cleared first; only the type 2 branches set a new one.
            mOptionImage.setImageDrawable(null);
            // A disabled view does not fire its click listener, so in types 2 and 3 taps cannot
            // change the selection.
            if (mExamType == 2 || mExamType == 3) {
                mItemView.setEnabled(false);
            } else {
                mItemView.setEnabled(true);
            }
            // Both flags belong to the whole question, not to this option, so every row of a wrong
            // question takes the wrong-answer path.
            boolean hasAnswered = mBaseExamBean.getHasAnswered() == 1;
            boolean isRight = mBaseExamBean.getAnswerRight() == 1;
            //设置选择状态
            if (selectMode == SelectMode.SINGLE_SELECT) {
                // The plain selected and unselected colours are set first; the exam-type branches
                // below may overwrite them for this row.
                if (singleSelected == position) {
                    //选中状态选项颜色
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_select));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                } else {
                    //未选中状态颜色
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_error_book_default));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
                if (mExamType == 2) {
                    // For type 2 with a correct answer, only the option named by the stored answer
                    // turns green with a tick.
                    if (isRight) {
                        if (!TextUtils.isEmpty(mBaseExamBean.getAnswer())) {
                            if (mBaseExamBean.getAnswer().equals(optionListBean.getOptionName())) {
                                mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_yes));
                                mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                                mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);

                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(mBaseExamBean.getAnswer())) {
                            if (mBaseExamBean.getAnswer().equals(optionListBean.getOptionName())) {
                                mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_error));
                                mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f75b2b));
                                mOptionImage.setImageResource(R.mipmap.ic_self_test_question_error);
                            }
                            // Runs after the red marking, so if the stored answer and the right
                            // choice name the same option, the row ends up green with a tick.
                            if (mQuestionBean.getRightChoice().equals(optionListBean.getOptionName())) {
                                mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_yes));
                                mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                                mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                            }
                        }
                    }
                } else if (mExamType == 3) {

                } else {
                    // For other types, an answered question highlights the stored answer's option
                    // in the selected colour even when singleSelected is -1.
                    if (hasAnswered) {
                        if (mBaseExamBean.getAnswer().equals(optionListBean.getOptionName())) {
                            mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_select));
                            mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                        }
                    }
                }
            } else if (selectMode == SelectMode.MULTI_SELECT) {
                // In multi-select the stored answer is split by ToolUtil.getStringList into option
                // names, and each name is compared with this row's option name.
                if (multiSelected.contains(position)) {
                    //选中状态选项颜色
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_select));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                } else {
                    //未选中状态颜色
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_error_book_default));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
                if (mExamType == 2) {
                    if (isRight) {
                        // The split is recomputed on every loop test; each name that matches this
                        // row turns it green with a tick.
                        if (!DataUtils.isEmpty(ToolUtil.getStringList(DataUtils.isEmpty(mBaseExamBean.getAnswer()) ? "" : mBaseExamBean.getAnswer()))) {
                            for (int s = 0; s < ToolUtil.getStringList(mBaseExamBean.getAnswer()).size(); s++) {
                                if (ToolUtil.getStringList(mBaseExamBean.getAnswer()).get(s).equals(optionListBean.getOptionName())) {
                                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_yes));
                                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                                    mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                                }
                            }
                        }
                    } else {
                        // For a wrong answer every chosen option turns red with a cross; options
                        // in rightChoice then get only the tick image and keep their background,
                        // so an option that was both chosen and right shows red colours with a
                        // tick.
                        if (!TextUtils.isEmpty(mBaseExamBean.getAnswer())) {
                            if (!DataUtils.isEmpty(ToolUtil.getStringList(mBaseExamBean.getAnswer()))) {
                                for (int f = 0; f < ToolUtil.getStringList(mBaseExamBean.getAnswer()).size(); f++) {
                                    if (ToolUtil.getStringList(mBaseExamBean.getAnswer()).get(f).equals(optionListBean.getOptionName())) {
                                        mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_error));
                                        mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f75b2b));
                                        mOptionImage.setImageResource(R.mipmap.ic_self_test_question_error);
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(mQuestionBean.getRightChoice())) {
                            if (!DataUtils.isEmpty(ToolUtil.getStringList(mQuestionBean.getRightChoice()))) {
                                for (int r = 0; r < ToolUtil.getStringList(mQuestionBean.getRightChoice()).size(); r++) {
                                    if (ToolUtil.getStringList(mQuestionBean.getRightChoice()).get(r).equals(optionListBean.getOptionName())) {
                                        mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                                    }
                                }
                            }
                        }
                    }
                } else if (mExamType == 3) {

                } else {
                    // Unlike the other branches, binding here writes to multiSelected: each
                    // stored-answer option adds its position, so a restored answer becomes part of
                    // the live selection and counts toward the cap in the click handler.
                    if (hasAnswered && !DataUtils.isEmpty(ToolUtil.getStringList(mBaseExamBean.getAnswer()))) {
                        for (int s = 0; s < ToolUtil.getStringList(mBaseExamBean.getAnswer()).size(); s++) {
                            if (ToolUtil.getStringList(mBaseExamBean.getAnswer()).get(s).equals(optionListBean.getOptionName())) {
                                mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_select));
                                mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                                multiSelected.add(position);
                            }
                        }
                        // 去除重复的选中项
                        for (int i = 0; i < multiSelected.size(); i++) {
                            // Rebinding a row adds its position again, so these loops drop later
                            // duplicates. remove(j) removes by index because j is an int, and j
                            // counts down so a removal does not shift entries still to be
                            // compared; e.g. [2,5,2] becomes [2,5].
                            for (int j = multiSelected.size() - 1; j > i; j--) {
                                if (multiSelected.get(i).equals(multiSelected.get(j))) {
                                    multiSelected.remove(j);
                                }
                            }
                        }
                    }
                }
            }
            //点击事件
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set in build gives the row index, which equals the position captured
                    // at bind time.
                    int currentPos = (int) v.getTag();
                    if (selectMode == SelectMode.SINGLE_SELECT) {
                        if (onItemSingleSelectListener != null) {
                            // Tapping the row already chosen reports false but keeps
                            // singleSelected, so it stays highlighted; picking another row
                            // replaces the choice without a separate deselect callback. With no
                            // listener the selection never changes, yet the list still redraws.
                            if (singleSelected == currentPos) {
                                onItemSingleSelectListener.onSelected(optionListBean, currentPos, false);
                            } else {
                                singleSelected = currentPos;
                                onItemSingleSelectListener.onSelected(optionListBean, currentPos, true);
                            }
                        }
                        notifyDataSetChanged();
                    } else if (selectMode == SelectMode.MULTI_SELECT) {
                        // At the cap a tap can only deselect, and only when the count equals the
                        // cap exactly; new picks are ignored. E.g. cap 2 with {0,3}: tapping 3
                        // leaves {0}, while tapping 1 changes nothing.
                        if (maxSelectedCount > 0 && multiSelected.size() >= maxSelectedCount) {
                            if (multiSelected.size() == maxSelectedCount && multiSelected.contains(currentPos)) {
                                // Integer.valueOf makes remove delete the value currentPos rather
                                // than the element at that index.
                                multiSelected.remove(Integer.valueOf(currentPos));
                                if (onItemMultiSelectListener != null)
                                    onItemMultiSelectListener.onSelected(optionListBean, currentPos, false);
                            }
                        } else {
                            // Below the cap, or with no cap, a tap toggles the row in or out of
                            // the selection.
                            if (multiSelected.contains(currentPos)) {
                                multiSelected.remove(Integer.valueOf(currentPos));
                                if (onItemMultiSelectListener != null)
                                    onItemMultiSelectListener.onSelected(optionListBean, currentPos, false);
                            } else {
                                multiSelected.add(currentPos);
                                if (onItemMultiSelectListener != null)
                                    onItemMultiSelectListener.onSelected(optionListBean, currentPos, true);
                            }
                        }

                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Sets the single-select choice directly without calling the listener; -1 clears it, since no
     * row has that index.
     */
    public void setPosition(int pos) {
        this.singleSelected = pos;
        notifyDataSetChanged();
    }

    public enum SelectMode {
        //    SINGLE_SELECT:单选,多选
        SINGLE_SELECT,
        MULTI_SELECT,
    }

    public interface OnItemSingleSelectListener {
        void onSelected(BaseExamBean.QuestionBean.QuestionOptionsBean optionListBean, int position, boolean isSelect);
    }

    /**
     * isSelect is false for deselects, and the multi listener also receives false with a null
     * option and position -1 from setMaxSelectedCount.
     */
    public interface OnItemMultiSelectListener {
        void onSelected(BaseExamBean.QuestionBean.QuestionOptionsBean optionListBean, int position, boolean isSelect);
    }
}
