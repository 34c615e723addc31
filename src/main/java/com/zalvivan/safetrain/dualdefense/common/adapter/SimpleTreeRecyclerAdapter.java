/*
 * Renders the multilevel treelist Node items of a department or people tree as rows with a
 * checkbox, an optional icon and a label. Both constructors pass everything to
 * TreeRecyclerAdapter, and this class inflates item_person, binds each node and routes two kinds
 * of taps. A checkbox tap hands the box's new state to the base class setChecked. A label tap goes
 * to the optional OnItemChildrenClickListener.
 */
package com.zalvivan.safetrain.dualdefense.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

/**
 * 组织部门树、人员树adapter
 */
public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {

    /**
     * Public as well as settable; while it is null, label taps do nothing.
     */
    public OnItemChildrenClickListener mOnItemChildrenClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemChildrenClickListener) {
        this.mOnItemChildrenClickListener= onItemChildrenClickListener;
    }


    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int pIcon, int cIcon) {
        super(mTree, context, datas, defaultExpandLevel, pIcon, cIcon);
    }

    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates item_person with no parent view group.
        return new MyHoder(View.inflate(mContext, R.layout.item_person, null));

    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position) {

        final MyHoder viewHolder = (MyHoder) holder;
        // isChecked is read after the click has toggled the box, so the value passed on is the new
        // state.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setChecked(node, viewHolder.cb.isChecked());
            }
        });


        // Reset from node.isChecked on every bind, so a recycled row does not show another node's
        // state. CheckBox.setChecked does not fire the OnClickListener set above, so this does not
        // call the base setChecked again.
        if (node.isChecked()) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }

        // An icon value of -1 means no icon; INVISIBLE rather than GONE keeps the icon's space in
        // the row.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        viewHolder.label.setText(node.getName());

        // Label taps report the bind-time position and node and leave the checkbox as it is.
        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemChildrenClickListener!=null){
                    mOnItemChildrenClickListener.onItemClick(position,node);
                }
            }
        });

    }

    public interface OnItemChildrenClickListener {
        void onItemClick(int position, Node node);
    }


    class MyHoder extends RecyclerView.ViewHolder {
        public CheckBox cb;
        public ImageView icon;
        public TextView label;

        public MyHoder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
