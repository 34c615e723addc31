/*
 * Panel that lists a live session's attached files in a vertical RecyclerView and opens a tapped
 * file in a screen suited to its type. Construction inflates the layout, sets the layout manager,
 * then creates and attaches the adapter, in that order. After that, setFileList can hand the
 * adapter data at any time.
 */
package com.zalvivan.safetrain.ui.board.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.live.adapter.LiveFileAdapter;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;

public class CourseDetailsView extends RelativeLayout {

    private RecyclerView mRecyclerView;
    private LiveFileAdapter liveFileAdapter;
    /**
     * Also used to start the next screen, so it must be an Activity for taps to work; the click
     * handler casts it.
     */
    private Context mContext;

    public CourseDetailsView(Context context) {
        super(context);
        initView(context);
    }

    public CourseDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_course_item, this);
        mRecyclerView = view.findViewById(R.id.recycleView);
        // Runs before setValue so the RecyclerView already has its layout manager when the adapter
        // is attached, and the adapter exists before any setFileList call.
        setLinearLayout();
        setValue();
    }


    /**
     * Returns without touching the adapter when the bean is null or has no files, so the previous
     * list stays on screen.
     */
    public void setFileList(LiveDetailsBean liveBean){
        if (liveBean==null){
            return;
        }
        if (DataUtils.isEmpty(liveBean.getFiles())){
            return;
        }
        liveFileAdapter.setData(liveBean.getFiles());
    }

    //设置线性布局
    private void setLinearLayout() {
        //创建线性布局
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        //1.先设置方向
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        //2.设置给RecyclerView
        mRecyclerView.setLayoutManager(linearLayout);
    }


    private void setValue() {
        liveFileAdapter = new LiveFileAdapter(mContext);
        liveFileAdapter.setOnItemClickListen(new LiveFileAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LiveDetailsBean.FilesBean filesBean) {
                // The tap proceeds only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Extensions are compared ignoring case, so PNG, Jpg and jpeg all open the photo
                // viewer. Anything else, such as pdf, goes to the preview screen.
                String name = filesBean.getExtname();
                if (name.equalsIgnoreCase("png")
                        || name.equalsIgnoreCase("jpg")
                        || name.equalsIgnoreCase("jpeg")) {
                    // The photo viewer gets a one-item list with index 0, so it shows just this
                    // file's URL.
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(filesBean.getUrl());
                    Bundle bundle = new Bundle();
                    bundle.putInt("photo_index", 0);
                    bundle.putSerializable("photo_list", photos);
                    ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
                } else {
                    Bundle bundle = new Bundle();
                    // The preview screen receives the file's URL under the key file_name.
                    bundle.putString("file_name", filesBean.getUrl());
                    ActivityUtils.jumpActivity((Activity) mContext, PreviewActivity.class, bundle, false);
                }
            }
        });
        mRecyclerView.setAdapter(liveFileAdapter);
    }
}
