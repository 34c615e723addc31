/*
 * Lays out a fill-in-the-blank question as a grid of cells for WrongBookAdapter, where each cell
 * is either a piece of read-only text or an answer box. A single flag, switched by setUpdate,
 * decides whether the blank boxes stay empty or show the correct answer in green on the "yes"
 * background. Every bind applies that choice again to the whole list.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Mine.bean.WrongBookBean;

import java.util.List;

/**
 * 错题本----填空题解析适配器
 */
public class WrongBlankAdapter extends RecyclerView.Adapter<WrongBlankAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held as given, so changes the owner makes to this list appear on the next refresh; a null
     * list yields zero items, and no bind is asked for.
     */
    private List<WrongBookBean> mDataList;
    /**
     * Stays false until setUpdate(true); WrongBookAdapter sets it once the question's analysis has
     * been revealed.
     */
    private boolean mIsUpdate;

    public WrongBlankAdapter(Context context, List<WrongBookBean> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    public void setUpdate(boolean update) {
        mIsUpdate = update;
        notifyDataSetChanged();
    }

    @Override
    public WrongBlankAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.item_blank_text, viewGroup, false);
        return new WrongBlankAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WrongBlankAdapter.ViewHolder viewHolder, int i) {
        viewHolder.build(i, mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mBlankTv;
        private EditText mBlankEt;

        public ViewHolder(View v) {
            super(v);
            mBlankTv = v.findViewById(R.id.tv_text);
            mBlankEt = v.findViewById(R.id.et_text);
        }

        public void build(int position, WrongBookBean wrongBookBean) {
            // Answer boxes are display-only in both modes; nothing is typed into them here.
            mBlankEt.setEnabled(false);
            if (mIsUpdate) {
                // Each branch sets both views' visibility because holders are recycled: a cell
                // that held a blank may now hold text, and the other view must be hidden.
                if (wrongBookBean.isBlank()) {
                    mBlankEt.setVisibility(View.VISIBLE);
                    mBlankTv.setVisibility(View.GONE);
                    mBlankEt.setText(wrongBookBean.getYesAnswer());
                    mBlankEt.setBackgroundResource(R.drawable.shape_blank_yes);
                    mBlankEt.setTextColor(ContextCompat.getColor(mContext, R.color.color_00c483));
                } else {
                    mBlankTv.setText(wrongBookBean.getText());
                    mBlankTv.setVisibility(View.VISIBLE);
                    mBlankEt.setVisibility(View.GONE);
                }
            } else {
                // Before the answer is revealed, a blank shows only its empty, disabled box.
                if (wrongBookBean.isBlank()) {
                    mBlankEt.setVisibility(View.VISIBLE);
                    mBlankTv.setVisibility(View.GONE);
                } else {
                    mBlankTv.setText(wrongBookBean.getText());
                    mBlankTv.setVisibility(View.VISIBLE);
                    mBlankEt.setVisibility(View.GONE);
                }
            }
        }
    }
}
