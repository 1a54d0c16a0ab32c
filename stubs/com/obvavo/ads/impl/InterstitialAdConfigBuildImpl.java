// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.impl;

import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class InterstitialAdConfigBuildImpl implements InterstitialAd.InterstitialAdConfigBuilder {

    private final ObjEmptySafety<InterstitialAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    public ObjEmptySafety<InterstitialAdListener> getAdListenerSafety() {
        return listenerSafety;
    }

    @Override
    public InterstitialAd.InterstitialAdConfigBuilder setAdListener(InterstitialAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }
}
