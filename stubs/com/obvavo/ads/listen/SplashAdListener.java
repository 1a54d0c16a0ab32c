// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.listen;

import com.obvavo.ads.SplashAd;

public interface SplashAdListener extends AdListener<SplashAd> {

    void onDisplayed(SplashAd ad);

    void onDismissed(SplashAd ad);
}
