/*
 * Shows feature entries, each a short key string turned into a fixed label and icon, and reports
 * taps with that key. setData clears an internal list and copies the given keys into it, so each
 * call replaces the shown set and later changes to the caller's list have no effect. build
 * recognises twenty keys, and a key outside that set gets no label or icon on that bind. The click
 * callback carries the raw key, so callers receive the same strings this switch matches.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Created once and reused; setData clears and refills it, so getItemCount never sees null.
     */
    private List<String> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public HorizontalAdapter(Context context) {
        mContext = context;
    }

    /**
     * Example: setData(["daily", "custom"]) after a list of five keys leaves exactly two rows, in
     * that order. A null argument makes addAll throw NullPointerException after the old items have
     * already been cleared, which leaves the adapter empty.
     */
    public void setData(List<String> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed so
        // layout parameters apply.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal, parent, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        // position indexes the adapter's own copy, which only setData changes.
        String moudle = mDataList.get(position);
        viewHolder.build(position, moudle);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconView;
        private RegularFontTextView mTvItemNameView;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvItemNameView = itemView.findViewById(R.id.tv_name);
            mIconView = itemView.findViewById(R.id.icon);
        }

        public void build(int position, String name) {

            // name must not be null, since a switch on a null String throws NullPointerException.
            // Case labels are exact, case-sensitive matches, so "Daily" matches nothing and the
            // recycled row keeps its previous label and icon.
            switch (name) {
                case "custom":
                    mTvItemNameView.setText("自定义");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.custom));
                    break;
                case "article_video":
                    mTvItemNameView.setText("文章视频");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.article_video));
                    break;
                case "daily":
                    mTvItemNameView.setText("每日一测");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.daily));
                    break;
                case "self_test_practice":
                    mTvItemNameView.setText("自测练习");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.self_test_practice));
                    break;
                // From here to business_regulations, each policy or regulation key has its own
                // icon resource ending in _icon.
                case "national_policy":
                    mTvItemNameView.setText("国家政策");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.national_policy_icon));
                    break;
                case "local_policy":
                    mTvItemNameView.setText("地方政策");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.local_policy_icon));
                    break;
                case "industry_regulations":
                    mTvItemNameView.setText("行业法规");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.industry_regulations_icon));
                    break;
                case "business_regulations":
                    mTvItemNameView.setText("企业法规");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.business_regulations_icon));
                    break;
                // The four exam keys use the same labels and icons as ExamAdapter; knowledge_exam
                // has no case here and so falls through unmatched.
                case "simulation_exam":
                    mTvItemNameView.setText("模拟考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.simulation_exam_icon));
                    break;
                case "monthly_exam":
                    mTvItemNameView.setText("月度考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.monthly_exam_icon));
                    break;
                case "special_exam":
                    mTvItemNameView.setText("专项考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.special_exam_icon));
                    break;
                case "qualifying_exam":
                    mTvItemNameView.setText("资格考试");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam_icon));
                    break;
                // Six training keys follow, each with a distinct label and icon, and none share
                // resources with another case.
                case "pre_job_training":
                    mTvItemNameView.setText("岗前培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.pre_job_training_icon));
                    break;
                case "on_the_job_training":
                    mTvItemNameView.setText("在岗培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.on_the_job_training_icon));
                    break;
                case "regular_training":
                    mTvItemNameView.setText("常规培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.regular_training_icon));
                    break;
                case "job_transfer_training":
                    mTvItemNameView.setText("转岗培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.job_transfer_training_icon));
                    break;
                case "project_training":
                    mTvItemNameView.setText("项目培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.project_training_icon));
                    break;
                case "visitors_training":
                    mTvItemNameView.setText("访客培训");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.visitors_training_icon));
                    break;
                // The last two keys use the same pattern; any new key needs both a setText and a
                // setBackground, or recycled rows show stale values.
                case "one_man_and_card":
                    mTvItemNameView.setText("一人一档");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.one_man_and_card_icon));
                    break;
                case "one_phase_shift":
                    mTvItemNameView.setText("一期一档");
                    mIconView.setBackground(mContext.getResources().getDrawable(R.mipmap.one_phase_shift_icon));
                    break;
            }
            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it; the position passed is the one captured at bind time.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, name);
                    }
                }
            });

        }
    }

    /**
     * itemKey is the raw key passed to build, for example "self_test_practice", not the displayed
     * text.
     */
    public interface OnItemClickListen {
        void toDetail(int position, String itemKey);
    }
}
