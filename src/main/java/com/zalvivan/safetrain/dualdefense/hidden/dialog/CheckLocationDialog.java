/*
 * Bottom-anchored dialog that lets the user pick one of six fixed check levels and returns its id
 * and name. The constructor sets the layout and window first, then finds the views, fills the list
 * and wires the buttons. Row clicks from CheckLocationAdapter store the picked row in mType and
 * mName. OK hands these to NegativeClickListener.onOk, and Cancel calls onCancel; both buttons
 * dismiss the dialog first.
 */
package com.zalvivan.safetrain.dualdefense.hidden.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.dualdefense.hidden.adapter.CheckLocationAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.model.CheckLocationModel;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckLocationDialog extends Dialog {
    private Context mContext;
    private NegativeClickListener mNegativeClickListener;
    private RecyclerView mRecyclerView;
    private TextView mCancelBtn;
    private TextView mOkBtn;
    private CheckLocationAdapter mAdapter;
    private List<CheckLocationModel> mList = new ArrayList<>();
    /**
     * mType and mName stay null until a row is clicked with isSelect true; they then keep the last
     * such row's id and name.
     */
    private String mType;
    private String mName;

    public CheckLocationDialog(Context context) {
        super(context, R.style.customdialog);
        this.mContext = context;
        // basicInit must come first: findViewById in initButtonNegative only finds views after
        // setContentView has set the layout.
        basicInit();
        initButtonNegative();
    }

    public void setNegativeClickListener(NegativeClickListener negativeClickListener) {
        mNegativeClickListener = negativeClickListener;
    }

    public interface NegativeClickListener {
        void onCancel();
        void onOk(String type, String name);
    }

    /**
     * 初始化按钮和列表
     */
    private void initButtonNegative() {
        mCancelBtn = (TextView) findViewById(R.id.btn_cancel);
        mOkBtn = (TextView) findViewById(R.id.btn_ok);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initRecyclerView();
        setData();
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed whether or not a listener is registered.
                dismiss();
                if (mNegativeClickListener != null) {
                    mNegativeClickListener.onCancel();
                }
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal happens before the empty check, so OK with nothing chosen closes the
                // dialog without calling onOk.
                dismiss();
                // The call is skipped only when DataUtils.isEmpty reports both values empty; one
                // empty value still reaches onOk.
                if (DataUtils.isEmpty(mType) && DataUtils.isEmpty(mName)) {
                    return;
                }
                if (mNegativeClickListener != null) {
                    mNegativeClickListener.onOk(mType, mName);
                }
            }
        });
    }


    /**
     * 基本的一些东西
     */
    private void basicInit() {
        setContentView(R.layout.dialog_check_location);
        setCancelable(false);// false表示不可以取消，true表示可以取消
        setCanceledOnTouchOutside(true);
        // Anchors the window to the bottom edge and stretches it to full screen width.
        Window dialogWin = getWindow();
        dialogWin.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.y = 0;//设置Dialog距离底部的距离
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗体
        dialogWin.setAttributes(lp);
    }

    /**
     * Fills six fixed rows whose ids are "0" to "5" in display order; the adapter's row positions
     * therefore match the ids.
     */
    private void setData() {
        CheckLocationModel model0 = new CheckLocationModel();
        model0.setId("0");
        model0.setName("省级");
        mList.add(model0);

        CheckLocationModel model1 = new CheckLocationModel();
        model1.setId("1");
        model1.setName("市级");
        mList.add(model1);

        CheckLocationModel model2 = new CheckLocationModel();
        model2.setId("2");
        model2.setName("区(县)级");
        mList.add(model2);

        CheckLocationModel model3 = new CheckLocationModel();
        model3.setId("3");
        model3.setName("局级");
        mList.add(model3);

        CheckLocationModel model4 = new CheckLocationModel();
        model4.setId("4");
        model4.setName("企业级");
        mList.add(model4);

        CheckLocationModel model5 = new CheckLocationModel();
        model5.setId("5");
        model5.setName("车间级");
        mList.add(model5);

        // The adapter shares mList, so the six rows added above are what it shows.
        mAdapter = new CheckLocationAdapter(mContext, mList);
        mAdapter.setOnItemChildrenClickListener(new CheckLocationAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, CheckLocationModel categoryModel, boolean isSelect) {
                // Example: tapping row 2 highlights it and stores mType "2" and the name "区(县)级".
                // Tapping row 2 again passes isSelect false, so it stays highlighted and mType and
                // mName keep their values.
                mAdapter.setPosition(position);
                if (isSelect) {
                    mType = categoryModel.getId();
                    mName = categoryModel.getName();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        //布局管理器使用线性排布
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }
}
