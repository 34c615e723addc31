// Stand-in for the Banner 1.4.x library (com.youth.banner, not served in that version): the page
// transformers callers pass to Banner.setBannerAnimation. Default is the pager's plain slide.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** The plain slide: no transform of the pages. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(android.view.View page, float position) {
        }
    }
}
