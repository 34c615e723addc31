/*
 * Shows a scrollable list of ChoiceQuestionBean rows, each with a select checkbox, content text, a
 * coloured badge for question type 1 to 4 and a tap-to-expand text. Selection state is kept in
 * three places that a checkbox click updates together: the holder's isCheck, the position-keyed
 * maps, and the bean's own select flag; setData seeds maps from the beans. Before a row may be
 * newly checked, the adapter counts questions of the same type in mNumberList and refuses at 100
 * or more. mNumberList changes only through maxNumberList, so the cap reflects whatever list the
 * caller passed there last. Each click is reported to an optional OnItemClickListener.
 */
package com.zalvivan.safetrain.ui.examination.mock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends a pull-to-refresh library adapter, which asks for the data row count through
 * getAdapterItemCount and passes an isItem flag to create and bind.
 */
public class ChoiceQuestionsAdapter extends BaseRecyclerAdapter<ChoiceQuestionsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Accumulates rows across setData calls; positions in it are the keys of maps.
     */
    private List<ChoiceQuestionBean> mList;

    /**
     * Separate list used only for counting per-type selections; the adapter never adds to it on
     * its own.
     */
    private List<ChoiceQuestionBean> mNumberList = new ArrayList<>();

    /**
     * Scratch counters, reset and recomputed on each call to the matching count method.
     */
    private int mSingleMaxNumber = 0;
    private int mMultipleMaxNumber = 0;
    private int mJudgeMaxNumber = 0;
    private int mBlankMaxNumber = 0;
    private boolean isSelcet = false;

    /**
     * Position to checked flag; the checkbox state on bind is read from here, not from the bean.
     */
    private HashMap<Integer, Boolean> maps = new HashMap<Integer, Boolean>();

    private OnItemClickListener mOnItemClickListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops
     * reporting.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ChoiceQuestionsAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();

    }

    /**
     * Appends rather than replaces: after a list of 3 and then a list of 2, rows occupy positions
     * 0 to 4. initMap then re-reads every bean, so all map entries, old ones included, are reset
     * to the beans' select flags.
     */
    public void setData(List<ChoiceQuestionBean> list) {
        mList.addAll(list);
        this.notifyDataSetChanged();
        initMap();
    }

    /**
     * Replaces the counting list's contents with the given elements; the beans themselves are
     * shared with the caller.
     */
    public void maxNumberList(List<ChoiceQuestionBean> list) {

        if (!DataUtils.isEmpty(mNumberList)) {
            mNumberList.clear();
        }
        mNumberList.addAll(list);
    }

    private void initMap() {
        for (int i = 0; i < mList.size(); i++) {
            maps.put(i, mList.get(i).isSelect());
        }
    }

    public void clear() {
        clear(mList);
    }

    /**
     * Returns the live list, so changes by the caller change what the adapter shows.
     */
    public List<ChoiceQuestionBean> getList() {
        return mList;
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choice_questions, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        holder.build(position, mList.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if rows before it move.
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        // Reports zero when the list is null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Per-row state: mIsFold and isCheck are reloaded from the bean on every bind, so a recycled
     * holder carries no state over.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private CheckBox mUserSelectView;
        private TextView mNameView, mTypeTv;
        private boolean mIsFold, isCheck;
        private LinearLayout mCheckBtn;
        private ImageButton mIvFold;

        public ViewHolder(View v) {
            super(v);
            this.mItemView = v;

            mUserSelectView = (CheckBox) v.findViewById(R.id.department_select);
            mNameView = (TextView) v.findViewById(R.id.department_name);
            mTypeTv = (TextView) v.findViewById(R.id.type_tv);
            mCheckBtn = (LinearLayout) v.findViewById(R.id.check_btn);
            mIvFold = (ImageButton) v.findViewById(R.id.tv_image);

        }

        /**
         * Called on every bind; it installs new click listeners each time, which capture this
         * bind's position and bean.
         */
        public void build(final int position, final ChoiceQuestionBean choiceQuestionBean) {
            mUserSelectView.setEnabled(true);
            isCheck = choiceQuestionBean.isSelect();
            mNameView.setText(choiceQuestionBean.getContent());
            mIsFold = choiceQuestionBean.isFold();

            // Type codes map 1 judge, 2 single, 3 multiple, 4 blank; any other value leaves the
            // badge as the recycled holder last had it.
            switch (choiceQuestionBean.getType()) {
                case 1:
                    mTypeTv.setText("判断题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_four);
                    break;
                case 2:
                    mTypeTv.setText("单选题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff58d379));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_one);
                    break;
                case 3:
                    mTypeTv.setText("多选题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffff6c6c));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_two);
                    break;
                case 4:
                    mTypeTv.setText("填空题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3ca4ff));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_three);
                    break;
            }

            // The line count is only known after layout, so it is read in a posted task and stored
            // on the bean; later binds of the same bean use the stored value to size the expanded
            // text.
            mNameView.post(new Runnable() {
                @Override
                public void run() {
                    choiceQuestionBean.setMaxLines(mNameView.getLineCount());
                    if (mNameView.getLineCount() > 1) {
                        mIvFold.setVisibility(View.VISIBLE);
                    } else {
                        mIvFold.setVisibility(View.GONE);
                    }
                }
            });

            // Expanded text gets one extra line when the stored count exceeds 2: a count of 3
            // allows 4 lines, a count of 2 allows 2.
            if (mIsFold) {
                mIvFold.setBackgroundResource(R.mipmap.ic_expansion_image_top);
                if (choiceQuestionBean.getMaxLines() > 2) {
                    mNameView.setMaxLines(choiceQuestionBean.getMaxLines() + 1);
                } else {
                    mNameView.setMaxLines(choiceQuestionBean.getMaxLines());
                }
            } else {
                mIvFold.setBackgroundResource(R.mipmap.ic_expansion_image);
                mNameView.setMaxLines(1);
            }

            // Tapping the text flips the fold state and saves it on the bean so the state survives
            // the holder being recycled.
            mNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsFold) {
                        mIsFold = false;
                    } else {
                        mIsFold = true;
                    }

                    choiceQuestionBean.setFold(mIsFold);
                    if (mIsFold) {
                        mIvFold.setBackgroundResource(R.mipmap.ic_expansion_image_top);
                        if (choiceQuestionBean.getMaxLines() > 2) {
                            mNameView.setMaxLines(choiceQuestionBean.getMaxLines() + 1);
                        } else {
                            mNameView.setMaxLines(choiceQuestionBean.getMaxLines());
                        }
                        mNameView.postInvalidate();
                    } else {
                        mIvFold.setBackgroundResource(R.mipmap.ic_expansion_image);
                        mNameView.setMaxLines(1);
                        mNameView.postInvalidate();
                    }
                }
            });

            // A CheckBox toggles itself before this listener runs, so on a refused selection
            // setChecked(false) undoes that visual change.
            mUserSelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cap is checked only when adding a selection; unchecking is always
                    // allowed. Example: with 100 type-2 beans in mNumberList, a new single-choice
                    // check is refused with a tip.
                    if (isCheck == false) {
                        switch (choiceQuestionBean.getType()) {
                            case 1:
                                if (getJudgeMaxNumber() >= 100) {
                                    ToolUtil.showTip(mContext, "判断题最多选择100题!");
                                    mUserSelectView.setChecked(false);
                                    return;
                                }
                                break;
                            case 2:
                                if (getSingleMaxNumber() >= 100) {
                                    ToolUtil.showTip(mContext, "单选题最多选择100题!");
                                    mUserSelectView.setChecked(false);
                                    return;
                                }
                                break;
                            case 3:
                                if (getMultipleMaxNumber() >= 100) {
                                    ToolUtil.showTip(mContext, "多选题最多选择100题!");
                                    mUserSelectView.setChecked(false);
                                    return;
                                }
                                break;
                            case 4:
                                if (getBlankMaxNumber() >= 100) {
                                    ToolUtil.showTip(mContext, "填空题最多选择100题!");
                                    mUserSelectView.setChecked(false);
                                    return;
                                }
                                break;
                        }

                    }


                    // The new state is written to maps, the checkbox and the bean at the captured
                    // position in that order, then reported.
                    if (isCheck) {
                        isCheck = false;
                    } else {
                        isCheck = true;
                    }
                    maps.put(position, isCheck);
                    mUserSelectView.setChecked(maps.get(position));
                    mList.get(position).setSelect(isCheck);

                    // The listener sees the state after all three stores are updated.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, choiceQuestionBean, isCheck);
                    }
                }
            });

            // 根据isSelected来设置checkbox的选中状况
            if (maps.get(position) == null) {
                maps.put(position, false);
            }
            // Restores the checkbox from maps on every bind, overwriting whatever a recycled
            // holder showed.
            mUserSelectView.setChecked(maps.get(position));
        }

    }

    /**
     * Each of the four counters does a full scan of mNumberList for one type code on each call, so
     * its result changes only after maxNumberList supplies a new list.
     */
    private int getJudgeMaxNumber() {

        mJudgeMaxNumber = 0;
        for (int i = 0; i < mNumberList.size(); i++) {
            if (mNumberList.get(i).getType() == 1) {
                mJudgeMaxNumber++;
            }
        }
        return mJudgeMaxNumber;
    }

    private int getSingleMaxNumber() {

        mSingleMaxNumber = 0;
        for (int i = 0; i < mNumberList.size(); i++) {
            if (mNumberList.get(i).getType() == 2) {
                mSingleMaxNumber++;
            }
        }
        return mSingleMaxNumber;
    }

    private int getMultipleMaxNumber() {

        mMultipleMaxNumber = 0;
        for (int i = 0; i < mNumberList.size(); i++) {
            if (mNumberList.get(i).getType() == 3) {
                mMultipleMaxNumber++;
            }
        }
        return mMultipleMaxNumber;
    }

    private int getBlankMaxNumber() {

        mBlankMaxNumber = 0;
        for (int i = 0; i < mNumberList.size(); i++) {
            if (mNumberList.get(i).getType() == 4) {
                mBlankMaxNumber++;
            }
        }
        return mBlankMaxNumber;
    }


    /**
     * Returns the live map, so callers see and can alter the adapter's selection state directly.
     */
    public Map<Integer, Boolean> getMap() {
        return maps;
    }


    /**
     * Called with the row position, its bean and the checked state after a click was accepted.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ChoiceQuestionBean choiceQuestionBean, boolean isCheck);
    }

}
