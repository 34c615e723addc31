/*
 * Shows the answer options of one practice question in a RecyclerView and tracks which ones the
 * user picks, either one at a time or several. The caller hands in the question with
 * setBasePracticeBean and picks a mode with setSelectMode. Each bind colours a row by its
 * selection state; once the question bean reports it has been answered, the row is recoloured as
 * right or wrong and disabled. A click updates the shared selection state (singleSelected or
 * multiSelected), tells the listener for the current mode, and redraws every row through
 * notifyDataSetChanged.
 */
package com.zalvivan.safetrain.ui.selftest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfTestOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to resolve drawables and colours while binding rows.
     */
    private Context mContext;
    private OnItemSingleSelectListener onItemSingleSelectListener;
    private OnItemMultiSelectListener onItemMultiSelectListener;
    /**
     * While this is null, build sets only the text and clears the icon, and clicks change nothing,
     * because each styling and click branch checks for one of the two modes.
     */
    private SelectMode selectMode;
    /**
     * Adapter position of the chosen option in single mode; -1 means nothing is chosen. Only a
     * click or setPosition changes it.
     */
    private int singleSelected = -1;
    /**
     * Positions chosen in multi mode, held as boxed Integers so they can be removed by value.
     */
    private List<Integer> multiSelected = new ArrayList<>();
    /**
     * Clicks apply the cap only when it is greater than zero, so the default -1 (or 0) means any
     * number of options may be chosen.
     */
    private int maxSelectedCount = -1;
    private List<BasePracticeBean.QuestionOptionsBean> mOptionList;
    /**
     * Supplies the answered and correct flags plus the chosen and right answers that build
     * compares against each option name.
     */
    private BasePracticeBean mBaseParactice;

    public SelfTestOptionsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener onItemSingleSelectListener) {
        this.onItemSingleSelectListener = onItemSingleSelectListener;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener onItemMultiSelectListener) {
        this.onItemMultiSelectListener = onItemMultiSelectListener;
    }

    /**
     * Neither selection is reset, so switching modes keeps the old picks of both modes.
     */
    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Must not be null, because its option list is read at once; no redraw is triggered, so call
     * it before the list is laid out or follow it with a mode change.
     */
    public void setBasePracticeBean(BasePracticeBean basePracticeBean) {
        this.mBaseParactice = basePracticeBean;
        this.mOptionList = basePracticeBean.getQuestionOptions();
    }

    public SelectMode getSelectMode() {
        return this.selectMode;
    }

    /**
     * A smaller cap empties the whole selection rather than trimming it: with three options chosen
     * and a new cap of 2, none stay chosen. The multi listener then gets (null, -1, false) even if
     * nothing was cleared, so it must accept a null option.
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        if (maxSelectedCount < multiSelected.size()) {
            multiSelected.clear();
        }
        this.maxSelectedCount = maxSelectedCount;
        if (onItemMultiSelectListener != null) {
            onItemMultiSelectListener.onSelected(null, -1, false);
        }
        notifyDataSetChanged();
    }

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_self_test_questionnaire, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * The position is used both as the index into mOptionList and as the key stored in the
     * selection fields.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mOptionList.get(position));
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }


    /**
     * Binds one option row and installs its click handler; it reads and writes the adapter's
     * selection fields directly.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private RegularFontTextView mTitleView;
        private RelativeLayout mTitleLayout;
        private ImageView mOptionImage;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mTitleView = itemView.findViewById(R.id.mQuestion_title);
            this.mTitleLayout = itemView.findViewById(R.id.mItemLayout);
            this.mOptionImage = itemView.findViewById(R.id.mQuestion_image);
        }

        public void build(int position, final BasePracticeBean.QuestionOptionsBean optionListBean) {
            // The click handler reads the position back from this tag rather than from the
            // parameter.
            mItemView.setTag(position);
            // Shows the option name, the enumeration comma and the option content.
            mTitleView.setText(optionListBean.getOptionName() + "、" + optionListBean.getContent());
            // Holders are reused, so a right or wrong icon left over from an earlier row is
            // cleared before any state applies its own.
            mOptionImage.setImageDrawable(null);
            //单选
            if (selectMode == SelectMode.SINGLE_SELECT) {
                // 选择了
                if (singleSelected == position) {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.shape_base_question_bg_select));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.color_f78b2b));
                } else {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.shape_error_book_default));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.color_333333));
                }
                //  过了答案， 显示答案对错
                if (mBaseParactice != null) {
                    // The answer styling runs after the selection styling, so it overrides it.
                    // When the answer is correct, only the option equal to getSingle turns green.
                    if (mBaseParactice.isAnswer()) {
                        if (mBaseParactice.isCorrect()) {
                            //显示正确答案
                            if (!TextUtils.isEmpty(mBaseParactice.getSingle()) && mBaseParactice.getSingle().equals(optionListBean.getOptionName())) {
                                mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                                        R.drawable.shape_base_question_bg_yes));
                                mTitleView.setTextColor(ContextCompat.getColor(mContext,
                                        R.color.color_00c483));
                                mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                            }

                        } else {
                            // 题错误  打答案错误 标题
                            if (!TextUtils.isEmpty(mBaseParactice.getSingle())) {
                                // On a wrong answer the chosen option turns red, and then the
                                // right choice turns green. Because green is applied second, it
                                // wins if both names match the same option.
                                if (mBaseParactice.getSingle().equals(optionListBean.getOptionName())) {
                                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                                            R.drawable.shape_base_question_bg_error));
                                    mTitleView.setTextColor(ContextCompat.getColor(mContext,
                                            R.color.color_f75b2b));
                                    mOptionImage.setImageResource(R.mipmap.ic_self_test_question_error);
                                }

                                if (mBaseParactice.getRightChoice().equals(optionListBean.getOptionName())) {
                                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                                            R.drawable.shape_base_question_bg_yes));
                                    mTitleView.setTextColor(ContextCompat.getColor(mContext,
                                            R.color.color_00c483));
                                    mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);

                                }

                            }

                        }
                        // A disabled view does not deliver clicks, so an answered question cannot
                        // be changed. The next branch re-enables reused rows for unanswered
                        // questions.
                        mItemView.setEnabled(false);

                    } else {
                        mItemView.setEnabled(true);
                    }
                }
            } else if (selectMode == SelectMode.MULTI_SELECT) {
                //   多选
                // 选择了
                if (multiSelected.contains(position)) {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.shape_base_question_bg_select));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.color_f78b2b));
                } else {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.shape_error_book_default));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.color_333333));
                }

                //  过了答案， 显示答案对错
                if (mBaseParactice != null) {
                    // When the answer is correct, every option named in getMultiples turns green.
                    if (mBaseParactice.isAnswer()) {
                        if (mBaseParactice.isCorrect()) {
                            //显示正确答案
                            if (!DataUtils.isEmpty(mBaseParactice.getMultiples())) {
                                for (int i = 0; i < mBaseParactice.getMultiples().size(); i++) {
                                    if ((mBaseParactice.getMultiples()).get(i).equals(optionListBean.getOptionName())) {
                                        mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                                                R.drawable.shape_base_question_bg_yes));
                                        mTitleView.setTextColor(ContextCompat.getColor(mContext,
                                                R.color.color_00c483));
                                        mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                                    }
                                }
                            }

                        } else {
                            // 题错误  打答案错误 标题
                            if (!DataUtils.isEmpty(mBaseParactice.getMultiples())) {
                                // When the answer is wrong, every option named in getMultiples
                                // turns red; unlike single mode, the correct options are not
                                // marked here.
                                for (int i = 0; i < mBaseParactice.getMultiples().size(); i++) {
                                    if ((mBaseParactice.getMultiples()).get(i).equals(optionListBean.getOptionName())) {
                                        mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,
                                                R.drawable.shape_base_question_bg_error));
                                        mTitleView.setTextColor(ContextCompat.getColor(mContext,
                                                R.color.color_f75b2b));
                                        mOptionImage.setImageResource(R.mipmap.ic_self_test_question_error);
                                    }
                                }

                            }

                        }
                        mItemView.setEnabled(false);

                    } else {
                        mItemView.setEnabled(true);
                    }
                }

            }

            // A new handler replaces the old one on each bind, so it always holds the option
            // currently shown in this row.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (selectMode == SelectMode.SINGLE_SELECT) {
                        if(onItemSingleSelectListener != null) {
                            // The selection changes only when a single-select listener is set.
                            // Tapping the option that is already chosen reports false but leaves
                            // it chosen and highlighted.
                            if(singleSelected == position) {
                                onItemSingleSelectListener.onSelected(optionListBean, position, false);
                            } else {
                                singleSelected = position;
                                onItemSingleSelectListener.onSelected(optionListBean, position, true);
                            }
                        }

                        notifyDataSetChanged();
                    } else if(selectMode == SelectMode.MULTI_SELECT) {
                        // Once the cap is reached, the only allowed tap is one that removes a
                        // chosen option. With cap 2 and {0, 2} chosen, tapping 1 is ignored and
                        // tapping 2 removes it and reports false.
                        if(maxSelectedCount > 0 && multiSelected.size() >= maxSelectedCount) {
                            if(multiSelected.size() == maxSelectedCount && multiSelected.contains(position)) {
                                // The cast selects remove(Object). remove(int) would treat the
                                // position as a list index, so position 5 with two entries would
                                // throw.
                                multiSelected.remove((Integer) position);
                                if(onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, position, false);
                                }
                            }
                        } else {
                            if(multiSelected.contains(position)) {
                                multiSelected.remove((Integer) position);
                                if(onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, position, false);
                                }
                            } else {
                                multiSelected.add(position);
                                if(onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, position, true);
                                }
                            }
                        }
                        // The redraw also runs when a tap was ignored at the cap.
                        notifyDataSetChanged();
                    }


                }
            });

        }

    }


    /**
     * Called with selected=false when the option already chosen is tapped again.
     */
    public interface OnItemSingleSelectListener {
        void onSelected(BasePracticeBean.QuestionOptionsBean optionListBean, int position, boolean selected);
    }

    /**
     * Besides per-option toggles, also called with (null, -1, false) from setMaxSelectedCount.
     */
    public interface OnItemMultiSelectListener {
        void onSelected(BasePracticeBean.QuestionOptionsBean optionListBean, int position, boolean selected);
    }

    /**
     * Sets the single-mode choice directly without calling the listener; -1 clears the highlight.
     */
    public void setPosition(int position) {
        this.singleSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Chooses which selection field, styling branch and click branch build uses.
     */
    public enum SelectMode {
        SINGLE_SELECT,
        MULTI_SELECT
    }
}
