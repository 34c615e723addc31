/*
 * Draws one department row in a collapsible tree: the department name beside an icon that expands
 * or collapses the node when tapped. IconTreeItem supplies the name and serial number for each
 * node. createNodeView inflates the row and wires the icon click to the tree view. toggle later
 * swaps the icon image on the view that the holder keeps from its latest createNodeView call.
 */
package com.zalvivan.safetrain.ui.group.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.treeview.model.TreeNode;

public class CauseTreeItemHolder extends TreeNode.BaseNodeViewHolder<CauseTreeItemHolder.IconTreeItem> {
    private ImageView mDepartmentIconIV;
    private TextView mDepartmentNameTV;

    public CauseTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_aq_unit_tree_node, null, false);
        mDepartmentIconIV = (ImageView) view.findViewById(R.id.iv_department_icon);
        mDepartmentNameTV = (TextView) view.findViewById(R.id.iv_department_name);
        mDepartmentNameTV.setText(value.departmentName);

        // 左侧padding
        mDepartmentIconIV.setPadding(20, 5, 10, 5);
        // 默认图标
        mDepartmentIconIV.setImageResource(R.mipmap.ic_aq_hidden_select_departement_yes);

        // 无子级档案结构
        if (node.isLeaf()) {
            // INVISIBLE keeps the icon's space, so a leaf's name lines up with its siblings that
            // have children.
            mDepartmentIconIV.setVisibility(View.INVISIBLE);
        }

        //点击触发
        mDepartmentIconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling goes through the tree view rather than changing the icon here.
                tView.toggleNode(node);
            }
        });

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // An active node shows the "_no" image and an inactive one the "_yes" image, which is the
        // same default set in createNodeView.
        mDepartmentIconIV.setImageResource(active ? R.mipmap.ic_aq_hidden_select_departement_no : R.mipmap.ic_aq_hidden_select_departement_yes);
    }

    public static class IconTreeItem {
        public int icon;
        public String departmentName;
        public String departmentSn;

        /**
         * The parameters come serial number first, then name, which differs from the order of the
         * fields.
         */
        public IconTreeItem(int icon, String departmentSn, String departmentName) {
            this.icon = icon;
            this.departmentName = departmentName;
            this.departmentSn = departmentSn;
        }
    }
}
