/*
 * Drives an editable grid of home modules: each CommonModuleBean row gets a title and icon chosen
 * from its module key, and an edit mode set by setComplete lets the user delete and reorder rows.
 * The adapter works on the caller's list itself, so update, deletions and moves all change that
 * list, and getCommonModuleList hands back the same reference in its current order. Reordering
 * runs through the ItemTouchHelper passed to the constructor. A long press, or a move held past a
 * short delay, starts a drag in edit mode, and each step of the drag comes back through
 * onItemMove. Deleting removes the bean, tells the registered delete listener and redraws every
 * row.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.WorkHomeActivity;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;
import com.zalvivan.safetrain.ui.Home.channel.helper.OnItemMoveListener;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class UpdateHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    private OnItemClickListen mOnItemClickListen;
    private OnItemDeleteClickListen mOnItemDeleteClickListen;

    private Context mContext;
    private List<CommonModuleBean> moduleBeanList;
    /**
     * Read while binding and inside every touch, long-click and delete handler. Gestures see a
     * change at once, but the marker images only change after setComplete triggers a rebind.
     */
    private boolean mIsComplete = false;

    /**
     * startDrag is given this adapter's holders, so the helper needs to be attached to the
     * RecyclerView that shows them.
     */
    private ItemTouchHelper mItemTouchHelper;

    public UpdateHomeAdapter(Context context, List<CommonModuleBean> list, ItemTouchHelper itemTouchHelper) {
        this.mContext = context;
        this.moduleBeanList = list;
        this.mItemTouchHelper = itemTouchHelper;
    }

    public void setOnItemClickListen(OnItemClickListen itemClickListen) {
        this.mOnItemClickListen = itemClickListen;
    }

    public void setOnItemDeleteClickListen(OnItemDeleteClickListen itemDeleteClickListen) {
        this.mOnItemDeleteClickListen = itemDeleteClickListen;
    }

    /**
     * Appends to the end of the shared list, so the caller's list grows too, then rebinds every
     * row.
     */
    public void update(CommonModuleBean commonModuleBean) {
        moduleBeanList.add(commonModuleBean);
        notifyDataSetChanged();
    }

    public void setComplete(boolean flag) {
        this.mIsComplete = flag;
        notifyDataSetChanged();
    }


    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.build(position, moduleBeanList.get(position), viewHolder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but update, moves and deletion all need it to be
        // non-null.
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    /**
     * Returns the live list, not a copy, so it reflects every move and deletion made so far.
     */
    public List<CommonModuleBean> getCommonModuleList() {
        return moduleBeanList;
    }

    /**
     * Removing first shifts later items down by one, so inserting at toPosition puts the bean
     * exactly there. For example, with [A, B, C, D, E] and a move from 1 to 3, removal gives [A,
     * C, D, E] and insertion gives [A, C, D, B, E]. Both indexes must be inside the list, or List
     * throws IndexOutOfBoundsException.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        CommonModuleBean commonModuleBean = moduleBeanList.get(fromPosition);
        moduleBeanList.remove(fromPosition);
        moduleBeanList.add(toPosition, commonModuleBean);
        notifyItemMoved(fromPosition, toPosition);
    }



    // 按下时刻，移动超过 SPACE_TIME 毫秒后开始拖动
    private long startTime;
    /**
     * The 100 ms threshold is measured against startTime, which is a single adapter field shared
     * by every row, so a press on any row resets it.
     */
    private static final long SPACE_TIME = 100;

    //点击跳详情
    public interface OnItemClickListen {

        void toDetail(int index, String moduleKey);
    }

    //点击删除
    public interface OnItemDeleteClickListen {

        /**
         * Called after the bean is already gone from the list, with the index it had and the
         * removed bean.
         */
        void delete(int index, CommonModuleBean commonModuleBean);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private View      mItemView;
        private ImageView mCancelImage;
        private ImageView mIconImage;
        private TextView  mTitleName;
        private RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mCancelImage = (ImageView) itemView.findViewById(R.id.number_image);
            mIconImage = (ImageView) itemView.findViewById(R.id.icon);
            mTitleName = (TextView) itemView.findViewById(R.id.title);
            rlLayout = mItemView.findViewById(R.id.rr_layout);
        }

        /**
         * viewHolder is the holder being built. It is passed in so the listeners below can ask for
         * its current position and hand it to the ItemTouchHelper.
         */
        public void build(int position, CommonModuleBean commonModuleBean, ViewHolder viewHolder) {
            // An empty key sets neither title nor icon.
            if (!DataUtils.isEmpty(commonModuleBean.getModuleKey())) {
                // A recycled holder whose new key is empty keeps the previous row's title and
                // icon.
                switch (commonModuleBean.getModuleKey()) {
                    case "daily":
                        mTitleName.setText("每日一测");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.daily));
                        break;
                    case "self_test_practice":
                        mTitleName.setText("自测练习");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.self_test_practice));
                        break;
                    case "wrong_question_book":
                        mTitleName.setText("错题本");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.error_book));
                        break;
                    case "national_policy":
                        mTitleName.setText("国家政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.national_policy_icon));
                        break;
                    case "local_policy":
                        mTitleName.setText("地方政策");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.local_policy_icon));
                        break;
                    case "industry_regulations":
                        mTitleName.setText("行业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.industry_regulations_icon));
                        break;
                    case "business_regulations":
                        mTitleName.setText("企业法规");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.business_regulations_icon));
                        break;
                    case "industry_standard":
                        mTitleName.setText("行业标准");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.insdutry_standard_icon));
                        break;
                    case "simulation_exam":
                        mTitleName.setText("模拟考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.simulation_exam_icon));
                        break;
                    case "monthly_exam":
                        mTitleName.setText("月度考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.monthly_exam_icon));
                        break;
                    case "special_exam":
                        mTitleName.setText("专项考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.special_exam_icon));
                        break;
                    case "qualifying_exam":
                        mTitleName.setText("资格考试");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam_icon));
                        break;

                    // knowledge_exam reuses the qualifying_exam icon, just as my_vr reuses the
                    // live-room icon and my_answer reuses the answer-center icon.
                    case "knowledge_exam":
                        mTitleName.setText("知识竞赛");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.qualifying_exam_icon));
                        break;
                    case "pre_job_training":
                        mTitleName.setText("岗前培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.pre_job_training_icon));
                        break;
                    case "on_the_job_training":
                        mTitleName.setText("在岗培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.on_the_job_training_icon));
                        break;
                    case "regular_training":
                        mTitleName.setText("常规培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.regular_training_icon));
                        break;
                    case "job_transfer_training":
                        mTitleName.setText("转岗培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.job_transfer_training_icon));
                        break;
                    case "project_training":
                        mTitleName.setText("项目培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.project_training_icon));
                        break;
                    case "visitors_training":
                        mTitleName.setText("访客培训");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.visitors_training_icon));
                        break;
                    case "one_man_and_card":
                        mTitleName.setText("一人一档");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.one_man_and_card_icon));
                        break;
                    case "one_phase_shift":
                        mTitleName.setText("一期一档");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.one_phase_shift_icon));
                        break;
                    case "my_questionnaire":
                        mTitleName.setText("我的问卷");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.my_questionnaire));
                        break;
                    case "my_answer":
                        mTitleName.setText("我的回答");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_answer_center));
                        break;
                    case "my_vote":
                        mTitleName.setText("我的投票");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.my_vote));
                        break;
                    case "my_live_room":
                        mTitleName.setText("直播中心");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                        break;
                    case "answer_center":
                        mTitleName.setText("问答中心");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_answer_center));
                        break;
                    case "my_question":
                        mTitleName.setText("我的问题");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_my_question));
                        break;
                    case "my_vr":
                        mTitleName.setText("虚拟现实");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_home_live_room));
                        break;
                    case "all":
                        mTitleName.setText("全部");
                        mIconImage.setBackground(mContext.getResources().getDrawable(R.mipmap.all));
                        break;
                    default: // 与首页宫格相同：名称优先用服务端的 moduleName，图标按菜单名取
                        // The label is worked out even when moduleName will be shown, because the
                        // icon lookup always uses it. A label that DataUtils.isEmpty rejects is
                        // passed to WorkHomeActivity.icon as "".
                        String label = WorkHomeActivity.label(commonModuleBean.getModuleKey(), commonModuleBean.getModuleName());
                        mTitleName.setText(DataUtils.isEmpty(commonModuleBean.getModuleName()) ? label : commonModuleBean.getModuleName());
                        mIconImage.setBackground(mContext.getResources().getDrawable(WorkHomeActivity.icon(DataUtils.isEmpty(label) ? "" : label)));
                        break;
                }
            }

            // The delete marker appears only in edit mode, and only for beans whose type, run
            // through DataUtils.paseInt, is not 0. An invisible view takes no touches, so those
            // rows cannot be deleted through it.
            if (mIsComplete) {
                if (DataUtils.paseInt(commonModuleBean.getType()) == 0) {
                    mCancelImage.setVisibility(View.INVISIBLE);
                } else {
                    mCancelImage.setVisibility(View.VISIBLE);
                }
            } else {
                mCancelImage.setVisibility(View.INVISIBLE);
            }

            mCancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the bound position is stale after a drag, so use the current one
                    int p = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder is not tied to an item right now, for instance
                    // while a full data change is pending or after the holder is removed, so the
                    // tap is ignored.
                    if (p == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The list is changed before the listener runs, so a listener reading
                    // getCommonModuleList already sees it without the bean.
                    CommonModuleBean commonModuleBean1 = moduleBeanList.get(p);
                    moduleBeanList.remove(p);


                    if (null != mOnItemDeleteClickListen) {
                        mOnItemDeleteClickListen.delete(p, commonModuleBean1);
                    }
                    // Redraws all rows so that the rows after p move up one place.
                    notifyDataSetChanged();
                }
            });

            mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A drag only starts in edit mode, yet true is returned in both modes, so a
                    // long press is always consumed here.
                    if (mIsComplete) {
                        mItemTouchHelper.startDrag(viewHolder);
                    }
                    return true;
                }
            });

            mItemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mIsComplete) {

                        // A drag starts once a move arrives more than SPACE_TIME after the press.
                        // A press at 1000 ms and a move at 1150 ms gives 150 > 100, so startDrag
                        // is called; a move at 1050 ms gives 50, and nothing happens. After an up
                        // or cancel event startTime is 0, so the difference is the whole current
                        // time and any move without a new press passes the check.
                        switch (MotionEventCompat.getActionMasked(event)) {
                            case MotionEvent.ACTION_DOWN:
                                startTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                startTime = 0;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                    mItemTouchHelper.startDrag(viewHolder);
                                }
                                // Returning false here and below leaves the event to the view's
                                // normal handling, so taps and long presses still fire.
                                return false;
                        }
                    }
                    return false;
                }
            });
        }
    }
}
