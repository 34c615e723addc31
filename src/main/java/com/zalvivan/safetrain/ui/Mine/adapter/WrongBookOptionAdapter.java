/*
 * Lists a question's choices for WrongBookAdapter, each as "name、content". Choices whose name
 * appears in rightChoice get a tick, the selected background and green text. setRightChoice is the
 * only switch between the plain and the marked look, and it rebinds every row. The owner passes an
 * empty string to hide the marks and the question's right choice to show them.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Mine.bean.WrongBookBean;
import com.zalvivan.safetrain.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本选项列表适配器
 */
public class WrongBookOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<WrongBookBean.QuestionOptionsBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;
    /**
     * Starts empty, so rows first appear unmarked.
     */
    private String rightChoice = "";

    public WrongBookOptionAdapter(Context context) {
        this.mContext = context;
    }

    public void clear(){
        // Empties the list without a refresh, so the view is only redrawn by a later call such as
        // setData.
        mDataList.clear();
    }

    public void setData(List<WrongBookBean.QuestionOptionsBean> options) {
        // Adds to any options already held; call clear first to replace them.
        mDataList.addAll(options);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public String getRightChoice() {
        return rightChoice;
    }

    public void setRightChoice(String choice) {
        rightChoice = choice;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_book, parent, false);
        RecyclerView.ViewHolder viewHolder = new RecyclerViewHolder(view);

        return viewHolder;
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

        private View mItemView;
        private RegularFontTextView mOptionNameView;
        private ImageView mSureView;
        private LinearLayout mOptionView;

        RecyclerViewHolder(View view) {
            super(view);
            mItemView = view;
            mOptionNameView = view.findViewById(R.id.option_name);
            mSureView = view.findViewById(R.id.sure);
            mOptionView = view.findViewById(R.id.option_view);
        }

        public void build(final int position, final WrongBookBean.QuestionOptionsBean option) {
            mOptionNameView.setText(option.getOptionName() + "、" + option.getContent());
            // Uses a substring match: a rightChoice of "A&C" marks the options named A and C but
            // not B.
            if (StringUtil.stringNotNull(rightChoice) && rightChoice.contains(option.getOptionName())) {
                mSureView.setVisibility(View.VISIBLE);
                mOptionView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_error_book_select));
                mOptionNameView.setTextColor(mContext.getResources().getColor(R.color.color_ff0cad82));
            } else {
                mSureView.setVisibility(View.GONE);
                mOptionView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_error_book_default));
                mOptionNameView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Type of the listener held by setOnItemClickListen.
     */
    public interface OnItemClickListen {
        void toDetail(int position, WrongBookBean.QuestionOptionsBean option);
    }
}
