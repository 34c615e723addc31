/*
 * Shows a full-width dialog at the bottom of the screen with a live lesson's teacher, start time,
 * expected length and description, read from a LiveDetailsBean. The constructor runs basicInit
 * before initView, because views can only be looked up once the layout is set. The close icon and
 * the background layout both dismiss it. With a null bean the dialog still opens, but its texts
 * stay as the layout defines them.
 */
package com.zalvivan.safetrain.ui.live.ui.anchor;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

public class BriefDialog extends Dialog {
    private Context mContext;
    private ImageView mCancelBtn;//关闭弹窗
    private TextView mStarLiveTime;//授课时间
    private TextView mTimeTv;//预计时长
    private TextView mTeacherTv;
    private TextView mBriefTv;
    private LiveDetailsBean liveBean;
    private FrameLayout layoutBtn;

    public BriefDialog(Context context, LiveDetailsBean liveBean) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        this.liveBean = liveBean;
        // basicInit must come first: without setContentView, findViewById in initView returns null
        // and setting the click listeners throws.
        basicInit();
        initView();
    }

    private void initView() {
        mTeacherTv = findViewById(R.id.live_teacher_tv);//授课老师
        mStarLiveTime = findViewById(R.id.live_time_tv);//开课时间
        mTimeTv = findViewById(R.id.live_total_time);//授课时长
        mBriefTv = findViewById(R.id.brief_tv);//授课内容
        mCancelBtn = findViewById(R.id.cancel);
        layoutBtn=findViewById(R.id.layout_dialog_bg);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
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
        // The listeners are wired before this check, so a null bean still gives a dialog that can
        // be closed.
        if (liveBean == null){
            return;
        }
        // Each field is written only when DataUtils.isEmpty says it has content; otherwise the
        // view keeps its layout text.
        if (!DataUtils.isEmpty(liveBean.getUserName())){
            mTeacherTv.setText("授课讲师："+liveBean.getUserName());
        }
        if (!DataUtils.isEmpty(liveBean.getLiveTime())){
            mStarLiveTime.setText("授课时间："+liveBean.getLiveTime());
        }
        // Values 1 to 4 are shown as that many hours, e.g. 3 gives 预计时长：3小时, and 5 means five
        // hours or more. Any other value leaves the view unchanged.
        switch (liveBean.getExpectTimeLength()){
            case 1:
                mTimeTv.setText("预计时长："+1+"小时");
                break;
            case 2:
                mTimeTv.setText("预计时长："+2+"小时");
                break;
            case 3:
                mTimeTv.setText("预计时长："+3+"小时");
                break;
            case 4:
                mTimeTv.setText("预计时长："+4+"小时");
                break;
            case 5:
                mTimeTv.setText("预计时长："+"5小时及以上");
                break;
        }
        if (!DataUtils.isEmpty(liveBean.getExplain())){
            mBriefTv.setText(liveBean.getExplain());
        }


    }


    /**
     * 初始化
     */
    private void basicInit() {
        setContentView(R.layout.dialog_brief);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The changed attributes apply only after setAttributes; width MATCH_PARENT and y 0 make
        // the dialog span the screen and sit flush at the bottom.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = 0;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }


}
