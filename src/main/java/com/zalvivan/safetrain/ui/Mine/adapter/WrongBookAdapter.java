/*
 * Pages through wrong-book questions, one item per question. Each item shows a type label, its
 * position out of a total supplied by the caller, the stem, an answer area and a checkbox that
 * reveals the analysis and the correct answer. Fill-in-the-blank questions (type 4) get a grid of
 * text cells and blank boxes, built from the stem by getAllList and shown by WrongBlankAdapter;
 * other types get a vertical option list shown by WrongBookOptionAdapter. The map of revealed
 * positions is shared by three pieces of code: build reads it, the checkbox listener fills it, and
 * removeItem re-keys it.
 */
package com.zalvivan.safetrain.ui.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Mine.bean.WrongBookBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.DimenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题本的适配器
 */
public class WrongBookAdapter extends
        RecyclerView.Adapter<WrongBookAdapter.SimpleViewHolder> {

    private final Context mContext;
    private final List<WrongBookBean> mItems;

    /**
     * Positions whose analysis has been revealed, keyed by adapter position. removeItem shifts the
     * later keys down, so each flag stays with its question.
     */
    private Map<Integer, Boolean> map;
    /**
     * Shown after the slash on every page; it comes from the caller and is not counted from
     * mItems, so it can differ from getItemCount.
     */
    private int total = 0;

    public WrongBookAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
        map = new HashMap<>();
    }

    /**
     * Appends instead of replacing, and stores the total passed in.
     */
    public void addItem(List<WrongBookBean> items, int total) {
        this.total = total;
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position, int total) {
        this.total = total;
        // The removed question's flag is dropped first so the next question cannot inherit it. For
        // example, revealed {1, 3} with position 1 removed: flag 1 goes, 3 moves to 2, leaving
        // {2}.
        map.remove(position);
        // Flags after the removed position move down one with their questions.
        Map<Integer, Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            shifted.put(entry.getKey() > position ? entry.getKey() - 1 : entry.getKey(), entry.getValue());
        }
        map = shifted;
        mItems.remove(position);
        notifyItemRemoved(position);
        // Rebinding every remaining item keeps the page numbers (position + 1) and the positions
        // captured by the checkbox listeners in step with the shorter list.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_wrong_book, parent, false);
        return new SimpleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.build(position, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    /**
     * 自定义的Adapter持有的自定义的ViewHolder
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        private boolean isBlank;

        public BoldFontTextView mTypeView;
        public BoldFontTextView mTitleView;
        public RegularFontTextView mCurrentPageView;
        private TextView mTotalPager;
        public RecyclerView mRecyclerView;
        public CheckBox mCheckAnalysisView;
        public RegularFontTextView mRightChoiceView;
        public RegularFontTextView mTvAnalysisView;
        public LinearLayout mAnalysisView;
        private WrongBlankAdapter mWrongBlankAdapter;
        private WrongBookOptionAdapter mWrongBookOptionAdapter;

        public SimpleViewHolder(View convertView) {
            super(convertView);
            mTypeView = convertView.findViewById(R.id.type);
            mTitleView = convertView.findViewById(R.id.stems);
            mCurrentPageView = convertView.findViewById(R.id.current_page);
            mRecyclerView = convertView.findViewById(R.id.option_RecyclerView);
            mCheckAnalysisView = convertView.findViewById(R.id.check_analysis);
            mRightChoiceView = convertView.findViewById(R.id.rightChoice);
            mTvAnalysisView = convertView.findViewById(R.id.tv_analysis);
            mAnalysisView = convertView.findViewById(R.id.analysis_view);
            mTotalPager = convertView.findViewById(R.id.total_page);
        }

        public void build(int position, WrongBookBean wrongBookBean) {

            mTitleView.setVisibility(View.VISIBLE);
            isBlank = false;
            // Types 1 to 4 label true/false, single-choice, multiple-choice and fill-in-the-blank
            // questions. Only type 4 hides the stem, because the grid shows its text cell by cell.
            if (wrongBookBean.getType() == 1) {
                mTypeView.setText("判断题");
            } else if (wrongBookBean.getType() == 2) {
                mTypeView.setText("单选题");
            } else if (wrongBookBean.getType() == 3) {
                mTypeView.setText("多选题");
            } else if (wrongBookBean.getType() == 4) {
                mTypeView.setText("填空题");
                isBlank = true;
                mTitleView.setVisibility(View.GONE);
            }
            mCurrentPageView.setText(String.valueOf(position + 1));
            mTotalPager.setText("/" + total);
            mTitleView.setText(wrongBookBean.getContent());
            if (isBlank) {
                // Columns = (screen width minus 56dp) divided by a 17dp cell. For example, if 56dp
                // and 17dp are 56px and 17px on a 360px screen, (360 - 56) / 17 = 17 spans, and
                // the remainder is dropped.
                int screenWidth = DataUtils.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 56);
                int size = screenWidth / DimenUtil.dp2px(mContext, 17);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, size);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                List<WrongBookBean> mDataList = getAllList(wrongBookBean.getContent(), getRightChoiceList(wrongBookBean.getRightChoice()));
                mWrongBlankAdapter = new WrongBlankAdapter(mContext, mDataList);
                mRecyclerView.setAdapter(mWrongBlankAdapter);
                mWrongBlankAdapter.notifyDataSetChanged();
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A blank takes two columns, so its box is twice a character's width; text
                        // cells take one.
                        return mDataList.get(position).isBlank() ? 2 : 1;
                    }
                });
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setFocusableInTouchMode(false);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                // A new adapter on each bind keeps earlier questions' options out, since
                // WrongBookOptionAdapter.setData appends.
                mWrongBookOptionAdapter = new WrongBookOptionAdapter(mContext);
                mRecyclerView.setAdapter(mWrongBookOptionAdapter);
                mWrongBookOptionAdapter.setData(wrongBookBean.getQuestionOptions());
            }

            // Detaching the old listener before setChecked stops the previous binding's listener
            // from firing on this recycled checkbox and recording a flag for the wrong position.
            mCheckAnalysisView.setOnCheckedChangeListener(null);
            // A revealed position shows the answer marks and the analysis, and it hides the
            // checkbox while leaving it checked.
            if (map != null && map.containsKey(position)) {
                if (wrongBookBean.getType() == 4) {
                    mWrongBlankAdapter.setUpdate(true);
                } else {
                    mWrongBookOptionAdapter.setRightChoice(wrongBookBean.getRightChoice());
                }
                mAnalysisView.setVisibility(View.VISIBLE);
                mCheckAnalysisView.setChecked(true);
                mCheckAnalysisView.setVisibility(View.GONE);
            } else {
                if (wrongBookBean.getType() == 4) {
                    mWrongBlankAdapter.setUpdate(false);
                } else {
                    // An empty right choice clears any option marks left over from a recycled
                    // holder.
                    mWrongBookOptionAdapter.setRightChoice("");
                }
                mCheckAnalysisView.setVisibility(View.VISIBLE);
                mAnalysisView.setVisibility(View.GONE);
                mCheckAnalysisView.setChecked(false);
            }

            mCheckAnalysisView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checkbox is hidden as soon as it is checked, so only the checked branch
                    // does anything.
                    if (isChecked) {
                        if (wrongBookBean.getType() == 4) {
                            mWrongBlankAdapter.setUpdate(true);
                        } else {
                            mWrongBookOptionAdapter.setRightChoice(wrongBookBean.getRightChoice());
                        }
                        mAnalysisView.setVisibility(View.VISIBLE);
                        mCheckAnalysisView.setVisibility(View.GONE);
                        // Stores the reveal under the position from bind time, so later binds and
                        // removeItem can find it.
                        map.put(position, true);
                    }
                }
            });

            mTvAnalysisView.setText(wrongBookBean.getAnalysis());
            // Answers separated by "&" are shown joined with "、"; for example, "A&C" becomes
            // "A、C".
            String rightContenct = wrongBookBean.getRightChoice().replaceAll("&", "、");
            mRightChoiceView.setText(rightContenct);
        }
    }

    /**
     * Removes every "&" and returns each remaining character as one answer: "A&B&C" gives [A, B,
     * C], and an empty string gives an empty list.
     */
    public List<String> getRightChoiceList(String rightChoiceStr) {
        List<String> list = new ArrayList<>();
        String rightStr = rightChoiceStr.replaceAll("&", "");
        for (int i = 0; i < rightStr.length(); ) {
            list.add(rightStr.substring(i, i + 1));
            i = i + 1;
        }
        return list;
    }

    private List<WrongBookBean> getAllList(String str, List<String> rightChoiceList) {
        // The blank marker is the blankl resource, then "Blank", then the blankr resource; each
        // place it occurs turns into one "◡" cell.
        String repaceStr = mContext.getResources().getString(R.string.blankl) + "Blank" + mContext.getResources().getString(R.string.blankr);
        String rightStr = str.replace(repaceStr, "◡");
        // split("") breaks the text into one-character pieces, so each character becomes its own
        // grid cell.
        String[] split = rightStr.split("");
        List<WrongBookBean> list = new ArrayList<>();
        int blankCount = 0; //空格个数
        int answerCount = 0;
        for (int i = 0; i < split.length; i++) {
            WrongBookBean wrongBookBean = new WrongBookBean();
            wrongBookBean.setText(split[i]);
            if (split[i].equals("◡")) {
                wrongBookBean.setBlank(true);
                blankCount++;
            }
            list.add(wrongBookBean);
        }
        for (int i = 0; i < list.size(); i++) {
            WrongBookBean wrongBookBean = list.get(i);
            // Answers go to blanks in order only when the two counts match; otherwise no blank
            // gets a yesAnswer. For example, a stem with two markers and right choice "X&Y" gives
            // the first blank X and the second Y.
            if (blankCount == rightChoiceList.size() && wrongBookBean.isBlank()) {
                wrongBookBean.setYesAnswer(rightChoiceList.get(answerCount));
                answerCount++;
            }
        }
        return list;
    }
}
