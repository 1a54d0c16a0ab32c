// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.impl;

import com.obvavo.ads.SplashAd;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class SplashAdConfigBuildImpl implements SplashAd.SplashAdConfigBuilder {

    private final ObjEmptySafety<SplashAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    public ObjEmptySafety<SplashAdListener> getAdListenerSafety() {
        return listenerSafety;
    }

    @Override
    public SplashAd.SplashAdConfigBuilder setAdListener(SplashAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }
}
