/*
 * Lists training file records, filling seven text fields per row from a TrainingFilesBean. When
 * DataUtils.isEmpty rejects a value, the field falls back to the text the layout gave it. That
 * default is saved in each view's tag when the holder is created, so a reused holder can restore
 * it after showing real data. setTrainingFilesList appends and notifies, while clear empties the
 * list without notifying.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.ui.Home.bean.TrainingFilesBean;
import com.dev.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingFilesListAdapter extends RecyclerView.Adapter<TrainingFilesListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Created in the constructor and only appended to or cleared afterwards.
     */
    private List<TrainingFilesBean> mList;

    public TrainingFilesListAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends; to replace the rows, call clear first, and the notifyDataSetChanged here then
     * refreshes the view.
     */
    public void setTrainingFilesList(List<TrainingFilesBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sends no change notice, so the RecyclerView only learns of the change from a later notify,
     * such as the one in setTrainingFilesList.
     */
    public void clear() {
        mList.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_file, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder across positions;
     * 50 rows mean 50 types and at least 50 holders created.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mUserName;
        private TextView mUnit;
        private TextView mAccompanyer;
        private TextView mPhone;
        private TextView mCard;
        private TextView mTime;
        private TextView mObjective;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mUnit = (TextView) itemView.findViewById(R.id.unit);
            mAccompanyer = (TextView) itemView.findViewById(R.id.accompanyer);
            mPhone = (TextView) itemView.findViewById(R.id.mobileNumber);
            mCard = (TextView) itemView.findViewById(R.id.pid);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mObjective = (TextView) itemView.findViewById(R.id.objective);
            // Must run before any build, since showDefaultText reads these tags; at this point
            // each view still holds its inflated layout text.
            keepDefaultText(mUserName, mUnit, mAccompanyer, mPhone, mCard, mTime, mObjective);
        }

        /**
         * Stores each view's current text, the layout default, as that view's tag.
         */
        private void keepDefaultText(TextView... views) {
            for (TextView view : views) {
                view.setTag(view.getText());
            }
        }

        private void showDefaultText(TextView view) {
            // The tag is the CharSequence saved by keepDefaultText, so the cast matches what was
            // stored.
            view.setText((CharSequence) view.getTag());
        }

        /**
         * Fields that DataUtils.isEmpty rejects are skipped, and the view shows its layout default
         * text, also when the same position is bound again.
         */
        public void build(int position, TrainingFilesBean trainingFilesBean) {
            // Every field follows the same pattern, so a value set on an earlier bind is always
            // overwritten, either by new data or by the saved default.
            if(!DataUtils.isEmpty(trainingFilesBean.getUserName())){
                mUserName.setText(trainingFilesBean.getUserName());
            } else {
                showDefaultText(mUserName);
            }
            if(!DataUtils.isEmpty(trainingFilesBean.getUnitName())){
                mUnit.setText(trainingFilesBean.getUnitName());
            } else {
                showDefaultText(mUnit);
            }
            if(!DataUtils.isEmpty(trainingFilesBean.getAccompanyer())){
                mAccompanyer.setText(trainingFilesBean.getAccompanyer());
            } else {
                showDefaultText(mAccompanyer);
            }
            if(!DataUtils.isEmpty(trainingFilesBean.getMobileNumber())){
                mPhone.setText(trainingFilesBean.getMobileNumber());
            } else {
                showDefaultText(mPhone);
            }
            if(!DataUtils.isEmpty(trainingFilesBean.getPid())){
                mCard.setText(trainingFilesBean.getPid());
            } else {
                showDefaultText(mCard);
            }
            if(!DataUtils.isEmpty(trainingFilesBean.getTime())){
                mTime.setText(trainingFilesBean.getTime());
            } else {
                showDefaultText(mTime);
            }
            if(!DataUtils.isEmpty(trainingFilesBean.getObjective())){
                mObjective.setText(trainingFilesBean.getObjective());
            } else {
                showDefaultText(mObjective);
            }
        }
    }
}
