/*
 * RecyclerView adapter that draws the answer options of one practice question and tracks which
 * option the user picked. setBasePracticeBean supplies the question and its option list, and
 * setSelectMode chooses how rows behave. Each bind styles a row from the shared fields
 * singleSelected and mBaseParactice. In single-select mode a click updates singleSelected, tells
 * the single-select listener and redraws every row. Once the question is marked answered, rows
 * show the correct and wrong choices and are disabled.
 */
package com.zalvivan.safetrain.ui.challenge.adapter;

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
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import java.util.ArrayList;
import java.util.List;

public class ChallengeQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemSingleSelectListener onItemSingleSelectListener;
    private OnItemMultiSelectListener onItemMultiSelectListener;
    private List<BasePracticeBean.QuestionOptionsBean> mOptionList;
    private Context mContext;
    /**
     * Adapter position of the picked option in single-select mode, where -1 means none. Clicks and
     * setPosition set it.
     */
    private int singleSelected = -1;
    /**
     * Positions picked in multi-select mode; in this class only setMaxSelectedCount touches it, by
     * clearing it.
     */
    private List<Integer> multiSelected = new ArrayList<>();
    private SelectMode selectMode;
    /**
     * Stays -1 until setMaxSelectedCount is called.
     */
    private int maxSelectedCount = -1;
    private BasePracticeBean mBaseParactice;

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener onItemSingleSelectListener) {
        this.onItemSingleSelectListener = onItemSingleSelectListener;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener onItemMultiSelectListener) {
        this.onItemMultiSelectListener = onItemMultiSelectListener;
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Must be called before the adapter is laid out, because getItemCount and onBindViewHolder
     * read mOptionList. It does not redraw the rows; a later setSelectMode or setPosition call
     * does.
     */
    public void setBasePracticeBean(BasePracticeBean mBaseParactice) {
        this.mBaseParactice = mBaseParactice;
        mOptionList = mBaseParactice.getQuestionOptions();
    }

    public SelectMode getSelectMode() {
        return selectMode;
    }

    /**
     * Lowering the limit below the number already picked clears all picks. For example, with three
     * picked, a limit of 2 empties the list while a limit of 3 keeps it. Either way, the
     * multi-select listener then gets null, -1 and false.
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

    public enum SelectMode {
        SINGLE_SELECT, MULTI_SELECT
    }

    public ChallengeQuestionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_test_questionnaire, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mOptionList.get(position));
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RegularFontTextView mTitleView;
        private RelativeLayout mTitleLayout;
        private ImageView mOptionImage;
        private View mItemView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.mQuestion_title);
            mTitleLayout = itemView.findViewById(R.id.mItemLayout);
            mOptionImage = itemView.findViewById(R.id.mQuestion_image);
        }

        public void build(int position, BasePracticeBean.QuestionOptionsBean optionListBean) {
            // The position is stored on the row view so the click listener reads the position of
            // the latest bind, since holders are reused for other rows.
            mItemView.setTag(position);
            mTitleView.setText(optionListBean.getOptionName() + "、" + optionListBean.getContent());
            // Only single-select mode gets styling and a working click action here; in other modes
            // a row just shows the option name and content.
            if (selectMode == SelectMode.SINGLE_SELECT) {
                if (singleSelected == position) {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_select));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f78b2b));
                } else {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_error_book_default));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
                // The icon is cleared on every bind so a recycled row does not keep a tick or
                // cross from another option.
                mOptionImage.setImageDrawable(null);
                if (mBaseParactice != null) {
                    //单选题 是回答模式
                    if (mBaseParactice.isAnswer()) {
                        if (mBaseParactice.isCorrect()) {
                            //当前选项卡的单选是否 是「正确」的选项
                            if (!TextUtils.isEmpty(mBaseParactice.getSingle()) && mBaseParactice.getSingle().equals(optionListBean.getOptionName())) {
                                mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_yes));
                                mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                                mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                            }
                        } else {
                            //单选错误后，要标出来用户的选项 和 正确的选项
                            //1:用户选择
                            if (!TextUtils.isEmpty(mBaseParactice.getSingle())) {
                                if (mBaseParactice.getSingle().equals(optionListBean.getOptionName())) {
                                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_error));
                                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f75b2b));
                                    mOptionImage.setImageResource(R.mipmap.ic_self_test_question_error);
                                }
                                //2:正确答案
                                if (mBaseParactice.getRightChoice().equals(optionListBean.getOptionName())) {
                                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_base_question_bg_yes));
                                    mTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                                    mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                                }
                            }
                        }
                        // A disabled row does not turn taps into clicks, so an answered question
                        // cannot be changed.
                        mItemView.setEnabled(false);
                    } else {
                        mItemView.setEnabled(true);
                    }
                }
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    if (selectMode == SelectMode.SINGLE_SELECT) {
                        if (onItemSingleSelectListener != null) {
                            // Tapping the option already picked reports false and keeps
                            // singleSelected unchanged; tapping another option moves the pick and
                            // reports true. singleSelected changes only when a single-select
                            // listener is set.
                            if (singleSelected == pos) {
                                onItemSingleSelectListener.onSelected(optionListBean, pos, false);
                            } else {
                                singleSelected = pos;
                                onItemSingleSelectListener.onSelected(optionListBean, pos, true);
                            }
                        }
                        // Redraws every row so the old pick loses its highlight and the new one
                        // gains it.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public interface OnItemSingleSelectListener {
        void onSelected(BasePracticeBean.QuestionOptionsBean testScoreBean, int selectPos, boolean isSelect);
    }

    public interface OnItemMultiSelectListener {

        void onSelected(BasePracticeBean.QuestionOptionsBean testScoreBean, int selectPos, boolean isSelect);

    }

    /**
     * Sets the picked position without calling any listener and redraws all rows; -1 matches no
     * row, so it clears the highlight.
     */
    public void setPosition(int position) {
        this.singleSelected = position;
        notifyDataSetChanged();
    }
}
