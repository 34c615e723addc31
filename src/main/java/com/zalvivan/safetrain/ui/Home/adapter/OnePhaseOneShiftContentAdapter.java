/*
 * Binds a list of learning-content items into rows that show a category tag, a title, a study time
 * in minutes, and a completion bar with a percentage. An optional learn control also appears on
 * each row. setData appends items to the held list and refreshes; the base adapter then creates
 * holders and binds each row by position. Row clicks go to toDetail and learn-control clicks go to
 * toLearnDetail on the registered OnItemClickListen, each with the bound position and item.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftContentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list for every row; setData only appends, so reloading without calling clear first
     * keeps the earlier rows as well.
     */
    private List<OnePhaseOneShiftContentBean> mDataList = new ArrayList<>();
    /**
     * Null until setOnItemClickListen is called; both click handlers check for null, so rows do
     * nothing when tapped until then.
     */
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean);
        void toLearnDetail(int position, OnePhaseOneShiftContentBean onePhaseOneShiftContentBean);
    }

    public OnePhaseOneShiftContentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Hands the backing list to the base adapter's clear helper.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends and then refreshes all rows, so a later page shows below the rows already held.
     */
    public void setData(List<OnePhaseOneShiftContentBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i, boolean b) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_content, parent, false);
        return new RecyclerViewHolder(contentView);
    }

    /**
     * The cast holds because both holder factories here return RecyclerViewHolder; position
     * indexes straight into mDataList.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean b) {
        ((RecyclerViewHolder)holder).build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mNameView;
        private ProgressBar mPercentView;
        private RegularFontTextView mTvPercentView;
        private RegularFontTextView mLearnTvView;
        private RegularFontTextView mLearnTimeView;
        private ImageView mOfflineTrainingArrowView;
        private TextView mTagView;

        RecyclerViewHolder(View convertView) {
            super(convertView);

            mItemView= convertView;
            mNameView= convertView.findViewById(R.id.name);
            mPercentView = convertView.findViewById(R.id.percent);
            mTvPercentView = convertView.findViewById(R.id.tv_percent);
            mLearnTvView=convertView.findViewById(R.id.learn_state);
            mLearnTimeView=convertView.findViewById(R.id.learn_time);
            mOfflineTrainingArrowView=convertView.findViewById(R.id.offlineTrainingArrow);
            mTagView=convertView.findViewById(R.id.tag_view);
        }

        public void build(int position, final OnePhaseOneShiftContentBean onePhaseOneShiftContentBean) {
            // Type decides both the tag and where the title comes from: types 1 and 2 read the
            // article title, 3 the courseware name, and 4 the legislation name with the document
            // type name as tag; the type string must be non-null.
            if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("1")){ // 文章
                mTagView.setText("文章");
                mNameView.setText(onePhaseOneShiftContentBean.getArticle().getTitle());
            }else if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("2")){//视频
                mTagView.setText("视频");
                mNameView.setText(onePhaseOneShiftContentBean.getArticle().getTitle());
            }else if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("3")){//课件
                mTagView.setText("课件");
                mNameView.setText(onePhaseOneShiftContentBean.getCourseware().getName());
            }else if(onePhaseOneShiftContentBean.getType().equalsIgnoreCase("4")){//法规
                mTagView.setText(onePhaseOneShiftContentBean.getLegislationDocumentTypeName());
                mNameView.setText(onePhaseOneShiftContentBean.getLegislation().getLegislationName());
            }

            // A null time length is shown as "0" before the minutes suffix.
            mLearnTimeView.setText((onePhaseOneShiftContentBean.getTimeLength()==null?"0":onePhaseOneShiftContentBean.getTimeLength())+"分钟");
            // The bar's maximum is the user count and its progress is the down count; both must be
            // decimal integer strings, since Integer.parseInt throws on anything else.
            mPercentView.setMax(Integer.parseInt(onePhaseOneShiftContentBean.getUserCount()));
            mPercentView.setProgress(Integer.parseInt(onePhaseOneShiftContentBean.getDownCount()));
            // The ratio is only computed when neither count is "0", so the divisor is never zero;
            // e.g. downCount "1" and userCount "3" give 0.3333, times 100, formatted with one
            // decimal as "33.3%".
            if(!onePhaseOneShiftContentBean.getDownCount().equalsIgnoreCase("0") &&
                !onePhaseOneShiftContentBean.getUserCount().equalsIgnoreCase("0")){
                DecimalFormat df = new DecimalFormat("0.0");
                float percent= (Float.parseFloat(onePhaseOneShiftContentBean.getDownCount()) /
                        Float.parseFloat(onePhaseOneShiftContentBean.getUserCount()));
                mTvPercentView.setText(df.format(percent*100)+"%");
            }else{
                mTvPercentView.setText("0%");
            }
            // Only an online value of "1" shows the learn control; INVISIBLE rather than GONE
            // keeps its space in the layout either way.
            if(onePhaseOneShiftContentBean.getOnline().equalsIgnoreCase("1")){
                mLearnTvView.setVisibility(View.VISIBLE);
            }else{
                mLearnTvView.setVisibility(View.INVISIBLE);
            }

            // Listeners are set again on every bind because holders are recycled, so each click
            // reports the position and item of the latest bind.
            mLearnTvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen != null){
                        mOnItemClickListen.toLearnDetail(position, onePhaseOneShiftContentBean);
                    }
                }
            });
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, onePhaseOneShiftContentBean);
                    }
                }
            });
        }
    }
}
