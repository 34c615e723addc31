/*
 * Shows document types as checkboxes in a RecyclerView and keeps each row's checked state in two
 * places: the maps table keyed by position and each bean's isSelect flag. setData replaces the
 * list in place and seeds maps from the beans' flags. Binding reads maps to set the checkbox. A
 * user toggle writes both the map entry and the bean flag, recolours the text and notifies the
 * optional OnItemClickListener. Callers read the result back through getList or getMap.
 */
package com.zalvivan.safetrain.ui.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.knowledge.bean.KnowledgeWordTypeBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用途：文档类型
 */
public class WordTypeAdapter extends RecyclerView.Adapter<WordTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<KnowledgeWordTypeBean> mList;
    private boolean isSelcet = false;
    /**
     * Checked state per adapter position, consulted on every bind so a recycled checkbox shows the
     * state of the row it now holds.
     */
    private HashMap<Integer, Boolean> maps = new HashMap<>();
    private OnItemClickListener mOnItemClickListener;

    //定义一个创建点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    //定义一个创建点击事件方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public WordTypeAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();

    }

    public void setData(List<KnowledgeWordTypeBean> mList) {
        // The list is cleared and then refilled in place. A caller that passed getList() itself
        // would empty it before addAll copied anything.
        if (!DataUtils.isEmpty(this.mList)) {
            this.mList.clear();
        }
        this.mList.addAll(mList);
        notifyDataSetChanged();
        // Overwrites positions 0 to size-1 with the beans' flags: beans flagged false, true, false
        // give {0=false, 1=true, 2=false}.
        initMap();
    }
    //初始化map
    private void initMap() {
        for (int i = 0; i < mList.size(); i++) {
            maps.put(i, mList.get(i).isSelect());
        }
    }

    public List<KnowledgeWordTypeBean> getList(){
       return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_screen_word_type, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() { return mList == null ? 0 : mList.size(); }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private CheckBox mNameView;


        public ViewHolder(View view) {
            super(view);
            mItemView = view;
            mNameView = (CheckBox) view.findViewById(R.id.word_name);
        }

        public void build(final int position, final KnowledgeWordTypeBean bean) {

            if (!DataUtils.isEmpty(bean.getName())) {
                mNameView.setText(bean.getName());
            }
            //因为checkBox默认是复用已经加载过的，从Map中取出当前选中项的状态，checkBox就不存在复用的问题了
            mNameView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    maps.put(position, isChecked);//选中的Item状态得到保存
                    mList.get(position).setSelect(isChecked);
                    if (isChecked) {
                        // Text colour changes only here, following the checked state: white when
                        // checked, the 333333 colour resource otherwise.
                        mNameView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        mNameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }

                }

            });
            // A position missing from maps defaults to unchecked, which also stops the Boolean
            // unboxing in setChecked from hitting null.
            if (maps.get(position) == null) {
                maps.put(position, false);
            }
            mNameView.setChecked(maps.get(position));

        }

    }
    //向外公开Map集合
    public Map<Integer, Boolean> getMap() {
        // Returns the live map, so a caller's changes affect later binds.
        return maps;
    }

}
