/*
 * Lists the options of one wrong-book question and can mark the correct ones. setData appends
 * options, and setRightChoice stores the answer letters and redraws every row. Each row shows the
 * option name and content, and build highlights a row when its option name appears in rightChoice.
 * WrongBookAdapter sets rightChoice to the question's answer when the analysis is opened and to ""
 * when it is closed.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Mine.bean.WrongBookBean;
import com.dev.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WrongBookOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<WrongBookBean.QuestionOptionsBean> mDataList=new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Holds the correct option names; "" means no row is highlighted.
     */
    private String rightChoice="";

    public WrongBookOptionAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Empties the list without notifying RecyclerView; the notifyDataSetChanged in a following
     * setData call refreshes the rows.
     */
    public void clear()
    {
        mDataList.clear();
    }

    public void setData(List<WrongBookBean.QuestionOptionsBean> list)
    {
        // Appends rather than replaces.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize()
    {
        return  mDataList.size();
    }

    public interface OnItemClickListen
    {
        void toDetail(int position, WrongBookBean.QuestionOptionsBean bean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen)
    {
        this.mOnItemClickListen=onItemClickListen;
    }

    public String getRightChoice() {
        return rightChoice;
    }

    /**
     * Redraws every row so the highlighting follows the new answer at once.
     */
    public void setRightChoice(String rightChoice) {
        this.rightChoice = rightChoice;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wrong_book,viewGroup,false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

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
        private RegularFontTextView mOptionNameView;
        private ImageView mSureView;
        private LinearLayout mOptionView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView=itemView;
            this.mOptionNameView = itemView.findViewById(R.id.option_name);
            mSureView = (ImageView) itemView.findViewById(R.id.sure);
            mOptionView = itemView.findViewById(R.id.option_view);
        }

        public void build(int position,final WrongBookBean.QuestionOptionsBean bean)
        {
            // Label is the option name and its content joined by a dot, e.g. "A.Wear a helmet".
            mOptionNameView.setText(bean.getOptionName()+"."+bean.getContent());

            // Matching is by substring, so rightChoice "AC" highlights options A and C but not B.
            if (StringUtil.stringNotNull(rightChoice) && rightChoice.contains(bean.getOptionName())) {
                mSureView.setVisibility(View.VISIBLE);
                mOptionView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_effffa));
                mOptionNameView.setTextColor(mContext.getResources().getColor(R.color.color_00c483));
            } else {
                mSureView.setVisibility(View.GONE);
                mOptionView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_fff9f6));
                mOptionNameView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }
    }
}
