/*
 * Shows a bottom-anchored, full-width dialog listing four integer states and reports the tapped
 * one to an optional listener. The constructor inflates dialog_live_state and sizes the window,
 * then initViews finds the views, fills the list and wires the background tap. Each step needs the
 * views found before it, so the order cannot change. The state handed to the listener is the one
 * StateAdapter passes to its click callback.
 */
package com.zalvivan.safetrain.ui.live.ui.anchor;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.live.adapter.StateAdapter;

import java.util.ArrayList;
import java.util.List;

public class StateDialog extends Dialog {
    private Context mContext;
    private DialogListener mDialogListener;
    private FrameLayout mDialogBackgroundLayout;
    private RecyclerView mRecycleView;
    private StateAdapter mAdapter;

    public StateDialog(Context context) {
        super(context, R.style.PopBottomDialogStyle);
        mContext = context;
        basicInit();

        initViews();
    }


    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * Must precede initViews because findViewById only finds views after setContentView; gravity
     * BOTTOM with y = 0 and MATCH_PARENT width makes the sheet span the screen along the bottom
     * edge.
     */
    private void basicInit() {
        setContentView(R.layout.dialog_live_state);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void initViews() {
        mDialogBackgroundLayout = findViewById(R.id.layout_dialog_bg);
        mRecycleView = findViewById(R.id.recycleView);
        initData();
        setListener();
    }

    public void setListener() {
        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLinearLayoutManager);

        // The four states are passed in this order: -1, 0, 1, 2; StateAdapter decides how each is
        // displayed.
        List<Integer> list = new ArrayList<>();
        list.add(-1);
        list.add(0);
        list.add(1);
        list.add(2);

        setValue(list);
    }

    private void setValue(List<Integer> list) {
        mAdapter = new StateAdapter(this.mContext, list);

        mAdapter.setOnItemClickListener(new StateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int state) {
                // The dialog closes first, then the listener gets the state; with no listener set,
                // a tap only closes the dialog.
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onOkButtonClick(state);
                }
            }
        });

        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Can be set after construction through setDialogListener, since it is read only when an item
     * is tapped.
     */
    public interface DialogListener {
        // 点击状态栏
        void onOkButtonClick(int state);
    }
}
