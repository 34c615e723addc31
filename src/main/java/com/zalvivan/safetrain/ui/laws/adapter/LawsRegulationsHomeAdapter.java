/*
 * Binds legislation records into RecyclerView rows. Each row shows the record's name, a year line,
 * a publish-time line and a coloured category tag chosen from the type code. setData appends
 * records and clear empties the list. onBindViewHolder passes each record and its position to the
 * holder's build, which also wires the row tap to the shared OnItemClickListen. The listener field
 * is read only when a tap happens, so it may be set at any time.
 */
package com.zalvivan.safetrain.ui.laws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;

import java.util.ArrayList;
import java.util.List;

public class LawsRegulationsHomeAdapter extends BaseRecyclerAdapter<LawsRegulationsHomeAdapter.RecyclerViewHolder> {

    /**
     * setData only appends to this list, so new contents need clear before setData.
     */
    private List<LegislationBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public LawsRegulationsHomeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Adds all of data after the existing records and redraws every row; a null list throws from
     * addAll.
     */
    public void setData(List<LegislationBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void clear() {
        clear(mDataList);
    }

    /**
     * A null listener makes row taps do nothing, because the click handler checks for it.
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        mOnItemClickListen = onItemClickListen;
    }

    /**
     * This method and getViewHolder both create a holder that looks up the same child views, so
     * build works on holders from either one.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_laws_regislation, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    /**
     * position reads mDataList directly, so it must be below getAdapterItemCount.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        // 布局
        private View mItemView;

        // 法规名称
        private TextView mTvItemNameView;
        // 年度
        private RegularFontTextView mTvItemYearView;
        // 时间
        private RegularFontTextView mTvItemTimeView;
        // 分类标题
        private TextView mTagView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvItemNameView = itemView.findViewById(R.id.tv_name);
            mTvItemYearView = itemView.findViewById(R.id.year);
            mTvItemTimeView = itemView.findViewById(R.id.time);
            mTagView = itemView.findViewById(R.id.tv_tag);
        }

        /**
         * The year and time lines wrap the raw values; for example, a year of 5 shows as 5年度 and
         * an edit time T shows as 发布时间 T.
         */
        public void build(int position, LegislationBean item) {
            mTvItemNameView.setText(item.getLegislationName());
            mTvItemYearView.setText(item.getYear() + "年度");
            mTvItemTimeView.setText("发布时间 " + item.getEditTime());

            // A null type code is treated as unrecognised. An unrecognised code hides the tag, so
            // a recycled row does not keep its earlier category.
            mTagView.setVisibility(View.VISIBLE);
            // A switch on a null String throws NullPointerException, which is why null is mapped
            // to the empty string first.
            switch (item.getTypeCode() == null ? "" : item.getTypeCode()) {
                case "country":
                    // 国家政策
                    mTagView.setText("国家政策");
                    mTagView.setBackgroundResource(R.drawable.shape_laws_country_bg);
                    break;
                case "local":
                    // 地方政策
                    mTagView.setText("地方政策");
                    mTagView.setBackgroundResource(R.drawable.shape_laws_local_bg);
                    break;
                case "industry":
                    // 行业法规
                    mTagView.setText("行业法规");
                    mTagView.setBackgroundResource(R.drawable.shape_laws_industry_bg);
                    break;
                case "enterprise":
                    // 企业法规
                    mTagView.setText("企业法规");
                    mTagView.setBackgroundResource(R.drawable.shape_laws_enterprise_bg);
                    break;
                default:
                    mTagView.setVisibility(View.GONE);
                    break;
            }

            // The handler captures this bind's position and item, so a tap reports the record the
            // row was last bound to.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, item);
                    }
                }
            });
        }
    }

    /**
     * Receives row taps with the tapped row's bound position and its record.
     */
    public interface OnItemClickListen{
        void toDetail(int position,LegislationBean item);
    }
}
