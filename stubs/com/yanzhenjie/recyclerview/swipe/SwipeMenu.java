// Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe; the served artifact is built on
// the old support RecyclerView): the items of one side's menu, in the order they were added.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
