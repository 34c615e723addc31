// Stand-in for the old support design library's CoordinatorLayout (com.android.support:design:25.3.1
// is served, but its resources clash with material's): the refresh kernel 2.0.5 (SmartRefreshLayout)
// checks whether its parent is one. No app layout uses it.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
