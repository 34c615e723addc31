/*
 * Shows a full-width dialog at the bottom of the screen that lists departments in a vertical
 * RecyclerView. Tapping a row sends that row's departmentSn to the DialogListener, if one is set,
 * and closes the dialog; the cancel button and a touch outside only close it. The constructor lays
 * out the window before it looks up views. The listener is read at tap time, so setDialogListener
 * may be called after construction.
 */
package com.zalvivan.safetrain.ui.Mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Mine.adapter.SwitchDepartmentListAdapter;
import com.zalvivan.safetrain.ui.Mine.bean.FirstDepartment;

import java.util.ArrayList;
import java.util.List;

public class SwitchDepartmentDialog extends Dialog {

    private Context mContext;
    private RelativeLayout mCancelBtn;
    private RecyclerView mRecyclerView;
    private SwitchDepartmentListAdapter mSwitchDepartmentListAdapter;
    private DialogListener mDialogListener;
    /**
     * Filled by addAll in the constructor, which throws NullPointerException when the given list
     * is null.
     */
    private List<FirstDepartment> mDepartmentList = new ArrayList<>();

    public SwitchDepartmentDialog(Context context, List<FirstDepartment> departmentList) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        mDepartmentList.addAll(departmentList);
        // Must run before initViews, because findViewById finds nothing until setContentView has
        // set the layout.
        basicInit();
        initViews(departmentList);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    private void initViews(List<FirstDepartment> departmentList) {

        mCancelBtn = findViewById(R.id.cancel_btn);
        mRecyclerView = findViewById(R.id.recycleView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setListener();
        setValue(departmentList);
    }

    private void setValue(List<FirstDepartment> departmentList) {

        mSwitchDepartmentListAdapter = new SwitchDepartmentListAdapter(mContext);
        mRecyclerView.setAdapter(mSwitchDepartmentListAdapter);

        mSwitchDepartmentListAdapter.setData(departmentList);

        mSwitchDepartmentListAdapter.setOnItemClickListen(new SwitchDepartmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position,FirstDepartment firstDepartment) {
                if (mDialogListener != null) {
                    mDialogListener.onOkClick(firstDepartment.getDepartmentSn());
                }
                // Dismisses whether or not a listener is registered, so with no listener a tap
                // just closes the dialog.
                dismiss();
            }
        });

    }

    private void basicInit() {

        setContentView(R.layout.dialog_switch_department);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y = 0 keeps the window flush with the screen's bottom edge, and
        // MATCH_PARENT stretches it across the full width.
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void setListener() {

        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }

        });

    }

    /**
     * Receives the departmentSn of the tapped row, which is null if that record never had one set.
     */
    public interface DialogListener {
        void onOkClick(String departmentSn);
    }
}
