/*
 * Shows wrong-book questions, one per page, each with a type label, a page counter, its options
 * and a checkbox that reveals the right answer and analysis. addItem appends questions and sets
 * the counter's total, and removeItem drops one question. The map records which positions have
 * their analysis open, and onBindViewHolder restores that state to each bound holder. The checkbox
 * listener updates the map and asks the nested WrongBookOptionAdapter to highlight the right
 * options, so the map, the analysis panel and the option highlighting stay in step.
 */
package com.dev.safetrain.ui.Mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Mine.bean.WrongBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongBookAdapter extends RecyclerView.Adapter<WrongBookAdapter.SimpleViewHolder> {

    private final List<WrongBookBean> mItems;
    private final Context mContext;
    /**
     * Denominator of the page counter, supplied by the caller rather than derived from mItems.
     */
    private int total=0;
    /**
     * Keys are positions whose analysis is open; values are only ever true, so containsKey is what
     * matters.
     */
    private Map<Integer,Boolean> map;

    public WrongBookAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
        map=new HashMap<>();
    }

    /**
     * Appends rather than replaces, overwrites the total and redraws every page.
     */
    public void addItem(List<WrongBookBean> list,int total) {
        this.total=total;
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops the removed position's entry and shifts later keys down by one so each open analysis
     * stays with its question; with map keys {1, 3, 5}, removing 3 leaves {1, 4}.
     */
    public void removeItem(int position, int total) {
        this.total = total;
        map.remove(position);
        Map<Integer,Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer,Boolean> e : map.entrySet()) {
            shifted.put(e.getKey() > position ? e.getKey() - 1 : e.getKey(), e.getValue());
        }
        map = shifted;
        mItems.remove(position);
        notifyItemRemoved(position);
        // Rebinding every page refreshes the "n/total" counters and the positions captured by the
        // checkbox listeners, which would otherwise point one past their question.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_wrong_book, parent, false);
        return new SimpleViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

        // Types 1, 2 and 3 map to true/false, single-choice and multiple-choice labels.
        if (mItems.get(position).getType() == 1) {
            holder.mTypeView.setText("判断题");
        } else if (mItems.get(position).getType() == 2) {
            holder.mTypeView.setText("单选题");
        } else if (mItems.get(position).getType() == 3) {
            holder.mTypeView.setText("多选题");
        }

        // The 1-based position over total, e.g. position 2 with total 20 gives "3/20".
        holder.mCurrentPageView.setText(position + 1 + "/" + total);
        holder.mTitleView.setText(mItems.get(position).getContent());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        holder.mRecyclerView.setFocusableInTouchMode(false);
        holder.mRecyclerView.setLayoutManager(layoutManager);
        // A new nested adapter per bind keeps a recycled page from showing another question's
        // options.
        final WrongBookOptionAdapter mWrongBookOptionAdapter = new WrongBookOptionAdapter(mContext);
        holder.mRecyclerView.setAdapter(mWrongBookOptionAdapter);
        mWrongBookOptionAdapter.setData(mItems.get(position).getQuestionOptions());

        // Detach the listener of a recycled holder so restoring the check state doesn't alter the previous item
        holder.mCheckAnalysisView.setOnCheckedChangeListener(null);
        // Restores the saved state: an open analysis shows the right choice and panel and checks
        // the box, and otherwise everything is hidden and unchecked.
        if (map != null && map.containsKey(position)) {
            mWrongBookOptionAdapter.setRightChoice(mItems.get(position).getRightChoice());
            holder.mAnalysisView.setVisibility(View.VISIBLE);
            holder.mCheckAnalysisView.setChecked(true);
        }else {
            holder.mAnalysisView.setVisibility(View.GONE);
            mWrongBookOptionAdapter.setRightChoice("");
            holder.mCheckAnalysisView.setChecked(false);
        }

        // Keeps the map in step with the checkbox so the same state is restored when the page is
        // bound again.
        holder.mCheckAnalysisView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    mWrongBookOptionAdapter.setRightChoice(mItems.get(position).getRightChoice());
                    holder.mAnalysisView.setVisibility(View.VISIBLE);
                    map.put(position, true);
                } else {
                    holder.mAnalysisView.setVisibility(View.GONE);
                    mWrongBookOptionAdapter.setRightChoice("");
                    map.remove(position);
                }
            }
        });
        holder.mTvAnalysisView.setText(mItems.get(position).getAnalysis());
        holder.mRightChoiceView.setText(mItems.get(position).getRightChoice());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the question's id as the item id that RecyclerView relies on when stable ids are
        // enabled.
        return mItems.get(position).getId();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public BoldFontTextView mTypeView;
        public BoldFontTextView mTitleView;
        public RegularFontTextView mCurrentPageView;
        public RecyclerView mRecyclerView;
        public CheckBox mCheckAnalysisView;
        public LinearLayout mAnalysisView;
        public RegularFontTextView mRightChoiceView;
        public RegularFontTextView mTvAnalysisView;

        public SimpleViewHolder(View parentView) {
            super(parentView);
            mTypeView = parentView.findViewById(R.id.type);
            mTitleView = parentView.findViewById(R.id.stems);
            mCurrentPageView = parentView.findViewById(R.id.current_page);
            mRecyclerView = parentView.findViewById(R.id.option_RecyclerView);
            mCheckAnalysisView = parentView.findViewById(R.id.check_analysis);
            mAnalysisView = parentView.findViewById(R.id.analysis_view);
            mRightChoiceView = parentView.findViewById(R.id.rightChoice);
            mTvAnalysisView = parentView.findViewById(R.id.tv_analysis);
        }
    }
}
