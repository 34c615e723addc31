/*
 * Shows the read-only result view of a questionnaire: each row holds one question with a numbered
 * title, an optional picture and a nested option list. setData appends questions and redraws, and
 * onBindViewHolder hands each question to RecyclerViewHolder.build. build sets the title, loads
 * the picture with Glide or hides it, and wires a tap on the picture to the full-screen photo
 * activity. It then creates a new OptionResultAdapter for the question's options. The Context
 * given to the constructor is used for Glide, the nested layout manager and starting the photo
 * activity.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.dev.safetrain.ui.Mine.bean.QnAnswerBean;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.dev.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionnaireDetailResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Questions shown one per row; setData appends to this list and clear empties it.
     */
    private List<QuestionnaireDetailResultBean.QuestionListBean> mDataList=new ArrayList<>();
    private List<QnAnswerBean>  mQnAnswerBeanList = new ArrayList<>();
    HashMap<Integer, Object> mSingleMap = new HashMap<>();
    HashMap<Integer, Object> mMultMap = new HashMap<>();
    private Context mContext;

    public QuestionnaireDetailResultAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Empties the list without notifying RecyclerView; the notifyDataSetChanged in a following
     * setData call refreshes the rows, so replacing the content means clear followed by setData.
     */
    public void clear()
    {
        mDataList.clear();
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void setData(List<QuestionnaireDetailResultBean.QuestionListBean> list)
    {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_questionnaire_detail,viewGroup,false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only creates RecyclerViewHolder instances.
        final  RecyclerViewHolder holder = (RecyclerViewHolder)viewHolder;
        holder.build(i,mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder
    {
        private View mItemView;
        private  BoldFontTextView mTitleView;
        private  RecyclerView mRecyclerView;
        private ImageView mImageView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView=itemView;
            this.mTitleView =(BoldFontTextView) itemView.findViewById(R.id.title);
            this.mRecyclerView=itemView.findViewById(R.id.option_RecyclerView);
            mImageView=itemView.findViewById(R.id.dryPicture);
        }

        @SuppressLint("WrongConstant")
        public void build(int position,final QuestionnaireDetailResultBean.QuestionListBean questionnaireBean)
        {
            // Type 1 gets a plain numbered title, and every other type also gets the
            // multiple-choice suffix; position 0 with subject S gives "1.S".
            if(questionnaireBean.getType()==1)
            {
                mTitleView.setText((position+1)+"."+questionnaireBean.getSubject());
            }else
            {
                mTitleView.setText((position+1)+"."+questionnaireBean.getSubject()+"(可多选)");
            }

            // The picture is shown only for a non-empty URL; setting it GONE otherwise keeps a
            // recycled holder from showing the previous question's picture.
            if (!DataUtils.isEmpty(questionnaireBean.getUrl())) {
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(questionnaireBean.getUrl()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error).into(mImageView);
            } else {
                mImageView.setVisibility(View.GONE);
            }

            // Opens the full-screen viewer with a one-element list starting at index 0; while the
            // image is GONE it cannot be tapped.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(questionnaireBean.getUrl());
                    Intent intent = new Intent(mContext, ShowBigPhotoActivity.class);
                    intent.putExtra("photo_index", 0);
                    intent.putStringArrayListExtra("photo_list", urlList);
                    intent.putExtra("title", "图片");
                    mContext.startActivity(intent);
                }
            });

            // A new nested adapter on every bind keeps a recycled holder from showing the options
            // of the question it displayed before.
            OptionResultAdapter optionResultAdapter = new OptionResultAdapter(mContext);
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setFocusableInTouchMode(false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(optionResultAdapter);
            optionResultAdapter.setData(questionnaireBean.getOptionList());

        }
    }
}
