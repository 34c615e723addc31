/*
 * Shows the results for one question's options. Each row has the option text, a progress bar, the
 * count of people who picked it, an optional picture and, for text-type options, the text that was
 * entered. setData appends options and redraws, clear empties the list without redrawing, and each
 * bind replays a slide animation on the progress bar. A row tap passes its position and a
 * QuestionnaireBean holding the question id to the listener, and a picture tap opens a full-screen
 * photo view of that one picture.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireBean;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //点击监听
    private OnItemClickListen mOnItemClickListen;
    //集合
    private List<QuestionnaireDetailResultBean.QuestionListBean.OptionListBean> mDataList = new ArrayList<>();
    //Context
    private Context mContext;


    public OptionResultAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only empties the list; the rows on screen change at the next notify, such as the one setData
     * makes, so clear followed by setData replaces the options.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends to what is already held, so without a clear before it the options from an earlier
     * call stay in the list.
     */
    public void setData(List<QuestionnaireDetailResultBean.QuestionListBean.OptionListBean> optionList) {
        mDataList.addAll(optionList);
        notifyDataSetChanged();
    }

    //设置点击监听事件
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_questionnaire_detail_result, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView,mViewLine;
        private ProgressBar mProgressBg;
        private ImageView mContentImage;
        private TextView mTvOptionView, mNumberView,mTextValue;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvOptionView = itemView.findViewById(R.id.tv_option);
            mProgressBg = itemView.findViewById(R.id.progress_bg);
            mNumberView = itemView.findViewById(R.id.number);
            mContentImage = itemView.findViewById(R.id.dryPicture);
            mTextValue = itemView.findViewById(R.id.text_view);
            mViewLine = itemView.findViewById(R.id.view_line);
        }

        public void build(int position, final QuestionnaireDetailResultBean.QuestionListBean.OptionListBean questionnaireBean) {
            // The divider is hidden under the last row only; the else branch restores it on a
            // recycled view that was the last row before.
            if (position == mDataList.size()-1){
                mViewLine.setVisibility(View.GONE);
            }else {
                mViewLine.setVisibility(View.VISIBLE);
            }
            // The bar is scaled to the total answer count, so with allCount 20 and selectedCount 5
            // it is drawn a quarter full and the number shows 5.
            mProgressBg.setMax(questionnaireBean.getAllCount());
            mProgressBg.setProgress(questionnaireBean.getSelectedCount());
            mTvOptionView.setText(questionnaireBean.getOption());
            // Adding an empty string makes a String, since setText with a plain int would be taken
            // as a string resource id.
            mNumberView.setText(questionnaireBean.getSelectedCount() + "");
            // Glide shows the placeholder while loading and the error drawable if the load fails;
            // without a URL the image is hidden so the row collapses.
            if (!DataUtils.isEmpty(questionnaireBean.getUrl())) {
                mContentImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(questionnaireBean.getUrl()).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_xx_img_aq_load_photo_error).into(mContentImage);
            }else {
                mContentImage.setVisibility(View.GONE);
            }
            // Type 0 hides the text. Type 1 shows it only when the option was selected. For any
            // other type the visibility left from a recycled row stays.
            if (questionnaireBean.getType() == 0){
                mTextValue.setVisibility(View.GONE);
            }else if (questionnaireBean.getType() == 1){
                if (questionnaireBean.isIsSelect()){
                    mTextValue.setVisibility(View.VISIBLE);
                    if (!DataUtils.isEmpty(questionnaireBean.getTextValue())){
                        mTextValue.setText(questionnaireBean.getTextValue());
                    }else {
                        mTextValue.setText("");
                    }
                }else {
                    mTextValue.setVisibility(View.GONE);
                }
            }
            // The animation starts on every bind, so scrolling a row back into view plays it
            // again.
            setAnimation(mProgressBg);
            // 点击选项查看选择该项的人（题目 id 与选项序号）
            mItemView.setOnClickListener(v -> {
                if (mOnItemClickListen != null) {
                    // Only the question id is put in the bean; the listener learns which option
                    // was tapped only through position.
                    QuestionnaireBean ids = new QuestionnaireBean();
                    ids.setId(questionnaireBean.getQuestionId());
                    mOnItemClickListen.toDetail(position, ids);
                }
            });
            mContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a one-element list and starts at index 0, so it shows just
                    // this option's picture.
                    ArrayList<String> picList=new ArrayList<>();
                    picList.add(questionnaireBean.getUrl());
                    Intent intent = new Intent(mContext, ShowBigPhotoActivity.class);
                    intent.putExtra("photo_index", 0);
                    intent.putStringArrayListExtra("photo_list", picList);
                    intent.putExtra("title", "图片");//标题
                    mContext.startActivity(intent);
                }
            });

        }


    }

    /**
     * 整体偏向移动
     *
     * @param view
     */
    private void setAnimation(ProgressBar view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.translate_anim));
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListen {
        void toDetail(int position, QuestionnaireBean ids);
    }
}
