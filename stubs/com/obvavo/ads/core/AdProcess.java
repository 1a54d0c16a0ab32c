// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.core;

public enum AdProcess {
    load_ad_success,
    load_ad_failed,
    show_ad,
    click_ad,
    close_ad
}
