// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import com.obvavo.ads.SplashAd;

public interface SplashAdApi extends AdApi<SplashAd.SplashAdConfigBuilder> {

    void showAd();
}
