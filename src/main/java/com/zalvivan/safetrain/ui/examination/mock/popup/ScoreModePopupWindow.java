/*
 * Shows a popup whose content is a fixed text explaining three scoring modes: full marks only when
 * every answer is right, half marks for a partly right answer with no wrong option, and
 * proportional marks (correct choices over all correct answers times the question's value).
 */
package com.zalvivan.safetrain.ui.examination.mock.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvivan.safetrain.R;

public class ScoreModePopupWindow extends PopupWindow {

    private LayoutInflater inflater;

    private TextView mTv;


    public ScoreModePopupWindow(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        init(context);
    }

    private void init(Context context) {
        View contentView = inflater.inflate(R.layout.layout_score_mode, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // ColorDrawable takes an ARGB value, so 0x000000 has zero alpha and gives a fully
        // transparent background.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        mTv = (TextView) contentView.findViewById(R.id.tv_mode);
        mTv.setText("1. 全部得分指答案全部正确得满分，有错误选项不得分\n" +
                "2.得一半分指答案部分正确，且无错误选项，得该题分值的一半\n" +
                "3. 按比例得分指答案部分正确，且无错误选项，最终得分计算方式为：选对 的答案个数/全部正确答案个数*该题 分值");
    }
}
