package com.zalvivan.safetrain.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvivan.safetrain.R;

/**
 * 弹窗基类（DialogFragment），用 show(FragmentManager, tag) 显示。
 * The layout from getLayoutResID is inflated, then initViews, setListener and initData run in
 * that order; getDialog() is already available in all three. The window is transparent and fills
 * the screen, so each layout places its own content (a full-screen root may dismiss on tap).
 * enableWindowAnim() true makes the window slide in from the bottom.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract int getLayoutResID();

    public abstract void initViews(View view);

    public abstract void setListener();

    public abstract void initData();

    public abstract boolean enableWindowAnim();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.customdialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (enableWindowAnim()) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
        View view = inflater.inflate(getLayoutResID(), container, false);
        initViews(view);
        setListener();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
