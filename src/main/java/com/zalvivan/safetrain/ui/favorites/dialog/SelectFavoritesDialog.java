/*
 * Shows a bottom-anchored dialog that lists favorites folders in a vertical RecyclerView and
 * reports which ones the user checked. The constructor copies the given list, inflates and places
 * the window, wires the buttons and builds the adapter, and setResult can replace the list later.
 * On OK the dialog reads each bean's selection flag from the list the adapter returns, collects
 * the ids and hands them to the registered DialogListener before dismissing. The create button
 * only forwards to the listener and leaves the dialog open.
 */
package com.zalvivan.safetrain.ui.favorites.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.favorites.adapter.SelectFavoritesAdapter;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换收藏夹弹框
 */
public class SelectFavoritesDialog extends Dialog {

    private DialogListener mDialogListener;
    private ImageButton mCancelBtn;
    private RelativeLayout mCreateBtn;
    private Button mOkBtn;
    private SelectFavoritesAdapter mAdapter;
    /**
     * Local copy of the folders. setResult clears and refills it, and only after a setResult does
     * the adapter receive this field; at construction the adapter gets the caller's list instead.
     */
    private List<FavoritesBean> mFavoritesList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Reused by every OK click and cleared at its start, so ids do not pile up. The same instance
     * goes to onOkClick, so a listener that keeps it will see it cleared on the next click.
     */
    private List<String> mFavoritesIds = new ArrayList<>();

    public SelectFavoritesDialog(@NonNull Context context, List<FavoritesBean> list) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        mFavoritesList.addAll(list);
        // basicInit must come first: findViewById in initViews finds the buttons only after
        // setContentView has inflated the layout.
        basicInit();
        initViews(list);
    }

    public void setResult(List<FavoritesBean> data) {
        // Clearing before addAll makes data replace the current folders instead of being appended
        // to them.
        if (!DataUtils.isEmpty(mFavoritesList)){
            mFavoritesList.clear();
        }
        mFavoritesList.addAll(data);
        if (mAdapter != null) {
            mAdapter.setData(mFavoritesList);
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;

    }

    private void initViews(List<FavoritesBean> list) {
        mCancelBtn = findViewById(R.id.cancel_btn);
        mCreateBtn = findViewById(R.id.add_favorites_btn);
        mRecyclerView = findViewById(R.id.recycleView);
        mOkBtn = findViewById(R.id.ok_btn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Listeners are attached before setValue creates the adapter; the OK handler reads
        // mAdapter only at click time, by which point it exists.
        setListener();
        setValue(list);
    }

    private void setValue(List<FavoritesBean> list) {
        mAdapter = new SelectFavoritesAdapter(mContext);
        // Item clicks do nothing here; the selection is read from each bean's isSelect flag when
        // OK is pressed.
        mAdapter.setOnItemClickListener(new SelectFavoritesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        mAdapter.setData(list);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void basicInit() {
        setContentView(R.layout.dialog_favorites);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, a zero y offset and MATCH_PARENT width, the dialog sits flush
        // against the bottom edge across the full screen width.
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three folders where only the second has isSelect true, the loop
                // yields one id and the listener gets a one-element list. With none selected, a
                // toast asks the user to choose a folder and the dialog stays open.
                mFavoritesIds.clear();
                List<FavoritesBean> list = mAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        mFavoritesIds.add(list.get(i).getId());
                    }
                }
                if (DataUtils.isEmpty(mFavoritesIds)) {
                    ToastUtils.showShort("请选择收藏夹");
                    return;
                }
                Log.d("收藏夹", "数据==" + mFavoritesIds.size());
                if (mDialogListener != null) {
                    mDialogListener.onOkClick(mFavoritesIds);
                }
                dismiss();
            }
        });

        mCreateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no dismiss here, so the dialog stays up while the listener creates a
                // folder, and setResult can then refresh the list.
                if (mDialogListener != null) {
                    mDialogListener.onCreateClick();
                }
            }
        });
    }

    public interface DialogListener {
        void onOkClick(List<String> mFavoritesIds);

        void onCreateClick();
    }
}
