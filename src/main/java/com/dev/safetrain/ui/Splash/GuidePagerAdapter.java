/*
 * Serves a fixed list of prebuilt guide views to a ViewPager, using each view itself as the page
 * key. When the last page is created, its enter button gets a click handler. The handler stores
 * "isFirstLogin" as true and opens the main screen if the saved user name and password are both
 * non-empty, or the login screen otherwise, then finishes the activity.
 */
package com.dev.safetrain.ui.Splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dev.safetrain.MainActivity;
import com.dev.safetrain.R;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.ui.Login.LoginActivity;
import com.dev.safetrain.utils.ShareUtils;
import com.dev.safetrain.utils.StringUtil;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a view to its key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is inserted at child index 0 of the container.
        container.addView(views.get(position), 0);//添加页卡
        if (position == views.size() - 1) {//判断当前是否是最后一页
            // The button is looked up across the whole container, not only in the last page's
            // view.
            TextView tvJoin = (TextView) container.findViewById(R.id.tv_guide_enter);
            tvJoin.setText("立即体验");
            tvJoin.setOnClickListener(new View.OnClickListener() {//设置跳转按钮的监听器
                @Override
                public void onClick(View v) {
                    ShareUtils.putBoolean(activity, "isFirstLogin", true);

                    if (StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getUserName())
                            && StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getPwd())){
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();

                    }else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }



                }
            });
        }
        return views.get(position);
    }
}
