/*
 * Lists training courses in a RecyclerView built on the refresh library's BaseRecyclerAdapter.
 * Callers add TrainCourseModel entries through setData, and each bind passes the row's model to
 * the holder's build. build fills in the title, course name, duration, class hours and date range.
 * A flag set through setOneManOneCard adds a done/total counter to rows, and a row click is
 * forwarded with its position and model to the registered OnItemClickListen.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.course.model.TrainCourseModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialTrainListAdapter extends BaseRecyclerAdapter<SpecialTrainListAdapter.RecyclerViewHolder> {

    private Context mContext;

    private List<TrainCourseModel> mDataList = new ArrayList<>();

    /**
     * When true, build shows the two count views and hides the right-hand image. When false, build
     * does not touch those views, so they stay as the layout or an earlier bind set them.
     */
    private boolean mIsOneManOneCard = false;

    private OnItemClickListen mOnItemClickListen;

    public SpecialTrainListAdapter(Context context) {
        this.mContext = context;
    }


    public void setOneManOneCard(boolean oneManOneCard) {
        mIsOneManOneCard = oneManOneCard;
    }

    public void clear(){
        // Hands the backing list to the base adapter's clear(List) overload.
        clear(mDataList);
    }

    public void setData(List<TrainCourseModel> dataList){
        // Appends rather than replaces, so successive calls add rows after those already held,
        // then every row is redrawn.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize(){
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row uses the same layout, whatever viewType or isItem is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_train, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, final int position, boolean isItem) {

        viewHolder.build(position, mDataList.get(position));
    }


    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mTotalView;
        private RegularFontTextView mLearnTimeView;
        private TextView mCount;
        private TextView mAllCount;
        private ImageView mRightImg;
        private TextView mCourseName;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mTimeView = itemView.findViewById(R.id.time);
            mTotalView = itemView.findViewById(R.id.total);
            mLearnTimeView = itemView.findViewById(R.id.learn_time);
            mCount = itemView.findViewById(R.id.count);
            mAllCount = itemView.findViewById(R.id.total_count);
            mRightImg = itemView.findViewById(R.id.image_right);
            mCourseName = itemView.findViewById(R.id.train_course_name);
        }

        public void build(final int position, final TrainCourseModel dataBean) {
            if (mIsOneManOneCard) {
                mCount.setVisibility(View.VISIBLE);
                mAllCount.setVisibility(View.VISIBLE);
                mRightImg.setVisibility(View.INVISIBLE);
                // The counter spans two views: a done count of 3 and a total of 10 render as 3 and
                // "/10", reading 3/10.
                mCount.setText(dataBean.getUserDownCount() + "");
                mAllCount.setText("/" + dataBean.getAllCount());
            }
            // An empty name clears the title, so a recycled row does not keep the previous
            // course's title. The course name below follows the same rule, with a 课程名称： prefix.
            if (!DataUtils.isEmpty(dataBean.getName())) {
                mTitleView.setText(dataBean.getName());
            } else {
                mTitleView.setText("");
            }
            if (!DataUtils.isEmpty(dataBean.getCourseName())){
                mCourseName.setText("课程名称：" + dataBean.getCourseName());
            } else {
                mCourseName.setText("");
            }
            // Video length is in seconds; split the part below one day into hours, minutes and seconds
            long days = dataBean.getVideoLength()*1000 / (1000 * 60 * 60 * 24);
            // Worked example: 3725 s gives 3,725,000 ms, so days 0, hours 1, minutes 2 and seconds
            // 5, shown as 1小时2分钟5秒. 90,000 s gives days 1 and displays only 1小时0分钟0秒, because days
            // are not printed.
            long hours = (dataBean.getVideoLength()*1000 - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (dataBean.getVideoLength()*1000 - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (dataBean.getVideoLength()*1000 - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

            mTotalView.setText("时长 " + hours + "小时" + minutes + "分钟" + seconds + "秒");
            mLearnTimeView.setText(dataBean.getClassHour() + " 学时");
            // Shows the start and end strings exactly as the model returns them, joined by 至
            // ("to").
            mTimeView.setText(dataBean.getStartTime() + " 至 " + dataBean.getEndTime());

            // A new listener is set on every bind and captures this bind's position and model, so
            // a recycled row reports the item it currently shows. With no listener registered, the
            // click does nothing.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position,dataBean);
                    }
                }
            });
        }

    }

    /**
     * Receives the clicked row's adapter position and its course model.
     */
    public interface OnItemClickListen{
        void toDetail(int position,TrainCourseModel dataBean);
    }
}
