// Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe; the served artifact is built on
// the old support RecyclerView): the clicked menu item's index, its row's adapter position, and a way to
// close that row's menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final SwipeMenuLayout layout;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuLayout layout, int position, int adapterPosition) {
        this.layout = layout;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    /** 菜单项在本侧菜单中的序号 */
    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        layout.close();
    }
}
