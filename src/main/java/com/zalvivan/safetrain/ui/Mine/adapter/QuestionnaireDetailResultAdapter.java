/*
 * Shows a questionnaire's questions read-only: each row has a numbered title, an optional picture
 * that opens the full-screen viewer, and an OptionResultAdapter listing the options. Tapping an
 * option opens OptionDetailsActivity for that option, so results are viewed one option at a time.
 * Nothing is collected back from the rows, and setData fills the list by appending.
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

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.Mine.bean.QnAnswerBean;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.zalvivan.safetrain.ui.Mine.questionnaire.OptionDetailsActivity;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionnaireDetailResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Questions in display order; position + 1 is the number shown in each title.
     */
    private List<QuestionnaireDetailResultBean.QuestionListBean> mDataList = new ArrayList<>();

    public QuestionnaireDetailResultAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empties the list without notifying; setData afterwards notifies the view.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void setData(List<QuestionnaireDetailResultBean.QuestionListBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    private List<QnAnswerBean> mQnAnswerBeanList = new ArrayList<>();
    HashMap<Integer, Object> mSingleMap = new HashMap<>();
    HashMap<Integer, Object> mMultMap = new HashMap<>();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
     * One question row; its option list gets a fresh result adapter on each bind.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RecyclerView mRecyclerView;
        private ImageView mImageView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mRecyclerView = itemView.findViewById(R.id.option_RecyclerView);
            mImageView = itemView.findViewById(R.id.dryPicture);
        }

        public void build(final int position, QuestionnaireDetailResultBean.QuestionListBean questionnaireBean) {
            // Type 1 is single choice; other types get the multi-choice marker in the title,
            // numbered from 1.
            if (questionnaireBean.getType() == 1) {
                mTitleView.setText(position + 1 + "." + questionnaireBean.getSubject());
            } else {
                mTitleView.setText(position + 1 + "." + questionnaireBean.getSubject() + "(可多选)");
            }

            // Rows are recycled, so the picture is hidden whenever a question has no URL.
            if (!DataUtils.isEmpty(questionnaireBean.getUrl())) {
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(questionnaireBean.getUrl()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error).into(mImageView);
            } else {
                mImageView.setVisibility(View.GONE);
            }
            // The viewer gets a one-picture list starting at index 0.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(questionnaireBean.getUrl());
                    Intent intent = new Intent(mContext, ShowBigPhotoActivity.class);
                    intent.putExtra("photo_index", 0);
                    intent.putStringArrayListExtra("photo_list", photos);
                    intent.putExtra("title", "图片");
                    mContext.startActivity(intent);
                }
            });

            // A new adapter on each bind keeps a recycled row from showing the options of a
            // question bound earlier.
            final OptionResultAdapter optionsAdapter = new OptionResultAdapter(mContext);
            LinearLayoutManager lnearLayoutManager = new LinearLayoutManager(mContext);
            lnearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(lnearLayoutManager);
            mRecyclerView.setAdapter(optionsAdapter);
            // Nested scrolling is off so the outer list does the scrolling.
            mRecyclerView.setNestedScrollingEnabled(false);
            optionsAdapter.setData(questionnaireBean.getOptionList());
            // 选项的值为从 1 开始的序号，与作答时提交的 value 相同
            optionsAdapter.setOnItemClickListen((optionPosition, ids) -> {
                // Sends the tapped option's id to the details screen.
                Intent intent = new Intent(mContext, OptionDetailsActivity.class);
                intent.putExtra("id", ids.getId());
                intent.putExtra("value", String.valueOf(optionPosition + 1));
                mContext.startActivity(intent);
            });

        }

    }


}
