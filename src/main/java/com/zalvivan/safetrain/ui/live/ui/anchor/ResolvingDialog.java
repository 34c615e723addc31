/*
 * Presents a bottom-anchored, full-width dialog listing four video resolution choices and applies
 * the chosen one to the live room. The constructor inflates the layout and sizes the window, then
 * finds the views and builds the list, then wires the background tap. This order matters because
 * the views exist only after setContentView. Picking an item writes the resolution into both the
 * shared FeatureConfig and the TRTCLiveRoom, so the stored setting and the running stream stay in
 * step.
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

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.live.adapter.ResolvingAdapter;
import com.zalvivan.safetrain.ui.live.bean.ResolvingBean;
import com.zalvivan.safetrain.ui.live.model.TRTCLiveRoom;
import com.zalvivan.safetrain.ui.live.ui.widget.feature.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

public class ResolvingDialog extends Dialog {

    private Context mContext;
    private DialogListener mDialogListener;
    private FrameLayout mDialogBackgroundLayout;
    private RecyclerView mRecycleView;
    private ResolvingAdapter mAdapter;
    private FeatureConfig mFeatureConfig;
    /**
     * Starts as the shared room instance from initViews; setTRTCLiveRoom can swap it, and the
     * click handler reads this field only at click time, so a swap applies to the next pick.
     */
    private TRTCLiveRoom mTRTCLiveRoom;

    public ResolvingDialog(Context context) {
        super(context, R.style.PopBottomDialogStyle);
        mContext = context;
        basicInit();

        initViews();
        setListener();
    }


    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * Must run before initViews: setContentView inflates dialog_resolving, and without it
     * findViewById would return null. The window is pinned to the bottom edge with no vertical
     * offset and stretched to full screen width.
     */
    private void basicInit() {
        setContentView(R.layout.dialog_resolving);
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

        // Taken from the shared instance so the dialog can switch resolution even if
        // setTRTCLiveRoom is never called.
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(getContext());
        initData();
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
        mFeatureConfig = FeatureConfig.getInstance();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLinearLayoutManager);

        // Entries go from lowest to highest quality; each pairs a display label with a resolution
        // code that is passed unchanged to FeatureConfig and TRTCLiveRoom.
        List<ResolvingBean> list = new ArrayList<>();

        ResolvingBean bean = new ResolvingBean();
        bean.setName("标清（360P）");
        bean.setResolution(106);
        list.add(bean);

        ResolvingBean bean1 = new ResolvingBean();
        bean1.setName("清晰（480P）");
        bean1.setResolution(108);
        list.add(bean1);

        ResolvingBean bean2 = new ResolvingBean();
        bean2.setName("高清（720P）");
        bean2.setResolution(112);
        list.add(bean2);

        ResolvingBean bean3 = new ResolvingBean();
        bean3.setName("超清（1080P）");
        bean3.setResolution(114);
        list.add(bean3);

        setValue(list);
    }

    public void setTRTCLiveRoom(TRTCLiveRoom trtcLiveRoom) {
        mTRTCLiveRoom = trtcLiveRoom;
    }

    private void setValue(List<ResolvingBean> list) {
        mAdapter = new ResolvingAdapter(this.mContext, list);

        mAdapter.setOnItemClickListener(new ResolvingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ResolvingBean bean) {
                int newRes = bean.getResolution();
                // Picking the resolution already stored in FeatureConfig skips both writes, yet
                // the success toast still shows and the dialog still closes; e.g. tapping the 720P
                // row while 112 is stored only shows the toast and dismisses.
                if (newRes != mFeatureConfig.getVideoResolution()) {
                    mFeatureConfig.setVideoResolution(newRes);
                    mTRTCLiveRoom.setVideoResolution(newRes);
                }
                ToastUtils.showShort("切换分辨率成功！");
                dismiss();
            }
        });

        mRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    public interface DialogListener {
        // 点击对话框中的确认按钮
        void onOkButtonClick(Dialog dialog, String userName);
    }
}
