/*
 * Shows one category of message-detail records in a refreshable recycler list: articles, exam
 * papers, trainings, questionnaires or votes, chosen by a category code "0" to "4". setData stores
 * the code and appends that category's records to its own list. The row count, view type, holder
 * choice and binding all switch on that same stored code, so only the matching list is displayed.
 * Each holder fills its row and reports clicks through OnItemClickListen with the row position,
 * the code and, for trainings and exams, a sub-type string. setData must run before rows appear,
 * since the code starts as "-1" and that gives zero rows.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.component.ImageLoader.GlideRoundTransform;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.MsgDetailBean;
import com.dev.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageDetailItemAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Category code read by every switch in this adapter; "-1" matches no branch, so until setData
     * runs the item count is 0 and view type and holder fall back to the article ones.
     */
    private String type="-1";
    private List<HashMap<String, Object>> mDataList = new ArrayList<>();
    /**
     * One backing list per category; setData appends to them, so they keep growing across calls
     * until clear() empties them, and which one is shown depends only on type.
     */
    private List<MsgDetailBean.TrainsBean.RecordsBeanXXX> mDataTrainList = new ArrayList<>();
    private List<MsgDetailBean.ArticlesBean.RecordsBean> mDataArticlesList = new ArrayList<>();
    private List<MsgDetailBean.ExamPapersBean.RecordsBeanX> mDataExamList = new ArrayList<>();
    private List<MsgDetailBean.QnQuestionnairesBean.RecordsBeanXX> mDataQnQuestionnairesList = new ArrayList<>();
    private List<MsgDetailBean.VotesBean.RecordsBeanXXXX> mDataVotesList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    private Context mContext;
    
    public MessageDetailItemAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores titleTxt as the category code, then appends that category's records; for example "2"
     * adds data.getTrains().getRecords() to mDataTrainList. titleTxt must not be null, because
     * equalsIgnoreCase is called on it. With null data or an unknown code nothing is added, but
     * the code is still stored and the list still refreshed. Call clear() first to replace rather
     * than extend the rows.
     */
    public void setData(String titleTxt, MsgDetailBean data) {
        this.type=titleTxt;
        if (data!=null){
            if (this.type.equalsIgnoreCase("0")){
                mDataArticlesList.addAll(data.getArticles().getRecords());
            }else if (this.type.equalsIgnoreCase("1")){
                mDataExamList.addAll(data.getExamPapers().getRecords());
            }else if (this.type.equalsIgnoreCase("2")){
                mDataTrainList.addAll(data.getTrains().getRecords());
            }else if (this.type.equalsIgnoreCase("3")){
                mDataQnQuestionnairesList.addAll(data.getQnQuestionnaires().getRecords());
            }else if (this.type.equalsIgnoreCase("4")){
                mDataVotesList.addAll(data.getVotes().getRecords());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same per-code count as getAdapterItemCount, for example 0 for "-1" or any code
     * outside "0" to "4".
     */
    public int getDataSize(){
        if (type.equalsIgnoreCase("0")){
            return mDataArticlesList.size();
        }else if (type.equalsIgnoreCase("1")){
            return mDataExamList.size();
        }else if (type.equalsIgnoreCase("2")){
            return mDataTrainList.size();
        }else if (type.equalsIgnoreCase("3")){
            return mDataQnQuestionnairesList.size();
        }else if (type.equalsIgnoreCase("4")){
            return mDataVotesList.size();
        }
        return 0;
    }
    /**
     * Empties all six lists through the inherited clear(List) helper but leaves type unchanged, so
     * a later setData with the same code starts from an empty list.
     */
    public void clear(){
        clear(mDataList);
        clear(mDataArticlesList);
        clear(mDataExamList);
        clear(mDataTrainList);
        clear(mDataQnQuestionnairesList);
        clear(mDataVotesList);
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    /**
     * Ignores position, because every row in one category shares a layout: "3" gives view type 3,
     * and any unknown code falls back to 0, the article type.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (type.equalsIgnoreCase("0")){
            return 0;
        }else if (type.equalsIgnoreCase("1")){
            return 1;
        }else if (type.equalsIgnoreCase("2")){
            return 2;
        }else if (type.equalsIgnoreCase("3")){
            return 3;
        }else if (type.equalsIgnoreCase("4")){
            return 4;
        }
        return 0;
    }

    /**
     * Wraps an already inflated view in the holder for the current code, using the same mapping as
     * the view types below and the article holder as the fallback.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        if (type.equalsIgnoreCase("0")){
            return new RecyclerAritleVideoViewHolder(view);
        }else if (type.equalsIgnoreCase("1")){
            return new RecyclerExamViewHolder(view);
        }else if (type.equalsIgnoreCase("2")){
            return new RecyclerTrainViewHolder(view);
        }else if (type.equalsIgnoreCase("3")){
            return new RecyclerQuestionViewHolder(view);
        }else if (type.equalsIgnoreCase("4")){
            return new RecyclerVideoViewHolder(view);
        }
        return new RecyclerAritleVideoViewHolder(view);
    }

    /**
     * 创建 ViewHolder，如果要支持多 itemType,则重写该方法
     *
     * @param parent
     * @param viewType @param isItem 是否是 item viewType，如果不是则为 headerView 或者
     *                 footerView
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Exams (1) and trainings (2) share item_msg_train, questionnaires (3) and votes (4) share
        // item_msg_vote, and articles (0) use item_msg_article_video; the holder classes must
        // match these layouts, since each looks up its own view ids.
        switch (viewType) {
            case 0:
                return new RecyclerAritleVideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_msg_article_video, parent, false));
            case 1:
                return new RecyclerExamViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_msg_train, parent, false));
            case 2:
                return new RecyclerTrainViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_msg_train, parent, false));
            case 3:
                return new RecyclerQuestionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_msg_vote, parent, false));
            case 4:
                return new RecyclerVideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_msg_vote, parent, false));
            default:
                return new RecyclerAritleVideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_msg_vote, parent, false));
        }
    }

    /**
     * 绑定 ViewHolder
     *
     * @param holder
     * @param position @param isItem 是否是 item，如果不是则为 headerView 或者
     *                 footerView
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Dispatches on the holder's class and indexes the list that class binds; position stays
        // in range because the holder class and getAdapterItemCount both come from the same type
        // code.
        if (holder instanceof RecyclerAritleVideoViewHolder) {
            ((RecyclerAritleVideoViewHolder) holder).build(position, mDataArticlesList.get(position));
        }else if (holder instanceof RecyclerExamViewHolder) {
            ((RecyclerExamViewHolder) holder).build(position, mDataExamList.get(position));
        }else if (holder instanceof RecyclerTrainViewHolder) {
            ((RecyclerTrainViewHolder) holder).build(position, mDataTrainList.get(position));
        }else if (holder instanceof RecyclerQuestionViewHolder) {
            ((RecyclerQuestionViewHolder) holder).build(position, mDataQnQuestionnairesList.get(position));
        }else if (holder instanceof RecyclerVideoViewHolder) {
            ((RecyclerVideoViewHolder) holder).build(position, mDataVotesList.get(position));
        }
    }

    /**
     * Row count is the size of the current category's list only; the other lists may still hold
     * records but are never shown while the code differs.
     */
    @Override
    public int getAdapterItemCount() {
        if (type.equalsIgnoreCase("0")){
            return mDataArticlesList.size();
        }else if (type.equalsIgnoreCase("1")){
            return mDataExamList.size();
        }else if (type.equalsIgnoreCase("2")){
            return mDataTrainList.size();
        }else if (type.equalsIgnoreCase("3")){
            return mDataQnQuestionnairesList.size();
        }else if (type.equalsIgnoreCase("4")){
            return mDataVotesList.size();
        }
        return 0;
    }

    /**
     * Click callback: position is the row index in the current category's list, type is the
     * category code, and strType is the training type code for training rows, the paper's
     * getType() for exam rows and "" for the rest.
     */
    public interface OnItemClickListen {
        void toDetail(int position,String type,String strType);
    }

    /**
     * Binds vote records (code "4") into item_msg_vote: title, push time and a date line.
     */
    private class RecyclerVideoViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView, mTimeView, mDataView;

        RecyclerVideoViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = mItemView.findViewById(R.id.title);
            mTimeView = mItemView.findViewById(R.id.time);
            mDataView = mItemView.findViewById(R.id.date);
        }

        public void build(final int position, MsgDetailBean.VotesBean.RecordsBeanXXXX bean) {
            mTitleView.setText(bean.getTitle());
            mTimeView.setText(bean.getPushTime());
            // Joins start and end with "~" after the label, so start A and end B show the label
            // followed by "A~B".
            mDataView.setText("投票日期："+bean.getStartDate()+"~"+bean.getEndDate());

            // The listener is set again on each bind so that it captures this row's position; type
            // is read from the adapter field when the click happens, not when the row is bound.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, type,"");
                    }
                }
            });
        }
    }
    /**
     * Binds questionnaire records (code "3") exactly like vote rows; only the label in front of
     * the date line differs.
     */
    private class RecyclerQuestionViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView, mTimeView, mDataView;

        RecyclerQuestionViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = mItemView.findViewById(R.id.title);
            mTimeView = mItemView.findViewById(R.id.time);
            mDataView = mItemView.findViewById(R.id.date);
        }

        public void build(final int position, MsgDetailBean.QnQuestionnairesBean.RecordsBeanXX bean) {
            mTitleView.setText(bean.getTitle());
            mTimeView.setText(bean.getPushTime());
            mDataView.setText("问卷日期："+bean.getStartDate()+"~"+bean.getEndDate());

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, type,"");
                    }
                }
            });
        }
    }
    /**
     * Binds training records (code "2") into item_msg_train, which has extra views for training
     * type and training method.
     */
    private class RecyclerTrainViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView, mTimeView, mDataView,mTrainTypeView,mTrainingMethodView;

        RecyclerTrainViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = mItemView.findViewById(R.id.title);
            mTimeView = mItemView.findViewById(R.id.time);
            mDataView = mItemView.findViewById(R.id.date);
            mTrainTypeView = mItemView.findViewById(R.id.trainingType);
            mTrainingMethodView = mItemView.findViewById(R.id.trainingMethod);
        }

        /**
         * Rows without an exam paper show the training's own name, dates, type and method. Rows
         * with a paper overwrite the title, type, method and date views with the paper's name,
         * duration in minutes, total score and exam window. Push time is set from the training in
         * both cases.
         */
        public void build(final int position, MsgDetailBean.TrainsBean.RecordsBeanXXX bean) {
            mTitleView.setText(bean.getName());
            mTimeView.setText(bean.getPushTime());
            if (bean.getExamPaper()==null){
                mTitleView.setText(bean.getName());
                mDataView.setText("培训日期："+bean.getStartTime()+"~"+bean.getEndTime());
                // Sets a label for codes 1 to 4. Any other code clears this view's text.
                if (bean.getTypeCode()==1){
                    mTrainTypeView.setText("培训类型：常规培训");
                }else if (bean.getTypeCode()==2){
                    mTrainTypeView.setText("培训类型：岗前培训");
                }else if (bean.getTypeCode()==3){
                    mTrainTypeView.setText("培训类型：在岗培训");
                }else if (bean.getTypeCode()==4){
                    mTrainTypeView.setText("培训类型：转岗培训");
                }else {
                    mTrainTypeView.setText("");
                }

                // Only 1 gives the online label; every other value, including 0, gives the offline
                // label.
                if (bean.getOnline()==1){
                    mTrainingMethodView.setText("培训方式：线上");
                }else {
                    mTrainingMethodView.setText("培训方式：线下");
                }
            }else {
                mTitleView.setText(bean.getExamPaper().getName());
                mTrainTypeView.setText("考试时长："+bean.getExamPaper().getTimeLength()+"分钟");
                mTrainingMethodView.setText("总分："+bean.getExamPaper().getScore()+"分");
                mDataView.setText("考试时间："+bean.getExamPaper().getStartDatetime()+"~"+bean.getExamPaper().getEndDatetime());
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        // Reports the training's type code as the sub-type even when the row shows
                        // an exam paper; for example, code 2 is passed as "2".
                        mOnItemClickListen.toDetail(position, type,String.valueOf(bean.getTypeCode()));
                    }
                }
            });
        }
    }

    /**
     * Binds exam paper records (code "1") into item_msg_train, reusing the training type and
     * method views for the duration in minutes and the total score.
     */
    private class RecyclerExamViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView, mTimeView, mDataView,mTrainTypeView,mTrainingMethodView;

        RecyclerExamViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = mItemView.findViewById(R.id.title);
            mTimeView = mItemView.findViewById(R.id.time);
            mDataView = mItemView.findViewById(R.id.date);
            mTrainTypeView = mItemView.findViewById(R.id.trainingType);
            mTrainingMethodView = mItemView.findViewById(R.id.trainingMethod);
        }

        public void build(final int position, MsgDetailBean.ExamPapersBean.RecordsBeanX bean) {
            mTitleView.setText(bean.getName());
            mTimeView.setText(bean.getPushTime());
            mTrainTypeView.setText("考试时长："+bean.getTimeLength()+"分钟");
            mTrainingMethodView.setText("总分："+bean.getScore()+"分");
            mDataView.setText("考试时间："+bean.getStartDatetime()+"~"+bean.getEndDatetime());

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        // The sub-type sent to the listener is the paper's getType() turned into a
                        // string.
                        mOnItemClickListen.toDetail(position, type,String.valueOf(bean.getType()));
                    }
                }
            });
        }
    }

    /**
     * Binds article records (code "0") into item_msg_article_video: title, pull time, content text
     * and an optional cover image.
     */
    public class RecyclerAritleVideoViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView, mTimeView, mContentView;
        private ImageView mBottomImageView, mVideoImageView;

        RecyclerAritleVideoViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = mItemView.findViewById(R.id.title);
            mTimeView = mItemView.findViewById(R.id.time);
            mContentView = mItemView.findViewById(R.id.content);
            mBottomImageView = mItemView.findViewById(R.id.bottom_image);
            mVideoImageView = mItemView.findViewById(R.id.video_image);
        }

        public void build(final int position, MsgDetailBean.ArticlesBean.RecordsBean bean) {
            mTitleView.setText(bean.getTitle());
            mTimeView.setText(bean.getMessagePullTime());
            mContentView.setText(bean.getContent());

            // The cover may list several photos separated by commas, and only the first is loaded;
            // for example "a.jpg,b.jpg" loads a.jpg center-cropped with rounded corners, showing
            // the placeholder while loading and the error image if the load fails.
            if (StringUtil.stringNotNull(bean.getCoverPhoto())) {
                String[] photo = bean.getCoverPhoto().split("\\,");
                if (StringUtil.stringNotNull(photo[0])) {
                    Glide.with(mContext)
                            .load(photo[0])
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))
                            .into(mBottomImageView);
                }
            }
            // Hides both the cover image and the video image only when type and layout type are
            // both 1.
            if (bean.getType() == 1 && bean.getLayoutType() == 1) {
                //无图无视频
                mBottomImageView.setVisibility(View.GONE);
                mVideoImageView.setVisibility(View.GONE);
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, type,"");
                    }
                }
            });
        }
    }
}
