/*
 * Shows exam modules as rows of icon, title and badge image, and reports taps back through a
 * listener. The list passed to the constructor or setData is held by reference and read on each
 * bind, and getItemCount treats a null list as empty. Each bound row maps the bean's module key to
 * a fixed title and icon. For three of the five known keys, the badge shows only when the bean's
 * matching count is above zero. Taps call toDetail with the row position and the module key, but
 * only once a listener has been set.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;
import com.zalvivan.safetrain.ui.Home.bean.PushMessageStatisticsBean;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to load icon drawables in build; the inflater takes its context from the parent
     * view instead.
     */
    private Context mContext;
    private List<CommonModuleBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;
    private PushMessageStatisticsBean mPushMessageStatisticsBean;

    /**
     * May be set or replaced at any time, because each click reads this field when it fires, so
     * rows bound earlier also reach the newest listener.
     */
    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public ExamAdapter(Context context, List<CommonModuleBean> moduleBeanList) {
        mContext = context;
        this.moduleBeanList = moduleBeanList;
    }

    /**
     * Replaces the list reference instead of copying items, so later changes the caller makes to
     * that list appear on the next bind; notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<CommonModuleBean> list) {
        moduleBeanList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the layout's size parameters apply.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_home, parent, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        CommonModuleBean commonModuleBean = moduleBeanList.get(position);
        viewHolder.build(position, commonModuleBean);
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private ImageView mIconImage;
        private ImageView mNumberImage;
        private TextView mTitleName;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mNumberImage = (ImageView) itemView.findViewById(R.id.number_image);
            mIconImage = (ImageView) itemView.findViewById(R.id.icon);
            mTitleName = (TextView) itemView.findViewById(R.id.title);
        }

        public void build(int position, CommonModuleBean commonModuleBean) {
            String moduleKey = commonModuleBean.getModuleKey();
            // Two-step mapping: the key string is first turned into an index, and a key matching
            // none of the five cases leaves -1; the second switch then picks title, icon and badge
            // from that index. moduleKey must not be null, since a switch on a null String throws
            // NullPointerException.
            int i = -1;
            switch (moduleKey) {
                case "monthly_exam":
                    i = 1;
                    break;
                case "simulation_exam":
                    i = 0;
                    break;
                case "special_exam":
                    i = 2;
                    break;
                case "qualifying_exam":
                    i = 3;
                    break;
                case "knowledge_exam":
                    i = 4;
                    break;
            }

            // Example: key "special_exam" gives i = 2, so the title and special-exam icon are set,
            // and the badge is VISIBLE when getSpecialExamination() returns 3 and GONE at 0. With
            // i = -1 no case runs and the row keeps what it last showed.
            switch (i) {
                case 1:
                    mTitleName.setText("月度考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.monthly_exam_icon));
                    if (commonModuleBean.getMonthlyExamination() > 0) {
                        mNumberImage.setVisibility(View.VISIBLE);
                    } else {
                        mNumberImage.setVisibility(View.GONE);
                    }
                    break;
                // Cases 0 and 4 have no count to check, so the badge is hidden explicitly to clear
                // any VISIBLE state left from a recycled row.
                case 0:
                    mTitleName.setText("模拟考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.simulation_exam_icon));
                    mNumberImage.setVisibility(View.GONE);
                    break;
                case 2:
                    mTitleName.setText("专项考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.special_exam_icon));
                    if (commonModuleBean.getSpecialExamination() > 0) {
                        mNumberImage.setVisibility(View.VISIBLE);
                    } else {
                        mNumberImage.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    mTitleName.setText("资格考试");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam_icon));
                    if (commonModuleBean.getQualificationExamination() > 0) {
                        mNumberImage.setVisibility(View.VISIBLE);
                    } else {
                        mNumberImage.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    mTitleName.setText("知识竞赛");
                    mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.knowledge_exam_icon));
                    mNumberImage.setVisibility(View.GONE);
                    break;
            }

            // A new listener is attached on every bind so the captured position and bean match the
            // row's current item; the position is the bind-time value and is not refreshed if
            // items move without a rebind.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, commonModuleBean.getModuleKey());
                    }
                }
            });

        }
    }

    /**
     * itemKey is the raw module key such as "monthly_exam", not the displayed title.
     */
    public interface OnItemClickListen {
        void toDetail(int position, String itemKey);
    }
}
