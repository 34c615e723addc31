/*
 * Shows a certificate dialog from values the caller stores beforehand: a name, a content line
 * whose 《…》 title is recolored, a signature image loaded with Glide, and a three-column grid of
 * photos fed through CertificationUserAdapter. Each value is applied only when DataUtils reports
 * it non-empty, so the layout's defaults stay in place for the rest. The close button dismisses
 * the dialog directly.
 */
package com.zalvivan.safetrain.ui.Home.train.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.adapter.CertificationUserAdapter;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class TrainCertificateDialog extends DialogFragment {

    private ImageButton buttonCancel;
    private TextView mNameTv, mContentTv;
    private ImageView mSingImg;
    private RecyclerView mPhotoView;
    private CertificationUserAdapter mCertificationUserAdapter;
    private NegativeClickListener mNegativeClickListener;
    private String mContent, mUrl, mName;
    private List<String> mPhotoList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.dialog_certificate);
        dialog.setCancelable(false);
        initButtonNegative(dialog);
        return dialog;
    }

    private void initButtonNegative(Dialog dialog) {
        buttonCancel = (ImageButton) dialog.findViewById(R.id.close_bt);
        mSingImg = dialog.findViewById(R.id.sing_img);
        mNameTv = dialog.findViewById(R.id.name);
        mContentTv = dialog.findViewById(R.id.content);
        mPhotoView = dialog.findViewById(R.id.recyclerView);
        // 三列网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mPhotoView.setLayoutManager(gridLayoutManager);
        //禁止滑动
        mPhotoView.setNestedScrollingEnabled(false);
        // The adapter starts empty and is filled below only when a photo list was given.
        mCertificationUserAdapter = new CertificationUserAdapter(getActivity());
        mPhotoView.setAdapter(mCertificationUserAdapter);
        // The stored values are read here once, so setters called after the dialog is created do
        // not change it.
        if (!DataUtils.isEmpty(mName)) {
            mNameTv.setText(mName);
        }

        if (!DataUtils.isEmpty(mContent)) {
            setCertificateContent(mContent);
        }

        if (!DataUtils.isEmpty(mUrl)) {
            // The placeholder shows until the image loads, and a failed load shows the error
            // drawable instead.
            Glide.with(getActivity())
                    .load(mUrl)
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .into(mSingImg);
        }
        if (!DataUtils.isEmpty(mPhotoList)) {
            mCertificationUserAdapter.setData(mPhotoList);
        }

        // Close dismisses directly instead of going through a listener.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setCertificateContent(String str) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // Only the first 《 and the first 》 are used, and the span is applied only when 《 comes
        // before 》.
        int indexOfLeftName = str.indexOf("《");
        int indexOfRightName = str.indexOf("》");
        // For "A《B》C", 《 is at 1 and 》 at 3, so the span runs from 1 to 4 (end exclusive) and
        // colors 《B》 including both brackets.
        if (indexOfLeftName >= 0 && indexOfRightName > indexOfLeftName) {
            // The empty onClick means the span only restyles the title, through updateDrawState.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文本的颜色
                    ds.setColor(Color.parseColor("#f78b2b"));
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, indexOfLeftName, indexOfRightName + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Set even when no title matched, so the plain text still appears.
        mContentTv.setText(spannableString);
    }

    /**
     * These setters only store values for initButtonNegative to read when the dialog is created.
     */
    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setSingImageUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setNme(String name) {
        this.mName = name;
    }

    public void setPhotoList(List<String> mPhotoList) {
        this.mPhotoList = mPhotoList;
    }

    public void setNegativeClickListener(NegativeClickListener mNegativeClickListener) {
        this.mNegativeClickListener = mNegativeClickListener;
    }

    public interface NegativeClickListener {
        void onClick();
    }

}
