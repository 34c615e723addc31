/*
 * Shows one scrolling list of pushed message records, where the type string given to setData
 * decides which of seven record lists backs the list, which row layout is inflated and which
 * holder fills each row. setData stores the type and appends that kind's records from a
 * MsgDetailBean. The row-count, view-type, holder-creation and binding methods all branch on that
 * same string, so every row in the list is the same kind. Each holder fills its views from one
 * record and, on tap, forwards the row position, the adapter's type and an optional sub-type to
 * the OnItemClickListen set by the caller. clear hands every record list to the inherited clear
 * helper before a reload.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.MsgDetailBean;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The base adapter drives rows through getAdapterItemCount, getAdapterItemViewType, the isItem
 * variants of onCreateViewHolder and onBindViewHolder, and getViewHolder.
 */
public class MessageDetailItemAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Starts at "-1", which no branch matches, so before the first setData the list reports zero
     * rows and view type 0.
     */
    private String type = "-1";
    /**
     * Kept for Glide requests in the article holder.
     */
    private Context mContext;
    private List<HashMap<String, Object>> mDataList = new ArrayList<>();
    /**
     * One list per record kind. Only the list for the current type is read; the others keep their
     * contents until clear is called.
     */
    private List<MsgDetailBean.TrainsBean.RecordsBeanXXX> mDataTrainList = new ArrayList<>();
    private List<MsgDetailBean.ArticlesBean.RecordsBean> mDataArticlesList = new ArrayList<>();
    private List<MsgDetailBean.ExamPapersBean.RecordsBeanX> mDataExamList = new ArrayList<>();
    private List<MsgDetailBean.QnQuestionnairesBean.RecordsBeanXX> mDataQnQuestionnairesList = new ArrayList<>();
    private List<MsgDetailBean.VotesBean.RecordsBeanXXXX> mDataVotesList = new ArrayList<>();
    private List<LiveDetailsBean> mDataLiveList = new ArrayList<>();
    private List<MsgDetailBean.CourseClassesBean.RecordsBean> mDataTrainCourseList = new ArrayList<>();
    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnItemClickListen mOnItemClickListen;

    public MessageDetailItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces. For example, setData("0", page1) followed by setData("0",
     * page2) leaves page1's records followed by page2's in mDataArticlesList, so a fresh load
     * needs clear() first. The type is stored even when bean is null, so a null bean only switches
     * which list is shown. Types such as "5" or "6" store no records and give zero rows.
     */
    public void setData(String type, MsgDetailBean bean) {
        this.type = type;
        if (bean != null) {
            // Each branch reads only the bean section matching the type; for example, "7" copies
            // bean.getLives().getRecords() into mDataLiveList and leaves the other sections
            // untouched.
            if (type.equalsIgnoreCase("0")) {//文章
                mDataArticlesList.addAll(bean.getArticles().getRecords());
            } else if (this.type.equalsIgnoreCase("1")) {//考试
                mDataExamList.addAll(bean.getExamPapers().getRecords());
            } else if (this.type.equalsIgnoreCase("2")) {//培训
                mDataTrainList.addAll(bean.getTrains().getRecords());
            } else if (this.type.equalsIgnoreCase("3")) {//问卷
                mDataQnQuestionnairesList.addAll(bean.getQnQuestionnaires().getRecords());
            } else if (this.type.equalsIgnoreCase("4")) {//投票
                mDataVotesList.addAll(bean.getVotes().getRecords());
            }  else if (this.type.equalsIgnoreCase("7")) {//直播
                mDataLiveList.addAll(bean.getLives().getRecords());
            } else if (this.type.equalsIgnoreCase("8")) {//培训课程
                mDataTrainCourseList.addAll(bean.getCourseClasses().getRecords());
            }
        }
        // Runs in every case, including a null bean, so a type change alone also redraws the list.
        notifyDataSetChanged();
    }

    /**
     * Gives the same number as getAdapterItemCount: the size of the list selected by the current
     * type, or 0 for any other type.
     */
    public int getDataSize() {
        if (type.equalsIgnoreCase("0")) {//文章
            return mDataArticlesList.size();
        } else if (type.equalsIgnoreCase("1")) {//考试
            return mDataExamList.size();
        } else if (type.equalsIgnoreCase("2")) {//培训
            return mDataTrainList.size();
        } else if (type.equalsIgnoreCase("3")) {//问卷
            return mDataQnQuestionnairesList.size();
        } else if (type.equalsIgnoreCase("4")) {//投票
            return mDataVotesList.size();
        } else if (type.equalsIgnoreCase("7")){//直播
            return mDataLiveList.size();
        } else if (type.equalsIgnoreCase("8")){//培训课程
            return mDataTrainCourseList.size();
        }
        return 0;
    }

    /**
     * Each list, including mDataList, goes to the inherited clear helper. The type field is left
     * as it was, so the next setData decides the kind again.
     */
    public void clear() {
        clear(mDataList);
        clear(mDataArticlesList);
        clear(mDataExamList);
        clear(mDataTrainList);
        clear(mDataQnQuestionnairesList);
        clear(mDataVotesList);
        clear(mDataLiveList);
        clear(mDataTrainCourseList);
    }

    /**
     * Replaces any earlier listener. Holders read the field at click time, so rows bound before
     * this call also use the new listener.
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Ignores position, so all rows share one view type derived from the type string. The numbers
     * run 0 to 6 without gaps: "7" maps to 5 and "8" maps to 6, matching the cases in
     * onCreateViewHolder.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (type.equalsIgnoreCase("0")) {//文章
            return 0;
        } else if (type.equalsIgnoreCase("1")) {//考试
            return 1;
        } else if (type.equalsIgnoreCase("2")) {//培训
            return 2;
        } else if (type.equalsIgnoreCase("3")) {//问卷
            return 3;
        } else if (type.equalsIgnoreCase("4")) {//投票
            return 4;
        }else if (type.equalsIgnoreCase("7")){//直播
            return 5;
        } else if(type.equalsIgnoreCase("8")){//培训课程
            return 6;
        }
        // Unmatched types, including the initial "-1", fall back to the article view type.
        return 0;
    }

    /**
     * Wraps a view that is already inflated in the holder class for the current type. This is the
     * same choice onCreateViewHolder makes from the view type, but without inflating a layout.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        if (type.equalsIgnoreCase("0")) {//文章
            return new RecyclerAritleVideoViewHolder(view);
        } else if (type.equalsIgnoreCase("1")) {//考试
            return new RecyclerExamViewHolder(view);
        } else if (type.equalsIgnoreCase("2")) {//培训
            return new RecyclerTrainViewHolder(view);
        } else if (type.equalsIgnoreCase("3")) {//问卷
            return new RecyclerQuestionViewHolder(view);
        } else if (type.equalsIgnoreCase("4")) {//投票
            return new RecyclerVideoViewHolder(view);
        }else if (type.equalsIgnoreCase("7")){//直播
            return new LiveViewHolder(view);
        } else if(type.equalsIgnoreCase("8")){//培训课程
            return new RecyclerTrainCourseViewHolder(view);
        }
        return new RecyclerAritleVideoViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {

        // Layouts are shared. Exam, training and course rows (1, 2, 6) all use item_msg_train and
        // its trainingType, trainingMethod and date fields. Questionnaire and vote rows (3, 4)
        // share item_msg_vote.
        switch (viewType) {
            case 0:
                return new RecyclerAritleVideoViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_msg_article_video, viewGroup, false));
            case 1:
                return new RecyclerExamViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_msg_train, viewGroup, false));
            case 2:
                return new RecyclerTrainViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_msg_train, viewGroup, false));
            case 3:
                return new RecyclerQuestionViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_msg_vote, viewGroup, false));
            case 4:
                return new RecyclerVideoViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_msg_vote, viewGroup, false));
            // Live rows use their own layout, whose star_time field is looked up only by
            // LiveViewHolder.
            case 5:
                return new LiveViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_msg_live, viewGroup, false));
            case 6:
                return new RecyclerTrainCourseViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_msg_train, viewGroup, false));
        }
        return new RecyclerAritleVideoViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_msg_vote, viewGroup, false));
    }

    /**
     * Chooses the list by holder class and then indexes into it with the row position. The
     * position must therefore fall inside the list counted by getAdapterItemCount for the same
     * type. Because setData and clear change those lists, this only holds while the list and the
     * count agree.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position, boolean isItem) {
        if (viewHolder instanceof RecyclerAritleVideoViewHolder) {//文章
            ((RecyclerAritleVideoViewHolder) viewHolder).build(position, mDataArticlesList.get(position));
        } else if (viewHolder instanceof RecyclerExamViewHolder) {//考试
            ((RecyclerExamViewHolder) viewHolder).build(position, mDataExamList.get(position));
        } else if (viewHolder instanceof RecyclerTrainViewHolder) {//培训
            ((RecyclerTrainViewHolder) viewHolder).build(position, mDataTrainList.get(position));
        } else if (viewHolder instanceof RecyclerQuestionViewHolder) {//问卷
            ((RecyclerQuestionViewHolder) viewHolder).build(position, mDataQnQuestionnairesList.get(position));
        } else if (viewHolder instanceof RecyclerVideoViewHolder) {//投票
            ((RecyclerVideoViewHolder) viewHolder).build(position, mDataVotesList.get(position));
        } else if (viewHolder instanceof LiveViewHolder ) {//直播
            ((LiveViewHolder) viewHolder).build(position, mDataLiveList.get(position));
        }  else if(viewHolder instanceof  RecyclerTrainCourseViewHolder ){//培训课程
            ((RecyclerTrainCourseViewHolder) viewHolder).build(position, mDataTrainCourseList.get(position));
        }
    }

    /**
     * The base adapter uses this count. Any type other than the seven handled strings gives 0, so
     * no rows are bound.
     */
    @Override
    public int getAdapterItemCount() {
        if (type.equalsIgnoreCase("0")) {//文章
            return mDataArticlesList.size();
        } else if (type.equalsIgnoreCase("1")) {//考试
            return mDataExamList.size();
        } else if (type.equalsIgnoreCase("2")) {//培训
            return mDataTrainList.size();
        } else if (type.equalsIgnoreCase("3")) {//问卷
            return mDataQnQuestionnairesList.size();
        } else if (type.equalsIgnoreCase("4")) {//投票
            return mDataVotesList.size();
        } else if (type.equalsIgnoreCase("7")){//直播
            return mDataLiveList.size();
        } else if (type.equalsIgnoreCase("8")){//培训课程
            return mDataTrainCourseList.size();
        }
        return 0;
    }

    /**
     * Binds article records (type "0") into item_msg_article_video, which has a cover image and a
     * separate video image view.
     */
    public class RecyclerAritleVideoViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mContentView;
        private ImageView mVideoImageView;
        private ImageView mBottomImageView;

        RecyclerAritleVideoViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = (RegularFontTextView) view.findViewById(R.id.title);
            mTimeView = (RegularFontTextView) view.findViewById(R.id.time);
            mContentView = (RegularFontTextView) view.findViewById(R.id.content);
            mBottomImageView = (ImageView) view.findViewById(R.id.bottom_image);
            mVideoImageView = (ImageView) view.findViewById(R.id.video_image);
        }


        /**
         * Sets title, push time and body text first. Then it loads the cover and fixes the
         * visibility of the two images, because a recycled holder still carries the previous row's
         * state.
         */
        public void build(final int position, MsgDetailBean.ArticlesBean.RecordsBean articleBean) {
            mTitleView.setText(articleBean.getTitle());
            mTimeView.setText(articleBean.getMessagePullTime());
            mContentView.setText(articleBean.getContent());
            // The cover field can hold several comma-separated URLs, and only the first one is
            // shown; for example, "a.jpg,b.jpg" loads "a.jpg".
            if (StringUtil.stringNotNull(articleBean.getCoverPhoto())) {
                String[] photoes = articleBean.getCoverPhoto().split("\\,");
                if (StringUtil.stringNotNull(photoes[0])) {
                    // Shows a placeholder while loading and an error drawable if loading fails.
                    // The image is center-cropped first and then rounded with radius 4, so the
                    // rounding applies to the cropped bitmap.
                    Glide.with(mContext)
                            .load(photoes[0])
                            .placeholder((R.drawable.ic_launcher_background))
                            .error(R.drawable.ic_xx_img_aq_load_photo_error)
                            .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4))
                            .into(mBottomImageView);
                }
            } else {
                // Clearing the reused image view stops a cover from an earlier row from appearing
                // on a row that has none.
                Glide.with(mContext).clear(mBottomImageView);
            }

            // Both images are reset to visible on every bind. Without this, a holder hidden for
            // one row would stay hidden when it is reused for another row.
            mBottomImageView.setVisibility(View.VISIBLE);
            mVideoImageView.setVisibility(View.VISIBLE);
            // Only a record with type 1 and layoutType 1 hides both images; every other
            // combination shows them.
            if (articleBean.getType() == 1) {
                if (articleBean.getLayoutType() == 1) {
                    mBottomImageView.setVisibility(View.GONE);
                    mVideoImageView.setVisibility(View.GONE);
                }
            }

            // The listener is replaced on each bind and captures this bind's position. The
            // adapter's type is read when the click happens, not when the row is bound.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // Articles have no sub-type, so an empty string is passed as the third
                        // argument.
                        mOnItemClickListen.toDetail(position, type, "");
                    }
                }
            });
        }
    }

    /**
     * Binds exam records (type "1") into item_msg_train, reusing the trainingType and
     * trainingMethod views for duration and total score.
     */
    private class RecyclerExamViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mTrainTypeView;
        private RegularFontTextView mTrainingMethodView;
        private RegularFontTextView mDataView;

        RecyclerExamViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = (RegularFontTextView) view.findViewById(R.id.title);
            mTimeView = (RegularFontTextView) view.findViewById(R.id.time);
            mDataView = (RegularFontTextView) view.findViewById(R.id.date);
            mTrainTypeView = (RegularFontTextView) view.findViewById(R.id.trainingType);
            mTrainingMethodView = (RegularFontTextView) view.findViewById(R.id.trainingMethod);
        }


        public void build(final int position, MsgDetailBean.ExamPapersBean.RecordsBeanX articleBean) {
            mTitleView.setText(articleBean.getName());
            mTimeView.setText(articleBean.getPushTime());
            // Adds a unit to the raw value; for example, timeLength 60 renders as "考试时长：60分钟" and
            // score 100 as "总分：100分".
            mTrainTypeView.setText("考试时长：" + articleBean.getTimeLength() + "分钟");
            mTrainingMethodView.setText("总分：" + articleBean.getScore() + "分");
            // The exam window shows start and end as the record returns them, joined by "~", with
            // no date formatting.
            mDataView.setText("考试时间：" + articleBean.getStartDatetime() + "~" + articleBean.getEndDatetime());


            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // Passes the record's own type as a string; for example, type 2 becomes
                        // "2" for the listener to tell exam kinds apart.
                        mOnItemClickListen.toDetail(position, type, String.valueOf(articleBean.getType()));
                    }
                }
            });

        }
    }

    /**
     * Binds training records (type "2"), which show either the training's own details or those of
     * an attached exam paper.
     */
    private class RecyclerTrainViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mTrainTypeView;
        private RegularFontTextView mTrainingMethodView;
        private RegularFontTextView mDataView;

        RecyclerTrainViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = (RegularFontTextView) view.findViewById(R.id.title);
            mTimeView = (RegularFontTextView) view.findViewById(R.id.time);
            mDataView = (RegularFontTextView) view.findViewById(R.id.date);
            mTrainTypeView = (RegularFontTextView) view.findViewById(R.id.trainingType);
            mTrainingMethodView = (RegularFontTextView) view.findViewById(R.id.trainingMethod);
        }


        public void build(final int position, MsgDetailBean.TrainsBean.RecordsBeanXXX articleBean) {
            mTitleView.setText(articleBean.getName());
            mTimeView.setText(articleBean.getPushTime());
            // There are two display modes. With no exam paper, the training's dates, type and
            // method are shown. With a paper, its name, duration, score and exam window replace
            // them, and only the push time still comes from the training record.
            if (articleBean.getExamPaper() == null) {
                mTitleView.setText(articleBean.getName());
                mDataView.setText("培训日期：" + articleBean.getStartTime() + "~" + articleBean.getEndTime());
                // Type codes 1 to 4 are regular, pre-job, on-the-job and job-transfer training.
                // Any other code clears the view.
                if (articleBean.getTypeCode() == 1) {
                    mTrainTypeView.setText("培训类型：常规培训");
                } else if (articleBean.getTypeCode() == 2) {
                    mTrainTypeView.setText("培训类型：岗前培训");
                } else if (articleBean.getTypeCode() == 3) {
                    mTrainTypeView.setText("培训类型：在岗培训");
                } else if (articleBean.getTypeCode() == 4) {
                    mTrainTypeView.setText("培训类型：转岗培训");
                } else {
                    mTrainTypeView.setText("");
                }

                // Only 1 counts as online ("线上"); 0 or any other value shows offline ("线下").
                if (articleBean.getOnline() == 1) {
                    mTrainingMethodView.setText("培训方式：线上");
                } else {
                    mTrainingMethodView.setText("培训方式：线下");
                }
            } else {
                // Overwrites the title set above with the paper's name, so the row reads as the
                // exam.
                mTitleView.setText(articleBean.getExamPaper().getName());
                mTrainTypeView.setText("考试时长：" + articleBean.getExamPaper().getTimeLength() + "分钟");
                mTrainingMethodView.setText("总分：" + articleBean.getExamPaper().getScore() + "分");
                mDataView.setText("考试时间：" + articleBean.getExamPaper().getStartDatetime() + "~" + articleBean.getExamPaper().getEndDatetime());

            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // Passes the training's type code in both modes, so a row that shows an
                        // exam paper still reports the training's code, such as "3".
                        mOnItemClickListen.toDetail(position, type, String.valueOf(articleBean.getTypeCode()));
                    }
                }
            });

        }
    }

    /**
     * Binds questionnaire records (type "3") into item_msg_vote, showing title, push time and the
     * answer window.
     */
    private class RecyclerQuestionViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mDataView;

        RecyclerQuestionViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = (RegularFontTextView) view.findViewById(R.id.title);
            mTimeView = (RegularFontTextView) view.findViewById(R.id.time);
            mDataView = (RegularFontTextView) view.findViewById(R.id.date);
        }


        public void build(final int position, MsgDetailBean.QnQuestionnairesBean.RecordsBeanXX questionnaireBean) {
            mTitleView.setText(questionnaireBean.getTitle());
            mTimeView.setText(questionnaireBean.getPushTime());
            // Start and end dates are joined with "~" unformatted, after the "问卷日期" (questionnaire
            // date) label.
            mDataView.setText("问卷日期：" + questionnaireBean.getStartDate() + "~" + questionnaireBean.getEndDate());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        // Questionnaires have no sub-type, so the listener gets an empty string.
                        mOnItemClickListen.toDetail(position, type, "");
                    }
                }
            });

        }
    }

    /**
     * Binds vote records (type "4") into item_msg_vote, the same layout and fields as
     * questionnaires.
     */
    private class RecyclerVideoViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mDataView;

        RecyclerVideoViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = (RegularFontTextView) view.findViewById(R.id.title);
            mTimeView = (RegularFontTextView) view.findViewById(R.id.time);
            mDataView = (RegularFontTextView) view.findViewById(R.id.date);
        }


        public void build(final int position, MsgDetailBean.VotesBean.RecordsBeanXXXX voteBean) {
            mTitleView.setText(voteBean.getTitle());
            mTimeView.setText(voteBean.getPushTime());
            // The "投票日期" (vote date) label is followed by start~end as the record returns them.
            mDataView.setText("投票日期：" + voteBean.getStartDate() + "~" + voteBean.getEndDate());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, type, "");
                    }
                }
            });

        }
    }

    /**
     * Binds live records (type "7") into item_msg_live, using plain TextView lookups and a
     * star_time field that no other layout here uses.
     */
    private class LiveViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitleView;
        private TextView mTime;
        private TextView mStarTimeView;

        LiveViewHolder(View view) {
            super(view);
            mItemView = view;
            mTime = (TextView) view.findViewById(R.id.time);
            mTitleView = (TextView) view.findViewById(R.id.title);
            mStarTimeView = (TextView) view.findViewById(R.id.star_time);
        }


        public void build(final int position, LiveDetailsBean bean) {
            mTime.setText(bean.getPushTime());
            mTitleView.setText(bean.getName());
            // The live time is shown after the "授课日期" (teaching date) label without formatting.
            mStarTimeView.setText("授课日期：" + bean.getLiveTime());

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, type, "");
                    }
                }
            });
        }
    }

    /**
     * Binds course class records (type "8") into item_msg_train. Details of the class's linked
     * course go into the trainingType and trainingMethod views.
     */
    private class RecyclerTrainCourseViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mDataView;
        private RegularFontTextView mTrainTypeView;
        private RegularFontTextView mTrainingMethodView;

        RecyclerTrainCourseViewHolder(View view) {
            super(view);
            mItemView = view;
            mTitleView = (RegularFontTextView) view.findViewById(R.id.title);
            mTimeView = (RegularFontTextView) view.findViewById(R.id.time);
            mDataView = (RegularFontTextView) view.findViewById(R.id.date);
            mTrainTypeView = (RegularFontTextView) view.findViewById(R.id.trainingType);
            mTrainingMethodView = (RegularFontTextView) view.findViewById(R.id.trainingMethod);
        }


        public void build(final int position, MsgDetailBean.CourseClassesBean.RecordsBean articleBean) {
            mTitleView.setText(articleBean.getName());
            mTimeView.setText(articleBean.getPushTime());
            // The course name comes from the nested course object, not from the class record whose
            // own name fills the title.
            mTrainTypeView.setText("课程名称："+ articleBean.getCourse().getName() + "");
            // An empty lecturer leaves only the label, "讲师：", rather than showing the raw empty
            // value.
            mTrainingMethodView.setText("讲师：" + (DataUtils.isEmpty(articleBean.getCourse().getLecturer())? "":articleBean.getCourse().getLecturer()));
            // Unlike the other rows, the training period puts spaces around the "~" separator.
            mDataView.setText("培训时间：" + articleBean.getStartTime() + " ~ " + articleBean.getEndTime());

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, type, "");
                    }
                }
            });

        }
    }
    /**
     * Receives row taps. The type is the adapter's current type string as given to setData, for
     * example "2". The trainingType is the exam record's type for exams, the training's type code
     * for trainings, and an empty string for every other kind.
     */
    public interface OnItemClickListen {
        void toDetail(int position, String type, String trainingType);
    }


}
