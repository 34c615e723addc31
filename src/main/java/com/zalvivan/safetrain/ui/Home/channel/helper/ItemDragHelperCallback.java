/*
 * Configures RecyclerView item dragging for ItemTouchHelper. Grid-style layouts allow drags in
 * four directions, other layouts only up and down, and swiping is never enabled. A move is
 * accepted only between holders of the same view type, and it is forwarded to the adapter when the
 * adapter implements OnItemMoveListener. Holders implementing OnDragVHListener are told when a
 * drag starts and when their view is cleared. Because long-press dragging is off, a drag has to be
 * started explicitly through ItemTouchHelper.startDrag.
 */
package com.zalvivan.safetrain.ui.Home.channel.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // A StaggeredGridLayoutManager counts as a grid too, so it also gets all four directions;
        // a LinearLayoutManager falls to the else branch.
        if (isGridLayoutManager(recyclerView)) {
            dragFlags = ItemTouchHelper.UP |
                    ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT;
        } else{
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        // 只允许拖拽，不允许侧滑
        return makeMovementFlags(dragFlags, 0);
    }

    private boolean isGridLayoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Returns false when no layout manager is set, since instanceof on null is false.
        return ((layoutManager instanceof GridLayoutManager)
                || (layoutManager instanceof StaggeredGridLayoutManager));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 不同Type之间不允许拖拽
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener adapter = (OnItemMoveListener) recyclerView.getAdapter();
            adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 禁用item长按拖拽功能
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 禁用item侧滑删除功能
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder with ACTION_STATE_IDLE when a drag ends, so only
        // active states reach onItemSelected; the end of a drag is reported from clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE &&
                viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
