/*
 * Builds the home-screen module grid. Each row turns the module key of a CommonModuleBean into a
 * fixed title and an icon, and a tap passes that key to a listener. The constructor keeps the
 * caller's module list by reference, and both the row count and each bind read from it directly.
 * setData stores a push-message statistics bean and forces every row to rebind. Title and icon
 * come only from the switch in build, and the raw key is what the listener receives.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;
import com.zalvivan.safetrain.ui.Home.bean.PushMessageStatisticsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class BaseHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used here to load the icon drawables.
     */
    private Context mContext;
    /**
     * This is the caller's own list, not a copy. Any edit to it reaches the screen only after a
     * notify call. It may be null, which shows no rows.
     */
    private List<CommonModuleBean> moduleBeanList;
    private PushMessageStatisticsBean mPushMessageStatisticsBean;
    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * The list is stored by reference. After editing it, the caller must call a notify method, or
     * the row count and the bound items can disagree.
     */
    public BaseHomeAdapter(Context mContext,List<CommonModuleBean> moduleBeanList) {
        this.mContext = mContext;
        this.moduleBeanList = moduleBeanList;
    }
    /**
     * Replaces the stored statistics bean and rebinds every visible row, not only the rows that
     * changed.
     */
    public void setData(PushMessageStatisticsBean pushMessageStatisticsBean){
        this.mPushMessageStatisticsBean = pushMessageStatisticsBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 创建View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_home, parent, false);
        // There is only one view type, so every row uses the item_base_home layout.
        return new ViewHolder(view);
    }

    /**
     * The position is always below the list size, because getItemCount reports that size.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).build(position,moduleBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before its data arrives.
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    /**
     * Looks up its three views once per inflated row and reuses them on every later bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;

        private ImageView mIconImage;
        private ImageView mNumberIamge;
        private TextView mTitleName;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNumberIamge = (ImageView) itemView.findViewById(R.id.number_image);
            mIconImage = (ImageView) itemView.findViewById(R.id.icon);
            mTitleName = (TextView) itemView.findViewById(R.id.title);
        }

        public void build(int position, CommonModuleBean model) {
            // Keys that DataUtils.isEmpty reports as empty skip the switch, which also keeps a
            // null key out of the string switch. A row skipped here, or one whose key has no case
            // below, sets neither title nor icon, so a recycled holder keeps the previous row's
            // text and image.
            if (!DataUtils.isEmpty(model.getModuleKey())) {
                // Matching is exact and case-sensitive. For example, "Daily" matches none of the
                // cases, while "daily" does.
                switch (model.getModuleKey()) {
                    case "answer_center":
                        mTitleName.setText("问答中心");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_answer_center));
                        break;
                    case "my_question":
                        mTitleName.setText("我的问题");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_my_question));
                        break;
                    // Uses the same ic_answer_center icon as answer_center, so only the title
                    // tells these two tiles apart.
                    case "my_answer":
                        mTitleName.setText("我的回答");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_answer_center));
                        break;
                    // ic_home_live_room is also the icon for the my_vr case further down.
                    case "my_live_room":
                        mTitleName.setText("直播中心");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                        break;
                    case "my_vote":
                        mTitleName.setText("我的投票");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.my_vote));
                        break;
                    case "my_questionnaire":
                        mTitleName.setText("我的问卷");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.my_questionnaire));
                        break;
                    // From here on, each training-record and training key has its own icon.
                    case "one_phase_shift":
                        mTitleName.setText("一期一档");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.one_phase_shift_icon));
                        break;
                    case "one_man_and_card":
                        mTitleName.setText("一人一档");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.one_man_and_card_icon));
                        break;
                    case "visitors_training":
                        mTitleName.setText("访客培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.visitors_training_icon));
                        break;
                    case "project_training":
                        mTitleName.setText("项目培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.project_training_icon));
                        break;
                    case "job_transfer_training":
                        mTitleName.setText("转岗培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.job_transfer_training_icon));
                        break;
                    case "regular_training":
                        mTitleName.setText("常规培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.regular_training_icon));
                        break;
                    case "on_the_job_training":
                        mTitleName.setText("在岗培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.on_the_job_training_icon));
                        break;
                    case "pre_job_training":
                        mTitleName.setText("岗前培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.pre_job_training_icon));
                        break;
                    // Uses the same qualifying_exam_icon as qualifying_exam below, so the two
                    // tiles differ only in their title.
                    case "knowledge_exam":
                        mTitleName.setText("知识竞赛");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam_icon));
                        break;
                    case "qualifying_exam":
                        mTitleName.setText("资格考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam_icon));
                        break;
                    case "special_exam":

                        mTitleName.setText("专项考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.special_exam_icon));
                        break;
                    case "monthly_exam":
                        mTitleName.setText("月度考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.monthly_exam_icon));
                        break;
                    case "simulation_exam":
                        mTitleName.setText("模拟考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.simulation_exam_icon));
                        break;
                    // Each standards, regulations and policy key maps to a different icon.
                    case "industry_standard":
                        mTitleName.setText("行业标准");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.insdutry_standard_icon));
                        break;
                    case "business_regulations":
                        mTitleName.setText("企业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.business_regulations_icon));
                        break;
                    case "industry_regulations":
                        mTitleName.setText("行业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.industry_regulations_icon));
                        break;
                    case "local_policy":
                        mTitleName.setText("地方政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.local_policy_icon));
                        break;
                    case "national_policy":
                        mTitleName.setText("国家政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.national_policy_icon));
                        break;
                    case "wrong_question_book":
                        mTitleName.setText("错题本");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.error_book));
                        break;
                    case "self_test_practice":
                        mTitleName.setText("自测练习");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.self_test_practice));
                        break;
                    case "daily":
                        mTitleName.setText("每日一测");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.daily));
                        break;
                    case "all":
                        mTitleName.setText("全部");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.all));
                        break;
                    // Reuses the live room icon rather than having one of its own.
                    case "my_vr":
                        mTitleName.setText("虚拟现实");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                        break;
                }
            }

            // Each bind sets a new listener that captures this bind's position and model. A
            // recycled row therefore reports its current item, not the earlier one.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        // Passes the raw key, which can be empty or unknown when the switch above
                        // set nothing. The receiver has to handle such keys itself.
                        mOnItemClickListen.toDetail(position, model.getModuleKey());
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's position and its module key.
     */
    public interface OnItemClickListen {
        void toDetail(int position, String moduleKey);
    }
}
