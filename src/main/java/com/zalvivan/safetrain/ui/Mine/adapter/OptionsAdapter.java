/*
 * Shows the options of one questionnaire question and lets the user pick them in single or multi
 * mode, each with an optional picture and free-text field. Selection lives in the adapter:
 * singleSelected for single mode, multiSelected as a list of positions for multi mode. Each
 * holder's click handler changes that state, calls the matching listener and rebinds the affected
 * rows. setSelectMode must come first, because with no mode set build leaves check boxes untouched
 * and setSelected records nothing. Text typed into a focused field is written into the option bean
 * and reported through the onWatcher callbacks.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.zalvivan.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 问卷内容Adapter
 */

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<QuestionnaireDetailBean.QuestionListBean.OptionListBean> mOptionList;
    private OnItemSingleSelectListener onItemSingleSelectListener;
    private OnItemMultiSelectListener onItemMultiSelectListener;
    /**
     * -1 means no option is picked in single mode; otherwise it holds a position into mOptionList.
     */
    private int singleSelected = -1;
    /**
     * Holds positions, not option objects, in the order they were picked; entries are removed by
     * value.
     */
    private List<Integer> multiSelected = new ArrayList<>();
    private SelectMode selectMode;
    /**
     * -1, or any value not above zero, means no limit, because the click handler enforces the cap
     * only when it is greater than zero.
     */
    private int maxSelectedCount = -1;
    private int selectEditPosition = -1;

    public OptionsAdapter(Context context) {
        this.mContext = context;
        mOptionList = new ArrayList<>();
    }

    //添加item集合
    public void setOptionsAdapter(List<QuestionnaireDetailBean.QuestionListBean.OptionListBean> optionList) {
        // Appends to the current options instead of replacing them, and stored selection positions
        // are not adjusted, so they keep pointing at the same indexes.
        mOptionList.addAll(optionList);
        notifyDataSetChanged();
    }


    /**
     * 设置单选监听
     *
     * @param onItemSingleSelectListener
     */
    public void setOnItemSingleSelectListener(OnItemSingleSelectListener onItemSingleSelectListener) {
        this.onItemSingleSelectListener = onItemSingleSelectListener;
    }

    /**
     * 设置多选监听
     *
     * @param onItemMultiSelectListener
     */
    public void setOnItemMultiSelectListener(OnItemMultiSelectListener onItemMultiSelectListener) {
        this.onItemMultiSelectListener = onItemMultiSelectListener;
    }

    /**
     * 设置选择模式
     *
     * @param selectMode
     */
    public void setSelectMode(SelectMode selectMode) {
        // Switching mode does not clear singleSelected or multiSelected; the redraw only changes
        // the check box styling and which of the two states each row reads.
        this.selectMode = selectMode;
        if (this.selectMode == SelectMode.SINGLE_SELECT) {
            //单选  默认第一个
            selectEditPosition = 0;
        } else if (this.selectMode == SelectMode.MULTI_SELECT) {
            //多选默认 都不选
            selectEditPosition = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选择模式
     *
     * @return
     */
    public SelectMode getSelectMode() {
        return selectMode;
    }

    /**
     * 设置多选模式的 最大可选个数  -1：无限制
     *
     * @param maxSelectedCount
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        // An existing selection is dropped when it holds more picks than the new limit; since -1
        // is below every list size, passing -1 for no limit also clears a selection of, say, two
        // picks.
        if (maxSelectedCount < multiSelected.size()) {
            multiSelected.clear();   //直接清空操作
        }
        this.maxSelectedCount = maxSelectedCount;
        if (onItemMultiSelectListener != null) {
            // A null option with position -1 tells the multi listener the limit changed, so its
            // onSelected has to accept a null option.
            onItemMultiSelectListener.onSelected(null, -1, false);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取最大可选个数    -1：无限制
     *
     * @return
     */
    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    /**
     * 设置已选的选项：单选替换当前选项，多选追加（不通知监听）
     *
     * @param position
     */
    public void setSelected(int position) {
        // Neither branch checks the range or calls a listener; in multi mode the position is
        // appended without a contains check, so adding 2 twice stores it twice, and with no mode
        // set only the redraw happens.
        if (selectMode == SelectMode.SINGLE_SELECT) {
            singleSelected = position;
        } else if (selectMode == SelectMode.MULTI_SELECT) {
            multiSelected.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_detail_option, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean = mOptionList.get(position);
        recyclerViewHolder.build(position, optionListBean);
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView, mViewLine;
        CheckBox mCheckBox;
        ImageView mOptionPicture;
        RegularFontTextView mTitleView;
        RegularFontEditText mOtherOptions;
        private TextWatcher mTextWatcher;
        private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

        public RecyclerViewHolder(View view) {
            super(view);
            this.mItemView = view;
            mTitleView = view.findViewById(R.id.title);
            mCheckBox = view.findViewById(R.id.check);
            mOptionPicture = view.findViewById(R.id.optionPicture);
            mOtherOptions = view.findViewById(R.id.otherOptions);
            mViewLine = view.findViewById(R.id.view_line);
        }

        public void build(final int position, final QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean) {
            // The click handler reads the row's position back from this tag.
            mItemView.setTag(position);
            if (position == mOptionList.size() - 1) {
                mViewLine.setVisibility(View.GONE);
            } else {
                mViewLine.setVisibility(View.VISIBLE);
            }
            mTitleView.setText(optionListBean.getOption());
            // The click listener is set only in this branch; when there is no picture the view is
            // GONE, so it receives no taps even if it keeps an older listener.
            if (StringUtil.stringNotNull(optionListBean.getUrl())) {
                mOptionPicture.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(optionListBean.getUrl()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error).into(mOptionPicture);
                mOptionPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> picList = new ArrayList<>();
                        picList.add(optionListBean.getUrl());
                        Intent intent = new Intent(mContext, ShowBigPhotoActivity.class);
                        intent.putExtra("photo_index", 0);
                        intent.putStringArrayListExtra("photo_list", picList);
                        intent.putExtra("title", "图片");//标题
                        intent.putExtra("desc2", "认证图片");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mOptionPicture.setVisibility(View.GONE);
            }
            // With no select mode set, neither background is applied and the check box keeps
            // whatever it had.
            if (selectMode == SelectMode.SINGLE_SELECT) {
                mCheckBox.setBackgroundResource(R.drawable.checkbox_style);
            } else if (selectMode == SelectMode.MULTI_SELECT) {
                mCheckBox.setBackgroundResource(R.drawable.checkbox_style_many);
            }
            // The previous bind's watcher is removed before the text is filled, so binding never
            // writes back into a bean.
            if (mTextWatcher != null) {
                mOtherOptions.removeTextChangedListener(mTextWatcher);
            }
            mOtherOptions.setText(optionListBean.getTextValue());
            mOtherOptions.setTag(position);
            // A new watcher per bind captures this bind's bean, so typed text goes into the option
            // the row currently shows.
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only typing while the field has focus updates the bean and calls the watcher
                    // callback, always with isChecked false; text set while unfocused is ignored.
                    if (mOtherOptions.hasFocus()) {
                        optionListBean.setTextValue(s.toString());
                        int selectedPosition = (int) mOtherOptions.getTag();
                        if (selectMode == SelectMode.SINGLE_SELECT) {
                            if (onItemSingleSelectListener != null) {
                                onItemSingleSelectListener.onWatcherSingleSelected(optionListBean, selectedPosition, false);
                            }
                        } else if (selectMode == SelectMode.MULTI_SELECT) {
                            if (onItemMultiSelectListener != null) {
                                onItemMultiSelectListener.onWatcherMultiSelected(optionListBean, selectedPosition, false);
                            }
                        }
                    }
                }
            };
            mTextWatcher = textWatcher;
            // The watcher is attached now only if the field already has focus; otherwise the focus
            // listener below attaches it when focus arrives and detaches it when focus leaves.
            if (mOtherOptions.hasFocus()) {
                mOtherOptions.addTextChangedListener(textWatcher);
            }
            mOtherOptions.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mOtherOptions.addTextChangedListener(textWatcher);  //获得焦点添加
                    } else {
                        mOtherOptions.removeTextChangedListener(textWatcher);  //失去焦点移除
                    }
                }
            });
            //监听软键盘是否显示
            if (mLayoutListener == null) {
                // Created once per holder and never removed, so each holder adds a single global
                // layout listener however often it is rebound.
                mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //r will be populated with the coordinates of your view that area still visible.
                        mItemView.getWindowVisibleDisplayFrame(r);
                        // The gap between the root height and the visible frame's bottom stands
                        // for the keyboard height: with a root of 1920 and a bottom of 1920 the
                        // gap is 0 and focus is cleared, while a bottom of 1100 gives 820 and
                        // focus stays.
                        int heightDiff = mItemView.getRootView().getHeight() - r.bottom;
                        if (heightDiff <= 200) { // if more than 200 means keyboard is opened
                            // Clearing focus fires the focus listener, which detaches the watcher
                            // once the keyboard is hidden.
                            mOtherOptions.clearFocus();
                        }
                    }
                };
                mItemView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            }

            // In single mode the text field appears only for the checked option of type 1; in
            // multi mode it appears for any checked option whose type is not 0.
            if (selectMode == SelectMode.SINGLE_SELECT) {
                if (singleSelected == (position)) {
                    mCheckBox.setChecked(true);
                    if (optionListBean.getType() == 1) {
                        mOtherOptions.setVisibility(View.VISIBLE);
                    } else {
                        mOtherOptions.setVisibility(View.GONE);
                    }
                } else {
                    mCheckBox.setChecked(false);
                    mOtherOptions.setVisibility(View.GONE);
                }
            } else if (selectMode == SelectMode.MULTI_SELECT) {
                if (multiSelected.contains(position)) {
                    mCheckBox.setChecked(true);
                    if (optionListBean.getType() == 0) {
                        mOtherOptions.setVisibility(View.GONE);
                    } else {
                        mOtherOptions.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCheckBox.setChecked(false);
                    mOtherOptions.setVisibility(View.GONE);
                }
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag gives the position from this row's most recent bind.
                    int selectedPosition = (int) v.getTag();
                    if (selectMode == SelectMode.SINGLE_SELECT) {
                        if (onItemSingleSelectListener != null) {
                            // Selection changes only when a single listener is set; this first
                            // call rebinds the previously checked row so it can lose its check.
                            notifyItemChanged(singleSelected);
                            // Tapping the already checked row reports false and hides its text
                            // field, but leaves singleSelected pointing at that row.
                            if (singleSelected == selectedPosition) {
                                mOtherOptions.setVisibility(View.GONE);
                                onItemSingleSelectListener.onSelected(optionListBean, selectedPosition, false);
                            } else {
                                singleSelected = selectedPosition;
                                onItemSingleSelectListener.onSelected(optionListBean, selectedPosition, true);
                            }
                        }
                        // Rebinds the row now held in singleSelected, which after a change is the
                        // newly picked row.
                        notifyItemChanged(singleSelected);
                    } else if (selectMode == SelectMode.MULTI_SELECT) {
                        // With a cap in force and reached, a tap can only deselect: with a cap of
                        // 2 and picks 0 and 3, tapping 3 removes it while tapping 1 does nothing.
                        // If the list holds more picks than the cap, as setSelected allows, every
                        // tap is ignored.
                        if (maxSelectedCount > 0 && multiSelected.size() >= maxSelectedCount) {
                            if (multiSelected.size() == maxSelectedCount && multiSelected.contains(selectedPosition)) {
                                // Casting to Integer calls remove by value; remove with a plain
                                // int would remove by index.
                                multiSelected.remove((Integer) selectedPosition);
                                if (onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, selectedPosition, false);
                                }
                            }
                        } else {
                            if (multiSelected.contains(selectedPosition)) {
                                multiSelected.remove((Integer) selectedPosition);
                                if (onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, selectedPosition, false);
                                }
                            } else {
                                multiSelected.add(selectedPosition);
                                if (onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, selectedPosition, true);
                                }
                            }
                        }
                        // Only the tapped row is rebound, since a multi-select tap changes no
                        // other row's state.
                        notifyItemChanged(selectedPosition);
                    }
                }
            });
        }


    }

    /**
     * 选择模式的枚举
     */
    public enum SelectMode {
        SINGLE_SELECT,  //单选模式
        MULTI_SELECT   //多选模式
    }

    /**
     * 单选的回调
     */
    public interface OnItemSingleSelectListener {
        /**
         * isChecked is true when the option became the selected one and false when the checked
         * option was tapped again.
         */
        void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);

        /**
         * Called from the text watcher after the bean's text changed, always with isChecked false.
         */
        void onWatcherSingleSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);
    }

    /**
     * 多选的回调
     */
    public interface OnItemMultiSelectListener {
        /**
         * Besides taps, setMaxSelectedCount calls this with a null option and position -1.
         */
        void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);

        void onWatcherMultiSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);
    }

}
