/*
 * Shows a certificate's fields as name and value rows from a list passed to the constructor. The
 * value is formatted by fieldType: plain text, a single date, or a start~end date range, using
 * DataUtils helpers.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.dev.safetrain.utils.DataUtils;

import java.util.List;

public class CertificateDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor's list is stored as given, with no copy made. A null list shows zero rows
     * through getItemCount.
     */
    private List<CertificateDetailsBean.FieldListBean> mDataList;
    private Context mContext;

    public CertificateDetailsAdapter(Context context, List<CertificateDetailsBean.FieldListBean> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemHolderView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_certificate_details, viewGroup, false);
        return new CertificateDetailsAdapter.RecyclerViewHolder(itemHolderView);
    }

    /**
     * Marked for API 26 because it calls build, which carries the same mark.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CertificateDetailsAdapter.RecyclerViewHolder recyclerViewHolder = (CertificateDetailsAdapter.RecyclerViewHolder) viewHolder;
        recyclerViewHolder.build(i, mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RegularFontTextView mFieldName;
        private RegularFontTextView mValue;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mFieldName = itemView.findViewById(R.id.fieldName_tv);
            mValue = itemView.findViewById(R.id.value_tv);
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        public void build(int position, CertificateDetailsBean.FieldListBean bean) {
            // An empty name or value clears the TextView, so a recycled holder shows no earlier text.
            if (!DataUtils.isEmpty(bean.getFieldName())) {
                mFieldName.setText(bean.getFieldName());
            } else {
                mFieldName.setText("");
            }
            if (!DataUtils.isEmpty(bean.getValue())) {
                //0-文字；1-日期；2-日期区间；
                switch (bean.getFieldType()) {
                    case 0:
                        mValue.setText(bean.getValue());
                        break;
                    case 1:
                        mValue.setText(DataUtils.getDataString(bean.getValue()));
                        break;
                    case 2:
                        // The start and end parts are each taken from the one value, formatted by
                        // getDataString and joined with "~".
                        mValue.setText(DataUtils.getDataString(DataUtils.getStarString(bean.getValue()))+"~"+DataUtils.getDataString(DataUtils.getEndString(bean.getValue())));
                        break;
                }
            } else {
                mValue.setText("");
            }
        }
    }
}
