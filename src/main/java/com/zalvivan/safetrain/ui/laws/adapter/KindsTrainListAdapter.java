/*
 * Binds a list of training records into RecyclerView rows. Each row shows a category tag, title,
 * time limit, class hours, date range and a status badge derived from the record's downState and
 * qualified values. Callers append records with setData and empty the list with clear.
 * onBindViewHolder hands each record and its position to the holder's build, which resets the
 * badge and certificate entry and then picks texts and colours for the record's state. Row taps
 * and certificate taps go to one shared OnItemClickListen, which is read at tap time, so it can be
 * set before or after binding.
 */
package com.zalvivan.safetrain.ui.laws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class KindsTrainListAdapter extends BaseRecyclerAdapter<KindsTrainListAdapter.RecyclerViewHolder> {

    /**
     * Backing list for all rows; setData only appends to it, so replacing the contents needs clear
     * before setData.
     */
    private List<PreJobTrainBean> mDataList = new ArrayList<>();
    /**
     * Used to resolve badge drawables and colours through ContextCompat in build, while row
     * inflation uses the parent's context instead.
     */
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public KindsTrainListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Adds every record of data after the existing ones and redraws the whole list, so passing the
     * same list twice shows each record twice; a null list throws from addAll.
     */
    public void setData(List<PreJobTrainBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        clear(mDataList);
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Replaces any earlier listener; null is allowed and makes every tap do nothing, because each
     * click handler checks it.
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * Passes false, so this holder looks up none of its child views, unlike the holders created in
     * onCreateViewHolder.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view, false);
    }

    /**
     * Inflates a row without attaching it, because RecyclerView attaches it itself, and makes a
     * holder that looks up all child views.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_kinds_train_list_test, viewGroup, false);
        return new RecyclerViewHolder(itemView, true);
    }

    /**
     * The index i reads mDataList directly, so it must be below getAdapterItemCount.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i, boolean isItem) {
        recyclerViewHolder.build(i, mDataList.get(i));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * The position serves as the id, so an item's id shifts whenever records before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Separates the two kinds of tap: toDetail for the row itself and toCheckBook for the
     * certificate entry, each with the bound position and record.
     */
    public interface OnItemClickListen {
        void toDetail(int position, PreJobTrainBean item);

        void toCheckBook(int position, PreJobTrainBean item);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTagView;
        private TextView mTitleView;
        private TextView mTimeView;
        private TextView mTotalView;
        private TextView mLearnTimeView;
        private TextView mTvStateView;
        private TextView mAuthenticationView;

        /**
         * isItemView decides whether the child views are looked up; when it is false, every view
         * field stays null.
         */
        RecyclerViewHolder(View itemView, boolean isItemView) {
            super(itemView);
            if (isItemView) {
                mItemView = itemView;
                mTagView = itemView.findViewById(R.id.tag_tv);
                mTitleView = itemView.findViewById(R.id.exam_name_tv);
                mTimeView = itemView.findViewById(R.id.star_time_and_end_time);
                mTotalView = itemView.findViewById(R.id.total_score);
                mLearnTimeView = itemView.findViewById(R.id.total_time);
                mTvStateView = itemView.findViewById(R.id.state_tv);
                mAuthenticationView = itemView.findViewById(R.id.authentication);
            }
        }

        /**
         * Writes every text first and then chooses the badge; for example, timeLength 30 and
         * classHours 2 give 限时30分钟 and 2学时 . Each click handler captures this call's position and
         * item, so a tap reports the values from the row's latest bind.
         */
        public void build(int position, PreJobTrainBean item) {
            // Both start hidden on every bind, so a recycled row shows no badge or certificate
            // entry left from an earlier record; later branches only turn them back on.
            mAuthenticationView.setVisibility(View.GONE);
            mTvStateView.setVisibility(View.GONE);
            // Codes 1 to 4 map to the labels regular, pre-job, on-the-job and transfer, each with
            // its own background; any other code leaves the tag's text and background unchanged.
            switch (item.getTypeCode()) {
                case 1:
                    mTagView.setText("常规");
                    mTagView.setBackgroundResource(R.drawable.shape_bg_ff3877ee);
                    break;
                case 2:
                    mTagView.setText("岗前");
                    mTagView.setBackgroundResource(R.drawable.shape_bg_fffc8814);
                    break;
                case 3:
                    mTagView.setText("在岗");
                    mTagView.setBackgroundResource(R.drawable.shape_bg_ff08b991);
                    break;
                case 4:
                    mTagView.setText("转岗");
                    mTagView.setBackgroundResource(R.drawable.shape_bg_fffcc714);
                    break;
                default:
                    break;
            }
            // 名称
            if (!DataUtils.isEmpty(item.getName())) {
                // An empty name clears the title, so a recycled row never keeps the previous
                // title.
                mTitleView.setText(item.getName());
            } else {
                mTitleView.setText("");
            }
            // 考试限时
            mTotalView.setText("限时" + item.getTimeLength() + "分钟");
            // 学时
            mLearnTimeView.setText(item.getClassHours() + "学时 ");
            // 开始结束时间
            mTimeView.setText(item.getStartTime() + " 至 " + item.getEndTime());
            // 判断考试状态
            if (item.getDownState() == 2) {
                // In state 2, qualified 1 shows pass, 2 hides the badge again, 3 shows grading in
                // progress, and any other value, such as 0, shows fail.
                mTvStateView.setVisibility(View.VISIBLE);
                // 判断考试是否合格
                if (item.getQualified() == 1) {
                    // 合格
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    mTvStateView.setText("合格");
                } else if (item.getQualified() == 2) {
                    mTvStateView.setVisibility(View.GONE);
                } else if (item.getQualified() == 3) {
                    // 阅卷中
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mTvStateView.setText("阅卷中");
                } else {
                    // 不合格
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                    mTvStateView.setText("不合格");
                }
                // 有证书且考试合格时显示证书入口
                if (item.getIsCertificate() == 1 && item.getQualified() == 1) {
                    // For example, isCertificate 1 with qualified 3 leaves the entry hidden.
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
                // In each state handled here, tapping the row opens the detail; the states differ
                // only in the badge and the certificate entry.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null) {
                            mOnItemClickListen.toDetail(position, item);
                        }
                    }
                });
            } else if (item.getDownState() == 1) {
                // 进行中
                mTvStateView.setVisibility(View.VISIBLE);
                // In state 1 the badge always reads 进行中, and the certificate entry stays hidden
                // from the reset at the top.
                mTvStateView.setText("进行中");
                mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_63d1dfff));
                mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4672e7));

                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null) {
                            mOnItemClickListen.toDetail(position, item);
                        }
                    }
                });
            } else if (item.getDownState() == 4) {
                // State 4 has no branch for qualified 2, so, unlike states 2 and 3, a record with
                // qualified 2 falls through to the fail badge instead of hiding it.
                mTvStateView.setVisibility(View.VISIBLE);
                // 判断考试是否合格
                if (item.getQualified() == 1) {
                    // 合格
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    mTvStateView.setText("合格");
                } else if (item.getQualified() == 3) {
                    // 阅卷中
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mTvStateView.setText("阅卷中");
                } else {
                    // 不合格
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                    mTvStateView.setText("不合格");
                }
                // 有证书且考试合格时显示证书入口
                if (item.getIsCertificate() == 1 && item.getQualified() == 1) {
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null) {
                            mOnItemClickListen.toDetail(position, item);
                        }
                    }
                });
            } else if (item.getDownState() == 3) {
                // State 3 chooses the badge and certificate entry in the same way as state 2.
                mTvStateView.setVisibility(View.VISIBLE);
                // 判断考试是否合格
                if (item.getQualified() == 1) {
                    // 合格
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_a6e4f1e0));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3fb858));
                    mTvStateView.setText("合格");
                } else if (item.getQualified() == 2) {
                    mTvStateView.setVisibility(View.GONE);
                } else if (item.getQualified() == 3) {
                    // 阅卷中
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fffef3e9));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
                    mTvStateView.setText("阅卷中");
                } else {
                    // 不合格
                    mTvStateView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ffececec));
                    mTvStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa3a3a3));
                    mTvStateView.setText("不合格");
                }
                // 有证书且考试合格时显示证书入口
                if (item.getIsCertificate() == 1 && item.getQualified() == 1) {
                    mAuthenticationView.setVisibility(View.VISIBLE);
                } else {
                    mAuthenticationView.setVisibility(View.GONE);
                }
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null) {
                            mOnItemClickListen.toDetail(position, item);
                        }
                    }
                });
            } else if (item.getDownState() == 0) {
                // State 0 shows no badge and no certificate entry, but the row still opens the
                // detail; any downState outside 0 to 4 sets no row listener in this call.
                mTvStateView.setVisibility(View.GONE);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListen != null) {
                            mOnItemClickListen.toDetail(position, item);
                        }
                    }
                });
            }
            // Attached on every bind whatever the state, but a GONE view cannot be tapped, so
            // toCheckBook fires only in states 2, 3 and 4 with a certificate and qualified 1.
            mAuthenticationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toCheckBook(position, item);
                    }
                }
            });
        }
    }
}
