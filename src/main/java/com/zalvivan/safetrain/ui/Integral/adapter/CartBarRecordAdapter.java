/*
 * Lists individual point records, each row showing a time of day taken from the record's end time,
 * a signed score and an activity label. setData and clear replace or empty the adapter's own list
 * and then refresh all rows. onBindViewHolder hands each record to the holder's build, which sets
 * the divider, time, score and label in that order.
 */
package com.zalvivan.safetrain.ui.Integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.bean.MonthDetailListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 积分\明细记录
 * </pre>
 */
public class CartBarRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MonthDetailListBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public CartBarRecordAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given entries into the adapter's own list; dataList must be non-null, because
     * addAll is called on it without a check.
     */
    public void setData(List<MonthDetailListBean> dataList) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    public void setOnItemClickListen(OnItemClickListen listen) {
        this.mOnItemClickListen = listen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monthdetail_list, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    /**
     * The holder is cast to this adapter's RecyclerViewHolder, which is safe because
     * onCreateViewHolder only ever creates that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public interface OnItemClickListen {
        public void toDetail(int position, MonthDetailListBean dataBean);
    }


    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private View mLineView;
        private RegularFontTextView mTypeView;
        private RegularFontTextView mTimeView;
        private TextView mScoreView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mLineView = itemView.findViewById(R.id.line);
            mTypeView = (RegularFontTextView) itemView.findViewById(R.id.type);
            mTimeView = (RegularFontTextView) itemView.findViewById(R.id.time);
            mScoreView = (TextView) itemView.findViewById(R.id.score);
        }

        public void build(int position, MonthDetailListBean dataBean) {
            // The divider above the first row is hidden with INVISIBLE, which keeps its space so
            // the first row lines up with the others; every other row shows it again, which resets
            // recycled holders.
            if (position == 0) {
                mLineView.setVisibility(View.INVISIBLE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
            try {
                // endTime must match yyyy-MM-dd HH:mm:ss, and only hours and minutes are shown, so
                // an end time ending in 14:30:59 displays as 14:30.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date myDate = sdf.parse(dataBean.getEndTime());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");//显示时分
                mTimeView.setText(simpleDateFormat.format(myDate));
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and the time text is not set by
                // this bind.
                e.printStackTrace();
            }
            // Positive scores get an explicit plus sign, while zero and negative values print as
            // they are: 5 shows +5, 0 shows 0 and -3 shows -3.
            if (dataBean.getScore() > 0) {
                mScoreView.setText("+" + dataBean.getScore());
            } else {
                mScoreView.setText(dataBean.getScore() + "");
            }
            // Type codes 1 to 8 and 11 map to fixed labels; any other code, including 9 and 10,
            // falls back to the record's own name.
            if (dataBean.getType() == 1) {
                mTypeView.setText("文章阅读");
            } else if (dataBean.getType() == 2) {
                mTypeView.setText("文章阅读时长");
            } else if (dataBean.getType() == 3) {
                mTypeView.setText("视频学习");
            } else if (dataBean.getType() == 4) {
                mTypeView.setText("视频学习时长");
            } else if (dataBean.getType() == 5) {
                mTypeView.setText("每日一测");
            } else if (dataBean.getType() == 6) {
                mTypeView.setText("考试得分");
            } else if (dataBean.getType() == 7) {
                mTypeView.setText("互助问答");
            } else if (dataBean.getType() == 8) {
                mTypeView.setText("知识库阅读");
            } else if (dataBean.getType() == 11) {
                mTypeView.setText("挑战答题");
            } else {
                mTypeView.setText(dataBean.getName());
            }

        }


    }

}
