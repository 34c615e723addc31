/*
 * Drives a RecyclerView for editing channels from two caller-owned lists, my channels and other
 * channels, which it changes in place. Adapter positions map onto the lists by offsets: one header
 * comes before my channels and a second header after them. An ItemTouchHelper calls onItemMove
 * while the user drags. The header's 编辑/完成 button toggles edit mode, and on 完成 both lists go back
 * through OnCompleteItemClickListener. Clicks move items between the lists, set isLove to "1" or
 * "2", and call notifyItemMoved so the RecyclerView animates the change.
 */
package com.zalvivan.safetrain.ui.Home.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.channel.bean.ArticleCategory;
import com.zalvivan.safetrain.ui.Home.channel.helper.OnDragVHListener;
import com.zalvivan.safetrain.ui.Home.channel.helper.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

/**
 * 栏目编辑：我的栏目（可拖动排序、点 × 移到更多栏目）在上，更多栏目（点一下加入我的栏目）在下。
 * 位置 0 是"我的栏目"标题（编辑/完成按钮），其后是我的栏目，再后是"更多栏目"标题和其余栏目。
 * 不在编辑状态时点我的栏目即选中该栏目；长按进入编辑并开始拖动。fixed 为 "1" 的栏目不能移动和移除。
 */
public class ChannelUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    public static final int TYPE_MY_CHANNEL_HEADER = 0;    //我的栏目 标题
    public static final int TYPE_MY = 1;                   //我的栏目
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2; //更多栏目 标题
    public static final int TYPE_OTHER = 3;                //更多栏目

    /**
     * Subtract this from an adapter position to get the index in mMyChannelItems: position 1 is
     * index 0.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;      //我的栏目之前的项数
    /**
     * The other-channel index is position - mMyChannelItems.size() - 2. With 3 my channels,
     * position 0 is a header, 1 to 3 are mine and 4 is the second header, so position 5 is index
     * 0.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;   //更多栏目之前的项数（两个标题）

    private final LayoutInflater mInflater;
    private final ItemTouchHelper mItemTouchHelper;
    /**
     * The lists are stored, not copied, so the caller's lists change as the user edits, and the
     * complete listener receives these same objects.
     */
    private final List<ArticleCategory> mMyChannelItems;
    private final List<ArticleCategory> mOtherChannelItems;
    /**
     * Starts false and is read by every view holder at bind time, so changing it needs a full
     * rebind.
     */
    private boolean isEditMode;

    private OnMyChannelItemClickListener mChannelItemClickListener;
    private OnCompleteItemClickListener mCompleteItemClickListener;

    public ChannelUpdateAdapter(Context context, ItemTouchHelper helper, List<ArticleCategory> mMyChannelItems,
                                List<ArticleCategory> mOtherChannelItems) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 my channels: 0 is my header, 1 to 3 are TYPE_MY, 4 is the other header and 5
        // onward are TYPE_OTHER. With no my channels, position 1 is the other header.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public int getItemCount() {
        // Both lists plus the two headers; with 3 and 5 channels this gives 10.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                return new MyChannelHeaderViewHolder(mInflater.inflate(R.layout.item_channel_my_header, parent, false));
            case TYPE_MY:
                return new MyViewHolder(mInflater.inflate(R.layout.item_channel_my, parent, false));
            case TYPE_OTHER_CHANNEL_HEADER:
                // The second header is never bound, so an anonymous holder is enough; the braces
                // are needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_channel_other_header, parent, false)) {
                };
            default:
                return new OtherViewHolder(mInflater.inflate(R.layout.item_channel_other, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type; the other-channel header's holder
        // matches no branch and is left unbound.
        if (holder instanceof MyChannelHeaderViewHolder) {
            ((MyChannelHeaderViewHolder) holder).build();
        } else if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).build(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER));
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).build(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER));
        }
    }

    /**
     * Positions must lie in the my-channel range 1..size, because only the one-header offset is
     * subtracted and no bounds check is made; a position outside it throws from List.get.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // 固定栏目不参与换位
        if (isFixed(mMyChannelItems.get(fromPosition - COUNT_PRE_MY_HEADER))
                || isFixed(mMyChannelItems.get(toPosition - COUNT_PRE_MY_HEADER))) {
            // Returns without notifying, so the data and the view both keep a fixed channel, and
            // the one it would swap with, in place.
            return;
        }
        ArticleCategory item = mMyChannelItems.get(fromPosition - COUNT_PRE_MY_HEADER);
        // Remove then insert gives a single-step move: dragging from position 2 to 3 moves index 1
        // to index 2. notifyItemMoved reports that same move, so the view animates instead of
        // rebinding.
        mMyChannelItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
        mMyChannelItems.add(toPosition - COUNT_PRE_MY_HEADER, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    private static boolean isFixed(ArticleCategory category) {
        return "1".equals(category.getFixed());
    }

    /**
     * 我的栏目 → 更多栏目（放在更多栏目最前）
     */
    private void moveMyToOther(int position) {
        int index = position - COUNT_PRE_MY_HEADER;
        // Ignores stale positions, so a click on a view whose position no longer falls in my
        // channels changes nothing.
        if (index < 0 || index >= mMyChannelItems.size()) {
            return;
        }
        ArticleCategory item = mMyChannelItems.remove(index);
        item.setIsLove("2");
        mOtherChannelItems.add(0, item);
        // After the removal the second header sits at size + 1, so the item goes to size + 2, the
        // first other slot. For example, with 4 my channels, a click on position 2 leaves a size
        // of 3 and targets position 5.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }

    /**
     * 更多栏目 → 我的栏目（放在我的栏目最后）
     */
    private void moveOtherToMy(int position) {
        // With 3 my channels, position 6 is index 1 of the other channels.
        int index = position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (index < 0 || index >= mOtherChannelItems.size()) {
            return;
        }
        ArticleCategory item = mOtherChannelItems.remove(index);
        item.setIsLove("1");
        mMyChannelItems.add(item);
        // After the add, the item's index is size - 1, so its adapter position is size; going from
        // 3 to 4 channels it lands at 4, and the second header moves to 5.
        notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    private void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // A full refresh is needed because the header texts, the × marks and the click behaviour
        // of every item depend on the mode.
        notifyDataSetChanged();
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    public void setOnCompleteItemClickListener(OnCompleteItemClickListener listener) {
        this.mCompleteItemClickListener = listener;
    }

    /**
     * 我的栏目点击（非编辑状态），position 为在我的栏目中的序号
     */
    public interface OnMyChannelItemClickListener {
        /**
         * position is the index in mMyChannelItems, already reduced by the header offset.
         */
        void onItemClick(View v, int position, ArticleCategory dataEntry);
    }

    /**
     * 点"完成"结束编辑，带回我的栏目和更多栏目
     */
    public interface OnCompleteItemClickListener {
        /**
         * mSelects receives my channels and mDatas the other channels; both are the list objects
         * the adapter was built with.
         */
        void onItemClick(List<ArticleCategory> mSelects, List<ArticleCategory> mDatas);
    }

    private class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTipView;
        private final TextView mEditView;

        MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            mTipView = itemView.findViewById(R.id.channel_tip);
            mEditView = itemView.findViewById(R.id.channel_edit);
        }

        void build() {
            // Rebuilt on each bind, since setEditMode rebinds every item.
            mTipView.setText(isEditMode ? "拖动可以排序" : "点击进入栏目");
            mEditView.setText(isEditMode ? "完成" : "编辑");
            mEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        // Edit mode is cleared before the listener runs, so the adapter is already
                        // out of edit mode when the caller gets the lists.
                        setEditMode(false);
                        if (mCompleteItemClickListener != null) {
                            mCompleteItemClickListener.onItemClick(mMyChannelItems, mOtherChannelItems);
                        }
                    } else {
                        setEditMode(true);
                    }
                }
            });
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private final TextView mNameView;
        private final TextView mDeleteView;

        MyViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.channel_name);
            mDeleteView = itemView.findViewById(R.id.channel_delete);
        }

        void build(final ArticleCategory category) {
            mNameView.setText(category.getCategoryName());
            // The × shows only in edit mode and only on channels that can be moved.
            mDeleteView.setVisibility(isEditMode && !isFixed(category) ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, because moves
                    // shift items without rebinding them.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (isEditMode) {
                        if (!isFixed(category)) {
                            // In edit mode a click on a fixed channel does nothing instead of
                            // opening it.
                            moveMyToOther(position);
                        }
                    } else if (mChannelItemClickListener != null) {
                        mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER, category);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on a fixed channel still turns on edit mode but starts no drag.
                    // Returning true consumes the press, so the click listener does not also fire.
                    if (!isEditMode) {
                        setEditMode(true);
                    }
                    if (!isFixed(category)) {
                        mItemTouchHelper.startDrag(MyViewHolder.this);
                    }
                    return true;
                }
            });
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 编辑状态下按住即可拖动
                    if (isEditMode && !isFixed(category) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        mItemTouchHelper.startDrag(MyViewHolder.this);
                    }
                    // Returning false lets click and long-click handling go on for the same touch.
                    return false;
                }
            });
        }

        @Override
        public void onItemSelected() {
            // Dims the item to 70% opacity; onItemFinish sets it back to fully opaque.
            itemView.setAlpha(0.7f);
        }

        @Override
        public void onItemFinish() {
            itemView.setAlpha(1f);
        }
    }

    private class OtherViewHolder extends RecyclerView.ViewHolder {
        private final TextView mNameView;

        OtherViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.channel_name);
        }

        void build(ArticleCategory category) {
            mNameView.setText(category.getCategoryName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same late position lookup as in MyViewHolder. There is no edit-mode check,
                    // so a click moves an other channel into my channels in either mode.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        moveOtherToMy(position);
                    }
                }
            });
        }
    }
}
