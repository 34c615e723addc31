/*
 * Models a tree of values where each node keeps its parent, its children in insertion order, an
 * expanded flag and an optional view holder. AndroidTreeView walks these nodes and asks each
 * node's BaseNodeViewHolder for a row view plus a hidden child container. It then flips the
 * expanded flag and the container's visibility. setViewHolder links holder and node both ways, so
 * a holder must be attached to its node before getView runs, because building the row reads the
 * node's value.
 */
package com.zalvivan.safetrain.ui.group.treeview.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvivan.safetrain.ui.group.treeview.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 树节点：值、父子关系、展开状态；节点的行视图由 BaseNodeViewHolder 生成
 */
public class TreeNode {

    /**
     * Null for the hidden root made by root(); for other nodes this is the value handed to
     * createNodeView.
     */
    private final Object mValue;
    /**
     * Null means root, so a node that was never added as a child also reports isRoot() as true.
     */
    private TreeNode mParent;
    private final List<TreeNode> mChildren = new ArrayList<>();
    private boolean mExpanded;
    private BaseNodeViewHolder mViewHolder;

    /**
     * 不显示的根节点，其子节点为第一层
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    /**
     * Returns this, not the child, so calls can chain on the parent. A child already under another
     * parent gets its parent overwritten but stays in the old parent's list.
     */
    public TreeNode addChild(TreeNode child) {
        child.mParent = this;
        mChildren.add(child);
        return this;
    }

    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode node : nodes) {
            addChild(node);
        }
        return this;
    }

    /**
     * A read-only view over the live list, so children added later also show up through a list
     * returned earlier.
     */
    public List<TreeNode> getChildren() {
        return Collections.unmodifiableList(mChildren);
    }

    public TreeNode getParent() {
        return mParent;
    }

    public boolean isRoot() {
        return mParent == null;
    }

    public boolean isLeaf() {
        return mChildren.isEmpty();
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public void setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
    }

    /**
     * 点击节点行
     */
    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * 生成一个节点的视图：节点行（createNodeView）在上，子节点容器在下（展开时显示）
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        protected int containerStyle;
        protected Context context;
        private View mView;
        private View mNodeView;
        private LinearLayout mNodeItems;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public void setTreeView(AndroidTreeView treeView) {
            tView = treeView;
        }

        public void setContainerStyle(int style) {
            containerStyle = style;
        }

        @SuppressWarnings("unchecked")
        public View getView() {
            // Built once and then cached, so the row view and the child container stay the same
            // objects across expand and collapse.
            if (mView != null) {
                return mView;
            }
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            mNodeView = createNodeView(mNode, (E) mNode.getValue());
            wrapper.addView(mNodeView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 子节点容器按 containerStyle 缩进
            mNodeItems = new LinearLayout(context, null, 0, containerStyle);
            mNodeItems.setOrientation(LinearLayout.VERTICAL);
            // Stays hidden until AndroidTreeView.expandNode makes it visible.
            mNodeItems.setVisibility(View.GONE);
            wrapper.addView(mNodeItems, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mView = wrapper;
            return mView;
        }

        /**
         * 节点行视图
         */
        public View getNodeView() {
            getView();
            return mNodeView;
        }

        /**
         * 子节点视图所在的容器
         */
        public ViewGroup getNodeItemsView() {
            getView();
            return mNodeItems;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * 展开（active 为 true）或收起后调用
         */
        public void toggle(boolean active) {
        }
    }
}
