/*
 * Panel that inflates a brief-info layout into itself and fills its lecturer, start time, expected
 * duration and description text from a LiveDetailsBean. Both constructors share initView, and
 * setValue can be called any number of times afterwards.
 */
package com.zalvivan.safetrain.ui.board.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

public class BriefDetailsView extends RelativeLayout {

    private TextView mTeacherTv;
    private TextView mStarLiveTime;
    private TextView mTimeTv;
    private TextView mBriefTv;
    private ImageView mCancelBtn;
    private Context mContext;
    private LiveDetailsBean mLiveBean;

    public BriefDetailsView(Context context) {
        super(context);
        initView(context);
    }

    public BriefDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout as children of this
        // RelativeLayout, so the lookups below search the panel's own subtree.
        View view = inflater.inflate(R.layout.layout_brief_item, this);
        mTeacherTv = view.findViewById(R.id.live_teacher_tv);
        mStarLiveTime = view.findViewById(R.id.live_time_tv);
        mTimeTv = view.findViewById(R.id.live_total_time);
        mBriefTv = view.findViewById(R.id.brief_tv);
        mCancelBtn = view.findViewById(R.id.cancel);
        // The shared layout has a cancel icon that this panel keeps invisible; INVISIBLE still
        // reserves its space.
        mCancelBtn.setVisibility(View.INVISIBLE);

    }

    /**
     * A null bean is ignored. Each text is set only when its value is present, so an empty field
     * leaves whatever text the view showed before.
     */
    public void setValue(LiveDetailsBean liveBean){
        if (liveBean==null){
            return;
        }
        mLiveBean = liveBean;
        if (!DataUtils.isEmpty(liveBean.getUserName())){
            mTeacherTv.setText("授课讲师："+ liveBean.getUserName());
        }
        if (!DataUtils.isEmpty(liveBean.getLiveTime())){
            mStarLiveTime.setText("授课时间："+ liveBean.getLiveTime());
        }
        // Durations 1 to 4 show that exact number of hours, and 5 shows five hours or more. Any
        // other value, such as 0 or 6, leaves the duration text unchanged.
        switch (liveBean.getExpectTimeLength()){
            case 1:
                mTimeTv.setText("预计时长：1小时");
                break;
            case 2:
                mTimeTv.setText("预计时长：2小时");
                break;
            case 3:
                mTimeTv.setText("预计时长：3小时");
                break;
            case 4:
                mTimeTv.setText("预计时长：4小时");
                break;
            case 5:
                mTimeTv.setText("预计时长：5小时及以上");
                break;
        }
        if (!DataUtils.isEmpty(liveBean.getExplain())){
            mBriefTv.setText(liveBean.getExplain());
        }
    }

}
