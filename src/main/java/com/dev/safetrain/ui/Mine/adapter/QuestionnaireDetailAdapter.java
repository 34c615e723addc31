/*
 * Lists the questions of a questionnaire, each with a numbered title, an optional picture and a
 * nested OptionsAdapter for its options, and collects the chosen answers as QnAnswerBean objects.
 * Type 1 questions are single choice and every other type is multi choice. The nested adapter's
 * listeners write into maps shared by all rows and keyed by question position: mSingleMap holds
 * one answer per single question, mMultMap one answer per ticked option, and MultLength marks
 * multi questions that have at least one pick. getData counts those entries against the number of
 * questions to decide whether to return the answers or show a tip.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.dev.safetrain.ui.Mine.bean.QnAnswerBean;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.dev.safetrain.utils.StringUtil;
import com.dev.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionnaireDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<QuestionnaireDetailBean.QuestionListBean> mDataList;
    private List<QnAnswerBean> mQnAnswerBeanList;
    /**
     * Keyed by question position; binding a single question stores a default answer whenever none
     * is present.
     */
    HashMap<Integer, Object> mSingleMap = new HashMap<>();//单选结果的map值
    /**
     * Keys join question and option positions with a hyphen, e.g. "2-0" for the first option of
     * the third question.
     */
    HashMap<String, Object> mMultMap = new HashMap<>();//多选结果的map值
    /**
     * Keyed by question position and present while that multi question has at least one entry in
     * mMultMap; its value is the first option position picked, which nothing here reads.
     */
    private  HashMap<Integer, Object> MultLength = new HashMap<>();

    public QuestionnaireDetailAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mQnAnswerBeanList = new ArrayList<>();
    }

    /**
     * Only the questions are cleared; the answer maps keep entries keyed by the old positions.
     */
    public void clear(){
        mDataList.clear();
    }
    /**
     * Appends to the current questions.
     */
    public void setData(List<QuestionnaireDetailBean.QuestionListBean> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Example: 5 questions with 3 single entries and 2 marked multi questions gives 3+2=5, so all
     * answers are collected; 3+1 shows a tip and returns an empty list.
     */
    public List<QnAnswerBean> getData(){
        // The same list object is cleared and returned on every call, so a result kept from an
        // earlier call changes too.
        mQnAnswerBeanList.clear();
        // Answers come in HashMap iteration order, singles before multis, so they are not ordered
        // by question.
        if (mSingleMap.size()+MultLength.size() == mDataList.size()){
        if (mSingleMap.size()>0){
            for (Integer key : mSingleMap.keySet()){
                mQnAnswerBeanList.add((QnAnswerBean) mSingleMap.get(key));
            }

        }
        if (mMultMap.size()>0){
            for (String key : mMultMap.keySet()){
                mQnAnswerBeanList.add((QnAnswerBean) mMultMap.get(key));
            }
        }

        }else {
            ToolUtil.showTip(mContext,"请全部做完在提交");
        }

        return mQnAnswerBeanList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_detail, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private ImageView mDryPictureView;
        private RecyclerView mRecyclerView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;

            mTitleView = mItemView.findViewById(R.id.title);
            mRecyclerView = mItemView.findViewById(R.id.option_RecyclerView);
            mDryPictureView = mItemView.findViewById(R.id.dryPicture);
        }

        /**
         * Runs on every bind of a question row and rebuilds its option list from scratch.
         */
        @SuppressLint("WrongConstant")
        public void build(int position, QuestionnaireDetailBean.QuestionListBean questionnaireBean) {

            if (StringUtil.stringNotNull(questionnaireBean.getUrl())){
                mDryPictureView.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(questionnaireBean.getUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_xx_img_aq_load_photo_error)
                        .into(mDryPictureView);

                // Opens the full-screen viewer on a one-item list holding the question's picture,
                // starting at index 0.
                mDryPictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> spic = new ArrayList<>();
                        spic.add(questionnaireBean.getUrl());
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
                mDryPictureView.setVisibility(View.GONE);
            }
            // Titles are numbered from 1 by position; multi questions get an extra suffix.
            if (questionnaireBean.getType() == 1){
                mTitleView.setText((position+1)+"."+questionnaireBean.getSubject());
                //设置单选的默认答案

                    QnAnswerBean qnAnswerBean = new QnAnswerBean();
                    // The first bind stores a default of option 1 under this position; later binds
                    // keep the stored entry. This matches OptionsAdapter ticking option 0 at start.
                    // The option list must not be empty.
                    qnAnswerBean.setQuestionId(questionnaireBean.getOptionList().get(0).getQuestionId());
                    qnAnswerBean.setQuestionnaireId(questionnaireBean.getQuestionnaireId());
                    qnAnswerBean.setValue(String.valueOf(1));
                    qnAnswerBean.setTextValue("");
                    // Unit and user serial numbers come from the user info saved in the
                    // application instance.
                    qnAnswerBean.setUnitSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
                    qnAnswerBean.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
                    if (!mSingleMap.containsKey(position)){
                        mSingleMap.put(position, qnAnswerBean);
                    }



            }else {
                mTitleView.setText((position+1)+"."+questionnaireBean.getSubject()+"(可多选)");

            }

            // A new option adapter is made on every bind, so the picks held in the maps are ticked
            // on it again below.
            OptionsAdapter optionsAdapter = new OptionsAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The option list is configured on each bind, since the holder may have shown another
            // question.
            mRecyclerView.setFocusableInTouchMode(false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(optionsAdapter);

            // The multi limit is set to the option count, so every option of the question can be
            // ticked.
            if (questionnaireBean.getType() == 1){
                optionsAdapter.setSelectMode(OptionsAdapter.SelectMode.SINGLE_SELECT);
            }else {

                optionsAdapter.setSelectMode(OptionsAdapter.SelectMode.MULTI_SELECT);
                optionsAdapter.setMaxSelectedCount(questionnaireBean.getOptionList().size());
            }

            // The mode is set before the rows are filled, and the re-ticking below relies on that
            // mode.
            optionsAdapter.setOptionsAdapter(questionnaireBean.getOptionList());
            // A multi row is re-ticked when its key is in mMultMap, a single row when its 1-based
            // number equals the stored value. Example: a stored value "3" ticks option 2.
            for (int optionPosition = 0; optionPosition < questionnaireBean.getOptionList().size(); optionPosition++){
                if (mMultMap.containsKey(position+"-"+optionPosition) || mSingleMap.containsKey(position)
                        && String.valueOf(optionPosition+1).equals(((QnAnswerBean) mSingleMap.get(position)).getValue())){
                    optionsAdapter.setSelected(optionPosition);
                }
            }

            // The listeners are attached after re-ticking, and setSelected never calls them, so
            // restoring picks writes nothing to the maps.
            optionsAdapter.setOnItemSingleSelectListener(new OptionsAdapter.OnItemSingleSelectListener() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int optionPosition, boolean isChecked) {
                    // An untick, which comes from clicking the ticked row again, leaves the stored
                    // answer in place.
                    if (isChecked){
                        QnAnswerBean qnAnswerBean = new QnAnswerBean();
                        qnAnswerBean.setQuestionId(optionListBean.getQuestionId());
                        qnAnswerBean.setQuestionnaireId(questionnaireBean.getQuestionnaireId());
                        // The stored value is the 1-based option number.
                        qnAnswerBean.setValue(String.valueOf(optionPosition+1));
                        // Text is copied only from type 1 options; other answers leave the text
                        // unset.
                        if (optionListBean.getType() == 1){
                            qnAnswerBean.setTextValue(optionListBean.getTextValue());
                        }
                        qnAnswerBean.setUnitSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
                        qnAnswerBean.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());

                        // Either branch stores the new answer under the question position,
                        // replacing the default one.
                        if (mSingleMap.containsKey(position)){
                            mSingleMap.replace(position, qnAnswerBean);
                        }else {
                            mSingleMap.put(position, qnAnswerBean);
                        }

                    }
                }

                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onWatcherSingleSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int optionPosition, boolean isChecked) {
                    // Updates the text of whatever answer is stored for this question, which after
                    // a click is the ticked option's.
                    if (mSingleMap.containsKey(position)){
                        QnAnswerBean  qnAnswerBean = (QnAnswerBean) mSingleMap.get(position);
                        if (optionListBean.getType() == 1){
                            qnAnswerBean.setTextValue(optionListBean.getTextValue());
                        }
                        mSingleMap.replace(position, qnAnswerBean);
                    }
                }
            });
            optionsAdapter.setOnItemMultiSelectListener(new OptionsAdapter.OnItemMultiSelectListener() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int optionPosition, boolean isChecked) {

                    String Key = position+"-"+optionPosition;
                    if (isChecked){
                        // A repeated tick of an option that already has an entry refreshes its
                        // text and value in place.
                        if (mMultMap.containsKey(Key)){
                                QnAnswerBean   qnAnswerBean =(QnAnswerBean) mMultMap.get(Key);

                                if (optionListBean.getType() == 1){
                                    qnAnswerBean.setTextValue(optionListBean.getTextValue());
                                }
                                qnAnswerBean.setValue(String.valueOf(optionPosition+1));
                                mMultMap.replace(Key, qnAnswerBean);
                        }else {

                            // The first pick of a question marks it as answered for getData.
                            if (!MultLength.containsKey(position)){
                                MultLength.put(position,optionPosition);
                            }
                            QnAnswerBean  qnAnswerBean = new QnAnswerBean();
                            qnAnswerBean.setQuestionId(optionListBean.getQuestionId());
                            qnAnswerBean.setQuestionnaireId(questionnaireBean.getQuestionnaireId());
                            qnAnswerBean.setValue(String.valueOf(optionPosition+1));
                            if (optionListBean.getType() == 1){
                                qnAnswerBean.setTextValue(optionListBean.getTextValue());
                            }
                            qnAnswerBean.setUnitSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
                            qnAnswerBean.setUserSn(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
                            mMultMap.put(Key, qnAnswerBean);

                        }


                    }else {

                        // Counts this question's entries before removing one, so a count of 1
                        // means the last pick is going. Example: with "1-0" and "1-2", unticking
                        // "1-2" counts 2 and keeps the mark; unticking "1-0" next counts 1 and
                        // drops it.
                        if (mMultMap.containsKey(Key)){
                            int addNum = 0;
                            for (String key : mMultMap.keySet()){
                                // The part before the hyphen is the question position.
                                String[] keyParts = key.split("\\-");
                                if (Integer.parseInt(keyParts[0]) == position){
                                    addNum++;
                                }
                            }
                            if (addNum <= 1){
                                MultLength.remove(position);
                            }

                            mMultMap.remove(Key);
                        }
                    }
                }

                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onWatcherMultiSelected(QuestionnaireDetailBean.QuestionListBean.OptionListBean optionListBean, int optionPosition, boolean isChecked) {
                    String Key = position+"-"+optionPosition;
                    // Text reaches the answer only for options that already have an entry; text
                    // typed into an unticked row stays in its option bean.
                    if (mMultMap.containsKey(Key)){

                        QnAnswerBean  qnAnswerBean =(QnAnswerBean) mMultMap.get(Key);

                        if (optionListBean.getType() == 1){
                            qnAnswerBean.setTextValue(optionListBean.getTextValue());
                        }
                        mMultMap.replace(Key, qnAnswerBean);

                    }
                }
            });
        }


    }
}
