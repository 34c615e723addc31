/*
 * Lists only the modules the user has selected, each with a delete control. setData filters the
 * given beans into an internal list owned by the adapter and refreshes the RecyclerView. Each
 * bound row shows the module name, and a tap on its delete area passes the position and bean to
 * OnItemClickListen.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created here and never reassigned, so getItemCount needs no null check.
     */
    private List<CommonModuleBean> mDataList = new ArrayList<>();
    private Context mContext;

    public SelectCustomAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据源
     *
     * @param data
     */
    public void setData(List<CommonModuleBean> data) {
        // Clearing first keeps repeated calls from adding rows on top of earlier ones.
        mDataList.clear();
        for (int i = 0; i < data.size(); i++) {
            // Only selected beans are kept, and in their input order: five beans with the second
            // and fourth selected give two rows, holding those two beans.
            if (data.get(i).isSelect()) {
                mDataList.add(data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTvItemNameView;
        private ImageView mIconView;
        private RelativeLayout mDelectView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvItemNameView = itemView.findViewById(R.id.tv_name);
            mIconView = itemView.findViewById(R.id.icon);
            mDelectView = itemView.findViewById(R.id.delect);
        }

        public void build(int position, CommonModuleBean map) {
            mTvItemNameView.setText(map.getModuleName());
            // Only the delete area reacts to taps; the rest of the row has no listener here.
            mDelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, map);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_select_custom, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered beans, not the list passed to setData.
        return mDataList.size();
    }


    /**
     * Looked up on each tap, so it can be set or replaced after rows are bound.
     */
    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int position, CommonModuleBean bean);
    }
}
