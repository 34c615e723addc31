/*
 * Renders the answer options of one practice question as tappable rows and tracks which ones are
 * picked: one index in single-select mode, or a list of indices in multi-select mode.
 * setBasePracticeBean supplies the question and its option list. It must run before the list is
 * measured, because getItemCount reads that list. Each bind first paints the pick state. Once the
 * question reports it was answered, the bind then repaints the rows involved as right or wrong and
 * disables the row. Taps update the pick state, report through the listener that matches the
 * current mode, and redraw all rows.
 */
package com.zalvivan.safetrain.ui.course.adapter;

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
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassroomPracticeOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean.QuestionOptionsBean> mOptionList;
    private SelectMode selectMode;
    /**
     * Position of the picked option in single-select mode, where -1 means none; taps and
     * setPosition both write it.
     */
    private int singleSelected = -1; // 单选
    /**
     * Positions picked in multi-select mode, held as boxed Integers in the order they were tapped.
     */
    private List<Integer> multiSelected = new ArrayList<>(); // 复选项
    /**
     * Cap on multi-select picks. The tap handler only enforces it when it is above zero, so the
     * default -1, or 0, means no cap.
     */
    private int maxSelectedCount = -1; // 复选最大数量
    private OnItemSingleSelectListener onItemSingleSelectListener;
    private OnItemMultiSelectListener onItemMultiSelectListener;
    /**
     * The question's answer state drives the right/wrong styling in build: whether it was
     * answered, whether it was correct, the single or multiple choices given, and the right
     * choice.
     */
    private TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean mBaseParactice;


    public enum SelectMode {
        SINGLE_SELECT, // 单选
        MULTI_SELECT, // 多选
    }

    /**
     * Receives single-select taps: isSelected is true when a different row becomes the pick, and
     * false when the current pick is tapped again.
     */
    public interface OnItemSingleSelectListener {
        void onSelected(TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean.QuestionOptionsBean baseQuestionOption, int position, boolean isSelected);
    }

    /**
     * Receives multi-select toggles. setMaxSelectedCount also calls it with a null option and
     * position -1, so implementations must accept a null option.
     */
    public interface OnItemMultiSelectListener {
        void onSelected(TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean.QuestionOptionsBean baseQuestionOption, int position, boolean isSelected);
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener onItemSingleSelectListener) {
        this.onItemSingleSelectListener = onItemSingleSelectListener;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener onItemMultiSelectListener) {
        this.onItemMultiSelectListener = onItemMultiSelectListener;
    }

    /**
     * Changing the mode redraws every row, because build and the click handler both branch on it.
     * With no mode set, rows get no styling and taps change nothing.
     */
    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw. The adapter has to be notified or attached afterwards for the new options
     * to show.
     */
    public void setBasePracticeBean(TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean baseParactice) {
        this.mBaseParactice = baseParactice;
        this.mOptionList = mBaseParactice.getQuestionOptions();
    }

    public SelectMode getSelectMode() {
        return selectMode;
    }

    /**
     * Lowering the cap below the current number of picks drops all picks rather than trimming
     * them; for example, three picks and a new cap of 2 leave none. The listener is then called
     * with null, -1 and false whether or not anything was dropped.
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

    public ClassroomPracticeOptionsAdapter(Context context) {
        this.mContext = context;
    }



    /**
     * Every option uses the same row layout, and viewType is ignored.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_test_questionnaire, parent, false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }

    /**
     * Binding passes the position to the holder so it can be stored as the row's tag for the click
     * handler.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mOptionList.get(position));
    }

    /**
     * Holds one option row and applies both the pick state and the answered-question styling to
     * it.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RelativeLayout mTitleLayout;
        private ImageView mOptionImage;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.mQuestion_title);
            mTitleLayout = itemView.findViewById(R.id.mItemLayout);
            mOptionImage = itemView.findViewById(R.id.mQuestion_image);
        }

        public void build(final int position, final TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean.QuestionOptionsBean optionListBean) {
            // The position is stored on the view so the click handler reads the row this view was
            // last bound to.
            mItemView.setTag(position);
            // The label is the option name, an ideographic comma and the option text; for example,
            // name A and text Yes give A、Yes.
            mTitleView.setText(optionListBean.getOptionName() + "\u3001" + optionListBean.getContent());
            // Cleared first so a recycled row does not keep a right or wrong icon from another
            // option.
            mOptionImage.setImageDrawable(null);
            if (selectMode == SelectMode.SINGLE_SELECT) {
                // The picked row gets the select background and its text colour, and every other
                // row is reset to the default look.
                if (singleSelected == position) {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_question_bg_select));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_f78b2b));
                } else {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_error_book_default));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                }

                // Answer styling runs after the pick styling, so on an answered question it
                // overrides the highlight on the rows it touches.
                if (mBaseParactice != null){
                    //判断是否答题
                    if (mBaseParactice.isAnswer()) {
                        //判断是否回答正确
                        if (mBaseParactice.isCorrect()){
                           //回答正确
                            if (!TextUtils.isEmpty(mBaseParactice.getSingle()) && mBaseParactice.getSingle().equals(optionListBean.getOptionName())){
                                 // When the answer is correct, only the option whose name equals
                                 // the given single answer is marked right.
                                 mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_question_bg_yes));
                                 mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_00c483));
                                 mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                            }
                        }else {
                            //回答错误
                            if (!TextUtils.isEmpty(mBaseParactice.getSingle())){

                                // When the answer is wrong, the chosen option is marked as an
                                // error and the option equal to the right choice is marked right.
                                // The second check runs last, so it wins if both name the same
                                // option.
                                if (mBaseParactice.getSingle().equals(optionListBean.getOptionName())){
                                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_question_bg_error));
                                    mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_f75b2b));
                                    mOptionImage.setImageResource(R.mipmap.ic_self_test_question_error);
                                }

                                if (mBaseParactice.getRightChoice().equals(optionListBean.getOptionName())){
                                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_question_bg_yes));
                                    mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_00c483));
                                    mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                                }
                            }
                        }
                        // Answered questions disable the row, and unanswered ones enable it again,
                        // since a recycled view may have been disabled earlier.
                        mItemView.setEnabled(false);
                    } else {
                        mItemView.setEnabled(true);
                    }
                }
            } else if (selectMode == SelectMode.MULTI_SELECT) {
                // The multi-select highlight follows membership in multiSelected, not the
                // question's saved answer.
                if (multiSelected.contains(position)) {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_question_bg_select));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_f78b2b));
                } else {
                    mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_error_book_default));
                    mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                }

                if (mBaseParactice != null){
                    //判断是否答题
                    if (mBaseParactice.isAnswer()) {
                        //回答正确
                        if (mBaseParactice.isCorrect()){
                            //是否存在回答选择
                            if (!DataUtils.isEmpty(mBaseParactice.getMultiples())){
                                // Each saved answer matching this option is marked right, while
                                // options that were not chosen keep the pick styling.
                                for (int i = 0;i<mBaseParactice.getMultiples().size();i++){
                                    if (mBaseParactice.getMultiples().get(i).equals(optionListBean.getOptionName())){
                                        mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_question_bg_yes));
                                        mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_00c483));
                                        mOptionImage.setImageResource(R.mipmap.ic_self_test_question_yes);
                                    }
                                }
                            }
                        }else {
                            //回答错误
                            if (!DataUtils.isEmpty(mBaseParactice.getMultiples())){
                                // On a wrong multi-select answer only the chosen options are
                                // marked as errors; unlike single-select, the right options are
                                // not marked.
                                for (int i = 0;i<mBaseParactice.getMultiples().size();i++){
                                        if (mBaseParactice.getMultiples().get(i).equals(optionListBean.getOptionName())){
                                            mTitleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_base_question_bg_error));
                                            mTitleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_f75b2b));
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
            // A new listener is set on each bind, capturing this bind's option bean for the
            // callbacks.
            mItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reads the tag rather than the bind parameter, though build sets both to the
                    // same value.
                    int position = (int) view.getTag();
                    if (selectMode == SelectMode.SINGLE_SELECT) {
                        if (onItemSingleSelectListener != null) {
                            // Tapping the current pick reports false but keeps singleSelected, so
                            // the row stays highlighted. singleSelected only changes while a
                            // single-select listener is set.
                            if (singleSelected == position) {
                                onItemSingleSelectListener.onSelected(optionListBean, position, false);
                            } else {
                                singleSelected = position;
                                onItemSingleSelectListener.onSelected(optionListBean, position, true);
                            }
                        }
                        notifyDataSetChanged();
                    } else if (selectMode == SelectMode.MULTI_SELECT) {
                        // At the cap, a tap can only unpick a row that is already picked, and any
                        // other tap is ignored with no callback. For example, with cap 2 and picks
                        // [0, 2], tapping 1 does nothing and tapping 2 leaves [0].
                        if (maxSelectedCount > 0 && multiSelected.size() >= maxSelectedCount) {
                            if (multiSelected.size() == maxSelectedCount && multiSelected.contains(position)) {
                                // The Integer cast makes remove match by value. With a plain int
                                // it would remove by index; for example, picks [3] and a tap on 3
                                // would look up index 3.
                                multiSelected.remove((Integer) position);
                                if (onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, position, false);
                                }
                            }
                        } else if (multiSelected.contains(position)) {
                            multiSelected.remove((Integer) position);
                            if (onItemMultiSelectListener != null) {
                                onItemMultiSelectListener.onSelected(optionListBean, position, false);
                            }
                        } else {
                            multiSelected.add(position);
                            if (onItemMultiSelectListener != null) {
                                onItemMultiSelectListener.onSelected(optionListBean, position, true);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Sets the single-select pick directly and redraws, without calling the single-select
     * listener.
     */
    public void setPosition(int position){
        this.singleSelected = position;
        notifyDataSetChanged();
    }

}
