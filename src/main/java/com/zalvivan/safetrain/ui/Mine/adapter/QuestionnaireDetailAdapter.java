/*
 * Lists the questions of a questionnaire, each with an optional picture and a nested list of
 * options, and gathers the user's picks into answer beans for submission. Each bind builds a fresh
 * OptionsAdapter, ticks again the picks already recorded, and hooks its select and text-watch
 * callbacks to three maps shared by all rows. mSingleMap holds single-choice answers by question
 * position, mMultMap holds each ticked multi-choice option under a "position-item" key, and
 * MultLength marks which multi-choice questions have any tick. getData is called once the user is
 * done and returns the answers only when every question counts as answered. Question positions are
 * the keys, so the maps stay valid only while the question list keeps its order.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.Mine.bean.QnAnswerBean;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.zalvivan.safetrain.utils.StringUtil;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionnaireDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Questions in display order; the index here is the position used as the key in every answer
     * map.
     */
    private List<QuestionnaireDetailBean.QuestionListBean> mDataList = new ArrayList<>();

    public QuestionnaireDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empties the question list without notifying the view and leaves the answer maps as they are;
     * setData afterwards both refills the list and notifies.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends to the current questions rather than replacing them, then redraws every row.
     */
    public void setData(List<QuestionnaireDetailBean.QuestionListBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Result list reused by getData; each call clears it first, so a list returned earlier is
     * emptied by the next call.
     */
    private List<QnAnswerBean> mQnAnswerBeanList = new ArrayList<>();
    /**
     * Single-choice answers keyed by question position; one bean per question, overwritten by each
     * new pick.
     */
    HashMap<Integer, Object> mSingleMap = new HashMap<>();
    /**
     * Multi-choice answers keyed by "position-item", e.g. "3-1" for the second option of the
     * fourth question; one bean per ticked option.
     */
    HashMap<String, Object> mMultMap = new HashMap<>();

    /**
     * A question counts as answered when it has an entry in mSingleMap or MultLength, and that
     * count is compared with the question count. Example: five questions, three single-choice
     * answered and two multi-choice with options 0 and 2 ticked in each gives 3 + 2 == 5, so the
     * result holds 3 + 4 = 7 beans. Otherwise a tip asking to finish every question is shown and
     * an empty list is returned. Beans follow HashMap iteration order, not question order.
     */
    public List<QnAnswerBean> getData() {
        mQnAnswerBeanList.clear();

        if ((mSingleMap.size() + MultLength.size()) == mDataList.size()) {
            if (mSingleMap.size() > 0) {
                for (int index : mSingleMap.keySet()) {
                    mQnAnswerBeanList.add((QnAnswerBean) mSingleMap.get(index));
                }
            }

            if (mMultMap.size() > 0) {
                for (String index : mMultMap.keySet()) {
                    mQnAnswerBeanList.add((QnAnswerBean) mMultMap.get(index));
                }
            }
        } else {
            ToolUtil.showTip(mContext, "请全部做完在提交");
        }
        return mQnAnswerBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same question layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_questionnaire_detail, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Holds one question row; the option RecyclerView inside it gets a new adapter on each bind.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RecyclerView mRecyclerView;
        private ImageView mDryPictureView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mRecyclerView = itemView.findViewById(R.id.option_RecyclerView);
            mDryPictureView = itemView.findViewById(R.id.dryPicture);
        }

        /**
         * Every listener created here captures position as final, so each one writes its answers
         * under the position this row was bound with.
         */
        public void build(final int position, QuestionnaireDetailBean.QuestionListBean questionnaireBean) {


            // Rows are recycled, so the picture is hidden again whenever a question has no URL;
            // otherwise it could keep the previous question's visibility.
            if (StringUtil.stringNotNull(questionnaireBean.getUrl())) {
                mDryPictureView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(questionnaireBean.getUrl()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error).into(mDryPictureView);
                // Tapping opens the full-screen viewer with a one-picture list starting at index
                // 0.
                mDryPictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(questionnaireBean.getUrl());
                        Intent intent = new Intent(mContext, ShowBigPhotoActivity.class);
                        intent.putExtra("photo_index", 0);
                        intent.putStringArrayListExtra("photo_list", photos);
                        intent.putExtra("title", "图片");
                        intent.putExtra("desc2", "认证图片");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mDryPictureView.setVisibility(View.GONE);
            }

            // Type 1 is single choice; any other type is numbered the same way but carries the
            // multi-choice marker in its title.
            if (questionnaireBean.getType() == 1) {
                // Titles are numbered from 1: position 0 shows "1.".
                mTitleView.setText(position + 1 + "." + questionnaireBean.getSubject());
                QnAnswerBean qnAnswerBean = new QnAnswerBean();
                qnAnswerBean.setQuestionId(questionnaireBean.getOptionList().get(0).getQuestionId());
                qnAnswerBean.setQuestionnaireId(questionnaireBean.getQuestionnaireId());
                qnAnswerBean.setValue(String.valueOf(1));
                qnAnswerBean.setTextValue("");
                qnAnswerBean.setUnitSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
                qnAnswerBean.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            } else {
                mTitleView.setText(position + 1 + "." + questionnaireBean.getSubject() + "(可多选)");

            }


            final OptionsAdapter optionsAdapter = new OptionsAdapter(mContext);
            LinearLayoutManager lnearLayoutManager = new LinearLayoutManager(mContext);
            lnearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // The nested list neither scrolls nor takes touch focus by itself, so the outer list
            // does the scrolling.
            mRecyclerView.setFocusableInTouchMode(false);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(lnearLayoutManager);
            mRecyclerView.setAdapter(optionsAdapter);
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            if (questionnaireBean.getType() == 1) {
                optionsAdapter.setSelectMode(OptionsAdapter.SelectMode.SINGLE_SELECT);
            } else {
                optionsAdapter.setSelectMode(OptionsAdapter.SelectMode.MULTI_SELECT);
                // A multi-choice question may have all of its options ticked.
                optionsAdapter.setMaxSelectedCount(questionnaireBean.getOptionList().size());
            }
            optionsAdapter.setOptionsAdapter(questionnaireBean.getOptionList());
            // The option adapter is new on every bind, so the picks held in the maps are ticked again.
            for (int item = 0; item < questionnaireBean.getOptionList().size(); item++) {
                // && binds tighter than ||: an option is ticked if its multi key exists, or if the
                // question has a single answer whose 1-based value equals item + 1. Example: a
                // stored value of "2" ticks item 1.
                if (mMultMap.containsKey(position + "-" + item) || mSingleMap.containsKey(position)
                        && String.valueOf(item + 1).equals(((QnAnswerBean) mSingleMap.get(position)).getValue())) {
                    optionsAdapter.setSelected(item);
                }
            }

            optionsAdapter.setOnItemSingleSelectListener(new OptionsAdapter.OnItemSingleSelectListener() {
                @Override
                public void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean value, int item, boolean isCheck) {
                    // Only a check is recorded; an uncheck event leaves the stored answer
                    // unchanged.
                    if (isCheck) {
                        QnAnswerBean qnAnswerBean = new QnAnswerBean();
                        qnAnswerBean.setQuestionId(value.getQuestionId());
                        qnAnswerBean.setQuestionnaireId(questionnaireBean.getQuestionnaireId());
                        // The value is the 1-based option number, e.g. the third option stores
                        // "3".
                        qnAnswerBean.setValue(String.valueOf(item + 1));
                        // Option type 1 carries free text, which is copied into the answer.
                        if (value.getType() == 1) {
                            qnAnswerBean.setTextValue(value.getTextValue());
                        }
                        qnAnswerBean.setUnitSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
                        qnAnswerBean.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
                        // Overwrites any earlier pick for this question, so mSingleMap holds at
                        // most one answer per position.
                        if (mSingleMap.containsKey(position)) {
                            mSingleMap.replace(position, qnAnswerBean);
                        } else {
                            mSingleMap.put(position, qnAnswerBean);
                        }
                    }
                }

                @Override
                public void onWatcherSingleSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean value, int item, boolean isCheck) {
                    if (mSingleMap.containsKey(position)) {
                        QnAnswerBean qnAnswerBean = (QnAnswerBean) mSingleMap.get(position);
                        if (value.getType() == 1 && String.valueOf(item + 1).equals(qnAnswerBean.getValue())) {
                            qnAnswerBean.setTextValue(value.getTextValue());
                        }
                        mSingleMap.replace(position, qnAnswerBean);
                    }
                }
            });

            optionsAdapter.setOnItemMultiSelectListener(new OptionsAdapter.OnItemMultiSelectListener() {
                @Override
                public void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean value, int item, boolean isCheck) {
                    // Same key format that getData and the tick loop above rely on.
                    String key = position + "-" + item;
                    if (isCheck) {
                        // An option that is already ticked only refreshes its text and value.
                        if (mMultMap.containsKey(key)) {
                            QnAnswerBean qnAnswerBean = (QnAnswerBean) mMultMap.get(key);
                            if (value.getType() == 1) {
                                qnAnswerBean.setTextValue(value.getTextValue());
                            }
                            qnAnswerBean.setValue(String.valueOf(item + 1));
                            mMultMap.replace(key, qnAnswerBean);
                        } else {
                            // The first tick of a question marks it as answered in MultLength;
                            // within this class only the key is checked, not the stored item.
                            if (!MultLength.containsKey(position)) {
                                MultLength.put(position, item);
                            }
                            QnAnswerBean qnAnswerBean = new QnAnswerBean();
                            qnAnswerBean.setQuestionId(value.getQuestionId());
                            qnAnswerBean.setQuestionnaireId(questionnaireBean.getQuestionnaireId());
                            qnAnswerBean.setValue(String.valueOf(item + 1));
                            if (value.getType() == 1) {
                                qnAnswerBean.setTextValue(value.getTextValue());
                            }
                            qnAnswerBean.setUnitSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
                            qnAnswerBean.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
                            mMultMap.put(key, qnAnswerBean);
                        }
                    } else {
                        // Counts this question's ticked options before removing the key; when this
                        // was the last one (length 1), the question loses its answered mark.
                        // Example: with "4-0" and "4-2" ticked, unticking 2 counts 2 and keeps the
                        // mark, then unticking 0 counts 1 and drops it.
                        if (mMultMap.containsKey(key)) {
                            int length = 0;
                            for (String mapKey : mMultMap.keySet()) {
                                // The question position is the part of the key before the dash.
                                int questionPosition = Integer.parseInt(mapKey.split("\\-")[0]);
                                if (questionPosition == position) {
                                    length++;
                                }
                            }
                            if (length <= 1) {
                                MultLength.remove(position);
                            }
                            mMultMap.remove(key);
                        }

                    }

                }

                @Override
                public void onWatcherMultiSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean value, int item, boolean isCheck) {
                    String key = position + "-" + item;
                    if (mMultMap.containsKey(key)) {
                        QnAnswerBean qnAnswerBean = (QnAnswerBean) mMultMap.get(key);
                        if (value.getType() == 1) {
                            qnAnswerBean.setTextValue(value.getTextValue());
                        }
                        mMultMap.replace(key, qnAnswerBean);
                    }
                }
            });
        }
    }


    /**
     * Multi-choice questions with at least one tick, keyed by position and holding the first
     * ticked option index; getData uses its size as the number of answered multi-choice questions.
     */
    private HashMap<Integer, Object> MultLength = new HashMap<>();

}
