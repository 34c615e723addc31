/*
 * A full-width dialog anchored to the bottom of the screen lets the user pick one section from a
 * four-column grid and reports the pick through DialogListener. The constructor receives the
 * current position, ids and name, and the position is handed to PlateAdapter. Item clicks
 * overwrite those three fields. The OK button passes them on only when a name is set, then
 * dismisses. basicInit has to run before initViews, because the views can only be found after the
 * content view is set.
 */
package com.zalvivan.safetrain.ui.mutual.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mutual.adapter.PlateAdapter;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

public class PlateDialog extends Dialog {
    private PlateAdapter mPlateAdapter;
    private Context mContext;
    private List<AnswerTableBean> mAnswerTableBean;
    private TextView mOkBtn;
    private DialogListener mDialogListener;
    private RecyclerView mPlateRecyclerView;
    private int mPosition;
    private String mName;
    private String mIds;

    public PlateDialog(Context context, List<AnswerTableBean> answerTableBeans,
                       String ids, String name, int position) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        this.mAnswerTableBean = answerTableBeans;
        this.mIds = ids;
        this.mName = name;
        this.mPosition = position;

        // The order matters: if initViews ran first, findViewById would run before setContentView
        // and return null, and the listener and adapter setup would then fail.
        basicInit();
        //初始化视图和控件
        initViews();
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    //初始化视图和控件
    private void initViews() {
        mOkBtn = findViewById(R.id.ok_btn);
        mPlateRecyclerView = findViewById(R.id.plate_recycler_view);
        setLinearLayout(mPlateRecyclerView);
        setListener();
        initView();
    }

    /*******************************************
     * 函数功能：设置四列网格布局
     *******************************************/
    private void setLinearLayout(RecyclerView recyclerView) {
        // A four-span grid whose vertical scrolling is switched off, so the list never scrolls
        // inside the dialog.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
    }

    //设置dialog基本属性
    private void basicInit() {
        setContentView(R.layout.dialog_olate);
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With BOTTOM gravity, a zero y offset keeps the window flush with the bottom edge, and
        // MATCH_PARENT stretches it across the full width.
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    //设置监听
    public void setListener() {
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mName holds either the constructor value or the last item clicked. When
                // DataUtils.isEmpty reports it empty, a toast appears and the dialog stays open.
                if (DataUtils.isEmpty(mName)) {
                    ToastUtils.showShort("请选择版块");
                    return;
                }
                // The listener is optional, and the dialog dismisses after a valid pick whether or
                // not one is set.
                if (mDialogListener != null) {
                    mDialogListener.onSelect(mPosition, mIds, mName);
                }
                PlateDialog.this.dismiss();
            }
        });
    }


    private void initView() {
        mPlateAdapter = new PlateAdapter(mAnswerTableBean, mContext, mPosition);
        mPlateAdapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, String ids, String name) {
                // A click only updates the adapter's position and the three local fields. Nothing
                // is reported until OK, so a dialog closed by touching outside drops the pick.
                mPlateAdapter.setThisPosition(position);
                mPosition = position;
                mIds = ids;
                mName = name;
            }
        });
        mPlateRecyclerView.setAdapter(mPlateAdapter);
    }

    /*************************************************
     * 函数功能： dialog回调
     *************************************************/
    public interface DialogListener {
        /**
         * Receives the position, ids and name of the last grid item clicked, or the constructor
         * values if none was clicked.
         */
        public void onSelect(int position, String ids, String name);

    }


}
