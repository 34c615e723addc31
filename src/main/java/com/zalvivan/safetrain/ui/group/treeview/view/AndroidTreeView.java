/*
 * Turns a TreeNode tree into nested Android views inside a scroll view, showing only the root's
 * children at first. Each node's holder builds a row and a hidden child container. expandNode
 * fills that container from the node's children on first use and shows it, collapseNode hides it,
 * and the node's expanded flag records which state applies. A tap on a row calls the click
 * listener and then, with auto toggle on, flips the node; holders missing from nodes are made by
 * reflection from the default holder class, so that class must be set before getView.
 */
package com.zalvivan.safetrain.ui.group.treeview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalvivan.safetrain.ui.group.treeview.model.TreeNode;

/**
 * 树形视图：根节点不显示，其子节点为第一层；节点初始收起，toggleNode 展开或收起；
 * 点击节点行回调节点的点击监听，开启自动展开时同时展开或收起该节点
 */
public class AndroidTreeView {

    /**
     * Fade-in length in milliseconds, as the view animator takes it.
     */
    private static final int ANIMATION_DURATION = 200;

    private final Context mContext;
    private final TreeNode mRoot;
    private boolean mUseDefaultAnimation;
    private boolean mUse2dScroll;
    /**
     * Read at tap time, so changing it also affects rows that are already built.
     */
    private boolean mUseAutoToggle = true;
    private int mDefaultContainerStyle;
    private Class<? extends TreeNode.BaseNodeViewHolder> mDefaultViewHolderClass;
    private TreeNode.TreeNodeClickListener mDefaultNodeClickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    /**
     * 展开时子节点淡入
     */
    public void setDefaultAnimation(boolean defaultAnimation) {
        mUseDefaultAnimation = defaultAnimation;
    }

    /**
     * 同时可横向、纵向滚动
     */
    public void setUse2dScroll(boolean use2dScroll) {
        mUse2dScroll = use2dScroll;
    }

    public void setDefaultContainerStyle(int style) {
        mDefaultContainerStyle = style;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolder) {
        mDefaultViewHolderClass = viewHolder;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        mDefaultNodeClickListener = listener;
    }

    /**
     * 点击节点行时是否展开或收起
     */
    public void setUseAutoToggle(boolean useAutoToggle) {
        mUseAutoToggle = useAutoToggle;
    }

    /**
     * Builds a fresh scroll view holding only the first level; deeper rows are created when their
     * parent is first expanded. With 2D scroll, the content sits in a horizontal scroller that
     * sits inside the vertical one.
     */
    public View getView() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        for (TreeNode node : mRoot.getChildren()) {
            addNode(content, node);
        }
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView scrollView = new ScrollView(mContext);
        if (mUse2dScroll) {
            HorizontalScrollView horizontal = new HorizontalScrollView(mContext);
            horizontal.addView(content, match);
            scrollView.addView(horizontal, match);
        } else {
            scrollView.addView(content, match);
        }
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return scrollView;
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    public void expandNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = getViewHolder(node);
        ViewGroup container = holder.getNodeItemsView();
        // Children are added only while the container is empty, so expanding again after a
        // collapse reuses the existing rows instead of adding them twice.
        if (container.getChildCount() == 0) {
            for (TreeNode child : node.getChildren()) {
                addNode(container, child);
            }
        }
        node.setExpanded(true);
        container.setVisibility(View.VISIBLE);
        if (mUseDefaultAnimation) {
            // Alpha restarts at 0 on every expand and then rises to 1 over 200 ms.
            container.setAlpha(0f);
            container.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        }
        holder.toggle(true);
    }

    public void collapseNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = getViewHolder(node);
        // Child views stay in the container while hidden, so nested nodes keep their own expanded
        // state.
        node.setExpanded(false);
        holder.getNodeItemsView().setVisibility(View.GONE);
        holder.toggle(false);
    }

    private void addNode(ViewGroup container, final TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = getViewHolder(node);
        View nodeView = holder.getView();
        container.addView(nodeView);
        // Only the row gets the listener, not the wrapper, so taps inside the child container
        // reach the children's own rows. The callback runs before the toggle, so it still sees the
        // node's old expanded state.
        holder.getNodeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDefaultNodeClickListener != null) {
                    mDefaultNodeClickListener.onClick(node, node.getValue());
                }
                if (mUseAutoToggle) {
                    toggleNode(node);
                }
            }
        });
    }

    /**
     * 节点自己的 ViewHolder，没有时用默认 ViewHolder 类（需有 (Context) 构造方法）生成
     */
    private TreeNode.BaseNodeViewHolder getViewHolder(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            try {
                holder = mDefaultViewHolderClass.getConstructor(Context.class).newInstance(mContext);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + mDefaultViewHolderClass, e);
            }
            // Style and tree view are set before setViewHolder and before any getView, because
            // getView reads the style when it creates the child container; a holder the node
            // already carries is returned without these settings.
            holder.setContainerStyle(mDefaultContainerStyle);
            holder.setTreeView(this);
            node.setViewHolder(holder);
        }
        return holder;
    }
}
