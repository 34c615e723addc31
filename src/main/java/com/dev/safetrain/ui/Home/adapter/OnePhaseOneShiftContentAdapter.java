/*
 * Lists the learning items of a training phase, each row showing a type-tagged title, a study time
 * in minutes and a completion bar with a percentage built from two count strings. The bean's type
 * code selects whether the title comes from the article, courseware or legislation sub-object.
 * Rows flagged online also show a learn-state link and an arrow; a tap on that link calls
 * toLearnDetail, while a tap elsewhere on the row calls toDetail. Data comes in through setData,
 * which appends and refreshes, and clear empties the backing list.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list; setData appends to it and both getDataSize and getItemCount read its size.
     */
    private List<OnePhaseOneShiftContentBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public OnePhaseOneShiftContentAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        // Empties the list without notifying the RecyclerView; the next setData redraws it.
        this.mDataList.clear();
    }

    public void setData(List<OnePhaseOneShiftContentBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mOnItemClickListen = listen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_content, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecyclerViewHolder.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once so that build only rebinds text, progress, visibility and
     * listeners.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mPercentView;
        private RegularFontTextView mNameView;
        private RegularFontTextView mTvPercentView;
        private RegularFontTextView mLearnTvView;
        private RegularFontTextView mLearnTimeView;
        private ImageView mOfflineTrainingArrowView;
        private View mItemView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = (RegularFontTextView) itemView.findViewById(R.id.name);
            mPercentView = (ProgressBar) itemView.findViewById(R.id.percent);
            mTvPercentView = (RegularFontTextView) itemView.findViewById(R.id.tv_percent);
            mLearnTvView = (RegularFontTextView) itemView.findViewById(R.id.learn_state);
            mLearnTimeView = (RegularFontTextView) itemView.findViewById(R.id.learn_time);
            mOfflineTrainingArrowView = (ImageView) itemView.findViewById(R.id.offlineTrainingArrow);

        }

        public void build(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean) {
            // Codes 1 and 2 both take the title from getArticle, 3 from the courseware name and 4
            // from the legislation name, each after a fixed Chinese tag and a bar; for any other
            // code the name view is left untouched, and getType must be non-null.
            if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("1")) {
                mNameView.setText("文章|" + onePhaseOneShiftContentBean.getArticle().getTitle());
            } else if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("2")) {
                mNameView.setText("视频|" + onePhaseOneShiftContentBean.getArticle().getTitle());

            } else if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("3")) {
                mNameView.setText("课件|" + onePhaseOneShiftContentBean.getCourseware().getName());
            } else if (onePhaseOneShiftContentBean.getType().equalsIgnoreCase("4")) {
                mNameView.setText("法律法规|" + onePhaseOneShiftContentBean.getLegislation().getLegislationName());
            }

            // A null time length shows as 0 minutes; any other value is printed exactly as
            // returned.
            mLearnTimeView.setText((onePhaseOneShiftContentBean.getTimeLength() == null ? "0" : onePhaseOneShiftContentBean.getTimeLength()) + " 分钟");
            // The bar's max is the user count and its progress the completed count, both parsed
            // with Integer.parseInt, so each string must hold a plain integer; e.g. 8 of 20 fills
            // two fifths of the bar.
            mPercentView.setMax(Integer.parseInt(onePhaseOneShiftContentBean.getUserCount()));
            mPercentView.setProgress(Integer.parseInt(onePhaseOneShiftContentBean.getDownCount()));
            // The ratio is computed only when both counts are non-zero, which keeps the division
            // away from zero. In every other case tv_percent shows 0%, as in the layout.
            if (!onePhaseOneShiftContentBean.getDownCount().equalsIgnoreCase("0") && !onePhaseOneShiftContentBean.getUserCount().equalsIgnoreCase("0")) {
                // Example: downCount 3 and userCount 8 give 3 / 8 * 100 = 37.5 and print 37.5%;
                // the 0.0 pattern always keeps one decimal, so 1 of 2 prints 50.0%.
                DecimalFormat df = new DecimalFormat("0.0");
                float a = Float.parseFloat(onePhaseOneShiftContentBean.getDownCount());
                float b = Float.parseFloat(onePhaseOneShiftContentBean.getUserCount());
                mTvPercentView.setText(df.format(a / b * 100) + "%");
            } else {
                mTvPercentView.setText("0%");
            }

            // The learn link and arrow appear only when online equals 1, compared ignoring case;
            // both branches set visibility because of recycled rows.
            if (onePhaseOneShiftContentBean.getOnline().equalsIgnoreCase("1")) {
                mLearnTvView.setVisibility(View.VISIBLE);
                mOfflineTrainingArrowView.setVisibility(View.VISIBLE);
            } else {
                mLearnTvView.setVisibility(View.GONE);
                mOfflineTrainingArrowView.setVisibility(View.GONE);
            }

            // The link has its own listener, so a tap on it goes to toLearnDetail and not to the
            // row's toDetail.
            mLearnTvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toLearnDetail(position, onePhaseOneShiftContentBean);
                    }
                }
            });

            // Set anew on each bind; position and bean are the ones captured at bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, onePhaseOneShiftContentBean);
                    }
                }
            });

        }
    }

    /**
     * Two callbacks: toDetail for a tap on the row and toLearnDetail for a tap on the learn-state
     * link.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean);

        void toLearnDetail(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean);
    }
}
