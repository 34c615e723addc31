// Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe; the served artifact is built on
// the old support RecyclerView): told which menu item of which row was clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
