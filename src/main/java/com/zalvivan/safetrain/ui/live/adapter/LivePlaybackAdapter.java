/*
 * Lists the playback recordings of one live session as rows named after the session and numbered
 * from one. setData appends the recording strings and sets the shared name used for every row.
 * build labels each row and, on click, passes the row's position and string to the listener set on
 * the adapter.
 */
package com.zalvivan.safetrain.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    /**
     * One name for all rows. Replacing it through setData relabels every row, because the
     * full-change notify rebinds them.
     */
    private String mName;

    public LivePlaybackAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is added only when DataUtils.isEmpty reports it non-empty. The name is replaced and
     * the notify is sent either way. New strings go after any already held.
     */
    public void setData(List<String> data, String name) {
        if (!DataUtils.isEmpty(data)) {
            mDataList.addAll(data);
        }
        mName = name;
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_back, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mIconView;
        private RegularFontTextView mNameView;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconView = itemView.findViewById(R.id.att_icon);
            mNameView = itemView.findViewById(R.id.att_name);
        }

        public void build(final int position, final String data) {
            // The label is the name, an underscore and the one-based position: name "Intro" at
            // position 2 gives "Intro_3". A null name is joined as the text "null".
            mNameView.setText(mName + "_" + (position + 1));

            // The listener gets the row's raw string unchanged, along with the position the row
            // was bound at.
            mItemView.setOnClickListener(view -> {
                if (mOnItemClickListen != null) {
                    mOnItemClickListen.toDetail(position, data);
                }
            });
        }
    }


    public interface OnItemClickListen {
        void toDetail(int position, String data);
    }
}
