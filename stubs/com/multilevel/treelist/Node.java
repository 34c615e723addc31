// Stand-in for the multilevel tree list library (com.multilevel.treelist, not served by any registry): one
// node of a tree given as a flat list, linked to its parent by id and pId.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {

    final String id;
    final String pId;
    final String name;
    Node parent;
    final List<Node> children = new ArrayList<>();
    boolean expand;
    boolean checked;
    int icon = -1;

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** 展开/收起图标，叶子为 -1 */
    public int getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
