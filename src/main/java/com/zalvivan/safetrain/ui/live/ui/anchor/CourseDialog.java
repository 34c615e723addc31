/*
 * Lists the files attached to a live lesson in a full-width dialog at the bottom of the screen and
 * opens the one tapped. The constructor sets the layout and window first. initView then wires
 * dismissal on the close icon and background, gives the list a vertical layout manager, and builds
 * the adapter from the bean's files. Image files (png, jpg, jpeg) open in ShowBigPhotoActivity and
 * every other file opens in PreviewActivity, both started through the context cast to Activity.
 */
package com.zalvivan.safetrain.ui.live.ui.anchor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.live.adapter.LiveFileAdapter;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 直播文件列表弹窗*/
public class CourseDialog extends Dialog {
    /**
     * Must be an Activity: file taps cast it to Activity to start screens, so any other context
     * fails with ClassCastException.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private LiveFileAdapter liveFileAdapter;
    private ImageView mCancel;
    /**
     * Must not be null, because setValue reads its files without a check.
     */
    private LiveDetailsBean liveBean;
    private FrameLayout layoutBtn;

    public CourseDialog(Context context, LiveDetailsBean liveBean) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        this.liveBean = liveBean;
        basicInit();
        initView();


    }

    private void initView() {
        mCancel = findViewById(R.id.cancel);
        mRecyclerView=findViewById(R.id.recycleView);
        layoutBtn=findViewById(R.id.layout_dialog_bg);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The layout manager is set before setValue attaches the adapter, so rows have a vertical
        // layout when data arrives.
        setLinearLayout();
        setValue();
    }

    private void setLinearLayout() {
        LinearLayoutManager layoutManager =new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    private void setValue() {
        liveFileAdapter=new LiveFileAdapter(mContext);
        liveFileAdapter.setData(liveBean.getFiles());
        liveFileAdapter.setOnItemClickListen(new LiveFileAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LiveDetailsBean.FilesBean bean) {
                // A tap opens a file only when ClickUtil.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (ClickUtil.isFastClick()) {
                    // The extension is compared ignoring case, so JPG or Jpeg also go to the image
                    // viewer. Anything else, such as pdf, goes to PreviewActivity.
                    if (bean.getExtname().equalsIgnoreCase("png")||bean.getExtname().equalsIgnoreCase("jpg")||bean.getExtname().equalsIgnoreCase("jpeg")){
                        // The viewer receives a one-item list and index 0, so it shows only this
                        // image.
                        List<String> llList=new ArrayList<>();
                        llList.add(bean.getUrl());
                        Bundle bundle = new Bundle();
                        bundle.putInt("photo_index",0);
                        bundle.putSerializable("photo_list", (Serializable) llList);
                        ActivityUtils.jumpActivity((Activity) mContext,ShowBigPhotoActivity.class,bundle,false);

                    }else {
                        Bundle bundle = new Bundle();
                        // The key is file_name, but the value passed is the file's URL.
                        bundle.putString("file_name", bean.getUrl());
                        ActivityUtils.jumpActivity((Activity) mContext, PreviewActivity.class, bundle, false);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(liveFileAdapter);
    }


    /**
     * 初始化
     */
    private void basicInit() {
        setContentView(R.layout.dialog_course);
        setCanceledOnTouchOutside(true);
        // The window settings follow setContentView. setAttributes applies the MATCH_PARENT width
        // and y 0, so the dialog spans the screen at its bottom edge.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = 0;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }


}
