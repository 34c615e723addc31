/*
 * Lists a certificate's fields as rows of name and value, formatting each value by the field's
 * type. The caller's list is held by reference and read directly for the row count and for each
 * bind, and a null list shows no rows. A value appears as plain text, as a single formatted date,
 * or as a start~end range of formatted dates.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class CertificateDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, which getItemCount treats as zero rows.
     */
    private List<CertificateDetailsBean.FieldListBean> mDataList ;
    private Context mContext;

    public CertificateDetailsAdapter(Context mContext, List<CertificateDetailsBean.FieldListBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certificate_details,parent,false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder)holder).build(position,mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList==null?0:mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RegularFontTextView mFieldName;
        private RegularFontTextView mValue;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mFieldName = itemView.findViewById(R.id.fieldName_tv);
            mValue = itemView.findViewById(R.id.value_tv);

        }


        public void build(int position, CertificateDetailsBean.FieldListBean model){
            // An empty name clears the text view, so a recycled row shows no earlier name.
            if(!DataUtils.isEmpty(model.getFieldName())){
                mFieldName.setText(model.getFieldName());
            }else{
                mFieldName.setText("");
            }
            // An empty value skips formatting entirely and clears the old value text.
            if(!DataUtils.isEmpty(model.getValue())){
                // Type 0 shows the value unchanged, and type 1 formats it as a date. Type 2
                // formats a start part and an end part separately. Any other type sets nothing, so
                // a recycled row keeps its earlier value text.
                switch (model.getFieldType()){
                    case 0://文本
                        mValue.setText(model.getValue());
                        break;
                    case 1://时间类型
                        mValue.setText(DataUtils.getDataString(model.getValue()));
                        break;
                    case 2://时间段类型
                        // The text takes the form start~end. DataUtils.getStarString and
                        // DataUtils.getEndString pull each half from the raw value, and
                        // DataUtils.getDataString formats each half before the two are joined with
                        // "~".
                        mValue.setText(DataUtils.getDataString(DataUtils.getStarString(model.getValue()))+"~"+DataUtils.getDataString(DataUtils.getEndString(model.getValue())));
                        break;
                }
            }else{
                mValue.setText("");
            }

        }
    }
}
