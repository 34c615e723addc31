// Stand-in for the Banner 1.4.x library (com.youth.banner, not served in that version): the click
// callback a banner reports the tapped slide's position to.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
