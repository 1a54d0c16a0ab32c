// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import com.obvavo.ads.FloatIconAd;

public interface FloatIconApi extends AdApi<FloatIconAd.FloatIconAdConfigBuilder> {

    void showAd();

    boolean isShow();

    void closeAd();
}
