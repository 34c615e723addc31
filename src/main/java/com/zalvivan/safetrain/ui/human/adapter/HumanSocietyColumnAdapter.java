/*
 * Shows a list of HumanSocietyBean entries as RecyclerView rows, each row displaying the bean's
 * name in the item_human_society layout. Callers fill it through setData, which replaces the held
 * list and refreshes every row, and register an OnItemClickListen to receive taps. The ViewHolder
 * wires each row's click to that listener and passes the row's position and bean.
 */
package com.zalvivan.safetrain.ui.human.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.human.bean.HumanSocietyBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class HumanSocietyColumnAdapter extends RecyclerView.Adapter<HumanSocietyColumnAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list: the constructor creates it empty and setData refills it in
     * place, so the reference never changes.
     */
    private List<HumanSocietyBean> moduleBeanList;
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    public HumanSocietyColumnAdapter(Context context) {
        mContext = context;
        moduleBeanList = new ArrayList<>();
    }

    /**
     * Copies the given items into the held list rather than keeping the caller's list; a null
     * argument throws NullPointerException from addAll.
     */
    public void setData(List<HumanSocietyBean> data) {
        if (!DataUtils.isEmpty(moduleBeanList)) {
            moduleBeanList.clear();
        }
        moduleBeanList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_human_society, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {

        // Looks up the bean by adapter position in the held list, so the list must not shrink
        // between a notify call and the bind that follows.
        final HumanSocietyBean bean = moduleBeanList.get(position);
        holder.build(position,bean);
    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNameTv;


        public ViewHolder( View itemView) {
            super(itemView);

            mItemView = itemView;
            mNameTv = itemView.findViewById(R.id.name);
        }

        /**
         * Position and bean are captured when the row is bound, so a tap reports the values from
         * the most recent bind; with no listener set, taps do nothing.
         */
        public void build(final int position, final HumanSocietyBean bean) {
            mNameTv.setText(bean.getName());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position,bean);

                    }

                }
            });
        }
    }

    /**
     * Row-tap callback that receives the tapped row's bound position and bean.
     */
    public interface OnItemClickListen{
        void toDetail(int position , HumanSocietyBean bean);
    }

}
