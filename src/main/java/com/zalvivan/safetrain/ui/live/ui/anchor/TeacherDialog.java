/*
 * Shows a dialog with a single-choice list of teachers and reports the tapped teacher's userName
 * and userSn to a listener. It overrides BaseDialog hooks for view lookup, listeners, data, layout
 * and window animation. The caller supplies the list through setTeacherList, which must happen
 * before initData runs, because setValue hands whatever mList holds to the adapter at that moment.
 * initViews also switches the view to immersive full screen.
 */
package com.zalvivan.safetrain.ui.live.ui.anchor;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.ui.live.adapter.TeacherSingleAdapter;
import com.zalvivan.safetrain.ui.live.bean.TeacherBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherDialog extends BaseDialog {

    private DialogListener mDialogListener;
    private FrameLayout mDialogBackgroundLayout;
    private RecyclerView mRecycleView;
    private TeacherSingleAdapter mAdapter;
    private List<TeacherBean> mList;

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * Hides the status and navigation bars and lays content out behind them. Sticky immersion
     * means a swipe shows the bars only briefly. The flags are applied only from KitKat on, where
     * IMMERSIVE_STICKY was introduced.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    public void initViews(View view) {
        fullScreenImmersive(view);
        mDialogBackgroundLayout = view.findViewById(R.id.layout_dialog_bg);
        mRecycleView = view.findViewById(R.id.recycleView);
    }

    @Override
    public void setListener() {
        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background layer around the list closes the dialog without calling
                // the listener.
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLinearLayoutManager);

        setValue();
    }

    /**
     * When DataUtils.isEmpty reports the list empty, a fresh empty ArrayList is stored instead; a
     * non-empty list is kept by reference, not copied.
     */
    public void setTeacherList(List<TeacherBean> list) {
        if (DataUtils.isEmpty(list)) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
    }

    private void setValue() {
        mAdapter = new TeacherSingleAdapter(getActivity());

        mAdapter.setOnItemClickListener(new TeacherSingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, TeacherBean bean) {
                // Dismisses before notifying, so the listener receives the same dialog it just
                // closed, along with the tapped bean's userName and userSn; with no listener set,
                // the tap only closes the dialog.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onOkButtonClick(getDialog(), bean.getUserName(), bean.getUserSn());
                }
            }
        });

        // Only the list held at this moment reaches the adapter; a later setTeacherList call
        // replaces mList but not what the adapter was given.
        mAdapter.setData(mList);
        mRecycleView.setAdapter(mAdapter);
    }


    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_live_teacher;
    }

    public interface DialogListener {
        // 点击对话框中的确认按钮
        void onOkButtonClick(Dialog dialog, String userName, String userSn);
    }
}
