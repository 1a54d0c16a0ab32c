// Replacement for the banner library com.youth.banner 1.x (its 1.x API is not served): only what the adapter calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    void onBannerClick(int position);
}
