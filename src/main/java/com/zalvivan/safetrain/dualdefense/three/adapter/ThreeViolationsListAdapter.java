/*
 * Lists violation records in a RecyclerView, using one row layout in two modes chosen by the
 * isExamine flag at construction. When the flag is true, each row shows a state badge and a
 * classification label decoded from a code. Otherwise it shows a status text, an examine button
 * and the free-text description. Records build up through setData, which appends, and are emptied
 * through clear. Row clicks reach OnItemClickListen: tapping the whole row reports detail only
 * when the flag is true, and the examine button always reports examine.
 */
package com.zalvivan.safetrain.dualdefense.three.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.three.model.ThreeViolationsModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeViolationsListAdapter extends BaseRecyclerAdapter<ThreeViolationsListAdapter.RecyclerViewHolder> {
    private Context mContext;
    /**
     * The list is never replaced: setData appends to it, clear empties it, and both the item count
     * and the binding read from it.
     */
    private List<ThreeViolationsModel> mDataList = new ArrayList<>();
    /**
     * Set once per adapter. It selects the row presentation and decides whether tapping the whole
     * row reports detail.
     */
    private boolean mIsExamine;

    public ThreeViolationsListAdapter(Context context, boolean isExamine) {
        this.mContext = context;
        this.mIsExamine = isExamine;
    }

    /**
     * Passes the backing list to the base adapter's clear helper.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends instead of replacing, so callers that want a fresh list must call clear first. A
     * null argument throws NullPointerException from addAll.
     */
    public void setData(List<ThreeViolationsModel> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    /**
     * Each callback receives the position and model captured when the row was last bound.
     */
    public interface OnItemClickListen {
        void examine(int position, ThreeViolationsModel threeViolationsModel);

        void detail(int position, ThreeViolationsModel threeViolationsModel);
    }

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The row is inflated against the parent without attaching it, so it gets the parent's
        // layout params while the RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_violations, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // The position indexes mDataList directly, and isItem is not used.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once per inflated row. Because rows are reused, build has to reset
     * every view whose state varies between records.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mViolationNumber;
        private TextView mStateTv;
        private TextView mViolationTime;
        private TextView mViolationUnit;
        private TextView mViolationUser;
        private TextView mViolationType;
        private TextView mViolationTypeName;
        private RelativeLayout mExamineBtn;
        private ImageView mViolationImage;
        private LinearLayout mViolationTypeLayout;
        private ImageView mStateImageNo;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mViolationNumber = mItemView.findViewById(R.id.violation_number);
            mStateTv = mItemView.findViewById(R.id.risk_state);
            mViolationTime = mItemView.findViewById(R.id.violation_time);
            mViolationUnit = mItemView.findViewById(R.id.violation_unit);
            mViolationUser = mItemView.findViewById(R.id.violation_user);
            mViolationTypeName = mItemView.findViewById(R.id.violation_type_name);
            mViolationType = mItemView.findViewById(R.id.violation_type);
            mViolationImage = mItemView.findViewById(R.id.state_image);
            mExamineBtn = mItemView.findViewById(R.id.examine_layout);
            mViolationTypeLayout = mItemView.findViewById(R.id.violation_type_layout);
            mStateImageNo = mItemView.findViewById(R.id.state_image_two);
        }

        /**
         * The mode block sets defaults, and the state block may then override the image
         * visibility. For example, with the flag false and state 2, the mode hides
         * mViolationImage, but state 2 shows it again with a level badge. With the flag false and
         * state 3, the image stays hidden and mStateImageNo is shown.
         */
        public void build(int position, ThreeViolationsModel threeViolationsModel) {
            if (mIsExamine) {
                mStateTv.setVisibility(View.GONE);
                mExamineBtn.setVisibility(View.GONE);
                mViolationImage.setVisibility(View.VISIBLE);
                mViolationTypeName.setText("违章分类");
            } else {
                mStateTv.setVisibility(View.VISIBLE);
                mExamineBtn.setVisibility(View.VISIBLE);
                mViolationImage.setVisibility(View.GONE);
                mViolationTypeName.setText("违章描述");
            }

            // State 2 shows a level badge and hides the second image. State 3 does the reverse.
            // Any other state hides mStateImageNo and keeps the image visibility chosen
            // by the mode block.
            mStateImageNo.setVisibility(View.GONE);
            if (threeViolationsModel.getState() == 2) {
                mViolationImage.setVisibility(View.VISIBLE);
                mStateImageNo.setVisibility(View.GONE);
                // Level 0, 1 or 2 selects one of three badge images. Any other parsed value leaves
                // the view with the background it already had, which on a reused row came from an
                // earlier record.
                int level = DataUtils.paseInt(threeViolationsModel.getThreeViolationsLevel());
                switch (level) {
                    case 0:
                        mViolationImage.setBackgroundResource(R.mipmap.ic_violations_yb);
                        break;
                    case 1:
                        mViolationImage.setBackgroundResource(R.mipmap.ic_violations_jd);
                        break;
                    case 2:
                        mViolationImage.setBackgroundResource(R.mipmap.ic_violations_yz);
                        break;
                }
            } else if (threeViolationsModel.getState() == 3) {
                mViolationImage.setVisibility(View.GONE);
                mStateImageNo.setVisibility(View.VISIBLE);
            }


            // Each text is set from the model field when it is non-empty. An empty field clears
            // the view.
            if (!DataUtils.isEmpty(threeViolationsModel.getNumber())) {
                mViolationNumber.setText(threeViolationsModel.getNumber());
            } else {
                mViolationNumber.setText("");
            }
            if (!DataUtils.isEmpty(threeViolationsModel.getViolationDate())) {
                mViolationTime.setText(threeViolationsModel.getViolationDate());
            } else {
                mViolationTime.setText("");
            }
            if (!DataUtils.isEmpty(threeViolationsModel.getViolationUnitName())) {
                mViolationUnit.setText(threeViolationsModel.getViolationUnitName());
            } else {
                mViolationUnit.setText("");
            }
            if (!DataUtils.isEmpty(threeViolationsModel.getViolationUserName())) {
                mViolationUser.setText(threeViolationsModel.getViolationUserName());
            } else {
                mViolationUser.setText("");
            }
            // With the flag true, state 3 hides the classification row. Other states show it and
            // map code 0 to 3 onto the four labels; for example, "2" gives 违反劳动纪律. An empty or
            // unlisted code leaves mViolationType with its previous text.
            if (mIsExamine) {
                if (threeViolationsModel.getState() == 3) {
                    mViolationTypeLayout.setVisibility(View.GONE);
                } else {
                    mViolationTypeLayout.setVisibility(View.VISIBLE);
                    if (!DataUtils.isEmpty(threeViolationsModel.getViolationClassify())) {
                        int classNum = DataUtils.paseInt(threeViolationsModel.getViolationClassify());
                        switch (classNum) {
                            case 0:
                                mViolationType.setText("违章指挥");
                                break;
                            case 1:
                                mViolationType.setText("违章作业");
                                break;
                            case 2:
                                mViolationType.setText("违反劳动纪律");
                                break;
                            case 3:
                                mViolationType.setText("其他");
                                break;
                        }
                    }
                }
            } else {
                // With the flag false, only a non-empty description updates mViolationType. The
                // visibility of mViolationTypeLayout is not set in this mode.
                if (!DataUtils.isEmpty(threeViolationsModel.getDescription())) {
                    mViolationType.setText(threeViolationsModel.getDescription());
                }
            }

            // The listener is rebuilt on every bind so that the captured position and model belong
            // to the current record. The tap is ignored unless the flag is true.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mIsExamine) return;
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.detail(position, threeViolationsModel);
                    }
                }
            });

            // This callback fires in either mode and only needs a listener to be set, although the
            // mode block shows the button only when the flag is false.
            mExamineBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.examine(position, threeViolationsModel);
                    }
                }
            });

        }
    }
}
