/*
 * Pages a fixed list of guide views in a ViewPager, adding each page view to the container when
 * the pager asks for it and removing it when the page is destroyed, with the view itself serving
 * as the page key. Only the last page gets its enter text wired up. Tapping it stores a
 * first-login flag in shared preferences, then opens the main screen if a saved user name and
 * password both exist, otherwise the login screen, and finishes the host activity either way.
 */
package com.zalvivan.safetrain.ui.Splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Login.LoginActivity;
import com.zalvivan.safetrain.utils.ShareUtils;
import com.zalvivan.safetrain.utils.StringUtil;

import java.util.List;

/**
 * 版本的导航界面
 */

public class GuidePagerAdapter extends PagerAdapter {
    private List<View> views;
    private Activity activity;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        super();
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough to match a key to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        // With three views only position 2 matches; the lookup searches the whole container, so
        // the enter text view has to be found among the attached pages.
        if (position == views.size() - 1) {
            TextView textView = container.findViewById(R.id.tv_guide_enter);
            textView.setText("立即体验");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.putBoolean(activity, "isFirstLogin", true);
                    // Both stored credentials must pass StringUtil.stringNotNull to go straight to
                    // MainActivity; if either one fails, the user goes to LoginActivity.
                    if (StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getUserName()) && StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getPwd())) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            });
        }
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view found by position rather than using the object argument; both refer to
        // the same view because instantiateItem returns the list entry.
        container.removeView(views.get(position));
    }
}
