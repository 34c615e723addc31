// Stand-in for the old support design library's AppBarLayout (com.android.support:design:25.3.1 is
// served, but its resources clash with material's): the refresh kernel 2.0.5 (SmartRefreshLayout)
// looks for one among its parents to follow its offset. No app layout uses it.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
