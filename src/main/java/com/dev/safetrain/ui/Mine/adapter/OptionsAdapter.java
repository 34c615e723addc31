/*
 * Shows the options of one questionnaire question as checkable rows, each with a title, an
 * optional picture and a text field for a written answer. The owner sets the mode with
 * setSelectMode, fills the rows with setOptionsAdapter and may pre-tick rows with setSelected. Row
 * clicks then update singleSelected or multiSelected and report through the listener for that
 * mode. Typing in a focused row's field writes into that row's option bean and reports through the
 * watcher callback. Ticks and field visibility are drawn from these fields on each bind, so every
 * change ends with a notify call that rebinds the affected rows.
 */
package com.dev.safetrain.ui.Mine.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.dev.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Rows in display order; an index in this list is the position passed to both listeners and
     * kept in the selection fields.
     */
    private List<QuestionnaireDetailBean.QuestionListBean.OptionListBean> mOptionList;

    /**
     * Position ticked in single mode; it starts at 0, so the first row shows ticked before any
     * click or setSelected call.
     */
    private int singleSelected = 0;
    /**
     * Ticked positions in multi mode, held as boxed Integers; removals pass Integer.valueOf so the
     * value is removed, not the element at that index.
     */
    private List<Integer> multiSelected = new ArrayList<>();
    /**
     * Limit on multi picks; zero or below, as the starting -1, means the click handler applies no
     * limit.
     */
    private int maxSelectedCount = -1;
    /**
     * Null until setSelectMode is called; while null, bind leaves each checkbox as it was and
     * clicks change nothing.
     */
    private OptionsAdapter.SelectMode selectMode;
    private OnItemSingleSelectListener onItemSingleSelectListener;
    private OnItemMultiSelectListener onItemMultiSelectListener;
    private int selectEditPosition  =-1;
    public OptionsAdapter(Context context) {
        mContext = context;
        mOptionList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so two calls show both lists; the option beans are the
     * caller's own objects, so text typed into a row is visible to the caller.
     */
    public void setOptionsAdapter(List<QuestionnaireDetailBean.QuestionListBean.OptionListBean> optionList){
        mOptionList.addAll(optionList);
        notifyDataSetChanged();
    }
    public void setOnItemSingleSelectListener(OnItemSingleSelectListener listener) {
        onItemSingleSelectListener = listener;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener listener) {
        onItemMultiSelectListener = listener;
    }

    /**
     * Switching mode keeps the other mode's picks; notifyDataSetChanged rebinds every row under
     * the new mode.
     */
    public void setSelectMode(OptionsAdapter.SelectMode selectMode) {
        this.selectMode = selectMode;
        if (selectMode == SelectMode.SINGLE_SELECT)
            selectEditPosition = 0;
        else if (selectMode == SelectMode.MULTI_SELECT)
            selectEditPosition = -1;
        notifyDataSetChanged();
    }

    public SelectMode getSelectMode() {
        return selectMode;
    }

    /**
     * If a positive new limit is smaller than the current picks, all picks are dropped. The
     * listener is then told with a null bean and position -1, so it must accept null.
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        // Example: with picks {0,2,3}, a limit of 2 clears them, while a limit of 3, or of 0,
        // keeps them.
        boolean cleared = maxSelectedCount > 0 && maxSelectedCount < multiSelected.size();
        if (cleared)
            multiSelected.clear();

        this.maxSelectedCount = maxSelectedCount;
        if (cleared && onItemMultiSelectListener != null)
            onItemMultiSelectListener.onSelected(null, -1, false);

        notifyDataSetChanged();
    }

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    /**
     * Ticks an option without telling the listeners: in single mode it replaces the tick, in
     * multi mode it is added to the picks.
     */
    public void setSelected(int position) {
        // In multi mode nothing stops the same position being added twice; a later click then
        // removes only one copy.
        if (selectMode == SelectMode.SINGLE_SELECT)
            singleSelected = position;
        else if (selectMode == SelectMode.MULTI_SELECT)
            multiSelected.add(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionsAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_detail_option, parent, false);
        return new OptionsAdapter.RecyclerViewHolder(view);
    }

    /**
     * Holders are reused for other positions, so build rewires every view and listener on each
     * bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OptionsAdapter.RecyclerViewHolder) holder).build(position, mOptionList.get(position));
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }

    public enum SelectMode {
        SINGLE_SELECT, MULTI_SELECT
    }

    /**
     * Reports clicks in single mode; isChecked is false when the already ticked row is clicked
     * again.
     */
    public interface OnItemSingleSelectListener{
        void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);
        /**
         * Called after text is typed into a focused row's field; isChecked is always false here.
         */
        void onWatcherSingleSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);

    }

    /**
     * Reports each pick added (true) or removed (false) by a click in multi mode.
     */
    public interface OnItemMultiSelectListener{
        void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);

        /**
         * Called after text is typed into a focused row's field; isChecked is always false here.
         */
        void onWatcherMultiSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int position, boolean isChecked);

    }

    /**
     * Keeps the watcher and layout listener it installed, so a rebind can detach the previous
     * watcher and add the layout listener only once.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private CheckBox mCheckBox;
        private RegularFontEditText mOtherOptions;
        private RegularFontTextView mTitleView;
        private ImageView mOptionPicture;
        private TextWatcher mWatcher;
        private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            mItemView = itemView;

            mTitleView = mItemView.findViewById(R.id.title);
            mCheckBox = mItemView.findViewById(R.id.check);
            mOptionPicture = mItemView.findViewById(R.id.optionPicture);
            mOtherOptions = mItemView.findViewById(R.id.otherOptions);
        }

        /**
         * selectPosition is stored as the row tag and as the field tag; the click and text
         * handlers read those tags back instead of the captured value.
         */
        public void build(final int selectPosition, final QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean) {
            mItemView.setTag(selectPosition);
            mTitleView.setText(optionListBean.getOption());

            if (StringUtil.stringNotNull(optionListBean.getUrl())){
                mOptionPicture.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(optionListBean.getUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_xx_img_aq_load_photo_error)
                        .into(mOptionPicture);


                // Opens the full-screen viewer on a one-item list holding this option's picture,
                // starting at index 0.
                mOptionPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> spic = new ArrayList<>();
                        spic.add(optionListBean.getUrl());
                        Intent intent = new Intent(mContext, ShowBigPhotoActivity.class);
                        int index = 0;
                        intent.putExtra("photo_index", index);
                        intent.putStringArrayListExtra("photo_list", spic);
                        intent.putExtra("title", "图片");
                        intent.putExtra("desc2", "认证图片");
                        mContext.startActivity(intent);
                    }
                });
            }else {
                mOptionPicture.setVisibility(View.GONE);
            }

            // Removing the previous bind's watcher first stops setText from running it, since that
            // watcher holds the previous bean.
            if (mWatcher != null)
                mOtherOptions.removeTextChangedListener(mWatcher);
            mOtherOptions.setText(optionListBean.getTextValue());
            mOtherOptions.setTag(selectPosition);
            // Stores and reports typed text only while the field has focus, so text put in by code
            // is ignored.
            TextWatcher myWatch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (mOtherOptions.hasFocus()) {
                        optionListBean.setTextValue(editable.toString());
                        // The field tag was set in this bind, so it gives the row's current
                        // position.
                        int index = (int) mOtherOptions.getTag();
                        if (selectMode == SelectMode.SINGLE_SELECT){
                                if (onItemSingleSelectListener != null)
                                    onItemSingleSelectListener.onWatcherSingleSelected(optionListBean, index, false);

                        }else if (selectMode == SelectMode.MULTI_SELECT){
                                if (onItemMultiSelectListener != null)
                                    onItemMultiSelectListener.onWatcherMultiSelected(optionListBean, index, false);

                        }
                    }
                }
            };

            // Kept so the next bind can remove it.
            mWatcher = myWatch;
            // The watcher is attached only while the field has focus: the focus listener below
            // adds it on gaining focus and removes it on losing it.
            if (mOtherOptions.hasFocus())
                mOtherOptions.addTextChangedListener(myWatch);
            mOtherOptions.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mOtherOptions.addTextChangedListener(myWatch);

                    } else {

                        mOtherOptions.removeTextChangedListener(myWatch);

                    }
                }
            });

            // Registered once per holder; it reads only the holder's own views, so it stays valid
            // when the holder is bound to another option.
            if (mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    mItemView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = mItemView.getRootView().getHeight();

                    // Example: root height 2000 with visible bottom 1900 gives 100, so the field
                    // loses focus and its watcher is removed; a bottom of 1200 gives 800 and focus
                    // is kept.
                    int heightDifference = screenHeight - r.bottom;

                    if (heightDifference <= 200) {
                        // 如果屏幕高度差值小于预设高度，说明键盘关闭了
                        mOtherOptions.clearFocus();
                    }
                }
            };
            mItemView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            }

            // In single mode only the ticked row can show the text field, and only when its option
            // type is 1.
            if (selectMode == SelectMode.SINGLE_SELECT){
                if (singleSelected == selectPosition){
                    mCheckBox.setChecked(true);
                    if (optionListBean.getType() == 1){
                        mOtherOptions.setVisibility(View.VISIBLE);
                    }else {
                        mOtherOptions.setVisibility(View.GONE);
                    }
                }else {
                    mCheckBox.setChecked(false);
                    mOtherOptions.setVisibility(View.GONE);
                }
            }else if (selectMode == SelectMode.MULTI_SELECT){
                // In multi mode any ticked row whose type is not 0 shows the field, so type 1 and
                // any other non-zero value both show it.
                if (multiSelected.contains(selectPosition)){
                    mCheckBox.setChecked(true);
                    if (optionListBean.getType() == 0){
                        mOtherOptions.setVisibility(View.GONE);
                    }else {
                        mOtherOptions.setVisibility(View.VISIBLE);
                    }
                }else {
                    mCheckBox.setChecked(false);
                    mOtherOptions.setVisibility(View.GONE);
                }
            }
            // Reads the position from the row tag set in the latest bind.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int curriculumSelectPosition = (int) view.getTag();

                    if (selectMode == SelectMode.SINGLE_SELECT){
                        // With no single listener set, a click changes no state and only rebinds
                        // the ticked row.
                        if (onItemSingleSelectListener != null){
                            // Rebinding the old tick here and the new tick below clears one row
                            // and ticks the other. Example: tick on 0, click on 2 rebinds rows 0
                            // and 2 and leaves singleSelected at 2.
                            OptionsAdapter.this.notifyItemChanged(singleSelected);
                            // A second click on the ticked row leaves singleSelected unchanged, so
                            // the row is still ticked after rebind; only the listener is told
                            // false.
                            if (singleSelected == curriculumSelectPosition){
                                mOtherOptions.setVisibility(View.GONE);
                                onItemSingleSelectListener.onSelected(optionListBean, curriculumSelectPosition, false);
                            }else{
                                singleSelected = curriculumSelectPosition;
                                onItemSingleSelectListener.onSelected(optionListBean, curriculumSelectPosition, true);
                            }
                        }
                        OptionsAdapter.this.notifyItemChanged(singleSelected);
                    }else if (selectMode == SelectMode.MULTI_SELECT){
                        // Under a positive limit, clicks toggle freely until the picks reach it.
                        if (maxSelectedCount > 0) {
                            // Example: limit 3 and picks {0,1}; clicking 2 adds it, and once picks
                            // are {0,1,2} the branch below applies.
                            if (multiSelected.size() < maxSelectedCount) {
                                if (multiSelected.contains(curriculumSelectPosition)){

                                        multiSelected.remove(Integer.valueOf(curriculumSelectPosition));
                                        if (onItemMultiSelectListener != null) {
                                            onItemMultiSelectListener.onSelected(optionListBean, curriculumSelectPosition, false);
                                        }


                                } else {

                                        multiSelected.add(curriculumSelectPosition);
                                        if (onItemMultiSelectListener != null) {
                                            onItemMultiSelectListener.onSelected(optionListBean, curriculumSelectPosition, true);
                                        }

                                }
                                OptionsAdapter.this.notifyItemChanged(curriculumSelectPosition);
                            } else {
                                // 检查当前选项是否已被选择
                                if (multiSelected.contains(curriculumSelectPosition)){
                                    // At the limit only a click on a ticked row changes anything,
                                    // removing that pick; a click on an unticked row just rebinds
                                    // it.
                                    if (multiSelected.size() == maxSelectedCount){

                                            multiSelected.remove(Integer.valueOf(curriculumSelectPosition));
                                            if (onItemMultiSelectListener != null) {
                                                onItemMultiSelectListener.onSelected(optionListBean, curriculumSelectPosition, false);
                                            }
                                    }
                                }
                                OptionsAdapter.this.notifyItemChanged(curriculumSelectPosition);
                            }
                        } else {
                            // 没有限制选择数量，直接添加或移除
                            if (multiSelected.contains(curriculumSelectPosition)){
                                multiSelected.remove(Integer.valueOf(curriculumSelectPosition));
                                if (onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, curriculumSelectPosition, false);
                                }
                            } else {
                                multiSelected.add(curriculumSelectPosition);
                                if (onItemMultiSelectListener != null) {
                                    onItemMultiSelectListener.onSelected(optionListBean, curriculumSelectPosition, true);
                                }
                            }
                            // Only the clicked row rebinds, because no other row's tick changed.
                            OptionsAdapter.this.notifyItemChanged(curriculumSelectPosition);
                        }
                    }
                }
            });
        }
    }
}
