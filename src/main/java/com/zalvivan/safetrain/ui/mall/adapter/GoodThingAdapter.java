/*
 * Binds a list of GoodThingBean items to a plain RecyclerView, and each row shows a shortened
 * name, a shortened profile, a score and an image. setData replaces the whole list and redraws it.
 * A row click goes to the caller's OnItemClickListen with the row's position and bean.
 */
package com.zalvivan.safetrain.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodThingAdapter extends RecyclerView.Adapter<GoodThingAdapter.ViewHolder> {

    /**
     * Created empty in the constructor and afterwards only refilled in place by setData.
     */
    private List<GoodThingBean> moduleBeanList;
    private Context mContext;

    public GoodThingAdapter(Context context) {
        this.mContext = context;
        moduleBeanList = new ArrayList<>();
    }

    /**
     * Replaces the contents: old items are cleared, the new ones are added, and every row is
     * redrawn. A null list makes addAll throw NullPointerException.
     */
    public void setData(List<GoodThingBean> modelList) {
        if (!DataUtils.isEmpty(moduleBeanList)) {
            moduleBeanList.clear();
        }
        moduleBeanList.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * Null until setOnItemClickListen is called, and clicks are ignored while it is null.
     */
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {

        void toDetail(int position, GoodThingBean model);
    }

    public void setOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    @Override
    public GoodThingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_thing, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GoodThingAdapter.ViewHolder holder, final int position) {
        // position indexes directly into moduleBeanList, which matches the count that getItemCount
        // reports.
        holder.build(position, moduleBeanList.get(position));

    }

    @Override
    public int getItemCount() {
        return moduleBeanList == null ? 0 : moduleBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private TextView mNameTv;
        private TextView mGoodTypeTv;
        private TextView mGoodScoreTv;
        private ImageView mGoodImage;

        public ViewHolder(View view) {
            super(view);

            mItemView = view;
            mNameTv = view.findViewById(R.id.good_name);
            mGoodTypeTv = view.findViewById(R.id.good_type);
            mGoodScoreTv = view.findViewById(R.id.good_score);
            mGoodImage = view.findViewById(R.id.good_image);
        }

        public void build(final int position, final GoodThingBean model) {
            // A name longer than five characters is cut to its first five followed by "..". For
            // example, a seven-character name shows five characters plus "..", and a name of five
            // characters or fewer shows in full. Length counts UTF-16 units.
            if(!DataUtils.isEmpty(model.getName())){
                if(model.getName().length() > 5){
                    mNameTv.setText(model.getName().substring(0, 5) + "..");
                }else{
                    mNameTv.setText(model.getName());
                }
            } else {
                mNameTv.setText("");
            }

            // The profile follows the same rule with a limit of six, so an eight-character profile
            // shows its first six characters followed by "..".
            if(!DataUtils.isEmpty(model.getProfile())){
                if(model.getProfile().length() > 6){
                    mGoodTypeTv.setText(model.getProfile().substring(0, 6) + "..");
                }else{
                    mGoodTypeTv.setText(model.getProfile());
                }
            } else {
                mGoodTypeTv.setText("");
            }

            // The score is followed by a fixed unit label.
            mGoodScoreTv.setText(model.getScore()+"积分");

            // A URL loads through Glide with a placeholder and centerCrop. With no URL, clearing
            // cancels any load still attached to this recycled image view.
            if (!DataUtils.isEmpty(model.getMainUrl())) {
                Glide.with(mContext)
                        .load(model.getMainUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .centerCrop().into(mGoodImage);
            } else {
                Glide.with(mContext).clear(mGoodImage);
            }

            // Set again on every bind, so a tap reports this row's current position and bean.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, model);
                    }
                }
            });
        }
    }

}
