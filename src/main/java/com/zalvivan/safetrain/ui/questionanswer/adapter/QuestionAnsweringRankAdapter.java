/*
 * Recycler adapter for a ranking list in which each row shows a rank, a circular avatar, a user
 * name, a score and a time. Ranks 1 to 3 show a badge TextView over a rank-specific background and
 * hide the plain number, and every other rank shows the plain number instead. Rows build up in
 * mDataList through setData, clear empties them through the base class, and a tap hands the
 * position and model to the registered listener.
 */
package com.zalvivan.safetrain.ui.questionanswer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringRankModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnsweringRankAdapter extends BaseRecyclerAdapter<QuestionAnsweringRankAdapter.RecyclerViewHolder> {
    /**
     * Holds every loaded row; item count, getDataSize and binding all read this one list.
     */
    private List<QuestionAnsweringRankModel> mDataList = new ArrayList<>();

    /**
     * Used by Glide and to load the rank backgrounds.
     */
    private Context mContext;

    public QuestionAnsweringRankAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        clear(mDataList);
    }

    public void setData(List<QuestionAnsweringRankModel> data) {
        // Adds to the existing rows instead of replacing them, so a caller must clear() before
        // loading a new ranking.
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, QuestionAnsweringRankModel model);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    //1,自定义ViewHolder继承自RecycleView的ViewHolder,参数为View
    //并根据实际情况在ViewHolder内添加view
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        /**
         * mRankImg is a TextView that holds the rank text over a background drawable for the top
         * three; mRank is the plain rank number for all other rows.
         */
        private TextView mRankImg, mRank, mName, mScore, mTime;
        private ImageView mImage;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRankImg = itemView.findViewById(R.id.rank_bg);
            mRank = itemView.findViewById(R.id.my_rank);
            mImage = itemView.findViewById(R.id.my_header);
            mName = itemView.findViewById(R.id.my_name);
            mScore = itemView.findViewById(R.id.my_score);
            mTime = itemView.findViewById(R.id.my_time);
        }

        public void build(int position, QuestionAnsweringRankModel questionAnswerModel) {
            // Every branch sets the visibility of both rank views because holders are reused: a
            // holder that showed rank 1 and is rebound to rank 7 must hide the badge and show the
            // plain number again.
            if (questionAnswerModel.getRowNum() == 1) {
                mRank.setVisibility(View.GONE);
                mRankImg.setVisibility(View.VISIBLE);
                // Adding an empty string turns the int into text; an int passed straight to
                // setText would be read as a string resource id.
                mRankImg.setText("" + questionAnswerModel.getRowNum());
                mRankImg.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_1));
            } else if (questionAnswerModel.getRowNum() == 2) {
                mRank.setVisibility(View.GONE);
                mRankImg.setVisibility(View.VISIBLE);
                mRankImg.setText("" + questionAnswerModel.getRowNum());
                mRankImg.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_2));
            } else if (questionAnswerModel.getRowNum() == 3) {
                mRank.setVisibility(View.GONE);
                mRankImg.setVisibility(View.VISIBLE);
                mRankImg.setText("" + questionAnswerModel.getRowNum());
                mRankImg.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_3));
            } else {
                mRank.setVisibility(View.VISIBLE);
                mRankImg.setVisibility(View.GONE);
                mRank.setText("" + questionAnswerModel.getRowNum());
            }

            // name
            if (!DataUtils.isEmpty(questionAnswerModel.getUserName()))
                mName.setText(questionAnswerModel.getUserName());
            else
                mName.setText("");

            // Concatenation turns the score into text whatever its type, so a missing score is not
            // replaced with an empty string the way name and time are.
            mScore.setText("" + questionAnswerModel.getScore());

            // time
            if (!DataUtils.isEmpty(questionAnswerModel.getShowTime()))
                mTime.setText(questionAnswerModel.getShowTime());
            else
                mTime.setText("");

            // image
            Glide.with(mContext)
                    .load(questionAnswerModel.getHeadSculpture())
                    .placeholder(R.mipmap.default_header)
                    .transform(new CircleCrop())
                    .into(mImage);

            // The listener is looked up on click, so setting it after the rows are bound still
            // works; the position is the one captured at bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null)
                        mOnItemClickListen.toDetail(position, questionAnswerModel);
                }
            });
        }
    }

    //2,去定义我们自定义好的ViewHolder
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    //3,创建View,并返回ViewHolder
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates item_question_answering_rank with attachToRoot false, leaving RecyclerView to
        // attach the row; viewType and isItem are ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_answering_rank, parent, false);
        return new RecyclerViewHolder(view);
    }

    //5,把数据与ViewHolder绑定在一起,并执行点击事件
    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, final int position, boolean isItem) {
        // Binding reads mDataList by position, so the list and the reported item count must stay
        // in step.
        viewHolder.build(position, mDataList.get(position));
    }

    //6,返回数据列表的长度
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }
}
