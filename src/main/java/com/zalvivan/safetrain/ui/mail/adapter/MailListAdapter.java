/*
 * Shows one row per UserMail: the name with the department in parentheses, and a letter header
 * above the first row of each letters group. Header placement and the side-bar lookup both scan
 * the current list, so equal letters must sit next to each other, as sorting ensures. updateList
 * swaps the list and redraws every row. A tap on a name is passed with its position and item to
 * the listener.
 */
package com.zalvivan.safetrain.ui.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mail.bean.UserMail;

import java.util.List;

public class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.ViewHolder> {

    private Context mContext;
    private List<UserMail> userMailList;

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.mOnItemClickListen = onItemClickListen;
    }

    public MailListAdapter(Context mContext, List<UserMail> userMailList) {
        this.mContext = mContext;
        this.userMailList = userMailList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private TextView mTagView;

        public ViewHolder(View itemView) {
            super(itemView);

            mNameTv = itemView.findViewById(R.id.name);
            mTagView = itemView.findViewById(R.id.tag);
        }

        public void build(final int position, final UserMail userMail) {
            // The header shows only on the first row whose letters start with the same character.
            // With letters A, A, B, rows 0 and 2 show 'A' and 'B', and row 1 hides its header.
            int categoryName = getSectionForPosition(position);
            int categorypos = getPositionForSection(categoryName);

            if (position == categorypos) {
                mTagView.setVisibility(View.VISIBLE);
                mTagView.setText(userMail.getLetters());
            } else {
                mTagView.setVisibility(View.GONE);
            }

            String departmentName = "(" + userMail.getDepartmentName() + ")";
            mNameTv.setText(userMail.getUserName() + departmentName);

            mNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps are ignored.
                    if (null != mOnItemClickListen) {
                        mOnItemClickListen.toDetail(position, userMail);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, userMailList.get(position));
    }

    @Override
    public int getItemCount() {
        return userMailList.size();
    }

    public void updateList(List<UserMail> list) {
        userMailList = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return userMailList.get(position);
    }

    public int getSectionForPosition(int position) {
        return userMailList.get(position).getLetters().charAt(0);
    }

    /**
     * Linear scan returning the first index whose uppercased letters start with the given
     * character, or -1 when none does.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (userMailList.get(i).getLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListen {
        void toDetail(int position, UserMail userMail);
    }

}
