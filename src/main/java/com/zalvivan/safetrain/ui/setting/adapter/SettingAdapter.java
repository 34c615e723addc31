/*
 * Feeds a RecyclerView with one row per SettingBean, inflating item_setting for each row and
 * letting the row's ViewHolder turn the bean's type into a fixed title and its open flag into an
 * on or off switch image. A tap on the switch image goes to the listener set through
 * setOnItemClickListen, together with the row position and bean. The caller decides what toggling
 * means and then hands back the updated list through setSettingList.
 */
package com.zalvivan.safetrain.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.setting.bean.SettingBean;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SettingBean> mList;
    /**
     * Optional; while it is null, taps on the switch image do nothing.
     */
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void onClick(int position, SettingBean onLiveBean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public SettingAdapter(Context context, List<SettingBean> settingBeanList) {
        mContext = context;
        mList = settingBeanList;
    }

    /**
     * Replaces the whole backing list but redraws only the given row, which suits a single toggled
     * entry; other rows keep showing the old data until they are bound again.
     */
    public void setSettingList(List<SettingBean> settingBeanList, int position) {
        mList = settingBeanList;
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast holds because onCreateViewHolder always returns this adapter's own ViewHolder.
        viewHolder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RegularFontTextView mTitleName;
        private ImageButton mHandleImage;
        private View mViewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleName = (RegularFontTextView) itemView.findViewById(R.id.title);
            mHandleImage = (ImageButton) itemView.findViewById(R.id.handle_image);
            mViewLine = itemView.findViewById(R.id.view_line);
        }

        public void build(int position, SettingBean bean) {
            // Only types 0 to 4 and 7 set a title; any other type leaves whatever text the
            // recycled row showed last.
            switch (bean.getType()) {
                case 0:
                    mTitleName.setText("文章视频");
                    break;
                case 1:
                    mTitleName.setText("考试信息");
                    break;
                case 2:
                    mTitleName.setText("培训信息");
                    break;
                case 3:
                    mTitleName.setText("问卷信息");
                    break;
                case 4:
                    mTitleName.setText("投票信息");
                    break;
                case 7:
                    mTitleName.setText("直播信息");
                    break;
            }


            // An isOpen of 0 shows the closed image and 1 the open image; any other value keeps
            // the previous background.
            switch (bean.getIsOpen()) {
                case 0:
                    mHandleImage.setBackgroundResource(R.mipmap.handle_close);
                    break;
                case 1:
                    mHandleImage.setBackgroundResource(R.mipmap.handle_open);
                    break;
            }

            // The listener captures the position and bean of this bind, so a tap reports the row
            // as it was bound, and each rebind replaces the listener.
            mHandleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.onClick(position, bean);
                    }
                }
            });
        }
    }
}
