// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import com.obvavo.ads.listen.InterstitialAdListener;

public class InterstitialAd implements Ad {

    public interface InterstitialAdConfigBuilder extends LoadAdConf {
        InterstitialAdConfigBuilder setAdListener(InterstitialAdListener listener);
    }
}
