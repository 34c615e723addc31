/*
 * Lists questions, each with its content, a type tag and a checkbox. Checked states are tracked
 * both in a map keyed by position and in each bean's select flag. setData copies the beans and
 * rebuilds the map. Binding shows the content, styles the tag by the numeric type and checks the
 * box from the map. A toggle updates the map and the bean, then reports the row's position.
 * getList and getMap hand out the live collections; ChoiceQuestionsDialog reads them after each
 * toggle and filters rows from them.
 */
package com.zalvivan.safetrain.ui.examination.mock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectQuestionsAdapter extends RecyclerView.Adapter<SelectQuestionsAdapter.ViewHolder> {
    private Context mContext;
    private List<ChoiceQuestionBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private boolean isSelcet = false;

    private HashMap<Integer,Boolean> maps=new HashMap<>();

    public void setOnItemClickListener(SelectQuestionsAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SelectQuestionsAdapter(Context mContext) {
        this.mContext = mContext;
        mList=new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * change the rows. The bean objects themselves are shared with the caller.
     */
    public void setData(List<ChoiceQuestionBean> list){

        if (!DataUtils.isEmpty(mList)){
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
        initMap();
    }

    /**
     * Seeds one entry per row from the bean's flag, so after setData every position from 0 to size
     * minus 1 has a non-null value. ChoiceQuestionsDialog's rescan relies on this when it unboxes
     * map.get(i).
     */
    private void initMap() {
        maps.clear();
        for (int i=0;i<mList.size();i++){
            maps.put(i,mList.get(i).isSelect());
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Anything built from it and passed back to
     * setData must be a separate list, since setData clears this one first.
     */
    public List<ChoiceQuestionBean> getList(){
        return mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_questions, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameView;
        private CheckBox mUserSelectView;
        private TextView mTypeTv;

        private View mItemView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserSelectView = itemView.findViewById(R.id.department_select);
            mNameView = itemView.findViewById(R.id.department_name);
            mTypeTv = itemView.findViewById(R.id.type_tv);

        }

        public void build(final int position, ChoiceQuestionBean choiceQuestionBean) {
            mNameView.setText(choiceQuestionBean.getContent());
            // Types 1 to 4 each set the tag's text, color and background. Any other value skips
            // all three, so a recycled holder keeps whatever it showed for its previous row.
            switch (choiceQuestionBean.getType()){
                case 1://判断题
                    mTypeTv.setText("判断题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_four);

                    break;
                case 2://单选题
                    mTypeTv.setText("单选题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff58d379));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_one);

                    break;
                case 3://多选题
                    mTypeTv.setText("多选题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffff6c6c));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_two);

                    break;
                case 4://填空题
                    mTypeTv.setText("填空题");
                    mTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3ca4ff));
                    mTypeTv.setBackgroundResource(R.drawable.shape_choice_questions_type_bg_three);

                    break;
            }

            // Replaced on every bind because holders are recycled. The captured final position
            // makes a toggle update the row now shown, not one the holder showed earlier.
            mUserSelectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The map and the bean flag are written together so the two stay in step. The
                    // dialog reads the map to count checked rows and reads the flag to decide what
                    // delete keeps.
                    maps.put(position,isChecked);
                    mList.get(position).setSelect(isChecked);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });

            // A missing entry counts as unchecked. It is stored so that setChecked never unboxes
            // null.
            if (maps.get(position)==null){
                maps.put(position,false);
            }
            // Runs after the listener is attached, so a bind that flips the box also fires it.
            // That writes the same state back and notifies the listener with this position.
            mUserSelectView.setChecked(maps.get(position));
        }
    }

    /**
     * Returns the live map, not a copy, so the caller sees later toggles.
     */
    public Map<Integer,Boolean> getMap(){
        return maps;
    }



}
