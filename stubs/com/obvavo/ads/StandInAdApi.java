// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import android.app.Activity;

import com.obvavo.core.tool.MapWrapper;

/**
 * Base of the host's own native-style and fallback ads (expand.*, fail.*): the adapter only constructs them,
 * so they are not rebuilt here and do nothing.
 */
public abstract class StandInAdApi<C extends Ad.LoadAdConf> {

    public void loadAd() {
    }

    public void loadAd(Ad.LoadAdConf loadAdConf) {
    }

    public void showAd() {
    }

    public boolean isShow() {
        return false;
    }

    public void closeAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void destroyAd() {
    }

    public C buildLoadAdConf() {
        return null;
    }

    public Activity getActivity() {
        return null;
    }

    public MapWrapper getMapWrapper() {
        return null;
    }
}
