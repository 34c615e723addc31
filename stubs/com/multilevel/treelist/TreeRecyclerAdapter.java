// Stand-in for the multilevel tree list library (com.multilevel.treelist, not served by any registry): a
// RecyclerView adapter over a flat list of Nodes shown as a tree; rows are indented by level, a row click
// expands or collapses its node, and subclasses bind each visible node.
package com.multilevel.treelist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /** 树的先序排列 */
    private final List<Node> mAllNodes = new ArrayList<>();
    /** 当前可见的节点 */
    private final List<Node> mNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        Map<String, Node> byId = new HashMap<>();
        for (Node n : datas) {
            byId.put(n.id, n);
            n.children.clear();
            n.parent = null;
        }
        List<Node> roots = new ArrayList<>();
        for (Node n : datas) {
            Node p = n.pId == null ? null : byId.get(n.pId);
            if (p == null || p == n) {
                roots.add(n);
            } else {
                n.parent = p;
                p.children.add(n);
            }
        }
        for (Node root : roots) {
            addTree(root, defaultExpandLevel);
        }
        refresh();
    }

    private void addTree(Node node, int defaultExpandLevel) {
        mAllNodes.add(node);
        node.expand = node.getLevel() < defaultExpandLevel;
        for (Node child : node.children) {
            addTree(child, defaultExpandLevel);
        }
    }

    /** 重算可见节点和图标 */
    private void refresh() {
        mNodes.clear();
        for (Node n : mAllNodes) {
            n.icon = n.children.isEmpty() ? -1 : n.expand ? iconExpand : iconNoExpand;
            boolean visible = true;
            for (Node p = n.parent; p != null; p = p.parent) {
                visible &= p.expand;
            }
            if (visible) {
                mNodes.add(n);
            }
        }
    }

    /** 展开或收起某一可见行 */
    private void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        if (!n.children.isEmpty()) {
            n.expand = !n.expand;
            refresh();
            notifyDataSetChanged();
        }
    }

    /** 勾选一个节点及其全部子节点 */
    protected void setChecked(Node node, boolean checked) {
        node.checked = checked;
        for (Node child : node.children) {
            setChecked(child, checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        int indent = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(indent, 3, 3, 3);
        holder.itemView.setOnClickListener((View v) -> expandOrCollapse(holder.getAdapterPosition()));
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mNodes.size();
    }
}
