// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

public enum AdType {
    FAILED_AD,
    BANNER_AD,
    NATIVE_BANNER_AD,
    NATIVE_TEMPLATE_BANNER_AD,
    INTERSTITIAL_AD,
    INTERSTITIAL_VIDEO_AD,
    NATIVE_INTERS_AD,
    NATIVE_INTERS_VIDEO_AD,
    NATIVE_TEMPLATE_INTERS_AD,
    SPLASH_AD,
    SPLASH_HOT_START_AD,
    REWARD_VIDEO_AD,
    NATIVE_AD,
    NATIVE_VIDEO_AD,
    NATIVE_AD_EX,
    NATIVE_VIDEO_AD_EX,
    NATIVE_TEMPLATE_AD,
    NATIVE_FLOAT_AD,
    FLOAT_AD
}
