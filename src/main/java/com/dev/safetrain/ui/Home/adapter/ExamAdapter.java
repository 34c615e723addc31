/*
 * Shows the exam entry rows, one per key string, each with a fixed Chinese label, an icon and a
 * dot. The keys come from setData. setDotData supplies the counts that decide whether the monthly,
 * special and qualifying rows show a dot. A tap passes the row's position and its raw key to the
 * listener.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.PushMessageStatisticsBean;

import java.util.ArrayList;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    private List<String> mDataList = new ArrayList<>();
    /**
     * Starts as a fresh bean so build has counts to read before setDotData is called. Passing null
     * to setDotData makes later binds of the three dot rows throw.
     */
    private PushMessageStatisticsBean mPushMessageStatisticsBean = new PushMessageStatisticsBean();

    public ExamAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends. There is no clear, so repeated calls add duplicate rows.
     */
    public void setData(List<String> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the dots update on items already on screen.
     */
    public void setDotData(PushMessageStatisticsBean bean) {
        this.mPushMessageStatisticsBean = bean;
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemHolderView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_exam, viewGroup, false);
        return new ExamAdapter.RecyclerViewHolder(itemHolderView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ExamAdapter.RecyclerViewHolder recyclerViewHolder = (ExamAdapter.RecyclerViewHolder) viewHolder;
        recyclerViewHolder.build(i, mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconView;
        private ImageView mDotView;
        private RegularFontTextView mTvItemNameView;

        RecyclerViewHolder(View view) {
            super(view);
            this.mItemView = view;

            mTvItemNameView = view.findViewById(R.id.tv_name);
            mIconView = view.findViewById(R.id.icon);

            mDotView = view.findViewById(R.id.exam_dot);
        }

        public void build(int position, String name) {
            int examType;
            // Maps each known key to 0–3. Any other string, and the case must match exactly, gets
            // -1.
            switch (name) {
                case "simulation_exam":
                    examType = 0;
                    break;
                case "monthly_exam":
                    examType = 1;
                    break;
                case "special_exam":
                    examType = 2;
                    break;
                case "qualifying_exam":
                    examType = 3;
                    break;
                default:
                    examType = -1;
                    break;
            }
            // -1 matches no case, so such a row keeps whatever label, icon and dot a recycled view
            // last had, and only its click listener is set.
            switch (examType) {
                case 0:
                    mTvItemNameView.setText("模拟考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.simulation_exam));
                    // The simulation row never shows a dot, whatever the counts.
                    mDotView.setVisibility(View.GONE);
                    break;
                case 1:
                    mTvItemNameView.setText("月度考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.monthly_exam));
                    // The dot shows only for a count above zero: 3 makes it visible, while 0 or a
                    // negative count hides it with GONE.
                    if(mPushMessageStatisticsBean.getMonthlyExamination() > 0){
                        mDotView.setVisibility(View.VISIBLE);
                    }else {
                        mDotView.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    mTvItemNameView.setText("专项考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.special_exam));
                    if(mPushMessageStatisticsBean.getSpecialExamination() > 0){
                        mDotView.setVisibility(View.VISIBLE);
                    }else {
                        mDotView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    mTvItemNameView.setText("资格考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam));
                    if(mPushMessageStatisticsBean.getQualificationExamination() > 0){
                        mDotView.setVisibility(View.VISIBLE);
                    }else {
                        mDotView.setVisibility(View.GONE);
                    }
                    break;
            }

            // The listener receives the key, such as "monthly_exam", not the displayed label.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, name);
                    }
                }
            });
        }
    }

    public interface OnItemClickListen {
        void toDetail(int position, String data);
    }
}
