// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.impl;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class BannerAdConfigBuildImpl implements BannerAd.BannerAdConfigBuilder {

    private final ObjEmptySafety<BannerAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    public ObjEmptySafety<BannerAdListener> getAdListenerSafety() {
        return listenerSafety;
    }

    @Override
    public BannerAd.BannerAdConfigBuilder setAdListener(BannerAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }
}
