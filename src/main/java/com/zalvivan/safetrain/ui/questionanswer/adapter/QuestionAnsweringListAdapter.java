/*
 * Recycler adapter that shows question-answering items, each with a corner-transformed image, a
 * name and a start to end time range. Rows are kept in mDataList: setData adds to it and notifies,
 * clear empties it through the base class, and getDataSize lets a caller compare the row count
 * with a server total. Tapping a row passes its position and model to the listener set through
 * setOnItemClickListen.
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
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.CornerTransform;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringModel;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class QuestionAnsweringListAdapter extends BaseRecyclerAdapter<QuestionAnsweringListAdapter.RecyclerViewHolder> {
    /**
     * Holds every loaded row; getAdapterItemCount and getDataSize both return its size, and
     * onBindViewHolder reads it by position.
     */
    private List<QuestionAnsweringModel> mDataList = new ArrayList<>();

    private Context mContext;

    public QuestionAnsweringListAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        clear(mDataList);
    }

    public void setData(List<QuestionAnsweringModel> data) {
        // Adds to the existing rows instead of replacing them, so a new result set needs clear()
        // first; notifyDataSetChanged then redraws every row.
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, QuestionAnsweringModel model);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    //1,自定义ViewHolder继承自RecycleView的ViewHolder,参数为View
    //并根据实际情况在ViewHolder内添加view
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitleView, mTimeView;
        private ImageView mImg;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mImg = itemView.findViewById(R.id.image);
            mTitleView = itemView.findViewById(R.id.title);
            mTimeView = itemView.findViewById(R.id.time);
        }

        /**
         * A new CornerTransform is built on each bind, with a corner size of 8dp converted to
         * pixels; if its constructor throws UnsupportedEncodingException, the trace is printed and
         * transform stays null.
         */
        public void build(int position, QuestionAnsweringModel questionAnswerModel) {
            CornerTransform transform = null;
            try {
                transform = new CornerTransform(mContext, ToolUtil.dip2px(mContext, 8));
                transform.setExceptCorner(false, false, true, true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The placeholder and the error image are both default_header_bg, so a slow load and a
            // failed load show the same background.
            Glide.with(mContext)
                    .load(questionAnswerModel.getActivityUrl())
                    .placeholder(R.mipmap.default_header_bg)
                    .error(R.mipmap.default_header_bg)
                    .dontAnimate()
                    .centerCrop()
                    .transform(transform)
                    .into(mImg);
            // title
            if (!DataUtils.isEmpty(questionAnswerModel.getName()))
                mTitleView.setText(questionAnswerModel.getName());
            else
                mTitleView.setText("");
            // Start and end are joined by string concatenation with no empty check, so a null
            // value shows as the text null.
            mTimeView.setText(questionAnswerModel.getStartTime() + " ~ " + questionAnswerModel.getEndTime());

            // The listener is read when the click happens, so one set after binding still gets
            // clicks; the position passed is the one captured at bind time.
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
        // Inflates item_question_answering with attachToRoot false so RecyclerView adds the view
        // itself; viewType and isItem are not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_answering, parent, false);
        return new RecyclerViewHolder(view);
    }

    //5,把数据与ViewHolder绑定在一起,并执行点击事件
    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, final int position, boolean isItem) {
        viewHolder.build(position, mDataList.get(position));
    }

    //6,返回数据列表的长度
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }
}
